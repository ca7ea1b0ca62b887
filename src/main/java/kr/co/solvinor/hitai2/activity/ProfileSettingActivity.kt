/*
 * Shows and edits the signed-in user's profile: account type, nickname, birthday, gender, phone
 * number and password. Values are read from AppPrefs and written back only after a server call
 * succeeds. onCreate inflates FormBinding, and setupViews wires the click targets and text
 * watchers. onResume calls bindProfile, so the screen re-reads prefs every time it comes back to
 * the front. Every server action follows one pattern: build a URL with AppUtils, create a client
 * tied to loadingDialog, start the request, then attach a ResultListener that updates prefs and
 * views on success or shows a message on failure. Flags set by the watchers and callbacks, mainly
 * passwordReady and phoneAuthed, decide what onClick lets through.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.databinding.DatePickerBinding
import app.databinding.FormBinding
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.ConfirmDialogFragment

import java.util.Calendar

import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.view.CustomScrollView

import app.util.CropTransform
import com.bumptech.glide.request.RequestOptions

/**
 * Every registered view is routed through the single onClick override and handled by view id.
 * BaseActivity supplies the click-listener role, loadingDialog and the title-bar helpers used
 * here.
 */
class ProfileSettingActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setupViews runs; because it is lateinit, any access before that
     * throws.
     */
    private lateinit var binding: FormBinding

    /**
     * Lazy alias for the activity itself. It is passed wherever a Context is needed, including
     * inside listener objects, where this would mean the anonymous object instead.
     */
    private val context by lazy { this }
    /**
     * True only while all three password fields hold at least 8 characters. passwordWatcher sets
     * it, a successful change resets it, and actionText does nothing while it is false.
     */
    private var passwordReady = false
    /**
     * The code returned in the message of a successful SMS send. The verify branch compares the
     * typed code against it. It is null before the first send and emptied after the number is
     * saved.
     */
    private var authToken: String? = null
    /**
     * Set when a code has been sent. It is cleared whenever the phone field changes or the number
     * is saved, so a code only counts for the number it was sent to.
     */
    private var phoneAuthed = false
    /**
     * Rebuilt on every birthday click and kept as a field so the picker's two buttons can dismiss
     * it.
     */
    private var birthDialog: BottomSheetDialog? = null
    /**
     * True means the matching field is currently masked, so the next tap on its eye icon reveals
     * it. sixthInput pairs with fourthIcon, thirdInput with thirdIcon, and fourthInput with
     * secondIcon.
     */
    private var pwThirdVisible = true
    private var pwSecondVisible = true
    private var pwFirstVisible = true
    /**
     * The birthday picked this session, in yyyy-MM-dd form. It stays empty until the picker
     * confirms; while empty, saveProfile and the picker fall back to the stored birthday.
     */
    private var birthDate: String = ""

    /**
     * Sends the current and new password, each URL-encoded, as query parameters. On success it
     * empties all three fields, restores masking and the eye icons, and greys the button, so the
     * flags match an empty form.
     */
    private fun changePassword(currPassword: String, newPassword: String) {
        var params = "CurrPassword=${AppUtils.urlEncode(currPassword)}"
        params += "&NewPassword=${AppUtils.urlEncode(newPassword)}"
        val url = AppUtils.getPageUrlWithParam("SetUserPasswordChange", params)
        // The URL carries the passwords, so it is not logged
        AppLogger.info("urlSetUserPasswordChange")
        val client = AppUtils.createProgressDialogFor(context, loadingDialog)
        client.requestGetAsync(url)
        client.listener = object : ApiClient.ResultListener {
            override fun onResult(code: Int, client: ApiClient) {
                if (AppUtils.isSuccessResult(code, client)) {
                    AppUtils.showToast(context, "비밀번호가 변경되었습니다.")
                    // Cleared up front. The setText calls below also fire passwordWatcher, which
                    // reaches the same false state on its own.
                    passwordReady = false
                    binding.actionText.setBackgroundResource(R.drawable.bg_hitai_btn_3)
                    // 비밀번호 초기화
                    binding.sixthInput.setText("")
                    // Each field returns to masked with the eye-on icon, so its visibility flag
                    // agrees again with what the user sees.
                    pwThirdVisible = true
                    binding.fourthIcon.setImageResource(R.drawable.ic_eye_on)
                    binding.sixthInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding.thirdInput.setText("")
                    pwSecondVisible = true
                    binding.thirdIcon.setImageResource(R.drawable.ic_eye_on)
                    binding.thirdInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding.fourthInput.setText("")
                    pwFirstVisible = true
                    binding.secondIcon.setImageResource(R.drawable.ic_eye_on)
                    binding.fourthInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    // A failure shows the server's message when there is one, otherwise the
                    // generic network error. Every request in this class repeats this fallback.
                    if (!AppUtils.isBlank(client.message)) {
                        AppUtils.showConfirmDialog(context, client.message)
                    } else {
                        AppUtils.showConfirmDialog(context, getString(R.string.msg_network_error))
                    }
                }
            }
        }
    }

    /**
     * Asks the server to issue a temporary password to the stored email address. The only way here
     * is the confirm action of the dialog opened from errorText.
     */
    private fun requestTempPassword() {
        val params = "Email=${AppPrefs.getEmailAddress(context)}"
        val url = AppUtils.getPageUrlWithParam("InitUserPassword", params)
        AppLogger.info("urlInitUserPassword : $url")
        val client = AppUtils.createProgressDialogFor(context, loadingDialog)
        client.requestGetAsync(url)
        client.listener = object : ApiClient.ResultListener {
            override fun onResult(code: Int, client: ApiClient) {
                if (AppUtils.isSuccessResult(code, client)) {
                    AppUtils.showConfirmDialog(context, "아이디(이메일)로 임시 비밀번호를 발급하였습니다.")
                } else {
                    if (!AppUtils.isBlank(client.message)) {
                        AppUtils.showConfirmDialog(context, client.message)
                    } else {
                        AppUtils.showConfirmDialog(context, getString(R.string.msg_network_error))
                    }
                }
            }
        }
    }

    /**
     * Requests an SMS code for the number in seventhInput. On success the response message becomes
     * authToken. The optional Count value, for example 3, is shown as the number of sends left.
     */
    private fun requestSmsAuth() {
        val params = "Phone=${binding.seventhInput.text}"
        val url = AppUtils.getPageUrlWithParam("SendAuthSms", params)
        AppLogger.info("urlSendAuthSms : $url")
        val client = AppUtils.createProgressDialogFor(context, loadingDialog)
        client.requestGetAsync(url)
        client.listener = object : ApiClient.ResultListener {
            override fun onResult(code: Int, client: ApiClient) {
                if (AppUtils.isSuccessResult(code, client)) {
                    // Turns on the verify flow; both codeWatcher and the footnoteText branch
                    // require this flag.
                    phoneAuthed = true
                    authToken = client.message
                    val count = client.getJsonValue("Count")
                    if (!AppUtils.isBlank(count)) {
                        AppUtils.showConfirmDialog(context, "인증번호가 발송되었습니다. (남은 횟수 ${count}회)")
                    } else {
                        AppUtils.showConfirmDialog(context, "인증번호가 발송되었습니다.")
                    }
                } else {
                    if (!AppUtils.isBlank(client.message)) {
                        AppUtils.showConfirmDialog(context, client.message)
                    } else {
                        AppUtils.showConfirmDialog(context, getString(R.string.msg_network_error))
                    }
                }
            }
        }
    }

    /**
     * Logs out on the server. Only on success does it clear the stored account fields, start
     * MainActivity with CLEAR_TOP and a logout path extra, and finish this screen. On failure the
     * prefs stay as they were.
     */
    private fun requestLogout() {
        val url = AppUtils.getPageUrl("SetLogout")
        AppLogger.info("urlSetLogout : $url")
        val client = AppUtils.createProgressDialogFor(context, loadingDialog)
        client.requestGetAsync(url)
        client.listener = object : ApiClient.ResultListener {
            override fun onResult(code: Int, client: ApiClient) {
                if (AppUtils.isSuccessResult(code, client)) {
                    AppLogger.info("SetLogout 처리")
                    val intent = Intent(context, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("EDATA_MAIN_PATH", MainActivity.REQ_MAIN_FROM_LOGOUT)
                    // 로그인 여부 false
                    AppPrefs.setUserId(context, "")
                    AppPrefs.setAccountType(context, "")
                    AppPrefs.setAppAlarm(context, false)
                    AppPrefs.setEmailAlarm(context, false)
                    AppPrefs.setRunningFirstOk(context, false)
                    AppPrefs.setNickname(context, "")
                    AppPrefs.setPhoneNumber(context, "")
                    AppPrefs.setVerifySms(context, false)
                    AppPrefs.setProfileImage(context, "")
                    AppPrefs.setEmailAddress(context, "")
                    startActivity(intent)
                    finish()
                } else {
                    AppLogger.info("SetLogout 실패")
                    if (!AppUtils.isBlank(client.message)) {
                        AppUtils.showConfirmDialog(context, client.message)
                    } else {
                        AppUtils.showConfirmDialog(context, getString(R.string.msg_network_error))
                    }
                }
            }
        }
    }

    /**
     * Sends nickname, birthday, gender and email to SetMyInfo. For the "email" account type the
     * email comes from the read-only subtitleText, otherwise from the editable secondInput,
     * matching the layout bindProfile picks for each type.
     */
    private fun saveProfile() {
        val type = AppPrefs.getAccountType(context)
        var email: String
        if (type != "email") {
            email = binding.secondInput.text.toString()
        } else {
            email = binding.subtitleText.text.toString()
        }
        val name = AppUtils.urlEncode(binding.fifthInput.text.toString())
        // Gender code: secondRadio gives M, firstRadio gives F, and anything else, including
        // thirdRadio, gives N.
        var sex = "N"
        if (binding.secondRadio.isChecked) {
            sex = "M"
        } else if (binding.firstRadio.isChecked) {
            sex = "F"
        }
        // If no date was picked this session, the stored birthday is used, so an unchanged
        // birthday still goes out in the request.
        if (AppUtils.isBlank(birthDate)) {
            birthDate = AppPrefs.getBirthday(context) ?: ""
        }
        var params = "UserName=$name"
        params += "&BirthDay=$birthDate"
        params += "&Gender=$sex"
        params += "&Email=$email"
        val url = AppUtils.getPageUrlWithParam("SetMyInfo", params)
        AppLogger.info("urlSetMyInfo : $url")
        val client = AppUtils.createProgressDialogFor(context, loadingDialog)
        // The parameters travel in the URL even though this call goes through postJsonAsync.
        client.postJsonAsync(url)
        client.listener = object : ApiClient.ResultListener {
            override fun onResult(code: Int, client: ApiClient) {
                if (AppUtils.isSuccessResult(code, client)) {
                    // Prefs are written only after success. bindProfile then redraws everything
                    // from prefs, so the header shows exactly what was saved.
                    AppPrefs.setEmailAddress(context, email)
                    AppPrefs.setNickname(context, binding.fifthInput.text.toString())
                    AppPrefs.setBirthday(context, birthDate)
                    AppPrefs.setSex(context, sex)
                    AppUtils.showToast(context, "정보가 수정되었습니다.")
                    bindProfile()
                } else {
                    if (!AppUtils.isBlank(client.message)) {
                        AppUtils.showConfirmDialog(context, client.message)
                    } else {
                        AppUtils.showConfirmDialog(context, getString(R.string.msg_network_error))
                    }
                }
            }
        }
    }

    /**
     * Fills the screen from AppPrefs only, never from the server. The account type decides whether
     * the email is editable and whether footerPanel is shown; any other type leaves those views as
     * they are.
     */
    private fun bindProfile() {
        // 계정구분 (이메일,카카오,구글)
        val type = AppPrefs.getAccountType(context)
        when (type) {
            "kakao" -> {
                binding.firstIcon.setImageResource(R.drawable.ic_kakao)
                binding.hintText.text = "카카오 계정 로그인"
                binding.labelText.text = "이메일"
                binding.secondInput.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.GONE
                binding.secondInput.setText(AppPrefs.getEmailAddress(context))
                binding.footerPanel.visibility = View.GONE
            }
            "google" -> {
                binding.firstIcon.setImageResource(R.drawable.ic_google)
                binding.hintText.text = "구글 계정 로그인"
                binding.labelText.text = "이메일"
                binding.secondInput.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.GONE
                binding.secondInput.setText(AppPrefs.getEmailAddress(context))
                binding.footerPanel.visibility = View.GONE
            }
            "email" -> {
                binding.firstIcon.setImageResource(R.drawable.ic_email)
                binding.hintText.text = "이메일 계정 로그인"
                binding.labelText.text = "아이디"
                binding.secondInput.visibility = View.GONE
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = AppPrefs.getEmailAddress(context)
                binding.footerPanel.visibility = View.VISIBLE
            }
        }

        // The try block catches any exception from the steps below, such as the
        // NullPointerException from name!! when no nickname is stored. The fields after the
        // failing step then keep their previous content.
        try {
            // 프로필 이미지
            val profileUrl = AppPrefs.getProfileImage(context)
            // The image is loaded only when a URL is stored; otherwise sixthIcon keeps whatever it
            // already showed.
            if (!AppUtils.isBlank(profileUrl)) {
                val options = RequestOptions
                    .bitmapTransform(CropTransform(0, 0))
                Glide
                    .with(context)
                    .load(profileUrl)
                    .apply(options)
                    .into(binding.sixthIcon)
            }
            // 닉네임
            var name = AppPrefs.getNickname(context)
            // The full nickname goes into the edit field; only the greeting is shortened.
            binding.fifthInput.setText(name)
            // Names longer than 11 characters are cut. A 14-character name keeps its first 11
            // characters and gains "...", so 14 characters are shown.
            if (name!!.length > 11) {
                name = name.substring(0, 11)
                name += "..."
            }
            binding.statusText.text = getString(R.string.profile_nickname_xml, "$name 님!")

            // 회원번호
            binding.summaryText.text = getString(R.string.profile_nickname_xml, "회원번호 : " + AppPrefs.getUserSeq(context))

            // 생년월일
            binding.titleText.text = AppPrefs.getBirthday(context)?.replace("-", ". ")

            // 성별
            val sex = AppPrefs.getSex(context)
            // Exactly one radio is checked from the stored code; anything other than M or F,
            // including null, selects thirdRadio.
            if (sex == "M") {
                binding.secondRadio.isChecked = true
            } else if (sex == "F") {
                binding.firstRadio.isChecked = true
            } else {
                binding.thirdRadio.isChecked = true
            }

            // 휴대전화번호
            val phone = AppPrefs.getPhoneNumber(context)
            if (!AppUtils.isBlank(phone)) {
                // A stored number is formatted for the KR region. A blank one shows a not-verified
                // label with its status word coloured instead.
                binding.valueText.text = PhoneNumberUtils.formatNumber(phone, "KR")
            } else {
                binding.valueText.text = AppUtils.fromHtml("휴대전화번호 <font color='#ff5b2c'>미인증</font>")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Switches the navigation background to gray_f5 as soon as the content is scrolled at all, and
     * back to white at the very top, matching the white set in setupViews.
     */
    private fun setupScrollListener() {
        binding.scrollView.setScrollViewListener(object : CustomScrollView.ScrollViewListener {
            override fun onScrollChanged(scrollView: CustomScrollView, x: Int, y: Int, oldx: Int, oldy: Int) {
                if (y > 0) setNavigationBackground(ContextCompat.getColor(context, R.color.gray_f5))
                else setNavigationBackground(ContextCompat.getColor(context, R.color.white))
            }
        })
    }

    /**
     * Saves the number in seventhInput on the server, and is reached only after onClick has
     * matched the typed code. On success it stores and formats the number, clears both inputs,
     * resets authToken and phoneAuthed, and greys the verify button.
     */
    private fun requestPhoneChange() {
        val params = "PhoneNo=${binding.seventhInput.text}"
        val url = AppUtils.getPageUrlWithParam("SetUserPhoneNo", params)
        AppLogger.info("urlSetUserPhoneNo : $url")
        val client = AppUtils.createProgressDialogFor(context, loadingDialog)
        client.requestGetAsync(url)
        client.listener = object : ApiClient.ResultListener {
            override fun onResult(code: Int, client: ApiClient) {
                if (AppUtils.isSuccessResult(code, client)) {
                    AppUtils.showToast(context, "휴대전화 번호가 인증되었습니다.")
                    AppPrefs.setPhoneNumber(context, binding.seventhInput.text.toString())
                    binding.valueText.text = PhoneNumberUtils.formatNumber(binding.seventhInput.text.toString(), "KR")
                    // Clearing seventhInput fires phoneWatcher, which also sets phoneAuthed to
                    // false.
                    binding.seventhInput.setText("")
                    binding.firstInput.setText("")
                    authToken = ""
                    phoneAuthed = false
                    binding.footnoteText.setBackgroundResource(R.drawable.bg_hitai_btn_3)
                } else {
                    if (!AppUtils.isBlank(client.message)) {
                        AppUtils.showConfirmDialog(context, client.message)
                    } else {
                        AppUtils.showConfirmDialog(context, getString(R.string.msg_network_error))
                    }
                }
            }
        }
    }

    /**
     * Runs once from onCreate. It sets up the title bar, underlines the link-style texts, routes
     * clicks to onClick, and installs the watchers that drive passwordReady, phoneAuthed and the
     * button backgrounds.
     */
    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("내 정보")
        setNavigationBackground(ContextCompat.getColor(context, R.color.white))
        addImageItem(
            2,
            R.drawable.ic_more,
            getString(R.string.format_tts_play_xml),
            TitleBar.Side.LEFT
        )

        // 밑줄.
        binding.errorText.paintFlags = binding.errorText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.counterText.paintFlags = binding.counterText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.constraintPanel.setOnClickListener(this)
        binding.captionText.setOnClickListener(this)
        binding.actionText.setOnClickListener(this)
        binding.footnoteText.setOnClickListener(this)
        binding.headerPanel.setOnClickListener(this)
        binding.fourthIcon.setOnClickListener(this)
        binding.thirdIcon.setOnClickListener(this)
        binding.secondIcon.setOnClickListener(this)
        binding.detailText.setOnClickListener(this)
        binding.errorText.setOnClickListener(this)
        binding.counterText.setOnClickListener(this)
        binding.helperText.setOnClickListener(this)

        binding.helperText.paintFlags = binding.helperText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        setupScrollListener()

        // One watcher is shared by all three password fields and rechecks all three lengths on any
        // change. For example, lengths of 8, 8 and 7 keep the button grey until the last field
        // reaches 8.
        val passwordWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.sixthInput.text.length >= 8
                    && binding.thirdInput.text.length >= 8
                    && binding.fourthInput.text.length >= 8
                ) {
                    passwordReady = true
                    binding.actionText.setBackgroundResource(R.drawable.bg_hitai_btn_2)
                } else {
                    passwordReady = false
                    binding.actionText.setBackgroundResource(R.drawable.bg_hitai_btn_3)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        }
        binding.thirdInput.addTextChangedListener(passwordWatcher)
        binding.fourthInput.addTextChangedListener(passwordWatcher)
        binding.sixthInput.addTextChangedListener(passwordWatcher)

        // Any edit to the phone number invalidates a code already sent, so a new send is needed
        // before verifying.
        val phoneWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                phoneAuthed = false
            }

            override fun afterTextChanged(s: Editable) {}
        }
        binding.seventhInput.addTextChangedListener(phoneWatcher)
        // Activates the verify button once at least 4 characters are typed and a code has been
        // sent. It reacts only to this field, so a later phone edit does not grey the button; the
        // footnoteText branch checks phoneAuthed again.
        val codeWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length >= 4 && phoneAuthed) {
                    binding.footnoteText.setBackgroundResource(R.drawable.bg_hitai_btn_2)
                } else {
                    binding.footnoteText.setBackgroundResource(R.drawable.bg_hitai_btn_3)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        }
        binding.firstInput.addTextChangedListener(codeWatcher)
    }

    /**
     * Calls BaseActivity first, then dispatches on the view id. The eye icons toggle masking.
     * actionText, footnoteText, headerPanel and detailText validate input before calling the
     * request methods. The remaining targets open other screens, the birthday picker or a dialog.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // Each eye branch flips its flag, swaps the icon and the input type, then puts the
            // cursor back at the end of the text.
            R.id.secondIcon -> {
                if (pwFirstVisible) {
                    pwFirstVisible = false
                    binding.secondIcon.setImageResource(R.drawable.ic_eye_off)
                    binding.fourthInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    binding.fourthInput.setSelection(binding.fourthInput.length())
                } else {
                    pwFirstVisible = true
                    binding.secondIcon.setImageResource(R.drawable.ic_eye_on)
                    binding.fourthInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding.fourthInput.setSelection(binding.fourthInput.length())
                }
            }
            R.id.thirdIcon -> {
                if (pwSecondVisible) {
                    pwSecondVisible = false
                    binding.thirdIcon.setImageResource(R.drawable.ic_eye_off)
                    binding.thirdInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    binding.thirdInput.setSelection(binding.thirdInput.length())
                } else {
                    pwSecondVisible = true
                    binding.thirdIcon.setImageResource(R.drawable.ic_eye_on)
                    binding.thirdInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding.thirdInput.setSelection(binding.thirdInput.length())
                }
            }
            R.id.fourthIcon -> {
                if (pwThirdVisible) {
                    pwThirdVisible = false
                    binding.fourthIcon.setImageResource(R.drawable.ic_eye_off)
                    binding.sixthInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    binding.sixthInput.setSelection(binding.sixthInput.length())
                } else {
                    pwThirdVisible = true
                    binding.fourthIcon.setImageResource(R.drawable.ic_eye_on)
                    binding.sixthInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding.sixthInput.setSelection(binding.sixthInput.length())
                }
            }
            R.id.actionText -> {
                // Does nothing while any field is under 8 characters. Checks run in order: blank
                // current, blank new, blank confirmation, isValidPassword on the new password,
                // then equality. The first failure shows its message and returns.
                if (passwordReady) {
                    val currPassword = binding.sixthInput.text.toString()
                    val newPassword = binding.thirdInput.text.toString()
                    val newPassword2 = binding.fourthInput.text.toString()
                    if (AppUtils.isBlank(currPassword)) {
                        AppUtils.showConfirmDialog(context, getString(R.string.msg_wrong_curr_password))
                        return
                    }
                    if (AppUtils.isBlank(newPassword)) {
                        AppUtils.showConfirmDialog(context, getString(R.string.msg_wrong_new_password))
                        return
                    }
                    if (AppUtils.isBlank(newPassword2)) {
                        AppUtils.showConfirmDialog(context, getString(R.string.msg_wrong_new_password2))
                        return
                    }
                    if (!AppUtils.isValidPassword(newPassword)) {
                        AppUtils.showConfirmDialog(context, getString(R.string.msg_wrong_valid_password))
                        return
                    }
                    if (newPassword != newPassword2) {
                        AppUtils.showConfirmDialog(context, getString(R.string.msg_wrong_confirm_password))
                        return
                    }
                    changePassword(currPassword, newPassword)
                }
            }
            // Builds a new bottom sheet on every click. It is seeded from birthDate, then the
            // stored birthday, then 1990-01-01.
            R.id.captionText -> {
                // Inflate the dialog layout using the binding class
                val dialogBinding = DatePickerBinding.inflate(LayoutInflater.from(context), null, false)

                // Bottom sheet dialog holding the date picker
                birthDialog = BottomSheetDialog(context)
                birthDialog!!.setContentView(dialogBinding.root)

                // Fall back to the saved birthday
                if (AppUtils.isBlank(birthDate)) {
                    birthDate = AppPrefs.getBirthday(context)!!
                }

                var defaultDate = birthDate
                if (AppUtils.isBlank(defaultDate)) defaultDate = "1990-01-01"

                // Expects yyyy-MM-dd. "1990-01-01" splits into 1990, 01 and 01, and the picker
                // receives month 0 because DatePicker counts months from 0.
                val temp = defaultDate.split("-")
                var year = temp[0]
                var month = temp[1]
                // year, month and day start as the split strings and change only when the user
                // moves the picker, so confirming without a change writes back the starting date.
                var day = temp[2]

                dialogBinding.datePicker.init(
                    temp[0].toInt(),
                    temp[1].toInt() - 1,
                    temp[2].toInt())
                { _, pickedYear, monthOfYear, dayOfMonth ->
                    val pickedMonth = monthOfYear + 1
                    year = pickedYear.toString()
                    // Zero-pads month and day, so 5 March becomes "03" and "05", keeping the
                    // yyyy-MM-dd form that saveProfile sends.
                    month = if (pickedMonth < 10) "0$pickedMonth" else pickedMonth.toString()
                    day = if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString()
                }

                // 최소 날짜 (1930년 1월 1일)
                val minCalendar = Calendar.getInstance()
                minCalendar.set(1930, 0, 1)
                dialogBinding.datePicker.minDate = minCalendar.timeInMillis

                // 최대 날짜 (오늘)
                dialogBinding.datePicker.maxDate = System.currentTimeMillis()

                // 확인/취소 버튼 처리
                dialogBinding.titleText.setOnClickListener {
                    // Dismiss the dialog when Cancel button is clicked
                    birthDialog?.dismiss()
                }
                // Confirm only updates the label and birthDate. Nothing reaches the server until
                // the profile is saved through headerPanel.
                dialogBinding.subtitleText.setOnClickListener {
                    // Show and store the selected date
                    binding.titleText.text = getString(R.string.profile_nickname_xml, "$year. $month. $day")
                    birthDate = "$year-$month-$day"
                    birthDialog?.dismiss()
                }

                // Show the dialog
                birthDialog?.show()

            }
            R.id.helperText -> {
                // Opens the image picker; onResume rebinds the profile image from prefs when this
                // screen returns.
                val intent = Intent(context, ProfileImgSelectActivity::class.java)
                startActivity(intent)
            }
            R.id.counterText -> {
                startActivity(Intent(context, MemberLeaveActivity::class.java))
            }
            R.id.footnoteText -> {
                // Compares the typed code with authToken from requestSmsAuth, in order: code sent,
                // code entered, code equal. Only a match calls requestPhoneChange.
                if (!phoneAuthed) {
                    AppUtils.showConfirmDialog(context, "인증번호 발송을 눌러주세요.")
                } else if (AppUtils.isBlank(binding.firstInput.text.toString())) {
                    AppUtils.showConfirmDialog(context, "인증번호를 입력해 주세요.")
                } else if (binding.firstInput.text.toString() != authToken) {
                    AppUtils.showConfirmDialog(context, "인증번호가 일치하지 않습니다.")
                } else {
                    requestPhoneChange()
                }
            }
            R.id.headerPanel -> {
                // An empty email passes, but a non-empty one must pass isValidEmail; secondInput
                // is read here even when bindProfile has hidden it.
                val email = binding.secondInput.text.toString()
                val name = binding.fifthInput.text.toString()
                if (!AppUtils.isBlank(email) && !AppUtils.isValidEmail(email)) {
                    AppUtils.showConfirmDialog(context, getString(R.string.msg_wrong_email))
                    return
                }
                if (AppUtils.isBlank(name)) {
                    AppUtils.showConfirmDialog(context, "닉네임을 입력해 주세요.")
                    return
                }
                // 닉네임은 공백 제외 2자 이상, 20자 이하
                if (name.trim().length >= 2 && name.length <= 20) {
                    saveProfile()
                    return
                }
                AppUtils.showConfirmDialog(context, getString(R.string.msg_wrong_nickname))
            }
            R.id.detailText -> {
                // Sends a code only for a number that passes isValidPhone. The button is
                // relabelled as a resend and focus moves to the code box before the request result
                // arrives.
                if (!AppUtils.isValidPhone(binding.seventhInput.text.toString())) {
                    AppUtils.showConfirmDialog(context, "휴대전화 번호를 확인해 주세요.")
                    return
                }
                requestSmsAuth()
                binding.detailText.text = "재발송"
                binding.firstInput.requestFocus()
            }
            R.id.constraintPanel -> {
                // For the "kakao" and "google" types, signs out of that account first, then asks
                // the server to log out; the "email" type makes only the server call.
                val type = AppPrefs.getAccountType(context)
                if (type == "kakao") {
                    AppUtils.logoutKakao()
                }
                else if (type == "google") {
                    AppUtils.signOutGoogle(context)
                }
                requestLogout()
            }
            R.id.errorText -> {
                // Asks for confirmation first. Only the confirm action calls requestTempPassword;
                // cancel does nothing.
                ConfirmDialogFragment(
                    "임시 비밀번호가 아이디(이메일)로 발급됩니다.\n임시비밀번호를 발급 하시겠습니까?",
                    getString(R.string.button_cancel),
                    getString(R.string.button_confirm),
                    { requestTempPassword() },
                    { },
                    true
                ).show(supportFragmentManager, "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned before setupViews, which reads it throughout.
        binding = FormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)

        setupViews()
    }

    override fun onResume() {
        super.onResume()

        // Rebinding here rather than in onCreate means prefs changed while another screen was on
        // top show up when the user comes back.
        bindProfile()
    }
}
