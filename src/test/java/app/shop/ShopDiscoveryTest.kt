/*
 * Drives the shop-finding screens through Robolectric against the backend in server: the area tab
 * by district and by station, keyword search, the category menu, the filter, the map and address
 * pickers, the around tab and the my-shops page. Screens never open each other here. Each test
 * takes the intent a screen started from shadowOf(...).nextStartedActivity and builds that
 * activity itself, so every hop is checked. Lists fill asynchronously, so counts and texts are
 * awaited with runUntil before any click. HiTaiApplication's location and filter lists and
 * ShopEndpoints.pageSize are static and shared with the app, so they are reset around each test,
 * and some tests set them before building a screen.
 */
package app.shop

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.TestSupport
import app.model.FilterData
import backend.ShopEndpoints
import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.AreaResultHotListActivity
import kr.co.solvinor.hitai2.activity.AreaResultShopListActivity
import kr.co.solvinor.hitai2.activity.CategoryMenuActivity
import kr.co.solvinor.hitai2.activity.MainActivity
import kr.co.solvinor.hitai2.activity.MyShopActivity
import kr.co.solvinor.hitai2.activity.SearchAddressActivity
import kr.co.solvinor.hitai2.activity.SearchFilterActivity
import kr.co.solvinor.hitai2.activity.SearchMapActivity
import kr.co.solvinor.hitai2.activity.SearchWordActivity
import kr.co.solvinor.hitai2.activity.ShopDetailActivity
import kr.co.solvinor.hitai2.activity.ShopListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import com.naver.maps.geometry.LatLng

