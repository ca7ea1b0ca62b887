/*
 * Exercises the wallet screens (coupon and free-ticket lists, point history, stamp cards and
 * gifticon exchange) with account 1's data, and checks both the screens and the server's JSON
 * records. Lists are read through texts(), which collects only visible text, so assertions match
 * what a user sees. Detail screens are launched from the intent the list started for a result.
 * Their result code is then handed back with receiveResult, which is what lets the list reload.
 * confirm() dismisses each dialog and waits until it is gone, so the next dialogOf finds a new
 * one.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.BackendTest
import kr.co.solvinor.hitai2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A tall screen lets each RecyclerView lay out all its rows, because childCount and
 * findViewHolderForAdapterPosition only see rows that have been laid out.
 */
@Config(qualifiers = "h1200dp")
class WalletTest : BackendTest() {
    /** The texts shown in this view and the views under it, in layout order. */
    private fun View.texts(): List<String> = when {
        // A hidden view adds nothing, nor do its children, so a GONE tab or row drops out of the
        // list.
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        // Collects depth-first in child index order; for example, a tab row with two TextViews
        // gives their two texts in that order.
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The first view of this type in this view's tree. */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    /** Confirms the dialog the screen shows; returns the dialog's text. */
    private fun confirm(activity: AppCompatActivity): String {
        val dialog = dialogOf(activity)
        val text = dialog.text
        dialog.confirm()
        // Waits until the helper's dialog field clears, so a later dialogOf cannot return this
        // dialog while it is being dismissed.
        runUntil { dialog.dialog == null }
        return text
    }

    @Test
    fun freeTicketIsUsedAndTheListReloads() {
        val account = signIn("1")
        val list = Robolectric.buildActivity(CouponListActivity::class.java,
            Intent(app, CouponListActivity::class.java).putExtra("COUPON_MODE", "coupon")).setup().get()
        val tabs = list.findViewById<View>(R.id.tab_layout)
        val counts = listOf(account.getJSONArray("SaleCoupons").length(), account.getJSONArray("FreeCoupons").length())
        // The tab titles must carry the sizes of SaleCoupons and FreeCoupons on the same account
        // record the server answers from.
        assertTrue(runUntil { tabs.texts() == listOf("할인쿠폰(${counts[0]})", "무료이용권(${counts[1]})") })
        // The free-ticket fragment is found by its EDATA_LIST_MODE argument rather than by its
        // position.
        val free = list.supportFragmentManager.fragments.first { it.arguments?.getString("EDATA_LIST_MODE") == "free" }
        val rows = free.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(runUntil { rows.findViewHolderForAdapterPosition(0) != null })
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnFreeCoupon).performClick()
        val started = shadowOf(list).nextStartedActivityForResult
        // The first free-ticket row must open ticket 601.
        assertEquals("601", started.intent.getStringExtra("EDATA_COUPON_SEQ"))

        val detail = launch<FreeTicketDetailActivity>(started.intent)
        detail.click(R.id.btnUse)
        // The first confirm accepts the prompt. The server then sets UsedDate on ticket 601, and
        // the second confirm closes the success dialog and returns its text.
        confirm(detail)
        assertTrue(runUntil { account.getJSONArray("FreeCoupons").getJSONObject(0).has("UsedDate") })
        assertEquals("쿠폰 사용이 완료되었습니다.", confirm(detail))
        assertTrue(detail.isFinishing)
        assertEquals(10, shadowOf(detail).resultCode)

        // Hands the detail's result code back to the list unchanged. The reload must then show the
        // ticket as used.
        shadowOf(list).receiveResult(started.intent, shadowOf(detail).resultCode, null)
        assertTrue(runUntil { "사용완료" in rows.texts() })
    }

    @Test
    fun pointHistoryFollowsTabsAndPeriod() {
        signIn("1")
        val activity = Robolectric.buildActivity(PointListActivity::class.java).setup().get()
        val frame = activity.findViewById<View>(R.id.frame_layout)
        // Waits for the history to load, then checks that the default one-month period shows both
        // amounts and leaves out the sign-up entry.
        assertTrue(runUntil { "리뷰 작성" in frame.texts() })
        assertTrue(frame.texts().containsAll(listOf("최근 1개월", "3000", "500")))
        assertFalse("회원가입" in frame.texts())

        frame.findViewById<View>(R.id.sort_Text).performClick()
        assertTrue(activity.getFilterSheet()!!.isShowing)
        activity.getFilterSheet()!!.findViewById<View>(1417796 + 4)!!.performClick()
        activity.getFilterSheet()!!.findViewById<View>(R.id.subtitleText)!!.performClick()
        // After a different period is chosen and applied, the header must read one year and the
        // sign-up entry must appear.
        assertTrue(runUntil { frame.texts().containsAll(listOf("최근 1년", "회원가입", "예약 결제", "리뷰 작성")) })

        frame.findViewById<View>(R.id.expense_Button).performClick()
        // expense_Button must keep the reservation payment row and drop the review row.
        assertTrue(runUntil { "예약 결제" in frame.texts() && "리뷰 작성" !in frame.texts() })
    }

