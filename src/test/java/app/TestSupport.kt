package app

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.ApiClient
import app.util.AppPrefs
import backend.BackendServer
import kr.co.solvinor.hitai2.HiTaiApplication
import org.json.JSONObject
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Base of the screen tests: a backend stand-in the app is pointed at, and waiting on the main looper. */
abstract class BackendTest {
    val server: BackendServer = BackendServer(0).start()
    val context = RuntimeEnvironment.getApplication()

    init {
        System.setProperty(ApiClient.BACKEND_PROPERTY, server.baseUrl)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ApiClient.BACKEND_PROPERTY)
        // MainActivity takes the server the stand-in names as the app's API address; the next test's server is another.
        HiTaiApplication.apiBaseUrl = DEFAULT_API_BASE_URL
    }

    companion object {
        private val DEFAULT_API_BASE_URL = HiTaiApplication.apiBaseUrl
    }

    /** Runs the main looper until done() holds (at most 10 s). */
    fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Runs the main looper until no request is pending on the server side (a short quiet spell). */
    fun settle() {
        repeat(30) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Signs this device in to the account as the login screens do: on the server and in the app's preferences. */
    fun signIn(userSeq: String): JSONObject {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        server.devices.getOrPut(deviceId) { JSONObject() }.put("UserSeq", userSeq)
        val account = server.accounts.getValue(userSeq)
        AppPrefs.setUserSeq(context, userSeq)
        AppPrefs.setUserId(context, account.getString("UserId"))
        AppPrefs.setAccountType(context, account.getString("AccountType"))
        AppPrefs.setEmailAddress(context, account.getString("Email"))
        AppPrefs.setNickname(context, account.getString("UserName"))
        return account
    }

    /** The texts of the latest dialog shown. */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) } ?: emptyList()

    /** Taps the latest dialog's confirm target (its message view). */
    fun confirmDialog() {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(kr.co.solvinor.hitai2.R.id.message).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun Activity.nextStarted() = shadowOf(this).nextStartedActivity
}
