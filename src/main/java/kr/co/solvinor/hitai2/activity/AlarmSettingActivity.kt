/*
 * Shows three notification switches (app push, email, SMS) and keeps each one in step with the
 * server and with the values stored through AppPrefs. The switches start from the stored values;
 * flipping one calls updatePushState, which picks an endpoint by type and sends a GET through a
 * progress dialog, and PushStateCallback handles the answer. On success the callback saves the new
 * value and shows a dated confirmation. On failure it shows an error and puts the switch back to
 * the stored value. When no user id is stored, two rows are hidden and the email and SMS switches
 * get no listener.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import app.databinding.SwitchRowsBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AlarmSettingActivity : BaseActivity() {
    private lateinit var binding: SwitchRowsBinding

    /**
     * Lazily resolves to the activity itself; it is the Context used everywhere here, including
     * inside PushStateCallback through its activity reference.
     */
    private val contextLazy: Context by lazy { this }
    /**
     * These three type strings are compared with == both in updatePushState and in
     * PushStateCallback, so both must be given the same field values.
     */
    private val appPushType = "app"
    private val emailPushType = "email"
    private val smsPushType = "sms"

    /**
     * value is "Y" or "N", derived from the switch state by the listeners in setupViews.
     */
    private fun updatePushState(type: String, value: String) {
        var url = ""
        val dialog = AppUtils.createProgressDialog(contextLazy)
        // Each type maps to its own endpoint and parameter name: app uses SetAppPushYn with
        // PushYn, while email and SMS use their own endpoints with ReceiveYn.
        when {
            type == appPushType -> {
                url = AppUtils.getPageUrlWithParam("SetAppPushYn", "PushYn=$value")
                dialog.requestGetAsync(url)
            }
            type == emailPushType -> {
                url = AppUtils.getPageUrlWithParam("SetEmailReceiveYn", "ReceiveYn=$value")
                dialog.requestGetAsync(url)
            }
            type == smsPushType -> {
                url = AppUtils.getPageUrlWithParam("SetSmsReceiveYn", "ReceiveYn=$value")
                dialog.requestGetAsync(url)
            }
        }
        // If type matches none of the three branches, url stays empty and no request is sent, yet
        // this log line and the listener below still run.
        AppLogger.info("setDevicePushStateUrl : $url")
        // The callback is given both the value and the type so it knows which preference to store
        // and which message to show.
        dialog.setListener(PushStateCallback(value, type, this))
    }

    private class PushStateCallback(
        private val value: String,
        private val key: String,
        private val activity: AlarmSettingActivity
    ) : ApiClient.ResultListener {
        override fun onResult(resultCode: Int, apiClient: ApiClient) {
            // Only "Y" becomes true; "N" or any other string becomes false.
            val sw = (value == "Y")
            if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                // Formats the device's current date as a four-digit year and two-digit month and
                // day, each followed by its Korean unit, for the confirmation text.
                val formatter = SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA)
                val calendar = Calendar.getInstance()
                val date = formatter.format(calendar.getTime())
                if (key == activity.appPushType) {
                    // The preference is written only after the server reports success, so the
                    // stored value follows the server.
                    AppPrefs.setAppAlarm(activity.contextLazy, sw)
                    when (sw) {
                        true -> AppUtils.showConfirmDialog(
                            activity.contextLazy,
                            "[예시앱] $date\n알림 수신동의 처리를 완료하였습니다."
                        )
                        false -> AppUtils.showConfirmDialog(
                            activity.contextLazy,
                            "[예시앱] $date\n알림 수신거부 처리를 완료하였습니다."
                        )
                    }
                } else if (key == activity.emailPushType) {
                    AppPrefs.setEmailAlarm(activity.contextLazy, sw)
                    when (sw) {
                        true -> AppUtils.showConfirmDialog(
                            activity.contextLazy,
                            "[예시앱] $date\n이메일 수신동의 처리를 완료하였습니다."
                        )
                        false -> AppUtils.showConfirmDialog(
                            activity.contextLazy,
                            "[예시앱] $date\n이메일 수신거부 처리를 완료하였습니다."
                        )
                    }
                } else if (key == activity.smsPushType) {
                    AppPrefs.setSmsAlarm(activity.contextLazy, sw)
                    when (sw) {
                        true -> AppUtils.showConfirmDialog(
                            activity.contextLazy,
                            "[예시앱] $date\nSMS 수신동의 처리를 완료하였습니다."
                        )
                        false -> AppUtils.showConfirmDialog(
                            activity.contextLazy,
                            "[예시앱] $date\nSMS 수신거부 처리를 완료하였습니다."
                        )
                    }
                }
            } else {
                // Prefers the server's own message and falls back to the generic
                // connection-failure string when that message is blank.
                if (!AppUtils.isBlank(apiClient.message)) AppUtils.showConfirmDialog(
                    activity.contextLazy,
                    apiClient.message
                ) else AppUtils.showConfirmDialog(
                    activity.contextLazy,
                    activity.getString(R.string.msg_unable_to_connect_server)
                )
                // Puts the failed switch back to the last stored value. When this changes
                // isChecked, the switch's change listener fires again and sends another request
                // with the restored value.
                if (key == activity.appPushType)
                    activity.binding.switchFirst.isChecked = AppPrefs.getAppAlarm(activity.contextLazy)
                else if (key == activity.emailPushType)
                    activity.binding.switchSecond.isChecked = AppPrefs.getEmailAlarm(activity.contextLazy)
                else if (key == activity.smsPushType)
                    activity.binding.switchThird.isChecked = AppPrefs.getSmsAlarm(activity.contextLazy)
            }
        }
    }

    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("알림 설정")
        addImageItem(2, R.drawable.bt_menu_left, getString(R.string.msg_close), TitleBar.Side.LEFT)

        // 앱(폰) 푸시
        binding.switchFirst.isChecked = AppPrefs.getAppAlarm(contextLazy)
        // Listeners are attached after isChecked is set from preferences, so the initial state
        // does not trigger a request.
        binding.switchFirst.setOnCheckedChangeListener { buttonView, isChecked ->
            updatePushState(appPushType, if (isChecked) "Y" else "N")
        }

        // 비회원
        if (AppUtils.isBlank(AppPrefs.getUserId(contextLazy))) {
            // A blank user id is treated as a non-member: these rows are hidden, and the email and
            // SMS switches below are neither initialised nor given listeners.
            binding.row1.visibility = View.GONE
            binding.row3.visibility = View.GONE
        } else {
            binding.row1.visibility = View.VISIBLE
            binding.row3.visibility = View.VISIBLE

            // 이메일
            binding.switchSecond.isChecked = AppPrefs.getEmailAlarm(contextLazy)
            binding.switchSecond.setOnCheckedChangeListener { buttonView, isChecked ->
                updatePushState(emailPushType, if (isChecked) "Y" else "N")
            }

            // 문자
            binding.switchThird.isChecked = AppPrefs.getSmsAlarm(contextLazy)
            binding.switchThird.setOnCheckedChangeListener { buttonView, isChecked ->
                updatePushState(smsPushType, if (isChecked) "Y" else "N")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setupViews, because every view access there goes
        // through it.
        binding = SwitchRowsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        setupViews()
    }
}
