/*
 * Robolectric tests drive the find-ID, find-password and phone-verification screens against the
 * fake backend from BackendTest. They check what each screen shows or returns, and what the
 * server's account records hold afterwards. Each flow types into views, clicks, confirms the
 * dialog that a send or submit step opens, then reads the code or password the server left in its
 * outbox under the typed number or email.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.BackendTest
import app.util.ConfirmDialogFragment
import kr.co.solvinor.hitai2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class FindAndPhoneTest : BackendTest() {
    private fun loginEmail() = Robolectric.buildActivity(LoginEmailActivity::class.java).setup().get()

    /**
     * The tests pass the mode "PHONE_AUTH_USER", whose verified number ends up on the signed-in
     * account, or "PHONE_AUTH_RESERVATION", whose number is only returned in the result intent.
     */
    private fun phoneAuth(mode: String) =
        launch<PhoneAuthSms>(Intent(app, PhoneAuthSms::class.java).putExtra("EDATA_PHONE_AUTH_MODE", mode))

    /** Types the number, sends the code and types the code the server sent, then confirms. */
    private fun verify(screen: PhoneAuthSms, phone: String) {
        screen.type(R.id.filterInput, phone)
        screen.click(R.id.titleView)
        dialogOf(screen).confirm()
        // getValue throws if the outbox has no entry for this phone, so the dialog confirmation
        // above must already have led to a code being sent.
        screen.type(R.id.search_form_searchInput, server.outbox.getValue(phone))
        screen.click(R.id.subtitleView)
    }

    @Test
    fun findIdShowsTheAccountOfAVerifiedPhone() {
        loginEmail().click(R.id.btn_find_id)
        val find = launch<FindIdActivity>(nextStarted())
        find.type(R.id.editText2, "01012345678")
        find.click(R.id.subtitleView)
        dialogOf(find).confirm()
        find.type(R.id.editText1, server.outbox.getValue("01012345678"))
        find.click(R.id.titleView)
        val found = find.findViewById<TextView>(R.id.search_bar_textView1)
        // The lookup result is awaited through runUntil rather than read at once, and the test
        // fails if the text never contains the account email.
        assertTrue(runUntil { found.text.contains("tester@mail.example") })
        find.click(R.id.leftButton)
        assertTrue(find.isFinishing)
        // Leaving through the left button after a successful lookup is expected to finish with
        // result code 10.
        assertEquals(10, shadowOf(find).resultCode)
    }

    @Test
    fun turningTheScreenWithAConfirmDialogOpenClosesIt() {
        val screen = Robolectric.buildActivity(FindIdActivity::class.java).setup()
        screen.get().click(R.id.subtitleView)
        assertEquals("휴대전화 번호를 정확히 입력해 주세요.", dialogOf(screen.get()).text)
        screen.recreate()
        // Idling the main looper lets pending fragment work run after recreation, so the check
        // below sees the rebuilt fragment list.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().isEmpty())
    }

    @Test
    fun findPasswordChecksEmptyFieldThenIssuesTemporaryPassword() {
        loginEmail().click(R.id.btn_find_password)
        val find = launch<FindPasswordActivity>(nextStarted())
        find.click(R.id.titleText)
        assertEquals(find.getString(R.string.find_password_no_input), dialogOf(find).text)
        dialogOf(find).confirm()

        find.type(R.id.editText, "tester@mail.example")
        find.click(R.id.titleText)
        dialogOf(find).confirm()
        val password = server.accounts.getValue("1").getString("Password")
        assertNotEquals("test1234!", password)
        // The stored password must differ from the old "test1234!" and equal the value mailed to
        // the account's email.
        assertEquals(password, server.outbox["tester@mail.example"])
        assertTrue(find.isFinishing)
    }

    @Test
    fun memberPhoneIsSavedAndReported() {
        signIn("1")
        val screen = phoneAuth("PHONE_AUTH_USER")
        verify(screen, "01033334444")
        assertTrue(runUntil { screen.isFinishing })
        // Result code 2001 and the phone extra report the saved number to the caller.
        assertEquals(2001, shadowOf(screen).resultCode)
        assertEquals("01033334444", shadowOf(screen).resultIntent.getStringExtra("EDATA_USER_PHONE"))
        assertEquals("01033334444", server.accounts.getValue("1").getString("PhoneNo"))
    }

    @Test
    fun refusedPhoneIsNotReportedAsSaved() {
        signIn("1")
        val screen = phoneAuth("PHONE_AUTH_USER")
        verify(screen, "01098765432")
        assertEquals("이미 가입된 휴대전화 번호입니다.", dialogOf(screen).text)
        assertFalse(screen.isFinishing)
        // Account "1" keeps its earlier number when the server refuses the new one.
        assertEquals("01012345678", server.accounts.getValue("1").getString("PhoneNo"))
    }

    @Test
    fun guestBookingPhoneIsReportedWithoutSaving() {
        val screen = phoneAuth("PHONE_AUTH_RESERVATION")
        verify(screen, "01033334444")
        assertTrue(screen.isFinishing)
        assertEquals("01033334444", shadowOf(screen).resultIntent.getStringExtra("EDATA_USER_PHONE"))
        // No account may hold the number, since reservation mode only reports it.
        assertTrue(server.accounts.values.none { it.getString("PhoneNo") == "01033334444" })
    }
}
