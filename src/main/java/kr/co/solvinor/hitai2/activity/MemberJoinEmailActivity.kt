/*
 * Runs the email sign-up screen: the user enters an email, asks the server to send a code, types
 * that code and a password twice, then submits to create the account. Consent flags and a phone
 * number are read from the launching Intent and passed unchanged into the account request. A
 * successful send stores the server's reply message in certNumber and sets isCodeSent. The join
 * step will not go ahead until both match the current input, so the send must finish before
 * joining can succeed. Any edit to the email clears isCodeSent, which forces a new send. On
 * success the returned profile is written to AppPrefs and MainActivity is opened.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import app.databinding.MemberJoinEmailBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils

/**
 * setupViews registers the activity itself as the click listener, so taps on the four wired views
 * all arrive in onClick.
 */
class MemberJoinEmailActivity : BaseActivity() {

    private lateinit var binding: MemberJoinEmailBinding
    /**
     * Set before requestSetEmailAccount and cleared only when the reply fails, so repeated taps
     * can't start a second account request while one is pending or after success.
     */
    private var isJoining: Boolean = false
    /**
     * Set in onClick before the code request and cleared in its reply callback whether the send
     * succeeded or failed.
     */
    private var isSendingEmail: Boolean = false
    /**
     * Holds the message from a successful SendEmailAuthNo reply; the join check compares the typed
     * code against it with exact string equality.
     */
    private var certNumber: String? = null
    /**
     * True only after a successful send, and reset by any edit to the email field, so a code
     * obtained for one address can't be used after the address changes.
     */
    private var isCodeSent = false
    /**
     * The activity itself, kept for dialogs, prefs and Intents built inside listener objects,
     * where this would refer to the listener.
     */
    private val contextHolder: Context = this
    /**
     * These four start empty, but setupViews replaces them with Intent extras, which are null when
     * an extra is missing; string concatenation then writes the text null into the request.
     */
    private var optionAgreeYn: String? = ""
    private var locationAgreeYn: String? = ""
    private var accountMaintainYn: String? = ""
    private var phoneNo: String? = ""
    /**
     * Both flags start true, matching password fields that begin masked.
     */
    private var isPasswordCheckHidden: Boolean = true
    private var isPasswordHidden: Boolean = true

