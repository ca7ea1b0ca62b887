package app.home

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.adapter.BannerAdapter
import app.adapter.ItemAdapter3
import app.adapter.ShopAdapter
import app.databinding.HomeLayoutBinding
import app.model.BannerData
import app.model.MapShopData
import app.model.ShopListData
import app.util.AddressLookup
import app.util.ApiClient
import app.util.AppPrefs
import app.util.AppUtils
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.naver.maps.geometry.LatLng
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.EventActivity
import kr.co.solvinor.hitai2.activity.FortuneMainActivity
import kr.co.solvinor.hitai2.activity.FortuneUserInfoActivity
import kr.co.solvinor.hitai2.activity.MainActivity
import kr.co.solvinor.hitai2.activity.SearchMapActivity
import kr.co.solvinor.hitai2.activity.ShopDetailActivity
import kr.co.solvinor.hitai2.activity.ShopListActivity

/**
 * The home tab: the address, banners, the shop sections and the fortune entry. MainActivity reaches it also while another
 * tab shows, before its view exists.
 */
class HomeFragment : BaseLocationFragment() {
    lateinit var homeBinding: HomeLayoutBinding
    private var rootView: View? = null
    private val banners = ArrayList<Any>()
    /**
     * The list mode of the ranked section's chosen tab: 11, 12 or 13.
     */
    private var rankedMode = 11
    /**
     * Whether the user has saved fortune info: set from FortuneUserInfoActivity's result,
     * checked whenever this tab resumes and again after a login.
     */
    private var fortuneRegistered = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            homeBinding = HomeLayoutBinding.inflate(inflater, container, false)
            rootView = homeBinding.root
            initViews()
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeBinding.rowThirtyTwo.setOnClickListener { openFortune() }
        // Every 3 seconds while the tab shows, the banners move one page on.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    delay(3000L)
                    advanceBanner()
                }
            }
        }
    }

    /**
     * Runs once, when the view is first made: the view is kept while other tabs show.
     */
    private fun initViews() {
        homeBinding.rowSix.setOnClickListener { pickAddress() }
        for ((tab, mode) in listOf(homeBinding.textOne to 11, homeBinding.textTwo to 12, homeBinding.textThree to 13)) {
            tab.setOnClickListener { selectRankedTab(mode) }
        }
        homeBinding.textFour.setOnClickListener { openShopList(rankedMode) }
        homeBinding.textEight.setOnClickListener { openShopList(14) }
        homeBinding.pager.adapter = BannerAdapter(banners).apply {
            setItemClickListener(object : BannerAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    onBannerClick(banners[position % banners.size] as BannerData)
                }
            })
        }
        homeBinding.refreshLayout.setOnRefreshListener { loadHome() }
        homeBinding.textOne.isSelected = true
        requestLocation()
        loadHome()
    }

    /**
     * Asks the device for its location once the location terms are agreed and the permission is granted. The first fix
     * stops the updates (mLocationCallback) and its address is looked up for the home (LocationAddressCallback); with
     * none, the home shows the address the user picks.
     */
    private fun requestLocation() {
        if (!AppPrefs.getLocationTerms(mContext) ||
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        locationClient = LocationServices.getFusedLocationProviderClient(mContext)
        locationClient?.requestLocationUpdates(LocationRequest.create(), mLocationCallback, Looper.getMainLooper())
        locationClient?.lastLocation?.addOnSuccessListener { location ->
            if (location != null) {
                HiTaiApplication.lastLocation = LatLng(location.latitude, location.longitude)
                val addressLookup = AddressLookup()
                addressLookup.setAddressListener(LocationAddressCallback(this))
                addressLookup.lookupAddress(mContext, location.latitude, location.longitude)
            }
        }
    }

    /**
     * The map picker answers through MainActivity's launcher: 31 applies the picked address.
     */
    private fun pickAddress() {
        val intent = Intent(requireContext(), SearchMapActivity::class.java)
        intent.putExtra("edata_default_lat", HiTaiApplication.currentLatLng?.latitude ?: 0.0)
        intent.putExtra("edata_default_lng", HiTaiApplication.currentLatLng?.longitude ?: 0.0)
        (requireActivity() as MainActivity).activityResultLauncher.launch(intent)
    }

    private fun loadHome() {
        loadBanners()
        loadSections()
    }

    private fun loadBanners() {
        val apiClient = AppUtils.createProgressDialog(mContext)
        apiClient.requestGetAsync(AppUtils.getPageUrl("MainBannerList"))
        apiClient.setListener { resultCode, result ->
            homeBinding.refreshLayout.isRefreshing = false
            if (!AppUtils.isSuccessResult(resultCode, result)) return@setListener
            banners.clear()
            for (i in 0 until result.getDataCount()) {
                banners.add(BannerData(
                    result.getValue(i, "BannerSeq"), result.getValue(i, "Title"), result.getValue(i, "BannerImageUrl"),
                    result.getValue(i, "LinkUrl"), result.getValue(i, "LinkType"), result.getValue(i, "LoginYn"),
                    result.getValue(i, "KakaoTitle"), result.getValue(i, "KakaoDesc"), result.getValue(i, "KakaoImage"),
                    result.getValue(i, "KakaoButton")
                ))
            }
            homeBinding.pager.adapter?.notifyDataSetChanged()
            // A turn under way ends here (the pager takes no new item while fake dragging); its animator's later drags do nothing.
            if (homeBinding.pager.isFakeDragging) homeBinding.pager.endFakeDrag()
            // The endless pager starts halfway, on the first banner, so it can be swiped either way.
            homeBinding.pager.setCurrentItem(if (banners.size > 1) banners.size * 500 else 0, false)
        }
    }

    /**
     * Drags the banner pager one page on over half a second; PagerAnimationListener begins and ends the fake drag.
     */
    private fun advanceBanner() {
        val pager = homeBinding.pager
        if (banners.size < 2 || pager.scrollState != ViewPager2.SCROLL_STATE_IDLE) return
        var dragged = 0
        ValueAnimator.ofInt(0, pager.width).apply {
            duration = 500L
            addUpdateListener {
                val value = it.animatedValue as Int
                pager.fakeDragBy(-(value - dragged).toFloat())
                dragged = value
            }
            addListener(PagerAnimationListener(pager))
            start()
        }
    }

    /**
     * A banner tap is logged, then its link opens as an event's does.
     */
    private fun onBannerClick(banner: BannerData) {
        EventActivity.setBannerClickLog(mContext, banner.BannerSeq, EmptyResponseCallback())
        EventActivity.openLink(mContext, banner.LinkType, banner.LinkUrl, banner.LoginYn, banner.Title,
            banner.KakaoTitle, banner.KakaoDesc, banner.KakaoImage, banner.KakaoButton)
    }

    private fun selectRankedTab(mode: Int) {
        rankedMode = mode
        homeBinding.textOne.isSelected = mode == 11
        homeBinding.textTwo.isSelected = mode == 12
        homeBinding.textThree.isSelected = mode == 13
        loadSection(mode)
    }

    private fun loadSections() {
        loadSection(rankedMode)
        loadSection(14)
    }

    /**
     * The first page of a section's list, around the current location when there is one.
     */
    private fun loadSection(mode: Int) {
        val section = SECTIONS.getValue(mode)
        var params = "Page=1"
        HiTaiApplication.currentLatLng?.let { params += "&Lat=${it.latitude}&Lng=${it.longitude}" }
        val apiClient = AppUtils.createProgressDialog(mContext)
        apiClient.requestGetAsync(AppUtils.getPageUrlWithParam(section.api, params))
        apiClient.setListener { resultCode, result ->
            homeBinding.refreshLayout.isRefreshing = false
            if (!AppUtils.isSuccessResult(resultCode, result)) return@setListener
            val shops = ArrayList((0 until result.getDataCount()).map { ShopListActivity.shopListData(result, it) })
            if (mode == 14) showRecommended(shops) else if (mode == rankedMode) showRanked(shops)
        }
    }

    private fun showRanked(shops: ArrayList<ShopListData>) {
        val mode = rankedMode
        homeBinding.recyclerViewFirst.adapter = ItemAdapter3(shops, mode, lifecycleScope).apply {
            setOnItemClickListener(object : ItemAdapter3.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    openShop(shops[position].shopId, mode)
                }
            })
        }
    }

    private fun showRecommended(shops: ArrayList<ShopListData>) {
        val rows = ArrayList<Any>(shops.map {
            MapShopData(it.shopId, it.shopEventYn, it.shopStampYn, it.shopSaleCouponYn, it.shopSaleCouponBadgeText,
                it.shopHipassYn, it.shopName, it.shopPoint, it.shopReviewCount, it.shopListImage, it.shopOpenYn,
                it.shopDistance, it.shopLikeCnt, it.shopSaleRate, it.shopCoursePrice, it.shopSalePrice, it.shopCourseName,
                it.saleCouponApplyPrice)
        })
        homeBinding.recyclerViewSecond.adapter = ShopAdapter(rows).apply {
            setItemClickListener(object : ShopAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    openShop(shops[position].shopId, 14)
                }
            })
        }
    }

    private fun openShop(shopId: String, mode: Int) {
        val intent = Intent(requireContext(), ShopDetailActivity::class.java)
        intent.putExtra("EDATA_SHOP_PATH", SECTIONS.getValue(mode).path)
        intent.putExtra("EDATA_SHOP_ID", shopId)
        startActivity(intent)
    }

    /**
     * "More": the section's whole list, under its title.
     */
    private fun openShopList(mode: Int) {
        val intent = Intent(requireContext(), ShopListActivity::class.java)
        intent.putExtra("EDATA_SHOP_LIST_MODE", mode)
        intent.putExtra("EDATA_SEARCH_WORD", getString(SECTIONS.getValue(mode).title))
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        checkFortuneRegistration()
    }

    /**
     * The fortune entry: a saved profile opens the fortune hub; without one the registration form opens through
     * MainActivity's launcher, whose result 33 marks the profile saved.
     */
    private fun openFortune() {
        if (fortuneRegistered) {
            startActivity(Intent(requireContext(), FortuneMainActivity::class.java))
        } else {
            (requireActivity() as MainActivity).activityResultLauncher.launch(
                Intent(requireContext(), FortuneUserInfoActivity::class.java).putExtra("EDATA_USER_INFO_MODE", 0))
        }
    }

    fun setFortuneRegistered(registered: Boolean) {
        fortuneRegistered = registered
    }

    /**
     * GetFortuneUserInfo answers with the saved name when there is fortune info.
     */
    fun checkFortuneRegistration() {
        val context = context ?: return
        val apiClient = AppUtils.createProgressDialog(context)
        apiClient.requestGetAsync(AppUtils.getPageUrl("GetFortuneUserInfo"))
        apiClient.setListener { resultCode, result ->
            fortuneRegistered = AppUtils.isSuccessResult(resultCode, result) && !AppUtils.isBlank(result.getJsonValue("MyName"))
        }
    }

    /**
     * Shows the address MainActivity applies and reloads the sections around it.
     */
    fun setAddressManually(address: String) {
        if (::homeBinding.isInitialized) {
            homeBinding.textFive.text = address
            loadSections()
        }
    }

    fun setBannerVisible(visible: Boolean) {
        if (::homeBinding.isInitialized) homeBinding.pager.visibility = if (visible) View.VISIBLE else View.GONE
    }
    /**
     * Forwards animation start and end to the pager; cancel and repeat do nothing.
     */
    class PagerAnimationListener(private val pager: ViewPager2) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            pager.beginFakeDrag()
        }

        override fun onAnimationEnd(animation: Animator) {
            pager.endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Used for requests whose reply is not needed.
     */
    class EmptyResponseCallback : ApiClient.ResultListener {
        override fun onResult(resultCode: Int, response: ApiClient) {
            // The response is ignored.
        }
    }

    /**
     * A home section by ShopListActivity's list mode: its list, the path its shops open with, its title.
     */
    private class Section(val api: String, val path: String, val title: Int)

    companion object {
        private val SECTIONS = mapOf(
            11 to Section("GetAroundShopNewList", "main_new", R.string.home_section_new),
            12 to Section("GetShopHipassList", "main_recommend_hipass", R.string.home_section_hipass),
            13 to Section("GetShopStampList", "main_stamp", R.string.home_section_stamp),
            14 to Section("GetAroundRecommendShopList", "main_recommend", R.string.home_section_recommend),
        )
    }

    class LocationAddressCallback(private val homeFragment: HomeFragment) : AddressLookup.AddressListener {
        override fun onAddressResolved(address: String?) {
            // HiTaiApplication.lastLocation must be set before this runs. A null address leaves
            // the text and the applied address as they are.
            if (address == null) return
            homeFragment.homeBinding.textFive.setText(address)
            (homeFragment.requireActivity() as MainActivity).applyAddress(
                HiTaiApplication.lastLocation!!.latitude, HiTaiApplication.lastLocation!!.longitude,
                address
            )
        }
    }
}
