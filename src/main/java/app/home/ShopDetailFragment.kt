/*
 * Shows one shop's detail screen and requires ShopDetailActivity as its host. onCreateView
 * inflates once and runs initViews, which copies the shop id and path from the host, wires clicks
 * and starts a request chain: loadShopInfo fills the fields and builds the banners, benefit
 * buttons, web view, map and service grid; loadReviews then fetches recent reviews,
 * parseReviewPreview keeps up to two and builds the header, and loadBestReviewList leads to
 * setupReviewList. The request callbacks in these methods return early once the fragment is
 * detached. Banner auto-scroll runs while resumed and restarts whenever the pager goes idle.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.kakao.sdk.navi.NaviClient
import com.kakao.sdk.navi.model.CoordType
import com.kakao.sdk.navi.model.NaviOption
import com.naver.maps.geometry.LatLng
import com.naver.maps.map.CameraPosition
import com.naver.maps.map.MapFragment
import com.naver.maps.map.NaverMap
import com.naver.maps.map.OnMapReadyCallback
import com.naver.maps.map.NaverMapOptions
import com.naver.maps.map.overlay.Marker
import com.naver.maps.map.overlay.OverlayImage

import app.adapter.ReviewAdapter3
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.ApiClient
import app.util.ConfirmDialogFragment
import app.model.ReviewHeaderData
import app.model.ReviewListData
import app.databinding.BottomSheetMenuBinding
import app.databinding.ImageRowBinding
import app.databinding.ImageTextItemBinding
import app.databinding.MainPagerBinding

import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.FirstComeSaleCouponActivity
import kr.co.solvinor.hitai2.activity.PhoneAuthSms
import kr.co.solvinor.hitai2.activity.ReserveLoginPopupActivity
import kr.co.solvinor.hitai2.activity.ReserveMainActivity
import kr.co.solvinor.hitai2.activity.ReviewEventActivity
import kr.co.solvinor.hitai2.activity.ShopDetailActivity
import kr.co.solvinor.hitai2.activity.ShopMapActivity
import kr.co.solvinor.hitai2.activity.ShopPhotoDetailActivity
import kr.co.solvinor.hitai2.activity.StampEventActivity
import kr.co.solvinor.hitai2.common.CustomPager

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Implements OnMapReadyCallback so initMap can hand this fragment to getMapAsync and receive
 * onMapReady.
 */
class ShopDetailFragment : BaseLocationFragment(), OnMapReadyCallback {
    // ── shop info filled from GetShopInfo ──
    private var mapAddress: String? = null
    /**
     * Number to call; callShop requires it non-blank, and both dial paths read it only after a
     * successful request.
     */
    private var telNo: String? = null
    private var point: String? = null
    private var reviewCount: String? = null
    private var todayYn: String? = null
    private var parkingYn: String? = null
    private var sleepYn: String? = null
    private var showerYn: String? = null
    private var eventYn: String? = null
    private var coupleYn: String? = null
    private var wifiYn: String? = null
    private var hotYn: String? = null
    /**
     * Coordinates kept as strings from GetShopInfo; onMapReady, openShopMap and startKakaoNavi
     * read them, which is why the map is initialised only after they are set.
     */
    private var shopLat: String? = null
    private var shopLng: String? = null
    /**
     * Page loaded into the web view after each successful shop info load.
     */
    private var priceUrl: String? = null
    private var introduce: String? = null
    private var introduceDesc: String? = null
    private var saleCouponAmount: String? = null
    private var saleCouponYn: String? = null
    /**
     * Y only when SaleCouponAmount is non-blank and not "0"; stays N until shop info arrives.
     */
    private var saleCouponAvailableYn: String? = "N"
    private var stampYn: String? = null
    private var distance: String? = null

    private var bannerAdapter: BannerPagerAdapter? = null
    /**
     * Count of non-blank image paths; the pager adapter and page listener use it as the modulus
     * that maps virtual pages onto images.
     */
    private var imageCount = 0
    private var imageList: ArrayList<String>? = null
    private var likeCount = 0
    /**
     * These defaults apply until GetShopInfo answers: the shop is treated as open, reachable by
     * phone all day, and without hipass reservation.
     */
    private var hipassYn: String? = "N"
    private var openYn: String? = "Y"
    private var callAllDayYn: String? = "Y"
    /**
     * Shown instead of calling, or before reserving, when the shop is closed.
     */
    private var notOpenMessage: String? = ""
    private var shareLink: String? = null
    private var htmlContent: String = ""
    /**
     * Assigned by startBannerAutoScroll from onResume; onPause and the page listener use it, so it
     * must be started before either of them runs.
     */
    lateinit var shopImgScrollJob: Job
    /**
     * Virtual pager page; onPageScrolled keeps it in step with the pager and each auto-scroll step
     * advances it by one.
     */
    private var bannerPosition = 0

    /**
     * Up to two recent reviews from GetShopReviewList; the review adapter's main data and the list
     * that its item clicks index into.
     */
    private val bestReviews = ArrayList<ReviewListData>()
    /**
     * Set by parseReviewPreview, which always runs before setupReviewList in the request chain, so
     * the adapter gets an initialised header.
     */
    private lateinit var reviewDataHeader: ReviewHeaderData
    /**
     * Best reviews from GetShopBestReviewList, passed to the adapter as its header list.
     */
    private val m_arrReviewList = ArrayList<ReviewListData>()
    /**
     * ItemCount from the latest review list response; fed into the review header and the host's
     * count label.
     */
    private var reviewTotalCount = 0

    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Number of offered benefits among coupon, event and stamp, counted in loadShopInfo; it picks
     * button backgrounds and dividers.
     */
    private var benefitCount = 0

    /**
     * Handles every message on the main looper by reloading htmlContent into the web view,
     * whatever the message carries.
     */
    private val handler = MainHandler(this)

    private class MainHandler(f: ShopDetailFragment) : Handler(Looper.getMainLooper()) {
        private val fragment = f
        override fun handleMessage(m: Message) {
            super.handleMessage(m)
            fragment.loadHtmlContent()
        }
    }

    // ── fields from onCreateView/initViews ──
    private lateinit var binding: MainPagerBinding
    /**
     * Cached so repeated onCreateView calls reuse the same view and never inflate or run initViews
     * again.
     */
    private var rootView: View? = null

