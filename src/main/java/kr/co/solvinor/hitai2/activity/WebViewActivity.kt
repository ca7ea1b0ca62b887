package kr.co.solvinor.hitai2.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.ConfirmDialogFragment
import app.databinding.ActivityWebViewBinding
import app.ui.TitleBar
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import kr.co.solvinor.hitai2.R
import java.net.URISyntaxException

class WebViewActivity : BaseActivity() {
    private lateinit var binding: ActivityWebViewBinding
    /**
     * Pending file-chooser callback from the WebView. onShowFileChooser sets it, and
     * onFileChooserResult or the launch failure branch sets it back to null after use, so at most
     * one request is held at a time.
     */
    private var fileCallback: ValueCallback<Array<Uri>?>? = null
    

    /**
     * Page to load. It comes from the deep-link query or from an intent extra, and falls back to
     * the default site when blank.
     */
    private var pageUrl: String? = null
    /**
     * Feed fields for shareFeedWithParams, always read from intent extras, even when the activity
     * was opened by ACTION_VIEW. Title, image and button are required for a share; the description
     * may be null.
     */
    private var kakaoTitle: String? = null
    private var kakaoDesc: String? = null
    private var kakaoImage: String? = null
    private var kakaoButton: String? = null

    /**
     * Resolves to the activity itself, so the later casts of appContext to Activity always
     * succeed.
     */
    private val appContext: Context by lazy { this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        initFromIntent()
    }

    private fun initFromIntent() {
        var title: String? = ""
        val intent = intent
        // A VIEW deep link carries its values as URI query parameters. Any other launch carries
        // them as string extras under the same key names.
        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            if (uri != null) {
                pageUrl = uri.getQueryParameter("EDATA_WEB_URL")
                title = uri.getQueryParameter("EDATA_TITLE")
            }
        } else {
            pageUrl = intent.getStringExtra("EDATA_WEB_URL")
            title = intent.getStringExtra("EDATA_TITLE")
        }

        AppLogger.info("페이지 주소 ::: $pageUrl")

        kakaoTitle = intent.getStringExtra("EDATA_KAKAO_TITLE")
        kakaoDesc = intent.getStringExtra("EDATA_KAKAO_DESC")
        kakaoImage = intent.getStringExtra("EDATA_KAKAO_IMAGE")
        kakaoButton = intent.getStringExtra("EDATA_KAKAO_BUTTON")

        attachNavigationBar(binding.layoutMain)
        setToolbarTitle(title)
        addImageItem(2, R.drawable.ic_close, getString(R.string.click_back_button_in_storage), TitleBar.Side.LEFT)

        // Runs before setupWebView, so the pageUrl!! in loadUrl sees a non-blank value.
        if (AppUtils.isBlank(pageUrl)) {
            pageUrl = "https://www.service.example"
        }

        // 파일 선택 Result 등록
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

