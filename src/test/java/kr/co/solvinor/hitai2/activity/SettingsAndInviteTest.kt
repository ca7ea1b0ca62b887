/*
 * Drives the settings, alarm-settings, alarm-list and invite screens under Robolectric against
 * BackendTest's backend server, and checks each action both on screen and in the server's stored
 * records. Each test signs in, builds its activity, and follows the user's taps through
 * confirmation dialogs. Results are read back from server.accounts by UserSeq and from device(),
 * so the assertions see what the endpoints wrote and not only what the screen shows.
 */
package kr.co.solvinor.hitai2.activity

import android.app.Notification
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.BackendTest
import app.util.AppPrefs
import backend.BackendServer
import kr.co.solvinor.hitai2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.util.concurrent.atomic.AtomicInteger

class SettingsAndInviteTest : BackendTest() {
    @Test
    fun settingsSendAgreementsAndLeadToAlarmSettings() {
        signIn("1")
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.click(R.id.switchA)
        assertTrue(dialogOf(setting).text.contains("위치정보 이용약관 동의 처리를 완료하였습니다."))
        dialogOf(setting).confirm()
        setting.click(R.id.switchB)
        dialogOf(setting).confirm()
        // The server writes each agreement to the device record and, when a member is signed in,
        // to the account as well. This test checks one side of each, then the app's own AppPrefs
        // flags.
        assertEquals("Y", device().getString("LocationInfoAgreeYn"))
        assertEquals("Y", server.accounts.getValue("1").getString("OptionalInfoAgreeYn"))
        assertTrue(AppPrefs.getLocationTerms(app) && AppPrefs.getPrivateTerms(app))

        // The system's notification settings, which the first row opens, link to the app's own screen.
        setting.click(R.id.settings_switches_rowA)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStarted().action)
        // Builds the intent the system uses to open an app's notification preferences and resolves
        // it against the manifest. single() fails if no activity, or more than one, declares that
        // category.
        val link = Intent(Intent.ACTION_MAIN).addCategory(Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES).setPackage(app.packageName)
        val target = app.packageManager.queryIntentActivities(link, 0).single().activityInfo
        val alarms = launch<AlarmSettingActivity>(link.setClassName(target.packageName, target.name))
        alarms.click(R.id.switchFirst)
        dialogOf(alarms).confirm()
        alarms.click(R.id.switchThird)
        dialogOf(alarms).confirm()
        // SetAppPushYn writes to the device record, while SetSmsReceiveYn writes only to the
        // account, so each value is read from where its endpoint stores it.
        assertEquals("Y", device().getString("AppPushYn"))
        assertTrue(AppPrefs.getAppAlarm(app))
        assertEquals("Y", server.accounts.getValue("1").getString("SmsReceiveYn"))
        assertTrue(AppPrefs.getSmsAlarm(app))
    }

    @Test
    fun refusedAgreementRestoresTheSwitchWithoutAskingAgain() {
        signIn("1")
        val calls = AtomicInteger()
        // Counts every SetLocationInfoAgreeYn call and answers each one with a failure.
        server.on("SetLocationInfoAgreeYn") { calls.incrementAndGet(); BackendServer.fail("잠시 후 다시 시도해 주세요.") }
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.click(R.id.switchA)
        assertEquals("잠시 후 다시 시도해 주세요.", dialogOf(setting).text)
        // Gives the app time to send a second request. The next assert requires exactly one call,
        // so a retry or a repeated request would fail here.
        runUntil(1_000) { calls.get() > 1 }
        assertEquals(1, calls.get())
        assertFalse(setting.findViewById<CompoundButton>(R.id.switchA).isChecked)
    }

    @Test
    fun alarmListDeletesOneThenAll() {
        signIn("1")
        val screen = Robolectric.buildActivity(AlarmListActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Account 1's alarms load asynchronously, and three rows are expected.
        runUntil { list.adapter?.itemCount == 3 }
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        val delete = row.findViewById<View>(R.id.delete_button)
        // The delete button starts hidden, and the row's visible_button reveals it.
        assertEquals(View.GONE, delete.visibility)
        row.findViewById<View>(R.id.visible_button).performClick()
        val shown = { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.delete_button) }
        assertTrue(runUntil { shown()?.visibility == View.VISIBLE })
        shown()!!.performClick()
        dialogOf(screen).confirm()
        assertTrue(runUntil { list.adapter?.itemCount == 2 })
        assertEquals("2", server.accounts.getValue("1").getJSONArray("Alarms").getJSONObject(0).getString("AlarmSeq"))

        screen.click(24)
        dialogOf(screen).confirm()
        val empty = screen.findViewById<View>(R.id.refreshLayout)
        // The test takes a visible refreshLayout as the sign that the list is empty, and the
        // server must then hold no alarms.
        assertTrue(runUntil { empty.visibility == View.VISIBLE })
        assertEquals(0, server.accounts.getValue("1").getJSONArray("Alarms").length())
    }

    @Test
    fun inviteShowsCodeCopiesAndShares() {
        // signIn returns account 1's server record, so the expected code is the one the server
        // generated when it registered.
        val code = signIn("1").getString("InviteCode")
        val invite = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        val shown = invite.findViewById<TextView>(R.id.tv_invite_code)
        assertTrue(runUntil { shown.text.toString() == code })
        invite.click(R.id.btnCopy)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
        invite.click(R.id.btnShare)
        val share = nextStarted()
        assertEquals(Intent.ACTION_VIEW, share.action)
        // Sharing must start an ACTION_VIEW intent whose data URI contains the code.
        assertTrue(share.data.toString().contains(code))
    }

    @Test
    fun inviteCodeInputChecksLengthThenIssuesCoupon() {
        // Account 1's code is read before signing in as account 2, because SetUserInviteCode
        // refuses a member's own code.
        val code = server.accounts.getValue("1").getString("InviteCode")
        signIn("2")
        Robolectric.buildActivity(InviteActivity::class.java).setup().get().click(R.id.btnInputCode)
        val input = launch<InviteCodeInputActivity>(nextStarted())
        input.type(R.id.et_invite_code, "ABC")
        input.click(R.id.btnSubmit)
        assertEquals("초대코드는 8자리 입니다.", input.findViewById<TextView>(R.id.tv_error).text.toString())

        input.type(R.id.et_invite_code, code)
        input.click(R.id.btnSubmit)
        val done = dialogOf(input)
        // This is the server's message: CouponPrice formatted with grouped digits (5000 gives
        // 5,000) inside the coupon name, followed by the issued suffix.
        assertEquals("친구초대 5,000원 할인쿠폰이 발급되었습니다.", done.text)
        // The screen must stay open while the dialog shows and finish only after it is confirmed.
        assertFalse(input.isFinishing)
        done.confirm()
        assertTrue(input.isFinishing)
        // SetUserInviteCode creates SaleCoupons if the account has none, so account 2 ends with
        // exactly this one coupon.
        assertEquals(1, server.accounts.getValue("2").getJSONArray("SaleCoupons").length())
    }
}
