package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.FragmentAroundMapBinding
import app.util.AddressLookup
import app.util.AppLogger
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            binding = FragmentAroundMapBinding.inflate(inflater, container, false)
            rootView = binding.root
            val mapFragment = MapFragment.newInstance()
            childFragmentManager.beginTransaction().add(R.id.map, mapFragment).commit()
            mapFragment.getMapAsync(this)
        }
        return rootView
    }

    override fun onMapReady(naverMap: NaverMap) {
        mNaverMap = naverMap
        gpsLatLng = HiTaiApplication.currentLatLng
            ?: HiTaiApplication.lastLocation?.let { LatLng(it.latitude, it.longitude) }
        gpsLatLng?.let { mNaverMap.moveCamera(CameraUpdate.scrollTo(it)) }
        // The first resume after the map is ready loads once.
        isShopsLoading = true
        lifecycleScope.launch { resumedMapUpdate() }
    }

    /**
     * Moves the map to gpsLatLng and looks its address up again; AddressCallback shows it. The
     * shop request of this tab is not in the app, so no shops are loaded.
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
    }

    /**
     * MainActivity passes a newly chosen address here; the view may not exist yet.
     */
    fun onAddressChanged(address: String) {
        if (::binding.isInitialized) binding.addressText.text = address
    }

    /**
     * The block restarts on each resume. After 700ms the map camera centre replaces gpsLatLng.
     */
    private suspend fun resumedMapUpdate() = repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // 700ms 대기 후 지도 중심 좌표로 위치 갱신
        delay(700L)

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
     * Shows the resolved address and passes it, with the last stored location, to MainActivity.
     */
    class AddressCallback(private val fragment: AroundMapFragment) : AddressLookup.AddressListener {
        override fun onAddressResolved(address: String?) {
            fragment.binding.addressText.text = address
            AppLogger.info("재로딩 주소 : $address")
            AppLogger.info("리스트 로딩 ::: FusedLocationClient 받아옴")
            val mainActivity = fragment.requireContext() as MainActivity
            mainActivity.applyAddress(
                HiTaiApplication.lastLocation!!.latitude,
                HiTaiApplication.lastLocation!!.longitude,
                address!!
            )
        }
    }
}
