/*
 * Takes an invite code from the user and submits it to the server to claim a coupon. setupViews
 * locks portrait, drops the transition animation, pre-fills the field from EDATA_INVITE_CODE and
 * wires the buttons. onClick checks the length before submitInviteCode sends the request. On
 * success a finish dialog closes the screen; on failure the server message appears inline in
 * tvError, or a generic dialog is shown.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import app.databinding.ActivityInviteCodeInputBinding
import kr.co.solvinor.hitai2.R
import app.util.AppLogger
import app.util.AppUtils

class InviteCodeInputActivity : BaseActivity() {

    private lateinit var binding: ActivityInviteCodeInputBinding

    private val context: Context by lazy { this }

    private fun submitInviteCode() {

        // The query parameter is built from the raw field text, so ABCD1234 gives
        // InviteCode=ABCD1234.
        val inviteCode = "InviteCode=${binding.etInviteCode.text}"

        val url = AppUtils.getPageUrlWithParam("SetUserInviteCode", inviteCode)
        AppLogger.info("urlSetUserInviteCode : $url")

        AppUtils.createProgressDialogFor(context, loadingDialog).run {
            requestGetAsync(url)
            setListener { resultCode, obj ->

                if (AppUtils.isSuccessResult(resultCode, obj)) {
                    if(!AppUtils.isBlank(obj.message)) {
                        AppUtils.showFinishDialog(context, obj.message!!)
                    }
                    else {
                        AppUtils.showFinishDialog(context, "쿠폰이 발행되었습니다.")
                    }
                    // The dialog's button closes this screen.
                }
                else {
                    if(!AppUtils.isBlank(obj.message)) {
                        // The error is shown inline and the screen stays open, so the user can
                        // edit the code and submit again.
                        binding.tvError.text = obj.message
                        binding.tvError.visibility = View.VISIBLE
                    }
                    else {
                        AppUtils.showConfirmDialog(context, getString(R.string.error__unexpected))
                    }
                }
            }
        }
    }

    private fun setupViews() {
        //액티비티 화면방향 고정 - 세로방향
        try {
            // If the system rejects the orientation request, the exception is ignored and the
            // screen keeps its current orientation.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: IllegalStateException) {
            // 화면방향 고정 요청이 거부되면 무시
        }

        //화면 전환 애니메이션 제거
        overridePendingTransition(0, 0)

        // This is set when InviteActivity forwards a code from its own launch intent; otherwise
        // the field starts empty.
        val inviteCodeExtra = intent.getStringExtra("EDATA_INVITE_CODE")
        if(!AppUtils.isBlank(inviteCodeExtra)) {
            binding.etInviteCode.setText(inviteCodeExtra)
        }

        binding.btnBack.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.btnBack -> {
                finish()
            }
            R.id.btnSubmit -> {
                //입력여부 검증
                if(binding.etInviteCode.text.length < 8) {
                    binding.tvError.text = "초대코드는 8자리 입니다."
                    binding.tvError.visibility = View.VISIBLE
                    return
                }

                //초대코드 서버요청
                submitInviteCode()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteCodeInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
    }
}
