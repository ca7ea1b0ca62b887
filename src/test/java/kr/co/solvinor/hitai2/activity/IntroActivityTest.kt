/*
 * Checks how the intro screen routes at start-up: to the terms on a first run, to the permission
 * notice when optional info was agreed, and otherwise to main with push and deep-link extras
 * passed on. It also covers the server's app info: an update dialog whose extra button either
 * closes the app or continues, a maintenance message that stops everything, and a retry dialog
 * when there is no network. AppPrefs flags and the server's seeded "AppInfo" object decide the
 * route, so each test sets them before startIntro.
 */
package kr.co.solvinor.hitai2.activity

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.CheckBox
import android.widget.TextView
import app.BackendTest
import app.util.AppPrefs
import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class IntroActivityTest : BackendTest() {
    @Before
    fun grantPhoneState() {
        // Granted before any intro starts, so every test begins with the phone-state permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * Built like the launcher's own intent, with the main action and the launcher category.
     */
    private fun launcherIntent() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(app, IntroActivity::class.java)

    private fun startIntro(intent: Intent = launcherIntent()) =
        Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()

    @Test
    fun firstRunAgreesToTermsThenOpensMain() {
        startIntro()
        val terms = nextStarted()
        assertEquals(TermsActivity::class.java.name, terms.component!!.className)
        assertEquals(100, terms.getIntExtra("EDATA_TERMS_MODE", 0))
        // The intro fills the application's static filter lists from the seeded server data.
        assertEquals(3, HiTaiApplication.shopFilterList.size)
        assertEquals("MF01", HiTaiApplication.massageFilterList[0].code)

        val screen = launch<TermsActivity>(terms)
        // Ticking all terms sets both the required and the optional agreement, as the two
        // assertions below show.
        screen.findViewById<CheckBox>(R.id.chkAllTerms).performClick()
        screen.findViewById<TextView>(R.id.btnJoin).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(AppPrefs.getTermsAgree(app))
        assertTrue(AppPrefs.getPrivateTerms(app))
    }

    @Test
    fun laterRunOpensMainWithPushExtras() {
        AppPrefs.setTermsAgree(app, true)
        // The push code and notice sequence are passed through unchanged. Main also gets the
        // in-app review flag set to "N".
        startIntro(launcherIntent().putExtra("EDATA_FCM_CODE", "notice").putExtra(NoticeListActivity.EDATA_NOTICE_SEQ, "7"))
        val main = nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("notice", main.getStringExtra("EDATA_FCM_CODE"))
        assertEquals("7", main.getStringExtra(NoticeListActivity.EDATA_NOTICE_SEQ))
        assertEquals("N", main.getStringExtra("EDATA_IN_APP_REVIEW"))
    }

    @Test
    fun permissionNoticeComesFirstWhenOptionalInfoIsAgreed() {
        AppPrefs.setTermsAgree(app, true)
        AppPrefs.setPrivateTerms(app, true)
        val intro = startIntro()
        val notice = nextStarted()
        assertEquals(PermissionNotificationActivity::class.java.name, notice.component!!.className)
        // Result 100 from the notice clears the optional-info flag and then opens main.
        shadowOf(intro).receiveResult(notice, 100, null)
        assertFalse(AppPrefs.getPrivateTerms(app))
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun deepLinksOpenMainWithTheirOwnExtras() {
        AppPrefs.setTermsAgree(app, true)
        // The link's query parameters become extras with the same names.
        Robolectric.buildActivity(IntroKakaoActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("hitai://kakaolink?EDATA_SHOP_ID=1002&EDATA_KAKAO_LINK=Y"))).setup()
        val kakao = nextStarted()
        assertEquals(MainActivity::class.java.name, kakao.component!!.className)
        assertEquals("1002", kakao.getStringExtra("EDATA_SHOP_ID"))
        assertEquals("Y", kakao.getStringExtra("EDATA_KAKAO_LINK"))

        // Here the names differ: code becomes the push code and idx becomes the reservation
        // category.
        Robolectric.buildActivity(IntroRunActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("hitai://run?code=reservation&idx=2"))).setup()
        val run = nextStarted()
        assertEquals("reservation", run.getStringExtra("EDATA_FCM_CODE"))
        assertEquals("2", run.getStringExtra("EDATA_FCM_RESERVATION_CATEGORY"))
    }

    @Test
    fun requiredUpdateClosesOnCancelAndOptionalGoesOn() {
        // A server version above the installed one, with the required flag, shows the update
        // dialog.
        val appInfo = server.seed.getJSONObject("AppInfo").put("Version", "1.2.0").put("UpdateFlag", "required")
        val intro = startIntro()
        // On the required dialog the extra button closes the intro, and nothing else is started.
        dialogOf(intro).requireView().findViewById<TextView>(R.id.extra_button).performClick()
        assertTrue(intro.isFinishing)
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // With the optional flag the same button goes on to main. Terms are agreed, so no terms
        // screen comes first.
        appInfo.put("UpdateFlag", "optional")
        AppPrefs.setTermsAgree(app, true)
        val later = startIntro()
        dialogOf(later).requireView().findViewById<TextView>(R.id.extra_button).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun olderServerVersionAsksForNoUpdate() {
        // This server version counts as older than the installed one, so even the required flag
        // shows no dialog.
        server.seed.getJSONObject("AppInfo").put("Version", "0.9.10").put("UpdateFlag", "required")
        AppPrefs.setTermsAgree(app, true)
        startIntro()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun maintenanceShowsServerTextAndGoesNoFurther() {
        server.seed.getJSONObject("AppInfo").put("SystemMessage", "Closed for maintenance")
        val intro = startIntro()
        val dialog = dialogOf(intro)
        assertEquals("Closed for maintenance", dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
        // runUntil returns false because nothing was started within 3,000.
        assertFalse(runUntil(3_000) { shadowOf(app).nextStartedActivity != null })
    }

    @Test
    fun noNetworkOffersRetry() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // The network is removed before start, so the intro shows its retry dialog. It is put back
        // before retry so the second check passes.
        connectivity.setActiveNetworkInfo(null)
        AppPrefs.setTermsAgree(app, true)
        val intro = startIntro()
        val dialog = dialogOf(intro)
        connectivity.setActiveNetworkInfo(network)
        dialog.requireView().findViewById<TextView>(R.id.extra_button).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }
}
