package kr.co.solvinor.hitai2.activity

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.BackendTest
import app.util.AppPrefs
import app.util.ConfirmDialogFragment
import kr.co.solvinor.hitai2.R
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** This device's record on the server (the account signed in on it, its settings). */
fun BackendTest.device(): JSONObject =
    server.devices.getOrPut(Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: "") { JSONObject() }

/** Signs this device in as a login screen does: on the server and in the app's preferences. */
fun BackendTest.signIn(userSeq: String): JSONObject {
    device().put("UserSeq", userSeq)
    val account = server.accounts.getValue(userSeq)
    AppPrefs.setUserSeq(app, userSeq)
    AppPrefs.setUserId(app, account.getString("UserId"))
    AppPrefs.setAccountType(app, account.getString("AccountType"))
    AppPrefs.setEmailAddress(app, account.getString("Email"))
    AppPrefs.setNickname(app, account.getString("UserName"))
    return account
}

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

/** The text a confirm dialog shows (the callers pass it first). */
val ConfirmDialogFragment.text: String get() = requireView().findViewById<TextView>(R.id.title).text.toString()

/** Taps the dialog's confirm target, which closes it. */
fun ConfirmDialogFragment.confirm() {
    requireView().findViewById<View>(R.id.message).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
