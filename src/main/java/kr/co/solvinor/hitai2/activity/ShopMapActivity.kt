/*
 * Shows a single shop on a map. setupViews reads the name and coordinates from the intent, sets up
 * the title bar and then calls initMapFragment, whose getMapAsync call later delivers the map to
 * onMapReady. onMapReady styles the map, centers the camera on the coordinates and places a
 * captioned marker there. The coordinates are kept as strings and parsed only in onMapReady.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.naver.maps.geometry.LatLng
import com.naver.maps.map.CameraPosition
import com.naver.maps.map.MapFragment
import com.naver.maps.map.NaverMap
import com.naver.maps.map.OnMapReadyCallback
import com.naver.maps.map.overlay.Marker
import com.naver.maps.map.overlay.OverlayImage
import app.databinding.ItemSimpleBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.AppLogger
import app.util.AppUtils

class ShopMapActivity : BaseActivity(), OnMapReadyCallback {
    private val activityContext: Context by lazy { this }
    private lateinit var binding: ItemSimpleBinding
    private var shopName: String? = null
    private var lat: String? = null
    private var lng: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemSimpleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        setupViews()
    }

    /**
     * Reuses a map fragment already in the container, such as one restored after recreation, and
     * adds a new one only when none is found. Either way, this activity is registered for the
     * ready callback.
     */
    private fun initMapFragment() {
        var mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment?
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(R.id.map_fragment, mapFragment)
                .commit()
        }
        mapFragment!!.getMapAsync(this)
    }

    private fun setupViews() {
        shopName = intent.getStringExtra("EDATA_SHOP_NAME")
        lat = intent.getStringExtra("EDATA_SHOP_LAT")
        lng = intent.getStringExtra("EDATA_SHOP_LNG")
        // fall back to a fixed location when no coordinates are passed
        if (AppUtils.isBlank(lat)) lat = 37.497915.toString()
        if (AppUtils.isBlank(lng)) lng = 127.027607.toString()
        AppLogger.info("LAT : $lat")
        AppLogger.info("LNG : $lng")
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle(shopName.toString())
        addImageItem(
            2,
            R.drawable.btn_backkey,
            getString(R.string.info_ok),
            TitleBar.Side.LEFT
        )
        initMapFragment()
    }

    /**
     * Runs once the map is ready. The camera and the marker use the same parsed coordinates. The
     * camera starts at zoom 15, inside the allowed range of 10 to 20, and the logo moves to the
     * start side with 10 dp left and top margins.
     */
    override fun onMapReady(naverMap: NaverMap) {
        naverMap.mapType = NaverMap.MapType.Basic
        naverMap.setLayerGroupEnabled(NaverMap.LAYER_GROUP_BUILDING, true)
        naverMap.setLayerGroupEnabled(NaverMap.LAYER_GROUP_TRANSIT, true)
        val uiSettings = naverMap.uiSettings
        uiSettings.setZoomControlEnabled(false)
        uiSettings.setLogoGravity(Gravity.START)
        uiSettings.setLogoMargin(
            AppUtils.dpToPx(activityContext, 10.0f),
            AppUtils.dpToPx(activityContext, 10.0f),
            0,
            0
        )
        naverMap.setCameraPosition(
            CameraPosition(
                LatLng(AppUtils.parseDouble(lat!!), AppUtils.parseDouble(lng!!)), 15.0
            )
        )
        naverMap.setMinZoom(10.0)
        naverMap.setMaxZoom(20.0)
        val marker = Marker()
        marker.position = LatLng(AppUtils.parseDouble(lat!!), AppUtils.parseDouble(lng!!))
        marker.captionText = shopName!!
        marker.captionColor = ContextCompat.getColor(activityContext, R.color.red)
        marker.captionTextSize = 14.0f
        marker.icon = OverlayImage.fromResource(R.drawable.ico_map)
        marker.setMap(naverMap)
    }
}
