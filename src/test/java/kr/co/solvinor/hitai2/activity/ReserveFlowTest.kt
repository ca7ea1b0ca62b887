/*
 * Drives a booking from the shop's booking screen through confirm, payment and the finish screen,
 * for the member "1" seeded on the test server, whose reservations list gains each new booking.
 * openMain loads tomorrow's time slots, pick chooses a time and courses, confirm opens the confirm
 * screen and pay starts payment. followPaymentPage plays the web view's part. Coupon, first-come
 * coupon and point screens are opened from confirm, and their results are handed back with
 * receiveResult. Taken slots, a failed course list and phone verification are checked too. The
 * shown and bound helpers also serve the package's other tests.
 */
package kr.co.solvinor.hitai2.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.BackendTest
import app.databinding.CountBinding
import app.databinding.DetailContentBinding
import app.databinding.InputFormBinding2
import app.databinding.ItemDetailBinding
import app.databinding.LabeledItemBinding
import app.databinding.PreferenceScreenBinding
import app.databinding.SearchFormBinding
import app.databinding.SectionBinding
import app.databinding.TwoTextBinding
import app.databinding.WebViewBinding
import app.util.ConfirmDialogFragment
import backend.ReservationEndpoints
import java.net.URL
import java.time.LocalDate
import kr.co.solvinor.hitai2.R
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Whether the screen shows (or has shown) a confirm dialog saying this. */
fun BackendTest.shown(activity: FragmentActivity, text: String) = runUntil {
    // A dialog counts only once its view exists. The text need only be contained in it, so callers
    // can pass part of a message, such as "100%".
    activity.supportFragmentManager.fragments.any { it is ConfirmDialogFragment && it.view != null && text in it.text }
}

/** The screen's views, bound as the screen binds them. */
fun <T> Activity.bound(bind: (View) -> T): T = bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

class ReserveFlowTest : BackendTest() {
    // Tomorrow in the default zone: the date the booking screen is switched to and sends on to
    // confirm.
    private val tomorrow = LocalDate.now().plusDays(1).toString()

    // New bookings are appended, so the last entry is the one just made.
    private fun lastReservation() = server.accounts.getValue("1").getJSONArray("Reservations").let { it.getJSONObject(it.length() - 1) }

    // Slots are searched among 48 consecutive ids from a fixed base and matched by their time tag.
    // The result is null when no slot has that time.
    private fun slot(main: Activity, time: String): TextView? =
        (0 until 48).map { main.findViewById<TextView>(5417796 + it) }.firstOrNull { it?.tag == time }

    /** The booking screen as the shop screen starts it, for the seeded member, with tomorrow's times loaded. */
    private fun openMain(shopId: String): ReserveMainActivity {
        signIn("1")
        val main = launch<ReserveMainActivity>(Intent(app, ReserveMainActivity::class.java)
            .putExtra("EDATA_SHOP_ID", shopId).putExtra("EDATA_SHOP_NAME", "테스트 타이"))
        // The day switch with id 1005 and today's 12:00 slot must both exist before the switch is
        // clicked.
        runUntil { main.findViewById<View>(1005) != null && slot(main, "12:00") != null }
        val today = slot(main, "12:00")
        main.findViewById<View>(1005).performClick()
        // The slots are rebuilt for tomorrow. The wait ends when the 12:00 slot is a different
        // view object, compared by identity.
        runUntil { slot(main, "12:00") !== today }
        return main
    }

    /** Picks the time, then one of each course named by its index (an option by course and option index: "0.0"). */
    private fun pick(main: ReserveMainActivity, time: String, vararg choices: String) {
        // Picking a time loads that time's course list, which is awaited.
        slot(main, time)!!.performClick()
        val courses = main.findViewById<ViewGroup>(R.id.course_container)
        runUntil { courses.childCount > 0 }
        for (choice in choices) {
            // The part before the dot picks the course, and with a dot the part after picks its
            // option. So "0", "0.0", "1" adds course 0, its first option and course 1.
            val course = ItemDetailBinding.bind(courses.getChildAt(choice.substringBefore('.').toInt()))
            if ('.' in choice) SectionBinding.bind(course.layoutCourseOption.getChildAt(choice.substringAfter('.').toInt()))
                .includedItem.plusButton.performClick()
            else course.includedItem.plusButton.performClick()
        }
    }

