/*
 * Covers the account screens for the seeded member "1", who is signed in before each test. The
 * tests edit the profile and password, change the phone number and log out, pick a profile image,
 * and leave the service. Each change is checked on both sides, in server.accounts and in AppPrefs,
 * since the screens update both.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.BackendTest
import app.util.AppPrefs
import backend.BackendServer
import kr.co.solvinor.hitai2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

class MyAccountTest : BackendTest() {
    @Before
    fun signInTester() {
        signIn("1")
    }

    private fun profile() = Robolectric.buildActivity(ProfileSettingActivity::class.java).setup().get()

    @Test
    fun profileSavesInfoAndChangesPassword() {
        // The birthday is only stored locally before the screen opens. Saving must keep it,
        // because no new date is picked.
        AppPrefs.setBirthday(app, "1990-01-01")
        val screen = profile()
        screen.type(R.id.fifthInput, "새이름")
        screen.click(R.id.secondRadio)
        // headerPanel saves. The save completes asynchronously, so the test waits for the nickname
        // preference before reading the account.
        screen.click(R.id.headerPanel)
        assertTrue(runUntil { AppPrefs.getNickname(app) == "새이름" })
        val account = server.accounts.getValue("1")
        assertEquals("새이름", account.getString("UserName"))
        assertEquals("M", account.getString("Gender"))
        // The birthday, which was not picked again, is kept.
        assertEquals("1990-01-01", account.getString("BirthDay"))
        assertEquals("1990-01-01", AppPrefs.getBirthday(app))

        // The new password is typed twice and the current one goes in sixthInput. actionText sends
        // the change.
        screen.type(R.id.thirdInput, "newpass12!")
        screen.type(R.id.fourthInput, "newpass12!")
        screen.type(R.id.sixthInput, "test1234!")
        screen.click(R.id.actionText)
        assertTrue(runUntil { account.getString("Password") == "newpass12!" })
    }

    @Test
    fun profileChangesPhoneThenLogsOut() {
        val screen = profile()
        screen.type(R.id.seventhInput, "01033334444")
        // detailText asks for a code, which the server puts in its outbox under that number. After
        // the dialog the code is typed back, and footnoteText verifies it.
        screen.click(R.id.detailText)
        dialogOf(screen).confirm()
        screen.type(R.id.firstInput, server.outbox.getValue("01033334444"))
        screen.click(R.id.footnoteText)
        assertTrue(runUntil { server.accounts.getValue("1").getString("PhoneNo") == "01033334444" })

        // Logging out opens main with path 2. It also clears both the device's UserSeq and the
        // stored user id.
        screen.click(R.id.constraintPanel)
        val main = nextStarted()
        assertEquals(2, main.getIntExtra("EDATA_MAIN_PATH", 0))
        assertFalse(device().has("UserSeq"))
        assertEquals("", AppPrefs.getUserId(app))
        val logout = launch<LogoutActivity>(Intent(app, LogoutActivity::class.java))
        // The logout screen's close button only finishes it.
        logout.click(R.id.btn_close)
        assertTrue(logout.isFinishing)
    }

    @Test
    fun pickedProfileImageIsSaved() {
        // helperText opens the image picker.
        profile().click(R.id.helperText)
        val picker = launch<ProfileImgSelectActivity>(nextStarted())
        val grid = picker.findViewById<ViewGroup>(R.id.footerLayout)
        runUntil { grid.childCount > 0 }
        (grid.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // The second image of the first row is saved both to the account and to the preferences.
        assertTrue(runUntil { picker.isFinishing })
        assertEquals("https://img.hitai.example/profile/02.png", server.accounts.getValue("1").getString("ProfileImage"))
        assertEquals("https://img.hitai.example/profile/02.png", AppPrefs.getProfileImage(app))
    }

    @Test
    fun leaveWithoutTheReasonListDoesNothing() {
        // Without the reason list, the leave button does nothing: the account stays and the screen
        // stays open.
        server.on("GetMembershipOutReasonCode") { BackendServer.fail("잠시 후 다시 시도해 주세요.") }
        val leave = Robolectric.buildActivity(MemberLeaveActivity::class.java).setup().get()
        // The failure is reported in a dialog, which is dismissed before the button is tried.
        dialogOf(leave).confirm()
        leave.click(R.id.check_member_leave)
        leave.click(R.id.btnMemberLeave)
        assertTrue(server.accounts.containsKey("1"))
        assertFalse(leave.isFinishing)
    }

    @Test
    fun memberLeavesWithReason() {
        profile().click(R.id.counterText)
        val leave = launch<MemberLeaveActivity>(nextStarted())
        val point = leave.findViewById<TextView>(R.id.text_my_point)
        // The point text and the view with id 1004 are both filled from replies, so both are
        // awaited before the button is tried.
        assertTrue(runUntil { point.text.toString() == "3,000" && leave.findViewById<View>(1004) != null })
        // Without the agreement box ticked, leaving is refused with a dialog.
        leave.click(R.id.btnMemberLeave)
        assertEquals("회원탈퇴 전 확인사항에 동의하셔야 합니다.", dialogOf(leave).text)
        dialogOf(leave).confirm()

        leave.click(R.id.check_member_leave)
        leave.click(R.id.btnMemberLeave)
        // The confirmation deletes the account on the server, clears the stored id and opens main.
        dialogOf(leave).confirm()
        assertFalse(server.accounts.containsKey("1"))
        assertEquals("", AppPrefs.getUserId(app))
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }
}
