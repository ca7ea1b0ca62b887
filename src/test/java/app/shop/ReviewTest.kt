/*
 * Covers writing, validating, listing, sorting, deleting, reporting and blocking shop reviews.
 * Tests find shops in the fake server's seed by id and sign in a member whose reservation 77 at
 * shop 1001 has no review yet. The form is driven through register(), which fills every field and
 * confirms only when the form passes its checks. Results come from the custom dialog's title view,
 * from result codes, and from the Reviews and Reservations arrays that the server changes in
 * place.
 */
package app.shop

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.TestSupport
import app.databinding.ProductDetailBinding
import backend.ShopEndpoints
import com.willy.ratingbar.ScaleRatingBar
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.LoginActivity
import kr.co.solvinor.hitai2.activity.MyReviewActivity
import kr.co.solvinor.hitai2.activity.ReviewEventActivity
import kr.co.solvinor.hitai2.activity.ShopDetailActivity
import kr.co.solvinor.hitai2.activity.ShopReviewDetailActivity
import kr.co.solvinor.hitai2.activity.ShopReviewWriteActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ReviewTest : TestSupport() {
    @After
    fun resetPageSize() {
        // Puts the page size back to 20 after every test. The paging test sets this shared value
        // to 2, and without the reset it would carry into later tests.
        ShopEndpoints.pageSize = 20
    }

    private fun shop(id: String): JSONObject {
        val shops = server.seed.getJSONArray("Shops")
        return (0 until shops.length()).map { shops.getJSONObject(it) }.first { it.getString("ShopId") == id }
    }

    /**
     * Reads the title view of the current custom dialog, or null when none is shown. Every message
     * check in this class goes through it.
     */
    private fun dialogText(activity: FragmentActivity) = dialog(activity)?.findViewById<TextView>(R.id.title)?.text?.toString()

    /** A member with a used reservation at shop 1001 that waits for its review. */
    private fun memberWithAVisit(): JSONObject = signIn().put("Reservations", JSONArray()
        .put(JSONObject().put("ReservationSeq", "77").put("ShopId", "1001").put("Status", "B002").put("ReviewYn", "N")))

    /**
     * Opens the form for reservation 77 at shop 1001, which matches memberWithAVisit, and waits
     * until the course spinner has loaded its three entries.
     */
    private fun writeScreen(): ShopReviewWriteActivity {
        val intent = Intent(context, ShopReviewWriteActivity::class.java).putExtra("EDATA_SHOP_ID", "1001")
            .putExtra("EDATA_SHOP_NAME", "강남점").putExtra("EDATA_WRITABLE_YN", "Y").putExtra("EDATA_RESERVE_SEQ", "77")
        val write = Robolectric.buildActivity(ShopReviewWriteActivity::class.java, intent).setup().get()
        assertTrue(runUntil { views<Spinner>(write.window.decorView).first().count == 3 })
        return write
    }

    /** Fills the form as a user would, then taps register and confirms. */
    private fun register(write: ShopReviewWriteActivity, contents: String, rating: Float = 4f, terms: Boolean = true) {
        val root = write.window.decorView
        // The event test expects these inputs to be stored as follows: the default 4 stars as
        // Point 8, the two detail buttons as LikePointCode B001:B003, the first revisit option as
        // RevisitYn Y, and course position 1 as its course name.
        views<ScaleRatingBar>(root).first().rating = rating
        write.findViewById<View>(R.id.btnDetail1).performClick()
        write.findViewById<View>(R.id.btnDetail4).performClick()
        write.findViewById<View>(R.id.rdoSelect0).performClick()
        views<EditText>(root).first().setText(contents)
        views<Spinner>(root).first().setSelection(1)
        views<CheckBox>(root).first().isChecked = terms
        write.findViewById<View>(R.id.btnRegistration).performClick()
        // A validation failure shows its error dialog instead of the confirm prompt. So the
        // confirm step runs only when the dialog asks to register, and the test then waits for the
        // title to change to the result.
        runUntil { dialogText(write) != null }
        if (dialogText(write) == "등록하시겠습니까?") {
            dialog(write)!!.findViewById<View>(R.id.message).performClick()
            runUntil { dialogText(write).let { it != null && it != "등록하시겠습니까?" } }
        }
    }

    @Test
    fun reviewEventLeadsToWritingAReviewOncePerDay() {
        val account = memberWithAVisit()
        val event = Robolectric.buildActivity(ReviewEventActivity::class.java, Intent(context, ReviewEventActivity::class.java)
            .putExtra("EDATA_SHOP_ID", "1001").putExtra("EDATA_SHOP_NAME", "강남점")).setup().get()
        assertTrue(runUntil { texts(event.window.decorView).contains("아메리카노 기프티콘") })
        event.findViewById<View>(R.id.detailButton).performClick()
        assertTrue(runUntil { shadowOf(event).peekNextStartedActivity() != null })
        // The event screen passes the member's unreviewed reservation 77 on to the write screen.
        assertEquals("77", shadowOf(event).nextStartedActivity.getStringExtra("EDATA_RESERVE_SEQ"))

        val write = writeScreen()
        register(write, "관리사님이 정말 친절하시고 압도 딱 좋았어요. 다음에 또 방문하겠습니다!!")
        assertEquals("후기가 등록되었습니다.", dialogText(write))
        dialog(write)!!.findViewById<View>(R.id.message).performClick()
        // A saved review finishes the form with result code 202, and the reservation's ReviewYn
        // changes from N to Y.
        assertEquals(202, shadowOf(write).resultCode)
        val review = shop("1001").getJSONArray("Reviews").let { it.getJSONObject(it.length() - 1) }
        assertEquals(listOf(8, "B001:B003", "Y", "타이 60분", "1"),
            listOf(review.getInt("Point"), review.getString("LikePointCode"), review.getString("RevisitYn"), review.getString("CourseName"), review.getString("UserSeq")))
        assertEquals("Y", account.getJSONArray("Reservations").getJSONObject(0).getString("ReviewYn"))

        event.findViewById<View>(R.id.detailButton).performClick()
        // A second attempt on the same day is refused with the once-a-day dialog.
        assertTrue(runUntil { dialogText(event) == "하루에 한 번만 후기를 작성할 수 있습니다." })
    }

    @Test
    fun reviewNeedsLengthRatingAndTheTermsBox() {
        memberWithAVisit()
        val write = writeScreen()
        register(write, "너무 짧은 후기")
        // The short text has eight characters, below the 30-character minimum.
        assertEquals("후기 내용은 30자 이상 2,000자 이내로 작성해 주세요.", dialogText(write))
        dialog(write)!!.findViewById<View>(R.id.message).performClick()
        // Waiting for the error dialog to close matters. register() waits for any dialog, so a
        // leftover one would be read as the next result.
        runUntil { dialog(write) == null }
        register(write, "관리사님이 정말 친절하시고 압도 딱 좋았어요. 다음에 또 방문하겠습니다!!", terms = false)
        assertEquals("후기 정책 확인 여부를 체크해 주세요.", dialogText(write))
        dialog(write)!!.findViewById<View>(R.id.message).performClick()
        runUntil { dialog(write) == null }
        register(write, "관리사님이 정말 친절하시고 압도 딱 좋았어요. 다음에 또 방문하겠습니다!!", rating = 0f)
        assertEquals("평점을 선택해 주세요.", dialogText(write))
        // None of the three rejected forms reached the server, so shop 1001 still has its three
        // seeded reviews.
        assertEquals(3, shop("1001").getJSONArray("Reviews").length())
    }

    @Test
    fun reviewTabSortsPagesAndOpensABestReview() {
        ShopEndpoints.pageSize = 2
        val detail = Robolectric.buildActivity(ShopDetailActivity::class.java, Intent(context, ShopDetailActivity::class.java)
            .putExtra("EDATA_SHOP_ID", "1001").putExtra("EDATA_SHOP_PATH", "search")).setup().get()
        detail.selectTab(1)
        val list = detail.findViewById<RecyclerView>(R.id.recyclerView)
        // Position 0 is the header row that holds the sort bar, so scores are read from position 1
        // on. Unbound rows give null.
        fun points() = (1 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)?.let { row -> ProductDetailBinding.bind(row.itemView).ratingView.text.toString() } }
        // Newest first, two a page.
        assertTrue(runUntil { list.adapter?.itemCount == 3 && points() == listOf("6", "2") })
        list.smoothScrollBy(0, 100)
        // Worked case: the header plus two reviews makes three items. Scrolling loads the next
        // page of two, which adds the 10-point review for four items.
        assertTrue(runUntil { list.adapter?.itemCount == 4 && points() == listOf("6", "2", "10") })

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.sorting_bar).performClick()
        shadowOf(context).latestPopupWindow.contentView.findViewById<View>(R.id.point_low).performClick()
        // Sorting by low points restarts paging, so there are three items again, now with 2 before
        // 6.
        assertTrue(runUntil { list.adapter?.itemCount == 3 && points() == listOf("2", "6") })

        // The first content layout with a click listener opens the detail screen of the best
        // review.
        views<View>(list).first { it.id == R.id.contentLayout && it.hasOnClickListeners() }.performClick()
        val best = shadowOf(detail).nextStartedActivity
        assertEquals(ShopReviewDetailActivity::class.java.name, best.component!!.className)
        val shown = Robolectric.buildActivity(ShopReviewDetailActivity::class.java, best).setup().get()
        assertTrue(texts(shown.window.decorView).contains("힐링러"))
    }

    @Test
    fun myReviewsShowTheBlindReasonAndDelete() {
        signIn()
        // The added review belongs to user 1 and carries a blind reason, which the member's own
        // review list shows.
        shop("1002").getJSONArray("Reviews").put(JSONObject().put("ReviewSeq", "50").put("UserSeq", "1").put("Point", 4)
            .put("CreatedDays", -2).put("CourseName", "아로마 60분").put("Contents", "욕설이 들어간 후기").put("BlindReason", "욕설 포함").put("BlindDays", -1))
        val mine = Robolectric.buildActivity(MyReviewActivity::class.java).setup().get()
        assertTrue(runUntil { texts(mine.window.decorView).contains("욕설 포함") })
        mine.findViewById<View>(R.id.btn_more_menu).performClick()
        shadowOf(context).latestPopupWindow.contentView.findViewById<View>(R.id.text_menu_delete).performClick()
        runUntil { dialog(mine) != null }
        dialog(mine)!!.findViewById<View>(R.id.message).performClick()
        assertTrue(runUntil { !texts(mine.window.decorView).contains("욕설 포함") })
        // Shop 1002 ends with one review after one was added and then deleted, so it held one
        // review before.
        assertEquals(1, shop("1002").getJSONArray("Reviews").length())
    }

    @Test
    fun anotherMembersReviewIsReportedAndBlocked() {
        val detail = Robolectric.buildActivity(ShopDetailActivity::class.java, Intent(context, ShopDetailActivity::class.java)
            .putExtra("EDATA_SHOP_ID", "1001").putExtra("EDATA_SHOP_PATH", "search")).setup().get()
        detail.selectTab(1)
        val list = detail.findViewById<RecyclerView>(R.id.recyclerView)
        fun more(row: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.buttonOption)
        assertTrue(runUntil { list.adapter?.itemCount == 4 && list.findViewHolderForAdapterPosition(3) != null })
        more(1).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)

        signIn()
        more(1).performClick()
        shadowOf(context).latestPopupWindow.contentView.findViewById<View>(R.id.text_menu_report).performClick()
        // The report reasons are items of a standard AlertDialog list. Item 0 is the first reason,
        // and the confirm title then quotes it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertTrue(runUntil { dialogText(detail) == "'욕설 및 비방' 사유로 후기를 신고하시겠습니까?" })
        dialog(detail)!!.findViewById<View>(R.id.message).performClick()
        assertTrue(runUntil { texts(list).contains("신고된 이용 후기입니다.\n신고 사유 : 욕설 및 비방") })

        more(3).performClick()
        shadowOf(context).latestPopupWindow.contentView.findViewById<View>(R.id.text_menu_block).performClick()
        assertTrue(runUntil { dialogText(detail) == "이 후기를 차단하시겠습니까?" })
        dialog(detail)!!.findViewById<View>(R.id.message).performClick()
        // Blocking row 3 replaces it with the blocked notice, while the reported row keeps its own
        // notice.
        assertTrue(runUntil { texts(list).containsAll(listOf("신고된 이용 후기입니다.\n신고 사유 : 욕설 및 비방", "차단된 이용 후기입니다.")) })
    }
}
