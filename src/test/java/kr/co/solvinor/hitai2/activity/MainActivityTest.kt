/*
 * Checks the main screen's content area: each bottom tab puts its fragment into layoutContent and
 * back returns home, a push code or the alarm path opens the reservation tab, and a launch already
 * routed is not routed again after recreation. open waits for the first fragment before returning,
 * so tests can read the shown screen straight away.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import android.widget.TextView
import app.BackendTest
import app.util.AppPrefs
import org.json.JSONObject
import app.home.AreaTabFragment
import app.home.AroundMapFragment
import app.home.HomeFragment
import app.home.MyInfoFragment
import app.home.ReservationFragment
import kr.co.solvinor.hitai2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainActivityTest : BackendTest() {
    private fun open(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The first fragment may appear only after setup returns, so the helper waits for it.
        runUntil { shown(main) != null }
        return main
    }

    private fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.layoutContent)

    @Test
    fun tabsShowTheirScreensAndBackReturnsHome() {
        server.devices[""] = JSONObject().put("UserSeq", "1")
        AppPrefs.setUserId(app, "tester@mail.example")
        val main = open()
        assertTrue(shown(main) is HomeFragment)
        for ((tab, type) in listOf(R.id.tabArea to AreaTabFragment::class.java, R.id.tabEvent to AroundMapFragment::class.java,
                R.id.tabReservation to ReservationFragment::class.java, R.id.tabNotice to MyInfoFragment::class.java)) {
            main.findViewById<android.view.View>(tab).performClick()
            // Each tab's fragment is awaited, since it may be shown only after the click returns.
            runUntil { type.isInstance(shown(main)) }
            assertEquals(type, shown(main)!!.javaClass)
        }
        // This text reaches 3000 only once the server's reply for the signed-in device has been
        // shown.
        assertTrue(runUntil { main.findViewById<TextView>(R.id.textView12).text.toString() == "3000" })
        runUntil(1_000) { false }
        main.onBackPressedDispatcher.onBackPressed()
        runUntil { shown(main) is HomeFragment }
        assertTrue(shown(main) is HomeFragment)
    }

    @Test
    fun recreatedMainDoesNotRouteItsLaunchAgain() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("EDATA_FCM_CODE", "coupon")).setup()
        // The coupon push code opens the coupon list as part of main's first start.
        assertEquals(CouponListActivity::class.java.name, nextStarted().component!!.className)
        main.recreate()
        // Waits for either a new start or the home fragment, then checks that nothing was started
        // again.
        runUntil { shadowOf(app).peekNextStartedActivity() != null || shown(main.get()) is HomeFragment }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun pushAndAlarmOpenTheReservationTab() {
        // A reservation push and the alarm path both show the reservation tab instead of home.
        assertTrue(shown(open(Intent(app, MainActivity::class.java).putExtra("EDATA_FCM_CODE", "reservation"))) is ReservationFragment)
        assertTrue(shown(open(Intent(app, MainActivity::class.java).putExtra("EDATA_MAIN_PATH", MainActivity.REQ_MAIN_FROM_ALARM))) is ReservationFragment)
    }
}
