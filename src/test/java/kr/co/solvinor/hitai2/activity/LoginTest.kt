/*
 * Covers sign-in: by email from the login screen, a refused password, a Kakao member, and the
 * booking pop-ups that open login or member join and pass the result on. A successful login
 * finishes with result 28 and stores the user id in AppPrefs, while the server records the
 * device's UserSeq.
 */
package kr.co.solvinor.hitai2.activity

import app.BackendTest
import app.util.AppPrefs
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.User
import kr.co.solvinor.hitai2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LoginTest : BackendTest() {
    @After
    fun signOutKakao() {
        // The Kakao client is a shared instance, so the account one test sets must be cleared
        // before the next.
        UserApiClient.instance.account = null
    }

    @Test
    fun emailLoginFromLoginScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.llBtnJoinEmail)
        val email = launch<LoginEmailActivity>(nextStarted())
        email.type(R.id.edit_email, "tester@mail.example")
        email.type(R.id.edit_password, "test1234!")
        email.click(R.id.btn_login)
        runUntil { email.isFinishing }
        // 28 is the success result that the booking pop-ups below also react to.
        assertEquals(28, shadowOf(email).resultCode)
        assertEquals("tester@mail.example", AppPrefs.getUserId(app))
        assertEquals("1", device().optString("UserSeq"))
    }

    @Test
    fun refusedLoginShowsServerMessage() {
        val email = Robolectric.buildActivity(LoginEmailActivity::class.java).setup().get()
        email.type(R.id.edit_email, "tester@mail.example")
        email.type(R.id.edit_password, "wrong-password")
        email.click(R.id.btn_login)
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", dialogOf(email).text)
        // After a refusal the stored id may be null or empty. Both count as not signed in.
        assertEquals("", AppPrefs.getUserId(app) ?: "")
    }

    @Test
    fun kakaoMemberLogsIn() {
        UserApiClient.instance.account = User(2001, null)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.viewBtnKakaoLogin)
        runUntil { login.isFinishing }
        assertEquals(28, shadowOf(login).resultCode)
        // A Kakao login is stored under its Kakao id with a "kakao_" prefix.
        assertEquals("kakao_2001", AppPrefs.getUserId(app))
    }

    @Test
    fun bookingLoginPopupPassesLoginAndCloseOn() {
        val popup = Robolectric.buildActivity(ReserveLoginPopupActivity::class.java).setup().get()
        popup.click(R.id.title_text)
        val login = shadowOf(popup).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        // The pop-up turns login's 28 into its own 203. The join screen below instead passes 28 on
        // and finishes.
        shadowOf(popup).receiveResult(login.intent, 28, null)
        assertEquals(203, shadowOf(popup).resultCode)

        val join = Robolectric.buildActivity(ReserveMemberJoinActivity::class.java).setup().get()
        join.click(R.id.join_button)
        val memberJoin = shadowOf(join).nextStartedActivityForResult
        assertEquals(MemberJoinActivity::class.java.name, memberJoin.intent.component!!.className)
        shadowOf(join).receiveResult(memberJoin.intent, 28, null)
        assertTrue(join.isFinishing)
        assertEquals(28, shadowOf(join).resultCode)
    }
}
