package kr.co.solvinor.hitai2.activity

import android.content.Intent
import android.view.ViewGroup
import app.BackendTest
import app.databinding.ActivityReserveDetailBinding
import app.databinding.FilterFormBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ReserveDetailTest : BackendTest() {
    @Test
    fun paidReservationIsCancelledWithAReasonAndTheDetailShowsIt() {
        signIn("1")
        // The seeded member's paid reservation (not yet confirmed by the shop: all refunded) at shop 1003, tomorrow at 15:00.
        val seq = server.accounts.getValue("1").getJSONArray("Reservations").getJSONObject(0).getString("ReservationSeq")
        val detail = Robolectric.buildActivity(ReserveDetailActivity::class.java, Intent(app, ReserveDetailActivity::class.java)
            .putExtra("EDATA_SHOP_ID", "1003").putExtra("EDATA_RESERVE_SEQ", seq)).setup().get()
        val shown = ActivityReserveDetailBinding.bind(detail.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        runUntil { shown.statusText.text.isNotEmpty() }
        assertEquals("예약완료", shown.statusText.text.toString())
        assertEquals("예약 취소", shown.actionButton.text.toString())

        shown.actionButton.performClick()
        val request = nextStarted()
        val cancel = Robolectric.buildActivity(ReserveCancelActivity::class.java, request).setup().get()
        val form = FilterFormBinding.bind(cancel.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(4, form.radioGroup.childCount)
        form.labelText.performClick()
        assertTrue(shown(cancel, "취소사유를 선택해 주세요."))
        form.radioGroup.check(1004 + 3)
        form.labelText.performClick()
        assertTrue(shown(cancel, "기타사유 상세 내용을 입력해 주세요."))
        form.editText.setText("다른 일정이 생겼습니다")
        form.labelText.performClick()
        assertTrue(shown(cancel, "예약 취소 정책을 확인해 주세요."))
        form.checkReserveCancelTerms.isChecked = true
        form.labelText.performClick()
        assertTrue(shown(cancel, "100%"))
        dialogOf(cancel).confirm()
        assertTrue(shown(cancel, "예약을 취소하였습니다."))
        dialogOf(cancel).confirm()
        assertEquals(102, shadowOf(cancel).resultCode)

        shadowOf(detail).receiveResult(request, 102, null)
        runUntil { shown.statusText.text.toString() == "예약취소" }
        assertEquals("다른 일정이 생겼습니다", shown.cancelReasonText.text.toString())
        assertEquals("55,000", shown.refundAmountText.text.toString())
        assertEquals(32, shadowOf(detail).resultCode)
    }

    @Test
    fun cancelScreenBackButtonCloses() {
        val cancel = Robolectric.buildActivity(ReserveCancelActivity::class.java, Intent(app, ReserveCancelActivity::class.java)
            .putExtra("EDATA_RESERVE_SEQ", "1").putExtra("EDATA_RESERVE_CANCEL_CODE", arrayOf("B001"))
            .putExtra("EDATA_RESERVE_CANCEL_NAME", arrayOf("단순 변심"))).setup().get()
        FilterFormBinding.bind(cancel.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).iconView.performClick()
        assertTrue(cancel.isFinishing)
    }
}
