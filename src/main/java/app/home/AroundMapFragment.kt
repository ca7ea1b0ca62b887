package app.home

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.adapter.AroundShopAdapter
import app.databinding.FragmentAroundMapBinding
import app.model.FilterData
import app.model.ShopListData
import app.util.AddressLookup
import app.util.AppLogger
import app.util.AppUtils
import com.naver.maps.geometry.LatLng
import com.naver.maps.map.CameraUpdate
import com.naver.maps.map.MapFragment
import com.naver.maps.map.NaverMap
import com.naver.maps.map.OnMapReadyCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.MainActivity
import kr.co.solvinor.hitai2.activity.SearchFilterActivity
import kr.co.solvinor.hitai2.activity.SearchMapActivity
import kr.co.solvinor.hitai2.activity.ShopDetailActivity
import kr.co.solvinor.hitai2.activity.ShopListActivity

/**
 * The map tab: a Naver map with the address of the point the tab is about above it.
 */
class AroundMapFragment : BaseLocationFragment(), OnMapReadyCallback {
    private lateinit var binding: FragmentAroundMapBinding
    private var rootView: View? = null
    private lateinit var mNaverMap: NaverMap
    /**
     * The point the tab is about: the last known location at first, then the map centre.
     */
    private var gpsLatLng: LatLng? = null
    private var isCameraUserGesture = false
    private var isShopsLoading = false
    private var isMarkerUpdating = false
    private var isListLoading = false
    /**
     * The list order: hipass, review, like or distance.
     */
    private var sort = "distance"
    private val shops = ArrayList<ShopListData>()
    private val adShops = ArrayList<ShopListData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            binding = FragmentAroundMapBinding.inflate(inflater, container, false)
            rootView = binding.root
            val mapFragment = MapFragment.newInstance()
            childFragmentManager.beginTransaction().add(R.id.map, mapFragment).commit()
            mapFragment.getMapAsync(this)
            // Both screens answer through MainActivity's launcher: 31 applies the picked address, 30 reloads this list.
            binding.addressText.setOnClickListener {
                val intent = Intent(requireContext(), SearchMapActivity::class.java)
                intent.putExtra("edata_default_lat", gpsLatLng?.latitude ?: 0.0)
                intent.putExtra("edata_default_lng", gpsLatLng?.longitude ?: 0.0)
                (requireActivity() as MainActivity).activityResultLauncher.launch(intent)
            }
            binding.filterText.setOnClickListener {
                (requireActivity() as MainActivity).activityResultLauncher.launch(Intent(requireContext(), SearchFilterActivity::class.java))
            }
        }
        return rootView
    }

    override fun onMapReady(naverMap: NaverMap) {
        mNaverMap = naverMap
        gpsLatLng = HiTaiApplication.currentLatLng
            ?: HiTaiApplication.lastLocation?.let { LatLng(it.latitude, it.longitude) }
        gpsLatLng?.let { mNaverMap.moveCamera(CameraUpdate.scrollTo(it)) }
        mNaverMap.addOnCameraChangeListener { reason, _ -> isCameraUserGesture = reason == CameraUpdate.REASON_GESTURE }
        mNaverMap.addOnCameraIdleListener { if (isCameraUserGesture) updateFromCamera() }
        // The first resume after the map is ready loads once.
        isShopsLoading = true
        lifecycleScope.launch { resumedMapUpdate() }
    }

    /**
     * Moves the map to gpsLatLng and looks its address up again; AddressCallback shows it. Then
     * the banner's advertised shops and the list around that point are loaded.
     */
    fun loadShops() {
        val target = gpsLatLng ?: return
        if (!::mNaverMap.isInitialized) return
        isMarkerUpdating = true
        mNaverMap.moveCamera(CameraUpdate.scrollTo(target))
        isMarkerUpdating = false
        val addressLookup = AddressLookup()
        addressLookup.setAddressListener(AddressCallback(this))
        addressLookup.lookupAddress(requireContext(), target.latitude, target.longitude)
        loadShopList("GetAroundAdShopList", adShops)
    }

    /**
     * Loads one list around gpsLatLng with the filters chosen in SearchFilterActivity; the banner
     * list is loaded first, then the shop list, which rebuilds the adapter.
     */
    private fun loadShopList(api: String, list: ArrayList<ShopListData>) {
        val target = gpsLatLng ?: return
        var params = "Lat=${target.latitude}&Lng=${target.longitude}&Sort=$sort&Page=1"
        params += filterParam("ShopFilter", HiTaiApplication.shopFilterList, HiTaiApplication.shopFilterCheckList)
        params += filterParam("EtcFilter", HiTaiApplication.etcFilterList, HiTaiApplication.etcFilterCheckList)
        params += filterParam("MassageFilter", HiTaiApplication.massageFilterList, HiTaiApplication.massageFilterCheckList)
        params += filterParam("AmenityFilter", HiTaiApplication.amenityFilterList, HiTaiApplication.amenityFilterCheckList)
        val url = AppUtils.getPageUrlWithParam(api, params)
        AppLogger.info("url$api : $url")
        isListLoading = true
        val apiClient = AppUtils.createProgressDialogFor(requireContext(), progressDialog)
        apiClient.requestGetAsync(url)
        apiClient.setListener { resultCode, result ->
            isListLoading = false
            if (!isAdded) return@setListener
            if (!AppUtils.isSuccessResult(resultCode, result)) {
                AppUtils.showConfirmDialog(requireContext(),
                    if (AppUtils.isBlank(result.getMessage())) getString(R.string.error_msg_default) else result.getMessage())
                return@setListener
            }
            list.clear()
            for (i in 0 until result.getDataCount()) {
                list.add(ShopListActivity.shopListData(result, i))
            }
            if (list === adShops) loadShopList("GetAroundShopList", shops) else showShops()
        }
    }

    /**
     * The codes chosen in one filter group: check entries are "Y" or, for massage, the code itself.
     */
    private fun filterParam(name: String, filters: ArrayList<FilterData>, checks: ArrayList<String>): String =
        "&$name=" + filters.indices.filter { checks.getOrNull(it) == "Y" || checks.getOrNull(it) == filters[it].code }
            .joinToString(",") { filters[it].code }

    private fun showShops() {
        binding.recyclerView.adapter = AroundShopAdapter(shops, adShops, sort, lifecycleScope).apply {
            setOnItemClickListener(object : AroundShopAdapter.OnItemClickListener {
                override fun onItemClick(v: View?, position: Int) {
                    if (v?.id == R.id.layout_around_list_sort) {
                        showSortDialog()
                    } else if (v?.id == R.id.item_main_layout) {
                        val intent = Intent(requireContext(), ShopDetailActivity::class.java)
                        intent.putExtra("EDATA_SHOP_PATH", "around_list")
                        intent.putExtra("EDATA_SHOP_ID", shops[position].shopId)
                        startActivity(intent)
                    }
                }
            })
        }
    }

    private fun showSortDialog() {
        val sorts = arrayOf("hipass", "review", "like", "distance")
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf("내주변 예약순", "내주변 많은 후기순", "내주변 좋아요순", "내주변 거리순")) { _, which ->
                sort = sorts[which]
                loadShopList("GetAroundShopList", shops)
            }.show()
    }

    /**
     * MainActivity passes a newly chosen address here, HiTaiApplication.currentLatLng already set to
     * it; a new point moves the map there and loads its shops. The view may not exist yet.
     */
    fun onAddressChanged(address: String) {
        if (::binding.isInitialized) binding.addressText.text = address
        if (HiTaiApplication.currentLatLng != gpsLatLng) {
            gpsLatLng = HiTaiApplication.currentLatLng
            loadShops()
        }
    }

    /**
     * The block restarts on each resume. After 700ms the map camera centre replaces gpsLatLng.
     */
    private suspend fun resumedMapUpdate() = repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // 700ms 대기 후 지도 중심 좌표로 위치 갱신
        delay(700L)
        updateFromCamera()
    }

    /**
     * The map camera centre replaces gpsLatLng, and the shops there load when the user moved the
     * map or a load is pending.
     */
    private fun updateFromCamera() {
        val target = mNaverMap.cameraPosition.target
        this@AroundMapFragment.gpsLatLng = LatLng(target.latitude, target.longitude)
        AppLogger.info("mGpsLatLng 재지정 9 : " + gpsLatLng?.latitude + " / " + gpsLatLng?.longitude)
        // Shops reload only after a user camera gesture or a pending load request. The flag is
        // cleared so it does not fire again, and reloading is skipped while markers or the list
        // are still updating.
        if (isCameraUserGesture || isShopsLoading) {
            isShopsLoading = false
            if (!isMarkerUpdating && !isListLoading) {
                loadShops()
            }
        }
    }


    /**
     * Shows the resolved address and passes it, with the point it was looked up for, to MainActivity.
     */
    class AddressCallback(private val fragment: AroundMapFragment) : AddressLookup.AddressListener {
        override fun onAddressResolved(address: String?) {
            if (address == null) return
            fragment.binding.addressText.text = address
            AppLogger.info("재로딩 주소 : $address")
            AppLogger.info("리스트 로딩 ::: FusedLocationClient 받아옴")
            val mainActivity = fragment.requireContext() as MainActivity
            mainActivity.applyAddress(
                fragment.gpsLatLng!!.latitude,
                fragment.gpsLatLng!!.longitude,
                address
            )
        }
    }
}
