package kr.co.solvinor.hitai2.view

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SlidingTabLayoutTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun tabsFollowThePagerAndTakeNewTitles() {
        val pager = ViewPager(context)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 2
            override fun getPageTitle(position: Int) = "page $position"
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
                container.removeView(obj as View)
        }
        val tabs = SlidingTabLayout(context, null)
        tabs.setViewPager(pager)
        val strip = tabs.getChildAt(0) as LinearLayout
        assertEquals("page 1", (strip.getChildAt(1) as TextView).text.toString())

        strip.getChildAt(1).performClick()
        assertEquals(1, pager.currentItem)
        assertTrue(strip.getChildAt(1).isSelected)
        assertFalse(strip.getChildAt(0).isSelected)

        tabs.setTabTitle(0, "page 0 (3)")
        assertEquals("page 0 (3)", (strip.getChildAt(0) as TextView).text.toString())
    }
}
