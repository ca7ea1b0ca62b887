/*
 * Base classes for Robolectric screen tests. BackendTest starts an in-process backend server for
 * each test, points the app's API client at it through a system property and restores the app's
 * base URL afterwards. TestSupport adds view-tree searches, taps and swipes. The waiting helpers
 * build on runUntil, which drives the main looper, and tests seed the server's device and account
 * records through device and signIn before they start screens.
 */
package app

import android.app.Activity
import android.content.Intent
import org.json.JSONObject
import app.util.AppPrefs
import android.widget.TextView
import android.view.ViewGroup
import android.view.View
import android.provider.Settings
import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import app.util.ApiClient
import app.util.ConfirmDialogFragment
import backend.BackendServer
import kr.co.solvinor.hitai2.HiTaiApplication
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
    /**
     * Port 0 lets the server take any free port, and baseUrl carries the one it got. JUnit creates
     * a new instance per test method, so each test gets its own server.
     */
    val server: BackendServer = BackendServer(0).start()
    val app = RuntimeEnvironment.getApplication()

    /**
     * Initializers and init blocks run in declaration order, so server is already started here and
     * the property is set before any test body runs.
     */
    init {
        System.setProperty(ApiClient.BACKEND_PROPERTY, server.baseUrl)
    }

    /**
     * Captured at construction, after the property is set, so stopServer can put back the value a
     * screen may overwrite.
     */
    private val apiBaseUrl = HiTaiApplication.apiBaseUrl

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ApiClient.BACKEND_PROPERTY)
        // MainActivity points this at the server it looked up, which the next test no longer runs.
        HiTaiApplication.apiBaseUrl = apiBaseUrl
    }

    /** Runs the main looper, its clock step ms at a time (0: held), until done() holds or the time has passed; returns done(). */
    fun runUntil(millis: Long = 10_000, step: Long = 100, done: () -> Boolean): Boolean {
        // The deadline follows the wall clock, not the looper's clock. Each pass moves the looper
        // by step but sleeps only about 5 ms, so 10_000 ms allows up to about 2000 passes: some
        // 200 s of looper time.
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            // done() is checked after idling, so even a condition that already holds costs one
            // step.
            if (done()) return true
            // The short sleep gives other threads time to post their results to the looper before
            // the next check.
            Thread.sleep(5)
        }
        return false
    }

    /** This device's record on the server (the account signed in on it, its settings). */
    fun device(): JSONObject =
        server.devices.getOrPut(Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: "") { JSONObject() }

    /** Signs this device in as a login screen does: on the server and in the app's preferences. */
    fun signIn(userSeq: String = "1"): JSONObject {
        // getValue throws if no seeded account has this UserSeq, after the device record has
        // already been changed.
        device().put("UserSeq", userSeq)
        val account = server.accounts.getValue(userSeq)
        AppPrefs.setUserSeq(app, userSeq)
        AppPrefs.setUserId(app, account.getString("UserId"))
        AppPrefs.setAccountType(app, account.getString("AccountType"))
        AppPrefs.setEmailAddress(app, account.getString("Email"))
        AppPrefs.setNickname(app, account.getString("UserName"))
        return account
    }

    /** Waits for the next activity that the app starts. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call yields the next start in
        // order.
        runUntil { next = shadowOf(app).nextStartedActivity; next != null }
        return next ?: throw AssertionError("no activity started")
    }

    /** Starts the activity that the intent names, as the system would. */
    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        // setup() takes the activity through create, start, resume and visible, as a real launch
        // would.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A tap's main-frame GET of url, as a WebView hands it to its client (the app reads only the url). */
    fun webRequest(url: String): WebResourceRequest = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Waits for the confirm dialog the activity shows. */
    fun dialogOf(activity: FragmentActivity): ConfirmDialogFragment {
        var dialog: ConfirmDialogFragment? = null
        runUntil {
            // lastOrNull picks the most recently added one when several are attached.
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().lastOrNull()
            // Waits for the fragment's Dialog to exist, not just for the fragment to be attached.
            dialog?.dialog != null
        }
        return dialog ?: throw AssertionError("no dialog shown")
    }
}

/** Screen-test helpers over BackendTest: texts, taps by text, the last dialog, a signed-in member. */
abstract class TestSupport : BackendTest() {
    protected val context: Application get() = RuntimeEnvironment.getApplication()

    /** The texts of all TextViews under view, in layout order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The views of type T under view, depth first. */
    inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    /**
     * Puts each view before its children and recurses into the children in index order, so views()
     * returns them depth first.
     */
    fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

    /** Clicks the view showing text (or the nearest ancestor that takes clicks), as a user's tap would. */
    fun clickText(root: View, text: String) {
        // The failure lists the texts on screen, so a wrong text shows what was there.
        var view: View? = findText(root, text) ?: throw AssertionError("No view shows \"$text\" in ${texts(root)}")
        // Climbs from the matching TextView to the first view with a click listener, such as a row
        // that handles taps for its label.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /** Drags a finger over the view from its centre by dx, dy, as a user's swipe. */
    fun swipe(view: View, dx: Float, dy: Float) {
        val time = SystemClock.uptimeMillis()
        for ((offset, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            // Offsets 0, 1, 2 give moved 0, 1, 1. DOWN lands at the centre, MOVE goes to centre
            // plus (dx, dy) 10 ms later, and UP lifts at that same point at 20 ms.
            val moved = offset.coerceAtMost(1)
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + offset * 10, action, view.width / 2f + moved * dx, view.height / 2f + moved * dy, 0))
        }
    }

    /**
     * Matches a TextView's whole text only, taking the first in depth-first order; partial matches
     * do not count.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** The confirm dialog the activity shows last (ConfirmDialogFragment: its text is in the title view). */
    fun dialog(activity: FragmentActivity): View? =
        activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().lastOrNull()?.view
}
