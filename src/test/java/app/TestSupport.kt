package app

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util.ApiClient
import app.util.AppPrefs
import app.util.ConfirmDialogFragment
import backend.BackendServer
import kr.co.solvinor.hitai2.HiTaiApplication
import org.json.JSONObject
import java.time.Duration
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Base of the screen tests: the backend stand-in on a free port with the app pointed at it, and main-looper idling. */
abstract class TestSupport {
    protected val server: BackendServer = BackendServer(0).start()
    protected val context: Application get() = RuntimeEnvironment.getApplication()

    init {
        System.setProperty(ApiClient.BACKEND_PROPERTY, server.baseUrl)
        // GetApiServerInfo (MainActivity) points later requests at the server that answered; each test starts from the default.
        HiTaiApplication.apiBaseUrl = "https://backend.example"
        HiTaiApplication.currentLatLng = null
        HiTaiApplication.shopFilterCheckList = arrayListOf()
        HiTaiApplication.etcFilterCheckList = arrayListOf()
        HiTaiApplication.massageFilterCheckList = arrayListOf()
        HiTaiApplication.amenityFilterCheckList = arrayListOf()
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ApiClient.BACKEND_PROPERTY)
    }

    /** Runs the main looper, its clock going 10 ms a turn, until done() holds, for 10 s at most; returns whether it held. */
    fun runUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** The texts of all TextViews under view, in layout order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The views of type T under view, depth first. */
    inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

    /** Clicks the view showing text (or the nearest ancestor that takes clicks), as a user's tap would. */
    fun clickText(root: View, text: String) {
        var view: View? = findText(root, text) ?: throw AssertionError("No view shows \"$text\" in ${texts(root)}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** The confirm dialog the activity shows last (ConfirmDialogFragment: its text is in the title view). */
    fun dialog(activity: FragmentActivity): View? =
        activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().lastOrNull()?.view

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
