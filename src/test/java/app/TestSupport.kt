package app

import android.os.Looper
import android.provider.Settings
import app.util.ApiClient
import backend.BackendServer
import org.json.JSONObject
import org.junit.After
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Base of the screen tests: a backend stand-in started for each test, with the app pointed at it. */
abstract class TestSupport {
    val server: BackendServer = BackendServer(0).start()

    init {
        System.setProperty(ApiClient.BACKEND_PROPERTY, server.baseUrl)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ApiClient.BACKEND_PROPERTY)
    }

    /** Signs the account in on this device, as a login would on the server; returns the account. */
    fun signIn(userSeq: String): JSONObject {
        val deviceId = Settings.Secure.getString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID)
        server.devices.getOrPut(deviceId ?: "") { JSONObject() }.put("UserSeq", userSeq)
        return server.accounts.getValue(userSeq)
    }

    /** Runs the main looper, its clock going on so that layout frames come, until done() holds (10 s at most). */
    fun runUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return done()
    }
}

/** The texts shown in this view and the views under it, in layout order. */
fun android.view.View.texts(): List<String> = when {
    visibility != android.view.View.VISIBLE -> emptyList()
    this is android.widget.TextView -> listOf(text.toString())
    this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
