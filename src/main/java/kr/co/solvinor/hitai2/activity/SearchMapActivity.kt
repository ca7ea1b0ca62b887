/*
 * Lets the user pick a spot on a Naver map and hands its coordinates and address back to the
 * caller. The camera starts at the latitude and longitude passed in the launching intent. Each
 * time the camera settles, the center is stored as strings and reverse-geocoded into the address
 * label. An address search (result code 3004) or the current-location button only scrolls the
 * camera, so the idle listener then refreshes the stored values. Confirm returns whatever was last
 * stored, with result code 31.
 */
package kr.co.solvinor.hitai2.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.naver.maps.geometry.LatLng
import com.naver.maps.map.CameraAnimation
import com.naver.maps.map.CameraPosition
import com.naver.maps.map.CameraUpdate
import com.naver.maps.map.MapFragment
import com.naver.maps.map.NaverMap
import com.naver.maps.map.NaverMapOptions
import com.naver.maps.map.OnMapReadyCallback
import app.databinding.SearchMapBinding
import kr.co.solvinor.hitai2.R
import com.naver.maps.map.util.FusedLocationSource
import app.ui.TitleBar
import app.util.AddressLookup
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.ConfirmDialogFragment

class SearchMapActivity : BaseActivity(), OnMapReadyCallback {
    /**
     * Kept as strings because they are filled from the map center or from search-result string
     * extras and returned as string extras on confirm. They stay null until one of those has run.
     */
    private var searchLat: String? = null
    private var searchLng: String? = null
    /**
     * Set only inside the address listener callback, so it may be null or describe an earlier
     * center if that callback has not yet run.
     */
    private var searchAddress: String? = null

    /**
     * Assigned in onMapReady, which also registers the listeners that lead to most of its uses.
     */
    private var naverMap: NaverMap? = null
    private lateinit var binding: SearchMapBinding

    /**
     * Falls back to 0.0 when the intent lacks the extras, so the camera would open at 0,0.
     */
    private var defaultLat = 0.0
    private var defaultLng = 0.0

    /**
     * Serves as the map's location source and also consumes permission results for its request
     * code.
     */
    private var permissionHelper: FusedLocationSource? = null
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Assigned in initViews, which runs before any location request can use it.
     */
    private lateinit var locationCallback: LocationCallback
    private var currentLatLng: LatLng? = null

