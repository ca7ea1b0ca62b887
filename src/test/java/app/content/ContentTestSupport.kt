package app.content

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.ApiClient
import app.util.AppPrefs
import app.util.ConfirmDialogFragment
import backend.BackendServer
import kr.co.solvinor.hitai2.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared by the content tests: a backend stand-in for each test, the app pointed at it, and waiting for its replies. */
abstract class ContentTestSupport {
    protected val server: BackendServer = BackendServer(0).start()
    protected val context = RuntimeEnvironment.getApplication()

    init {
        System.setProperty(ApiClient.BACKEND_PROPERTY, server.baseUrl)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ApiClient.BACKEND_PROPERTY)
    }

    /** Signs the seeded account in, on the device and on the server. */
    protected fun signIn(): JSONObject {
        val account = server.accounts.getValue("1")
        AppPrefs.setUserId(context, account.getString("UserId"))
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        server.devices[deviceId] = JSONObject().put("UserSeq", "1")
        return account
    }

    protected fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(context, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Runs the main looper until done() holds; fails after 10 s if strict. */
    protected fun runUntil(strict: Boolean = true, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        check(!strict || done()) { "timed out" }
    }

    /** The row view at position once the list has laid it out. */
    protected fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Swipes the list up by a finger, as a user looking for more rows does. */
    protected fun swipeUp(list: RecyclerView) {
        val time = SystemClock.uptimeMillis()
        for ((offset, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + offset * 10, action, 100f, 300f - offset.coerceAtMost(1) * 100, 0))
        }
    }

    protected fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Waits for a confirm dialog with this text (the callers pass their message first, as its title). */
    protected fun assertDialog(activity: AppCompatActivity, text: String) {
        val shown = { dialog(activity)?.requireView()?.findViewById<TextView>(R.id.title)?.text?.toString() }
        runUntil(strict = false) { shown() == text }
        assertEquals(text, shown())
    }

    /** Confirms the newest confirm dialog. */
    protected fun confirm(activity: AppCompatActivity) {
        runUntil { dialog(activity) != null }
        dialog(activity)!!.requireView().findViewById<View>(R.id.message).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog(activity: AppCompatActivity): ConfirmDialogFragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().lastOrNull { it.view != null }
    }
}
