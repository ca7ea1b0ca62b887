/*
 * Runs the email-and-password login screen. A shared text watcher on both fields sets emailValid
 * and swaps the login button background. A login click with emailValid set sends a GET request
 * and, on success, stores the returned profile fields in UserPrefs and finishes with result 28.
 * Find-id is started through activityResultLauncher, so its result reaches handleResult, and that
 * method can close this screen or pass LoginActivity.RESULT_NOTMEMBER on to the caller.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.ActivityLoginEmailBinding
import kr.co.solvinor.hitai2.R
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import app.util.AppPrefs as UserPrefs
import app.ui.TitleBar

class LoginEmailActivity : BaseActivity() {
    /**
     * Starts true to match the masked password field, and is flipped only by the visibility button
     * in onClick.
     */
    private var passwordHidden: Boolean = true
    private val contextLazy : Context by lazy { this@LoginEmailActivity }
    /**
     * Set only by the text watcher and read by the login click, which does nothing while it is
     * false.
     */
    private var emailValid: Boolean = false
    /**
     * Assigned in onCreate before setupViews runs, so any view access before that throws.
     */
    private lateinit var binding : ActivityLoginEmailBinding

    /** 일반(아이디/비밀번호) 로그인 */
    private fun requestEmailLogin() {
        // The password goes through AppUtils.urlEncode, so characters such as & or = cannot split
        // the query into extra parameters.
        var urlParam : String = "EmailId=" + binding.editEmail.text
        urlParam += "&Password=" + AppUtils.urlEncode(binding.editPassword.text.toString())
        val url: String = AppUtils.getPageUrlWithParam("GetEmailLogin", urlParam)
        // The log keeps only the part before "&Password=", so the password never reaches the debug
        // log.
        AppLogger.debug("urlGetEmailLogin : ${url.substringBefore("&Password=")}")

        // The client is bound to the inherited loadingDialog, so the progress dialog appears while
        // the request runs.
        val apiClient : ApiClient = AppUtils.createProgressDialogFor(contextLazy!!, loadingDialog)
        apiClient.requestGetAsync(url);
        apiClient.setListener(object : ApiClient.ResultListener{
            override fun onResult(returnCode: Int, apiClient: ApiClient) {
                // On success every profile field is read from the JSON response and written into
                // UserPrefs before the screen closes.
                if (AppUtils.isSuccessResult(returnCode, apiClient)) {
                    val userSeq = apiClient!!.getJsonValue("UserSeq")
                    val userId = apiClient!!.getJsonValue("UserId")
                    val userName = apiClient!!.getJsonValue("UserName")
                    val profileImage = apiClient!!.getJsonValue("ProfileImage")
                    val email = apiClient!!.getJsonValue("Email")
                    val gender = apiClient!!.getJsonValue("Gender")
                    val birthDay = apiClient!!.getJsonValue("BirthDay")
                    val phoneNo = apiClient!!.getJsonValue("PhoneNo")
                    val phoneAuthYn : String? = apiClient!!.getJsonValue("PhoneAuthYn")
                    val locationInfoAgreeYn : String? = apiClient!!.getJsonValue("LocationInfoAgreeYn")
                    val optionalInfoAgreeYn : String? = apiClient!!.getJsonValue("OptionalInfoAgreeYn")

                    UserPrefs.setAccountType(contextLazy!!, "email")
                    UserPrefs.setUserSeq(contextLazy!!, userSeq)
                    UserPrefs.setUserId(contextLazy!!, userId)
                    UserPrefs.setNickname(contextLazy!!, userName)
                    UserPrefs.setProfileImage(contextLazy!!, profileImage)
                    UserPrefs.setEmailAddress(contextLazy!!, email)
                    UserPrefs.setSex(contextLazy!!, gender)
                    UserPrefs.setBirthday(contextLazy!!, birthDay)
                    UserPrefs.setPhoneNumber(contextLazy!!, phoneNo)
                    // Only the exact string "Y" becomes true, so "N", any other value or a null
                    // field is stored as false.
                    UserPrefs.setVerifySms(contextLazy!!, phoneAuthYn.equals("Y"))
                    UserPrefs.setLocationTerms(contextLazy!!, locationInfoAgreeYn.equals("Y"))
                    UserPrefs.setPrivateTerms(contextLazy!!, optionalInfoAgreeYn.equals("Y"))
                    AppUtils.showToast(contextLazy!!, "로그인 되었습니다.")
                    setResult(28)
                    finish()
                } else {
                    // A non-blank server message is shown as is, and otherwise the generic
                    // retry-later string is shown.
                    if (!AppUtils.isBlank(apiClient!!.getMessage())) {
                        AppUtils.showConfirmDialog(contextLazy!!, apiClient!!.getMessage())
                    } else {
                        AppUtils.showConfirmDialog(contextLazy!!, getString(R.string.common_server_error_with_retry_later))
                    }
                }
            }
        })
    }

    /**
     * Result 10 closes this screen, and RESULT_NOTMEMBER is handed up to this activity's own
     * caller. Any other code leaves the login screen open.
     */
    private fun handleResult(result: ActivityResult) {
        when (result.resultCode) {
            10 -> finish()

            LoginActivity.RESULT_NOTMEMBER -> {
                setResult(LoginActivity.RESULT_NOTMEMBER)
                finish()
            }
        }
    }

    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("로그인")
        // Adds a close image with item id 2 on the left side of the title bar.
        this.addImageItem(2, R.drawable.btn_x, getString(R.string.common_close), TitleBar.Side.LEFT)
        // All four buttons route to this activity's onClick, which tells them apart by view id.
        binding!!.btnPasswordVisible.setOnClickListener(this)
        binding!!.btnLogin.setOnClickListener(this)
        binding!!.btnFindId.setOnClickListener(this)
        binding!!.btnFindPassword.setOnClickListener(this)

        val textWatcher : TextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Both field lengths are checked again on every edit. An email of 5 characters with an
            // 8-character password enables login, while a 7-character password turns it off again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.editEmail.text.length >= 5 && binding.editPassword.text.length >= 8) {
                    emailValid = true
                    binding.btnLogin.setBackgroundResource(R.drawable.btn_10)
                } else {
                    emailValid = false
                    binding.btnLogin.setBackgroundResource(R.drawable.btn_17)
                }
            }
        }

        // The same watcher is attached to both fields, so editing either one runs the check.
        binding.editEmail.addTextChangedListener(textWatcher)
        binding.editPassword.addTextChangedListener(textWatcher)
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_password_visible) {
            // 145: visible password text, 129: masked password text
            if (passwordHidden) {
                passwordHidden = false
                binding.btnPasswordVisible.setImageResource(R.drawable.btn_171)
                // After the input type changes, the cursor is moved to the end of the text.
                binding.editPassword.inputType = 145
                binding.editPassword.setSelection(binding.editPassword.text.length)
            } else {
                passwordHidden = true
                binding.btnPasswordVisible.setImageResource(R.drawable.btn_170)
                binding.editPassword.inputType = 129
                binding.editPassword.setSelection(binding.editPassword.text.length)
            }
        } else if (id == R.id.btn_login) {
            if (emailValid) {
                requestEmailLogin()
            }
        } else if (id == R.id.btn_find_id) {
            // Find-id uses the result launcher, so handleResult receives its outcome.
            // Find-password is started plainly, and any result it sets is not seen here.
            activityResultLauncher.launch(Intent(contextLazy, FindIdActivity::class.java))
        } else if (id == R.id.btn_find_password) {
            startActivity(Intent(contextLazy, FindPasswordActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)

        // Registered in onCreate, because activity result launchers must be registered before the
        // activity reaches STARTED.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {result: ActivityResult ->
            handleResult(result)
        }

        setupViews()
    }}
