package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.util.AddressLookup
import app.util.AppLogger
import com.naver.maps.geometry.LatLng
import kotlinx.coroutines.delay
import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.activity.MainActivity

class AroundMapFragment : BaseLocationFragment() {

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