    /**
     * 이메일 인증번호 요청
     */
    private fun requestEmailAuthNo() {
        // The email is read from the field at call time, so the code goes to whatever address is
        // typed when the send button passes validation.
        val params = "Email=" + binding.editEmailAddress.text
        val urlSendEmailAuthNo = AppUtils.getPageUrlWithParam("SendEmailAuthNo", params)
        AppLogger.info("apiUrl : " + urlSendEmailAuthNo)
        val apiClient = AppUtils.createProgressDialogFor(contextHolder, loadingDialog)
        apiClient.requestGetAsync(urlSendEmailAuthNo)
        apiClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                    // On success the reply's message is taken as the code itself, and isCodeSent
                    // unlocks the join checks.
                    isCodeSent = true
                    certNumber = apiClient.message
                    AppUtils.showConfirmDialog(contextHolder, "입력하신 이메일 주소로\n인증번호를 발송하였습니다.")
                } else {
                    // A failure shows the server's message when it has text and the generic
                    // err_default string otherwise; the account request uses the same pattern.
                    if (!AppUtils.isBlank(apiClient.message)) {
                        AppUtils.showConfirmDialog(contextHolder, apiClient.message)
                    } else {
                        AppUtils.showConfirmDialog(contextHolder, getString(R.string.err_default))
                    }
                }
                // Cleared after either branch so the user can press send again, for example to
                // resend after an error.
                isSendingEmail = false
            }
        })
    }

    /**
     * 이메일 회원가입 - 계정생성
     */
    private fun requestSetEmailAccount() {
        // The email serves as both Identifier and Email, and AccountType is fixed to email.
        var params = "Identifier=" + binding.editEmailAddress.text
        params += "&AccountType=email"
        params += "&Email=" + binding.editEmailAddress.text
        params += "&PhoneNo=" + phoneNo
        // The password is URL-encoded so characters such as & or = stay inside its own parameter;
        // for example a&b=1 becomes a%26b%3D1.
        params += "&Password=" + AppUtils.urlEncode(binding.editPassword.text.toString())
        params += "&OptionYn=" + optionAgreeYn
        params += "&LocationYn=" + locationAgreeYn
        params += "&AccountMaintainYn=" + accountMaintainYn
        val urlSetEmailAccount = AppUtils.getPageUrlWithParam("SetEmailAccount", params)

        val apiClient = AppUtils.createProgressDialog(contextHolder)
        apiClient.postJsonAsync(urlSetEmailAccount)
        apiClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                    // Each profile field in the reply is copied into AppPrefs, so the rest of the
                    // app sees the signed-up user.
                    val UserSeq = apiClient.getJsonValue("UserSeq")
                    val UserId = apiClient.getJsonValue("UserId")
                    val AccountType = apiClient.getJsonValue("AccountType")
                    val UserName = apiClient.getJsonValue("UserName")
                    val ProfileImage = apiClient.getJsonValue("ProfileImage")
                    val Email = apiClient.getJsonValue("Email")
                    val Gender = apiClient.getJsonValue("Gender")
                    val BirthDay = apiClient.getJsonValue("BirthDay")
                    val PhoneNo = apiClient.getJsonValue("PhoneNo")
                    val PhoneAuthYn = apiClient.getJsonValue("PhoneAuthYn")
                    val LocationInfoAgreeYn = apiClient.getJsonValue("LocationInfoAgreeYn")
                    val OptionalInfoAgreeYn = apiClient.getJsonValue("OptionalInfoAgreeYn")
                    AppPrefs.setAccountType(contextHolder, AccountType)
                    AppPrefs.setUserSeq(contextHolder, UserSeq)
                    AppPrefs.setUserId(contextHolder, UserId)
                    AppPrefs.setNickname(contextHolder, UserName)
                    AppPrefs.setProfileImage(contextHolder, ProfileImage)
                    AppPrefs.setEmailAddress(contextHolder, Email)
                    AppPrefs.setSex(contextHolder, Gender)
                    AppPrefs.setBirthday(contextHolder, BirthDay)
                    AppPrefs.setPhoneNumber(contextHolder, PhoneNo)
                    // Y/N flags become booleans: only the exact string Y gives true, and N, any
                    // other value or a missing field gives false.
                    AppPrefs.setVerifySms(contextHolder, (PhoneAuthYn == "Y"))
                    AppPrefs.setLocationTerms(contextHolder, (LocationInfoAgreeYn == "Y"))
                    AppPrefs.setPrivateTerms(contextHolder, (OptionalInfoAgreeYn == "Y"))
                    AppUtils.showToast(contextHolder, "회원가입이 완료되었습니다.")
                    // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing
                    // MainActivity, and the extra tells MainActivity it was reached from sign-up.
                    // isJoining stays true on this path, so the button can't create a second
                    // account.
                    val intent = Intent()
                    intent.setClass(contextHolder, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("EDATA_MAIN_PATH", MainActivity.REQ_MAIN_FROM_MEMBERJOIN)
                    startActivity(intent)
                } else {
                    // Only a failure clears the guard, so the user can correct the input and
                    // submit again.
                    isJoining = false
                    if (!AppUtils.isBlank(apiClient.message)) {
                        AppUtils.showConfirmDialog(contextHolder, apiClient.message)
                    } else {
                        AppUtils.showConfirmDialog(contextHolder, getString(R.string.err_default))
                    }
                }
            }
        })
    }

    private fun setupViews() {

        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("회원가입")
        addImageItem(2, R.drawable.nav_back, getString(R.string.acc_back), TitleBar.Side.LEFT)

        // Read once from the launching Intent; these values are not shown or editable on this
        // screen.
        optionAgreeYn = intent.getStringExtra("EDATA_TERMS_OPTION")
        locationAgreeYn = intent.getStringExtra("EDATA_TERMS_LOCATION")
        accountMaintainYn = intent.getStringExtra("EDATA_TERMS_ACCOUNT_MAINTAIN")
        phoneNo = intent.getStringExtra("EDATA_VERIFY_PHONE")

        binding.textSendSms.setOnClickListener(this)
        binding.buttonPasswordCheckToggle.setOnClickListener(this)
        binding.buttonPasswordToggle.setOnClickListener(this)
        binding.buttonJoin.setOnClickListener(this)

        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Any edit to the email hides its error and invalidates a code that was already sent.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.textEmailError.visibility = View.GONE
                isCodeSent = false
            }

            override fun afterTextChanged(s: Editable) {
            }
        }
        binding.editEmailAddress.addTextChangedListener(textWatcher)

        val textWatcher2: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // One watcher serves all three fields, so it rereads every field instead of using s.
            // The enabled look needs a code of at least 5 characters, a password of at least 8 and
            // an identical confirmation. For example, code 12345 with abcd1234 typed twice turns
            // the button on, and abcd123 turns it off. Only the background changes; taps are still
            // accepted and checked in onClick.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val p1 = binding.editPassword.text.toString()
                val p2 = binding.editPasswordCheck.text.toString()
                val cert = binding.editCertNumber.text!!
                if (cert.length >= 5 && p1.length >= 8 && p1 == p2) {
                    binding.buttonJoin.setBackgroundResource(R.drawable.btn_basic_on)
                } else {
                    binding.buttonJoin.setBackgroundResource(R.drawable.btn_basic_off)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        }
        binding.editCertNumber.addTextChangedListener(textWatcher2)
        binding.editPassword.addTextChangedListener(textWatcher2)
        binding.editPasswordCheck.addTextChangedListener(textWatcher2)

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.textSendSms -> {
                if (AppUtils.isBlank(binding.editEmailAddress.text.toString())) {
                    binding.textEmailError.text = getString(R.string.lbl_email_enter)
                    binding.textEmailError.visibility = View.VISIBLE
                    AppUtils.scrollToView(binding.editEmailAddress)
                } else if (!AppUtils.isValidEmail(binding.editEmailAddress.text.toString())) {
                    binding.textEmailError.text = getString(R.string.lbl_email_wrong)
                    binding.textEmailError.visibility = View.VISIBLE
                    AppUtils.scrollToView(binding.editEmailAddress)
                } else {
                    binding.textEmailError.visibility = View.GONE
                    // A second tap while a send is in flight skips the request but still updates
                    // the label and focus.
                    if (!isSendingEmail) {
                        isSendingEmail = true
                        requestEmailAuthNo()
                    }
                    // Once the address validates, the label is formatted from R.string.err_prefix
                    // with the resend text, even when no new request was made.
                    binding.textSendSms.text = getString(R.string.err_prefix, "재발송")
                    binding.editCertNumber.requestFocus()
                }
            }

            R.id.buttonPasswordToggle -> {
                if (isPasswordHidden) {
                    isPasswordHidden = false
                    binding.buttonPasswordToggle.setImageResource(R.drawable.visibility_on)
                    // Changing the input type moves the cursor, so it is put back at the end of
                    // the text.
                    binding.editPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL)
                    binding.editPassword.setSelection(binding.editPassword.length())
                } else {
                    isPasswordHidden = true
                    binding.buttonPasswordToggle.setImageResource(R.drawable.visibility_off)
                    binding.editPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL)
                    binding.editPassword.setSelection(binding.editPassword.length())
                }
            }

            // The same toggle for the confirmation field, with its own flag and icon.
            R.id.buttonPasswordCheckToggle -> {
                if (isPasswordCheckHidden) {
                    isPasswordCheckHidden = false
                    binding.buttonPasswordCheckToggle.setImageResource(R.drawable.visibility_on)
                    binding.editPasswordCheck.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL)
                    binding.editPasswordCheck.setSelection(binding.editPasswordCheck.length())
                } else {
                    isPasswordCheckHidden = true
                    binding.buttonPasswordCheckToggle.setImageResource(R.drawable.visibility_off)
                    binding.editPasswordCheck.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL)
                    binding.editPasswordCheck.setSelection(binding.editPasswordCheck.length())
                }
            }

            // The checks run in a fixed order: email, code sent, code entered, code match,
            // password entered, password rule, confirmation entered, confirmation equal. Each
            // stops at the first failure, showing one error and scrolling to its field. All three
            // error labels are hidden first, so stale messages disappear.
            R.id.buttonJoin -> {
                binding.textEmailError.visibility = View.GONE
                binding.textPasswordError.visibility = View.GONE
                binding.textPasswordCheckError.visibility = View.GONE
                if (AppUtils.isBlank(binding.editEmailAddress.text.toString())) {
                    binding.textEmailError.text = getString(R.string.lbl_email_enter)
                    binding.textEmailError.visibility = View.VISIBLE
                    AppUtils.scrollToView(binding.editEmailAddress)
                    return
                }
                // The email format is not checked again here; isCodeSent is true only after a send
                // that required a valid address, and it is reset by any later edit.
                if (!isCodeSent) {
                    binding.textEmailError.text = getString(R.string.err_prefix, "인증번호 발송을 눌러주세요.")
                    binding.textEmailError.visibility = View.VISIBLE
                    AppUtils.scrollToView(binding.textSendSms)
                    return
                }
                if (AppUtils.isBlank(binding.editCertNumber.text.toString())) {
                    binding.textEmailError.text = getString(R.string.err_prefix, "인증번호를 입력해 주세요.")
                    binding.textEmailError.visibility = View.VISIBLE
                    AppUtils.scrollToView(binding.editCertNumber)
                    return
                }
                // Exact match against certNumber; the case where certNumber is still null never
                // gets this far because the isCodeSent check returns first.
                if (binding.editCertNumber.text.toString() != certNumber) {
                    binding.textEmailError.text = getString(R.string.err_prefix, "인증번호가 맞지 않습니다. 다시 확인해 주세요.")
                    binding.textEmailError.visibility = View.VISIBLE
                    AppUtils.scrollToView(binding.editCertNumber)
                    return
                }
                if (AppUtils.isBlank(binding.editPassword.text.toString())) {
                    binding.textPasswordError.text = getString(R.string.lbl_password_enter)
                    binding.textPasswordError.visibility = View.VISIBLE
                    AppUtils.scrollToView(binding.layoutPassword)
                    return
                }
                if (!AppUtils.isValidPassword(binding.editPassword.text.toString())) {
                    binding.textPasswordError.text = getString(R.string.lbl_password_restrict)
                    binding.textPasswordError.visibility = View.VISIBLE
                    AppUtils.scrollToView(binding.layoutPassword)
                    return
                }
                if (AppUtils.isBlank(binding.editPasswordCheck.text.toString())) {
                    binding.textPasswordCheckError.text = getString(R.string.lbl_password_enter_again)
                    binding.textPasswordCheckError.visibility = View.VISIBLE
                    AppUtils.scrollToView(binding.layoutPasswordCheck)
                    return
                }
                val p1 = binding.editPassword.text.toString()
                val p2 = binding.editPasswordCheck.text.toString()
                if (p1 != p2) {
                    binding.textPasswordCheckError.text = getString(R.string.lbl_password_unmatch)
                    binding.textPasswordCheckError.visibility = View.VISIBLE
                    AppUtils.scrollToView(binding.layoutPasswordCheck)
                    return
                }
                // The guard blocks a second request while one is pending.
                if (!isJoining) {
                    isJoining = true
                    requestSetEmailAccount()
                }
            }
        }
    }

    /**
     * The binding must be inflated before setupViews, which reads the Intent extras and wires
     * listeners on the binding's views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MemberJoinEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        setupViews()
    }
}
