/*
 * Shows the sign-up completion screen. It greets the user with the stored profile image and
 * nickname, then requests the benefit banner list and shows it as a ViewPager2 carousel with a row
 * of dot indicators. Control runs from onCreate to initViews, then to loadBenefitBanners, and on
 * success to setupBannerList, which builds the list, the adapter and the page callback. One
 * coroutine held in mTopBannerScrollJop moves the pager forward one page after three seconds. It
 * is relaunched on resume and whenever a scroll settles, and cancelled on pause or when the user
 * drags. A banner tap goes to onBannerClicked, which checks the login requirement first and then
 * acts on the link type.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.BannerAdapter3
import app.databinding.ActivityMemberJoinCompleteBinding
import app.model.EventListData
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.CropTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kr.co.solvinor.hitai2.R

class MemberJoinCompleteActivity : BaseActivity() {

    private lateinit var binding : ActivityMemberJoinCompleteBinding

    private val contextLazy: Context by lazy { this@MemberJoinCompleteActivity } // lazy 이용

    private var bannerList = ArrayList<EventListData>()  // 이벤트 리스트 데이터

    /**
     * Number of banners in the last response. Other classes can read it, but only setupBannerList
     * sets it, and it is the divisor for the position modulo in onPageSelected.
     */
    var bannerCount: Int = 0
        private set

    /**
     * Raw ViewPager2 position, not reduced modulo bannerCount. The auto-scroll job increments it,
     * and onPageSelected overwrites it after any page change.
     */
    private var currentPage: Int = 0

    /**
     * Holds only the most recently launched auto-scroll job. Callers check isInitialized because
     * nothing launches it before the first startAutoScroll.
     */
    lateinit var mTopBannerScrollJop: Job

    /*****************************************************
     * LifeCycle method
     *****************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMemberJoinCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 시스템 바 영역 침범 방지
        enableEdgeToEdge(binding.layoutMain)

        initViews()
    }

    override fun onClick(v: View) {
        super.onClick(v)

        when(v.id) {
            R.id.btn_close -> finish()

            R.id.btn_event_list -> {
                startActivity(Intent(contextLazy, EventActivity::class.java))
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Cancelling here and relaunching in onResume keeps the carousel from advancing while the
        // screen is not visible.
        stopAutoScroll()
    }

    override fun onResume() {
        super.onResume()

        startAutoScroll()
    }

    /************************************************************************************
     * 기능 : 이벤트 리스트 데이터 요청
     * 파라미터 : 없음
     * return : 없음
     ***********************************************************************************/
    private fun loadBenefitBanners() {

        //init
        bannerList.clear()

        //param
        val urlStr = AppUtils.getPageUrl("BenefitBannerList")
        AppLogger.debug("urlBenefitBannerList : $urlStr")

        // The loading dialog is tied to this request, and its result arrives through the listener
        // below.
        val task = AppUtils.createProgressDialogFor(contextLazy, this@MemberJoinCompleteActivity.loadingDialog)
        task.requestGetAsync(urlStr)
        task.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                // On success the rows are parsed into banners. On failure the server message is
                // shown, or the default error text if that message is blank.
                if (AppUtils.isSuccessResult(resultCode, apiClient)) {

                    setupBannerList(apiClient)
                }
                else {
                    if (!AppUtils.isBlank(apiClient.message))
                        AppUtils.showConfirmDialog(contextLazy, apiClient.message)
                    else
                        AppUtils.showConfirmDialog(contextLazy, contextLazy.getString(R.string.error_default))
                }
            }
        })
    }
    /************************************************************************************
     * 기능 : 이벤트 리스트 데이터 설정
     * 파라미터 : apiClient - 응답 데이터
     * return : 없음
     ***********************************************************************************/
    private fun setupBannerList(apiClient: ApiClient) {

        //init data
        bannerCount = apiClient.dataCount    // 총 갯수

        // 이벤트 배너 setting
        if (bannerCount > 0) {
            // With zero banners the whole indicator area is hidden rather than left empty.
            binding.layoutIndicatorParent.visibility = View.VISIBLE
        }
        else {
            binding.layoutIndicatorParent.visibility = View.GONE
        }

        // Each response row becomes one EventListData. Fields the banner endpoint does not return
        // are filled with empty strings.
        for(idx in 0 until bannerCount) {

            //init data
            val eventData = EventListData(
                apiClient.getValue(idx, "BannerSeq"),
                "",
                apiClient.getValue(idx, "Title"),
                "",
                apiClient.getValue(idx, "BannerImageUrl"),
                apiClient.getValue(idx, "LinkUrl"),
                apiClient.getValue(idx, "LinkType"),
                "",
                "",
                "",
                apiClient.getValue(idx, "LoginYn"),
                "",
                apiClient.getValue(idx, "KakaoTitle"),
                apiClient.getValue(idx, "KakaoDesc"),
                apiClient.getValue(idx, "KakaoImage"),
                apiClient.getValue(idx, "KakaoButton"),
                "",
                "",
                "",
                "",
                "",
                ""
            )
            bannerList.add(eventData)
        }

        // 어댑터 설정
        try {
            // If the adapter cannot be built, the exception is only printed, the pager keeps no
            // new adapter, and the code below still runs.
            val adapter = BannerAdapter3(bannerList)

            //set item click listener.
            adapter.setOnItemClickListener(object : BannerAdapter3.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    when(v.id)
                    {
                        R.id.root_main_item -> { onBannerClicked(position) }
                    }
                }

            })

            binding.viewPagerEventBanner.adapter = adapter

        } catch (e: Exception) {
            e.printStackTrace()  // 예외 발생 시 스택 트레이스 출력
        }

        // Auto-scroll and the page callback are set up only when there is more than one banner. A
        // single banner simply gets its one dot marked as selected.
        if (bannerCount > 1) {

            // 자동 스크롤 시작
            startAutoScroll()

            // 뷰페이져 콜백 등록
            binding.viewPagerEventBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)

                    if (this@MemberJoinCompleteActivity::mTopBannerScrollJop.isInitialized) {
                        when (state) {
                            // Auto-scroll continues through this branch. Each job advances only
                            // one page, and when that smooth scroll settles to IDLE the finished
                            // job is no longer active, so a new one is launched.
                            ViewPager2.SCROLL_STATE_IDLE -> {   // 스크롤 완료

                                // 배너가 재생 중이 아니면 재생
                                if (!mTopBannerScrollJop.isActive) { startAutoScroll() }

                            }
                            // A user drag cancels the pending advance. Once the drag settles to
                            // IDLE, the branch above restarts the three-second countdown.
                            ViewPager2.SCROLL_STATE_DRAGGING -> {   // 스크롤 중

                                // 배너 재생 중이면 중지
                                mTopBannerScrollJop.cancel()
                            }

                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // 페이지 위치 설정
                    val currentItemPosition = position % bannerCount

                    AppLogger.debug("페이지 표시 : $currentItemPosition")

                    // 이미지 바뀌도록 변경
                    updatePageIndicator(currentItemPosition)

                    currentPage = position

                    // 선택된 페이지의 높이에 맞춰 뷰페이저 높이 재측정
                    val layoutManager = (binding.viewPagerEventBanner[0] as RecyclerView).layoutManager
                    layoutManager?.findViewByPosition(position)?.let { view ->
                        view.post {

                            // 로딩된 이미지의 높이로 재 측정
                            view.measure(
                                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            val vp = binding.viewPagerEventBanner
                            // Layout params are reassigned only when the height actually changes,
                            // which avoids needless relayout on every page change.
                            if (vp.layoutParams.height != view.measuredHeight) {
                                val params = vp.layoutParams
                                params.height = view.measuredHeight
                                vp.layoutParams = params
                            }
                        }
                    }
                }

            })

        }
        else {

            updatePageIndicator(0)
        }

        //set Page
        currentPage = bannerCount * 501
        binding.viewPagerEventBanner.setCurrentItem(currentPage, false)
    }

    /************************************************************************************
     * 기능 : 이벤트 클릭 이벤트
     * 파라미터 : position - 클릭한 배너 위치
     * return : 없음
     ***********************************************************************************/
    private fun onBannerClicked(position: Int) {

        // The position is used directly as an index into bannerList.
        val curData = bannerList[position]

        // 로그인 유무 체크
        if (!AppUtils.isBlank(curData.eventLoginYn) && curData.eventLoginYn == "Y") {
            if (AppUtils.isBlank(AppPrefs.getUserId(contextLazy))) {

                contextLazy.startActivity(Intent(contextLazy, LoginActivity::class.java))
                return
            }
        }

        val url = curData.eventLinkUrl
        val linkGubun = curData.eventLinkGubun

        when (linkGubun) {

            "webpage" -> {
                contextLazy.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            "store" -> {

                //패키지 명만 추출
                val appendIndex = url.indexOf("=")
                val packageName = url.substring(appendIndex + 1)

                // If the package is installed, that app is launched. Otherwise the store URL opens
                // in a viewer.
                val intent = if (AppUtils.isPackageInstalled(contextLazy, packageName)) {
                    Intent(contextLazy.packageManager.getLaunchIntentForPackage(packageName))
                } else {
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                }

                contextLazy.startActivity(intent)
            }

            "popup" -> {

                var linkUrl = url

                // 로그인 체크일때
                if (!AppUtils.isBlank(curData.eventLoginYn) && curData.eventLoginYn == "Y") {
                    // The user id is appended with "&" when the URL already has a query and with
                    // "?" otherwise. For example, "a?b=1" becomes "a?b=1&userId=...".
                    linkUrl = url + (if (url.contains("?")) "&" else "?") + "userId=" + AppPrefs.getUserId(contextLazy)

                    AppLogger.debug("@@@@@@@@@@ 링크 URL :::: $linkUrl")
                }

                // 팝업 설정
                contextLazy.startActivity(Intent(contextLazy, WebViewActivity::class.java).apply {
                    // These extra keys are how WebViewActivity receives the page URL, title and
                    // KakaoTalk share data.
                    this.putExtra("EDATA_WEB_URL", linkUrl)
                    this.putExtra("EDATA_TITLE", curData.eventName)

                    // 카카오톡 공유 정보 설정
                    this.putExtra("EDATA_KAKAO_TITLE", curData.eventKakaoTitle)
                    this.putExtra("EDATA_KAKAO_DESC" , curData.eventKakaoDesc)
                    this.putExtra("EDATA_KAKAO_IMAGE" , curData.eventKakaoImage)
                    this.putExtra("EDATA_KAKAO_BUTTON" , curData.eventKakaoButton)
                })
            }
        }

    }

    /************************************************************************************
     * 기능 : 자동 스크롤 중지
     * 파라미터 : 없음
     * return : 없음
     ***********************************************************************************/
    private fun stopAutoScroll() {

        if (this::mTopBannerScrollJop.isInitialized) {
            mTopBannerScrollJop.cancel()
        }
    }

    /************************************************************************************
     * 기능 : 자동 스크롤 시작
     * 파라미터 : 없음
     * return : 없음
     ***********************************************************************************/
    private fun startAutoScroll() {

        AppLogger.debug("############## 탑 배너 생성")

        // 코루틴 사용하여 스크롤 설정
        mTopBannerScrollJop = lifecycleScope.launchWhenResumed {
            delay(3000)  // 3000ms = 3초

            binding.viewPagerEventBanner.setCurrentItem(++currentPage, true)
        }
    }

    /**
     * Loads the profile image only when one is stored, formats the welcome text with the nickname
     * plus " 님!", wires the two buttons to onClick, and then requests the banners.
     */
    private fun initViews() {

        //마이페이지 데이터 설정
        if(!AppUtils.isBlank(AppPrefs.getProfileImage(contextLazy))) {
            Glide.with(contextLazy)
                .load(AppPrefs.getProfileImage(contextLazy))
                .apply(RequestOptions.bitmapTransform(CropTransform(0, 0)))
                .into(binding.ivProfile)
        }

        binding.tvWelcome.text = getString(R.string.member_join_complete_02, AppPrefs.getNickname(contextLazy)+" 님!")

        //set click event
        binding.btnClose.setOnClickListener(this)
        binding.btnEventList.setOnClickListener(this)

        // 이벤트 리스트를 설정
        loadBenefitBanners()
    }

    /************************************************************************************
     * 기능 : 페이지 Indicator 설정
     * 파라미터 : position - 선택된 페이지 위치
     * return : 없음
     ***********************************************************************************/
    private fun updatePageIndicator(position: Int) {

        // Every call rebuilds all the dots from scratch, so the number of dots always matches the
        // current bannerCount.
        binding.layoutIndicator.removeAllViews()

        for (i in 0 until bannerCount) {

            val imageView = ImageView(contextLazy).apply {
                binding.layoutIndicator.addView(this)

                // 선택 여부에 따라 페이지 표시 이미지 설정
                setImageResource(
                    when(position)
                    {
                        // Only the dot whose index equals the selected position gets the selected
                        // drawable.
                        i -> R.drawable.banner_indicator_select
                        else -> R.drawable.banner_indicator_nselect
                    })
                layoutParams = LinearLayout.LayoutParams(AppUtils.dpToPx(contextLazy, 5.5f), AppUtils.dpToPx(contextLazy, 5.5f)).apply {
                    // Each dot is 5.5dp square. Every dot after the first gets a 4.5dp left
                    // margin, so there is no gap before the first dot.
                    if (i > 0) {
                        setMargins(AppUtils.dpToPx(contextLazy, 4.5f), 0, 0, 0)
                    }
                }
            }
        }
    }
}
