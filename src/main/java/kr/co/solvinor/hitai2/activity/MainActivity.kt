/*
 * Hosts the app's main screen with five tabs: it swaps one of five fragments into layoutContent
 * and highlights the matching tab icon and label. Startup runs in a fixed order. onCreate
 * registers the result launcher and back handling, then asks a server for the API base URL. Only
 * when that call answers does handleLaunchIntent wire the tab clicks, pick the first tab and open
 * any screen the launch extras ask for. Extras read there (shop id, shop name, reserve sequence)
 * stay in fields for the later phone-auth check, while results from launched screens and the
 * my-info call are routed back into the tab fragments and the two badge dots.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import app.databinding.ActivityMainBinding
import app.home.AreaTabFragment
import app.home.AroundMapFragment
import app.home.HomeFragment
import app.home.MyInfoFragment
import app.home.ReservationFragment
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import com.google.android.play.core.review.ReviewManagerFactory
import com.naver.maps.geometry.LatLng
import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.R
import kotlin.system.exitProcess

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding

    /**
     * The five tab fragments are created once per activity instance and reused. showTab replaces
     * layoutContent with one of them, and the result and my-info callbacks call into them directly
     * whether or not they are currently shown.
     */
    private var homeFragment = HomeFragment()
    private var couponFragment = AreaTabFragment()
    private var eventFragment = AroundMapFragment()
    private var reservationFragment = ReservationFragment()
    private var noticeFragment = MyInfoFragment()

    /**
     * Set by the first back press on the home tab and cleared by the delayed handler message;
     * while it is true, the next back press ends the app.
     */
    private var exitPending = false
    /**
     * True when onCreate received a saved state bundle; handleLaunchIntent then only shows
     * currentTab again and skips all routing from launch extras.
     */
    private var isRestored = false
    private var currentTab = TAB_HOME
    /**
     * Read from the EDATA_MAIN_PATH extra with default 0, which matches none of the
     * REQ_MAIN_FROM_* values, so a plain launch opens no extra screen.
     */
    private var mainPath = 0
    /**
     * Filled from launch extras in handleLaunchIntent and later passed to ShopReviewWriteActivity
     * by requestPhoneAuthCheck; a missing extra leaves null.
     */
    private var shopId: String? = ""
    private var shopName: String? = ""
    private var reserveSeq: String? = ""

    /**
     * Bound to the main looper, so handleExitTimeout clears exitPending on the UI thread, the same
     * thread the back callback runs on.
     */
    private val handler = ActivityHandler(this)
    /**
     * Resolves to the activity itself, which is why requestReview can cast it back to
     * MainActivity.
     */
    private val appContext: Context by lazy { this }

    private class ActivityHandler(private val activity: MainActivity) : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            activity.handleExitTimeout(msg)
        }
    }

    companion object {
        /**
         * Message code for the two-second exit timeout; handleExitTimeout ignores any other code.
         */
        const val HANDLER_CODE_DOUBLE_BACK = 101
        /**
         * These values are matched against mainPath in handleLaunchIntent.
         */
        const val REQ_MAIN_FROM_MEMBERJOIN = 1
        const val REQ_MAIN_FROM_LOGOUT = 2
        const val REQ_MAIN_FROM_ALARM = 3
        const val REQ_MAIN_FROM_RESERVECOMPLETE = 4
        /**
         * Tab indexes used by showTab, currentTab and onClick.
         */
        const val TAB_HOME = 0
        const val TAB_AREA = 1
        const val TAB_EVENT = 2
        const val TAB_RESERVATION = 3
        const val TAB_NOTICE = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRestored = savedInstanceState != null
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        // Registered in onCreate so it exists before the activity starts, as the AndroidX result
        // API requires; LoginActivity is launched through it in handleLaunchIntent, and results
        // come back to onActivityResultReceived.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResultReceived(it)
        }
        registerBackCallback()
        // Tab clicks and the first fragment are set up only after this request answers, inside its
        // listener.
        fetchApiServerInfo()
    }

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back on any other tab returns to home instead of arming the exit, so leaving the
                // app means going home first and then pressing back twice.
                if (TAB_HOME != currentTab) {
                    showTab(TAB_HOME)
                    return
                }
                if (exitPending) {
                    // finishAffinity finishes this activity and those below it in the task with
                    // the same affinity, and exitProcess(0) then ends the process, so nothing
                    // after this branch runs on the second press.
                    finishAffinity()
                    exitProcess(0)
                }
                // A second back press within two seconds exits the app
                AppUtils.showToast(
                    appContext,
                    "'뒤로' 버튼을 한번 더 누르시면 종료됩니다."
                )
                // Example: a press at 0 ms arms the flag and posts the message for 2000 ms. A
                // press at 1500 ms exits, while a press at 2500 ms finds the flag cleared and
                // shows the toast again.
                exitPending = true
                val msg = Message()
                msg.what = HANDLER_CODE_DOUBLE_BACK
                handler.sendMessageDelayed(msg, 2000)
            }
        })
    }

    private fun handleExitTimeout(msg: Message) {
        if (msg.what == HANDLER_CODE_DOUBLE_BACK) {
            exitPending = false
        }
    }

    private fun onActivityResultReceived(result: ActivityResult) {
        // Dispatches on the result code. Codes not listed here are ignored.
        when (result.resultCode) {
            // 33 marks fortune as registered directly, while 28 makes the home fragment check the
            // registration again.
            33 -> {
                homeFragment.setFortuneRegistered(true)
            }

            28 -> {
                homeFragment.checkFortuneRegistration()
            }

            // Both codes lead to the same reservation list refresh.
            202, 32 -> {
                reservationFragment.refreshLists()
            }

            30 -> {
                eventFragment.loadShops()
            }

            31 -> {
                // Requires all three extras; a missing latitude or longitude, or one that is not a
                // number, throws instead of being skipped.
                var addrLat = result.data?.getStringExtra("EDATA_RESULT_ADDR_LAT")!!.toDouble()
                var addrLng = result.data?.getStringExtra("EDATA_RESULT_ADDR_LNG")!!.toDouble()
                var addrName = result.data?.getStringExtra("EDATA_RESULT_ADDRESS_NAME")!!

                applyAddress(addrLat, addrLng, addrName)
            }
        }
    }

    private fun fetchApiServerInfo() {
        AppLogger.info("일반모드")
        val urlGetApiServerInfo = "https://api.app-service.example/GetApiServerInfo"
        AppLogger.info("urlGetApiServerInfo : $urlGetApiServerInfo")
        val apiClient = AppUtils.createProgressDialog(appContext)
        apiClient.requestGetWithTokenAsync(urlGetApiServerInfo)
        apiClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(code: Int, apiClient: ApiClient) {
                AppLogger.info("에러코드 ::: $code")
                // On failure the previous HiTaiApplication.apiBaseUrl stays in place; either way
                // the launch handling below still runs.
                if (AppUtils.isSuccessResult(code, apiClient)) {
                    val apiServer = apiClient.getJsonValue("ApiServer")
                    HiTaiApplication.apiBaseUrl = apiServer
                }
                handleLaunchIntent()
            }
        })
    }

    private fun handleLaunchIntent() {
        val fcmCode = intent.getStringExtra("EDATA_FCM_CODE")
        val kakaoLink = intent.getStringExtra("EDATA_KAKAO_LINK")
        // shopId, shopName and reserveSeq are kept in fields because requestPhoneAuthCheck reads
        // them after its own network call returns.
        shopId = intent.getStringExtra("EDATA_SHOP_ID")
        val inviteCode = intent.getStringExtra("EDATA_INVITE_CODE")
        val edataNoticeSeq = intent.getStringExtra(NoticeListActivity.EDATA_NOTICE_SEQ)
        val edataFcmReservationCategory = intent.getStringExtra("EDATA_FCM_RESERVATION_CATEGORY")
        val edataInAppReview = intent.getStringExtra("EDATA_IN_APP_REVIEW")
        shopName = intent.getStringExtra("EDATA_SHOP_NAME")
        reserveSeq = intent.getStringExtra("EDATA_RESERVE_SEQ")
        mainPath = intent.getIntExtra("EDATA_MAIN_PATH", 0)
        // Click listeners are attached only here, so the tabs do not respond until the server-info
        // request has answered.
        binding.tabHome.setOnClickListener(this)
        binding.tabArea.setOnClickListener(this)
        binding.tabEvent.setOnClickListener(this)
        binding.tabReservation.setOnClickListener(this)
        binding.tabNotice.setOnClickListener(this)
        // On recreation only the current tab is shown again; the notification, link, mainPath and
        // review handling below is skipped.
        if (isRestored) {
            showTab(currentTab)
            return
        }

        // Routing precedence: a notification code wins over a link, and the mainPath and review
        // checks after this block run in both cases.
        if (!AppUtils.isBlank(fcmCode)) {
            // Each case picks the tab left underneath and then opens the matching screen on top.
            // For example, 'coupon' shows the notice tab and opens CouponListActivity with
            // COUPON_MODE 'coupon'; unknown codes fall back to home.
            when (fcmCode) {
                "shop" -> {
                    showTab(TAB_HOME)
                    val intent = Intent(appContext, ShopDetailActivity::class.java)
                    intent.putExtra("EDATA_SHOP_ID", shopId)
                    intent.putExtra("EDATA_SHOP_PATH", "fcm")
                    startActivity(intent)
                }
                "coupon",
                "saleCoupon" -> {
                    showTab(TAB_NOTICE)
                    val intent = Intent(appContext, CouponListActivity::class.java)
                    intent.putExtra("COUPON_MODE", fcmCode)
                    startActivity(intent)
                }
                "notice" -> {
                    showTab(TAB_NOTICE)
                    val intent = Intent(appContext, NoticeListActivity::class.java)
                    intent.putExtra(NoticeListActivity.EDATA_NOTICE_SEQ, edataNoticeSeq)
                    startActivity(intent)
                }
                "reservation" -> {
                    val bundle = Bundle()
                    bundle.putString("EDATA_FCM_RESERVATION_CATEGORY", edataFcmReservationCategory)
                    // Arguments are set before showTab so the reservation fragment has the
                    // category when it is attached.
                    reservationFragment.arguments = bundle
                    showTab(TAB_RESERVATION)
                }
                "event" -> {
                    showTab(TAB_NOTICE)
                    val intent = Intent(appContext, EventActivity::class.java)
                    startActivity(intent)
                }
                "point" -> {
                    showTab(TAB_NOTICE)
                    val intent = Intent(appContext, PointListActivity::class.java)
                    startActivity(intent)
                }
                "stamp" -> {
                    showTab(TAB_NOTICE)
                    val intent = Intent(appContext, MyStampActivity::class.java)
                    startActivity(intent)
                }
                "default" -> {
                    showTab(TAB_HOME)
                }
                else -> {
                    showTab(TAB_HOME)
                }
            }
        } else {
            if (!AppUtils.isBlank(kakaoLink)) {
                // A shop id takes precedence over an invite code, and the invite screen opens only
                // when a user id is stored.
                if (!AppUtils.isBlank(shopId)) {
                    val intent = Intent(appContext, ShopDetailActivity::class.java)
                    intent.putExtra("EDATA_SHOP_ID", shopId)
                    intent.putExtra("EDATA_SHOP_PATH", "kakao")
                    startActivity(intent)
                } else {
                    if (!AppUtils.isBlank(inviteCode)) {
                        if (!AppUtils.isBlank(AppPrefs.getUserId(appContext))) {
                            val intent = Intent(appContext, InviteActivity::class.java)
                            intent.putExtra("EDATA_INVITE_CODE", inviteCode)
                            startActivity(intent)
                        }
                    }
                }
            }
            // Without a notification code, the tab is reservation for the alarm path and home
            // otherwise, even when a link screen was just opened above it.
            if (REQ_MAIN_FROM_ALARM == mainPath) {
                showTab(TAB_RESERVATION)
            } else {
                showTab(TAB_HOME)
            }
        }

        // Example: mainPath 4 with no stored user id opens LoginActivity through the result
        // launcher; with a user id it checks phone authentication and may open the review writer.
        if (REQ_MAIN_FROM_MEMBERJOIN == mainPath) {
            startActivity(Intent(appContext, MemberJoinCompleteActivity::class.java))
        } else if (REQ_MAIN_FROM_LOGOUT == mainPath) {
            startActivity(Intent(appContext, LogoutActivity::class.java))
        } else if (REQ_MAIN_FROM_RESERVECOMPLETE == mainPath) {
            if (AppUtils.isBlank(AppPrefs.getUserId(appContext))) {
                activityResultLauncher.launch(Intent(appContext, LoginActivity::class.java))
            } else {
                requestPhoneAuthCheck()
            }
        }

        // Only the exact string 'Y' asks for the in-app review.
        if ("Y" == edataInAppReview) {
            requestReview()
        }
    }

    private fun showTab(tabIndex: Int) {
        // Every tab is first drawn in its off state and then only the chosen one is turned on, so
        // exactly one tab looks selected. An index outside 0..4 leaves all tabs off and commits an
        // empty transaction without changing currentTab.
        val ft = supportFragmentManager.beginTransaction()
        binding.ivTabHome.setImageResource(R.drawable.btn_tab_home_off)
        binding.ivTabArea.setImageResource(R.drawable.btn_tab_area_off)
        binding.ivTabEvent.setImageResource(R.drawable.btn_tab_event_off)
        binding.ivTabReservation.setImageResource(R.drawable.btn_tab_reservation_off)
        binding.ivTabNotice.setImageResource(R.drawable.btn_tab_notice_off)
        binding.tvTabHome.setTextColor(
            ContextCompat.getColor(
                appContext,
                R.color.tab_text_off
            )
        )
        binding.tvTabArea.setTextColor(
            ContextCompat.getColor(
                appContext,
                R.color.tab_text_off
            )
        )
        binding.tvTabEvent.setTextColor(
            ContextCompat.getColor(
                appContext,
                R.color.tab_text_off
            )
        )
        binding.tvTabReservation.setTextColor(
            ContextCompat.getColor(
                appContext,
                R.color.tab_text_off
            )
        )
        binding.tvTabNotice.setTextColor(
            ContextCompat.getColor(
                appContext,
                R.color.tab_text_off
            )
        )
        when (tabIndex) {
            TAB_HOME -> {
                ft.replace(R.id.layoutContent, homeFragment)
                binding.ivTabHome.setImageResource(R.drawable.btn_tab_home_on)
                binding.tvTabHome.setTextColor(
                    ContextCompat.getColor(
                        appContext,
                        R.color.tab_text_on
                    )
                )
                currentTab = TAB_HOME
            }
            TAB_AREA -> {
                ft.replace(R.id.layoutContent, couponFragment)
                binding.ivTabArea.setImageResource(R.drawable.btn_tab_area_on)
                binding.tvTabArea.setTextColor(
                    ContextCompat.getColor(
                        appContext,
                        R.color.tab_text_on
                    )
                )
                currentTab = TAB_AREA
            }
            TAB_EVENT -> {
                ft.replace(R.id.layoutContent, eventFragment)
                binding.ivTabEvent.setImageResource(R.drawable.btn_tab_event_on)
                binding.tvTabEvent.setTextColor(
                    ContextCompat.getColor(
                        appContext,
                        R.color.tab_text_on
                    )
                )
                currentTab = TAB_EVENT
            }
            TAB_RESERVATION -> {
                ft.replace(R.id.layoutContent, reservationFragment)
                binding.ivTabReservation.setImageResource(R.drawable.btn_tab_reservation_on)
                binding.tvTabReservation.setTextColor(
                    ContextCompat.getColor(
                        appContext,
                        R.color.tab_text_on
                    )
                )
                currentTab = TAB_RESERVATION
            }
            TAB_NOTICE -> {
                ft.replace(R.id.layoutContent, noticeFragment)
                binding.ivTabNotice.setImageResource(R.drawable.btn_tab_notice_on)
                binding.tvTabNotice.setTextColor(
                    ContextCompat.getColor(
                        appContext,
                        R.color.tab_text_on
                    )
                )
                currentTab = TAB_NOTICE
            }
        }
        commitFragment(ft)
    }

    /**
     * The only caller uses the default false. In that case ft.commit() is called only when
     * hasBackStack() returns false, and ft.commitAllowingStateLoss() otherwise.
     */
    private fun commitFragment(ft: FragmentTransaction, isMainFragment: Boolean = false) {
        when (isMainFragment) {
            true -> ft.commitAllowingStateLoss()
            else -> if (!hasBackStack()) ft.commit() else ft.commitAllowingStateLoss()
        }
    }

    /**
     * Reports FragmentManager.isStateSaved. After state is saved, commit() throws
     * IllegalStateException, which is why commitFragment then uses commitAllowingStateLoss.
     */
    private fun hasBackStack(): Boolean {
        return supportFragmentManager.isStateSaved
    }

    /**
     * Sets the shared location in HiTaiApplication and passes the address name to the home and map
     * fragments; result code 31 calls it with the returned address.
     */
    fun applyAddress(addrLat: Double, addrLng: Double, addrName: String) {
        HiTaiApplication.currentLatLng = LatLng(addrLat, addrLng)
        homeFragment.setAddressManually(addrName)
        eventFragment.onAddressChanged(addrName)
    }

    /**
     * GONE rather than INVISIBLE, so the dot takes no layout space when hidden.
     */
    private fun setReservationDotVisible(isVisible: Boolean) {
        binding.reservationDot.visibility = when (isVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private fun setAlarmDotVisible(isVisible: Boolean) {
        binding.alarmDot.visibility = when (isVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * Uses the Play in-app review API: requestReviewFlow yields a ReviewInfo that launchReviewFlow
     * needs. Nothing happens if the request fails, and the flow listeners are empty because the
     * API does not report whether a review was shown.
     */
    private fun requestReview() {
        val manager = ReviewManagerFactory.create(appContext)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(appContext as MainActivity, reviewInfo)
                flow.addOnFailureListener {}
                flow.addOnCompleteListener {}
            }
        }
    }

    /**
     * Each Yn field counts as set only when it equals 'Y'; any other value, including an empty
     * one, counts as no.
     */
    fun fetchMyInfo() {
        val urlGetMyInfo = AppUtils.getPageUrl("GetMyInfo")
        AppLogger.info("urlGetMyInfo : $urlGetMyInfo")
        val apiClient = AppUtils.createProgressDialog(appContext)
        apiClient.requestGetAsync(urlGetMyInfo)
        apiClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(code: Int, apiClient: ApiClient) {
                if (AppUtils.isSuccessResult(code, apiClient)) {
                    val newNoticeYn = apiClient.getJsonValue("NewNoticeYn")
                    val newAlarmYn = apiClient.getJsonValue("NewAlarmYn")
                    val newEventYn = apiClient.getJsonValue("NewEventYn")
                    val newReservationYn = apiClient.getJsonValue("NewReservationYn")
                    noticeFragment.newAlarmYn = newAlarmYn
                    if (!AppUtils.isBlank(newAlarmYn) && "Y" == newAlarmYn) {
                        homeFragment.setBannerVisible(true)
                        // The notice icon depends on how far the notice fragment is scrolled when
                        // the response arrives.
                        if (noticeFragment.scrollY > 0) {
                            updateNavigationItem(
                                22,
                                R.drawable.ic_notice_on
                            )
                        } else {
                            updateNavigationItem(
                                22,
                                R.drawable.ic_notice_off
                            )
                        }
                    } else {
                        homeFragment.setBannerVisible(false)
                        updateNavigationItem(
                            22,
                            R.drawable.ic_notice
                        )
                    }
                    if ("Y" == newReservationYn) {
                        setReservationDotVisible(true)
                    } else {
                        setReservationDotVisible(false)
                    }
                    // Example: NewEventYn 'Y' with the other fields 'N' hides the banner, shows
                    // the plain notice icon, hides the reservation dot and shows the alarm dot.
                    if ("Y" == newAlarmYn || "Y" == newEventYn || "Y" == newNoticeYn) {
                        setAlarmDotVisible(true)
                    } else {
                        setAlarmDotVisible(false)
                    }
                }
            }
        })
    }

    private fun requestPhoneAuthCheck() {
        val urlGetUserPhoneAuthYn = AppUtils.getPageUrl("GetUserPhoneAuthYn")
        AppLogger.info("urlGetUserPhoneAuthYn : $urlGetUserPhoneAuthYn")
        val apiClient = AppUtils.createProgressDialogFor(appContext, loadingDialog)
        apiClient.requestGetAsync(urlGetUserPhoneAuthYn)
        apiClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(code: Int, apiClient: ApiClient) {
                // Only a success whose message is exactly 'Y' opens the review writer, with the
                // shop and reservation values taken from the launch extras; otherwise nothing is
                // shown.
                if (AppUtils.isSuccessResult(code, apiClient) && "Y" == apiClient.message) {
                    val intent = Intent(appContext, ShopReviewWriteActivity::class.java)
                    intent.putExtra("EDATA_SHOP_ID", shopId)
                    intent.putExtra("EDATA_SHOP_NAME", shopName)
                    intent.putExtra("EDATA_WRITABLE_YN", "Y")
                    intent.putExtra("EDATA_RESERVE_SEQ", reserveSeq)
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * Maps the five tab views registered in handleLaunchIntent to tab indexes; other view ids are
     * ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tabArea -> showTab(TAB_AREA)
            R.id.tabEvent -> showTab(TAB_EVENT)
            R.id.tabHome -> showTab(TAB_HOME)
            R.id.tabReservation -> showTab(TAB_RESERVATION)
            R.id.tabNotice -> showTab(TAB_NOTICE)
        }
    }
}
