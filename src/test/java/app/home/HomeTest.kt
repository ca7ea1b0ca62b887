/*
 * Covers the home screen in one sequence on one MainActivity. It checks the address picked on the
 * map, the shop sections and their filters, the more list, the looping banner pager, and a refresh
 * that cuts into a banner turn. runUntil is used wherever content arrives asynchronously, and
 * banner clicks are read back from the fake server's seed.
 */
package app.home

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.TestSupport
import app.util.AppPrefs
import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.MainActivity
import kr.co.solvinor.hitai2.activity.SearchMapActivity
import kr.co.solvinor.hitai2.activity.ShopDetailActivity
import kr.co.solvinor.hitai2.activity.ShopListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@Config(qualifiers = "w360dp-h2000dp")
class HomeTest : TestSupport() {
    /**
     * Clears the location held on the application class before each test instance, so a position
     * from one test cannot carry into the next.
     */
    init {
        HiTaiApplication.currentLatLng = null
    }

    private fun names(list: RecyclerView, count: Int): List<String> {
        assertTrue(runUntil { list.adapter?.itemCount == count })
        return texts(list.findViewHolderForAdapterPosition(0)!!.itemView)
    }

    @Test
    fun homeShowsThePickedAddressBannersAndSectionsThatOpenShopsAndLists() {
        // The device may be asked, but under Robolectric it gives no location.
        AppPrefs.setLocationTerms(app, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(runUntil { main.findViewById<View>(R.id.row_six) != null })
        val first = main.findViewById<RecyclerView>(R.id.recycler_view_first)
        val second = main.findViewById<RecyclerView>(R.id.recycler_view_second)

        main.findViewById<View>(R.id.row_six).performClick()
        // The map is started for a result. receiveResult hands back result code 31 with the
        // coordinates and address as string extras, and the address label then shows the picked
        // address.
        val map = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(SearchMapActivity::class.java.name, map.component!!.className)
        shadowOf(main).receiveResult(map, 31, Intent().putExtra("EDATA_RESULT_ADDR_LAT", "37.4985")
            .putExtra("EDATA_RESULT_ADDR_LNG", "127.0283").putExtra("EDATA_RESULT_ADDRESS_NAME", "서울 강남구 테헤란로 101"))
        assertEquals("서울 강남구 테헤란로 101", main.findViewById<TextView>(R.id.text_five).text.toString())

        // The newest shop first, then the nearest reservable and stamp shops; the recommended ones nearest first.
        assertTrue(names(first, 3).contains("발편한 하루 역삼점"))
        assertTrue(names(second, 2).contains("테스트 타이 강남점"))
        // Each filter chip reloads the first section. The reservable filter keeps three shops,
        // including the one checked in the second section, and the stamp filter leaves two.
        clickText(main.window.decorView, "하이패스")
        assertTrue(runUntil { first.adapter?.itemCount == 3 && texts(first).contains("테스트 타이 강남점") })
        clickText(main.window.decorView, "스탬프")
        assertTrue(runUntil { first.adapter?.itemCount == 2 })

        first.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val shop = shadowOf(main).nextStartedActivity
        assertEquals(ShopDetailActivity::class.java.name, shop.component!!.className)
        // The path extra names the section and filter the shop was opened from; here it is
        // main_stamp, set by the stamp filter.
        assertEquals("1001" to "main_stamp", shop.getStringExtra("EDATA_SHOP_ID") to shop.getStringExtra("EDATA_SHOP_PATH"))
        second.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("1003", shadowOf(main).nextStartedActivity.getStringExtra("EDATA_SHOP_ID"))

        main.findViewById<View>(R.id.text_four).performClick()
        val more = shadowOf(main).nextStartedActivity
        // The more link opens the shop list in mode 13. The test launches it to see the stamp
        // partners.
        assertEquals(13, more.getIntExtra("EDATA_SHOP_LIST_MODE", 0))
        val list = launch<ShopListActivity>(more)
        assertTrue(runUntil { texts(list.window.decorView).containsAll(listOf("스탬프 제휴점", "잠실 스포츠 잠실점")) })

        val pager = main.findViewById<ViewPager2>(R.id.pager)
        // Three banners are spread over 3000 pager positions, so position % 3 picks the banner.
        // Clicking it raises that banner's ClickCount in the seed.
        assertEquals(3000, pager.adapter!!.itemCount)
        val shown = pager.currentItem
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(shown)!!.itemView.performClick()
        val banner = server.seed.getJSONArray("MainBanners").getJSONObject(shown % 3)
        assertTrue(runUntil { banner.optInt("ClickCount") == 1 })
        assertNotNull(shadowOf(main).nextStartedActivity)

        // A pull to refresh while the banners turn: the reply, landing mid-turn (frames run only as the clock moves, a
        // millisecond a step, so the half-second turn outlasts the reply; a held clock would also hold a pending layout
        // pass, whose barrier keeps the reply queued), ends the turn and the pager rests on the first banner.
        ShadowChoreographer.setPaused(true)
        assertTrue(runUntil { pager.isFakeDragging })
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // The listener field is private, so reflection fetches it and onRefresh is called
        // directly, as a pull gesture would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(runUntil(step = 1) { !pager.isFakeDragging })
        assertTrue(runUntil { pager.scrollState == ViewPager2.SCROLL_STATE_IDLE })
        // 1500 is the middle of the 3000 positions, and 1500 % 3 is 0, which is the first banner.
        assertEquals(1500, pager.currentItem)
    }
}
