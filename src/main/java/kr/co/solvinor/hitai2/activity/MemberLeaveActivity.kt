/*
 * Runs the account-withdrawal screen: it loads the user's point, coupon and stamp counts and a
 * server-supplied list of leave reasons, and builds one radio button per reason. reasonCodes and
 * reasonNames are parallel lists filled from that response, and the radio ids map back to them by
 * subtracting 1004. Pressing the leave button first requires the consent checkbox and a selected
 * reason. It then unlinks the Kakao or Google account, or goes straight on for email accounts, and
 * posts the withdrawal. On success it clears the stored user preferences and restarts
 * MainActivity.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import app.databinding.MemberLeaveBinding
import app.ui.TitleBar
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.ConfirmDialogFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.kakao.sdk.user.UserApiClient
import kr.co.solvinor.hitai2.R

class MemberLeaveActivity : BaseActivity() {

    // 뷰 바인딩 변수
    private lateinit var binding: MemberLeaveBinding

    // Context 변수
    private val context by lazy { this }

    // 탈퇴 사유 코드
    private val reasonCodes = ArrayList<String>()

    // 탈퇴 사유 명칭
    private val reasonNames = ArrayList<String>()

    // 라디오버튼 일련번호
    private var selectedRadioId = 0

    //=================================================================
    // 0 헬퍼
    //=================================================================

    // [helper][context] context 반환
    private fun getContext(): Context = context


    //=================================================================
    // 1 서비스 호출
    //=================================================================

    // 탈퇴 사유 서비스 요청(async)
    private fun requestReasonCodes() {
        // Fetches the reason list asynchronously; the buttons only exist once the listener below
        // has run, so selectedRadioId stays 0 until then.
        val urlGetMembershipOutReasonCode = AppUtils.getPageUrl("GetMembershipOutReasonCode")
        AppLogger.info("urlGetMembershipOutReasonCode : $urlGetMembershipOutReasonCode")
        val apiResponse = AppUtils.createProgressDialog(getContext())
        apiResponse.requestGetAsync(urlGetMembershipOutReasonCode)
        apiResponse.setListener { rc, response ->
            if(AppUtils.isSuccessResult(rc, response)) {
                // Each record adds its code and name at the same position in both lists, so index
                // i in reasonNames always describes reasonCodes[i].
                val count = response.getDataCount()
                for(i in 0 until count) {
                    reasonCodes.add(response.getValue(i, "Code"))
                    reasonNames.add(response.getValue(i, "CodeName"))
                }
                // Each button's id is its list index plus 1004, so the third reason (index 2) gets
                // id 1006, and onReasonChecked turns that back into index 2.
                val max = reasonCodes.size
                for( i in 0 until max) {
                    val radioButton = RadioButton(getContext())
                    radioButton.id = i + 1000 + 4 // 1004부터 부여
                    radioButton.setPadding(0, AppUtils.dpToPx(getContext(), 8F), 0, AppUtils.dpToPx(getContext(), 8F))
                    radioButton.setButtonDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_radiobtn_gray_on))
                    radioButton.textSize = 12F
                    radioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_custom_151515))
                    // The reason name is given two leading spaces and passed into a shared format
                    // string, which sets the label.
                    radioButton.text = getString(R.string.common_paragraph_text5, "  " + reasonNames[i])
                    binding.radioGroupReason.addView(radioButton)
                    if(i == 0) { // 맨 처음 요소를 선택 상태로 설정.
                        radioButton.isChecked = true
                    }
                }
            } else {
                // A non-blank server message is shown as is; otherwise the generic loading-failed
                // text is shown.
                if(!AppUtils.isBlank(response.getMessage())) {
                    AppUtils.showConfirmDialog(getContext(), response.getMessage())
                } else {
                    AppUtils.showConfirmDialog(getContext(), context.getString(R.string.msg_data_loading_failed))
                }
            }
        }
    }

    // 회원탈퇴 서비스 호출(async)
    private fun requestMembershipOut() {
        // selectedRadioId is the checked radio button's id, not a list index, so it must be 1004 or
        // more here; it stays 0 until a reason button has been checked. Only ReasonDesc is
        // URL-encoded; the code is sent as received.
        val param = "ReasonCode=" + reasonCodes[selectedRadioId - 1004] + "&ReasonDesc=" + AppUtils.urlEncode(binding.editReasonDesc.text.toString())
        // ReasonDesc is sent whether or not the text field is visible, so text typed before
        // switching away from the free-text reason is still included.
        val urlSetMembershipOut = AppUtils.getPageUrlWithParam("SetMembershipOut", param)
        AppLogger.info("urlSetMembershipOut : $urlSetMembershipOut")
        val apiResponse = AppUtils.createProgressDialogFor(getContext(), loadingDialog)
        apiResponse.postJsonAsync(urlSetMembershipOut)
        apiResponse.setListener { rc, response ->
            if(AppUtils.isSuccessResult(rc, response)) {
                // These resets run only after a successful withdrawal; a failed request leaves
                // every stored setting untouched.
                AppPrefs.setUserId(getContext(), "") // 사용자 아이디 삭제
                AppPrefs.setAccountType(getContext(), "") // 계정 타입
                AppPrefs.setAppAlarm(getContext(), false) // 앱푸시 알림설정
                AppPrefs.setEmailAlarm(getContext(), false) // 이메일 알림설정
                AppPrefs.setSmsAlarm(getContext(), false) // 문자 알림설정
                AppPrefs.setNickname(getContext(), "") // 닉네임
                AppPrefs.setPhoneNumber(getContext(), "") // 휴대폰 번호
                AppPrefs.setVerifySms(getContext(), false) // 휴대폰번호 인증 유효성
                AppPrefs.setProfileImage(getContext(), "") // 프로필 사진 URL
                AppPrefs.setEmailAddress(getContext(), "") // 이메일 주소
                AppPrefs.setTermsAgree(getContext(), false) // 이용약관 동의 상태
                // The first-run flag is set to true, not cleared like the other values.
                AppPrefs.setRunningFirstOk(getContext(), true) // 첫 실행이 아니다.

                // 앱 재시작.
                val activity = this@MemberLeaveActivity
                val message1 = "회원 탈퇴가 완료되었습니다."
                val message2 = "그동안 이용해 주셔서 감사합니다."
                val title = activity.getString(R.string.msg_confirm_all)
                // The app restarts only from the confirm action of this dialog; the cancel action
                // does nothing.
                ConfirmDialogFragment(
                    message1 + "\n" + message2,
                    title,
                    "",
                    {
                        val intent = Intent(activity.getContext(), MainActivity::class.java)
                        // CLEAR_TOP removes any activities above an existing MainActivity, and
                        // finish() also closes this screen, so the user cannot navigate back to
                        // it.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(intent)
                        activity.finish()
                    },
                    { ignoreResult() },
                    false
                ).show(supportFragmentManager, "")
            } else {
                if(!AppUtils.isBlank(response.getMessage())) {
                    AppUtils.showConfirmDialog(getContext(), response.getMessage())
                } else {
                    AppUtils.showConfirmDialog(getContext(), getString(R.string.msg_data_loading_failed))
                }
            }
        }
    }

    //=================================================================
    // 2 서비스 보조
    //=================================================================

    // 사용자 정보 요청 도우미 함수
    private fun loadMyInfo() {
        val urlGetMyInfo = AppUtils.getPageUrl("GetMyInfo")
        AppLogger.info("urlGetMyInfo : $urlGetMyInfo")
        val apiResponse = AppUtils.createProgressDialog(getContext())
        apiResponse.requestGetAsync(urlGetMyInfo)
        apiResponse.setListener { rc, response ->
            if(AppUtils.isSuccessResult(rc, response)) {
                // The counters are filled only while a user id is stored; when it is blank, a
                // successful response changes nothing on screen.
                if(!AppUtils.isBlank(AppPrefs.getUserId(getContext()))) {
                    val myPoint = response.getJsonValue("MyPoint")
                    val couponCount = response.getJsonValue("CouponCount")
                    val stampCount = response.getJsonValue("StampCount")
                    // An empty value leaves the label's current text instead of showing a blank or
                    // zero.
                    if(myPoint.isNotEmpty()) {
                        binding.textMyPoint.text = AppUtils.formatNumberString(myPoint)
                    }
                    if(couponCount.isNotEmpty()) {
                        binding.textCouponCount.text = AppUtils.formatNumberString(couponCount)
                    }
                    if(stampCount.isNotEmpty()) {
                        binding.textStampCount.text = AppUtils.formatNumberString(stampCount)
                    }
                }
            } else {
                if(!AppUtils.isBlank(response.getMessage())) {
                    AppUtils.showConfirmDialog(getContext(), response.getMessage())
                } else {
                    AppUtils.showConfirmDialog(getContext(), context.getString(R.string.msg_data_loading_failed))
                }
            }
        }

    }

    // 탈퇴 사유 라디오버튼 선택 처리
    private fun onReasonChecked(radioGroup: RadioGroup, i: Int) {
        // Stores the checked button's id, not an index; requestMembershipOut and onClick subtract
        // 1004 themselves.
        selectedRadioId = i
        // With i = 1005 this looks up reasonCodes[1]; only the code B005 reveals the free-text
        // description field.
        val isOther = reasonCodes[i - 1004] == "B005"
        if(isOther) {
            binding.editReasonDesc.visibility = View.VISIBLE
        } else {
            // Hiding the field does not clear its text.
            binding.editReasonDesc.visibility = View.GONE
        }
    }


    //=================================================================
    // 3 서비스 보조
    //=================================================================

    // 동의 체크박스로 스크롤하고 강조 - 확인 버튼 클릭했을 때
    private fun resetAgreementView() {
        // Runs from the confirm action of the consent dialog, scrolling to the checkbox and
        // shaking it for 1000 ms.
        AppUtils.scrollToBottom(binding.scrollMemberLeave)
        AppUtils.animateShake(binding.checkMemberLeave, 1000)
    }

    // 함수 재사용
    private fun ignoreResult() {
        // Nothing!!
    }

    // 동의 확인 다이얼로그가 닫혔을 때
    private fun onDialogDismissed(di: DialogInterface) {
        // Runs when the consent dialog closes, repeating the scroll and shake so the checkbox is
        // highlighted however the dialog was closed.
        AppUtils.scrollToBottom(binding.scrollMemberLeave)
        AppUtils.animateShake(binding.checkMemberLeave, 1000)
    }

    // 계정 타입별 연결 해제
    private fun unlinkSocialAccount() {
        // Each branch ends in requestMembershipOut, directly or from a callback; an account type
        // other than these three matches no branch, so the withdrawal is never sent.
        when(AppPrefs.getAccountType(getContext())) {
            "kakao" -> {
                AppUtils.logoutKakao() // 로그아웃 유틸리티를 이용하여 로그아웃 처리.
                // The withdrawal request goes ahead whether the Kakao unlink fails or succeeds.
                UserApiClient.instance.unlink { error ->
                    onKakaoUnlinkResult(error)
                }
            }
            "google" -> {
                AppUtils.signOutGoogle(getContext()) // 로그아웃 처리 후
                // After the utility sign-out, a second sign-out runs on a client built with the
                // web client id and email scope, and its completion triggers the withdrawal.
                val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.google_web_client_id))
                    .requestEmail()
                val oprions = builder.build()
                val client = GoogleSignIn.getClient(this@MemberLeaveActivity, oprions)
                // The completion listener fires on success and on failure, and
                // onGoogleSignOutResult never checks the task, so the withdrawal is sent either
                // way.
                client.signOut().addOnCompleteListener { task ->
                    onGoogleSignOutResult(task)
                } // 구글 로그아웃
            }
            "email" -> {
                requestMembershipOut()
            }
        }
    }

    // 카카오 연결 해제 처리.
    private fun onKakaoUnlinkResult(error: Throwable?) {
        if (error != null) {
            AppLogger.error("카카오 연결 끊기 실패 ::: $error")
            requestMembershipOut()
        } else {
            AppLogger.info("카카오 연결 끊기 성공. SDK에서 토큰 삭제 됨")
            requestMembershipOut()
        }
    }

    // 구글 로그 아웃 완료 처리
    private fun onGoogleSignOutResult(task: Task<Void>) {
        AppLogger.info("구글 탈퇴 성공")
        requestMembershipOut()
    }

    //=================================================================
    // 4 화면 초기화
    //=================================================================

    // init views
    private fun initViews() {

        // 0 페이지 구성
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("회원탈퇴")
        // Puts a close button on the left of the title bar, labelled with the cancel text.
        addImageItem(2, R.drawable.ic_close, getString(R.string.btn_cancel), TitleBar.Side.LEFT)

        // 1 레이블 구성
        binding.textLeaveNotice.text = AppUtils.fromHtml("탈퇴하시면 계정 정보는 복구 불가능한 방법으로 파기되며 사용 중인 아이디의 경우 <b>3일 이후부터 동일 아이디로 재가입 가능</b>합니다.")

        // 2 버튼 리스너 등록
        binding.btnMemberLeave.setOnClickListener(this)
        // The method reference fits RadioGroup's checked-change signature, so every check,
        // including the automatic first one, reaches onReasonChecked.
        binding.radioGroupReason.setOnCheckedChangeListener(this::onReasonChecked) // 탈퇴 사유 라디오버튼 핸들러 등록

        // 3 서버로부터 데이터 가져오기
        loadMyInfo() // 사용자 정보 요청
        // This must run after the change listener is registered above, so that auto-checking the
        // first reason reaches onReasonChecked and sets selectedRadioId to 1004.
        requestReasonCodes() // 탈퇴 사유 서비스 요청(async)
    }

    //=================================================================
    // 5 이벤트
    //=================================================================

    // [override][CALLBACK] on click
    override fun onClick(v: View) {
        // The base class handles its own clicks first; this screen then handles only the leave
        // button.
        super.onClick(v)
        when(v.id) {
            R.id.btnMemberLeave -> {
                // If consent is given but no reason has been checked yet (selectedRadioId still 0,
                // for example before the reasons have loaded), the click does nothing.
                if(!binding.checkMemberLeave.isChecked) { // 회원탈퇴 동의에 체크하지 않은 경우
                    // 확인 메시지 표시
                    ConfirmDialogFragment(
                        "회원탈퇴 전 확인사항에 동의하셔야 합니다.",
                        getString(R.string.msg_confirm_all),
                        "",
                        {
                            // 스크롤을 내리고 동의 체크박스 강조.
                            resetAgreementView()
                        },
                        { ignoreResult() },
                        true,
                        { di ->
                            // 동의 확인 다이얼로그가 닫혔을 때
                            onDialogDismissed(di)
                        }
                    ).show(supportFragmentManager, "")
                } else if(selectedRadioId >= 1004) {
                    // 1 탈퇴 사유 출력해 보기
                    AppLogger.info(reasonNames[selectedRadioId - 1004])
                    // 2 연결된 계정의 연결 끊기
                    unlinkSocialAccount() // 계정 타입별 연결 해제
                }
            }
        }
    }


    // [override][CALLBACK] on create
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before initViews, because every view access there and in the
        // async listeners goes through it.
        binding = MemberLeaveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        initViews()
    }
}