    /** Confirms the booking as the booking screen starts the confirm screen. */
    private fun confirm(main: ReserveMainActivity): Pair<ReserveConfirmActivity, PreferenceScreenBinding> {
        main.findViewById<View>(R.id.reserveButton).performClick()
        val confirm = launch<ReserveConfirmActivity>(nextStarted())
        val views = confirm.bound(PreferenceScreenBinding::bind)
        // Both labels are filled from separate replies, so the screen is returned only when both
        // have arrived.
        runUntil { views.labelSaleCoupon.text.isNotEmpty() && views.label6.text.isNotEmpty() }
        return confirm to views
    }

    /** Ticks the terms and pays; returns the payment screen's intent, or null when none started. */
    private fun pay(confirm: ReserveConfirmActivity, views: PreferenceScreenBinding): Intent? {
        views.checkTerms.isChecked = true
        views.buttonPayment.performClick()
        // Payment either starts a screen or shows a dialog. nextStartedActivity then takes the
        // started intent, or null when a dialog came instead.
        runUntil { shadowOf(app).peekNextStartedActivity() != null || confirm.supportFragmentManager.fragments.isNotEmpty() }
        return shadowOf(app).nextStartedActivity
    }

    /** Does what the web view would: loads the page it was sent to and follows the page's link to the app's command. */
    private fun followPaymentPage(web: ReserveWebViewActivity) {
        val webView = web.bound(WebViewBinding::bind).webView
        val command = Regex("href=\"(command://[^\"]*)\"").find(URL(shadowOf(webView).lastLoadedUrl).readText())!!.groupValues[1]
        webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest(command))
    }

    @Test
    fun bookingPassesTimeCoursesOptionsAndTimeSaleToConfirm() {
        val main = openMain("1001")
        pick(main, "11:00", "0", "0.0", "1")
        // The course, its option and the second course together come to 135,000 before any
        // discount.
        assertEquals("135,000원  예약하기", main.findViewById<TextView>(R.id.reserveButton).text.toString())

        val (confirm, views) = confirm(main)
        assertEquals(tomorrow, confirm.intent.getStringExtra("EDATA_RESERVE_DATE"))
        assertEquals("11:00", confirm.intent.getStringExtra("EDATA_RESERVE_TIME"))
        // 135,000 less the 10,000 time sale gives the 125,000 shown on confirm.
        assertEquals(10000, confirm.intent.getIntExtra("EDATA_RESERVE_TIME_SALE_PRICE_SUM", 0))
        // There are only two entries because the option is carried inside its course.
        assertEquals(2, JSONArray(confirm.intent.getStringExtra("EDATA_RESERVE_SELECT_COURSE_LIST")).length())
        assertEquals("125,000", views.label24.text.toString())
        assertEquals("총 125,000원 결제하기", views.buttonPayment.text.toString())
    }

    @Test
    fun paidBookingEndsOnTheFinishScreenAndHomeGoesToReservations() {
        val main = openMain("1001")
        pick(main, "15:00", "0", "0.0", "1")
        val (confirm, views) = confirm(main)
        val payIntent = pay(confirm, views)!!
        // Approving on the server before the page loads makes the page lead to a paid outcome with
        // this method and card.
        ReservationEndpoints.approvePayment(server, payIntent.getStringExtra("EDATA_RESERVATION_SEQ"), "신용카드", "1234-****-****-5678")

        val web = launch<ReserveWebViewActivity>(payIntent)
        followPaymentPage(web)
        // The web screen finishes with 204 and carries the card details as extras.
        assertEquals(204, shadowOf(web).resultCode)
        assertEquals("1234-****-****-5678", shadowOf(web).resultIntent.getStringExtra("EDATA_PAYMENT_CARD_NUMBER"))
        assertEquals("신용카드", shadowOf(web).resultIntent.getStringExtra("EDATA_PAYMENT_METHOD"))

        shadowOf(confirm).receiveResult(payIntent, 204, shadowOf(web).resultIntent)
        // Confirm turns the payment's 204 into 2003 for the booking screen, which then starts the
        // finish screen.
        assertEquals(2003, shadowOf(confirm).resultCode)
        shadowOf(main).receiveResult(confirm.intent, 2003, shadowOf(confirm).resultIntent)
        val finish = launch<ReserveFinishActivity>(nextStarted())
        val receipt = finish.bound(DetailContentBinding::bind)
        // The receipt shows the 135,000 total, with both courses and the option listed under the
        // first one.
        assertEquals("135,000", receipt.labelFour.text.toString())
        assertEquals("테스트 타이", receipt.labelFourteen.text.toString())
        val courses = (0 until receipt.rowTwo.childCount).map { CountBinding.bind(receipt.rowTwo.getChildAt(it)) }
        assertEquals(listOf("타이 60분", "타이 90분"), courses.map { it.titleText.text.toString() })
        assertEquals("발 마사지 20분", TwoTextBinding.bind(courses[0].headerLayout.getChildAt(0)).titleText.text.toString())
        // The paid booking is stored with status B001, whereas an unpaid one stays at B000.
        assertEquals("B001", lastReservation().getString("Status"))

        receipt.labelFive.performClick()
        val home = nextStarted()
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // Going home from the finish screen opens main with path 3.
        assertEquals(3, home.getIntExtra("EDATA_MAIN_PATH", 0))
    }

    @Test
    fun unpaidPaymentClosesAndLeavesTheBookingUnpaid() {
        val main = openMain("1001")
        pick(main, "15:00", "0")
        val (confirm, views) = confirm(main)
        val web = launch<ReserveWebViewActivity>(pay(confirm, views)!!)
        followPaymentPage(web)
        // Without approval, the page's link closes the web screen as cancelled.
        assertTrue(web.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).resultCode)
        assertEquals("B000", lastReservation().getString("Status"))
    }

    @Test
    fun takenSlotCannotBePickedNorBooked() {
        // The seeded member holds shop 1003's only bed tomorrow from 15:00 for 50 minutes.
        val main = openMain("1003")
        // The seeded 50-minute booking from 15:00 covers both the 15:00 and 15:30 slots, which get
        // no click listener. 16:00 stays free.
        assertFalse(slot(main, "15:00")!!.hasOnClickListeners())
        assertFalse(slot(main, "15:30")!!.hasOnClickListeners())
        assertTrue(slot(main, "16:00")!!.hasOnClickListeners())

        pick(main, "14:00", "0")
        val (confirm, views) = confirm(main)
        // The confirm intent is copied with its time moved to 15:00, a slot already taken. Paying
        // then starts nothing and shows the closed-slot message.
        val asked = Intent(confirm.intent).putExtra("EDATA_RESERVE_TIME", "15:00")
        val late = launch<ReserveConfirmActivity>(asked)
        assertEquals(null, pay(late, late.bound(PreferenceScreenBinding::bind)))
        assertTrue(shown(late, "선택하신 시간은 예약이 마감되었습니다."))
        // Shop 1003 has no hipass: the booking it allows is not paid through the app.
        assertEquals(null, pay(confirm, views))
        assertTrue(shown(confirm, "제휴점의 하이패스가 중단되었습니다."))
    }

    @Test
    fun failedCourseListTakesItsCoverDown() {
        val main = openMain("1001")
        // With the server stopped, the course request made by the click fails.
        server.stop()
        slot(main, "11:00")!!.performClick()
        assertTrue(shown(main, main.getString(R.string.err_message_default)))
        // The error dialog is shown, and no AlertDialog cover remains showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it is android.app.AlertDialog && it.isShowing })
    }

    @Test
    fun couponListHoldsOnlyCouponsWhoseMinimumThePriceReaches() {
        val main = openMain("1001")
        pick(main, "15:00", "0")
        val (confirm, views) = confirm(main)
        // Only one coupon meets its minimum at this price, although the select screen lists two.
        assertEquals("사용 가능 쿠폰 1장", views.labelSaleCoupon.text.toString())

        views.row2.performClick()
        val request = nextStarted()
        val select = launch<ReserveCouponSelectActivity>(request)
        val list = select.findViewById<ViewGroup>(R.id.coupon_container)
        runUntil { list.childCount > 0 }
        assertEquals(2, list.childCount)
        // The rows' check boxes carry ids given at run time, so the rows are read by their other views.
        assertEquals("첫 방문 5,000원 할인", list.getChildAt(0).findViewById<TextView>(R.id.name_text).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.item_layout).performClick()
        // Applying finishes the select screen with 202 and the chosen coupon.
        select.findViewById<View>(R.id.applyButton).performClick()
        assertEquals(202, shadowOf(select).resultCode)

        shadowOf(confirm).receiveResult(request, 202, shadowOf(select).resultIntent)
        // The 5,000 discount brings the price to 45,000, and paying records coupon 501 on the
        // booking.
        assertEquals("45,000", views.label24.text.toString())
        pay(confirm, views)
        assertEquals("501", lastReservation().getString("CouponSeq"))
    }

    @Test
    fun firstComeCouponIsAppliedFromItsSelectScreen() {
        val main = openMain("1001")
        pick(main, "15:00", "1")
        val (confirm, views) = confirm(main)
        views.row5.performClick()
        val request = nextStarted()
        val select = launch<ReserveFirstComeSaleCouponSelectActivity>(request)
        val list = select.bound(LabeledItemBinding::bind).contentLayout
        // More than one row is awaited, because the first row is the fixed "no coupon" one.
        runUntil { list.childCount > 1 }
        // The first row is "no coupon", then the coupon of 10,000 (from 60,000) and the used-up one of 5,000 (from 40,000).
        assertEquals(3, list.childCount)
        // The used-up coupon's row takes no clicks.
        assertFalse(list.getChildAt(2).hasOnClickListeners())
        list.getChildAt(1).performClick()
        select.bound(LabeledItemBinding::bind).label.performClick()
        assertEquals(203, shadowOf(select).resultCode)
        // The chosen coupon goes back as its seq, with result 203.
        assertEquals("9101", shadowOf(select).resultIntent.getStringExtra("EDATA_FIRST_COME_SALE_COUPON_SEQ"))

        shadowOf(confirm).receiveResult(request, 203, shadowOf(select).resultIntent)
        assertEquals("60,000", views.label24.text.toString())
    }

    @Test
    fun pointsStayWithinHoldingsPriceCapAndUnit() {
        // Opens the point screen directly with a price, the points held and none used yet.
        fun open(price: Int, held: Int) = launch<ReserveUsePointActivity>(Intent(app, ReserveUsePointActivity::class.java)
            .putExtra("EDATA_TOTAL_PRICE", price).putExtra("EDATA_USER_POINT", held).putExtra("EDATA_USE_POINT", 0))

        val rich = open(50000, 8000)
        val form = rich.bound(InputFormBinding2::bind)
        // 9,000 is above the 8,000 held, so a dialog shows and the field is reset to 0.
        form.editText.setText("9000")
        assertTrue(shown(rich, "보유 한도"))
        assertEquals("0", form.editText.text.toString())
        // 6,000 is within the holdings but above the 5,000 cap shown for a 50,000 price.
        form.editText.setText("6000")
        form.textView2.performClick()
        assertTrue(shown(rich, "최대 5,000P"))
        // 1,500 breaks the 1,000-point unit.
        form.editText.setText("1500")
        form.textView2.performClick()
        assertTrue(shown(rich, "1,000 포인트 단위"))
        // container1 fills in the largest allowed amount, 5,000 here, which is then applied with
        // result 201.
        form.container1.performClick()
        assertEquals("5000", form.editText.text.toString())
        form.textView2.performClick()
        assertEquals(201, shadowOf(rich).resultCode)
        assertEquals(5000, shadowOf(rich).resultIntent.getIntExtra("EDATA_USE_POINT", 0))

        // With 3,750 held, the largest amount is rounded down to the unit, giving 3,000.
        val poor = open(12000, 3750)
        poor.bound(InputFormBinding2::bind).container1.performClick()
        assertEquals("3000", poor.bound(InputFormBinding2::bind).editText.text.toString())
        // With a 2,500 price, 3,000 points exceed the payment and are refused.
        val cheap = open(2500, 8000)
        cheap.bound(InputFormBinding2::bind).editText.setText("3000")
        assertTrue(shown(cheap, "결제금액 이내"))
    }

    @Test
    fun unverifiedPhoneIsAskedForAndTheVerifiedOneShown() {
        // An unverified phone leaves the phone text empty, and a click then asks for verification
        // in the booking mode.
        server.accounts.getValue("1").put("PhoneAuthYn", "N")
        val main = openMain("1001")
        val phone = main.findViewById<TextView>(R.id.phoneText)
        assertEquals("", phone.text.toString())
        phone.performClick()
        val request = nextStarted()
        assertEquals("PHONE_AUTH_RESERVATION", request.getStringExtra("EDATA_PHONE_AUTH_MODE"))
        val auth = launch<PhoneAuthSms>(request)
        val form = auth.bound(SearchFormBinding::bind)
        // titleView sends a code to the number. The test reads that code from the server's outbox
        // and submits it with subtitleView.
        form.filterInput.setText("01055556666")
        form.titleView.performClick()
        assertTrue(shown(auth, "인증 번호를 발송하였습니다."))
        form.searchInput.setText(server.outbox.getValue("01055556666"))
        form.subtitleView.performClick()
        runUntil { auth.isFinishing }
        assertEquals("Y", server.accounts.getValue("1").getString("PhoneAuthYn"))

        // The auth screen's own result is handed back, after which the booking screen shows the
        // verified number with dashes.
        shadowOf(main).receiveResult(request, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        runUntil { phone.text.isNotEmpty() }
        assertEquals("010-5555-6666", phone.text.toString())
    }
}
