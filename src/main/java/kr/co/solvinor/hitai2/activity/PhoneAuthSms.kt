/*
 * Runs the SMS phone verification screen. The user types a number in filterInput and taps
 * titleView to have a code sent. The intent's auth mode picks which server endpoint does the
 * sending. A successful response sets authSent and stores the response message as the expected
 * code. Tapping subtitleView checks the typed code against that message, then either saves the
 * number on the server (when a user id is stored) or returns it at once with result 2001. Editing
 * the number clears authSent, so a new code must be requested.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.SearchFormBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils

class PhoneAuthSms : BaseActivity() {
    /**
     * Resolves to the activity itself, so dialogs, prefs and progress requests all run against
     * this screen.
     */
    private val context: Context by lazy { this }

    private lateinit var binding: SearchFormBinding                     // Binding 클래스

    /**
     * initView overwrites this default with the intent extra, which may be null; only
     * "PHONE_AUTH_RESERVATION" routes to the reservation endpoint, and null or any other value
     * goes to requestAuthSms.
     */
    private var authMode: String? = "PHONE_AUTH_USER"                   // 인증번호 연동 구분
    /**
     * Set from the message of a successful send response; onClick compares the typed code with it
     * by exact string equality.
     */
    private var authNumber: String? = null                              // 인증번호 문자
    /**
     * Becomes true only after a successful send response and is reset by any edit of the phone
     * field; it gates both the confirm button colour and the confirm click.
     */
    private var authSent: Boolean = false                                 // 휴대전화 인증번호 전송 및 발송여부

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding
        binding = SearchFormBinding.inflate(layoutInflater)

        // Layout
        setContentView(binding.root)

        // Edge To Edge Display(상태바)
        enableEdgeToEdge(binding.layoutMain)

        // Init View
        initView()
    }

    // region Method
    /* 전원 SMS발송 요청 */
    private fun requestAuthSms() {
        // The phone text is inserted as it stands, e.g. "01012345678" gives "Phone=01012345678".
        val params: String =
            StringBuilder()
                .append("Phone=${binding.filterInput.text}")
                .toString()
        val url = AppUtils.getPageUrlWithParam("SendAuthSms", params)
        AppLogger.debug("urlSendAuthSms : $url")
        // 서버호출
        val reqSendAuthSms = AppUtils.createProgressDialogFor(context, loadingDialog)
        reqSendAuthSms.requestGetAsync(url)
        reqSendAuthSms.setListener(object : ApiClient.ResultListener {
            override fun onResult(statusCode: Int, result: ApiClient) {
                // Both flags are set before the dialog is shown, so the code can be confirmed as
                // soon as the response arrives.
                if (AppUtils.isSuccessResult(statusCode, result) == true) {
                    authSent = true
                    authNumber = result.message
                    // A non-blank "Count" value is shown as the remaining sends, e.g. "3" gives
                    // "(남은 횟수 3회)"; a blank value shows the plain message.
                    val remainCount = result.getJsonValue("Count")
                    if (AppUtils.isBlank(remainCount) == false) {
                        AppUtils.showConfirmDialog(context, "인증번호가 발송되었습니다. (남은 횟수 ${remainCount}회)")
                    } else {
                        AppUtils.showConfirmDialog(context, "인증번호가 발송되었습니다.")
                    }
                } else {
                    // On failure, the server's message is shown when present; otherwise the
                    // generic network error string is shown.
                    if (AppUtils.isBlank(result.message) == false) {
                        AppUtils.showConfirmDialog(context, result.message)
                    } else {
                        AppUtils.showConfirmDialog(context, getString(R.string.err_network_error))
                    }
                }
            }
        })
    }

    /* 예약 SMS발송 요청 */
    private fun requestReservationAuthSms() {
        val params: String =
            StringBuilder()
                .append("Phone=${binding.filterInput.text}")
                .toString()
        val url = AppUtils.getPageUrlWithParam("SendReservationAuthSms", params)
        AppLogger.debug("urlSendReservationAuthSms : $url")
        // 서버호출
        val reqSendReservationAuthSms = AppUtils.createProgressDialogFor(context, loadingDialog)
        reqSendReservationAuthSms.requestGetAsync(url)
        reqSendReservationAuthSms.setListener(object : ApiClient.ResultListener {
            override fun onResult(statusCode: Int, result: ApiClient) {
                if (AppUtils.isSuccessResult(statusCode, result) == true) {
                    authSent = true
                    // Same contract as the other send path: the response message becomes the code
                    // expected in onClick.
                    authNumber = result.message
                    AppUtils.showConfirmDialog(context, "입력하신 휴대전화 번호로 인증 번호를 발송하였습니다.")
                } else {
                    if (AppUtils.isBlank(result.message) == false) {
                        AppUtils.showConfirmDialog(context, result.message)
                    } else {
                        AppUtils.showConfirmDialog(context, getString(R.string.err_network_error))
                    }
                }
            }
        })
    }

    /* 전화번호 수정 요청 */
    private fun updateUserPhone() {
        // Sends the typed number and the stored user id together, e.g.
        // "PhoneNo=01012345678&UserId=abc".
        val params: String =
            StringBuilder()
                .append("PhoneNo=${binding.filterInput.text}")
                .append("&UserId=${AppPrefs.getUserId(context)}")
                .toString()
        val url = AppUtils.getPageUrlWithParam("SetUserPhoneNo", params)
        AppLogger.debug("urlSetUserPhoneNo : $url")
        // 서버호출
        val reqSetUserPhoneNo = AppUtils.createProgressDialogFor(context, loadingDialog)
        reqSetUserPhoneNo.requestGetAsync(url)
        reqSetUserPhoneNo.setListener(object : ApiClient.ResultListener {
            override fun onResult(statusCode: Int, result: ApiClient) {
                val isSuccess = AppUtils.isSuccessResult(statusCode, result)
                if (isSuccess == true) {
                    // The number is saved locally and returned only after the server accepts it.
                    // Result code 2001 and the EDATA_USER_PHONE extra match the branch in onClick
                    // used when no user id is stored.
                    AppPrefs.setPhoneNumber(context, binding.filterInput.text.toString())
                    val intent = Intent()
                    intent.putExtra("EDATA_USER_PHONE", binding.filterInput.text.toString())
                    setResult(2001, intent)
                    finish()
                } else {
                    AppUtils.showConfirmDialog(context, if (AppUtils.isBlank(result.message)) getString(R.string.err_network_error) else result.message)
                }
            }
        })
    }
    // endregion

    // region Init
    /* Inits */
    private fun initView() {
        // ActionBar(NavigationBar)
        attachNavigationBar(binding.layoutMain)
        // Tooltbar Title
        setToolbarTitle("휴대폰 인증")
        // Tooltbar Icon Item
        addImageItem(2, R.drawable.close, getString(R.string.content_description_action_bar_close), TitleBar.Side.LEFT)

        // 연동구분
        authMode = intent.getStringExtra("EDATA_PHONE_AUTH_MODE")
        // 일반 SMS발송
        binding.titleView.setOnClickListener(this)
        // 전화번호 인증
        binding.subtitleView.setOnClickListener(this)
        // 전화번호 변경
        binding.filterInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Any change to the number invalidates a code sent earlier, so a code sent to one
            // number cannot confirm another.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                authSent = false
            }
            override fun afterTextChanged(s: Editable) {}
        })
        // 인증번호 변경
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.subtitleView.run {
                    // The button turns red only when at least 4 characters are typed and a code
                    // has been sent, e.g. "123" stays gray. The colour is visual only, because
                    // onClick repeats the checks.
                    val length = s.length
                    if ((length >= 4) && (authSent == true)) {       // 인증번호 입력 및 인증번호전송 완료시 활성화
                        setBackgroundResource(R.drawable.btn_red) }
                    else {
                        setBackgroundResource(R.drawable.btn_gray)
                    }
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }
    // endregion

    // region View Event
    override fun onClick(v: View) {
        if (v.id == R.id.titleView) {
            // 휴대폰 유효성 검사
            if (AppUtils.isValidPhone(binding.filterInput.text.toString()) == false) {
                AppUtils.showConfirmDialog(context, "휴대전화 번호를 정확히 입력해 주세요.")
                return
            }

            if (authMode == "PHONE_AUTH_RESERVATION") {
                // 예약 SMS발송 요청
                requestReservationAuthSms()
            } else {
                // 전원 SMS발송 요청
                requestAuthSms()
            }

            // The label changes to "재전송" and focus moves to the code field as soon as the request
            // starts, whatever the response turns out to be.
            binding.titleView.text = "재전송"
            binding.searchInput.requestFocus()
        } else if (v.id == R.id.subtitleView) {
            // The checks run in order: a code was sent, a code was typed, and the typed code
            // equals authNumber. Each failure shows its own dialog and returns.
            if (authSent == false) {
                AppUtils.showConfirmDialog(context, "휴대전화 인증을 진행해 주세요.")
                return
            }
            if (AppUtils.isBlank(binding.searchInput.text.toString())) {
                AppUtils.showConfirmDialog(context, "인증번호를 입력해 주세요.")
                return
            }

            if (binding.searchInput.text.toString() != authNumber) {
                AppUtils.showConfirmDialog(context, "인증번호가 일치하지 않습니다.")
                return
            }

            // With a stored user id, finishing waits for the server update in updateUserPhone.
            // Without one, the typed number is returned directly.
            if (AppUtils.isBlank(AppPrefs.getUserId(context)) == false) {
                updateUserPhone()
            } else {
                val intent = Intent()
                intent.putExtra("EDATA_USER_PHONE", binding.filterInput.text.toString())
                setResult(2001, intent)
                finish()
            }
        }
    }
    // endregion

    companion object
}