    /**
     * The host cast in initViews; any other host type makes that cast throw.
     */
    private lateinit var shopDetailActivity: ShopDetailActivity
    private var shopId: String? = null
    private var shopPath: String? = null
    private var shopName: String? = null
    private var spotName: String? = null
    private var likeYn: String? = null
    private var likeCountText: String? = null
    private var address: String? = null

    /**
     * Asks the user to confirm a call; on Yes it records the call with SetCallLog and opens the
     * dialer only after that request succeeds.
     */
    private fun callShop() {
        // A closed shop that takes no calls outside its hours shows notOpenMessage instead.
        if (openYn == "N" && callAllDayYn == "N") {
            AppUtils.showConfirmDialog(requireContext(), notOpenMessage)
            return
        }
        // Without a phone number only a toast is shown.
        if (!AppUtils.isBlank(telNo)) {
            val confirmDialog = ConfirmDialogFragment(
                "전화 연결 하시겠습니까?\n혜택을 받으시려면 꼭 하이타이 보고 전화했다고 말씀하세요.",
                requireContext().getString(R.string.orderYes), requireContext().getString(R.string.orderNo),
                {
                    val setCallLogUrl = AppUtils.getPageUrlWithParam("SetCallLog", "ShopId=$shopId")
                    AppLogger.info("setCallLogUrl : $setCallLogUrl")
                    val apiManager = AppUtils.createProgressDialogFor(requireContext(), progressDialog)
                    apiManager.requestGetAsync(setCallLogUrl)
                    apiManager.setListener(object : ApiClient.ResultListener {
                        override fun onResult(success: Int, outData: ApiClient) {
                            // The response can arrive after the fragment is detached; returning
                            // here keeps requireContext and startActivity from failing.
                            if (!isAdded) return
                            if (AppUtils.isSuccessResult(success, outData)) {
                                // ACTION_DIAL only fills the dialer with the number; the user
                                // still places the call.
                                val dialogIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", telNo, null))
                                startActivity(dialogIntent)
                            }
                        }
                    })
                }, {}, true)
            // Needs a context that is an AppCompatActivity for its fragment manager.
            confirmDialog.show((context as AppCompatActivity).supportFragmentManager, "")
        } else {
            AppUtils.showCustomToast(requireContext(), "업체 전화번호가 없습니다.")
        }
    }