/**
 * The 2000dp height lets many rows lay out at once. findViewHolderForAdapterPosition returns null
 * for a row that isn't laid out, so the tests that open row 0 or row 1 need those rows on screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ShopDiscoveryTest : TestSupport() {
    /**
     * JUnit 4 makes a new instance for every test method, so this reset runs before each test and
     * before any activity reads these statics.
     */
    init {
        // The location and the chosen filters are the app's static state; each test starts without them.
        HiTaiApplication.currentLatLng = null
        HiTaiApplication.shopFilterCheckList = arrayListOf()
        HiTaiApplication.massageFilterCheckList = arrayListOf()
    }

    /**
     * pageSize is static, and one test lowers it to 1. Putting 20 back after every test keeps that
     * setting from paging the following tests one shop at a time.
     */
    @After
    fun resetPageSize() {
        ShopEndpoints.pageSize = 20
    }

    /**
     * Takes the first RecyclerView under the window. Screens with several lists, such as
     * MyShopActivity, are read with views directly instead.
     */
    private fun list(activity: android.app.Activity): RecyclerView = views<RecyclerView>(activity.window.decorView).first()

    /**
     * setup() runs create, start and resume, but the area tab only gets its click listener later,
     * so this waits for it. A click before then would do nothing, and the assertion fails the test
     * if the listener never arrives.
     */
    private fun startMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(runUntil { main.findViewById<View>(R.id.tabArea).hasOnClickListeners() })
        return main
    }

    @Test
    fun areaTabByDistrictListsItsShopsPageByPage() {
        val main = startMain()
        main.findViewById<View>(R.id.tabArea).performClick()
        assertTrue(runUntil { texts(main.findViewById(R.id.gugun_layout)).contains("강남구") })
        clickText(main.findViewById(R.id.gugun_layout), "강남구")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AreaResultShopListActivity::class.java.name, intent.component!!.className)
        // Clicking the district starts the result screen with the district's code as an extra. The
        // test then builds that screen from this same intent.
        assertEquals("G001", intent.getStringExtra("EDATA_GUGUN_CODE"))

        // Set before the result screen is built, so its first request already asks for one shop
        // per page. That gives one row first, and a second row only after the scroll asks for page
        // two.
        ShopEndpoints.pageSize = 1
        val result = Robolectric.buildActivity(AreaResultShopListActivity::class.java, intent).setup().get()
        assertTrue(runUntil { list(result).adapter?.itemCount == 1 })
        // A 100 px scroll reaches the end of a one-row list, which makes the screen load the next
        // page, so the item count grows from 1 to 2.
        list(result).smoothScrollBy(0, 100)
        assertTrue(runUntil { list(result).adapter?.itemCount == 2 })
        assertTrue(texts(result.window.decorView).containsAll(listOf("테스트 타이 강남점", "발편한 하루 역삼점")))
    }

    /**
     * The station entry and the recommended-shops entry both sit in the area tab's window, and
     * each click starts its own screen. nextStartedActivity hands out each intent once, so station
     * and hot hold different intents.
     */
    @Test
    fun areaTabByStationAndRecommendedShops() {
        val main = startMain()
        main.findViewById<View>(R.id.tabArea).performClick()
        assertTrue(runUntil { texts(main.window.decorView).containsAll(listOf("잠실역", "추천 제휴점")) })
        clickText(main.window.decorView, "잠실역")
        val station = shadowOf(main).nextStartedActivity
        // The 0 is only getIntExtra's default, returned when the extra is absent, so 7 proves the
        // station click set the mode.
        assertEquals(7, station.getIntExtra("EDATA_SHOP_LIST_MODE", 0))
        clickText(main.window.decorView, "추천 제휴점")
        val hot = shadowOf(main).nextStartedActivity
        assertEquals(AreaResultHotListActivity::class.java.name, hot.component!!.className)

        // The station's intent is built into AreaResultShopListActivity, the same screen the
        // district used, and it lists a single shop.
        val stationList = Robolectric.buildActivity(AreaResultShopListActivity::class.java, station).setup().get()
        assertTrue(runUntil { list(stationList).adapter?.itemCount == 1 })
        assertTrue(texts(stationList.window.decorView).contains("잠실 스포츠 잠실점"))
        // The province's shops, the most liked and reviewed first.
        val hotList = Robolectric.buildActivity(AreaResultHotListActivity::class.java, hot).setup().get()
        assertTrue(runUntil { list(hotList).adapter?.itemCount == 4 })
        // Row 0 must be the shop that the ordering puts first. Its holder exists only because the
        // row is laid out.
        list(hotList).findViewHolderForAdapterPosition(0)!!.itemView.let { assertTrue(texts(it).contains("아로마 테라피 홍대점")) }
    }

    @Test
    fun keywordSearchListsMatchesAndOpensTheShop() {
        val search = Robolectric.buildActivity(SearchWordActivity::class.java).setup().get()
        val word = views<EditText>(search.window.decorView).first()
        // While the field is still empty, the search action starts nothing, which assertNull
        // confirms before a word is typed.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertNull(shadowOf(search).nextStartedActivity)
        word.setText("타이")
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val intent = shadowOf(search).nextStartedActivity

        val shops = Robolectric.buildActivity(ShopListActivity::class.java, intent).setup().get()
        assertTrue(runUntil { list(shops).adapter?.itemCount == 1 })
        // The header shows the searched word followed by the number of matches, here 1.
        assertTrue(texts(shops.window.decorView).contains("타이 (1건)"))
        // The click target is the row's detail_layout, not the row itself. It starts
        // ShopDetailActivity with that shop's id.
        list(shops).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.detail_layout).performClick()
        val detail = shadowOf(shops).nextStartedActivity
        assertEquals(ShopDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("1001", detail.getStringExtra("EDATA_SHOP_ID"))
    }

    @Test
    fun searchThatMatchesNothingShowsTheEmptyList() {
        // The list is built straight from its extras, mode 9 and the search word, without going
        // through SearchWordActivity.
        val intent = Intent(context, ShopListActivity::class.java).putExtra("EDATA_SHOP_LIST_MODE", 9).putExtra("EDATA_SEARCH_WORD", "없는가게")
        val shops = Robolectric.buildActivity(ShopListActivity::class.java, intent).setup().get()
        assertTrue(runUntil { texts(shops.window.decorView).contains("없는가게 (0건)") })
        // With no match, the header still shows a count of 0, and the list's parent is hidden with
        // GONE.
        assertEquals(View.GONE, (list(shops).parent as View).visibility)
    }

    @Test
    fun categoryMenuFromTheAreaTabListsTheCategorysShops() {
        val main = startMain()
        main.findViewById<View>(R.id.tabArea).performClick()
        // The id 4 is a plain number, not an R id, so the test waits until a view with that id
        // exists under the main screen before clicking it.
        assertTrue(runUntil { main.findViewById<View>(4) != null })
        main.findViewById<View>(4).performClick()
        val menu = Robolectric.buildActivity(CategoryMenuActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        menu.findViewById<View>(R.id.layoutSports).performClick()
        val intent = shadowOf(menu).nextStartedActivity
        val shops = Robolectric.buildActivity(ShopListActivity::class.java, intent).setup().get()
        assertTrue(runUntil { list(shops).adapter?.itemCount == 2 })
        assertTrue(texts(shops.window.decorView).containsAll(listOf("스포츠", "테스트 타이 강남점", "잠실 스포츠 잠실점")))
    }

    @Test
    fun reservableAndStampListsOpenShopsWithTheirOwnPath() {
        // Modes 12 and 13 each tag the opened shop with their own EDATA_SHOP_PATH. The loop builds
        // a fresh list for each mode and checks the path that the detail intent carries.
        for ((mode, path) in listOf(12 to "main_recommend_hipass", 13 to "main_stamp")) {
            val intent = Intent(context, ShopListActivity::class.java).putExtra("EDATA_SHOP_LIST_MODE", mode)
            val shops = Robolectric.buildActivity(ShopListActivity::class.java, intent).setup().get()
            // More than one row is awaited because row 1 is the row that gets opened.
            assertTrue(runUntil { (list(shops).adapter?.itemCount ?: 0) > 1 })
            list(shops).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.detail_layout).performClick()
            assertEquals(path, shadowOf(shops).nextStartedActivity.getStringExtra("EDATA_SHOP_PATH"))
        }
    }

    @Test
    fun filterRestoresTheMassageChoiceByCodeAndReturns30() {
        // shopFilterCheckList holds one Y or N for each entry of shopFilterList, in the same
        // order.
        HiTaiApplication.shopFilterList = arrayListOf(FilterData("SF01", "마사지"), FilterData("SF02", "스파"))
        HiTaiApplication.shopFilterCheckList = arrayListOf("N", "N")
        HiTaiApplication.massageFilterList = arrayListOf(FilterData("MF01", "타이"), FilterData("MF02", "아로마"), FilterData("MF03", "스웨디시"))
        // Saved before the list changed: the code's index is no longer its place in the list.
        HiTaiApplication.massageFilterCheckList = arrayListOf("MF03")
        val filter = Robolectric.buildActivity(SearchFilterActivity::class.java).setup().get()
        clickText(filter.window.decorView, "스파")
        // Applying after a click on the second shop filter's label sets that filter's slot to Y.
        // The screen then finishes with result code 30.
        filter.findViewById<View>(R.id.apply_button).performClick()
        assertEquals(30, shadowOf(filter).resultCode)
        assertEquals(listOf("N", "Y"), HiTaiApplication.shopFilterCheckList)
        // After apply, the massage choices are laid out by position in massageFilterList. MF03 is
        // entry 2 of MF01, MF02, MF03, so the saved [MF03] becomes two empty slots followed by
        // MF03.
        assertEquals(listOf("", "", "MF03"), HiTaiApplication.massageFilterCheckList)
    }

    @Test
    fun mapPicksAPointOrAnAddressAndReturns31() {
        val intent = Intent(context, SearchMapActivity::class.java).putExtra("edata_default_lat", 37.4985).putExtra("edata_default_lng", 127.0283)
        val map = Robolectric.buildActivity(SearchMapActivity::class.java, intent).setup().get()
        // The map opens at the default point from the extras, and the awaited text is the address
        // looked up for that point.
        assertTrue(runUntil { texts(map.window.decorView).contains("서울 강남구 테헤란로 101") })
        map.findViewById<View>(R.id.search_button).performClick()
        val search = shadowOf(map).nextStartedActivity
        assertEquals(SearchAddressActivity::class.java.name, search.component!!.className)
        // Delivered the way SearchAddressActivity sends it: code 3004 with the coordinates as
        // strings. The map moves there and looks up that point's address.
        shadowOf(map).receiveResult(search, 3004, Intent().putExtra("EDATA_ADDR_LAT", "35.1587").putExtra("EDATA_ADDR_LNG", "129.1604"))
        assertTrue(runUntil { texts(map.window.decorView).contains("부산 해운대구 해운대해변로 264") })
        map.findViewById<View>(R.id.confirm_button).performClick()
        // Confirming returns 31 with the address now shown, not the address the map opened at.
        assertEquals(31, shadowOf(map).resultCode)
        assertEquals("부산 해운대구 해운대해변로 264", shadowOf(map).resultIntent.getStringExtra("EDATA_RESULT_ADDRESS_NAME"))
    }

    @Test
    fun addressSearchReturnsThePickedAddress3004() {
        val search = Robolectric.buildActivity(SearchAddressActivity::class.java).setup().get()
        // Only the text is set, with no search action, yet results still appear, so typing alone
        // starts the address search.
        views<EditText>(search.window.decorView).first().setText("송파구")
        assertTrue(runUntil { texts(search.window.decorView).contains("서울 송파구 잠실동 40-1") })
        clickText(search.window.decorView, "서울 송파구 잠실동 40-1")
        assertEquals(3004, shadowOf(search).resultCode)
        // The chosen row's latitude comes back as a string, which is why readers use
        // getStringExtra for it.
        assertEquals("37.5133", shadowOf(search).resultIntent.getStringExtra("EDATA_ADDR_LAT"))
    }

    @Test
    fun aroundTabListsNearbyShopsSortsAndFilters() {
        // The set location centres the around tab. The one massage filter that exists is
        // unchecked, so the first load isn't filtered.
        HiTaiApplication.currentLatLng = LatLng(37.4985, 127.0283)
        HiTaiApplication.massageFilterList = arrayListOf(FilterData("MF03", "스웨디시"))
        HiTaiApplication.massageFilterCheckList = arrayListOf("")
        // Raises one seeded shop's like count before the screen loads, so the likes order checked
        // below has a clear leader.
        server.seed.getJSONArray("Shops").getJSONObject(3).put("LikeCnt", 50)
        val main = startMain()
        main.findViewById<View>(R.id.tabEvent).performClick()
        // Within 5 km of the centre: the header (with the advertised shop's banner) and two shops, nearest first.
        assertTrue(runUntil { list(main).adapter?.itemCount == 3 })
        assertTrue(runUntil { texts(main.window.decorView).contains("서울 강남구 테헤란로 101") })
        // Row 0 is the header, so the nearest shop is at row 1. Its item_main_layout opens shop
        // 1001.
        list(main).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_main_layout).performClick()
        assertEquals("1001", shadowOf(main).nextStartedActivity.getStringExtra("EDATA_SHOP_ID"))

        // The sort control sits in the header row. Item 2 of the dialog it opens gives the likes
        // order, whose label then shows on screen.
        list(main).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_around_list_sort).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        assertTrue(runUntil { texts(main.window.decorView).contains("내주변 좋아요순") })
        assertTrue(texts(list(main).findViewHolderForAdapterPosition(1)!!.itemView).contains("발편한 하루 역삼점"))

        // A massage type no shop near here offers: nothing but the header.
        main.findViewById<View>(R.id.filter_text).performClick()
        // The filter is opened for a result, so its intent is read from
        // nextStartedActivityForResult.
        val filter = shadowOf(main).nextStartedActivityForResult
        assertEquals(SearchFilterActivity::class.java.name, filter.intent.component!!.className)
        // The choice is written to the shared static in place of the filter screen, and then code
        // 30 is delivered, which makes the tab reload with MF03 applied.
        HiTaiApplication.massageFilterCheckList = arrayListOf("MF03")
        shadowOf(main).receiveResult(filter.intent, 30, null)
        assertTrue(runUntil { list(main).adapter?.itemCount == 1 })
    }

    @Test
    fun aroundTabFollowsTheMovedMapAndAPickedAddress() {
        HiTaiApplication.currentLatLng = LatLng(37.4985, 127.0283)
        val main = startMain()
        main.findViewById<View>(R.id.tabEvent).performClick()
        assertTrue(runUntil { texts(list(main)).contains("테스트 타이 강남점") })

        // Five swipes west move the map about 6 km east, to Jamsil: its shop and address, Gangnam's out of reach.
        repeat(5) { swipe(main.findViewById(R.id.map), -170f, 0f) }
        assertTrue(runUntil { texts(list(main)).contains("잠실 스포츠 잠실점") })
        assertTrue(runUntil { texts(main.window.decorView).contains("서울 송파구 올림픽로 240") })
        // No wait is needed here, because the list already changed to the Jamsil results above.
        assertFalse(texts(list(main)).contains("테스트 타이 강남점"))

        // The address opens the map picker at that point; its 31 moves the tab to the picked address.
        main.findViewById<View>(R.id.address_text).performClick()
        val map = shadowOf(main).nextStartedActivityForResult.intent
        // The picker opens at the map's current centre, whose longitude is Jamsil's 127.1012
        // within 0.001, not the 127.0283 the test started from.
        assertEquals(127.1012, map.getDoubleExtra("edata_default_lng", 0.0), 1e-3)
        // Code 31 carries the picked coordinates and name in the form SearchMapActivity returns
        // them. It recentres the tab on that address and reloads its shops.
        shadowOf(main).receiveResult(map, 31, Intent().putExtra("EDATA_RESULT_ADDR_LAT", "35.1587")
            .putExtra("EDATA_RESULT_ADDR_LNG", "129.1604").putExtra("EDATA_RESULT_ADDRESS_NAME", "부산 해운대구 해운대해변로 264"))
        assertTrue(runUntil { texts(list(main)).contains("바다 스파 해운대점") })
        assertTrue(texts(main.window.decorView).contains("부산 해운대구 해운대해변로 264"))
    }

    @Test
    fun myShopsListLikedAndViewedShopsAndDeleteAll() {
        val detail = Robolectric.buildActivity(ShopDetailActivity::class.java, Intent(context, ShopDetailActivity::class.java)
            .putExtra("EDATA_SHOP_ID", "1002").putExtra("EDATA_SHOP_PATH", "search")).setup().get()
        assertTrue(runUntil { texts(detail.window.decorView).contains("아로마 테라피") })
        // After a click on the view with id 5, the screen shows 31. After the delete below, the
        // server's count for the second seeded shop is 30.
        detail.findViewById<View>(5).performClick()
        assertTrue(runUntil { texts(detail.window.decorView).contains("31") })

        val myShop = Robolectric.buildActivity(MyShopActivity::class.java).setup().get()
        val pages = views<RecyclerView>(myShop.window.decorView)
        // MyShopActivity has two lists, and each holds the one shop from the detail visit.
        assertTrue(runUntil { pages.all { it.adapter?.itemCount == 1 } })
        // The view with id 24 opens a confirm dialog. Confirming empties only the first list,
        // while the second list keeps its entry.
        myShop.findViewById<View>(24).performClick()
        dialogOf(myShop).view!!.findViewById<View>(R.id.message).performClick()
        assertTrue(runUntil { pages[0].adapter?.itemCount == 0 })
        // The delete reaches the server too: the second seeded shop's like count is back to 30.
        assertEquals(30, server.seed.getJSONArray("Shops").getJSONObject(1).getInt("LikeCnt"))
        assertEquals(1, pages[1].adapter?.itemCount)
    }
}
