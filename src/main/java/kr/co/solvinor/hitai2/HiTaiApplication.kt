/*
 * Initialises the Kakao SDK, Firebase Analytics and, on Android 8.0 and later, two high-importance
 * notification channels in their own groups when the process starts. The companion object holds
 * process-wide mutable state that other code reads and writes directly: location, flags, the API
 * base URL, and filter and checked-filter lists. Several of these values can also be reached under
 * a second name through property delegation.
 */
package kr.co.solvinor.hitai2

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.location.Location
import android.os.Build
import app.analytics.getAnalytics
import app.base.BaseApplication
import app.model.FilterData
import app.util.AppUtils
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.kakao.sdk.common.KakaoSdk
import com.naver.maps.geometry.LatLng

class HiTaiApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()

        // 코드 캐시 디렉터리를 읽기 전용으로 고정한다.
        codeCacheDir.setReadOnly()

        // The setter is private, so only code in this class assigns the flag; here it takes the
        // result of the debuggable check.
        networkConnected = AppUtils.instance.isDebuggable(this)

        // 카카오 SDK 초기화
        KakaoSdk.init(this, getString(R.string.kakao_app_key))

        // Firebase Analytics 초기화
        analytics = Firebase.getAnalytics()

        // Assigned on every API level, unlike the two channel fields below.
        mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // 알림 채널 생성 — Android 8.0(Oreo) 이상
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 그룹 생성 — 하이패스 / 하이타이
            mNotificationManager.createNotificationChannelGroups(
                listOf(
                    NotificationChannelGroup("hipass", "하이패스 알림"),
                    NotificationChannelGroup("hitai", "하이타이 알림"),
                )
            )

            // 하이패스 채널 생성
            mChannelHipass = NotificationChannel(
                getString(R.string.notification_channel_hipass_id),
                getString(R.string.notification_channel_hipass),
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description = getString(R.string.notification_channel_hipass)
                // Must equal a group id registered in createNotificationChannelGroups above, which
                // runs before the channels are created.
                group = "hipass"
            }

            // 하이타이 채널 생성
            mChannelHitai = NotificationChannel(
                getString(R.string.notification_channel_hitai_id),
                getString(R.string.notification_channel_hitai),
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description = getString(R.string.notification_channel_hitai)
                group = "hitai"
            }

            // 생성한 Channel을 manager에 등록
            mNotificationManager.createNotificationChannels(listOf(mChannelHipass, mChannelHitai))
        }
    }

    /**
     * Plain static fields with no synchronisation, and their values last only for the lifetime of
     * the process.
     */
    companion object {
        var flagDataLoaded = false
        var serviceRunning = false
        var networkConnected = false
            private set

        var currentLocation: Location? = null
        var currentLatLng: LatLng? = null
        /**
         * Delegates to currentLatLng, so reads and writes through lastLocation, and reads through
         * myLocation(), all reach that one value.
         */
        var lastLocation by this::currentLatLng
        fun myLocation() = currentLatLng

        lateinit var mNotificationManager: NotificationManager // 알림 매니저 객체
        /**
         * Stay uninitialised below Android 8.0, where reading them throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mChannelHitai: NotificationChannel // 하이타이 알림 채널 객체
        lateinit var mChannelHipass: NotificationChannel // 하이패스 알림 채널 객체

        var analytics: FirebaseAnalytics? = null

        var mapLoaded = false

        var apiBaseUrl = "https://backend.example" // API 기본 주소
        /**
         * Alias of apiBaseUrl, so assigning either name changes both.
         */
        var apiServer by this::apiBaseUrl

        var firstLaunch = true

        var pendingReceiveItems: MutableList<Any> = mutableListOf()

        /**
         * Each category has a FilterData list and a matching list of checked strings.
         */
        var shopFilterList: ArrayList<FilterData> = arrayListOf()
        var etcFilterList: ArrayList<FilterData> = arrayListOf()
        var massageFilterList: ArrayList<FilterData> = arrayListOf()
        var amenityFilterList: ArrayList<FilterData> = arrayListOf()
        var shopFilterCheckList: ArrayList<String> = arrayListOf()
        var etcFilterCheckList: ArrayList<String> = arrayListOf()
        var massageFilterCheckList: ArrayList<String> = arrayListOf()
        var amenityFilterCheckList: ArrayList<String> = arrayListOf()
        // SearchFilterActivity's names for the same lists
        var favorites by this::shopFilterList
        /**
         * Each alias delegates to the property reference, so assigning a new list through one name
         * replaces it under the other name as well.
         */
        var hospitals by this::etcFilterList
        var pharmacies by this::massageFilterList
        var alarms by this::amenityFilterList
        var reservations by this::shopFilterCheckList
        var searchResults by this::etcFilterCheckList
        var history by this::massageFilterCheckList
        var notices by this::amenityFilterCheckList

        var cachedData: Any? = null
    }
}
