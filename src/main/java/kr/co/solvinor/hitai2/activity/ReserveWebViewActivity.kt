package kr.co.solvinor.hitai2.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.app.Activity
import androidx.activity.OnBackPressedCallback
import app.databinding.WebViewBinding
import kr.co.solvinor.hitai2.R
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils as ApiClient
import app.util.ConfirmDialogFragment
import java.net.URISyntaxException

class ReserveWebViewActivity : BaseActivity() {
    /**
     * Resolves to the activity itself; the callbacks below cast it back to Activity to check
     * isFinishing before touching dialogs.
     */
    private val context: Context by lazy {
        this
    }
    private lateinit var binding: WebViewBinding
    /**
     * Set once in initialize before setupWebView reads it with !!, so initialize must run first.
     */
    private var reservationUrl: String? = null

    /**
     * Back presses step back through the WebView history and close the activity only when there is
     * none. Passing this as lifecycle owner ties the callback to the activity's lifecycle.
     */
    private fun registerBackCallback() {
        val dispatcher = onBackPressedDispatcher
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    finish()
                }
            }
        }
        dispatcher.addCallback(this, callback)
    }

    @SuppressLint(value = ["SetJavaScriptEnabled", "SetWorldReadable", "SetJavaScriptEnabled"])
    private fun setupWebView() {
        val settings: WebSettings = binding.webView.settings
        settings.javaScriptCanOpenWindowsAutomatically = true
        // Specify that the browser can execute JavaScript
        settings.setJavaScriptEnabled(true)
        // Specify that the browser can access files
        settings.setAllowFileAccess(true)
        // Browser's cache mode:
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        // Automatically download images from the browser
        settings.setLoadsImagesAutomatically(true)
        // Get the zoomed out version of the page and display it in the browser
        settings.setLoadWithOverviewMode(true)
        // Specify whether the browser can display in wide-view mode
        settings.setUseWideViewPort(true)
        // Specify that the browser can use local database storage
        settings.setDomStorageEnabled(true)
        // Specify that the browser can read HTML5 geolocation data
        settings.setGeolocationEnabled(true)

        // Set the default encoding for text to UTF-8
        settings.setDefaultTextEncodingName("UTF-8")

        // Set font size to 100 percent
        settings.setTextZoom(100)

        // Mixed content lets plain http resources load inside an https page, and cookies are
        // accepted for this WebView, including third-party ones.
        binding.webView.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        val cManager = CookieManager.getInstance()
        cManager.setAcceptCookie(true)
        cManager.setAcceptThirdPartyCookies(binding.webView, true)

        // Set focus to the WebView
        binding.webView.requestFocus(View.FOCUS_DOWN)

        // Specify the URL to the WebView for display:
        binding.webView.loadUrl(reservationUrl!!)

        binding.webView.webChromeClient =
            object : WebChromeClient() {
                // Returning true tells the WebView the alert is handled here. The dialog's
                // positive action confirms the JsResult and its negative action does nothing. When
                // the activity is finishing, no dialog is shown.
                override fun onJsAlert(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult
                ) : Boolean{
                    if (!(context as Activity).isFinishing) {
                        val confirmDialog = ConfirmDialogFragment(message, getString(R.string.alert_title_confirm), "", {
                            result.confirm()
                        }, {
                            // do nothing
                        }, false)
                        val fragmentManager = supportFragmentManager
                        confirmDialog.show(fragmentManager, "")
                    }
                    return true
                }

                // Unlike the alert, the negative button maps to result.cancel(), so the page's
                // confirm() receives false. No isFinishing check is made here.
                override fun onJsConfirm(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult
                ): Boolean {
                    val confirmDialog = ConfirmDialogFragment(message, getString(R.string.alert_title_confirm), getString(
                        R.string.button_cancel), {
                        result.confirm()
                    }, {
                        result.cancel()
                    }, false)
                    val fragmentManager = supportFragmentManager
                    confirmDialog.show(fragmentManager, "")
                    return true
                }
            }

        binding.webView.webViewClient = object : WebViewClient() {
            // Dismisses the loading dialog inherited from the base activity, but only when it
            // exists, is showing and the activity is not finishing.
            override fun onPageFinished(view: WebView,
                                        url: String
            ) {
                super.onPageFinished(view, url)
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    if (!(context as Activity).isFinishing) {
                        loadingDialog?.dismiss()
                    }
                }
            }

            // Pairs with onPageFinished: each page load shows the dialog if it is not already
            // visible, and the finished load hides it.
            override fun onPageStarted(view: WebView,
                                       url: String,
                                       favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AppLogger.info("url : $url")
                if (loadingDialog != null && !loadingDialog!!.isShowing) {
                    if (!(context as Activity).isFinishing) {
                        loadingDialog!!.show()
                    }
                }
            }

            // Returns false to let the WebView load the address itself and true when the
            // navigation was handled here. Payment success reads the query into result extras,
            // close finishes, web addresses stay in the view, and anything else is tried as an
            // external intent.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                val urlStr = url.toString()
                AppLogger.info("웹주소 ::: $urlStr")
                val intent = Intent()
                if (urlStr.startsWith("command://payment_success", false)) {
                    val urlSplit = Regex("\\?").split(urlStr, 0).toTypedArray()
                    if (urlSplit.size > 1 && !ApiClient.isBlank(urlSplit[1])) {
                        val param = urlSplit[1]
                        AppLogger.info("PARAM ::: $param")
                        val params = Regex("&").split(param, 0).toTypedArray()
                        for (param2 in params) {
                            val value = Regex("=").split(param2, 0).toTypedArray()
                            when (value[0]) {
                                "paymentDate" -> intent.putExtra("EDATA_PAYMENT_DATE", ApiClient.urlDecode(value[1]))
                                "method" -> intent.putExtra("EDATA_PAYMENT_METHOD", ApiClient.urlDecode(value[1]))
                                "cardNumber" -> intent.putExtra("EDATA_PAYMENT_CARD_NUMBER", value[1])
                                "authNumber" -> intent.putExtra("EDATA_PAYMENT_AUTH_NUMBER", value[1])
                            }
                        }
                    }

                    // The result is sent even when the address has no query, in which case the
                    // intent carries no extras.
                    this@ReserveWebViewActivity.setResult(204, intent)
                    this@ReserveWebViewActivity.finish()
                } else if (urlStr.startsWith("command://close", false)) {
                    this@ReserveWebViewActivity.finish()
                } else {
                    // http, https and javascript: addresses are loaded into this same WebView
                    // rather than handed to another app.
                    if (urlStr.startsWith("http://", false) || urlStr.startsWith("https://", false) || urlStr.startsWith("javascript:", false)) {
                        view.loadUrl(urlStr)
                        return false
                    }

                    //Converting url to Intent format using parseUri method
                    val intent2 = try {
                        // Any other scheme is parsed as an intent: URI. Adding BROWSABLE and
                        // clearing the component and selector means the launch resolves only by
                        // action, data and categories, never by a class the page names. A parse
                        // error returns false.
                        val intent1 = Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME)
                        intent1.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent1.setComponent(null)
                        intent1.setSelector(null)
                        AppLogger.debug("intent getDataString : " + intent1.dataString)
                        intent1
                    } catch (e: URISyntaxException) {
                        AppLogger.error("URI syntax error : $urlStr:" + e.message)
                        return false
                    }

                    // If no installed app can handle the intent, the fallbacks below run by
                    // scheme.
                    try {
                        this@ReserveWebViewActivity.startActivity(intent2)
                    } catch (e: ActivityNotFoundException) {
                        // For the ispmobile scheme, a dialog offers to load an install page in
                        // this WebView, or to cancel, which shows a toast and finishes the
                        // activity.
                        if (urlStr.startsWith("ispmobile://", false)) {
                            val negativeText = getString(R.string.button_cancel)
                            val confirmDialog = ConfirmDialogFragment("모바일 ISP 어플리케이션이 설치되어 있지 않습니다.\n설치를 눌러 진행해 주십시요.\n취소를 누르면 결제가 취소됩니다.", "설치", negativeText, {
                                binding.webView.loadUrl("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp")
                            }, {
                                ApiClient.showToast(context, "(-1)결제를 취소하였습니다.")
                                finish()
                            }, false)
                            confirmDialog.show(supportFragmentManager, "")
                            return true
                        }

                        //Handling Market URL for specific package
                        if (urlStr.startsWith("intent", false)) {
                            try {
                                AppLogger.info("@@@@@@@@@@@@@@@@@ intent 실행 111 :: $urlStr")
                                val intent3 = Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME)
                                val url23 = intent3.dataString
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url23)))
                                AppLogger.info("@@@@@@@@@@@@@@@@@ intent 실행 222 :: $urlStr")
                                return true
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                                AppLogger.info("@@@@@@@@@@@@@@@@@ intent 실행 실패 333 :: $urlStr")
                                try {
                                    val intent4 = Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME)
                                    val intent5 = Intent(Intent.ACTION_VIEW)
                                    intent5.setData(Uri.parse("market://details?id=" + intent4.getPackage()))
                                    this@ReserveWebViewActivity.startActivity(intent5)
                                    return true
                                } catch (anfe: Exception) {
                                    anfe.printStackTrace()
                                }
                            }
                        }
                    }
                }
                // Every path that reaches here returns true, so the WebView does not load the
                // address itself, even when all fallbacks have failed.
                return true
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(view: WebView?,
                                            handler: SslErrorHandler,
                                            error: SslError?
            ) {
                // error must be non-null here. Only the four listed primary errors write a log
                // entry; any other kind matches no branch.
                when (error!!.primaryError) {
                    SslError.SSL_EXPIRED -> {
                        AppLogger.error("================================================")
                        AppLogger.debug("\n[MainActivity > [웹 클라이언트] : 보안 인증서가 만료되었습니다]")
                        AppLogger.error("================================================")
                    }
                    SslError.SSL_NOTYETVALID -> {
                        AppLogger.error("================================================")
                        AppLogger.debug("\n[MainActivity > [웹 클라이언트] : 보안 인증서가 유효하지 않습니다]")
                        AppLogger.error("================================================")
                    }
                    SslError.SSL_IDMISMATCH -> {
                        AppLogger.error("================================================")
                        AppLogger.debug("\n[MainActivity > [웹 클라이언트] : 보안 인증서가 ID 일치하지 않습니다]")
                        AppLogger.error("================================================")
                    }
                    SslError.SSL_UNTRUSTED -> {
                        AppLogger.error("================================================")
                        AppLogger.debug("\n[MainActivity > [웹 클라이언트] : 이 사이트의 보안 인증서는 신뢰할 수 없습니다]")
                        AppLogger.error("================================================")
                    }
                }
            }
        }
    }

    private fun initialize() {
        val reservationSeq = intent.getStringExtra("EDATA_RESERVATION_SEQ")
        val courseName = intent.getStringExtra("EDATA_COURSE_NAME")
        val paymentPrice = intent.getStringExtra("EDATA_PAYMENT_PRICE")
        val reservationName = intent.getStringExtra("EDATA_RESERVATION_NAME")
        val paymentUrl = intent.getStringExtra("EDATA_PAYMENT_URL")
        reservationUrl = paymentUrl +
                                "?reservationSeq=" + reservationSeq +
                                "&courseName=" + ApiClient.urlEncode(courseName) +
                                "&paymentPrice=" + paymentPrice +
                                "&reservationName=" + ApiClient.urlEncode(reservationName) +
                                "&userId=" + AppPrefs.getUserId(context)
        // Appends a random six-digit number from 100000 to 999999, e.g. "&ver=482913", so each
        // launch requests a different address.
        reservationUrl += "&ver=${(100000..999999).random()}"
        // setupWebView loads reservationUrl, so it must follow the assignment above. The back
        // callback is registered after it because it reads binding.webView.
        setupWebView()
        registerBackCallback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated before initialize, because setupWebView and the back
        // callback both use binding.webView.
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mainView = binding.layoutMain
        enableEdgeToEdge(mainView)
        initialize()
    }

    companion object
}
