/*
 * Lets a user sign in or start registration with Kakao, Google or email, and ends with result code
 * 28 once an account is logged in. The Google path runs from the sign-in intent through
 * mGoogleActivityResultLauncher, then firebaseSignIn, then loginWithSocial using the Firebase uid.
 * The Kakao path runs through kakaoLoginCallback, handleKakaoLoginResult and requestKakaoUserInfo
 * into loginWithSocial using the Kakao user id. loginWithSocial asks the server whether the
 * identifier is registered. If it is, it stores the profile in AppPrefs; if not, it opens
 * TermsActivity. Both launchers are registered in onCreate, and a 28 returned from the terms flow
 * is passed on the same way.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.ActivityMemberJoinBinding
import app.util.AppLogger
import app.util.AppPrefs
import app.util.ApiClient
import app.util.AppUtils
import com.google.firebase.Firebase
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.auth
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.AccessTokenInfo
import com.kakao.sdk.user.model.User
import kr.co.solvinor.hitai2.R

class MemberJoinActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before setupListeners reads any of its buttons.
     */
    private lateinit var binding: ActivityMemberJoinBinding
    /**
     * Rebuilt on every Google attempt and stays null until the first one.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Set in startGoogleSignIn and set again in firebaseSignIn, so it is always initialised before
     * signInWithCredential is called.
     */
    private lateinit var mAuth: FirebaseAuth

    /* 액티비티 시작 결과를 가져오기 위한 런쳐 */
    private lateinit var mGoogleActivityResultLauncher: ActivityResultLauncher<Intent>// 구글 로그인 인증 요청

    /**
     * Resolves to the activity itself, so every callback shows its dialogs, toasts and preference
     * writes against this activity.
     */
    private val activityContext: Context by lazy { this }

    /**
     * All callbacks call this instead of using this directly, because inside the anonymous
     * listener this would refer to the listener.
     */
    private fun currentContext(): Context {
        return activityContext
    }

    /**
     * Builds the query from identifier and accountType only. For example, identifier "123" and
     * type "kakao" give "Identifier=123&AccountType=kakao". The email is never sent here; it is
     * only passed on to TermsActivity.
     */
    private fun loginWithSocial(identifier: String?, email: String?, accountType: String) {
        try {
            var params = "Identifier=" + identifier
            params += "&AccountType=" + accountType
            val urlGetSocialLogin = AppUtils.getPageUrlWithParam("GetSocialLogin", params)
            AppLogger.info("urlGetSocialLogin : " + urlGetSocialLogin)

            // The client is bound to loadingDialog so the progress dialog tracks the request.
            val apiClient = AppUtils.createProgressDialogFor(currentContext(), loadingDialog)
            apiClient.requestGetAsync(urlGetSocialLogin)

            // The result is handled only through this listener; both success and error branches
            // end in a user-visible outcome.
            apiClient.setListener(object : ApiClient.ResultListener {
                override fun onResult(resultCode: Int, obj: ApiClient) {
                    if (AppUtils.isSuccessResult(resultCode, obj)) {
                        // Every field is read before the membership check, but only the registered
                        // branch uses them.
                        val userSeq = obj.getJsonValue("UserSeq")
                        val userId = obj.getJsonValue("UserId")
                        val userName = obj.getJsonValue("UserName")
                        val profileImg = obj.getJsonValue("ProfileImage")
                        val emailAddress = obj.getJsonValue("Email")
                        val gender = obj.getJsonValue("Gender")
                        val birthday = obj.getJsonValue("BirthDay")
                        val phoneNo = obj.getJsonValue("PhoneNo")
                        val verifySms = obj.getJsonValue("PhoneAuthYn")
                        val locationInfoAgreeYn = obj.getJsonValue("LocationInfoAgreeYn")
                        val privacyInfoAgreeYn = obj.getJsonValue("OptionalInfoAgreeYn")

                        // 가입된 회원이면 계정 정보를 저장하고 로그인 처리
                        if (!AppUtils.isBlank(userId)) {
                            // A registered member is recognised by a non-blank UserId. The account
                            // type chosen on this screen is stored, not one returned by the
                            // server.
                            AppPrefs.setAccountType(currentContext(), accountType)
                            AppPrefs.setUserSeq(currentContext(), userSeq)

                            AppPrefs.setUserId(currentContext(), userId)
                            AppPrefs.setNickname(currentContext(), userName)
                            AppPrefs.setProfileImage(currentContext(), profileImg)
                            AppPrefs.setEmailAddress(currentContext(), emailAddress)
                            AppPrefs.setSex(currentContext(), gender)
                            AppPrefs.setBirthday(currentContext(), birthday)
                            AppPrefs.setPhoneNumber(currentContext(), phoneNo)
                            // Flags count as true only for exactly "Y"; "N", a blank value or any
                            // other text becomes false.
                            AppPrefs.setVerifySms(currentContext(), verifySms == "Y")

                            AppPrefs.setLocationTerms(currentContext(), locationInfoAgreeYn == "Y")
                            AppPrefs.setPrivateTerms(currentContext(), privacyInfoAgreeYn == "Y")

                            AppUtils.showToast(currentContext(), "로그인 되었습니다.")

                            // Code 28 is the value onCreate's launcher passes upward, so a caller
                            // receives the same signal whether login happened here or in the terms
                            // flow.
                            setResult(28)
                            finish()
                        } else {
                            // 미가입이면 약관 동의 화면으로 이동
                            val intent = Intent(currentContext(), TermsActivity::class.java)
                            // Mode 101 is also used by the email button, and the identifier and
                            // account type let the terms flow finish a social registration.
                            intent.putExtra("EDATA_TERMS_MODE", 101)
                            intent.putExtra("SOCIAL_IDENTIFIER_ID", identifier)
                            intent.putExtra("SOCIAL_EMAIL", email)
                            intent.putExtra("ACCOUNT_TYPE", accountType)
                            // Its callback is registered in onCreate and closes this screen only
                            // when the terms flow returns 28.
                            activityResultLauncher.launch(intent)
                        }
                    } else {
                        // A message from the server takes priority; otherwise a generic
                        // network-instability string is shown.
                        if (!AppUtils.isBlank(obj.message)) {
                            AppUtils.showConfirmDialog(currentContext(), obj.message)
                        } else {
                            AppUtils.showConfirmDialog(currentContext(), getString(R.string.err_network_unstable))
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // Covers failures while building the URL or starting the request.
            e.printStackTrace()
            AppUtils.showConfirmDialog(currentContext(), "로그인 실패\n다시 시도해 주세요.")
        }
    }

    /*
    *
    * GOOGLE 회원가입
    *
    */
    private fun startGoogleSignIn() {
        // Shown before the intent is launched and dismissed in the launcher callback once the
        // result comes back.
        loadingDialog?.show()

        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        // 구글 로그인 클라이언트 생성
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        // Firebase 인증 모듈의 싱글톤 객체를 공유해서 온다.
        mAuth = Firebase.auth
        // signInIntent is null only when the client is null, and in that case nothing is launched.
        val signInIntent = googleSignInClient?.signInIntent
        if (signInIntent != null) {
            mGoogleActivityResultLauncher.launch(signInIntent)
        }
    }

    /*
    * 구글 로그인 인증을 해주는 런쳐 생성 함수
    * */
    private fun setActivityResultLauncher() {
        // Registration happens from onCreate through setupListeners, because launchers must be
        // registered before the activity is started.
        mGoogleActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (loadingDialog!!.isShowing) {
                // Dismissed first so the dialog closes whether sign-in succeeds or fails.
                loadingDialog?.dismiss()
            }

            // A cancelled or failed sign-in shows up as the ApiException thrown by getResult
            // below, which is only logged.
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)

            try {
                // 구글 로그인 성공
                val account = task.getResult(ApiException::class.java)
                AppLogger.info("ID :: " + account.id)
                AppLogger.info("EMAIL :: " + account.email)
                AppLogger.info("PHOTOURL :: " + account.photoUrl)
                AppLogger.info("GIVENNAME :: " + account.givenName)

                // The ID token is present because the sign-in options asked for it with
                // requestIdToken.
                firebaseSignIn(account.idToken)
            } catch (e: ApiException) {
                AppLogger.warn("signInResult:failed code=" + e.statusCode)
            }
        }
    }

    /*
    * Firebase에 idToken 전달해주는 함수
    * */
    private fun firebaseSignIn(credential: String?) {
        loadingDialog?.show()

        // Only the Google ID token is used; the access token argument is null.
        val credentials = GoogleAuthProvider.getCredential(credential, null)
        mAuth = Firebase.auth
        mAuth.signInWithCredential(credentials)
            .addOnCompleteListener(this) { task ->
                if (loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss()
                }

                // The Firebase uid, not the Google account id, becomes the server identifier for
                // account type "google".
                if (task.isSuccessful) {
                    // 구글 로그인 인증을 성공했을 때
                    AppLogger.info(
                        "사용자 정보 요청 성공" + "\n" +
                                "회원번호: " + task.result.user?.uid + "\n" +
                                "이메일: " + task.result.user?.email + "\n" +
                                "닉네임: " + task.result.user?.displayName + "\n" +
                                "프로필사진: " + task.result.user?.photoUrl
                    )

                    loginWithSocial(task.result.user?.uid, task.result.user?.email, "google")
                } else {
                    // 구글 로그인 인증 실패
                    AppLogger.error("사용자 정보 요청 실패")
                }
            }
    }

    /*
    *
    * KAKAO 회원가입
    *
    */
    private val kakaoLoginCallback: (OAuthToken?, Throwable?) -> Unit = { token: OAuthToken?, e: Throwable? ->
        handleKakaoLoginResult(token, e)
    }

    /**
     * On error, only a message containing statusCode=302 triggers a retry through the Kakao
     * account login, using the same callback, so that retry's result comes back here. Any other
     * error is only logged. A token leads on to the user-info request.
     */
    private fun handleKakaoLoginResult(token: OAuthToken?, e: Throwable?) {
        if (e != null) {
            AppLogger.error("로그인 실패 ::: " + e)
            // Matched against the exception text, not a typed error code.
            if (e.toString().contains("statusCode=302")) {
                AppLogger.error("카카오톡은 설치 되어 있지만, 계정 연결이 되어있지 않을 경우")
                // 카카오톡으로 로그인 할 수 없어 카카오계정으로 로그인할 경우 사용됨
                UserApiClient.instance.loginWithKakaoAccount(
                    currentContext(), callback = kakaoLoginCallback
                )
            }
        } else if (token != null) {
            AppLogger.info("로그인 성공")
            // The token itself is not used; identity comes from the me() call.
            requestKakaoUserInfo()
        }

        // Runs in every case, including while a retry or the user-info request is still pending.
        if (loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    private fun startKakaoLogin() {
        loadingDialog?.show()

        // Login through the app is used when it is available; otherwise the account login is used.
        // Both report to kakaoLoginCallback.
        val instance = UserApiClient.instance
        // 카카오톡 설치 여부 확인
        if (instance.isKakaoTalkLoginAvailable(currentContext())) {
            // 카카오톡으로 로그인
            instance.loginWithKakaoTalk(
                currentContext(), callback = kakaoLoginCallback
            )
        } else {
            // 카카오계정으로 로그인
            instance.loginWithKakaoAccount(
                currentContext(), callback = kakaoLoginCallback
            )
        }
    }

    /**
     * Starts two independent requests. accessTokenInfo only logs, and only the me() result drives
     * login.
     */
    private fun requestKakaoUserInfo() {
        /* 카카오톡에 로그인된 유저(나) 정보 가져오기 */
        UserApiClient.instance.apply {
            // 토큰 정보 보기
            accessTokenInfo { tokenInfo: AccessTokenInfo?, error: Throwable? ->
                if (error != null) {
                    AppLogger.error("토큰 정보 보기 실패 ::: " + error)
                } else if (tokenInfo != null) {
                    AppLogger.info(
                        "토큰 정보 보기 성공" + "\n" +
                                "회원번호: " + tokenInfo.id + "\n" +
                                "만료시간: " + tokenInfo.expiresIn + " 초"
                    )
                }
            }

            // 사용자 정보 요청
            me(callback = { user: User?, error: Throwable? ->
                if (error != null) {
                    AppLogger.error("사용자 정보 요청 실패 ::: " + error)
                } else if (user != null) {
                    AppLogger.info(
                        "사용자 정보 요청 성공" + "\n" +
                                "회원번호: " + user.id + "\n" +
                                "이메일: " + user.kakaoAccount?.email + "\n" +
                                "닉네임: " + user.kakaoAccount?.profile?.nickname + "\n" +
                                "프로필사진: " + user.kakaoAccount?.profile?.thumbnailImageUrl
                    )

                    // The numeric Kakao id is turned into text for the query; the email may be
                    // null and is only forwarded.
                    loginWithSocial(user.id.toString(), user.kakaoAccount?.email, "kakao")
                }
            })
        }
    }


    /**
     * The Google launcher is registered here, so this must run during onCreate.
     */
    private fun setupListeners() {
        /* 액티비티 결과 런쳐 생성 */
        setActivityResultLauncher()

        binding.btnKakaoLogin.setOnClickListener(this)
        binding.btnGoogleLogin.setOnClickListener(this)
        binding.btnEmailJoin.setOnClickListener(this)
    }

    /**
     * Email join skips the server lookup and opens the terms flow without a social identifier or
     * email.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnEmailJoin -> {
                val intent = Intent(currentContext(), TermsActivity::class.java)
                intent.putExtra("EDATA_TERMS_MODE", 101)
                intent.putExtra("ACCOUNT_TYPE", "email")
                activityResultLauncher.launch(intent)
            }
            R.id.btnGoogleLogin -> {
                startGoogleSignIn()
            }
            R.id.btnKakaoLogin -> {
                startKakaoLogin()
            }
        }
    }

    /**
     * The order matters: inflate the binding, register the terms launcher, then set up listeners,
     * which registers the Google launcher and uses the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMemberJoinBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        enableEdgeToEdge(binding.layoutMain)

        // 하위 화면이 28로 종료되면 이 화면도 같은 결과로 종료
        activityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == 28) {
                    // Passes on the terms flow's completion code so the caller sees the same
                    // result as a direct social login.
                    setResult(28)
                    finish()
                }
            }

        setupListeners()
    }
}
