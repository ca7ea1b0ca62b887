/*
 * Shows a terms-consent screen whose behaviour depends on a mode read from the launching intent,
 * and tracks six or seven consent checkboxes. onCreate reads the mode and social-account extras,
 * then initViews picks the checkbox array, hides rows, sets the title, routes every control's
 * clicks to onClick and installs the back handler. onClick keeps the all-terms box and join button
 * background in step with the boxes. On join it either forwards the choices to SMS verification in
 * mode 101 or sends them to the server through updateTermsStatus. mode and chkTerms are set before
 * any click can arrive and are read by every later step.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.activity.OnBackPressedCallback
import app.databinding.ActivityTermsBinding
import app.ui.TitleBar
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.ConfirmDialogFragment
import kr.co.solvinor.hitai2.R

class TermsActivity : BaseActivity() {

    companion object {}

    /**
     * Screen mode: 100 and 101 get their own handling in every method, and any other value follows
     * the non-101 paths. It is overwritten in onCreate, with 101 used when the extra is absent.
     */
    private var mode = 0

    /**
     * These start as empty strings but onCreate replaces them with getStringExtra results, so they
     * are null when the launching intent omits the extras.
     */
    private var socialIdentifierId: String? = ""
    private var socialEmail: String? = ""
    private var accountType: String? = ""

    private val context: Context by lazy { this }

    private lateinit var binding: ActivityTermsBinding

    /**
     * Filled in initViews in chkCheck1..7 order, so index 5 is chkCheck6. Indices 0, 1, 2 and 5
     * are the required terms and 3, 4 and 6 are optional. Mode 100 leaves out index 6 and has only
     * six entries.
     */
    private lateinit var chkTerms: Array<CheckBox>

    override fun onClick(v: View) {
        when (v.id) {
            // Copies the all-terms box's new state onto every box in chkTerms. Checking it
            // therefore satisfies the required set at once, so the join button background is
            // switched here directly.
            R.id.chkAllTerms -> {
                for (idx in 0 until chkTerms.size) {
                    chkTerms[idx].isChecked = binding.chkAllTerms.isChecked
                }

                if (binding.chkAllTerms.isChecked)
                    binding.btnJoin.setBackgroundResource(R.drawable.btn_join_on)
                else binding.btnJoin.setBackgroundResource(R.drawable.btn_join_off)
            }

            R.id.chkCheck1,
            R.id.chkCheck2,
            R.id.chkCheck3,
            R.id.chkCheck6 -> {
                // Only the four required boxes decide the join button background. The all-terms
                // box is re-derived from every box, so in mode 101 checking 1, 2, 3, 6 and 4 turns
                // the button on while leaving all-terms unchecked because 5 and 7 are still off.
                if (chkTerms[0].isChecked && chkTerms[1].isChecked && chkTerms[2].isChecked && chkTerms[5].isChecked) {
                    binding.btnJoin.setBackgroundResource(R.drawable.btn_join_on)

                    var allChecked = true
                    for (idx in 0 until chkTerms.size) {
                        if (!chkTerms[idx].isChecked) {
                            allChecked = false
                            break
                        }
                    }

                    binding.chkAllTerms.isChecked = allChecked
                } else {
                    binding.btnJoin.setBackgroundResource(R.drawable.btn_join_off)
                    binding.chkAllTerms.isChecked = false
                }
            }

            // Optional boxes never change the join button, but they can complete or break the full
            // set, so only the all-terms box is recomputed.
            R.id.chkCheck4,
            R.id.chkCheck5,
            R.id.chkCheck7 -> {
                var allChecked = true

                for (idx in 0 until chkTerms.size) {
                    if (!chkTerms[idx].isChecked) {
                        allChecked = false
                        break
                    }
                }

                binding.chkAllTerms.isChecked = allChecked
            }

            // Each detail link opens WebViewActivity with the URL from a string resource and a
            // fixed title for that clause.
            R.id.txtMore -> {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.terms_detail_url_1))
                intent.putExtra("EDATA_TITLE", "이용약관 동의 (필수)")
                startActivity(intent)
            }

            R.id.txtMore2 -> {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.terms_detail_url_2))
                intent.putExtra("EDATA_TITLE", "개인정보 처리방침 동의 (필수)")
                startActivity(intent)
            }

            R.id.txtMore3 -> {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.terms_detail_url_3))
                intent.putExtra("EDATA_TITLE", "개인정보 수집 및 이용 동의 (필수)")
                startActivity(intent)
            }

            R.id.txtMore4 -> {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.terms_detail_url_4))
                intent.putExtra("EDATA_TITLE", "개인정보 수집 및 이용 동의 (선택)")
                startActivity(intent)
            }

            R.id.txtMore5 -> {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.terms_detail_url_5))
                intent.putExtra("EDATA_TITLE", "위치기반서비스 이용약관 동의 (선택)")
                startActivity(intent)
            }

            R.id.btnJoin -> {
                // The same required-set test as the checkbox handler, so the button only proceeds
                // when its "on" background is showing.
                if (chkTerms[0].isChecked && chkTerms[1].isChecked && chkTerms[2].isChecked && chkTerms[5].isChecked) {

                    // Optional choices are encoded as "Y"/"N". The account-maintain flag reads
                    // index 6 only in mode 101, because chkTerms has no index 6 in mode 100.
                    val termsOption: String = if (chkTerms[3].isChecked) "Y" else "N"
                    val termsLocation: String = if (chkTerms[4].isChecked) "Y" else "N"
                    var termsAccountMaintain: String = if (mode == 101) {
                        if (chkTerms[6].isChecked) "Y" else "N"
                    } else {
                        "N"
                    }

                    // Mode 101 hands every choice plus the social identity extras to
                    // VerifySmsActivity without touching the server or finishing this screen.
                    // Other modes submit only the option and location flags.
                    if (mode == 101) {
                        val intent = Intent(context, VerifySmsActivity::class.java)
                        intent.putExtra("SOCIAL_IDENTIFIER_ID", socialIdentifierId)
                        intent.putExtra("SOCIAL_EMAIL", socialEmail)
                        intent.putExtra("ACCOUNT_TYPE", accountType)
                        intent.putExtra("EDATA_TERMS_OPTION", termsOption)
                        intent.putExtra("EDATA_TERMS_LOCATION", termsLocation)
                        intent.putExtra("EDATA_TERMS_ACCOUNT_MAINTAIN", termsAccountMaintain)
                        startActivity(intent)

                    } else {

                        updateTermsStatus(termsOption, termsLocation)
                    }

                } else {
                    // The refusal message differs by mode: sign-up wording for 101, app-usage
                    // wording otherwise.
                    if (mode == 101) {
                        AppUtils.showConfirmDialog(context, "필수 약관에 모두 동의하셔야\n회원가입이 가능합니다.")
                    } else {
                        AppUtils.showConfirmDialog(context, "약관에 동의하지 않으실 경우\n앱을 이용하실 수 없습니다.")
                    }
                }
            }
        }
    }

    private fun setupBackCallback() {
        // Registered as enabled, so it consumes every back press. Modes other than 100 and 101
        // match no branch and the press has no effect.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when (mode) {
                    100 -> {
                        val btnCancel = getString(R.string.btn_cancel)
                        ConfirmDialogFragment(
                            "약관에 동의하지 않으실 경우\n앱을 이용하실 수 없습니다.",
                            "앱 종료",
                            btnCancel,
                            { finish() },
                            { },
                            false
                        ).show(supportFragmentManager, "")
                    }

                    101 -> {
                        // Non-email sign-ups get a confirmation dialog before this screen closes,
                        // while email sign-ups close immediately.
                        if (accountType != "email") {
                            val title = getString(R.string.dialog_title)
                            val btnCancel = getString(R.string.btn_cancel)

                            ConfirmDialogFragment(
                                "필수 약관에 모두 동의하셔야\n회원가입이 가능합니다.",
                                title,
                                btnCancel,
                                { },
                                { finish() },
                                true
                            ).show(supportFragmentManager, "")
                        } else {
                            finish()
                        }
                    }
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    private fun initViews() {
        // Only email accounts get a left back icon in the title bar, matching the back handler
        // that finishes at once for that account type.
        attachNavigationBar(binding.layoutMain)
        if (accountType == "email") {
            addImageItem(2, R.drawable.ic_nav_back, getString(R.string.title_back_desc), TitleBar.Side.LEFT)
        }

        // The seventh box exists only outside mode 100. Any code indexing chkTerms[6] must stay
        // behind a mode check.
        if (mode == 100) {
            chkTerms = arrayOf(
                binding.chkCheck1,
                binding.chkCheck2,
                binding.chkCheck3,
                binding.chkCheck4,
                binding.chkCheck5,
                binding.chkCheck6
            )
        } else {
            chkTerms = arrayOf(
                binding.chkCheck1,
                binding.chkCheck2,
                binding.chkCheck3,
                binding.chkCheck4,
                binding.chkCheck5,
                binding.chkCheck6,
                binding.chkCheck7
            )
        }

        // Sign-up mode hides the account-maintain row for kakao and google accounts, while every
        // other mode always hides it. tvSearchMd is additionally hidden in mode 100.
        if (mode == 101) {
            setToolbarTitle("회원가입")
            if (accountType == "kakao" || accountType == "google") {
                binding.tvAccountMaintain.visibility = View.GONE
            }
        } else {
            binding.tvAccountMaintain.visibility = View.GONE
            setToolbarTitle("약관동의")

            if (mode == 100) {
                binding.tvSearchMd.visibility = View.GONE
            }
        }

        binding.txtMore.setOnClickListener(this)
        binding.txtMore2.setOnClickListener(this)
        binding.txtMore3.setOnClickListener(this)
        binding.txtMore4.setOnClickListener(this)
        binding.txtMore5.setOnClickListener(this)
        chkTerms[0].setOnClickListener(this)
        chkTerms[1].setOnClickListener(this)
        chkTerms[2].setOnClickListener(this)
        chkTerms[3].setOnClickListener(this)
        chkTerms[4].setOnClickListener(this)
        chkTerms[5].setOnClickListener(this)

        // chkCheck7 is registered only when it is part of chkTerms, so its click branch in onClick
        // is never reached in mode 100.
        if (mode != 100) {
            chkTerms[6].setOnClickListener(this)
        }

        binding.chkAllTerms.setOnClickListener(this)
        binding.btnJoin.setOnClickListener(this)

        // Installed last, after mode and accountType are known, since the handler branches on both
        // at press time.
        setupBackCallback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)

        // These extras must be read before initViews, which branches on mode and accountType to
        // build chkTerms and the toolbar.
        mode = intent.getIntExtra("EDATA_TERMS_MODE", 101)
        socialIdentifierId = intent.getStringExtra("SOCIAL_IDENTIFIER_ID")
        socialEmail = intent.getStringExtra("SOCIAL_EMAIL")
        accountType = intent.getStringExtra("ACCOUNT_TYPE")

        initViews()
    }

    private fun updateTermsStatus(termsOption: String, termsLocation: String) {
        // Builds a GET query such as OptionYn=Y&LocationYn=N for the agreement-status page.
        val strParam = "OptionYn=$termsOption&LocationYn=$termsLocation"
        val strUrl = AppUtils.getPageUrlWithParam("SetAppUseAgreementItemStatus", strParam)
        AppLogger.info("urlSetAppUseAgreementItemStatus : $strUrl")

        AppUtils.createProgressDialogFor(context, loadingDialog).let { http ->
            http.requestGetAsync(strUrl)
            // On success the terms-agreed, location and private flags are stored locally from the
            // same Y/N values just sent, then MainActivity opens and this screen finishes. On
            // failure a dialog shows the server message, or a generic network error when that
            // message is blank, and the screen stays open for a retry.
            http.setListener { resultCode, apiClient ->
                if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                    // 약관 동의체크 되었음
                    AppPrefs.setTermsAgree(context, true)
                    // 위치정보 제공동의 { Y : N }
                    AppPrefs.setLocationTerms(context, termsLocation == "Y")
                    // 개인정보 수집/이용 동의 { Y : N }
                    AppPrefs.setPrivateTerms(context, termsOption == "Y")

                    val intent = Intent(context, MainActivity::class.java)
                    context.startActivity(intent)
                    finish()
                } else {
                    if (!AppUtils.isBlank(apiClient.message)) {
                        AppUtils.showConfirmDialog(context, apiClient.message)
                    } else {
                        AppUtils.showConfirmDialog(context, context.getString(R.string.error_network))
                    }
                }
            }
        }
    }
}