    private val lazyContext: Context by lazy { this }

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge(binding.layoutMain)
        initViews()
    }

    /** 화면 초기화 */
    private fun initViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("위치 지정")
        addImageItem(2, R.drawable.ico_close_36, getString(R.string.alert_close), TitleBar.Side.LEFT)

        // The launcher is registered during onCreate, because the Activity Result API requires
        // registration before the activity is started.
        setActivityResultLauncher(
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleAddressResult(result)
            }
        )

        // Removes itself on the first update, so the update request lasts for one fix only. The
        // fix itself is not read; the camera is moved from lastLocation instead.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationClient?.removeLocationUpdates(locationCallback)
            }
        }

        binding.searchButton.setOnClickListener(this)
        binding.addressText.isSelected = true
        binding.confirmButton.setOnClickListener(this)
        initMap()
    }

    /** 맵 초기화 */
    private fun initMap() {
        // Request code 1000 is the code whose results onRequestPermissionsResult hands back to
        // this helper.
        permissionHelper = FusedLocationSource(this, 1000)

        // 기본 위도, 경도 설정
        defaultLat = intent.getDoubleExtra("edata_default_lat", 0.0)
        defaultLng = intent.getDoubleExtra("edata_default_lng", 0.0)
        AppLogger.info("mDefaultLat ::: $defaultLat // mDefaultLng ::: $defaultLng")

        // 네이버 맵 생성
        var mapFragment = supportFragmentManager.findFragmentById(R.id.map) as MapFragment?
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance(NaverMapOptions().zoomControlEnabled(false))
            supportFragmentManager.beginTransaction().add(R.id.map, mapFragment).commit()
        }

        // OnMapReadyCallback 등록
        mapFragment?.getMapAsync(this)
    }

    /** 네이버 맵이 준비되면 콜백 호출 */
    override fun onMapReady(naverMap: NaverMap) {
        this.naverMap = naverMap

        naverMap.mapType = NaverMap.MapType.Basic

        // 레이어 표시
        naverMap.setLayerGroupEnabled(NaverMap.LAYER_GROUP_BUILDING, true)
        naverMap.setLayerGroupEnabled(NaverMap.LAYER_GROUP_TRANSIT, true)
        naverMap.locationSource = permissionHelper

        // 지도 UI 설정
        val uiSettings = naverMap.uiSettings
        uiSettings.setZoomControlEnabled(false)
        uiSettings.logoGravity = Gravity.START
        uiSettings.setLogoMargin(
            AppUtils.dpToPx(lazyContext, 10f),
            AppUtils.dpToPx(lazyContext, 10f),
            0,
            0
        )

        // 초기 위치 설정
        naverMap.cameraPosition = CameraPosition(LatLng(this.defaultLat, this.defaultLng), 15.0)

        // 지도 확대 / 축소 가능 범위 설정
        naverMap.minZoom = 10.0
        naverMap.maxZoom = 20.0

        // 카메라 위치 변경 이벤트
        naverMap.addOnCameraIdleListener { reverseGeocodeCenter() }

        // 현재 위치 버튼 이벤트
        binding.currentLocationButton.setOnClickListener { view -> requestLocationPermission(view) }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // 주소 검색
            R.id.search_button -> {
                val intent = Intent(lazyContext, SearchAddressActivity::class.java)
                getActivityResultLauncher().launch(intent)
            }

            // 확정
            R.id.confirm_button -> {
                AppLogger.info("mSearchLat ::: $searchLat // mSearchLng ::: $searchLng")

                // Null extras are put if nothing has stored coordinates or an address yet.
                val intent = Intent().apply {
                    putExtra("EDATA_RESULT_ADDR_LAT", searchLat)
                    putExtra("EDATA_RESULT_ADDR_LNG", searchLng)
                    putExtra("EDATA_RESULT_ADDRESS_NAME", searchAddress)
                }

                setResult(31, intent)
                finish()
            }
        }
    }


    /** 권한 결과 처리 - 위치 권한 요청 결과 */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for the helper's request code are consumed here; all others fall through to the
        // base class. The !! relies on initMap having run during onCreate.
        if (permissionHelper!!.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            // permission 처리 완료
            return
        }

        // permission 처리 미완료
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // 주소 검색 이후 결과 값 처리
    private fun handleAddressResult(result: ActivityResult) {
        // Results with any other code, such as a cancelled search, leave the map untouched.
        if (result.resultCode == 3004) {
            // 위,경도 받아서 네이버 맵 표시
            searchLat = result.data?.getStringExtra("EDATA_ADDR_LAT")
            searchLng = result.data?.getStringExtra("EDATA_ADDR_LNG")

            // This placeholder is always overwritten below.
            var searchLoc = LatLng.INVALID
            // The !! assumes the search screen sends both extras whenever it returns 3004.
            val latitude = AppUtils.toDoubleOrZero(searchLat!!)
            val longitude = AppUtils.toDoubleOrZero(searchLng!!)

            searchLoc = LatLng(latitude, longitude)
            val cameraMove = CameraUpdate.scrollTo(searchLoc).animate(CameraAnimation.Easing)
            // Once the move settles, the idle listener replaces searchLat and searchLng with the
            // camera center's own toString values and looks up a fresh address.
            naverMap!!.moveCamera(cameraMove)
        }
    }

    /** 현재 지도 중심으로 주소 캐치 */
    private fun reverseGeocodeCenter() {
        val center = naverMap!!.cameraPosition.target

        // Double.toString is used, so a center latitude of 37.5665 is stored as "37.5665".
        searchLat = center.latitude.toString()
        searchLng = center.longitude.toString()

        val addressLookup = AddressLookup()
        addressLookup.lookupAddress(lazyContext, center.latitude, center.longitude)
        addressLookup.setAddressListener(object : AddressLookup.AddressListener {
            override fun onAddressResolved(address: String?) {
                binding.addressText.text = address
                searchAddress = address
            }
        })
    }

    /** 위치 권한 요청 */
    private fun requestLocationPermission(view: View) {
        TedPermission.create().setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    // Granted OS permission is not enough: the in-app location terms flag must
                    // also be set. Otherwise a dialog offers to open SettingActivity, and
                    // dismissing it does nothing.
                    if (!AppPrefs.getLocationTerms(lazyContext)) {
                        // 사용자 약관 동의
                        val dialog = ConfirmDialogFragment(
                            getString(R.string.str_activity_title_location_setting),
                            getString(R.string.msg_alert_location_terms),
                            getString(R.string.alert_ok),
                            { openSettingsActivity() },
                            { ignoreDismissGranted() },
                            false
                        )
                        dialog.show(supportFragmentManager, "")
                    } else {
                        // The client is created on each tap and replaces any earlier one.
                        locationClient = LocationServices.getFusedLocationProviderClient(lazyContext)

                        // 위치 변경 요청 설정
                        locationClient?.requestLocationUpdates(LocationRequest.create(), locationCallback, Looper.getMainLooper())

                        // 현재 위치 가져오기
                        locationClient?.lastLocation?.addOnSuccessListener { location -> moveCameraToLocation(location) }
                    }
                }

                override fun onPermissionDenied(deniedPermissions: List<String>) {
                    // The dialog's confirm action opens this app's system settings page so the
                    // permission can be granted there.
                    val dailyPopup = ConfirmDialogFragment(
                        "위치 권한이 필요합니다. 확인을 누르면 설정화면으로 이동합니다.",
                        getString(R.string.alert_check),
                        "",
                        { openAppSettings() },
                        { ignoreDismissDenied() },
                        false
                    )
                    dailyPopup.show(supportFragmentManager, "")
                }
            }).setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).check()
    }

    // 앱 설정 화면으로 이동
    private fun openAppSettings() {
        // The "package:" URI scopes the details screen to this app.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + lazyContext.packageName)
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // Assigning flags replaces any existing flags with NEW_TASK alone.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * No-op handler for dismissing the denied-permission dialog.
     */
    private fun ignoreDismissDenied() {
    }

    // 설정 화면
    private fun openSettingsActivity() {
        // Opens the in-app settings screen, where the location terms can be accepted.
        startActivity(Intent(lazyContext, SettingActivity::class.java))
    }

    /**
     * No-op handler for dismissing the location terms dialog.
     */
    private fun ignoreDismissGranted() {
    }

    // 지도를 현재 위치로 이동
    private fun moveCameraToLocation(location: Location?) {
        // A null location, such as when no fix is cached yet, leaves the camera where it is.
        if (location != null) {
            currentLatLng = LatLng(location.latitude, location.longitude)
            naverMap!!.moveCamera(
                CameraUpdate.scrollTo(currentLatLng!!).animate(CameraAnimation.Easing)
            )
        }
    }
}
