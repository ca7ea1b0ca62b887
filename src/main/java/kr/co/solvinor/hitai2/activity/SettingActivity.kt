/*
 * Runs a settings screen whose switches mirror locally stored preferences and report each user
 * toggle to the server. setupViews loads the stored values into the switches before attaching
 * their listeners. After that, each toggle sends a GET request whose response either updates the
 * stored preference or puts the switch back to the stored value. The restoringSwitch flag stops
 * that put-back on switchA and switchB from firing another request. The rows open system settings
 * or web pages, and onResume refreshes the notification indicator on every return to the screen.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import app.databinding.SettingsSwitchesBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiResponse
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SettingActivity : BaseActivity() {

	/**
	 * Assigned in onCreate before setupViews runs, so every other member that reads it depends on
	 * onCreate having completed.
	 */
	private lateinit var binding: SettingsSwitchesBinding

    private val context: SettingActivity get() = this
    private val contextLazy: Lazy<Context> = lazy { context }

    /**
     * Resolves to this activity on first use; AgreementCallback also reaches the Context through
     * this property.
     */
    private val activityContext get() = contextLazy.value

    /**
     * Type tags compared in setDevicePushState and AgreementCallback to pick the endpoint, the
     * preference and the switch; any other value matches neither branch.
     */
    private val locationType = "location"
    private val privateInfoType = "private"
    /**
     * True only while AgreementCallback writes a stored value back into switchA or switchB, so
     * their listeners skip sending a request for that programmatic change.
     */
    private var restoringSwitch = false

    /**
     * Registered as the result callback in setupViews, so returning from the notification settings
     * screen starts MainActivity with CLEAR_TOP; the result itself is ignored.
     */
    private fun openMainActivity(result: ActivityResult) {
        AppLogger.info("돌아옴")
        val intent = Intent(activityContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * The preference is written only after a successful response, so it always holds the last
     * value the server accepted; the switch is already toggled before the request is sent.
     */
    private fun saveShopViewState(saveYn: String) {
        val params = "SaveYn=$saveYn"
        val urlSetSaveViewShopState = AppUtils.getPageUrlWithParam("SetShopViewSaveYn", params)

        val responseDialog = AppUtils.createProgressDialog(activityContext)
        responseDialog.requestGetAsync(urlSetSaveViewShopState)
        AppLogger.info("urlSetSaveViewShopState : $urlSetSaveViewShopState")
        responseDialog.setListener(object: ApiResponse.OnResponseListener {
            override fun onResponse(code: Int, o: ApiResponse) {
                if (AppUtils.isSuccessResult(code, o)) {
                    // "Y" is stored as true; "N" or any other string is stored as false.
                    AppPrefs.setSaveViewShop(activityContext, saveYn == "Y")
                } else {
                    if (!AppUtils.isBlank(o.message)) {
                        AppUtils.showConfirmDialog(activityContext, o.message)
                    } else {
                        AppUtils.showConfirmDialog(activityContext, getString(R.string.response_error))
                    }
                    // Revert the switch to the stored value
                    binding.switchC.isChecked = AppPrefs.getSaveViewShop(activityContext)
                }
            }
        })
    }

    /**
     * If infoValue matches neither tag, no request is sent and only an empty URL is logged, but
     * the listener is still attached.
     */
    private fun setDevicePushState(infoValue: String, agreeYn: String) {
        var setDevicePushStateUrl = ""
        val responseDialog = AppUtils.createProgressDialog(activityContext)
        if (infoValue == locationType) {
            val params = "AgreeYn=$agreeYn"
            setDevicePushStateUrl = AppUtils.getPageUrlWithParam("SetLocationInfoAgreeYn", params)

            responseDialog.requestGetAsync(setDevicePushStateUrl)
        } else if (infoValue == privateInfoType) {
            val params = "AgreeYn=$agreeYn"
            setDevicePushStateUrl = AppUtils.getPageUrlWithParam("SetOptionalInfoAgreeYn", params)

            responseDialog.requestGetAsync(setDevicePushStateUrl)
        }

        AppLogger.info("setDevicePushStateUrl : $setDevicePushStateUrl")
        // The callback carries agreeYn and the type, so the response is applied to the switch that
        // triggered this request.
        responseDialog.setListener(AgreementCallback(agreeYn, infoValue, this))
    }

    /**
     * A nested class rather than an inner one, so it gets the activity explicitly and reaches its
     * private members through that reference.
     */
    class AgreementCallback(private val yn: String, private val type:String, private val activity:SettingActivity): ApiResponse.OnResponseListener {

        override fun onResponse(code: Int, o: ApiResponse) {
            // Shadows the constructor value: "Y" becomes true and every other string becomes
            // false.
            val yn = yn == "Y"
            if (AppUtils.isSuccessResult(code, o)) {

                // The confirmation text embeds the current device date in a Korean year-month-day
                // pattern.
                val sdf = SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA)
                val cal = Calendar.getInstance()
                val formatDate: String = sdf.format(cal.time)

                // On success the matching preference is updated first and then a dialog confirms
                // either the agreement or the refusal.
                if (type == activity.locationType) {
                    AppPrefs.setLocationTerms(activity.activityContext, yn)
                    if (yn) {
                        AppUtils.showConfirmDialog(activity.activityContext, "[샘플앱] $formatDate\n위치정보 이용약관 동의 처리를 완료하였습니다.")
                    } else {
                        AppUtils.showConfirmDialog(activity.activityContext, "[샘플앱] $formatDate\n위치정보 이용약관 동의 거부 처리를 완료하였습니다.")
                    }
                } else if (type == activity.privateInfoType) {
                    AppPrefs.setPrivateTerms(activity.activityContext, yn)
                    if (yn) {
                        AppUtils.showConfirmDialog(activity.activityContext, "[샘플앱] $formatDate\n개인정보 수집 및 이용 동의 처리를 완료하였습니다.")
                    } else {
                        AppUtils.showConfirmDialog(activity.activityContext, "[샘플앱] $formatDate\n개인정보 수집 및 이용 동의 거부 처리를 완료하였습니다.")
                    }
                }
            } else {
                if (!AppUtils.isBlank(o.message)) {
                    AppUtils.showConfirmDialog(activity.activityContext, o.message)
                } else {
                    AppUtils.showConfirmDialog(activity.activityContext, activity.getString(R.string.response_error))
                }
                activity.restoringSwitch = true
                if (type == activity.locationType) {
                    activity.binding.switchA.isChecked = AppPrefs.getLocationTerms(activity.activityContext)
                } else if (type == activity.privateInfoType) {
                    activity.binding.switchB.isChecked = AppPrefs.getPrivateTerms(activity.activityContext)
                }
                activity.restoringSwitch = false
            }
        }
    }

	/**
	 * Order matters: the switches get their stored states here before their listeners are attached
	 * below, so loading the screen sends no requests.
	 */
	private fun setupViews() {
		attachNavigationBar(binding.layoutMain)
		setToolbarTitle("설정")
		addImageItem(
			2,
			R.drawable.ic_baseline_home_24,
			getString(R.string.home),
			TitleBar.Side.LEFT
		)
        // The rows route to the onClick override below.
        binding.rowA.setOnClickListener(this)

		binding.switchC.apply {
            isChecked = AppPrefs.getSaveViewShop(activityContext)
        }

        binding.switchA.isChecked = AppPrefs.getLocationTerms(activityContext)
        binding.switchB.isChecked = AppPrefs.getPrivateTerms(activityContext)

        binding.rowE.setOnClickListener(this)
        binding.rowB.setOnClickListener(this)
        binding.rowD.setOnClickListener(this)

		// Every change to switchC, whether user or programmatic, sends a request straight away,
		// because this listener has no restoringSwitch check.
		binding.switchC.setOnCheckedChangeListener { _, isChecked ->
            val value: String = if (isChecked) {
                "Y"
            } else {
                "N"
            }
            saveShopViewState(value)
        }

        binding.switchA.setOnCheckedChangeListener { _, isChecked ->
            val value: String = if(isChecked) {
                "Y"
            } else {
                "N"
            }

            if (!restoringSwitch) setDevicePushState(locationType, value)
        }

        binding.switchB.setOnCheckedChangeListener { _, isChecked ->
            val value: String = if(isChecked) {
                "Y"
            } else {
                "N"
            }

            if (!restoringSwitch) setDevicePushState(privateInfoType, value)
        }
		// Registered during onCreate, as the Activity Result API requires; the launcher is then
		// stored for onClick to use.
		setActivityResultLauncher(registerForActivityResult(ActivityResultContracts.StartActivityForResult())
		{
			openMainActivity(it)
		})
    }

    /**
     * Branches compare the clicked view's id against either binding ids or R.id constants; both
     * forms resolve to the same layout ids.
     */
    override fun onClick(v: View) {
        when(v.id) {
            // 알림 설정
            binding.rowA.id -> {
                // From API 26 the public action and extra are used; older versions get the literal
                // action string plus the package and uid extras.
                val notificationIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent().apply {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    }
                } else {
                    Intent().apply {
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"

                        putExtra("app_package", packageName)
                        putExtra("app_uid", applicationInfo?.uid)
                    }
                }

				// Launched for a result so that openMainActivity runs when the user comes back.
				activityResultLauncher.launch(notificationIntent)
            }

            // 위치기반서비스 이용약관 페이지
            R.id.rowE -> {
                val intent = Intent(this@SettingActivity, WebViewActivity::class.java)
                // WebViewActivity reads the page URL and toolbar title from these extras.
                intent.putExtra("EDATA_WEB_URL", getString(R.string.url_benefit))
                intent.putExtra("EDATA_TITLE", "위치기반서비스 이용약관")
                startActivity(intent)
            }

            // 개인정보 이용약관
            binding.rowB.id -> {
                val intent = Intent(this@SettingActivity, WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.url_private_info))
                intent.putExtra("EDATA_TITLE", "개인정보 수집 및 이용 (선택)")
                startActivity(intent)
            }

            // 앱 정보
            R.id.rowD -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)

                // The package: URI points the details screen at this app.
                val uri = Uri.parse("package:${this@SettingActivity.packageName}")
                intent.data = uri
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The binding must exist before setContentView and setupViews, which both read it.
		binding = SettingsSwitchesBinding.inflate(layoutInflater)
		setContentView(binding.root)
		enableEdgeToEdge(binding.layoutMain)
		setupViews()
    }

    override fun onResume() {
        super.onResume()

        // Rechecked on every resume, so the icon shows the current state after the user changes
        // notification permission in system settings.
        val notificationManager = NotificationManagerCompat.from(activityContext)
        val isEnabled = notificationManager.areNotificationsEnabled()

        if (isEnabled) {
            binding.icon.setImageResource(R.drawable.ic_on)
        } else {
            binding.icon.setImageResource(R.drawable.ic_off)
        }
    }
}
