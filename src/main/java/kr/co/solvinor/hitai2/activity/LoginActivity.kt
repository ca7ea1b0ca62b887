/*
 * Runs the login screen. Each button either opens another screen through activityResultLauncher or
 * starts a Google or Kakao sign-in. The Google path goes from the account picker to a Google ID
 * token, then to a Firebase credential sign-in. The Kakao path uses KakaoTalk or web account
 * login, then a user lookup. Both paths end in loginWithSocial with a provider identifier, an
 * email and an account type string. The server reply then either stores the user in AppPrefs and
 * finishes with result 28, or opens the terms screen for sign-up. Both result launchers are
 * registered during onCreate, and loadingDialog is shown when a flow starts and dismissed in that
 * flow's callback.
 */
package kr.co.solvinor.hitai2.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import app.databinding.ActivityLoginBinding

import kr.co.solvinor.hitai2.R

import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.auth
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.AccessTokenInfo
import com.kakao.sdk.user.model.User

class LoginActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginBinding

    /**
     * Rebuilt with the same options on every Google button press; it stays null until the first
     * press.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Assigned in startGoogleSignIn and again in firebaseSignIn, so it may only be read after one
     * of those has run.
     */
    private lateinit var mAuth: FirebaseAuth
    /**
     * Assigned in setupListeners during onCreate, because registerForActivityResult has to run
     * before the activity is started and cannot be deferred to the click handler.
     */
    private lateinit var mGoogleActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * One shared callback is passed to every Kakao login call, so the fallback
     * loginWithKakaoAccount attempt reports to the same handler as the first attempt.
     */
    private val kakaoLoginCallback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
        handleKakaoLoginResult(token, error)
    }

    /**
     * Resolves to the activity itself on first use; every dialog, toast and intent here takes its
     * context through currentContext.
     */
    private val lazyContext: Context by lazy { this }

    private fun currentContext(): Context = lazyContext

    /**
     * Precondition: identifier must be non-blank, otherwise a dialog is shown and no request is
     * made. email is not sent to the server; it is only forwarded to the terms screen.
     */
    private fun loginWithSocial(identifier: String?, email: String?, accountType: String) {
        try {
            if (AppUtils.isBlank(identifier)) {
                AppUtils.showConfirmDialog(
                    currentContext(),
                    "사용자 정보 가져오기가 실패하였습니다. 다른 계정으로 가입해 주세요."
                )
                return
            }

            // The query is built by plain interpolation, e.g. identifier 12345 with accountType
            // kakao gives Identifier=12345&AccountType=kakao.
            val url = AppUtils.getPageUrlWithParam(
                "GetSocialLogin",
                "Identifier=$identifier&AccountType=$accountType"
            )
            AppLogger.info("urlGetSocialLogin : $url")

            // The progress dialog helper wraps loadingDialog. The GET is requested here, and its
            // outcome is delivered to onResult below.
            AppUtils.createProgressDialogFor(currentContext(), loadingDialog).apply {
                requestGetAsync(url)
                setListener(object : ApiClient.ResultListener {
                    override fun onResult(resultCode: Int, response: ApiClient) {
                        // A successful reply can still carry a blank UserId, and that blank value
                        // is what separates a new user from a registered one.
                        if (AppUtils.isSuccessResult(resultCode, response)) {
                            val userSeq = response.getJsonValue("UserSeq")
                            val userId = response.getJsonValue("UserId")
                            val userName = response.getJsonValue("UserName")
                            val profileImage = response.getJsonValue("ProfileImage")
                            val emailAddress = response.getJsonValue("Email")
                            val sex = response.getJsonValue("Gender")
                            val birthday = response.getJsonValue("BirthDay")
                            val phoneNumber = response.getJsonValue("PhoneNo")
                            val verifySms = response.getJsonValue("PhoneAuthYn")
                            val locationInfoAgree = response.getJsonValue("LocationInfoAgreeYn")
                            val optionalInfoAgree = response.getJsonValue("OptionalInfoAgreeYn")

                            // Registered user: every returned field is copied into AppPrefs before
                            // the activity closes, so later screens read this account from
                            // preferences.
                            if (!AppUtils.isBlank(userId)) {
                                AppPrefs.apply {
                                    setAccountType(currentContext(), accountType)
                                    setUserSeq(currentContext(), userSeq)
                                    setUserId(currentContext(), userId)
                                    setNickname(currentContext(), userName)
                                    setProfileImage(currentContext(), profileImage)
                                    setEmailAddress(currentContext(), emailAddress)
                                    setSex(currentContext(), sex)
                                    setBirthday(currentContext(), birthday)
                                    setPhoneNumber(currentContext(), phoneNumber)
                                    // The three Yn flags become true only for exactly "Y"; "N", an
                                    // empty value or any other reply stores false.
                                    setVerifySms(currentContext(), verifySms == "Y")
                                    setLocationTerms(currentContext(), locationInfoAgree == "Y")
                                    setPrivateTerms(currentContext(), optionalInfoAgree == "Y")
                                }

                                AppUtils.showToast(currentContext(), "로그인 되었습니다.")
                                // 28 is the same code that onGoogleResult forwards, so the caller
                                // sees 28 whether login finished here or in a child screen.
                                this@LoginActivity.setResult(28)
                                this@LoginActivity.finish()
                            } else {
                                // New user: the terms screen opens in mode 101 and receives the
                                // identifier, email and account type so sign-up can reuse them.
                                // Unlike the success path, this activity stays open.
                                val intent = Intent(currentContext(), TermsActivity::class.java).apply {
                                    putExtra("EDATA_TERMS_MODE", 101)
                                    putExtra("SOCIAL_IDENTIFIER_ID", identifier)
                                    putExtra("SOCIAL_EMAIL", email)
                                    putExtra("ACCOUNT_TYPE", accountType)
                                }
                                this@LoginActivity.startActivity(intent)
                            }
                        } else {
                            // The server's own message is preferred; only a blank message falls
                            // back to the generic string resource.
                            if (!AppUtils.isBlank(response.message)) {
                                AppUtils.showConfirmDialog(currentContext(), response.message)
                            } else {
                                AppUtils.showConfirmDialog(
                                    currentContext(),
                                    getString(R.string.validation_request_error)
                                )
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // An exception thrown inside this try is printed and turned into a generic retry
            // dialog instead of propagating.
            e.printStackTrace()
            AppUtils.showConfirmDialog(currentContext(), "로그인 실패\n다시 시도해 주세요.")
        }
    }

    @Suppress("DEPRECATION")
    private fun startGoogleSignIn() {
        // Shown here and dismissed in handleGoogleSignInResult when the picker returns, whatever
        // the outcome.
        loadingDialog?.show()

        // Requesting an ID token for the web client id is what gives the returned account the
        // idToken that firebaseSignIn needs.
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions)
        mAuth = Firebase.auth
        googleSignInClient?.let {
            val signInIntent = it.signInIntent
            // The picker's result is routed to handleGoogleSignInResult by the launcher registered
            // in setupListeners.
            mGoogleActivityResultLauncher.launch(signInIntent)
        }
    }

    @Suppress("DEPRECATION")
    private fun handleGoogleSignInResult(result: ActivityResult) {
        // Dismissed first so the dialog also closes when the user cancels or the sign-in fails.
        if (loadingDialog!!.isShowing) loadingDialog?.dismiss()

        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        try {
            // getResult throws ApiException on cancel or failure. The catch only logs the status
            // code, so the user stays on this screen without a dialog.
            val googleAccount = task.getResult(ApiException::class.java)

            AppLogger.info("ID :: ${googleAccount.id}")
            AppLogger.info("EMAIL :: ${googleAccount.email}")
            AppLogger.info("PHOTOURL :: ${googleAccount.photoUrl}")
            AppLogger.info("GIVENNAME :: ${googleAccount.givenName}")

            // The ID token is passed on, not the Google account id. The identifier sent to the
            // server later is the Firebase uid.
            firebaseSignIn(googleAccount.idToken)
        } catch (e: ApiException) {
            AppLogger.warn("signInResult:failed code=${e.statusCode}")
        }
    }

    /**
     * 카카오 로그인 결과 처리
     */
    private fun handleKakaoLoginResult(token: OAuthToken?, e: Throwable?) {
        // The error is checked before the token, so a callback carrying both is treated as a
        // failure.
        if (e != null) {
            AppLogger.error("로그인 실패 ::: $e")
            // The failure is recognised by its text containing statusCode=302. In that case login
            // is retried through the Kakao account web login with the same callback, so the
            // retry's outcome comes back to this method.
            if (e.toString().contains("statusCode=302")) {
                // 카카오톡은 설치 되어 있지만, 계정 연결이 되어있지 않을 경우
                AppLogger.error("카카오톡은 설치 되어 있지만, 계정 연결이 되어있지 않을 경우")
                UserApiClient.instance.loginWithKakaoAccount(currentContext(), callback = kakaoLoginCallback)
            }
        } else if (token != null) {
            AppLogger.info("로그인 성공")
            requestKakaoUserInfo()
        }
        // Runs on every outcome, including the 302 retry and success, so the dialog is already
        // closed while the retry or the user-info requests are still pending.
        if (loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * 카카오 로그인 실행 (카카오톡 설치 여부에 따라 분기)
     */
    private fun startKakaoLogin() {
        loadingDialog?.show()
        // Uses KakaoTalk app login when it is available and browser account login otherwise; both
        // report to kakaoLoginCallback.
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(currentContext())) {
            // 카카오톡으로 로그인
            UserApiClient.instance.loginWithKakaoTalk(currentContext(), callback = kakaoLoginCallback)
        } else {
            // 웹 브라우저로 카카오 계정 로그인
            UserApiClient.instance.loginWithKakaoAccount(currentContext(), callback = kakaoLoginCallback)
        }
    }

    /**
     * 하위 화면 결과 처리
     */
    private fun onGoogleResult(result: ActivityResult) {
        // Handles results from every child screen launched through activityResultLauncher (email
        // login, find ID and join); the Google picker does not come through here.
        when (result.resultCode) {
            // RESULT_NOTMEMBER (20) replaces this screen with the join screen.
            RESULT_NOTMEMBER -> {
                // 회원가입 화면으로 이동
                startActivity(Intent(currentContext(), MemberJoinActivity::class.java))
                finish()
            }
            // 28 is passed straight up to this activity's caller, and this activity closes.
            28 -> {
                setResult(28)
                finish()
            }
            else -> {
                // 아무것도 하지 않음
            }
        }
    }

    private fun firebaseSignIn(idToken: String?) {
        loadingDialog?.show()
        // The credential is built from the Google ID token alone, with a null access token.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        mAuth = Firebase.auth
        // The listener is bound to this activity, so Firebase removes it when the activity stops.
        mAuth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task -> onFirebaseSignInComplete(task) }
    }

    private fun onFirebaseSignInComplete(task: Task<AuthResult>) {
        // Dismissed before branching, so both success and failure close the dialog opened in
        // firebaseSignIn.
        if (loadingDialog!!.isShowing) loadingDialog?.dismiss()
        if (task.isSuccessful) {
            AppLogger.info(buildString {
                append("사용자 정보 요청 성공").append("\n")
                append("회원번호: ").append(task.result.user?.uid).append("\n")
                append("이메일: ").append(task.result.user?.email).append("\n")
                append("닉네임: ").append(task.result.user?.displayName).append("\n")
                append("프로필사진: ").append(task.result.user?.photoUrl)
            })

            // The Firebase uid becomes the Identifier with account type google. A null user passes
            // a null identifier into loginWithSocial's blank check.
            val account = task.result.user
            loginWithSocial(
                account?.uid,
                account?.email,
                "google"
            )
        } else {
            AppLogger.error("사용자 정보 요청 실패")
            AppUtils.showConfirmDialog(
                currentContext(),
                "사용자 정보 가져오기가 실패하였습니다. 다른 계정으로 가입해 주세요."
            )
        }
    }

    /**
     * 카카오 사용자 정보 요청 (토큰 정보 + 사용자 정보)
     */
    private fun requestKakaoUserInfo() {
        // These are two independent asynchronous requests. The token info is only logged, and only
        // the me result can start a login, so their completion order does not matter.
        UserApiClient.instance.accessTokenInfo { token, e -> logTokenInfo(token, e) }
        UserApiClient.instance.me(callback = { user, error -> logKakaoUser(user, error) })
    }

    /**
     * 토큰 정보 로깅
     */
    private fun logTokenInfo(token: AccessTokenInfo?, e: Throwable?) {
        // Logging only; neither branch affects the login flow.
        if (e != null) {
            AppLogger.error("토큰 정보 보기 실패 ::: $e")
        } else if (token != null) {
            AppLogger.info(
                "토큰 정보 보기 성공" +
                        "\n회원번호: ${token.id}" +
                        "\n만료시간: ${token.expiresIn} 초"
            )
        }
    }

    /**
     * 카카오 사용자 정보 로깅 후 소셜 로그인 요청
     */
    private fun logKakaoUser(user: User?, e: Throwable?) {
        // On error the failure is only logged: no dialog is shown and no login request is made.
        if (e != null) {
            AppLogger.error("사용자 정보 요청 실패 ::: $e")
        } else if (user != null) {
            AppLogger.info(
                "사용자 정보 요청 성공" +
                        "\n회원번호: ${user.id}" +
                        "\n이메일: ${user.kakaoAccount?.email}" +
                        "\n닉네임: ${user.kakaoAccount?.profile?.nickname}" +
                        "\n프로필사진: ${user.kakaoAccount?.profile?.thumbnailImageUrl}"
            )
            // The numeric Kakao id is converted to a string, e.g. 12345 becomes "12345", and used
            // as the Identifier with account type kakao. The email can be null when the account
            // does not expose it.
            loginWithSocial(
                user.id.toString(),
                user.kakaoAccount?.email,
                "kakao"
            )
        }
    }

    private fun setupListeners() {
        // Registered here because setupListeners runs inside onCreate, before the activity starts,
        // as registerForActivityResult requires.
        mGoogleActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleGoogleSignInResult(result)
            }

        // Every button uses this activity as its listener, so all clicks are dispatched by view id
        // in onClick.
        binding.llBtnJoinEmail.setOnClickListener(this)
        binding.viewBtnGoogleLogin.setOnClickListener(this)
        binding.viewBtnKakaoLogin.setOnClickListener(this)
        binding.viewTextFindId.setOnClickListener(this)
        binding.viewTextJoin.setOnClickListener(this)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.llBtnJoinEmail -> {
                // Email login, find ID and join share activityResultLauncher, so their results
                // reach onGoogleResult.
                activityResultLauncher.launch(
                    Intent(currentContext(), LoginEmailActivity::class.java)
                )
            }
            R.id.viewBtnGoogleLogin -> startGoogleSignIn()
            R.id.viewBtnKakaoLogin -> startKakaoLogin()
            R.id.viewTextFindId -> {
                activityResultLauncher.launch(
                    Intent(currentContext(), FindIdActivity::class.java)
                )
            }
            R.id.viewTextJoin -> {
                activityResultLauncher.launch(
                    Intent(currentContext(), MemberJoinActivity::class.java)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the binding must exist before setContentView, enableEdgeToEdge and
        // setupListeners use it.
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge(binding.layoutMain)

        // Assigned before any listener is attached, so onClick can never reach an unassigned
        // launcher.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onGoogleResult(it) }
        setupListeners()
    }

    companion object {
        /**
         * A child screen returns this code to make this screen open MemberJoinActivity and close
         * itself.
         */
        const val RESULT_NOTMEMBER = 20
    }
}
