package kr.co.solvinor.hitai2.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.home.HomeFragment
import app.util.ApiClient
import backend.BackendServer
import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class FortuneTest {
    private val server = BackendServer(0).start()
    private val context = RuntimeEnvironment.getApplication()
    private val year = LocalDate.now(ZoneId.of("Asia/Seoul")).year.toString()
    private val apiBaseUrl = HiTaiApplication.apiBaseUrl

    @Before
    fun start() {
        System.setProperty(ApiClient.BACKEND_PROPERTY, server.baseUrl)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "fortune-device")
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiClient.BACKEND_PROPERTY)
        // MainActivity points this at the server it looked up; the next test's server is another.
        HiTaiApplication.apiBaseUrl = apiBaseUrl
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Runs the main looper for half a second, so that replies to requests already sent are delivered. */
    private fun settle() = repeat(50) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The fortune profile the server keeps for this device. */
    private fun profile(): JSONObject? = server.devices["fortune-device"]?.optJSONObject("Fortune")

    private fun saveProfile() {
        server.devices.getOrPut("fortune-device") { JSONObject() }.put("Fortune", JSONObject().put("UserName", "홍길동")
            .put("Birthday", "1990-05-03").put("BirthTime", "07:05").put("LunarYn", "N").put("Gender", "M"))
    }

    private inline fun <reified T : Activity> start(intent: Intent = Intent()): T =
        Robolectric.buildActivity(T::class.java, intent.setClass(context, T::class.java)).setup().get()

    private fun rowCount(activity: Activity, id: Int) = activity.findViewById<ViewGroup>(id).childCount

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) } ?: emptyList()

    @Test
    fun homeEntryRegistersProfileThenOpensFortuneHub() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val home = { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.view }
        runUntil { home() != null }
        home()!!.findViewById<View>(R.id.row_thirty_two).performClick()
        val register = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(FortuneUserInfoActivity::class.java.name, register.component!!.className)
        assertEquals(0, register.getIntExtra("EDATA_USER_INFO_MODE", -1))

        val form = start<FortuneUserInfoActivity>(register)
        form.findViewById<EditText>(R.id.form2_searchInput).setText("홍길동")
        form.findViewById<View>(R.id.textFemale).performClick()
        form.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        form.findViewById<View>(R.id.labelE).performClick()
        runUntil { form.isFinishing }
        assertEquals(33, shadowOf(form).resultCode)
        assertEquals(FortuneMainActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        assertEquals("1990-01-01 F N ", profile()!!.run { "${get("Birthday")} ${get("Gender")} ${get("LunarYn")} ${get("BirthTime")}" })

        shadowOf(main).receiveResult(register, 33, null)
        home()!!.findViewById<View>(R.id.row_thirty_two).performClick()
        assertEquals(FortuneMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // A profile removed meanwhile is found missing when home shows again: the entry offers registration.
        server.devices["fortune-device"]!!.remove("Fortune")
        controller.pause().resume()
        settle()
        home()!!.findViewById<View>(R.id.row_thirty_two).performClick()
        assertEquals(FortuneUserInfoActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun hubShowsTodayAndPassesItOn() {
        saveProfile()
        val hub = start<FortuneMainActivity>()
        runUntil { hub.text(R.id.tv_today_status).isNotEmpty() }
        assertTrue(hub.text(R.id.tv_today_date).startsWith(year))
        assertEquals("홍길동 님.", hub.text(R.id.tv_user_name))

        hub.findViewById<View>(R.id.llFortuneToday).performClick()
        assertEquals(hub.text(R.id.tv_today_date), shadowOf(hub).nextStartedActivity.getStringExtra("EDATA_TODAY_DATE"))
        hub.findViewById<View>(R.id.llFortuneYear).performClick()
        val detail = shadowOf(hub).nextStartedActivity
        assertEquals(listOf(0, year, "홍길동"), listOf(detail.getIntExtra("EDATA_FORTUNE_MODE", -1),
            detail.getStringExtra("EDATA_THIS_YEAR"), detail.getStringExtra("EDATA_USER_NAME")))
    }

    @Test
    fun todayShowsTheDaysFortuneForTheProfile() {
        saveProfile()
        val today = start<FortuneTodayActivity>(Intent().putExtra("EDATA_TODAY_DATE", "$year.01.01"))
        runUntil { rowCount(today, R.id.layout_items) > 0 }
        assertTrue(today.text(R.id.tv_total_luck).toInt() in 40..100)
        assertEquals(today.text(R.id.tv_today_status), today.text(R.id.tv_today))
        // Born 1990 (a metal year of the horse): earth, which feeds metal, is the lucky colour.
        assertTrue(today.text(R.id.tv_fortune).startsWith("말띠 금(金) 기운의 홍길동님"))
        val color = today.findViewById<View>(R.id.fl_lucky_color).background as GradientDrawable
        assertEquals(0xFFD9A62E.toInt(), color.color!!.defaultColor)
        assertEquals(4, rowCount(today, R.id.layout_items))
    }

    @Test
    fun yearAndPremiumFortunesReadTheStoredProfile() {
        saveProfile()
        val year0 = start<FortuneDetailActivity>(Intent().putExtra("EDATA_FORTUNE_MODE", 0)
            .putExtra("EDATA_THIS_YEAR", year).putExtra("EDATA_USER_NAME", "홍길동"))
        runUntil { rowCount(year0, R.id.item_layout0) > 0 }
        assertEquals("1990년 05월 03일 (양력) 07:05\n홍길동 님", year0.text(R.id.summary_text))
        assertTrue(year0.text(R.id.fortune_total).startsWith("${year}년"))
        assertEquals(4, rowCount(year0, R.id.item_layout0))

        val premium = start<FortuneDetailActivity>(Intent().putExtra("EDATA_FORTUNE_MODE", 1).putExtra("EDATA_USER_NAME", "홍길동"))
        runUntil { rowCount(premium, R.id.item_layout1) > 0 }
        assertEquals(5, rowCount(premium, R.id.item_layout1))
        assertTrue(texts(premium.findViewById(R.id.item_layout1)).any { it.startsWith("금(金) - ") })
    }

    @Test
    fun bloodCompatibilityFollowsBothSpinners() {
        val blood = start<FortuneDetailActivity>(Intent().putExtra("EDATA_FORTUNE_MODE", 3))
        runUntil { blood.text(R.id.compatibility_text).isNotEmpty() }
        settle() // the spinners' first selections ask again for A and A
        assertEquals("여성 A형 ♥ 남성 A형", blood.text(R.id.blood_type_text))
        assertTrue(blood.text(R.id.compatibility_text).startsWith("궁합 점수 80점."))

        blood.findViewById<Spinner>(R.id.male_spinner).setSelection(2)
        runUntil { blood.text(R.id.blood_type_text).endsWith("O형") }
        assertEquals("여성 A형 ♥ 남성 O형", blood.text(R.id.blood_type_text))
        assertTrue(blood.text(R.id.compatibility_text).startsWith("궁합 점수 90점."))
    }

    @Test
    fun compatibilityFormNeedsGenderThenOpensPremiumCompatibility() {
        saveProfile()
        val form = start<FortuneCompatibilityUserInfoActivity>()
        form.findViewById<View>(R.id.image2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialogTexts().contains("성별을 선택해 주세요."))
        assertFalse(form.isFinishing)

        form.findViewById<View>(R.id.textFemale).performClick()
        form.findViewById<View>(R.id.textBirthMoon).performClick()
        form.findViewById<View>(R.id.image2).performClick()
        assertTrue(form.isFinishing)
        val intent = shadowOf(form).nextStartedActivity
        assertEquals(2, intent.getIntExtra("EDATA_FORTUNE_MODE", -1))

        val detail = start<FortuneDetailActivity>(intent)
        runUntil { rowCount(detail, R.id.item_layout2) > 0 }
        assertEquals("남성 : 1990년 05월 03일 (양력) 07:05\n여성 : 1990년 01월 01일 (음력)", detail.text(R.id.summary_text))
        assertTrue(detail.text(R.id.compatibility_detail).startsWith("궁합 점수 "))
        // A lunar 1990-01-01 falls in the year of the horse (a solar one would still be the snake's).
        assertTrue(texts(detail.findViewById(R.id.item_layout2)).contains("말띠와 말띠는 같은 띠로, 서로의 마음을 잘 압니다."))
    }

    @Test
    fun editModeLoadsTheProfileAndSavesChanges() {
        saveProfile()
        val hub = start<FortuneMainActivity>()
        runUntil { hub.text(R.id.tv_user_name).isNotEmpty() }
        hub.findViewById<View>(R.id.tvModifyUserInfo).performClick()
        val edit = shadowOf(hub).nextStartedActivityForResult.intent
        assertEquals(1, edit.getIntExtra("EDATA_USER_INFO_MODE", -1))

        val form = start<FortuneUserInfoActivity>(edit)
        val name = form.findViewById<EditText>(R.id.form2_searchInput)
        runUntil { name.text.isNotEmpty() }
        assertEquals(listOf(8, 6), listOf(R.id.spinner1, R.id.spinner2).map { form.findViewById<Spinner>(it).selectedItemPosition })
        name.setText("김철수")
        form.findViewById<View>(R.id.labelD).performClick()
        runUntil { form.isFinishing }
        assertEquals(101, shadowOf(form).resultCode)
        assertEquals("김철수 07:05", profile()!!.run { "${get("UserName")} ${get("BirthTime")}" })

        shadowOf(hub).receiveResult(edit, 101, null)
        runUntil { hub.text(R.id.tv_user_name).startsWith("김철수") }
        assertEquals("김철수 님.", hub.text(R.id.tv_user_name))
    }

    @Test
    fun removedProfileClosesTheHubAndIsNoLongerFound() {
        saveProfile()
        val hub = start<FortuneMainActivity>()
        hub.findViewById<View>(R.id.tvModifyUserInfo).performClick()
        val edit = shadowOf(hub).nextStartedActivityForResult.intent
        val form = start<FortuneUserInfoActivity>(edit)
        runUntil { form.findViewById<EditText>(R.id.form2_searchInput).text.isNotEmpty() }
        form.findViewById<View>(R.id.iconB).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.message).performClick()
        runUntil { form.isFinishing }
        assertEquals(102, shadowOf(form).resultCode)
        assertEquals(null, profile())

        shadowOf(hub).receiveResult(edit, 102, null)
        assertTrue(hub.isFinishing)
        start<FortuneMainActivity>()
        runUntil { dialogTexts().contains("운세 정보를 먼저 등록해 주세요.") }
        assertTrue(dialogTexts().contains("운세 정보를 먼저 등록해 주세요."))
    }

    @Test
    fun compatibilityWithoutBirthdayIsRefused() {
        saveProfile()
        val detail = start<FortuneDetailActivity>(Intent().putExtra("EDATA_FORTUNE_MODE", 2).putExtra("EDATA_GENDER", "F"))
        runUntil { dialogTexts().contains("생년월일을 확인해 주세요.") }
        assertTrue(dialogTexts().contains("생년월일을 확인해 주세요."))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.result_layout2).visibility)
    }
}
