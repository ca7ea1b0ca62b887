/*
 * Drives the fortune screens against the test backend: the home entry that registers a profile or
 * opens the hub, the hub, the day's fortune, the detail screen in modes 0 to 3, the compatibility
 * form, and editing or removing the profile. The profile lives on the server under the device's
 * "Fortune" key. saveProfile writes it directly, and profile() reads back what the screens saved.
 * Results of activities started for a result are handed back with receiveResult, and only then is
 * the caller's reaction checked.
 */
package kr.co.solvinor.hitai2.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import app.BackendTest
import app.home.HomeFragment
import kr.co.solvinor.hitai2.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

class FortuneTest : BackendTest() {
    /**
     * Taken in the Asia/Seoul zone, so around New Year it can differ from the year in the
     * machine's default zone. The hub's date and the yearly fortune are compared against it.
     */
    private val year = LocalDate.now(ZoneId.of("Asia/Seoul")).year.toString()

    /** The fortune profile the server keeps for this device. */
    private fun profile(): JSONObject? = device().optJSONObject("Fortune")

    /**
     * A solar birthday with a birth time and male gender. The summary, zodiac and element
     * assertions below rest on exactly these values.
     */
    private fun saveProfile() {
        device().put("Fortune", JSONObject().put("UserName", "홍길동").put("Birthday", "1990-05-03").put("BirthTime", "07:05")
            .put("LunarYn", "N").put("Gender", "M"))
    }

    /**
     * The class comes from the type argument and is set on the given intent itself, so any extras
     * already on that intent reach the activity.
     */
    private inline fun <reified T : Activity> start(intent: Intent = Intent()): T = launch(intent.setClass(app, T::class.java))

    /** Runs the main looper a while, so that replies to requests already sent are delivered. */
    private fun settle() = runUntil(500) { false }

    /**
     * Reads the text as a String, so assertions compare by value rather than against a
     * CharSequence.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The item rows under the layout, each as its title and contents. */
    private fun Activity.rows(id: Int) = findViewById<ViewGroup>(id).let { rows ->
        (0 until rows.childCount).map { rows.getChildAt(it).run { listOf(R.id.text_subtitle, R.id.text_header_title).map { findViewById<TextView>(it).text.toString() } } }
    }

    @Test
    fun homeEntryRegistersProfileThenOpensFortuneHub() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Looked up afresh on each call, because it stays null until the home fragment has its
        // view.
        val entry = { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.view?.findViewById<View>(R.id.row_thirty_two) }
        runUntil { entry() != null }
        entry()!!.performClick()
        val register = shadowOf(main).nextStartedActivityForResult.intent
        // Registration is asked for with mode 0, where editing from the hub uses mode 1.
        assertEquals(0, register.getIntExtra("EDATA_USER_INFO_MODE", -1))

        val form = launch<FortuneUserInfoActivity>(register)
        form.type(R.id.form2_searchInput, "홍길동")
        form.click(R.id.textFemale)
        form.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        // labelE submits the form. The form then finishes with result 33 and starts the hub
        // itself.
        form.click(R.id.labelE)
        runUntil { form.isFinishing }
        assertEquals(33, shadowOf(form).resultCode)
        assertEquals(FortuneMainActivity::class.java.name, nextStarted().component!!.className)
        // No birthday or time was picked, so the saved profile carries the form's default
        // birthday, solar, with an empty birth time; that empty time leaves the trailing space.
        assertEquals("1990-01-01 F N ", profile()!!.run { "${get("Birthday")} ${get("Gender")} ${get("LunarYn")} ${get("BirthTime")}" })

        // Once home receives result 33 it treats the profile as registered, so the same entry now
        // opens the hub directly.
        shadowOf(main).receiveResult(register, 33, null)
        entry()!!.performClick()
        assertEquals(FortuneMainActivity::class.java.name, nextStarted().component!!.className)

