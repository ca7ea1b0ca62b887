package app.shop

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.TestSupport
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.AreaResultShopListActivity
import kr.co.solvinor.hitai2.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopDiscoveryTest : TestSupport() {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun areaTabOpensTheDistrictsShops() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(runUntil { main.findViewById<View>(R.id.tabArea)?.hasOnClickListeners() == true })
        main.findViewById<View>(R.id.tabArea).performClick()
        assertTrue(runUntil { texts(main.findViewById(R.id.gugun_layout)).contains("강남구") })
        println(texts(main.window.decorView))
    }
}
