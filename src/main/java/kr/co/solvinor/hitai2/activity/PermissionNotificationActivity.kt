/*
 * Shows a notification permission guide locked to portrait. Back presses are swallowed by an
 * always-enabled callback, so only the close button leaves the screen. It sets result code 100 for
 * the caller before finishing.
 */
package kr.co.solvinor.hitai2.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.databinding.PermissionNotificationBinding

/**
 * 알림 권한 안내 액티비티
 */
class PermissionNotificationActivity : AppCompatActivity() {
    private lateinit var binding: PermissionNotificationBinding;

    /**
     * The callback is created enabled and its handler does nothing, so the back gesture has no
     * effect while this activity is shown.
     */
    private class BackPressCallback() : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // do nothing here
        }
    }

    private fun registerBackHandler() {
        val callback = BackPressCallback();
        onBackPressedDispatcher.addCallback(this, callback);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        binding = PermissionNotificationBinding.inflate(layoutInflater);
        setContentView(binding.root);

        try { // 세로 모드 고정
            // If the orientation request throws IllegalStateException, it is caught and ignored,
            // and the screen is still shown.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        catch (e: IllegalStateException) { // ignored
        }

        // 닫기 버튼의 이벤트를 처리한다.
        binding.buttonClose.setOnClickListener {
            setResult(100); // 결과값을 설정한다.
            finish(); // 액티비티를 종료한다.
        }

        // BACK 버튼 처리
        registerBackHandler();
    }
}