    @Test
    fun fullStampCardIsRemovedAndTheListReloads() {
        signIn("1")
        val list = Robolectric.buildActivity(MyStampActivity::class.java).setup().get()
        val cards = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Three cards must be laid out. The second opens stamp 702.
        assertTrue(runUntil { cards.childCount == 3 })
        cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(list).nextStartedActivityForResult
        assertEquals("702", started.intent.getStringExtra("EDATA_STAMP_SEQ"))

        val detail = launch<StampDetailActivity>(started.intent)
        val remove = detail.findViewById<View>(R.id.remove_button)
        // remove_button becomes visible only once the detail has loaded.
        assertTrue(runUntil { remove.visibility == View.VISIBLE })
        remove.performClick()
        confirm(detail)
        assertTrue(runUntil { detail.isFinishing })
        assertEquals(101, shadowOf(detail).resultCode)
        // The same result code is passed back to the list, which must reload with one card fewer.
        shadowOf(list).receiveResult(started.intent, 101, null)
        assertTrue(runUntil { cards.childCount == 2 })
    }

    /** Opens the goods list and the detail of the goods at this row, with the consent checked. */
    private fun openGoods(row: Int): Pair<GifticonListActivity, GifticonDetailActivity> {
        val list = Robolectric.buildActivity(GifticonListActivity::class.java).setup().get()
        val goods = list.findViewById<RecyclerView>(R.id.recycler_refresh_secondary_recyclerView)
        // All four goods rows must be laid out before a row is tapped.
        assertTrue(runUntil { goods.childCount == 4 })
        goods.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Peeks rather than takes the started intent, so a caller can still take it with
        // nextStartedActivityForResult, as gifticonIsExchangedForPoints does.
        val detail = launch<GifticonDetailActivity>(shadowOf(list).peekNextStartedActivityForResult().intent)
        // The consent box is checked directly, without a click, before layoutTwo is tapped.
        detail.findViewById<CheckBox>(R.id.item_check_checkBox).isChecked = true
        detail.click(R.id.layoutTwo)
        return list to detail
    }

    @Test
    fun gifticonIsExchangedForPoints() {
        val account = signIn("1")
        val (list, detail) = openGoods(1)
        val goods = list.findViewById<RecyclerView>(R.id.recycler_refresh_secondary_recyclerView)
        assertTrue(confirm(detail).startsWith("카페 아메리카노 T 기프티콘을 교환하시겠습니까?"))
        assertEquals("카페 아메리카노 T 교환 신청이 완료되었습니다.", confirm(detail))
        // Account 1 starts with 3000 points, the figure left after the refusal test, so the row-1
        // item costs 2000 and leaves 1000.
        assertEquals(1000, account.getInt("Point"))
        assertEquals(2001, shadowOf(detail).resultCode)
        // Passing the detail's result code back makes the list reload and show the new balance.
        shadowOf(list).receiveResult(shadowOf(list).nextStartedActivityForResult.intent, 2001, null)
        assertTrue(runUntil { "1000" in goods.texts() })
    }

    @Test
    fun notEnoughPointsLeavesPointsAndApplicationsAsTheyWere() {
        val account = signIn("1")
        val (_, detail) = openGoods(2)
        confirm(detail)
        // The row-2 item costs more than the 3000 points the account holds, so the server refuses
        // it and the screen stays open.
        assertEquals("포인트가 부족합니다.", dialogOf(detail).text)
        assertEquals(3000, account.getInt("Point"))
        // GiftApplies still holds only its one earlier application.
        assertEquals(1, account.getJSONArray("GiftApplies").length())
        assertFalse(detail.isFinishing)
    }

    @Test
    fun applicationIsResentWhileValidOnly() {
        val account = signIn("1")
        val (list, detail) = openGoods(1)
        // Exchanges the row-1 item as in gifticonIsExchangedForPoints, which adds a second
        // application.
        confirm(detail)
        confirm(detail)
        list.findViewById<View>(R.id.view_all).performClick()
        val applies = launch<GifticonApplyListActivity>(nextStarted())
        val rows = applies.window.decorView.find(RecyclerView::class.java)!!
        assertTrue(runUntil { rows.childCount == 2 })
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn2).performClick()
        assertEquals("쿠폰을 재발송하였습니다.", confirm(applies))
        // The resend from list row 0 must raise ResendCount on GiftApplies entry 1, the
        // application this exchange added, so the list must show it first.
        assertEquals(1, account.getJSONArray("GiftApplies").getJSONObject(1).getInt("ResendCount"))
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn2).performClick()
        // Row 1, the earlier application, is past its validity and is refused.
        assertEquals("유효기간이 지난 쿠폰입니다.", confirm(applies))
    }

    @Test
    fun ticketUsedOrExpiredSinceListedIsRefused() {
        val account = signIn("1")
        val tickets = account.getJSONArray("FreeCoupons")
        // Ticket 601 is marked used directly on the server, and 602 is expected to be expired. The
        // intent still passes EDATA_EXPIRATION_YN as N, so each refusal must come from the server.
        tickets.getJSONObject(0).put("UsedDate", "2025.01.01")
        for ((ticket, refusal) in listOf("601" to "사용완료된 이용권입니다.", "602" to "기간이 만료된 이용권입니다.")) {
            val detail = Robolectric.buildActivity(FreeTicketDetailActivity::class.java, Intent(app, FreeTicketDetailActivity::class.java)
                .putExtra("EDATA_COUPON_SEQ", ticket).putExtra("EDATA_EXPIRATION_YN", "N").putExtra("EDATA_APP_VIEW_YN", "Y")).setup().get()
            detail.click(R.id.btnUse)
            confirm(detail)
            assertEquals(refusal, dialogOf(detail).text)
            assertFalse(detail.isFinishing)
        }
        // Neither refusal may change the ticket records.
        assertEquals("2025.01.01", tickets.getJSONObject(0).getString("UsedDate"))
        assertFalse(tickets.getJSONObject(1).has("UsedDate"))
    }
}
