/*
 * Runs a find-ID flow by phone number: the user sends an SMS code, enters it, and the app then
 * looks up which account type is registered to that number. A successful send stores the response
 * message as the expected code and sets codeVerified. The confirm button compares the typed code
 * with that stored value before calling GetUserId. Editing the phone number clears codeVerified,
 * so a new send is needed. resendRequested blocks a second send while one is pending.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.SearchBarBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils

class FindIdActivity : BaseActivity() {

    companion object {}

    private lateinit var binding: SearchBarBinding
    /**
     * True from the send tap until its response arrives, whatever the outcome.
     */
    private var resendRequested: Boolean = false
    /**
     * Holds the message of the last successful send response; the entered code must equal it
     * exactly.
     */
    private var sentAuthCode: String? = null
    /**
     * Set when a send succeeds, not when a code matches, and cleared by any edit to the phone
     * field.
     */
    private var codeVerified: Boolean = false
    private val contextLazy: Lazy<Context> = lazy { this }

    /** 액티비티 컨텍스트 */
    private val viewContext: Context
        get() = contextLazy.value

    /** 휴대전화 번호로 가입된 계정을 조회하고 결과에 따라 UI를 업데이트한다. */
    private fun requestFindId() {
        // Uses the phone field as it is at confirm time. Editing it after the send clears
        // codeVerified, so a changed number cannot pass the confirm checks without a new send.
        val param = "PhoneNo=" + binding.editText2.text.toString()
        val url = AppUtils.getPageUrlWithParam("GetUserId", param)
        AppLogger.info("urlGetUserId : ${url}")
        val api = AppUtils.createProgressDialogFor(viewContext, loadingDialog)
        api.requestGetAsync(url)
        api.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                    val accountType = apiClient.getJsonValue("AccountType")

                    // "none" and "apple" both show container1 with the no-account message; every
                    // other type shows container3.
                    if (accountType == "none" || accountType == "apple") {
                        binding.textView6.setText(getString(R.string.findpw_complete_message_none))
                        binding.container2.visibility = View.GONE
                        binding.container3.visibility = View.GONE
                        binding.container1.visibility = View.VISIBLE
                    } else {
                        // An account type other than the three handled ones leaves textView1's
                        // previous text in place, yet container3 is still shown.
                        when (apiClient.getJsonValue("AccountType")) {
                            "kakao" -> {
                                binding.textView1.setText(
                                    AppUtils.fromHtml(
                                        "<font color='#ff5b2c'>카카오톡</font>으로 가입된 계정이 있습니다."
                                    )
                                )
                            }
                            "google" -> {
                                binding.textView1.setText(
                                    AppUtils.fromHtml(
                                        "<font color='#ff5b2c'>Google</font>로 가입된 계정이 있습니다."
                                    )
                                )
                            }
                            "email" -> {
                                binding.textView1.setText(
                                    AppUtils.fromHtml(
                                        "<font color='#ff5b2c'>이메일</font>로 가입된 계정이 있습니다.<br/>" +
                                                "${apiClient.getJsonValue("UserId")}"
                                    )
                                )
                            }
                        }
                        binding.container2.visibility = View.GONE
                        binding.container3.visibility = View.VISIBLE
                        binding.container1.visibility = View.GONE
                    }
                } else if (!AppUtils.isBlank(apiClient.message)) {
                    AppUtils.showConfirmDialog(viewContext, apiClient.message)
                } else {
                    AppUtils.showConfirmDialog(viewContext, getString(R.string.common_network_error_retry))
                }
            }
        })
    }

    /** 아이디 찾기용 본인인증 SMS 발송. */
    private fun sendFindIdSms() {
        val param = "Phone=" + binding.editText2.text.toString()
        val url = AppUtils.getPageUrlWithParam("SendFindIdSms", param)
        AppLogger.info("urlSendFindIdSms : ${url}")
        val api = AppUtils.createProgressDialogFor(viewContext, loadingDialog)
        api.requestGetAsync(url)
        api.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                    // Set only on success, so a failed send leaves the confirm button refusing
                    // input.
                    codeVerified = true
                    sentAuthCode = apiClient.message
                    AppUtils.showConfirmDialog(viewContext, "입력하신 휴대전화 번호로\n인증번호를 발송하였습니다.")
                } else if (!AppUtils.isBlank(apiClient.message)) {
                    AppUtils.showConfirmDialog(viewContext, apiClient.message)
                } else {
                    AppUtils.showConfirmDialog(viewContext, getString(R.string.common_network_error_retry))
                }
                // Reset in every branch so the send button works again after any response.
                resendRequested = false
            }
        })
    }

    /** 액티비티 초기 세팅 */
    private fun initViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("아이디 찾기")
        addImageItem(2, R.drawable.btn_back, getString(R.string.common_back), TitleBar.Side.LEFT)

        // The activity is the click listener for these four views, and onClick tells them apart by
        // id.
        binding.textView7.setOnClickListener(this)
        binding.textView8.setOnClickListener(this)
        binding.textView4.setOnClickListener(this)
        binding.textView5.setOnClickListener(this)

        /** 휴대폰 번호 */
        binding.editText2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged( s: CharSequence,start: Int,count: Int,after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any change to the number, even one character, requires a new send before
                // confirmation.
                codeVerified = false
            }

            override fun afterTextChanged(s: Editable) {}

        })

        /** 인증 번호 */
        binding.editText1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged( s: CharSequence,start: Int,count: Int,after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val codeLen = s.length
                // With a code sent, typing "123" keeps the group1444 background and "1234"
                // switches it to group1550. Without a sent code it stays group1444 at any length.
                if (codeLen >= 4 && codeVerified == true) {
                    binding.textView8.setBackgroundResource(R.drawable.common_group1550_bg)
                } else  {
                    binding.textView8.setBackgroundResource(R.drawable.common_group1444_bg)
                }

            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

    /** 버튼 클릭 처리 */
    override fun onClick(v: View) {
        when(v.id) {
            binding.textView4.id -> {
                // Finishes with result code 10, which is distinct from the RESULT_NOTMEMBER used
                // by textView5.
                setResult(10)
                finish()
            }
            binding.textView5.id -> {
                setResult(LoginActivity.RESULT_NOTMEMBER)
                finish()
            }
            binding.textView7.id -> {
                // An invalid number stops here, before any SMS request or label change.
                if (true != AppUtils.isValidPhone(binding.editText2.text.toString())) {
                    AppUtils.showConfirmDialog(viewContext, "휴대전화 번호를 정확히 입력해 주세요.")
                    return
                }
                if (!resendRequested) {
                    resendRequested = true
                    sendFindIdSms()
                }

                // The label changes to the resend text even when the send was skipped because one
                // was still pending.
                binding.textView7.setText(getString(R.string.findpw_resend_button, "재발송"))
                binding.editText1.requestFocus()
            }
            binding.textView8.id -> {
                // The checks run in this order: a code was sent, the field is not blank, and it
                // equals the stored code. Only then is the ID requested.
                if (!codeVerified) {
                    AppUtils.showConfirmDialog(viewContext, "인증번호 발송을 눌러주세요.")
                    return
                }                    // 인증번호 확인
                if (AppUtils.isBlank(binding.editText1.text.toString())) {
                    AppUtils.showConfirmDialog(viewContext, "인증번호를 입력해 주세요.")
                    return
                }                    // SMS 인증번호 비교
                if (binding.editText1.text.toString() != sentAuthCode) {
                    AppUtils.showConfirmDialog(viewContext, "인증번호가 일치하지 않습니다.")
                    return
                }                   // 아이디 요청
                requestFindId()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews, which attaches listeners to its views.
        binding = SearchBarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        initViews()
    }
}
