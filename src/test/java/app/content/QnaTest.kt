/*
 * Exercises the question list and the write screen: expanding and deleting an answered question,
 * the login and phone-verification gates before writing, and the form's validation. Tests find the
 * list's RecyclerView by walking the view tree and fill the form through write(). Results are read
 * from dialogs, result codes and the signed-in account's Questions array, which the fake server
 * edits in place.
 */
package app.content

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.LoginActivity
import kr.co.solvinor.hitai2.activity.PhoneAuthSms
import kr.co.solvinor.hitai2.activity.QnaListActivity
import kr.co.solvinor.hitai2.activity.QnaWriteActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class QnaTest : ContentTestSupport() {
    /**
     * Searches depth-first from the decor view and returns the first RecyclerView found. The !!
     * fails the test if the screen has none.
     */
    private fun list(activity: Activity): RecyclerView {
        fun find(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    private fun write(activity: QnaWriteActivity, category: Int, question: String, remark: String = "") {
        val spinner = activity.findViewById<Spinner>(R.id.spinner)
        // The category spinner is filled asynchronously, so write() waits until all four
        // categories are present before selecting one.
        waitFor { spinner.adapter?.count == 4 }
        select(spinner, category)
        activity.findViewById<EditText>(R.id.edit_1).setText(question)
        if (remark.isNotEmpty()) activity.findViewById<EditText>(R.id.edit_2).setText(remark)
        activity.findViewById<View>(R.id.btn_submit).performClick()
    }

    @Test
    fun answerExpandsAndKeepsItsStateWhenScrolledAwayThenIsDeleted() {
        val questions = signIn().getJSONArray("Questions")
        // Eight added questions plus the one already on the account make nine rows. Row 8 holds
        // the answered question.
        for (seq in 601..608) questions.put(JSONObject().put("QuestionSeq", "$seq").put("QuestionCode", "A017004")
            .put("Question", "문의 $seq 내용입니다.").put("Remark", "").put("Answer", "").put("RegDate", "2024.03.01").put("AnswerRegDate", ""))
        val activity = start(QnaListActivity::class.java)
        val list = list(activity)
        waitFor { list.adapter?.itemCount == 9 }

        assertEquals("확인 후 적립해 드렸습니다.", row(list, 8).findViewById<TextView>(R.id.text_qna_answer_title).text.toString())
        row(list, 8).findViewById<View>(R.id.layoutTitle).performClick()
        assertEquals(View.VISIBLE, row(list, 8).findViewById<View>(R.id.layout_answer).visibility)
        // Row 0 is looked up between two reads of row 8. So the expanded state must belong to row
        // 8 alone and survive another row being shown.
        assertEquals(View.GONE, row(list, 0).findViewById<View>(R.id.layout_answer).visibility)
        assertEquals(View.VISIBLE, row(list, 8).findViewById<View>(R.id.layout_answer).visibility)

        row(list, 8).findViewById<View>(R.id.imgDelete).performClick()
        assertDialog(activity, "삭제하시겠습니까?")
        confirm(activity)
        waitFor { list.adapter?.itemCount == 8 }
        // The delete reaches the account's own array, not just the adapter: nine entries become
        // eight.
        assertEquals(8, questions.length())
    }

    @Test
    fun writingNeedsLoginAndAVerifiedPhoneThenTheNewQuestionListsWithItsRemark() {
        val activity = start(QnaListActivity::class.java)
        // View 17 is first clicked while signed out, which must lead to login before any phone
        // check happens.
        activity.findViewById<View>(17).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(activity)!!.component!!.className)

        val account = signIn().put("PhoneAuthYn", "N")
        activity.findViewById<View>(17).performClick()
        assertDialog(activity, "1:1 문의는 휴대폰 인증이 필요합니다. \n휴대폰 인증을 진행해 주세요.")
        confirm(activity)
        val phoneAuth = nextStarted(activity)!!
        assertEquals(PhoneAuthSms::class.java.name, phoneAuth.component!!.className)
        assertEquals("PHONE_AUTH_USER", phoneAuth.getStringExtra("EDATA_PHONE_AUTH_MODE"))

        account.put("PhoneAuthYn", "Y")
        activity.findViewById<View>(17).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The list starts the write screen for a result, so the request code is kept to deliver
        // the result back later.
        val writeRequest = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.component!!.className == QnaWriteActivity::class.java.name }
        val write = start(QnaWriteActivity::class.java, writeRequest.intent)
        // Worked case: category position 1 is stored as A017002 and listed under the
        // payment/cancel label. Its remark is kept because the first two categories accept one.
        write(write, 1, "결제 취소가 아직 안 되었어요.", "홍대점 / 예약번호 9001")
        assertDialog(write, "문의하신 내용이 접수되었습니다.\n최대한 빠른 시일 내에 답변드리겠습니다.")
        confirm(write)
        assertTrue(write.isFinishing)
        assertEquals(201, shadowOf(write).resultCode)
        val stored = account.getJSONArray("Questions").getJSONObject(1)
        assertEquals("A017002", stored.getString("QuestionCode"))
        assertEquals("홍대점 / 예약번호 9001", stored.getString("Remark"))

        // Delivering result 201 makes the list reload. The new question then shows at row 0, above
        // the older one.
        activity.activityResultRegistry.dispatchResult(writeRequest.requestCode, 201, null)
        val list = list(activity)
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals("결제/취소 문의", row(list, 0).findViewById<TextView>(R.id.text_qna_code_name).text.toString())
    }

    @Test
    fun emptyOrShortQuestionIsRefusedAndOnlyTheFirstTwoCategoriesTakeARemark() {
        val questions = signIn().getJSONArray("Questions")
        val activity = start(QnaWriteActivity::class.java)
        write(activity, 0, "  ")
        assertDialog(activity, "문의 내용을 입력해 주세요.")
        write(activity, 0, "  짧은 문의입니다  ")
        // The question is trimmed before counting. It is twelve characters with spaces and eight
        // without, so it fails the ten-character minimum, and nothing is stored.
        assertDialog(activity, "문의 내용은 10자 이상 입력해 주세요.")
        assertEquals(1, questions.length())

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.edit_2).visibility)
        write(activity, 3, "앱 사용 중 궁금한 점이 있어요.", "남은 비고")
        // Category 3 hides the remark field. The text typed into it anyway is stored as an empty
        // remark.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.edit_2).visibility)
        waitFor { questions.length() == 2 }
        assertEquals("", questions.getJSONObject(1).getString("Remark"))
    }
}
