/*
 * Cancels a paid reservation through the detail and cancel screens, then checks what the detail
 * shows afterwards, and tries the cancel screen's back button. The cancel screen checks its inputs
 * in a fixed order, with one dialog per missing step, before asking to confirm the refund.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Intent
import app.BackendTest
import app.databinding.ActivityReserveDetailBinding
import app.databinding.FilterFormBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ReserveDetailTest : BackendTest() {
    @Test
    fun paidReservationIsCancelledWithAReasonAndTheDetailShowsIt() {
        signIn("1")
        // The seeded member's paid reservation (not yet confirmed by the shop: all refunded) at shop 1003, tomorrow at 15:00.
        val seq = server.accounts.getValue("1").getJSONArray("Reservations").getJSONObject(0).getString("ReservationSeq")
        val detail = launch<ReserveDetailActivity>(Intent(app, ReserveDetailActivity::class.java)
            .putExtra("EDATA_SHOP_ID", "1003").putExtra("EDATA_RESERVE_SEQ", seq))
        // Views are reached through the generated binding, bound to the screen's own root view.
        val screen = detail.bound(ActivityReserveDetailBinding::bind)
        runUntil { screen.statusText.text.isNotEmpty() }
        assertEquals("예약완료", screen.statusText.text.toString())
        assertEquals("예약 취소", screen.actionButton.text.toString())

        // The button starts the cancel screen, whose intent is kept so the result can be handed
        // back.
        screen.actionButton.performClick()
        val request = nextStarted()
        val cancel = launch<ReserveCancelActivity>(request)
        val form = cancel.bound(FilterFormBinding::bind)
        assertEquals(4, form.radioGroup.childCount)
        form.labelText.performClick()
        assertTrue(shown(cancel, "취소사유를 선택해 주세요."))
        // The radio with id 1004 + 3 is a reason that needs a written detail, as the next dialog
        // shows.
        form.radioGroup.check(1004 + 3)
        form.labelText.performClick()
        assertTrue(shown(cancel, "기타사유 상세 내용을 입력해 주세요."))
        form.editText.setText("다른 일정이 생겼습니다")
        form.labelText.performClick()
        assertTrue(shown(cancel, "예약 취소 정책을 확인해 주세요."))
        form.checkReserveCancelTerms.isChecked = true
        form.labelText.performClick()
        // With every input given, the dialog shows the refund rate. Confirming cancels on the
        // server, and a second dialog reports it.
        assertTrue(shown(cancel, "100%"))
        dialogOf(cancel).confirm()
        assertTrue(shown(cancel, "예약을 취소하였습니다."))
        dialogOf(cancel).confirm()
        assertEquals(102, shadowOf(cancel).resultCode)

        // On result 102 the detail reloads and shows the cancellation, its reason and the refund.
        // It also sets its own result to 32.
        shadowOf(detail).receiveResult(request, 102, null)
        runUntil { screen.statusText.text.toString() == "예약취소" }
        assertEquals("다른 일정이 생겼습니다", screen.cancelReasonText.text.toString())
        assertEquals("55,000", screen.refundAmountText.text.toString())
        assertEquals(32, shadowOf(detail).resultCode)
    }

    @Test
    fun cancelScreenBackButtonCloses() {
        // The cancel codes and names arrive as parallel arrays. One pair is enough for the back
        // button.
        val cancel = launch<ReserveCancelActivity>(Intent(app, ReserveCancelActivity::class.java).putExtra("EDATA_RESERVE_SEQ", "1")
            .putExtra("EDATA_RESERVE_CANCEL_CODE", arrayOf("B001")).putExtra("EDATA_RESERVE_CANCEL_NAME", arrayOf("단순 변심")))
        cancel.bound(FilterFormBinding::bind).iconView.performClick()
        assertTrue(cancel.isFinishing)
    }
}
