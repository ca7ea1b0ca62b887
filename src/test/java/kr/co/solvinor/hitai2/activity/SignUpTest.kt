/*
 * Walks the sign-up paths (Google sign-in through terms and SMS, and e-mail sign-up through terms,
 * SMS and an e-mail code), then checks the account the server created and what AppPrefs stores.
 * Codes are never typed from constants: they are read from server.outbox, where the server stores
 * each sent code under its phone number or address. The intent each screen starts is captured with
 * nextStarted and passed to launch to open the next screen, so the screens follow the app's own
 * order. The Google account a test sets is cleared after each test.
 */
package kr.co.solvinor.hitai2.activity

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.BackendTest
import app.util.AppPrefs
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kr.co.solvinor.hitai2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SignUpTest : BackendTest() {
    @After
    fun signOutGoogle() = FirebaseAuth.setAccount(null)

    /** Sends the SMS code to the phone number on the verify screen and types the code the server sent. */
    private fun verifyPhone(verify: VerifySmsActivity, phone: String, code: (String) -> String = { it }) {
        verify.type(R.id.et_phone, phone)
        verify.click(R.id.v_m_btnCode)
        // The code is typed only after the send, because SendAuthSms is what writes the outbox
        // entry for this number.
        dialogOf(verify).confirm()
        // code maps the sent code to the one typed. The default types it unchanged.
        verify.type(R.id.et_auth_code, code(server.outbox.getValue(phone)))
        verify.click(R.id.v_m_btnOK)
    }

    @Test
    fun googleNewMemberSignsUpThroughTermsAndSms() {
        // No account holds identifier g-77, so GetSocialLogin answers success with empty fields
        // and the app must start sign-up.
        FirebaseAuth.setAccount(FirebaseUser("g-77", "new@mail.example", "New", null))
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.viewBtnGoogleLogin)
        // Returns the sign-in screen's result as if the picker had chosen this Google account.
        shadowOf(login).receiveResult(nextStarted(), Activity.RESULT_OK, Intent()
            .putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account("new@mail.example", "com.google"))))
        val terms = nextStarted()
        assertEquals(TermsActivity::class.java.name, terms.component!!.className)
        assertEquals(101, terms.getIntExtra("EDATA_TERMS_MODE", 0))
        assertEquals("g-77", terms.getStringExtra("SOCIAL_IDENTIFIER_ID"))
        assertEquals("google", terms.getStringExtra("ACCOUNT_TYPE"))

        val agree = launch<TermsActivity>(terms)
        // Ticks four boxes one by one instead of the all-terms box. The account's
        // OptionalInfoAgreeYn of N below depends on which boxes were left out.
        listOf(R.id.chkCheck1, R.id.chkCheck2, R.id.chkCheck3, R.id.chkCheck6).forEach { agree.click(it) }
        agree.click(R.id.btnJoin)
        verifyPhone(launch(nextStarted()), "01077778888")
        assertEquals(1, nextStarted().getIntExtra("EDATA_MAIN_PATH", 0))
        // The new account is found by Identifier because its UserSeq comes from the server's
        // counter, which continues past the highest existing one.
        val account = server.accounts.values.single { it.optString("Identifier") == "g-77" }
        assertEquals("new@mail.example", account.getString("Email"))
        assertEquals("N", account.getString("OptionalInfoAgreeYn"))
        // For a social sign-up the server builds UserId from the type, an underscore and the
        // identifier (google_g-77 here), and the app must have stored that value.
        assertEquals(account.getString("UserId"), AppPrefs.getUserId(app))
    }

    @Test
    fun emailSignUpThroughTermsSmsAndEmailCode() {
        Robolectric.buildActivity(MemberJoinActivity::class.java).setup().get().click(R.id.btnEmailJoin)
        val terms = launch<TermsActivity>(nextStarted())
        // chkAllTerms ticks every box, so OptionalInfoAgreeYn ends as Y, unlike on the Google
        // path.
        terms.click(R.id.chkAllTerms)
        terms.click(R.id.btnJoin)
        val verify = launch<VerifySmsActivity>(nextStarted())
        verifyPhone(verify, "01055556666")

        val join = launch<MemberJoinEmailActivity>(nextStarted())
        join.type(R.id.edit_email_address, "new@mail.example")
        // On this screen textSendSms requests the e-mail code. SendEmailAuthNo stores it in the
        // outbox under the address, and the test then types it.
        join.click(R.id.textSendSms)
        dialogOf(join).confirm()
        join.type(R.id.edit_cert_number, server.outbox.getValue("new@mail.example"))
        // Nine characters. SetEmailAccount throws for passwords shorter than eight.
        join.type(R.id.edit_password, "secret12!")
        join.type(R.id.edit_password_check, "secret12!")
        join.click(R.id.buttonJoin)
        val main = nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(1, main.getIntExtra("EDATA_MAIN_PATH", 0))
        val account = server.accounts.values.single { it.optString("Email") == "new@mail.example" }
        // The phone number verified earlier must be carried into the e-mail sign-up request.
        assertEquals("01055556666", account.getString("PhoneNo"))
        assertEquals("Y", account.getString("OptionalInfoAgreeYn"))
        assertEquals(account.getString("UserSeq"), AppPrefs.getUserSeq(app))
    }

    @Test
    fun wrongSmsCodeStaysOnVerifyScreen() {
        val verify = launch<VerifySmsActivity>(Intent(app, VerifySmsActivity::class.java)
            .putExtra("ACCOUNT_TYPE", "email"))
        // Always types a code other than the one sent: 111111 if the server sent 000000, otherwise
        // 000000.
        verifyPhone(verify, "01055556666") { sent -> if (sent == "000000") "111111" else "000000" }
        assertEquals("인증번호가 일치하지 않습니다.", dialogOf(verify).text)
        // No screen may be started after the mismatch.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun emailFormChecksEmptyAndTakenEmailAndTogglesOwnFields() {
        val join = Robolectric.buildActivity(MemberJoinEmailActivity::class.java).setup().get()
        // With the address left empty, the app must show its own error text under the field.
        join.click(R.id.textSendSms)
        val error = join.findViewById<TextView>(R.id.text_email_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(join.getString(R.string.lbl_email_enter), error.text.toString())

        // This address must already belong to an e-mail account, so SendEmailAuthNo refuses it.
        join.type(R.id.edit_email_address, "tester@mail.example")
        join.click(R.id.textSendSms)
        assertEquals("이미 가입된 이메일입니다.", dialogOf(join).text)

        val password = join.findViewById<EditText>(R.id.edit_password)
        val check = join.findViewById<EditText>(R.id.edit_password_check)
        // Each toggle changes only its own field. After the first toggle the password field has
        // the visible-password variation and the check field still does not.
        join.click(R.id.buttonPasswordToggle)
        assertNotEquals(0, password.inputType and InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        assertEquals(0, check.inputType and InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        join.click(R.id.buttonPasswordCheckToggle)
        assertNotEquals(0, check.inputType and InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
    }

    @Test
    fun completeScreenShowsBenefitBanners() {
        val complete = Robolectric.buildActivity(MemberJoinCompleteActivity::class.java).setup().get()
        val indicator = complete.findViewById<ViewGroup>(R.id.layout_indicator)
        // Banners load asynchronously, and one indicator child appears per banner. Two are
        // expected.
        runUntil { indicator.childCount > 0 }
        assertEquals(View.VISIBLE, complete.findViewById<View>(R.id.layout_indicator_parent).visibility)
        assertEquals(2, indicator.childCount)
    }
}
