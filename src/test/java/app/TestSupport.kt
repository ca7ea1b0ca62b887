package app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.ApiClient
import app.util.ConfirmDialogFragment
import backend.BackendServer
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A Robolectric test against the backend stand-in, which runs in-process on the loopback address. */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {
    val server: BackendServer = BackendServer(0).start()
    val app = RuntimeEnvironment.getApplication()

    init {
        System.setProperty(ApiClient.BACKEND_PROPERTY, server.baseUrl)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ApiClient.BACKEND_PROPERTY)
    }

    /** Runs the main looper, its clock included, until done() holds or the time has passed; returns done(). */
    fun runUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        return false
    }

    /** Waits for the next activity that the app starts. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        runUntil { next = shadowOf(app).nextStartedActivity; next != null }
        return next ?: throw AssertionError("no activity started")
    }

    /** Starts the activity that the intent names, as the system would. */
    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Waits for the confirm dialog the activity shows. */
    fun dialogOf(activity: FragmentActivity): ConfirmDialogFragment {
        var dialog: ConfirmDialogFragment? = null
        runUntil {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().lastOrNull()
            dialog?.dialog != null
        }
        return dialog ?: throw AssertionError("no dialog shown")
    }
}
