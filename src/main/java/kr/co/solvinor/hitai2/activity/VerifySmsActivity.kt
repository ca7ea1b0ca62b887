/*
 * Runs the phone verification step of sign-up. The user asks the server to send an SMS code, and a
 * successful reply stores the expected code in verificationCode and sets codeSent. The confirm
 * button checks the entered code against that value. Email accounts then go on to
 * MemberJoinEmailActivity with the terms flags and phone number. Other account types post their
 * social account data, save the returned profile to AppPrefs and open MainActivity. Any edit to
 * the phone field clears codeSent, so a new code must be sent before confirming.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.databinding.ActivityVerifySmsBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.ConfirmDialogFragment

class VerifySmsActivity : BaseActivity() {

    /**
     * Resolves to this activity itself; every dialog, preference and intent call here uses it as
     * the Context.
     */
    private val contextLazy = lazy { this }
    private lateinit var binding: ActivityVerifySmsBinding

    /**
     * Holds the message from the last successful send reply; it stays null until a send succeeds.
     */
    private var verificationCode: String? = null
    /**
     * Turns true only after a successful send, and any phone edit turns it false again. Both the
     * confirm check and the button colour depend on it.
     */
    private var codeSent = false
    private var socialIdentifierId: String? = ""
    private var email: String? = ""
    private var accountType: String? = ""
    private var optionYn: String? = ""
    private var locationYn: String? = ""
    private var accountMaintainYn: String? = ""

    private fun getLazyContext(): Context {
        return contextLazy.value
    }

    /**
     * Puts the raw phone text into the query and starts the GET request. A failed reply shows the
     * server message, or a generic error when the message is blank, and leaves codeSent and the
     * stored code unchanged.
     */
    private fun requestSmsCode() {
        val phone = binding.etPhone.text
        val url = AppUtils.getPageUrlWithParam("SendAuthSms", "Phone=$phone")
        AppLogger.info("urlSendAuthSms : $url")

        val client = AppUtils.createProgressDialogFor(getLazyContext(), loadingDialog)
        client.requestGetAsync(url)
        client.listener = object : ApiClient.ResultListener {
            override fun onResult(reqCode: Int, responseStr: ApiClient) {
                if (!AppUtils.isSuccessResult(reqCode, responseStr)) {
                    if (!AppUtils.isBlank(responseStr.message)) {
                        AppUtils.showConfirmDialog(getLazyContext(), responseStr.message)
                    } else {
                        AppUtils.showConfirmDialog(getLazyContext(), getString(R.string.error_unknown))
                    }
                    return
                }

                codeSent = true
                // The response message carries the code that the entered one is compared with.
                verificationCode = responseStr.message
                // When the reply has a Count, for example "3", the dialog adds the remaining
                // number of sends to the message.
                val count = responseStr.getJsonValue("Count")
                if (!AppUtils.isBlank(count)) {
                    AppUtils.showConfirmDialog(getLazyContext(), "인증번호가 발송되었습니다. (남은 횟수 $count" + "회)")
                } else {
                    AppUtils.showConfirmDialog(getLazyContext(), "인증번호가 발송되었습니다.")
                }
            }
        }
    }

    /**
     * Sends the social sign-up. It needs a non-blank identifier; without one, it shows an error
     * and sends nothing.
     */
    private fun submitSocialAccount() {
        if (AppUtils.isBlank(socialIdentifierId)) {
            AppUtils.showConfirmDialog(getLazyContext(), "사용자 정보 가져오기가 실패하였습니다. 다른 계정으로 가입해 주세요.")
            return
        }
        // Blank email becomes an empty string, so a null never appears as the text null in the
        // query.
        if (AppUtils.isBlank(email)) {
            email = ""
        }

        // Each value is put into the query as it stands, so a null field shows up as the text
        // null.
        var url = "Identifier=$socialIdentifierId"
        url += "&Email=$email"
        url += "&AccountType=$accountType"
        url += "&PhoneNo=" + binding.etPhone.text
        url += "&OptionYn=$optionYn"
        url += "&LocationYn=$locationYn"
        url += "&AccountMaintainYn=$accountMaintainYn"
        url = AppUtils.getPageUrlWithParam("SetSocialAccount", url)
        AppLogger.info("urlSetSocialAccount : $url")

        val client = AppUtils.createProgressDialogFor(getLazyContext(), loadingDialog)
        // The listener set below handles the reply.
        client.postJsonAsync(url)
        client.listener = object : ApiClient.ResultListener {
            override fun onResult(reqCode: Int, responseStr: ApiClient) {
                if (!AppUtils.isSuccessResult(reqCode, responseStr)) {
                    if (!AppUtils.isBlank(responseStr.message)) {
                        AppUtils.showConfirmDialog(getLazyContext(), responseStr.message)
                    } else {
                        AppUtils.showConfirmDialog(getLazyContext(), getString(R.string.error_unknown))
                    }
                    return
                }

                // These locals shadow the accountType and email fields, so AppPrefs receives the
                // server's values, not the ones from the intent.
                val userSeq = responseStr.getJsonValue("UserSeq")
                val userId = responseStr.getJsonValue("UserId")
                val accountType = responseStr.getJsonValue("AccountType")
                val userName = responseStr.getJsonValue("UserName")
                val profileImage = responseStr.getJsonValue("ProfileImage")
                val email = responseStr.getJsonValue("Email")
                val gender = responseStr.getJsonValue("Gender")
                val birthDay = responseStr.getJsonValue("BirthDay")
                val phoneNo = responseStr.getJsonValue("PhoneNo")
                val phoneAuthYn = responseStr.getJsonValue("PhoneAuthYn")
                val locationAgreeYn = responseStr.getJsonValue("LocationInfoAgreeYn")
                val privateAgreeYn = responseStr.getJsonValue("OptionalInfoAgreeYn")

                AppPrefs.setAccountType(getLazyContext(), accountType)
                AppPrefs.setUserSeq(getLazyContext(), userSeq)
                AppPrefs.setUserId(getLazyContext(), userId)
                AppPrefs.setNickname(getLazyContext(), userName)
                AppPrefs.setProfileImage(getLazyContext(), profileImage)
                AppPrefs.setEmailAddress(getLazyContext(), email)
                AppPrefs.setSex(getLazyContext(), gender)
                AppPrefs.setBirthday(getLazyContext(), birthDay)
                AppPrefs.setPhoneNumber(getLazyContext(), phoneNo)
                // Only the exact value "Y" gives true; any other value, including null, is stored
                // as false.
                AppPrefs.setVerifySms(getLazyContext(), phoneAuthYn == "Y")
                AppPrefs.setLocationTerms(getLazyContext(), locationAgreeYn == "Y")
                AppPrefs.setPrivateTerms(getLazyContext(), privateAgreeYn == "Y")

                AppUtils.showMessage(getLazyContext(), "회원가입이 완료되었습니다.")
                val intent = Intent(getLazyContext(), MainActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in
                // the task, which include this one. The extra tells MainActivity that it was
                // opened from sign-up.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("EDATA_MAIN_PATH", MainActivity.REQ_MAIN_FROM_MEMBERJOIN)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifySmsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Insets are applied to layoutMain before setupViews inserts the title bar into the same
        // layout.
        enableEdgeToEdge(binding.layoutMain)
        setupViews()
    }

    private fun setupViews() {
        val extras = intent

        socialIdentifierId = extras.getStringExtra("SOCIAL_IDENTIFIER_ID")
        email = extras.getStringExtra("SOCIAL_EMAIL")
        accountType = extras.getStringExtra("ACCOUNT_TYPE")
        optionYn = extras.getStringExtra("EDATA_TERMS_OPTION")
        locationYn = extras.getStringExtra("EDATA_TERMS_LOCATION")
        accountMaintainYn = extras.getStringExtra("EDATA_TERMS_ACCOUNT_MAINTAIN")

        attachNavigationBar(binding.layoutMain)
        // Id 2 makes BaseActivity.onNavigationClick finish on a tap; only email sign-up gets this
        // back button.
        if (accountType == "email")addImageItem(2, R.drawable.ic_back, getString(R.string.navigate_back), TitleBar.Side.LEFT)
        setToolbarTitle("회원가입")

        // Only kakao and google hide this section; any other account type leaves it visible.
        if (accountType == "kakao" || accountType == "google") {
            binding.layoutHideForSocial.visibility = View.GONE
        }

        binding.btnSendCode.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)

        // Email sign-up simply closes. Other types ask for confirmation: the first action does
        // nothing and the second closes the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (accountType == "email") {
                    finish()
                } else {
                    ConfirmDialogFragment(
                        "휴대전화 인증을 받으셔야\n회원가입이 가능합니다.",
                        getString(R.string.common_cancel),
                        getString(R.string.common_confirm),
                        { },
                        { finish() },
                        true
                    ).show(supportFragmentManager, "")
                }
            }
        })

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any change, even retyping the same number, invalidates the sent code.
                codeSent = false
            }
            override fun afterTextChanged(s: Editable) {}
        })

        binding.etAuthCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val textLength = s.length
                // The button turns red only with at least 4 characters after a send. For example,
                // "123" stays normal and "1234" turns red. This is visual only, because onClick
                // makes its own checks.
                if (textLength < 4 || !codeSent) {
                    binding.btnConfirm.setBackgroundResource(R.drawable.ic_btnline_sms_nor)
                } else {
                    binding.btnConfirm.setBackgroundResource(R.drawable.ic_btnline_sms_red)
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.v_m_btnCode -> {
                // The number is checked with AppUtils.isValidPhone before any request; an invalid
                // number gets a message and no request.
                if (!AppUtils.isValidPhone(binding.etPhone.text.toString())) {
                    AppUtils.showConfirmDialog(getLazyContext(), "휴대전화 번호를 정확히 입력해 주세요.")
                    return
                }
                requestSmsCode()
                // The label changes as soon as the request starts, before any reply arrives.
                binding.btnSendCode.text = "재발송"
                binding.etAuthCode.requestFocus()
            }
            R.id.v_m_btnOK -> {
                // The checks run in order: a code was sent, the field is not blank, and the
                // entered code matches.
                if (!codeSent) {
                    AppUtils.showConfirmDialog(getLazyContext(), "인증번호 발송을 눌러주세요.")
                    return
                }
                if (AppUtils.isBlank(binding.etAuthCode.text.toString())) {
                    AppUtils.showConfirmDialog(getLazyContext(), "인증번호를 입력해 주세요.")
                    return
                }
                // Exact string equality, so a null stored code never matches.
                if (binding.etAuthCode.text.toString() != verificationCode) {
                    AppUtils.showConfirmDialog(getLazyContext(), "인증번호가 일치하지 않습니다.")
                    return
                }

                // Email sign-up carries the terms flags and the verified phone forward and leaves
                // this screen on the stack; other types submit at once.
                if (accountType == "email") {
                    val intent = Intent(getLazyContext(), MemberJoinEmailActivity::class.java)
                    intent.putExtra("EDATA_TERMS_OPTION", optionYn)
                    intent.putExtra("EDATA_TERMS_LOCATION", locationYn)
                    intent.putExtra("EDATA_TERMS_ACCOUNT_MAINTAIN", accountMaintainYn)
                    intent.putExtra("EDATA_VERIFY_PHONE", binding.etPhone.text.toString())
                    startActivity(intent)
                } else {
                    submitSocialAccount()
                }
            }
            else -> {}
        }
    }
}
