/*
 * Lets the user ask for a temporary password by email. A TextWatcher changes the button background
 * as the user types. A click on the button runs a blank check and then an email-format check. Only
 * input that passes both is sent as the Email parameter to the InitUserPassword page. The server
 * result opens one of three dialogs: a finish dialog on success, or a confirm dialog with either
 * the server's message or a generic error string.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.EditTextRowBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils

class FindPasswordActivity : BaseActivity() {

    /**
     * Lazily resolves to the activity itself, so requireContext() gives the same activity to every
     * dialog call, including the calls made inside the API callback.
     */
    private val contextHolder: Context by lazy { this }
    private fun requireContext(): Context = contextHolder

    private lateinit var binding: EditTextRowBinding

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditTextRowBinding.inflate (layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge(binding.container)
        setupViews()
    }

    private fun setupViews () {
        // NavigationBar 공통 설정 및 상단 TitleBar/버튼 구성
        attachNavigationBar(binding.container)
        setToolbarTitle("비밀번호 찾기")
        addImageItem(2, R.drawable.toolbar_back_button, getString(R.string.back), TitleBar.Side.LEFT)

        // The activity is the click listener, and onClick below acts only when the view's id
        // matches this button.
        binding.textView.setOnClickListener(this)

        // 이메일 텍스트 입력 변화 감지
        // - 길이에 따라 버튼 상태(배경) 변경
        binding.editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged (s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged (s: CharSequence, start: Int, before: Int, count: Int) {
                // 사용자가 이메일 주소 5글자 이상 입력하면 버튼의 색상 변경
                val editable = binding.editText.text!!
                if (editable.length >= 5) {
                    binding.textView.setBackgroundResource(R.drawable.rounded_corners_button_active_background)
                } else {
                    binding.textView.setBackgroundResource(R.drawable.rounded_corners_button_inactive_background)
                }
            }
            override fun afterTextChanged (s: Editable) {

            }
        })
    }

    public override fun onClick (view: View) {
        val id = view.id

        // 임시 비밀번호 요청 버튼
        if (id == binding.textView.id) {
            val email = binding.editText.text.toString()
            val utils = AppUtils

            // The blank check runs first, so an empty field gets its own message instead of the
            // invalid-email message.
            if (utils.isBlank(email) == true) {
                utils.showConfirmDialog(requireContext(), getString(R.string.find_password_no_input))
                return
            }
            if (utils.isValidEmail(email) == false) {
                utils.showConfirmDialog(requireContext(), getString(R.string.find_password_no_valid_email))
                return
            }

            requestPassword(email)
        }
    }

    private fun requestPassword (email: String) {
        val param = "Email=" + email
        val utils = AppUtils
        val apiUrl = utils.getPageUrlWithParam("InitUserPassword", param)
        AppLogger.debug("urlInitUserPassword : " + apiUrl)

        // The client is built around the activity's loadingDialog, and the listener is attached
        // after the GET request has been started.
        val apiClient = utils.createProgressDialogFor(requireContext(), loadingDialog)
        apiClient.requestGetAsync(apiUrl)
        apiClient.setListener(object : ApiClient.ResultListener {
            public override fun onResult(resultCode: Int, response: ApiClient) {
                // Three cases: success shows the finish dialog, a non-blank server message is
                // shown as it is, and anything else falls back to the generic API error string.
                if (utils.isSuccessResult(resultCode, response) == true) {
                    utils.showFinishDialog(requireContext(), "입력하신 이메일로 임시 비밀번호를 발급해 드렸습니다.\n로그인 후 반드시 비밀번호를 변경해 주세요.")
                } else if (utils.isBlank(response.getMessage()) == false) {
                    utils.showConfirmDialog(requireContext(), response.getMessage())
                } else {
                    utils.showConfirmDialog(requireContext(), getString(R.string.api_error_message))
                }
            }
        })
    }
}
