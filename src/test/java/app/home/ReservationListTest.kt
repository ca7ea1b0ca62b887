/*
 * Opens MainActivity from a reservation notice for past reservations. It then checks the tab
 * counts as past reservations are deleted one at a time and then all at once, while the ongoing
 * count stays the same.
 */
package app.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.BackendTest
import app.databinding.FragmentReservationListBinding
import app.databinding.ItemDetailBinding5
import kr.co.solvinor.hitai2.activity.MainActivity
import kr.co.solvinor.hitai2.activity.confirm
import org.junit.Assert.assertTrue
import org.junit.Test

class ReservationListTest : BackendTest() {
    @Test
    fun tabsCountReservationsAndPastOnesAreDeletedOneThenAll() {
        signIn("1")
        // A reservation notice for a past reservation opens the reservations tab on its past page.
        val main = launch<MainActivity>(Intent(app, MainActivity::class.java)
            .putExtra("EDATA_FCM_CODE", "reservation").putExtra("EDATA_FCM_RESERVATION_CATEGORY", "2"))
        // Collects every TextView's text depth-first, so shows() can match a tab label anywhere in
        // the window.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun shows(text: String) = text in texts(main.window.decorView)
        assertTrue(runUntil { shows("과거예약내역(2)") && shows("진행중(1)") })

        val tabs = main.supportFragmentManager.fragments.single() as ReservationFragment
        // The past page is the child fragment whose HIPASS_LIST_MODE argument is 1. single() fails
        // unless exactly one matches.
        val past = tabs.childFragmentManager.fragments.single { it.arguments?.getInt("HIPASS_LIST_MODE") == 1 }
        val list: RecyclerView = FragmentReservationListBinding.bind(past.requireView()).recyclerView
        runUntil { list.findViewHolderForAdapterPosition(0) != null }
        ItemDetailBinding5.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).imgDelete.performClick()
        dialogOf(main).confirm()
        runUntil { shows("과거예약내역(1)") }

        // After a confirm, view 24 deletes all past reservations, taking the past count from one
        // to zero.
        main.findViewById<View>(24).performClick()
        dialogOf(main).confirm()
        runUntil { shows("과거예약내역(0)") }
        assertTrue(shows("진행중(1)"))
    }
}
