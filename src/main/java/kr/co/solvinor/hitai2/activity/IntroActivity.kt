/*
 * Runs the startup screen: it checks the network, goes through a phone-state permission step,
 * finds which API server to use, fetches app and account info, then opens either the terms screen
 * or the main screen. Each step starts the next one from its callback. The order is: network
 * check, then the permission notice or permission request, then the server lookup (primary, then
 * backup), then GetAppInfo, then the version check, then the delayed splash, then navigation. The
 * GetAppInfo response fills AppPrefs, the filter lists on HiTaiApplication, and the promotion and
 * review fields that showSplashScreen and navigateNext read later. Delays run through a
 * main-looper Handler, where message code 1 triggers the splash and code 2 triggers navigation.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.telephony.TelephonyManager
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import app.databinding.ItemImageOnlyBinding
import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.R
import app.model.FilterData
import org.json.JSONObject
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.ConfirmDialogFragment
import kotlin.system.exitProcess

/**
 * Open, so a subclass can override navigateNext and change where startup ends; every other step of
 * the flow is private to this class.
 */
open class IntroActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate, and its imageView shows the promotion image; reading it before
     * onCreate has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ItemImageOnlyBinding
    /**
     * Resolves lazily to this activity, and the AppUtils, AppPrefs and Glide calls here pass it.
     */
    val context: Context by lazy { this }
    /**
     * Registered in onCreate before the activity starts, as registerForActivityResult requires.
     * checkPermissionsAndNavigate launches the permission notice screen through it, and
     * handleActivityResult receives the result.
     */
    lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Wait before message 1 runs showSplashScreen, counted from the end of the version check.
     */
    private val redirectDelay = 1000L
    /**
     * Extra wait before message 2 navigates, used only while a promotion image is shown; with a
     * promotion the total is 1000 + 1000 = 2000 ms, without one it is 1000 ms.
     */
    private val splashDelay = 1000L
    /**
     * Filled from GetAppInfo; a blank value selects the branch that clears the stored account
     * fields.
     */
    private var userId = ""
    /**
     * Set from the GetAppInfo response; a non-blank value starts the image load in requestAppInfo
     * and makes showSplashScreen show it and wait splashDelay.
     */
    private var promotionUrl: String = ""
    /**
     * Status bar colour, applied only when promotionUrl is also non-blank; it must be a string
     * Color.parseColor accepts, such as "#RRGGBB".
     */
    private var promotionColor: String = ""
    /**
     * Passed to MainActivity as EDATA_IN_APP_REVIEW; it stays "N" unless GetAppInfo succeeds and
     * returns another value.
     */
    private var inAppReviewYn: String = "N"

    /**
     * Posts the delayed startup steps; dispatchHandlerMessage maps the message codes.
     */
    private val handler = ActivityHandler(this)

    /**
     * Bound to the main looper, so handleMessage, and with it the view changes and navigation,
     * runs on the UI thread whatever thread posted the message.
     */
    private class ActivityHandler(private val activity: IntroActivity) : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            activity.dispatchHandlerMessage(msg)
        }
    }

    /**
     * 인터넷 연결 확인
     */
    private fun checkNetworkAndContinue() {
        // When offline, a dialog offers to quit (finish) or retry. Retry calls this method again,
        // so the check repeats until the network is reachable or the user quits.
        if (!AppUtils.isNetworkAvailable(context)) {

            // No dialog is shown once the activity is finishing.
            if (!isFinishing) {
                val confirmDialog = ConfirmDialogFragment(
                    "네트워크 연결을 실패하였습니다.\n확인을 선택하면 어플리케이션이 종료됩니다.",
                    getString(R.string.label_ok), getString(R.string.label_retry),
                    { finish() }, { checkNetworkAndContinue() }, true
                )
                confirmDialog.show(supportFragmentManager, "")
            }
        } else {
            // Online: startup moves on to the permission step.
            checkPermissionsAndNavigate()
        }
    }

    /**
     * 앱에서 단말기 정보 사용을 위해 권한획득이 필요
     */
    private fun requestPermission() {
        // A grant leads on to the server lookup. A denial only shows a toast and starts no further
        // step, so the app stays on this screen.
        val permissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                requestApiServerInfo()
            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {
                AppUtils.showToast(context, "권한을 허용해야 이용 가능합니다.")
            }
        }
        // Asks only for READ_PHONE_STATE; the listener above decides what follows.
        TedPermission.create()
            .setPermissionListener(permissionListener)
            .setPermissions("android.permission.READ_PHONE_STATE")
            .check()
    }

    /**
     * 앱 버전 정보 및 약관 & 필터목록 요청
     */
    private fun requestAppInfo() {
        // getScreenSize returns an array that is read here as [width, height].
        val deviceSize = AppUtils.getScreenSize(context)
        val deviceWidth = deviceSize[0]
        val deviceHeight = deviceSize[1]
        AppLogger.info(">>> deviceWidth : " + deviceWidth + ", deviceHeight : " + deviceHeight)
        val deviceModel = Build.MODEL
        val osVersion = Build.VERSION.RELEASE.toString()
        // The first locale of the app configuration supplies the country and language codes, for
        // example KR and ko.
        val currentLocale = applicationContext.resources.configuration.locales[0]
        val country = currentLocale.country
        val language = currentLocale.language
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // The SIM operator name may be an empty string when no SIM is available.
        val networkOperator = telephonyManager.simOperatorName
        // Builds the query by appending key=value pairs in a fixed order, for example
        // DisplayHeight=2400&DisplayWidth=1080&OsVersion=14&Country=KR&Language=ko, then
        // DeviceModel, ServiceProvider and RegId.
        var urlGetAppInfoParam = "DisplayHeight=" + deviceHeight
        urlGetAppInfoParam = "$urlGetAppInfoParam&DisplayWidth=$deviceWidth"
        urlGetAppInfoParam = "$urlGetAppInfoParam&OsVersion=$osVersion"
        urlGetAppInfoParam = "$urlGetAppInfoParam&Country=$country"
        urlGetAppInfoParam = "$urlGetAppInfoParam&Language=$language"
        urlGetAppInfoParam = "$urlGetAppInfoParam&DeviceModel=$deviceModel"
        urlGetAppInfoParam = "$urlGetAppInfoParam&ServiceProvider=$networkOperator"
        urlGetAppInfoParam =
            "$urlGetAppInfoParam&RegId=" + AppPrefs.getRegistrationId(context)
        val urlGetAppInfo =
            AppUtils.buildApiUrl("GetAppInfo", urlGetAppInfoParam)
        AppLogger.info("urlGetAppInfo : $urlGetAppInfo")
        AppUtils.createApiClient(context).run {
            setUrl(urlGetAppInfo)
            execute(object : ApiClient.ResultListener {
                override fun onResult(code: Int, response: ApiClient) {
                    // A successful result copies the account, consent and promotion fields out of
                    // the response; any other result goes to the error branch further down.
                    if (AppUtils.isSuccessResult(code, response)) {
                        val version = response.getString("Version")
                        val updateFlag = response.getString("UpdateFlag")
                        val appPush = response.getString("AppPushYn")
                        val emailYn = response.getString("EmailReceiveYn")
                        val smsYn = response.getString("SmsReceiveYn")
                        val nickname = response.getString("UserName")
                        userId = response.getString("UserId")
                        val idx = response.getString("UserSeq")
                        val accountType = response.getString("AccountType")
                        val profileImage = response.getString("ProfileImage")
                        val emailAddress = response.getString("Email")
                        val sex = response.getString("Gender")
                        val birthday = response.getString("BirthDay")
                        val phoneNumber = response.getString("PhoneNo")
                        val verifySms = response.getString("PhoneAuthYn")
                        val saveYn = response.getString("ViewShopSaveYn")
                        promotionUrl = response.getString("PromotionUrl")
                        promotionColor = response.getString("PromotionColor")
                        inAppReviewYn = response.getString("InAppReviewYn")
                        val locationInfoAgreeYn =
                            response.getString("LocationInfoAgreeYn")
                        val optionalInfoAgreeYn = response.getString("OptionalInfoAgreeYn")

                        // Installed version name, compared later with the server's Version; it may
                        // be null, and that case is handled below.
                        val app_v = AppUtils.getAppVersion(
                            context,
                            "name"
                        )

                        // Signed in: the account fields are saved as returned, and each Y/N flag
                        // becomes true only for an exact "Y".
                        if (!AppUtils.isBlank(userId)) {
                            AppPrefs.setAccountType(context, accountType)
                            AppPrefs.setUserId(context, userId)
                            AppPrefs.setUserSeq(context, idx)
                            AppPrefs.setNickname(context, nickname)
                            AppPrefs.setProfileImage(context, profileImage)
                            AppPrefs.setEmailAddress(context, emailAddress)
                            AppPrefs.setSex(context, sex)
                            AppPrefs.setBirthday(context, birthday)
                            AppPrefs.setPhoneNumber(context, phoneNumber)
                            AppPrefs.setVerifySms(context, verifySms == "Y")
                            AppPrefs.setEmailAlarm(context, emailYn == "Y")
                            AppPrefs.setSmsAlarm(context, smsYn == "Y")
                        } else {
                            // No user id: every account field is reset to empty and verification
                            // to false, while the email and SMS alarms default to true.
                            AppPrefs.setAccountType(context, "")
                            AppPrefs.setUserId(context, "")
                            AppPrefs.setUserSeq(context, "")
                            AppPrefs.setNickname(context, "")
                            AppPrefs.setProfileImage(context, "")
                            AppPrefs.setEmailAddress(context, "")
                            AppPrefs.setSex(context, "")
                            AppPrefs.setBirthday(context, "")
                            AppPrefs.setPhoneNumber(context, "")
                            AppPrefs.setVerifySms(context, false)
                            AppPrefs.setEmailAlarm(context, true)
                            AppPrefs.setSmsAlarm(context, true)
                        }

                        // These four flags are saved whether or not a user is signed in.
                        AppPrefs.setAppAlarm(context, appPush == "Y")
                        AppPrefs.setSaveViewShop(context, saveYn == "Y")
                        AppPrefs.setLocationTerms(context, locationInfoAgreeYn == "Y")
                        AppPrefs.setPrivateTerms(context, optionalInfoAgreeYn == "Y")

                        // The filter arrays are read from the raw JSON instead of through
                        // response.getString; JSONObject.getJSONArray throws JSONException when a
                        // key is absent.
                        val jsonObject = JSONObject(response.getRawJson())
                        var jsonArray = jsonObject.getJSONArray("ShopFilters")
                        // Each filter list is cleared together with its check list, and both are
                        // filled in the same loop, so index i in the check list belongs to filter
                        // i. Clearing first keeps a second call from duplicating entries.
                        HiTaiApplication.shopFilterList.clear()
                        HiTaiApplication.shopFilterCheckList.clear()
                        for (i in 0 until jsonArray.length()) {
                            HiTaiApplication.shopFilterList.add(
                                FilterData(
                                    jsonArray.getJSONObject(i).getString("Code"),
                                    jsonArray.getJSONObject(i).getString("CodeName")
                                )
                            )
                            // Every shop filter starts unchecked as "N".
                            HiTaiApplication.shopFilterCheckList.add("N")
                        }

                        jsonArray = jsonObject.getJSONArray("EtcFilters")
                        HiTaiApplication.etcFilterList.clear()
                        HiTaiApplication.etcFilterCheckList.clear()
                        for (i in 0 until jsonArray.length()) {
                            HiTaiApplication.etcFilterList.add(
                                FilterData(
                                    jsonArray.getJSONObject(i).getString("Code"),
                                    jsonArray.getJSONObject(i).getString("CodeName")
                                )
                            )
                            HiTaiApplication.etcFilterCheckList.add("N")
                        }

                        jsonArray = jsonObject.getJSONArray("MassageFilters")
                        HiTaiApplication.massageFilterList.clear()
                        HiTaiApplication.massageFilterCheckList.clear()
                        for (i in 0 until jsonArray.length()) {
                            HiTaiApplication.massageFilterList.add(
                                FilterData(
                                    jsonArray.getJSONObject(i).getString("Code"),
                                    jsonArray.getJSONObject(i).getString("CodeName")
                                )
                            )
                            // Massage filter check entries start as an empty string, unlike the
                            // "N" used by the other three lists.
                            HiTaiApplication.massageFilterCheckList.add("")
                        }

                        jsonArray = jsonObject.getJSONArray("AmenityFilters")
                        HiTaiApplication.amenityFilterList.clear()
                        HiTaiApplication.amenityFilterCheckList.clear()
                        for (i in 0 until jsonArray.length()) {
                            HiTaiApplication.amenityFilterList.add(
                                FilterData(
                                    jsonArray.getJSONObject(i).getString("Code"),
                                    jsonArray.getJSONObject(i).getString("CodeName")
                                )
                            )
                            HiTaiApplication.amenityFilterCheckList.add("N")
                        }
                        // Logs each massage filter as code / name.
                        for (i in 0 until HiTaiApplication.massageFilterList.size) {
                            AppLogger.info("마시지 필터 : " + HiTaiApplication.massageFilterList[i].code + " / " + HiTaiApplication.massageFilterList[i].codeName)
                        }

                        if (!AppUtils.isBlank(promotionUrl)) {
                            try {
                                // Loading starts now, so the image can arrive during
                                // redirectDelay; the view is made visible only in
                                // showSplashScreen. An exception while starting the load is
                                // printed and startup continues.
                                Glide.with(context)
                                    .load(promotionUrl)
                                    .into(binding.imageView)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Only a non-blank server version is stored and compared; a blank one
                        // still lets startup continue after a toast.
                        if (!AppUtils.isBlank(version)) {
                            AppPrefs.setAppVersion(context, version)
                            // The versions are compared part by part: server "2.1.0" is newer
                            // than installed "2.0.10", so the update dialog is shown.
                            // When the installed version name can't be read, the check is skipped
                            // and startup carries on.
                            if (app_v != null) {
                                if (AppUtils.isNewerVersion(version, app_v)) {
                                    // The update dialog takes over from here; the splash is
                                    // scheduled only if the user cancels an optional update.
                                    showUpdateDialog(updateFlag)
                                } else {
                                    scheduleSplashScreen()
                                }
                            } else {
                                scheduleSplashScreen()
                            }
                        } else {
                            AppUtils.showCustomToast(context, "버전 체크에 실패하였습니다.")
                            scheduleSplashScreen()
                        }
                    } else {
                        // On failure the message field decides the outcome. "system" and "block"
                        // both show a dialog whose text is the result code and whose button closes
                        // every activity and ends the process. Any other failure is treated as a
                        // failed version check, and startup continues.
                        if (!AppUtils.isBlank(response.getMessage()) && response.getMessage() == "system") {
                            val msg = response.getResultCode()
                            ConfirmDialogFragment(
                                msg,
                                "앱 종료",
                                "",
                                {
                                    finishAffinity()
                                    // exitProcess(0) ends the process right after finishAffinity,
                                    // so no later step of this flow runs.
                                    exitProcess(0)
                                },
                                {},
                                false
                            ).show(
                                supportFragmentManager,
                                ""
                            )
                        } else if (!AppUtils.isBlank(response.getMessage()) && response.getMessage() == "block") {
                            val msg = response.getResultCode()
                            ConfirmDialogFragment(
                                msg,
                                "앱 종료",
                                "",
                                {
                                    finishAffinity()
                                    exitProcess(0)
                                },
                                {},
                                false
                            ).show(
                                supportFragmentManager,
                                ""
                            )
                        } else {
                            AppUtils.showCustomToast(context, "버전 체크에 실패하였습니다.")
                            scheduleSplashScreen()
                        }
                    }
                }
            })
        }
    }

    /**
     * API 서버 정보 요청
     */
    private fun requestApiServerInfo() {
        AppLogger.info("일반모드")
        AppLogger.info("urlGetApiServerInfo : " + "https://issued-app-api.service.example/GetApiServerInfo")
        AppUtils.createApiClient(context).run {
            // Uses setFullUrl with a fixed address, unlike GetAppInfo; on success its ApiServer
            // value becomes HiTaiApplication.apiServer.
            setFullUrl("https://issued-app-api.service.example/GetApiServerInfo")
            execute(object : ApiClient.ResultListener {
                override fun onResult(code: Int, response: ApiClient) {
                    AppLogger.info("에러코드 ::: $code")
                    if (AppUtils.isSuccessResult(code, response)) {
                        val baseUrl = response.getString("ApiServer")
                        HiTaiApplication.apiServer = baseUrl
                        requestAppInfo()
                    } else {
                        // Any failure, whatever the code, moves on to the backup lookup.
                        requestFallbackApiServerInfo()
                    }
                }
            })
        }
    }

    /**
     * Backup lookup: success takes ApiServer from the response and failure falls back to a fixed
     * default. Both go on to requestAppInfo, so startup does not stop at the server lookup.
     */
    private fun requestFallbackApiServerInfo() {
        AppLogger.info("urlGetApiServerInfo : " + "https://issued.backup-service.example:4430/GetApiServerInfo")
        AppUtils.createApiClient(context).run {
            setFullUrl("https://issued.backup-service.example:4430/GetApiServerInfo")
            execute(object : ApiClient.ResultListener {
                override fun onResult(code: Int, response: ApiClient) {
                    AppLogger.info("에러코드 ::: $code")
                    if (AppUtils.isSuccessResult(code, response)) {
                        val baseUrl = response.getString("ApiServer")
                        HiTaiApplication.apiServer = baseUrl
                    } else {
                        val baseUrl = "https://app-api.service.example"
                        HiTaiApplication.apiServer = baseUrl
                    }
                    requestAppInfo()
                }
            })
        }
    }

    /**
     * Code 1 comes from scheduleSplashScreen and code 2 from showSplashScreen; any other code is
     * ignored.
     */
    private fun dispatchHandlerMessage(msg: Message) {
        when (msg.what) {
            1 -> showSplashScreen()
            2 -> navigateNext()
        }
    }

    /**
     * Only result code 100 from the permission notice screen continues startup: it calls
     * setPermissionNotice(false) and then asks for the permission. Any other result, including
     * backing out, leaves the flow stopped here.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == 100) {
            AppPrefs.setPermissionNotice(context, false)
            requestPermission()
        }
    }

    /**
     * An updateFlag of exactly "required" makes the update mandatory: the text changes and
     * cancelling closes the screen. Any other value lets the user carry on.
     */
    private fun showUpdateDialog(updateFlag: String) {
        val message = if (updateFlag == "required") {
            "업데이트 후 사용 가능합니다.\n업데이트 하시겠습니까?"
        } else {
            "새로운 버전이 있습니다.\n업데이트 하시겠습니까?"
        }
        val confirmDialog = ConfirmDialogFragment(
            message,
            getString(R.string.label_ok), getString(R.string.label_cancel),
            { openMarketOrFallback() }, { handleUpdateDialogCancel(updateFlag) }, false
        )
        confirmDialog.show(supportFragmentManager, "")
    }

    /**
     * Opens the store listing through the market scheme and finishes. If starting that fails, the
     * store web page opens instead, but only when some app can handle it.
     */
    private fun openMarketOrFallback() {
        val marketUrl = "market://details?id=kr.co.solvinor.hitai2"
        if (!AppUtils.isBlank(marketUrl)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kr.co.solvinor.hitai2"))
                startActivity(intent)
                finish()
            } catch (anfe: Exception) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=kr.co.solvinor.hitai2")
                if (intent.resolveActivity(context.packageManager) != null) {
                    startActivity(intent)
                    finish()
                }
            }
        } else {
            AppUtils.showCustomToast(context, "스토어 이동에 실패하였습니다.")
            scheduleSplashScreen()
        }
    }

    private fun handleUpdateDialogCancel(updateFlag: String) {
        if (updateFlag == "required") {
            AppUtils.showCustomToast(context, "업데이트 후 사용 가능합니다.")
            finish()
        } else {
            scheduleSplashScreen()
        }
    }

    /**
     * A true private-terms flag routes through PermissionNotificationActivity first, and its
     * result arrives in handleActivityResult; otherwise the system permission is requested
     * directly.
     */
    private fun checkPermissionsAndNavigate() {
        if (AppPrefs.getPrivateTerms(context)) {
            val intent = Intent(context, PermissionNotificationActivity::class.java)
            mActivityResultLauncher.launch(intent)
        } else {
            requestPermission()
        }
    }

    /**
     * 스플래시 이미지 표시
     */
    private fun showSplashScreen() {
        // With a promotion, the image stays on screen for splashDelay before navigating; without
        // one, navigation happens at once.
        if (!AppUtils.isBlank(promotionUrl)) {
            binding.imageView.visibility = View.VISIBLE
            if (!AppUtils.isBlank(promotionColor)) {
                window.statusBarColor = Color.parseColor(promotionColor)
            }

            // Code 2 makes dispatchHandlerMessage call navigateNext.
            val mainHandler = Message()
            mainHandler.what = 2
            handler.sendMessageDelayed(mainHandler, splashDelay)
        } else {
            navigateNext()
        }
    }

    private fun scheduleSplashScreen() {
        // Code 1 makes dispatchHandlerMessage call showSplashScreen after redirectDelay. Every
        // non-update path out of requestAppInfo, and the cancel of an optional update, ends here.
        val introHandler = Message()
        introHandler.what = 1
        handler.sendMessageDelayed(introHandler, redirectDelay)
    }

    /**
     * 메인 화면으로 이동
     */
    protected open fun navigateNext() {
        // Deep-link launches carry the target in the intent URI: a query such as ?code=A&idx=3
        // gives code "A" and reserveCategory "3". Without a URI, the same two values come from the
        // notification extras.
        var code: String? = null
        var reserveCategory: String? = null
        if (intent.data != null) {
            code = intent.data?.getQueryParameter("code")
            reserveCategory = intent.data?.getQueryParameter("idx")
            AppLogger.info("mIdx ::: $reserveCategory")
        } else {
            AppLogger.info("inetnt.data가 NULL !!!!!!!!!!!!!!!!!!!!!")
            code = intent.getStringExtra("EDATA_FCM_CODE")
            reserveCategory =
                intent.getStringExtra("EDATA_FCM_RESERVATION_CATEGORY")
        }
        // Shop id and notice sequence are read from the extras in both cases.
        val shopId = intent.getStringExtra("EDATA_SHOP_ID")
        val noticeSeq = intent.getStringExtra(NoticeListActivity.EDATA_NOTICE_SEQ)

        AppLogger.info("FCM ::: IntroActivity ::: code : $code  / reserveCategory : $reserveCategory")
        // If the terms are not yet agreed, the terms screen opens in mode 100 and all the routing
        // values read above are dropped.
        if (!AppPrefs.getTermsAgree(context)) {
            AppLogger.info("최초 실행 약관으로 이동")
            val intent = Intent(context, TermsActivity::class.java)
            intent.putExtra("EDATA_TERMS_MODE", 100)
            startActivity(intent)
        } else {
            AppLogger.info("메인으로 이동")
            val intent = Intent(context, MainActivity::class.java)
            // If a MainActivity is already in the task, CLEAR_TOP closes the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("EDATA_FCM_CODE", code)
            intent.putExtra("EDATA_SHOP_ID", shopId)
            intent.putExtra(NoticeListActivity.EDATA_NOTICE_SEQ, noticeSeq)
            intent.putExtra("EDATA_FCM_RESERVATION_CATEGORY", reserveCategory)
            intent.putExtra("EDATA_IN_APP_REVIEW", inAppReviewYn)
            startActivity(intent)
        }
        // The intro finishes in both branches, so Back from the next screen does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemImageOnlyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()

        mActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleActivityResult(result)
            }

        // When the launcher icon is tapped while the task already holds other activities, this
        // instance is not the task root. Finishing it brings back the existing screens instead of
        // restarting the flow.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action == Intent.ACTION_MAIN) {
            finish()
            return
        }

        // Each real start clears HiTaiApplication.cachedData and resets the stored badge count to
        // 0 before the network check begins the flow.
        HiTaiApplication.cachedData = null
        AppPrefs.setBadgeCount(context, 0)
        checkNetworkAndContinue()
    }

    companion object

}
