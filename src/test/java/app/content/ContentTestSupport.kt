/*
 * Helpers for the content screen tests, built on TestSupport's looper runner and view searches.
 * They start activities, turn runUntil timeouts into failures, scroll a RecyclerView until a row
 * is bound, and read or confirm the last confirm dialog.
 */
package app.content

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.TestSupport
import kr.co.solvinor.hitai2.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The content tests' helpers over the shared TestSupport: lists, spinners and confirm dialogs. */
abstract class ContentTestSupport : TestSupport() {
    protected fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(context, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Runs the main looper until done() holds; fails after 10 s. */
    protected fun waitFor(done: () -> Boolean) = check(runUntil(done = done)) { "timed out" }

    /** Picks a spinner item and lets the spinner lay out and tell its listener. */
    protected fun select(spinner: Spinner, position: Int) {
        spinner.setSelection(position)
        // The spinner tells its listener through a posted callback, so the looper runs 100 ms to
        // deliver it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The row view at position once the list has laid it out. */
    protected fun row(list: RecyclerView, position: Int): View {
        // Scrolling first makes the list bind a holder for the position; rows off screen have
        // none.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Swipes the list up by a finger, as a user looking for more rows does. */
    protected fun swipeUp(list: RecyclerView) = swipe(list, 0f, -100f)

    /** The activity the screen started last, or null. */
    protected fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Waits for a confirm dialog with this text (the callers pass their message first, as its title). */
    protected fun assertDialog(activity: AppCompatActivity, text: String) {
        val shown = { dialog(activity)?.findViewById<TextView>(R.id.title)?.text?.toString() }
        // The result is not checked, so a wrong or missing dialog fails at assertEquals, showing
        // the text found.
        runUntil { shown() == text }
        assertEquals(text, shown())
    }

    /** Confirms the newest confirm dialog. */
    protected fun confirm(activity: AppCompatActivity) {
        waitFor { dialog(activity) != null }
        // The confirm action is on the view with id message; idle() then runs what the click
        // posts.
        dialog(activity)!!.findViewById<View>(R.id.message).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