                onFileChooserResult(result)
            }

        // Registration above has to happen while the activity is being created, before it is
        // started, which is why it runs from onCreate ahead of the WebView setup that uses the
        // launcher.
        setupWebView()
        setupBackPressHandler()
    }

    private fun setupWebView() {
        val settings = binding.webView.settings
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        // LOAD_NO_CACHE makes every load fetch from the network and never serve a cached copy.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.loadsImagesAutomatically = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)
        settings.defaultTextEncodingName = "UTF-8"
        // A fixed text zoom of 100 keeps page text at its designed size regardless of the system
        // font scale.
        settings.textZoom = 100

        binding.webView.requestFocus(View.FOCUS_DOWN)
        binding.webView.loadUrl(pageUrl!!)


        //////////////////// 웹크롬 (JS Alert + File Chooser 발생 시) ////////////////////
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Returning true tells the WebView the alert is handled here. The page's script stays
            // blocked until result.confirm() runs from the dialog's confirm action.
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                if (!(appContext as Activity).isFinishing) {
                    val dialog = ConfirmDialogFragment(
                        message,
                        getString(R.string.dialog_title),
                        "",
                        { result.confirm() },
                        {},
                        true
                    )
                    dialog.show(supportFragmentManager, "")
                }
                return true
            }

            // Confirm maps to result.confirm() and the other button to result.cancel(), so the
            // script's confirm() receives true or false.
            override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {

                val dialog = ConfirmDialogFragment(
                    message,
                    getString(R.string.dialog_title),
                    getString(R.string.dialog_ok),
                    { result.confirm() },
                    { result.cancel() },
                    true
                )
                dialog.show(supportFragmentManager, "")
                return true
            }

            // Returning true promises the WebView that filePathCallback will be invoked later;
            // onFileChooserResult keeps that promise. On ActivityNotFoundException the callback is
            // cleared and false is returned, so the WebView treats the request as not handled.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>?>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                fileCallback = filePathCallback
                val intent = fileChooserParams!!.createIntent()
                return try {
                    activityResultLauncher.launch(intent!!)
                    true
                } catch (e: ActivityNotFoundException) {
                    fileCallback = null
                    AppUtils.showToast(appContext, "Cannot open file chooser")
                    false
                }
            }
        }

        //////////////////// 웹뷰 ////////////////////
        binding.webView.webViewClient = object : WebViewClient() {
            // onPageStarted and onPageFinished pair up around each load. The loading dialog is
            // shown only if it is not already showing and the activity is not finishing, so a
            // dialog is not attached to a closing window.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AppLogger.info("url : $url")
                val dialog = loadingDialog
                if (dialog != null && !dialog.isShowing) {
                    if (!(appContext as Activity).isFinishing) {
                        dialog.show()
                    }
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                val dialog = loadingDialog
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
            }

            // Dispatches on the URL in branch order. The first matching prefix wins, and every
            // branch that does not return early reaches return true, so the WebView never loads
            // command URLs itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                AppLogger.info("웹주소 ::: $url")

                if (url.startsWith("command://close")) {
                    finish()
                } else if (url.startsWith("command://review_store")) {
                    // A three-item list. Item 0 opens the store page and items 1 and 2 just
                    // dismiss. Any item then finishes this activity, while cancelling the list
                    // without picking an item leaves the activity open.
                    val builder = AlertDialog.Builder(appContext, R.style.AlertDialogStyle)
                    builder.setTitle("모아 앱을 평가해 주세요.")
                    val items = arrayOf<CharSequence>("모아 앱 평가하러 가기", "나중에 할게요", "안할래요")

                    builder.setItems(items) { dialog, position ->
                        when (position) {
                            0 -> {
                                dialog.dismiss()
                                try {

                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")))
                                } catch (e: Exception) {
                                    val playStoreIntent = Intent(Intent.ACTION_VIEW)
                                    playStoreIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                                    if (playStoreIntent.resolveActivity(appContext.packageManager) != null) {
                                        startActivity(playStoreIntent)
                                    }

                                }

                            }
                            1, 2 -> dialog.dismiss()
                        }
                        finish()
                    }
                    builder.create().show()
                } else if (url.startsWith("command://share_recommend_code")) {
                    var recommendCode = ""
                    var array = url.split("\\?".toRegex()).toTypedArray()
                    if (array.size > 1) {
                        if (!AppUtils.isBlank(array[1])) {
                            array = array[1].split("=".toRegex()).toTypedArray()
                            if (array.size > 1 && array[0] == "code" && !AppUtils.isBlank(array[1])) {
                                recommendCode = array[1]
                            }
                        }
                    }
                    if (!AppUtils.isBlank(recommendCode)) {
                        shareRecommendCodeFeed(recommendCode)
                    }
                } else if (url.startsWith("command://share_sms_recommend_code")) {
                    // Same "code" extraction as the feed share, used for the SMS share.
                    var recommendCode = ""
                    var array = url.split("\\?".toRegex()).toTypedArray()
                    if (array.size > 1) {
                        if (!AppUtils.isBlank(array[1])) {
                            array = array[1].split("=".toRegex()).toTypedArray()
                            if (array.size > 1 && array[0] == "code" && !AppUtils.isBlank(array[1])) {
                                recommendCode = array[1]
                            }
                        }
                    }
                    if (!AppUtils.isBlank(recommendCode)) {
                        shareRecommendCodeSms(recommendCode)
                    }
                } else if (url.startsWith("command://share_link_recommend_code")) {
                    // Same "code" extraction, used for the plain-text share sheet.
                    var recommendCode = ""
                    var array = url.split("\\?".toRegex()).toTypedArray()
                    if (array.size > 1) {
                        if (!AppUtils.isBlank(array[1])) {
                            array = array[1].split("=".toRegex()).toTypedArray()
                            if (array.size > 1 && array[0] == "code" && !AppUtils.isBlank(array[1])) {
                                recommendCode = array[1]
                            }
                        }
                    }
                    if (!AppUtils.isBlank(recommendCode)) {
                        shareRecommendCodeText(recommendCode)
                    }
                } else if (url.startsWith("command://share_banner_reply")) {
                    shareBannerReplyFeed()
                } else if (url.startsWith("command://kakaoShare") && !url.startsWith("command://kakaoShareLogin")) {
                    val array = url.split("\\?".toRegex()).toTypedArray()
                    if (array.size > 1 && !AppUtils.isBlank(array[1])) {
                        val args = array[1].split("&".toRegex()).toTypedArray()
                        shareFeedWithParams(args)

                    } else {
                        shareFeedWithParams(null)
                    }
                } else if (url.startsWith("command://kakaoShareLogin")) {
                    // A user with no stored id is sent to LoginActivity and nothing is shared. A
                    // logged-in user shares the feed with only the userId argument.
                    if (AppUtils.isBlank(AppPrefs.getUserId(appContext))) {
                        startActivity(Intent(appContext, LoginActivity::class.java))
                    } else {
                        shareFeedWithParams(null)
                    }
                } else if (url.startsWith("command://massageTip")) {
                    startActivity(Intent(appContext, MassageTipListActivity::class.java))
                } else if (request.url.scheme == "intent") {
                    try {
                        val intent = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                            AppLogger.debug("ACTIVITY: ${intent.`package`}")
                            return true
                        } else {
                            // With no matching app, the intent's browser_fallback_url extra is
                            // loaded in this same WebView. If that extra is absent or parsing
                            // fails, the error is only logged and the method falls through to
                            // return true.
                            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                            if (fallbackUrl != null) {
                                view.loadUrl(fallbackUrl)
                                AppLogger.debug("FALLBACK: $fallbackUrl")
                                return true
                            } else {
                                AppLogger.error("Could not parse anythings")
                            }
                        }
                    } catch (e: URISyntaxException) {
                        AppLogger.error("Invalid intent request : $e")
                    }
                } else if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
                    // Web and file URLs are loaded explicitly in this WebView, so links stay
                    // in-app and are not handed to an outside browser.
                    view.loadUrl(url)
                } else if (url.startsWith("market://")) {
                    val packageName = url.substring(url.indexOf("=") + 1)
                    if (AppUtils.isPackageInstalled(appContext, packageName)) {
                        startActivity(Intent(appContext.packageManager.getLaunchIntentForPackage(packageName)))
                    } else {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                } else {
                    try {
                        // 그 밖의 스킴은 외부 앱으로 연다
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        startActivity(intent)
                        // Any other scheme goes to an outside app. If no app can handle it, false
                        // lets the WebView try to load the URL itself.
                        return true
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        return false
                    }
                }
                return true
            }
        }
    }

    /** 뒤로가기 버튼 */
    private fun setupBackPressHandler() {
        // Enabled from creation, so back always steps through the WebView history first and closes
        // the activity only when no history is left. Bound to this lifecycle, so it is dropped
        // with the activity.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    finish()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /** 파일 선택 결과 처리 */
    private fun onFileChooserResult(result: ActivityResult) {
        // Any result other than RESULT_OK answers the WebView with null, which cancels the request
        // and lets the page ask again.
        if (result.resultCode != RESULT_OK) {
            if (fileCallback != null) {
                fileCallback!!.onReceiveValue(null)
                fileCallback = null
            }
            return
        }

        val data = result.data
        // Only the single URI in the result's data string is returned, so one file is delivered
        // per pick. With no data string the callback still receives null.
        val dataString = data?.dataString
        val results = dataString?.let { arrayOf(Uri.parse(it)) }
        if (fileCallback != null) {
            fileCallback!!.onReceiveValue(results)
            fileCallback = null
        }
    }

    /** 카카오톡 공유 / 웹공유 */
    private fun sendKakaoFeed(template: FeedTemplate) {
        // Uses the KakaoTalk app when sharing through it is available. Otherwise it builds the web
        // sharer URL and opens it with ACTION_VIEW in whatever app handles it.
        if (ShareClient.instance.isKakaoTalkSharingAvailable(appContext)) {
            ShareClient.instance.shareDefault(appContext, template) { result, error ->
                onKakaoShareDefault(result, error)
            }
        } else {
            val sharerUrl = WebSharerClient.instance.makeDefaultUrl(template)
            startActivity(Intent(Intent.ACTION_VIEW, sharerUrl))
        }
    }

    /**
     * Errors become a confirm dialog, with a dedicated message when the error text equals
     * "Kakaotalk not installed". On success the SDK-provided intent is started to open KakaoTalk,
     * and its warning and argument messages are logged.
     */
    private fun onKakaoShareDefault(result: SharingResult?, error: Throwable?) {
        if (error != null) {
            AppLogger.info("카카오링크 보내기 실패 ::: $error")
            if (error.message == "Kakaotalk not installed") {
                AppUtils.showConfirmDialog(appContext, getString(R.string.no_kakao_talk_dont_share))
            } else {
                AppUtils.showConfirmDialog(appContext, error.toString())
            }
        } else if (result != null) {
            AppLogger.info("카카오링크 보내기 성공 ::: ${result.intent}")
            startActivity(result.intent)
            AppLogger.warn("Warning Msg: ${result.warningMsg}")
            AppLogger.warn("Argument Msg: ${result.argumentMsg}")
        }
    }

    /** param 공유 */
    private fun shareFeedWithParams(args: Array<String>?) {
        // Returns quietly when any required share field from the intent is blank, so a link from
        // the page can do nothing at all.
        if (AppUtils.isBlank(kakaoTitle) || AppUtils.isBlank(kakaoImage) || AppUtils.isBlank(kakaoButton)) {
            return
        }

        val template = FeedTemplate(
            content = Content(
                title = kakaoTitle!!,
                imageUrl = kakaoImage!!,
                link = Link(
                    webUrl = "https://www.service.example",
                    androidExecutionParams = mapOf("" to ""),
                    iosExecutionParams = mapOf("" to "")
                ),
                description = kakaoDesc
            ),
            buttons = listOf(
                Button(
                    title = kakaoButton!!,
                    link = Link(
                        webUrl = "https://www.service.example",
                        androidExecutionParams = mapOf("" to ""),
                        iosExecutionParams = mapOf("" to "")
                    )
                )
            )
        )

        // The stored user id is always sent as "userId". Page arguments are added after it, so a
        // page argument with the same key replaces it, and a repeated key keeps its last value.
        val serverCallbackArgs = mutableMapOf<String, String>("userId" to AppPrefs.getUserId(appContext)!!)
        if (args != null) {
            for (arg in args) {
                val keyValue = arg.split("=".toRegex()).toTypedArray()
                serverCallbackArgs[keyValue[0]] = keyValue[1]
            }
        }

        AppLogger.info(serverCallbackArgs.keys.toString())
        AppLogger.info(serverCallbackArgs.values.toString())

        // Same app-or-web choice as sendKakaoFeed, but the callback arguments travel with the
        // share in both paths.
        if (ShareClient.instance.isKakaoTalkSharingAvailable(appContext)) {
            ShareClient.instance.shareDefault(appContext, template, serverCallbackArgs) { result, error ->
                onKakaoShareWithArgs(result, error)
            }
        } else {
            val sharerUrl = WebSharerClient.instance.makeDefaultUrl(template, serverCallbackArgs)
            startActivity(Intent(Intent.ACTION_VIEW, sharerUrl))
        }
    }

    /**
     * Same result handling as onKakaoShareDefault, used for shares that carry callback arguments.
     */
    private fun onKakaoShareWithArgs(result: SharingResult?, error: Throwable?) {
        if (error != null) {
            AppLogger.info("카카오링크 보내기 실패 ::: $error")
            if (error.message == "Kakaotalk not installed") {
                AppUtils.showConfirmDialog(appContext, getString(R.string.no_kakao_talk_dont_share))
            } else {
                AppUtils.showConfirmDialog(appContext, error.toString())
            }
        } else if (result != null) {
            AppLogger.info("카카오링크 보내기 성공 ::: ${result.intent}")
            startActivity(result.intent)
            AppLogger.warn("Warning Msg: ${result.warningMsg}")
            AppLogger.warn("Argument Msg: ${result.argumentMsg}")
        }
    }


    /** 100만 다운로드 감사 */
    private fun shareBannerReplyFeed() {
        // A fixed feed with no per-user data, sent through the shared app-or-web path.
        val template = FeedTemplate(
            content = Content(
                title = "100만 다운로드 감사이벤트~!!",
                imageUrl = "http://file.service.example/kakao/banner_reply.png",
                link = Link(
                    webUrl = "https://www.service.example",
                    androidExecutionParams = mapOf("" to ""),
                    iosExecutionParams = mapOf("" to "")
                ),
                description = "댓글 달고 선물 받으세요~ ☺"
            ),
            buttons = listOf(
                Button(
                    title = "모아 앱으로 이동",
                    link = Link(
                        webUrl = "https://www.service.example",
                        androidExecutionParams = mapOf("" to ""),
                        iosExecutionParams = mapOf("" to "")
                    )
                )
            )
        )

        sendKakaoFeed(template)
    }

    /** 추천이벤트 */
    private fun shareRecommendCodeFeed(recommendCode: String) {
        // The code is placed in the web and mobile-web links of both the content and its button,
        // so every tap target carries it.
        val template = FeedTemplate(
            content = Content(
                title = "모아 친구초대 이벤트",
                imageUrl = "https://image.service.example/kakao/recommend_code_20220802.png",
                link = Link(
                    webUrl = "http://www.event.example/event/recommend-code-link?code=$recommendCode",
                    mobileWebUrl = "http://www.event.example/event/recommend-code-link?code=$recommendCode"
                ),
                description = "모아 신규가입 즉시 2,000P를 적립해 드립니다."
            ),
            buttons = listOf(
                Button(
                    title = "이벤트 페이지로 이동",
                    link = Link(
                        webUrl = "http://www.event.example/event/recommend-code-link?code=$recommendCode",
                        mobileWebUrl = "http://www.event.example/event/recommend-code-link?code=$recommendCode"
                    )
                )
            )
        )

        sendKakaoFeed(template)
    }

    /** 텍스트 공유 (다른 앱 선택 화면으로 이동) */
    private fun shareRecommendCodeText(recommendCode: String) {
        // ACTION_SEND with text/plain wrapped in a chooser, so the user picks the target app every
        // time instead of a remembered default.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "모아 친구초대 이벤트\n\n모아 신규가입 즉시 2,000P를 적립해 드립니다.\n\nhttp://www.event.example/event/recommend-code-link?code=$recommendCode")
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, "링크 공유")
        startActivity(shareIntent)
    }

    /** 텍스트 SMS 공유 */
    private fun shareRecommendCodeSms(recommendCode: String) {
        val text = "모아 친구초대 이벤트\n\n모아 신규가입 즉시 2,000P를 적립해 드립니다.\n\nhttp://www.event.example/event/recommend-code-link?code=$recommendCode"
        // Opens a messaging app through ACTION_VIEW, with the MMS/SMS type and the message
        // prefilled through the "sms_body" extra.
        val sendIntent = Intent(Intent.ACTION_VIEW)
        sendIntent.putExtra("sms_body", text)
        sendIntent.type = "vnd.android-dir/mms-sms"
        startActivity(sendIntent)
    }

    override fun onDestroy() {
        // Dismisses the loading dialog before super.onDestroy(), because a dialog still showing
        // when its activity is destroyed triggers a leaked-window error.
        val dialog = loadingDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        super.onDestroy()
    }
}
