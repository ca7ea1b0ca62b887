/*
 * Tests the event list's taps. One event opens a web page for the signed-in user, others hand off
 * to outside apps, an ended event only shows a toast while its notice card opens, and a signed-out
 * tap leads to login. Click counts are read from the server's seed data.
 */
package app.content

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.EventActivity
import kr.co.solvinor.hitai2.activity.LoginActivity
import kr.co.solvinor.hitai2.activity.NoticeDetailActivity
import kr.co.solvinor.hitai2.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class EventTest : ContentTestSupport() {
    /**
     * Finds the event by EventSeq and reads its ClickCount, which is 0 when absent; first() throws
     * if no event has that seq.
     */
    private fun clicks(seq: String) = (0 until server.seed.getJSONArray("Events").length())
        .map { server.seed.getJSONArray("Events").getJSONObject(it) }.first { it.getString("EventSeq") == seq }.optInt("ClickCount")

    @Test
    fun eventOpensByItsLinkKindAndCountsTheClick() {
        signIn()
        val activity = start(EventActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor { list.adapter?.itemCount == 4 }

        row(list, 0).performClick()
        val popup = nextStarted(activity)!!
        assertEquals(WebViewActivity::class.java.name, popup.component!!.className)
        assertEquals("https://www.event.example/event/invite?userId=tester@mail.example", popup.getStringExtra("EDATA_WEB_URL"))
        assertEquals("친구 초대 이벤트", popup.getStringExtra("EDATA_KAKAO_TITLE"))
        // The count changes only when the server gets the click, so the test waits rather than
        // asserting at once.
        waitFor { clicks("11") == 1 }

        row(list, 1).performClick()
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity)!!.action)
        row(list, 2).performClick()
        assertEquals("market://details?id=com.example.partner", nextStarted(activity)!!.dataString)
        waitFor { clicks("13") == 1 }
    }

    @Test
    fun endedEventOnlyToastsAndItsWinnersNoticeOpens() {
        // Without signIn, the same rows behave as they do for a signed-out user.
        val activity = start(EventActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor { list.adapter?.itemCount == 4 }

        row(list, 3).performClick()
        assertEquals("종료된 이벤트 입니다.", ShadowToast.getTextOfLatestToast())
        row(list, 3).findViewById<android.view.View>(R.id.card_notice).performClick()
        val notice = nextStarted(activity)!!
        assertEquals(NoticeDetailActivity::class.java.name, notice.component!!.className)
        assertEquals("새해 이벤트 당첨자 발표", notice.getStringExtra("EDATA_TITLE"))
        // Neither the ended event's tap nor its notice card counted a click.
        assertEquals(0, clicks("10"))

        row(list, 0).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(activity)!!.component!!.className)
    }
}
