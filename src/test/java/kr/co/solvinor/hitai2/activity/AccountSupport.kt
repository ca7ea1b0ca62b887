/*
 * Short helpers shared by the account tests: clicking and typing by view id on an Activity, and
 * reading or confirming a ConfirmDialogFragment.
 */
package kr.co.solvinor.hitai2.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.util.ConfirmDialogFragment
import kr.co.solvinor.hitai2.R
import org.robolectric.Shadows.shadowOf

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

/** The text a confirm dialog shows (the callers pass it first). */
val ConfirmDialogFragment.text: String get() = requireView().findViewById<TextView>(R.id.title).text.toString()

/** Taps the dialog's confirm target, which closes it. */
fun ConfirmDialogFragment.confirm() {
    requireView().findViewById<View>(R.id.message).performClick()
    // Idling the main looper runs what the click posted, so the dialog is gone before the caller
    // goes on.
    shadowOf(Looper.getMainLooper()).idle()
}
