package app

import android.app.Application
import android.os.Looper
import android.provider.Settings
import app.util.ApiClient
import app.util.AppPrefs
import backend.BackendServer
import org.json.JSONObject
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Base of the screen tests: the backend stand-in on a free port with the app pointed at it, and main-looper idling. */
abstract class TestSupport {
    protected val server: BackendServer = BackendServer(0).start()
    protected val context: Application get() = RuntimeEnvironment.getApplication()

    init {
        System.setProperty(ApiClient.BACKEND_PROPERTY, server.baseUrl)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ApiClient.BACKEND_PROPERTY)
    }

    /** Idles the main looper until done() holds, for 10 s at most; returns whether it held. */
    fun runUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** Signs the account in on this device: on the server (the device the app's requests name) and in the app's preferences. */
    fun signIn(userSeq: String = "1"): JSONObject {
        val account = server.accounts.getValue(userSeq)
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        server.devices.getOrPut(deviceId) { JSONObject() }.put("UserSeq", userSeq)
        AppPrefs.setUserSeq(context, userSeq)
        AppPrefs.setUserId(context, account.getString("UserId"))
        return account
    }
}
