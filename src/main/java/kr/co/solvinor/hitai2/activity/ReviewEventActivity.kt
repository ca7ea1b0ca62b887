/*
 * Shows a shop's best-review event and lets a signed-in user go on to write a review for that
 * shop. onCreate inflates the layout and calls initView, which sets up the title bar and a
 * scroll-driven toolbar colour, reads the shop id and name from the launching intent, wires the
 * detail button and then requests the event data. The event response fills the text fields, while
 * a button click sends a second request whose answer opens the review writer, asks for phone
 * verification or shows a message. Both requests and the review-writer extras read shopId and
 * shopName, so they have to be set before either request runs, as initView's order ensures.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.ScrollDetailBinding
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.view.CustomScrollView
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.ConfirmDialogFragment

class ReviewEventActivity : BaseActivity() {

    private lateinit var binding: ScrollDetailBinding
    /**
     * Kept as a separate property so the anonymous listeners below can reach the activity, where a
     * bare this would mean the listener object.
     */
    private val activityContext: Context by lazy { this }

    /**
     * Readable from outside but only assigned here, from the launching intent's extras in
     * initView.
     */
    var shopId: String? = ""
        private set
    var shopName: String? = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScrollDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)

        initView()
    }

    /**
     * The button is registered with this activity as its listener in initView, and ids other than
     * detailButton are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.detailButton -> checkReviewWritable()
        }
    }

    /**
     * The toolbar turns to the accent colour as soon as the vertical offset t is above zero and
     * returns to the primary colour at the top; for example, t = 1 gives the accent colour and t =
     * 0 gives the primary colour.
     */
    private fun setupScrollListener() {
        binding.scrollView.setScrollViewListener(object : CustomScrollView.ScrollViewListener {
            override fun onScrollChanged(scrollView: CustomScrollView?, l: Int, t: Int, oldl: Int, oldt: Int) {
                if (t > 0) {
                    setNavigationBackground(ContextCompat.getColor(activityContext, R.color.colorAccent))
                } else {
                    setNavigationBackground(ContextCompat.getColor(activityContext, R.color.colorPrimary))
                }
            }
        })
    }

    /**
     * Fetches the event for shopId and fills the screen from the JSON fields EventGift, StartDate
     * and EndDate, with shopName placed in the notice lines.
     */
    private fun loadBestReviewEvent() {

        val param = "ShopId=$shopId"
        val pageUrl: String = AppUtils.getPageUrlWithParam("GetShopBestReviewEvent", param)
        AppLogger.info("urlGetShopBestReviewEvent : $pageUrl")

        // The returned client shows the activity's loadingDialog while the request is running.
        val apiClient: ApiClient = AppUtils.createProgressDialogFor(activityContext, loadingDialog)
        apiClient.requestGetAsync(pageUrl)
        apiClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(result: Int, apiClient: ApiClient) {

                if (AppUtils.isSuccessResult(result, apiClient)) {

                    val eventGift = apiClient.getJsonValue("EventGift")
                    // One of the two given particles is chosen to suit the gift text, and it is
                    // joined onto the sentence that follows.
                    val selectLiEunGa = AppUtils.chooseParticle(eventGift, "을", "를")

                    // The gift is shown in white, and the particle with the rest of the sentence
                    // in dark grey, through HTML font tags.
                    binding.textField7.text = AppUtils.fromHtml("<font color='#ffffff'>$eventGift</font><font color='#222222'>$selectLiEunGa 드립니다.</font>")
                    binding.textField10.text = apiClient.getJsonValue("StartDate") // 이벤트 시작일
                    binding.textField1.text = apiClient.getJsonValue("EndDate") // 이벤트 종료일

                    binding.textField8.text = eventGift

                    binding.textField2.text = AppUtils.fromHtml("본 이벤트는 <b>$shopName</b>에서 직접 진행하는 이벤트이며 이벤트 상품 또한 <b>$shopName</b>에서 제공합니다.")
                    binding.textField3.text = AppUtils.fromHtml("당첨자 선정은 <b>$shopName</b>에서 직접 선정합니다.")
                    binding.textField4.text = AppUtils.fromHtml("이벤트 기간 중 참여자가 3명 미만일 경우, 본 이벤트는 자동 취소되며 당첨자가 미발표될 수 있습니다.")
                    binding.textField5.text = AppUtils.fromHtml("이벤트 안내 및 당첨자 관련 문의는 <b>$shopName</b>에 직접 문의해 주시기 바랍니다.")
                    binding.textField6.text = AppUtils.fromHtml( "본 이벤트는 <b>$shopName</b> 또는 당사의 사정에 따라 예고 없이 종료될 수 있습니다.")

                } else {
                    // On failure, the server's message is shown when it is not blank; otherwise
                    // the generic error string is used.
                    if (!AppUtils.isBlank(apiClient.message)) {
                        AppUtils.showConfirmDialog(activityContext, apiClient.message)
                    } else {
                        AppUtils.showConfirmDialog(activityContext, getString(R.string.msg_error_occured))
                    }
                }
            }
        })
    }

    /**
     * With no stored user id, the login screen opens and no request is sent. Otherwise the
     * server's WritebleYn, ReservationSeq and PhoneAuthYn values decide what happens next. When
     * the request is not successful, nothing is shown.
     */
    private fun checkReviewWritable() {

        val userId = AppPrefs.getUserId(activityContext)

        if (AppUtils.isBlank(userId)) {
            startActivity(Intent(activityContext, LoginActivity::class.java))
        } else {

            val pageUrl: String = AppUtils.getPageUrlWithParam("GetReviewWritableYn", "ShopId=$shopId")
            AppLogger.info("urlGetReviewWritableYn : $pageUrl")

            val apiClient: ApiClient = AppUtils.createProgressDialogFor(activityContext, loadingDialog)
            apiClient.requestGetAsync(pageUrl)
            apiClient.setListener(object : ApiClient.ResultListener {
                override fun onResult(result: Int, apiClient: ApiClient) {

                    if (AppUtils.isSuccessResult(result, apiClient)) {

                        val writebleYn = apiClient.getJsonValue("WritebleYn")
                        val reservationSeq = apiClient.getJsonValue("ReservationSeq")
                        val phoneAuthYn = apiClient.getJsonValue("PhoneAuthYn")

                        // "B" and "Y" are handled identically, and the value itself is passed to
                        // the writer screen as EDATA_WRITABLE_YN. "N" shows the once-a-day notice,
                        // and any other value, including an empty one, shows a generic error.
                        when (writebleYn) {
                            "B" -> {
                                // Only PhoneAuthYn equal to "Y" opens the writer, and the
                                // reservation sequence is forwarded with the shop id and name.
                                if (phoneAuthYn == "Y") {
                                    val intent = Intent(activityContext, ShopReviewWriteActivity::class.java)
                                    intent.putExtra("EDATA_SHOP_ID", shopId)
                                    intent.putExtra("EDATA_SHOP_NAME", shopName)
                                    intent.putExtra("EDATA_WRITABLE_YN", writebleYn)
                                    intent.putExtra("EDATA_RESERVE_SEQ", reservationSeq)
                                    startActivity(intent)
                                } else {
                                    val msg = getString(R.string.default_verification_msg)
                                    val registerText = getString(R.string.default_verification_button_text)
                                    // Confirming opens PhoneAuthSms in PHONE_AUTH_USER mode;
                                    // cancelling only closes the dialog.
                                    ConfirmDialogFragment(
                                        "이용후기 작성은 휴대폰 인증이 필요합니다. \n휴대폰 인증을 진행해 주세요.",
                                        msg, registerText,  { // OK Listener
                                            val intent = Intent(activityContext, PhoneAuthSms::class.java)
                                            intent.putExtra("EDATA_PHONE_AUTH_MODE", "PHONE_AUTH_USER")
                                            startActivity(intent)
                                        }, { // Cancel Listener
                                        }, true
                                    ).show(supportFragmentManager, "")
                                }

                            }
                            "Y" -> {
                                if (phoneAuthYn == "Y") {
                                    val intent = Intent(activityContext, ShopReviewWriteActivity::class.java)
                                    intent.putExtra("EDATA_SHOP_ID", shopId)
                                    intent.putExtra("EDATA_SHOP_NAME", shopName)
                                    intent.putExtra("EDATA_WRITABLE_YN", writebleYn)
                                    intent.putExtra("EDATA_RESERVE_SEQ", reservationSeq)
                                    startActivity(intent)
                                } else {
                                    val msg = getString(R.string.default_verification_msg)
                                    val registerText = getString(R.string.default_verification_button_text)
                                    ConfirmDialogFragment(
                                        "이용후기 작성은 휴대폰 인증이 필요합니다. \n휴대폰 인증을 진행해 주세요.",
                                        msg, registerText,  { // OK Listener
                                            val intent = Intent(activityContext, PhoneAuthSms::class.java)
                                            intent.putExtra("EDATA_PHONE_AUTH_MODE", "PHONE_AUTH_USER")
                                            startActivity(intent)
                                        }, { // Cancel Listener
                                        }, true
                                    ).show(supportFragmentManager, "")
                                }
                            }
                            "N" -> {
                                // 하루에 한 번만 후기를 작성할 수 있습니다.
                                AppUtils.showConfirmDialog(activityContext, "하루에 한 번만 후기를 작성할 수 있습니다.")
                            }
                            else -> {
                                AppUtils.showConfirmDialog(activityContext, "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.")
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Order matters here: the extras are read before the button is wired and before
     * loadBestReviewEvent runs, because both use shopId and shopName.
     */
    private fun initView() {

        attachNavigationBar(binding.layoutMain)

        setToolbarTitle("리뷰 이벤트")

        setNavigationBackground(ContextCompat.getColor(activityContext, R.color.colorPrimary))
        addImageItem(2, R.drawable.baseline_keyboard_backspace_black_18, getString(R.string.go_back), TitleBar.Side.LEFT)

        setupScrollListener()

        shopId = intent.getStringExtra("EDATA_SHOP_ID")
        shopName = intent.getStringExtra("EDATA_SHOP_NAME")

        binding.detailButton.setOnClickListener(this)

        loadBestReviewEvent()
    }
}
