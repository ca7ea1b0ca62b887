/*
 * Covers the shop detail page and the screens it opens: photos, like and share, calling, the
 * address sheet and its map, coupon downloads, first-come coupons and stamp events. openShop()
 * builds the activity for a seeded shop and waits until its info label is filled. Each test then
 * clicks through and checks started intents, dialogs, the clipboard, or what the fake server
 * stored on the account or device. Tests that edit a shop's Hours in the seed must do so before
 * openShop(), because the page reads them when it loads.
 */
package app.shop

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.TestSupport
import app.databinding.CouponItemBinding
import com.naver.maps.map.MapFragment
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.CouponDownloadActivity
import kr.co.solvinor.hitai2.activity.FirstComeSaleCouponActivity
import kr.co.solvinor.hitai2.activity.LoginActivity
import kr.co.solvinor.hitai2.activity.ShopDetailActivity
import kr.co.solvinor.hitai2.activity.StampEventActivity
import kr.co.solvinor.hitai2.activity.ShopMapActivity
import kr.co.solvinor.hitai2.activity.ShopPhotoDetailActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ShopDetailTest : TestSupport() {
    private fun shop(id: String): JSONObject {
        val shops = server.seed.getJSONArray("Shops")
        return (0 until shops.length()).map { shops.getJSONObject(it) }.first { it.getString("ShopId") == id }
    }

    private fun openShop(id: String): ShopDetailActivity {
        val intent = Intent(context, ShopDetailActivity::class.java).putExtra("EDATA_SHOP_ID", id).putExtra("EDATA_SHOP_PATH", "search")
        val activity = Robolectric.buildActivity(ShopDetailActivity::class.java, intent).setup().get()
        // Shop data arrives asynchronously, so the page counts as ready only once this label has
        // text.
        assertTrue(runUntil { activity.findViewById<TextView>(R.id.main_pager_label8)?.text?.isNotEmpty() == true })
        return activity
    }

    @Test
    fun shopPageShowsTheShopAndItsPhotosAdvanceByThemselves() {
        val detail = openShop("1001")
        // The name, address, rating 8.0 and like count 12 are shop 1001's seeded values.
        assertTrue(texts(detail.window.decorView).containsAll(listOf("테스트 타이", "서울 강남구 테헤란로 101", "8.0", "12")))
        val counter = detail.findViewById<TextView>(R.id.label9)
        // The photo counter reaches 2 without any input, which shows that the photos advance on
        // their own.
        assertTrue(runUntil { counter.text == "2" })
        // Because the photos advance on their own, the test clicks whichever of the two is
        // currently shown.
        views<View>(detail.window.decorView).first { it.contentDescription == "업체 사진 1" || it.contentDescription == "업체 사진 2" }.performClick()
        val photos = shadowOf(detail).nextStartedActivity
        assertEquals(ShopPhotoDetailActivity::class.java.name, photos.component!!.className)
        val photo = Robolectric.buildActivity(ShopPhotoDetailActivity::class.java, photos).setup().get()
        assertTrue(texts(photo.window.decorView).any { it.contains("/ 2") })
    }

    @Test
    fun likeCountsForTheUserAndShareGoesThroughKakao() {
        val detail = openShop("1001")
        // View 5 likes the shop: the count rises from 12 to 13, and the device record gets the
        // shop in LikeShops.
        detail.findViewById<View>(5).performClick()
        assertTrue(runUntil { texts(detail.window.decorView).contains("13") })
        assertEquals("1001", server.devices.values.first().getJSONArray("LikeShops").getString(0))
        detail.findViewById<View>(6).performClick()
        // Without KakaoTalk, Kakao's web sharer opens.
        assertTrue(shadowOf(detail).nextStartedActivity.data.toString().contains("sharer.kakao.com"))
    }

    @Test
    fun callingAShopLogsTheCallThenDials() {
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        // The hours cover the whole day, so the shop is open whatever the clock reads when the
        // test runs.
        shop("1004").put("Hours", "00:00-24:00")
        val detail = openShop("1004")
        detail.findViewById<View>(R.id.btnCallShop).performClick()
        runUntil { dialog(detail) != null }
        dialog(detail)!!.findViewById<View>(R.id.message).performClick()
        // The dial intent appears only after the prompt is confirmed, and the call is also
        // recorded in the device's CallShops.
        assertTrue(runUntil { shadowOf(detail).peekNextStartedActivity()?.action == Intent.ACTION_DIAL })
        assertEquals("tel:0245678901", shadowOf(detail).nextStartedActivity.data.toString())
        assertEquals("1004", server.devices.values.first().getJSONArray("CallShops").getJSONObject(0).getString("ShopId"))
    }

    @Test
    fun aClosedShopIsCalledOnlyWhenItTakesCallsAllDay() {
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        shop("1003").put("Hours", "00:00-00:00")
        val closed = openShop("1003")
        closed.findViewById<View>(R.id.btnCallShop).performClick()
        // runUntil(1_000) returning false means no call prompt appeared in that time, so the
        // closed shop's button does nothing.
        assertFalse(runUntil(1_000) { dialog(closed) != null })

        // The same closed hours on shop 1001 still bring up the prompt, so something else in its
        // seed data allows calls all day.
        shop("1001").put("Hours", "00:00-00:00")
        val allDay = openShop("1001")
        allDay.findViewById<View>(R.id.btnCallShop).performClick()
        assertTrue(runUntil { dialog(allDay) != null })
    }

    @Test
    fun addressSheetCopiesOpensTheMapAndNavigates() {
        val detail = openShop("1001")
        detail.findViewById<View>(R.id.imageFooter).performClick()
        // The address sheet is a dialog, so the test takes it as the latest dialog shown.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.btnMenu4).performClick()
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals("서울 강남구 테헤란로 101", clipboard.primaryClip!!.getItemAt(0).text.toString())
        sheet.findViewById<View>(R.id.btnMenu1).performClick()
        assertTrue(shadowOf(detail).nextStartedActivity.data.toString().startsWith("https://kakaonavi.kakao.com"))
        sheet.findViewById<View>(R.id.btnMenu3).performClick()
        val mapIntent = shadowOf(detail).nextStartedActivity
        assertEquals(ShopMapActivity::class.java.name, mapIntent.component!!.className)

        val map = Robolectric.buildActivity(ShopMapActivity::class.java, mapIntent).setup().get()
        var marker: com.naver.maps.map.overlay.Marker? = null
        (map.supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment).getMapAsync { marker = it.markers.firstOrNull() }
        assertTrue(runUntil { marker != null })
        assertEquals("테스트 타이", marker!!.captionText)
        assertEquals(37.4985, marker!!.position.latitude, 1e-6)
    }

    @Test
    fun couponsDownloadOneOrAllForAMember() {
        val intent = Intent(context, CouponDownloadActivity::class.java).putExtra("EDATA_SHOP_ID", "1001")
        val coupons = Robolectric.buildActivity(CouponDownloadActivity::class.java, intent).setup().get()
        assertTrue(runUntil { texts(coupons.window.decorView).contains("첫 방문 5,000원 할인") })
        // Each call rebinds every child, so the check sees the rows as they are after the list
        // redraws.
        fun rows() = coupons.findViewById<ViewGroup>(R.id.top_layout).let { top -> (0 until top.childCount).map { CouponItemBinding.bind(top.getChildAt(it)) } }
        rows()[0].downloadButton.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(coupons).nextStartedActivity.component!!.className)

        val account = signIn()
        rows()[0].downloadButton.performClick()
        // Only the first coupon becomes usable. The footer then downloads the remaining one.
        assertTrue(runUntil { rows().map { it.statusText.text } == listOf("사용가능", "쿠폰받기") })
        coupons.findViewById<View>(R.id.footerText).performClick()
        assertTrue(runUntil { rows().all { it.statusText.text == "사용가능" } })
        val held = account.getJSONArray("SaleCoupons")
        // Held coupons without a PublishSeq are dropped, which leaves exactly the two just
        // downloaded, in order.
        assertEquals(listOf("9001", "9002"), (0 until held.length()).map { held.getJSONObject(it).optString("PublishSeq") }.filter { it.isNotEmpty() })
    }

    @Test
    fun firstComeCouponsAndStampEventOfTheShop() {
        val first = Robolectric.buildActivity(FirstComeSaleCouponActivity::class.java,
            Intent(context, FirstComeSaleCouponActivity::class.java).putExtra("EDATA_SHOP_ID", "1001")).setup().get()
        assertTrue(runUntil { texts(first.window.decorView).containsAll(listOf("10,000", "5,000")) })

        val stamp = Robolectric.buildActivity(StampEventActivity::class.java, Intent(context, StampEventActivity::class.java)
            .putExtra("EDATA_SHOP_ID", "1001").putExtra("EDATA_SHOP_NAME", "강남점")).setup().get()
        assertTrue(runUntil { texts(stamp.window.decorView).any { it.contains("타이 60분 무료이용권") } })
        // A shop without a stamp event answers with a message.
        val none = Robolectric.buildActivity(StampEventActivity::class.java, Intent(context, StampEventActivity::class.java)
            .putExtra("EDATA_SHOP_ID", "1004").putExtra("EDATA_SHOP_NAME", "역삼점")).setup().get()
        // A shop with no stamp event shows its message as the dialog's title.
        assertTrue(runUntil { dialog(none)?.findViewById<TextView>(R.id.title)?.text == "진행 중인 스탬프 이벤트가 없습니다." })
    }
}