    /**
     * Builds the GetShopInfo query from the shop id and path and adds the last known coordinates
     * when there are any; e.g. ShopId=12&Path=P with a location becomes
     * ShopId=12&Path=P&Lat=37.5&Lng=127.0.
     */
    private fun loadShopInfo() {
        var getShopDetailUrl = "ShopId=$shopId&Path=$shopPath"
        if (HiTaiApplication.lastLocation != null) {
            getShopDetailUrl += "&Lat=" + HiTaiApplication.lastLocation?.latitude
            getShopDetailUrl += "&Lng=" + HiTaiApplication.lastLocation?.longitude
        }
        getShopDetailUrl = AppUtils.getPageUrlWithParam("GetShopInfo", getShopDetailUrl)
        AppLogger.info("getShopDetailUrl: $getShopDetailUrl")

        // The request starts first and the listener is attached after; a success fills every field
        // before any view is touched.
        val apiManager = AppUtils.createProgressDialogFor(requireContext(), progressDialog)
        apiManager.requestGetAsync(getShopDetailUrl)
        apiManager.setListener(object : ApiClient.ResultListener {
            override fun onResult(success: Int, outData: ApiClient) {
                if (!isAdded) return
                if (AppUtils.isSuccessResult(success, outData)) {
                    shopName = outData.getJsonValue("ShopName")
                    setSpotName(outData.getJsonValue("SpotName"))
                    likeYn = outData.getJsonValue("LikeYn")
                    likeCountText = outData.getJsonValue("LikeCnt")
                    address = outData.getJsonValue("Address")
                    mapAddress = outData.getJsonValue("MapAddress")
                    telNo = outData.getJsonValue("TelNo")
                    point = outData.getJsonValue("Point")
                    reviewCount = outData.getJsonValue("ReviewCount")
                    todayYn = outData.getJsonValue("TodayYn")
                    parkingYn = outData.getJsonValue("ParkingYn")
                    sleepYn = outData.getJsonValue("SleepYn")
                    showerYn = outData.getJsonValue("ShowerYn")
                    eventYn = outData.getJsonValue("EventYn")
                    coupleYn = outData.getJsonValue("CoupleYn")
                    wifiYn = outData.getJsonValue("WifiYn")
                    hotYn = outData.getJsonValue("HotYn")
                    shopLat = outData.getJsonValue("ShopLat")
                    shopLng = outData.getJsonValue("ShopLng")
                    priceUrl = outData.getJsonValue("PriceUrl")
                    introduce = outData.getJsonValue("Introduce")
                    introduceDesc = outData.getJsonValue("IntroduceDesc")
                    saleCouponAmount = outData.getJsonValue("SaleCouponAmount")
                    stampYn = outData.getJsonValue("StampYn")
                    saleCouponYn = outData.getJsonValue("SaleCouponYn")
                    distance = outData.getJsonValue("Distance")
                    hipassYn = outData.getJsonValue("HipassYn")
                    openYn = outData.getJsonValue("OpenYn")
                    callAllDayYn = outData.getJsonValue("CallAllDayYn")
                    notOpenMessage = outData.getJsonValue("NotOpenMessage")
                    shareLink = outData.getJsonValue("ShareLink")

                    // Example: SaleCouponAmount "3000" gives Y, while "0" or blank gives N.
                    saleCouponAvailableYn = if (!AppUtils.isBlank(saleCouponAmount) && saleCouponAmount != "0") "Y" else "N"
                    // LikeCnt must be numeric when present; toInt throws otherwise.
                    if (!AppUtils.isBlank(likeCountText)) likeCount = likeCountText!!.toInt()

                    shopDetailActivity.setToolbarTitle(shopName)
                    // Host navigation item 5 shows a filled heart for Y and an empty one for N;
                    // any other value leaves the icon unchanged.
                    if (likeYn == "Y") {
                        shopDetailActivity.updateNavigationItem(5, R.drawable.icon_48_heart_on)
                    } else if (likeYn == "N") {
                        shopDetailActivity.updateNavigationItem(5, R.drawable.icon_48_heart_off)
                    }

                    // The image list is rebuilt on each load and keeps only rows with a non-blank
                    // ShopImage, so imageCount can be below the row count: three rows with one
                    // blank path give two images.
                    imageCount = 0
                    imageList = ArrayList()
                    val resultCount = outData.getDataCount()
                    for (i in 0 until resultCount) {
                        val sImagePath = outData.getValue(i, "ShopImage")
                        if (!AppUtils.isBlank(sImagePath)) {
                            imageList?.add(sImagePath)
                            imageCount++
                        }
                    }

                    // The page indicator starts at 1 of imageCount.
                    binding.label9.text = "1"
                    binding.label20.text = getString(R.string.dashNumText, " / $imageCount")
                    bannerAdapter = BannerPagerAdapter()
                    binding.pager.adapter = bannerAdapter
                    // Starting at imageCount*501 puts the pager near the middle of the
                    // imageCount*1000 virtual pages, so both swipe directions have room. Since the
                    // start is a multiple of imageCount it shows the first image: 4 images give
                    // 4000 pages, start 2004, and 2004 % 4 = 0.
                    binding.pager.currentItem = imageCount * 501
                    binding.pager.addOnPageChangeListener(PageChangeListener(this@ShopDetailFragment))

                    // Hipass support shows this section here and the reserve button further down.
                    if (!AppUtils.isBlank(hipassYn) && hipassYn == "Y") binding.sectionLayout2.visibility = View.VISIBLE else binding.sectionLayout2.visibility = View.GONE
                    if (!AppUtils.isBlank(stampYn) && stampYn == "Y") binding.label13.visibility = View.VISIBLE else binding.label13.visibility = View.GONE
                    if (!AppUtils.isBlank(eventYn) && eventYn == "Y") binding.label4.visibility = View.VISIBLE else binding.label4.visibility = View.GONE
                    // The coupon label depends on SaleCouponYn, not on the amount-based
                    // availability.
                    if (saleCouponYn == "Y") binding.label15.visibility = View.VISIBLE else binding.label15.visibility = View.GONE

                    binding.label16.text = getSpotName()
                    binding.label7.text = address
                    binding.label8.text = point
                    // The review count labels keep their layout text when the count is blank.
                    if (!AppUtils.isBlank(reviewCount)) {
                        binding.label14.text = getString(R.string.dashNumText, "(${AppUtils.formatNumberString(reviewCount!!)})")
                        binding.previewMore.text = getString(R.string.dashNumText, "이용후기 (${AppUtils.formatNumberString(reviewCount!!)}) 모두 보기")
                    }
                    // With no distance, the distance label and its icon are hidden.
                    if (AppUtils.isBlank(distance)) {
                        binding.label5.visibility = View.GONE
                        binding.imageHeader.visibility = View.GONE
                    } else {
                        try {
                            val distanceNumber = distance!!.toDouble()
                            // From 1 km up the text keeps the integer part and one truncated
                            // decimal, so "2.37" shows 2.3km; below that the value is converted to
                            // metres and truncated, so "0.456" shows 456m.
                            binding.label5.text = if (distanceNumber >= 1) "${distanceNumber.toString().split(".")[0]}.${distanceNumber.toString().split(".")[1].substring(0, 1)}km" else "${(distanceNumber * 1000).toString().split(".")[0]}m"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The like count is shown using the number formatting from AppUtils.
                    if (!AppUtils.isBlank(likeCountText)) binding.label6.text = AppUtils.formatNumberString(likeCountText!!)

                    // benefitCount counts the offered benefits. divider1 shows when the coupon is
                    // offered with at least one other benefit, and divider2 when event and stamp
                    // are both offered; e.g. coupon plus stamp gives 2 and shows only divider1.
                    if (saleCouponAvailableYn == "Y") benefitCount++
                    if (eventYn == "Y") benefitCount++
                    if (stampYn == "Y") benefitCount++
                    if (saleCouponAvailableYn == "Y" && benefitCount >= 2) binding.divider1.visibility = View.VISIBLE
                    if ((saleCouponAvailableYn == "N" && benefitCount == 2) || benefitCount == 3) binding.divider2.visibility = View.VISIBLE

                    // The coupon button takes couponbox4 with 15dp vertical padding when it is the
                    // only benefit, otherwise couponbox5 with 12.5dp bottom padding.
                    if (saleCouponAvailableYn == "Y") {
                        if (benefitCount == 1) {
                            binding.btnCouponShare.setBackgroundResource(R.drawable.couponbox4)
                            binding.btnCouponShare.setPadding(AppUtils.dpToPx(requireContext(), 16f), AppUtils.dpToPx(requireContext(), 15f), AppUtils.dpToPx(requireContext(), 16f), AppUtils.dpToPx(requireContext(), 15f))
                        } else {
                            binding.btnCouponShare.setBackgroundResource(R.drawable.couponbox5)
                            binding.btnCouponShare.setPadding(AppUtils.dpToPx(requireContext(), 16f), AppUtils.dpToPx(requireContext(), 15f), AppUtils.dpToPx(requireContext(), 16f), AppUtils.dpToPx(requireContext(), 12.5f))
                        }
                        binding.label18.text = getString(R.string.dashNumText, "${saleCouponAmount}원")
                        binding.btnCouponShare.visibility = View.VISIBLE
                    }
                    if (eventYn == "Y") {
                        // Event button styling by total: alone couponbox4; with the coupon
                        // couponbox2 and 12.5dp top; with the stamp couponbox5 and 12.5dp bottom;
                        // with both couponbox3 and unchanged padding.
                        when (benefitCount) {
                            1 -> {
                                binding.btnEvent.setBackgroundResource(R.drawable.couponbox4)
                                binding.btnEvent.setPadding(AppUtils.dpToPx(requireContext(), 16f), AppUtils.dpToPx(requireContext(), 15f), AppUtils.dpToPx(requireContext(), 16f), AppUtils.dpToPx(requireContext(), 15f))
                            }
                            2 -> {
                                if (saleCouponAvailableYn == "Y") {
                                    binding.btnEvent.setBackgroundResource(R.drawable.couponbox2)
                                    binding.btnEvent.setPadding(AppUtils.dpToPx(requireContext(), 16f), AppUtils.dpToPx(requireContext(), 12.5f), AppUtils.dpToPx(requireContext(), 16f), AppUtils.dpToPx(requireContext(), 15f))
                                } else if (stampYn == "Y") {
                                    binding.btnEvent.setBackgroundResource(R.drawable.couponbox5)
                                    binding.btnEvent.setPadding(AppUtils.dpToPx(requireContext(), 16f), AppUtils.dpToPx(requireContext(), 15f), AppUtils.dpToPx(requireContext(), 16f), AppUtils.dpToPx(requireContext(), 12.5f))
                                }
                            }
                            3 -> binding.btnEvent.setBackgroundResource(R.drawable.couponbox3)
                        }
                        binding.btnEvent.visibility = View.VISIBLE
                    }
                    if (stampYn == "Y") {
                        // The stamp button uses couponbox4 when alone, otherwise couponbox2 with
                        // 12.5dp top padding.
                        if (benefitCount == 1) {
                            binding.btnPreview2.setBackgroundResource(R.drawable.couponbox4)
                            binding.btnPreview2.setPadding(AppUtils.dpToPx(requireContext(), 16f), AppUtils.dpToPx(requireContext(), 15f), AppUtils.dpToPx(requireContext(), 16f), AppUtils.dpToPx(requireContext(), 15f))
                        } else {
                            binding.btnPreview2.setBackgroundResource(R.drawable.couponbox2)
                            binding.btnPreview2.setPadding(AppUtils.dpToPx(requireContext(), 16f), AppUtils.dpToPx(requireContext(), 12.5f), AppUtils.dpToPx(requireContext(), 16f), AppUtils.dpToPx(requireContext(), 15f))
                        }
                        binding.btnPreview2.visibility = View.VISIBLE
                    }

                    // The web view is reconfigured on each load: JavaScript, DOM storage and
                    // geolocation on, file access off, caching off, and textZoom 100 so system
                    // font scaling does not resize the page.
                    val webSettings: WebSettings = binding.webView.settings
                    webSettings.javaScriptCanOpenWindowsAutomatically = true
                    webSettings.javaScriptEnabled = true
                    webSettings.allowFileAccess = false
                    webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                    webSettings.loadsImagesAutomatically = true
                    webSettings.loadWithOverviewMode = true
                    webSettings.useWideViewPort = true
                    webSettings.domStorageEnabled = true
                    webSettings.setGeolocationEnabled(true)
                    webSettings.defaultTextEncodingName = "UTF-8"
                    webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    webSettings.allowFileAccessFromFileURLs = false
                    webSettings.allowUniversalAccessFromFileURLs = false
                    webSettings.textZoom = 100
                    webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    // Cookies, including third-party ones for this web view, are accepted before
                    // the page loads.
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptCookie(true)
                    cookieManager.setAcceptThirdPartyCookies(binding.webView, true)
                    // Loads the price page; a missing PriceUrl makes the !! throw here.
                    binding.webView.loadUrl(priceUrl!!)

                    binding.label12.text = address
                    binding.label10.text = introduce
                    binding.label11.text = introduceDesc

                    // Runs after shopLat and shopLng are set, because onMapReady reads them.
                    initMap()

                    // The three lists are parallel: index i of each gives one service's flag, icon
                    // and label. All eight flags must be present for the !! checks to pass.
                    val arrServiceResult = listOf(todayYn!!, parkingYn!!, wifiYn!!, hotYn!!, sleepYn!!, showerYn!!, eventYn!!, coupleYn!!)
                    val arrServiceImg = listOf(R.drawable.ic_12_benefit_cafe_24, R.drawable.ic_12_benefit_cafe_21, R.drawable.ic_12_benefit_cafe_02, R.drawable.ic_12_benefit_cafe_04, R.drawable.ic_12_benefit_cafe_22, R.drawable.ic_12_benefit_cafe_01, R.drawable.ic_12_benefit_cafe_06, R.drawable.ic_12_benefit_cafe_09)
                    val arrServiceText = listOf("24시 영업", "무료 주차 가능", "wifi 가능", "인기 업체", "수면 가능", "샤워 가능", "이벤트 중", "커플 할인")
                    var numServiceText = 0
                    var serviceLayout: LinearLayout? = null
                    // Only services flagged Y are added, two per row. Every even count opens a new
                    // horizontal row, rows after the first get a 10dp top margin, and the second
                    // cell gets a 10dp left margin. E.g. 24시, wifi and 수면 give two rows, with the
                    // second padded by the filler below.
                    for (i in arrServiceResult.indices) {
                        if (arrServiceResult[i] == "Y") {
                            val halfCount = numServiceText % 2
                            if (halfCount == 0) {
                                serviceLayout = LinearLayout(requireContext())
                                serviceLayout.orientation = LinearLayout.HORIZONTAL
                                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                if (numServiceText / 2 > 0) {
                                    layoutParams.topMargin = AppUtils.dpToPx(requireContext(), 10f)
                                }
                                serviceLayout.layoutParams = layoutParams
                                AppLogger.info("서비스 라인 추가")
                                binding.sectionLayout10.addView(serviceLayout)
                            }
                            AppLogger.info("서비스 표시: ${arrServiceText[i]}")
                            val actbAdaptor = ImageTextItemBinding.inflate(LayoutInflater.from(requireContext()), null, false)
                            // Weight 1 splits each row evenly between its two cells.
                            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                            if (halfCount == 1) {
                                layoutParams.leftMargin = AppUtils.dpToPx(requireContext(), 10f)
                            }
                            actbAdaptor.root.layoutParams = layoutParams
                            actbAdaptor.icon.setImageResource(arrServiceImg[i])
                            actbAdaptor.label.text = getString(R.string.dashNumText, arrServiceText[i])
                            serviceLayout?.addView(actbAdaptor.root)
                            numServiceText++
                        }
                    }
                    // fill the last row with an empty cell so the single item keeps half width
                    if (numServiceText % 2 == 1) {
                        val tempView = LinearLayout(requireContext())
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                        layoutParams.leftMargin = AppUtils.dpToPx(requireContext(), 10f)
                        tempView.layoutParams = layoutParams
                        serviceLayout?.addView(tempView)
                    }

                    // The reserve button follows hipassYn, just like sectionLayout2.
                    if (!AppUtils.isBlank(hipassYn) && hipassYn == "Y") binding.btnReserve.visibility = View.VISIBLE else binding.btnReserve.visibility = View.GONE

                    // A closed shop that refuses calls gets benefitbox_img_01 on the call button;
                    // every other case gets benefitbox_img_06. label17 is hidden only when the
                    // shop is open.
                    if (openYn == "N") {
                        if (callAllDayYn == "N") binding.btnCallShop.setBackgroundResource(R.drawable.benefitbox_img_01) else binding.btnCallShop.setBackgroundResource(R.drawable.benefitbox_img_06)
                    } else {
                        binding.btnCallShop.setBackgroundResource(R.drawable.benefitbox_img_06)
                        binding.label17.visibility = View.GONE
                    }

                    // Shares the loaded details with the host for its toolbar, sharing and like
                    // state; point must be present for the !! to pass.
                    shopDetailActivity.setShopName(shopName)
                    shopDetailActivity.setShareDescription(getSpotName())
                    shopDetailActivity.setShopLat(shopLat)
                    shopDetailActivity.setShopLng(shopLng)
                    shopDetailActivity.setLikedYn(likeYn)
                    shopDetailActivity.setShopPoint(point!!)
                    shopDetailActivity.setShopAddress(address)
                    shopDetailActivity.setShopIntroduce(introduce)
                    shopDetailActivity.setShareImages(imageList)
                    shopDetailActivity.setLikeCount(likeCount)
                    shopDetailActivity.setShareLink(shareLink)
                } else {
                    // A failure with a server message opens the finish dialog; with no message, a
                    // generic error dialog.
                    if (!AppUtils.isBlank(outData.getMessage())) {
                        AppUtils.showFinishDialog(requireContext(), outData.getMessage())
                    } else {
                        AppUtils.showConfirmDialog(requireContext(), getString(R.string.error_unknown_title))
                    }
                }
                // Reviews load after every response that reaches this point, whether or not shop
                // info succeeded.
                loadReviews()
            }
        })
    }

    /**
     * Asks GetUserPhoneAuthYn whether the user has verified a phone. A Y message launches
     * ReserveMainActivity through the host's result launcher; anything else offers PhoneAuthSms in
     * PHONE_AUTH_USER mode. A failed request shows nothing.
     */
    private fun reserveWithPhoneAuth() {
        val urlGetUserPhoneAuthYn = AppUtils.getPageUrl("GetUserPhoneAuthYn")
        AppLogger.info("urlGetUserPhoneAuthYn : $urlGetUserPhoneAuthYn")
        val apiManager = AppUtils.createProgressDialogFor(requireContext(), progressDialog)
        apiManager.requestGetAsync(urlGetUserPhoneAuthYn)
        apiManager.setListener(object : ApiClient.ResultListener {
            override fun onResult(success: Int, outData: ApiClient) {
                if (!isAdded) return
                if (AppUtils.isSuccessResult(success, outData)) {
                    if (outData.getMessage() == "Y") {
                        val reserveIntent = shopDetailActivity.activityResultLauncher
                        val intent = Intent(requireContext(), ReserveMainActivity::class.java)
                        intent.putExtra("EDATA_SHOP_ID", shopId)
                        intent.putExtra("EDATA_SHOP_NAME", getSpotName())
                        reserveIntent.launch(intent)
                    } else {
                        val confirmDialog = ConfirmDialogFragment("하이패스 예약을 위해 휴대폰 인증이 필요합니다.\n휴대폰 인증을 진행해 주세요.",
                            getString(R.string.orderYes), getString(R.string.orderNo),
                            {
                                // Needs a context that is an Activity.
                                val activity = requireContext() as Activity

                                val intent = Intent(requireContext(), PhoneAuthSms::class.java)
                                intent.putExtra("EDATA_PHONE_AUTH_MODE", "PHONE_AUTH_USER")
                                activity.startActivity(intent)
                            }, {}, true)
                        confirmDialog.show((context as AppCompatActivity).supportFragmentManager, "")
                    }
                }
            }
        })
    }

    /**
     * A blank stored user id sends the user to the login popup through the host's result launcher;
     * a logged-in user goes on to the phone check.
     */
    private fun checkLoginAndReserve() {
        if (AppUtils.isBlank(AppPrefs.getUserId(requireContext()))) {
            AppLogger.info("로그인 필요!")
            val loginIntent = shopDetailActivity.activityResultLauncher
            loginIntent.launch(Intent(requireContext(), ReserveLoginPopupActivity::class.java))
        } else {
            reserveWithPhoneAuth()
        }
    }

    /**
     * Must run after binding is inflated and before loadShopInfo, which reads the shopId and
     * shopPath copied here from the host.
     */
    private fun initViews() {
        shopDetailActivity = requireContext() as ShopDetailActivity
        shopId = shopDetailActivity.shopId
        shopPath = shopDetailActivity.shopPath

        // The bottom sheet menu buttons and the screen's buttons all route to this fragment's
        // onClick.
        val menuView = BottomSheetMenuBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog!!.setContentView(menuView.root)
        menuView.btnCancel.setOnClickListener(this)
        menuView.btnMenu4.setOnClickListener(this)
        menuView.btnMenu3.setOnClickListener(this)
        menuView.btnMenu1.setOnClickListener(this)

        binding.imageFooter.setOnClickListener(this)
        binding.btnCallShop.setOnClickListener(this)
        binding.btnReserve.setOnClickListener(this)
        binding.btnCouponShare.setOnClickListener(this)
        binding.btnEvent.setOnClickListener(this)
        binding.btnPreview2.setOnClickListener(this)
        binding.textAddress.setOnClickListener(this)
        binding.btnReviewWrite.setOnClickListener(this)
        binding.previewMore.setOnClickListener(this)

        loadShopInfo()
    }

    /**
     * Clears earlier best reviews before the request so a reload does not append duplicates.
     */
    private fun loadBestReviewList() {
        m_arrReviewList.clear()
        // Takes the shop id from the host rather than from the copied shopId field.
        var params = "ShopId=${shopDetailActivity.shopId}"
        params = AppUtils.getPageUrlWithParam("GetShopBestReviewList", params)
        AppLogger.info("urlGetShopBestReviewList : $params")
        val apiManager = AppUtils.createProgressDialogFor(requireContext(), progressDialog)
        apiManager.requestGetAsync(params)
        apiManager.setListener(object : ApiClient.ResultListener {
            override fun onResult(success: Int, outData: ApiClient) {
                if (!isAdded) return
                if (AppUtils.isSuccessResult(success, outData)) {
                    parseBestReviews(outData)
                } else if (!AppUtils.isBlank(outData.getMessage())) {
                    AppUtils.showConfirmDialog(requireContext(), outData.getMessage())
                } else {
                    AppUtils.showConfirmDialog(requireContext(), getString(R.string.error_unknown_title))
                }
            }
        })
    }

    /**
     * Loads htmlContent as inline HTML rather than as a URL.
     */
    private fun loadHtmlContent() {
        AppLogger.info("뿌리는 HTML :: $htmlContent")
        binding.webView.loadData(htmlContent, "text/html", "utf-8")
    }

    /**
     * Starts Kakao Navi guidance to the shop in WGS84 coordinates, passing shopLng before shopLat.
     * Without the app it opens the install page in a browser instead. A missing name or
     * coordinate, or any exception, shows a failure dialog.
     */
    private fun startKakaoNavi() {
        if (!AppUtils.isBlank(shopName) && !AppUtils.isBlank(shopLng) && !AppUtils.isBlank(shopLat)) {
            try {
                val naviClient = NaviClient.instance
                if (naviClient.isKakaoNaviInstalled(requireContext())) {
                    AppLogger.info("카카오내비 앱으로 길안내 가능")
                    startActivity(naviClient.navigateIntent(com.kakao.sdk.navi.model.Location(shopName!!, shopLng!!, shopLat!!), NaviOption(CoordType.WGS84)))
                } else {
                    AppLogger.info("카카오내비 미설치: 설치 페이지로 이동")
                    val storeUri = Uri.parse("https://kakaonavi.kakao.com/launch/index.do")
                    val storeIntent = Intent(Intent.ACTION_VIEW, storeUri)
                    startActivity(storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppUtils.showConfirmDialog(requireContext(), "카카오내비 호출에 실패하였습니다.")
            }
        } else {
            AppUtils.showConfirmDialog(requireContext(), "카카오내비 호출에 실패하였습니다.")
        }
    }

    /**
     * Reuses a MapFragment already in R.id.map, or adds a new one with zoom controls off, then
     * asks it to call onMapReady on this fragment. Any exception is only logged.
     */
    private fun initMap() {
        try {
            val fm = childFragmentManager
            // childFragmentManager ties the map fragment to this fragment's lifecycle.
            var mapFragment = fm.findFragmentById(R.id.map) as MapFragment?
            if (mapFragment == null) {
                val options = NaverMapOptions().zoomControlEnabled(false)
                mapFragment = MapFragment.newInstance(options)
                fm.beginTransaction().add(R.id.map, mapFragment).commit()
            }
            mapFragment?.getMapAsync(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns each response row into a ReviewListData, passing the fields in constructor order, then
     * rebuilds the review adapter.
     */
    private fun parseBestReviews(outData: ApiClient) {
        val cnt = outData.getDataCount()
        for (i in 0 until cnt) {
            m_arrReviewList.add(ReviewListData(
                outData.getValue(i, "ReviewSeq"),
                outData.getValue(i, "Contents"),
                outData.getValue(i, "ProfileImage"),
                outData.getValue(i, "Point"),
                outData.getValue(i, "Nickname"),
                outData.getValue(i, "UserId"),
                outData.getValue(i, "DeviceId"),
                outData.getValue(i, "Created"),
                outData.getValue(i, "ReplyYn"),
                outData.getValue(i, "ReplyContents"),
                outData.getValue(i, "BlindYn"),
                outData.getValue(i, "BlindReason"),
                outData.getValue(i, "ReportYn"),
                outData.getValue(i, "ReportReason"),
                outData.getValue(i, "BlockYn"),
                outData.getValue(i, "UseCourse"),
                outData.getValue(i, "MassageYn"),
                outData.getValue(i, "KindnessYn"),
                outData.getValue(i, "CleanlinessYn"),
                outData.getValue(i, "ComfortYn"),
                outData.getValue(i, "CostEffectiveYn"),
                outData.getValue(i, "BestReviewYn"),
                outData.getValue(i, "RevisitYn")
            ))
        }
        setupReviewList()
    }

    /**
     * Spot name from GetShopInfo, used for labels, sharing and the event screens.
     */
    fun setSpotName(spotName: String?) {
        this.spotName = spotName
    }

    /**
     * Installs a new ReviewAdapter3 over both review lists and the header; exceptions during setup
     * are only logged.
     */
    private fun setupReviewList() {
        try {
            binding.recyclerList.adapter = ReviewAdapter3(
                viewMode = 0,
                data = bestReviews,
                dataHeader = reviewDataHeader,
                dataHeaderList = m_arrReviewList
            ).apply {
                setOnItemClickListener(object : ReviewAdapter3.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        when (view.id) {
                            R.id.btnWriteReview -> shopDetailActivity.requestReviewWrite()
                            R.id.buttonOption -> {
                                // Compares the stored user id with the review's author to choose
                                // between the own-review and other-review menus; position indexes
                                // bestReviews.
                                if (AppPrefs.getUserId(requireContext()) == bestReviews[position].reviewUserId) {
                                    shopDetailActivity.showMyReviewMenu(view, bestReviews[position].reviewSeq)
                                } else {
                                    shopDetailActivity.showOtherReviewMenu(view, bestReviews[position].reviewSeq)
                                }
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps at most two rows, so a response with five reviews adds two. The header then takes the
     * total count, the host's tab key and the per-category counts, and the best reviews are
     * requested next.
     */
    private fun parseReviewPreview(outData: ApiClient) {
        var cnt = outData.getDataCount()
        if (cnt > 2) cnt = 2
        for (i in 0 until cnt) {
            bestReviews.add(ReviewListData(
                outData.getValue(i, "ReviewSeq"),
                outData.getValue(i, "Contents"),
                outData.getValue(i, "ProfileImage"),
                outData.getValue(i, "Point"),
                outData.getValue(i, "Nickname"),
                outData.getValue(i, "UserId"),
                outData.getValue(i, "DeviceId"),
                outData.getValue(i, "Created"),
                outData.getValue(i, "ReplyYn"),
                outData.getValue(i, "ReplyContents"),
                outData.getValue(i, "BlindYn"),
                outData.getValue(i, "BlindReason"),
                outData.getValue(i, "ReportYn"),
                outData.getValue(i, "ReportReason"),
                outData.getValue(i, "BlockYn"),
                outData.getValue(i, "UseCourse"),
                outData.getValue(i, "MassageYn"),
                outData.getValue(i, "KindnessYn"),
                outData.getValue(i, "CleanlinessYn"),
                outData.getValue(i, "ComfortYn"),
                outData.getValue(i, "CostEffectiveYn"),
                outData.getValue(i, "BestReviewYn"),
                outData.getValue(i, "RevisitYn")
            ))
        }
        reviewDataHeader = ReviewHeaderData(
            reviewTotalCount.toString(),
            shopDetailActivity.tabKey,
            outData.getJsonValue("MassageCount"),
            outData.getJsonValue("KindnessCount"),
            outData.getJsonValue("CleanlinessCount"),
            outData.getJsonValue("ComfortCount"),
            outData.getJsonValue("CostEffectiveCount")
        )
        // Called last so setupReviewList later finds reviewDataHeader set.
        loadBestReviewList()
    }

    // advances the banner pager one page after 3 seconds
    private fun startBannerAutoScroll() {
        // launchWhenResumed holds the body while the fragment is not resumed. Each job moves one
        // page and ends; when the pager then goes idle, the page listener starts a new job, so the
        // banner advances roughly every 3 seconds.
        shopImgScrollJob = lifecycleScope.launchWhenResumed {
            delay(3000)
            bannerPosition++
            binding.pager.setCurrentItem(bannerPosition, true)
        }
    }

    /**
     * Opens the map screen with the shop name and the raw coordinate strings.
     */
    private fun openShopMap() {
        val shopContext = requireContext()
        shopContext.startActivity(Intent(requireContext(), ShopMapActivity::class.java).apply {
            putExtra("EDATA_SHOP_NAME", shopName)
            putExtra("EDATA_SHOP_LAT", shopLat)
            putExtra("EDATA_SHOP_LNG", shopLng)
        })
    }

    override fun onPause() {
        super.onPause()
        // Stops auto-scroll while the screen is not visible; onResume starts a new job.
        shopImgScrollJob.cancel()
    }

    fun getSpotName(): String? = spotName

    override fun onResume() {
        super.onResume()
        startBannerAutoScroll()
    }

    /**
     * Sets up a fixed, non-interactive map: all gestures and zoom controls off, the logo at
     * top-start with 10dp margins, and the camera at the shop coordinates at zoom 15.
     */
    override fun onMapReady(naverMap: NaverMap) {
        naverMap.mapType = NaverMap.MapType.Basic
        naverMap.setLayerGroupEnabled("building", true)
        naverMap.setLayerGroupEnabled("transit", true)
        val uiSettings = naverMap.uiSettings
        uiSettings.setScrollGesturesEnabled(false)
        uiSettings.setZoomGesturesEnabled(false)
        uiSettings.setZoomControlEnabled(false)
        uiSettings.setTiltGesturesEnabled(false)
        uiSettings.setRotateGesturesEnabled(false)
        uiSettings.setLogoGravity(Gravity.START)
        uiSettings.setLogoMargin(AppUtils.dpToPx(requireContext(), 10f), AppUtils.dpToPx(requireContext(), 10f), 0, 0)

        val cameraPosition = CameraPosition(LatLng(AppUtils.toDoubleOrZero(shopLat!!), AppUtils.toDoubleOrZero(shopLng!!)), 15.0)
        naverMap.setCameraPosition(cameraPosition)

        // A marker is placed only when the shop has a map address.
        if (!AppUtils.isBlank(mapAddress)) {
            val marker = Marker()
            marker.setPosition(LatLng(AppUtils.toDoubleOrZero(shopLat!!), AppUtils.toDoubleOrZero(shopLng!!)))
            marker.setIcon(OverlayImage.fromResource(R.drawable.mainmap_17))
            marker.setMap(naverMap)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating only when rootView is null keeps the request chain from running again when the
        // view is recreated.
        if (rootView == null) {
            binding = MainPagerBinding.inflate(inflater, container, false)
            rootView = binding.root
            initViews()
        }
        return rootView
    }

    /**
     * Requests the first page of reviews sorted by recent, clearing the preview list first. On
     * success it switches between the list and the empty label by ItemCount and hands the rows to
     * parseReviewPreview.
     */
    fun loadReviews() {
        var params = "ShopId=$shopId"
        params += "&Sort=recent"
        params += "&Page=1"
        bestReviews.clear()
        params = AppUtils.getPageUrlWithParam("GetShopReviewList", params)
        AppLogger.info("urlGetShopReviewList : $params")
        val apiManager = AppUtils.createProgressDialogFor(requireContext(), progressDialog)
        apiManager.requestGetAsync(params)
        apiManager.setListener(object : ApiClient.ResultListener {
            override fun onResult(success: Int, outData: ApiClient) {
                if (!isAdded) return
                if (AppUtils.isSuccessResult(success, outData)) {
                    // ItemCount must be numeric; parseInt throws otherwise.
                    reviewTotalCount = Integer.parseInt(outData.getJsonValue("ItemCount"))
                    if (reviewTotalCount > 0) {
                        binding.recyclerList.visibility = View.VISIBLE
                        binding.label1.visibility = View.GONE
                        binding.previewMore.visibility = View.VISIBLE
                    } else {
                        binding.recyclerList.visibility = View.GONE
                        binding.label1.visibility = View.VISIBLE
                        binding.previewMore.visibility = View.GONE
                    }

                    parseReviewPreview(outData)

                    // The host shows the total as formatted by AppUtils.
                    shopDetailActivity.setReviewCountLabel(AppUtils.formatNumber(reviewTotalCount))
                } else if (!AppUtils.isBlank(outData.getMessage())) {
                    AppUtils.showConfirmDialog(requireContext(), outData.getMessage())
                } else {
                    AppUtils.showConfirmDialog(requireContext(), getString(R.string.error_unknown_title))
                }
            }
        })
    }

    /**
     * Overwrites the like-count label directly.
     */
    fun setCountText(cnt: String) {
        binding.label6.text = cnt
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnCancel -> bottomSheetDialog?.dismiss()
            // Without a map address, the navigation and map entries are hidden before the sheet
            // opens; nothing in this fragment shows them again.
            R.id.imageFooter -> {
                if (AppUtils.isBlank(mapAddress)) {
                    bottomSheetDialog?.findViewById<TextView>(R.id.btnMenu1)?.visibility = View.GONE
                    bottomSheetDialog?.findViewById<TextView>(R.id.btnMenu3)?.visibility = View.GONE
                }
                bottomSheetDialog?.show()
            }
            R.id.btnEvent -> {
                val reviewEventIntent = Intent(requireContext(), ReviewEventActivity::class.java)
                reviewEventIntent.putExtra("EDATA_SHOP_ID", shopId)
                reviewEventIntent.putExtra("EDATA_SHOP_NAME", spotName)
                startActivity(reviewEventIntent)
            }
            R.id.btnReserve -> {
                // A closed shop first shows notOpenMessage with a 예약하기 button that continues to
                // the login check; an open shop goes straight there.
                if (openYn == "N") {
                    val confirmDialog = ConfirmDialogFragment(notOpenMessage, "예약하기", getString(R.string.orderNo),
                        {
                            checkLoginAndReserve()
                        }, {}, true)
                    confirmDialog.show((requireContext() as AppCompatActivity).supportFragmentManager, "")
                } else {
                    checkLoginAndReserve()
                }
            }
            R.id.btnCouponShare -> {
                val couponShareIntent = Intent(requireContext(), FirstComeSaleCouponActivity::class.java)
                couponShareIntent.putExtra("EDATA_SHOP_ID", shopId)
                startActivity(couponShareIntent)
            }
            R.id.btnPreview2 -> {
                val stampEventIntent = Intent(requireContext(), StampEventActivity::class.java)
                stampEventIntent.putExtra("EDATA_SHOP_ID", shopId)
                stampEventIntent.putExtra("EDATA_SHOP_NAME", spotName)
                startActivity(stampEventIntent)
            }
            R.id.btnMenu4 -> {
                AppUtils.copyToClipboard(requireContext(), address)
                bottomSheetDialog?.dismiss()
            }
            R.id.btnMenu3 -> {
                openShopMap()
                bottomSheetDialog?.dismiss()
            }
            R.id.btnMenu1 -> {
                startKakaoNavi()
                bottomSheetDialog?.dismiss()
            }
            R.id.btnCallShop -> {
                AppLogger.info("OpenYn : $openYn // CallAllDayYn : $callAllDayYn")
                // Only an open shop, or one that takes calls all day, goes ahead. CALL_PHONE is
                // requested through TedPermission and callShop runs once it is granted; a denial
                // does nothing.
                if (openYn == "Y" || (openYn == "N" && callAllDayYn == "Y")) {
                    val permissionListener = object : PermissionListener {
                        override fun onPermissionGranted() {
                            callShop()
                        }
                        override fun onPermissionDenied(deniedPermissions: List<String>) {}
                    }
                    TedPermission.create().setPermissionListener(permissionListener).setPermissions(android.Manifest.permission.CALL_PHONE).check()
                }
            }
            R.id.textAddress -> AppUtils.copyToClipboard(requireContext(), address)
            R.id.btnReviewWrite -> shopDetailActivity.requestReviewWrite()
            // Switches the host to tab index 1.
            R.id.previewMore -> shopDetailActivity.selectTab(1)
        }
    }

    // ── BannerPagerAdapter (inner) ──
    inner class BannerPagerAdapter : PagerAdapter() {
        /**
         * Reports imageCount*1000 virtual pages so swiping seems endless; zero images give zero
         * pages.
         */
        override fun getCount() = imageCount * 1000
        override fun isViewFromObject(v: View, o: Any) = v == o
        override fun destroyItem(v: ViewGroup, pos: Int, o: Any) { v.removeView(o as View) }
        override fun getPageWidth(i: Int) = 1.0f
        /**
         * The container must be a CustomPager, which is told the current page for sizing.
         */
        override fun setPrimaryItem(v: ViewGroup, pos: Int, o: Any) { (v as CustomPager).setSizingView(o as View) }
        override fun instantiateItem(v: ViewGroup, pos: Int): Any {
            // Wraps the virtual position onto an image: with 3 images, page 1502 maps to index 2
            // and is labelled 업체 사진 3.
            val index = pos % imageCount
            val bannerImgUrl = imageList!![index]
            AppLogger.info("bannerImgUrl : $bannerImgUrl")
            val actbAdaptor = ImageRowBinding.inflate(layoutInflater)
            actbAdaptor.image.contentDescription = "업체 사진 ${index + 1}"
            // Int.MIN_VALUE is Glide's original-size value, so the image loads unscaled, with the
            // placeholder shown meanwhile.
            Glide.with(requireContext()).load(bannerImgUrl).override(Int.MIN_VALUE, Int.MIN_VALUE).placeholder(R.drawable.bg_radius_4).into(actbAdaptor.image)
            actbAdaptor.image.setOnClickListener {
                val intent = Intent(requireContext(), ShopPhotoDetailActivity::class.java)
                // Passes the virtual page position, not the wrapped index, together with the full
                // image list.
                intent.putExtra("EDATA_PAGER_POSITION", pos)
                intent.putStringArrayListExtra("EDATA_SHOP_IMG_LIST", imageList)
                startActivity(intent)
            }
            v.addView(actbAdaptor.root)
            return actbAdaptor.root
        }
    }

    /**
     * On success, places a call to the shop's number with ACTION_CALL, which needs the CALL_PHONE
     * permission; a SecurityException is only logged. On failure, shows the server message or the
     * fetch error text using the fragment's stored context.
     */
    class DialNumberListener(private val shopDialer: ShopDetailFragment) : ApiClient.ResultListener {
        override fun onResult(resultCode: Int, obj: ApiClient) {
            if (AppUtils.isSuccessResult(resultCode, obj)) {
                try {
                    val callIntent = android.content.Intent(android.content.Intent.ACTION_CALL)
                    callIntent.data = android.net.Uri.parse("tel:${shopDialer.telNo}")
                    shopDialer.startActivity(callIntent)
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
            } else {
                val msg: String? = obj.getMessage()
                if (!AppUtils.isBlank(msg)) {
                    AppUtils.showConfirmDialog(shopDialer.mContext, msg)
                } else {
                    AppUtils.showConfirmDialog(shopDialer.mContext, shopDialer.mContext.getString(R.string.fetch_err))
                }
            }
        }
    }

    /**
     * Keeps bannerPosition in step with scrolling, pauses auto-scroll while the user drags,
     * restarts it once the pager is idle, and updates the 1-based image index label.
     */
    class PageChangeListener(private val shopScroller: ShopDetailFragment) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            shopScroller.bannerPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager.SCROLL_STATE_DRAGGING -> {
                    shopScroller.shopImgScrollJob.cancel()
                }
                ViewPager.SCROLL_STATE_IDLE -> {
                    // An active job means auto-scroll is already running, so no second one is
                    // started.
                    if (shopScroller.shopImgScrollJob.isActive) {
                        return
                    }
                    shopScroller.startBannerAutoScroll()
                }
                else -> {
                    return
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // Example: with 4 images, position 2005 gives 2005 % 4 + 1 = 2.
            val index: Int = (position % shopScroller.imageCount) + 1
            shopScroller.binding.label9.setText(shopScroller.mContext.getString(R.string.index_count, index.toString()))
        }
    }
}