        // A profile removed meanwhile is found missing when home shows again: the entry offers registration.
        device().remove("Fortune")
        // Pausing and resuming makes home check the profile again. settle lets that reply arrive
        // before the click.
        controller.pause().resume()
        settle()
        entry()!!.performClick()
        assertEquals(FortuneUserInfoActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun hubShowsTodayAndPassesItOn() {
        saveProfile()
        val hub = start<FortuneMainActivity>()
        // The status text is filled only once the server's reply is shown, so the date and name
        // are read after it.
        runUntil { hub.text(R.id.tv_today_status).isNotEmpty() }
        assertTrue(hub.text(R.id.tv_today_date).startsWith(year))
        assertEquals("홍길동 님.", hub.text(R.id.tv_user_name))

        hub.click(R.id.llFortuneToday)
        // The hub passes its shown date unchanged, so the day screen gets the same text.
        assertEquals(hub.text(R.id.tv_today_date), nextStarted().getStringExtra("EDATA_TODAY_DATE"))
        hub.click(R.id.llFortuneYear)
        val detail = nextStarted()
        // Mode 0 is the yearly fortune, which also takes the year and the profile's name.
        assertEquals(listOf(0, year, "홍길동"), listOf(detail.getIntExtra("EDATA_FORTUNE_MODE", -1),
            detail.getStringExtra("EDATA_THIS_YEAR"), detail.getStringExtra("EDATA_USER_NAME")))
    }

    @Test
    fun todayShowsTheDaysFortuneForTheProfile() {
        saveProfile()
        // The intent carries only the date. The profile itself is fetched from the server.
        val today = start<FortuneTodayActivity>(Intent().putExtra("EDATA_TODAY_DATE", "$year.01.01"))
        runUntil { today.rows(R.id.layout_items).isNotEmpty() }
        // The total is not a fixed number, so only its range is checked.
        assertTrue(today.text(R.id.tv_total_luck).toInt() in 40..100)
        assertEquals(today.text(R.id.tv_today_status), today.text(R.id.tv_today))
        // Born 1990 (a metal year of the horse): earth, which feeds metal, gives the lucky colour.
        assertTrue(today.text(R.id.tv_fortune).startsWith("말띠 금(金) 기운의 홍길동님"))
        // The lucky colour is the background's tint, compared as an ARGB int.
        val color = today.findViewById<View>(R.id.fl_lucky_color).background as GradientDrawable
        assertEquals(0xFFD9A62E.toInt(), color.color!!.defaultColor)
        assertEquals(4, today.rows(R.id.layout_items).size)
    }

    @Test
    fun yearAndPremiumFortunesReadTheStoredProfile() {
        saveProfile()
        val thisYear = start<FortuneDetailActivity>(Intent().putExtra("EDATA_FORTUNE_MODE", 0)
            .putExtra("EDATA_THIS_YEAR", year).putExtra("EDATA_USER_NAME", "홍길동"))
        runUntil { thisYear.rows(R.id.item_layout0).isNotEmpty() }
        // Built from the stored profile: the date in Korean form, marked solar because LunarYn is
        // N, then the birth time and the name.
        assertEquals("1990년 05월 03일 (양력) 07:05\n홍길동 님", thisYear.text(R.id.summary_text))
        assertTrue(thisYear.text(R.id.fortune_total).startsWith("${year}년"))
        // The first column of each row is its title, one row per quarter.
        assertEquals(listOf("1월~3월", "4월~6월", "7월~9월", "10월~12월"), thisYear.rows(R.id.item_layout0).map { it[0] })

        // Mode 1 needs no year and reads the same stored profile.
        val premium = start<FortuneDetailActivity>(Intent().putExtra("EDATA_FORTUNE_MODE", 1).putExtra("EDATA_USER_NAME", "홍길동"))
        runUntil { premium.rows(R.id.item_layout1).isNotEmpty() }
        assertEquals(5, premium.rows(R.id.item_layout1).size)
        // The first of the five rows opens with the metal element, matching the birth year the
        // day's fortune also reads.
        assertTrue(premium.rows(R.id.item_layout1)[0][1].startsWith("금(金) - "))
    }

    @Test
    fun bloodCompatibilityFollowsBothSpinners() {
        // Mode 3 works without any profile, so none is saved.
        val blood = start<FortuneDetailActivity>(Intent().putExtra("EDATA_FORTUNE_MODE", 3))
        runUntil { blood.text(R.id.compatibility_text).isNotEmpty() }
        settle() // the spinners' first selections ask again for A and A
        assertEquals("여성 A형 ♥ 남성 A형", blood.text(R.id.blood_type_text))
        assertTrue(blood.text(R.id.compatibility_text).startsWith("궁합 점수 80점."))

        // Position 2 on the male spinner is type O. The new pairing goes to the server, hence the
        // wait for its reply.
        blood.findViewById<Spinner>(R.id.male_spinner).setSelection(2)
        runUntil { blood.text(R.id.blood_type_text).endsWith("O형") }
        assertEquals("여성 A형 ♥ 남성 O형", blood.text(R.id.blood_type_text))
        assertTrue(blood.text(R.id.compatibility_text).startsWith("궁합 점수 90점."))
    }

    @Test
    fun compatibilityFormNeedsGenderThenOpensPremiumCompatibility() {
        saveProfile()
        val form = start<FortuneCompatibilityUserInfoActivity>()
        // Submitting before a gender is chosen only shows a dialog, and the form stays open.
        form.click(R.id.image2)
        assertEquals("성별을 선택해 주세요.", dialogOf(form).text)
        assertFalse(form.isFinishing)

        form.click(R.id.textFemale)
        // Marks the partner's birthday as lunar, which the summary shows and which changes the
        // partner's zodiac.
        form.click(R.id.textBirthMoon)
        form.click(R.id.image2)
        assertTrue(form.isFinishing)
        // The started intent is launched as it is, so the detail screen receives exactly what the
        // form built.
        val detail = launch<FortuneDetailActivity>(nextStarted())
        runUntil { detail.rows(R.id.item_layout2).isNotEmpty() }
        // The male side comes from the stored profile. The female side comes from the form, with
        // its default birthday and no time.
        assertEquals("남성 : 1990년 05월 03일 (양력) 07:05\n여성 : 1990년 01월 01일 (음력)", detail.text(R.id.summary_text))
        assertTrue(detail.text(R.id.compatibility_detail).startsWith("궁합 점수 "))
        // A lunar 1990-01-01 falls in the year of the horse (a solar one would still be the snake's).
        assertEquals("말띠와 말띠는 같은 띠로, 서로의 마음을 잘 압니다.", detail.rows(R.id.item_layout2)[1][1])
    }

    @Test
    fun editModeLoadsTheProfileAndSavesChanges() {
        saveProfile()
        val hub = start<FortuneMainActivity>()
        runUntil { hub.text(R.id.tv_user_name).isNotEmpty() }
        hub.click(R.id.tvModifyUserInfo)
        val edit = shadowOf(hub).nextStartedActivityForResult.intent
        // Mode 1 makes the form load the stored profile.
        assertEquals(1, edit.getIntExtra("EDATA_USER_INFO_MODE", -1))

        val form = launch<FortuneUserInfoActivity>(edit)
        // The name field fills only once the profile has arrived, so the spinners are read after
        // it.
        runUntil { form.text(R.id.form2_searchInput).isNotEmpty() }
        assertEquals(listOf(8, 6), listOf(R.id.spinner1, R.id.spinner2).map { form.findViewById<Spinner>(it).selectedItemPosition })
        form.type(R.id.form2_searchInput, "김철수")
        // labelD saves with result 101. Only the name changed, so the stored birth time is kept.
        form.click(R.id.labelD)
        runUntil { form.isFinishing }
        assertEquals(101, shadowOf(form).resultCode)
        assertEquals("김철수 07:05", profile()!!.run { "${get("UserName")} ${get("BirthTime")}" })

        // On result 101 the hub reloads the profile and shows the new name.
        shadowOf(hub).receiveResult(edit, 101, null)
        runUntil { hub.text(R.id.tv_user_name).startsWith("김철수") }
        assertEquals("김철수 님.", hub.text(R.id.tv_user_name))
    }

    @Test
    fun removedProfileClosesTheHubAndIsNoLongerFound() {
        saveProfile()
        val hub = start<FortuneMainActivity>()
        hub.click(R.id.tvModifyUserInfo)
        val edit = shadowOf(hub).nextStartedActivityForResult.intent
        val form = launch<FortuneUserInfoActivity>(edit)
        runUntil { form.text(R.id.form2_searchInput).isNotEmpty() }
        // iconB asks for confirmation before deleting. After the confirmation the form finishes
        // with result 102.
        form.click(R.id.iconB)
        dialogOf(form).confirm()
        runUntil { form.isFinishing }
        assertEquals(102, shadowOf(form).resultCode)
        assertNull(profile())

        // On result 102 the hub closes. A new hub then finds no profile and asks for registration
        // first.
        shadowOf(hub).receiveResult(edit, 102, null)
        assertTrue(hub.isFinishing)
        assertEquals("운세 정보를 먼저 등록해 주세요.", dialogOf(start<FortuneMainActivity>()).text)
    }

    @Test
    fun compatibilityWithoutBirthdayIsRefused() {
        saveProfile()
        // Mode 2 with a gender but no birthday extra is refused at once, and the result layout
        // stays hidden.
        val detail = start<FortuneDetailActivity>(Intent().putExtra("EDATA_FORTUNE_MODE", 2).putExtra("EDATA_GENDER", "F"))
        assertEquals("생년월일을 확인해 주세요.", dialogOf(detail).text)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.result_layout2).visibility)
    }
}
