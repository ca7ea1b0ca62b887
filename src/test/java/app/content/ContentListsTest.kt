/*
 * Screen tests for the notice, FAQ and tip lists against the server's seeded data. Each test
 * starts a list activity, waits for its rows to load, then taps rows or controls and checks the
 * screen or the intent it starts. Robolectric records starts without running them, so detail
 * screens are launched by hand from the captured intent.
 */
package app.content

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.FaqActivity
import kr.co.solvinor.hitai2.activity.MassageTipListActivity
import kr.co.solvinor.hitai2.activity.NoticeDetailActivity
import kr.co.solvinor.hitai2.activity.NoticeListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ContentListsTest : ContentTestSupport() {
    @Test
    fun noticeOpensFromTheListWithItsDetail() {
        val activity = start(NoticeListActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows load asynchronously; a count of 3 marks the load as done.
        waitFor { list.adapter?.itemCount == 3 }

        row(list, 0).performClick()
        val detail = start(NoticeDetailActivity::class.java, nextStarted(activity)!!)
        assertEquals("[당첨] 새해 이벤트 당첨자 발표", detail.findViewById<TextView>(R.id.thirdText).text.toString())
        assertEquals("당첨자: 김*수, 이*영", detail.findViewById<TextView>(R.id.firstText).text.toString())
    }

    @Test
    fun requestedNoticeOpensOnceNotAgainOnRefresh() {
        // EDATA_NOTICE_SEQ asks the list to open notice 2 by itself once loaded.
        val intent = Intent(context, NoticeListActivity::class.java).putExtra(NoticeListActivity.EDATA_NOTICE_SEQ, "2")
        val activity = start(NoticeListActivity::class.java, intent)
        // peek leaves the intent in place for nextStarted to take.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("서버 점검 안내", nextStarted(activity)!!.getStringExtra("EDATA_TITLE"))

        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // SwipeRefreshLayout has no public way to fire its refresh listener, so the test reads the
        // private mListener field and calls onRefresh as a pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { !refresh.isRefreshing }
        // No new start after the reload: the requested notice opens only on the first load.
        assertNull(nextStarted(activity))
    }

    @Test
    fun faqOpensOnTheSearchedEntryAndSwitchesCategory() {
        // Asks the screen to open on category F02 with entry 202.
        val intent = Intent(context, FaqActivity::class.java).putExtra("EDATA_FAQ_CATEGORY_CODE", "F02").putExtra("EDATA_FAQ_SEQ", "202")
        val activity = start(FaqActivity::class.java, intent)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter?.itemCount == 2 }
        // Of the two loaded entries, only row 1 starts with its answer shown.
        assertEquals(View.GONE, row(list, 0).findViewById<View>(R.id.layoutAnswer).visibility)
        assertEquals(View.VISIBLE, row(list, 1).findViewById<View>(R.id.layoutAnswer).visibility)

        val tabs = activity.findViewById<LinearLayout>(R.id.category_layout)
        assertEquals(3, tabs.childCount)
        // Tapping the third category tab reloads the list with that category's one entry.
        tabs.getChildAt(2).performClick()
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals("탈퇴는 어떻게 하나요?", row(list, 0).findViewById<TextView>(R.id.image_card_countView).text.toString())
        row(list, 0).findViewById<View>(R.id.questionTextView).performClick()
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.layoutAnswer).visibility)
    }

    @Test
    fun tipOnALaterPageOpensItsOwnPage() {
        val activity = start(MassageTipListActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The first page holds 10 rows; the swipe fetches the next page, bringing the total to 12.
        waitFor { list.adapter?.itemCount == 10 }
        swipeUp(list)
        waitFor { list.adapter?.itemCount == 12 }

        // Row 10 is the first row of the second page, so its intent must carry that row's own
        // title and url.
        row(list, 10).performClick()
        val tip = nextStarted(activity)!!
        assertEquals("커플 마사지 즐기기", tip.getStringExtra("EDATA_TITLE"))
        assertEquals("https://www.service.example/tip/11", tip.getStringExtra("EDATA_WEB_URL"))
        assertEquals("커플 마사지 즐기기", tip.getStringExtra("EDATA_KAKAO_TITLE"))
    }
}
