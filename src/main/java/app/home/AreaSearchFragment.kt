/*
 * Builds an area picker with two modes chosen by the "EDATA_AREA_MODE" argument. Mode 0 lists sido
 * entries from the server as a row of selectable tags and, for the selected one, lists its gugun
 * entries. Mode 1 shows five station-area tabs, lists the lines for the selected area, and then
 * the stations for the selected line. Each loader builds a URL through AppUtils and starts an
 * async ApiClient GET; its ResultListener inflates item bindings into tagLayout (the top tag row)
 * or gugunLayout (the result list). The shared areaCode feeds both the line and station queries,
 * and tapping a result row starts a shop-list activity with intent extras describing the choice.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import kr.co.solvinor.hitai2.R
import app.databinding.FragmentAreaSearchBinding
import app.databinding.ItemAreaBinding
import app.databinding.ItemSidoBinding
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import kr.co.solvinor.hitai2.activity.AreaResultHotListActivity
import kr.co.solvinor.hitai2.activity.AreaResultShopListActivity

/**
 * onClick overrides a handler from BaseLocationFragment, which is why setupViews can pass this
 * fragment as the click listener for the five area tabs.
 */
class AreaSearchFragment : BaseLocationFragment() {
    /**
     * Assigned once in onCreateView; the nested handler classes reach it through fragment.binding,
     * since Kotlin lets nested classes see the outer class's private members.
     */
    private lateinit var binding: FragmentAreaSearchBinding
    /**
     * Cached so the same view is returned on every onCreateView call; also the root searched by
     * findViewWithTag when tag styles are reset.
     */
    private lateinit var rootView: View
    companion object {
    }

    /**
     * Holds the tag 1000+i of every sido TextView, so a click can find and restyle all of them; it
     * only grows, and loadSidoList runs once per cached view.
     */
    private val sidoTagIds = mutableListOf<Any>()
    /**
     * Holds the tags 2000+i of the current line tags; unlike sidoTagIds it is cleared on every
     * loadLineList call, because tab taps rebuild the line row.
     */
    private val lineTagIds = mutableListOf<Any>()
    /**
     * Text of the selected station-area tab, sent as LineArea by both loadLineList and
     * loadStationList; it stays empty in mode 0.
     */
    private var areaCode  = ""
    /**
     * Defaults to 0, and Bundle.getInt returns 0 for a missing key, so a fragment without
     * arguments runs the sido flow.
     */
    private var areaMode : Int? = 0
    /**
     * Picks the flow from the argument: with EDATA_AREA_MODE=1 the station section is shown,
     * areaCode takes the first tab's text and lines are loaded; any value other than 0 or 1 loads
     * nothing and leaves the section's visibility as inflated.
     */
    private fun setupViews() {
        val bundle = arguments
        if (bundle != null) {
            areaMode = bundle.getInt("EDATA_AREA_MODE")
        }
        when (areaMode) {
            0 -> {
                binding.stationSection.visibility = View.GONE
                loadSidoList()
            }
            1 -> {
                binding.stationSection.visibility = View.VISIBLE
                areaCode  = binding.textStationArea1.text.toString()
                loadLineList()
            }
        }
        // Registered in both modes; onClick only reacts to these five ids.
        binding.textStationArea1.setOnClickListener(this)
        binding.textStationArea2.setOnClickListener(this)
        binding.textStationArea3.setOnClickListener(this)
        binding.textStationArea4.setOnClickListener(this)
        binding.textStationArea5.setOnClickListener(this)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setupViews starts network requests, so the view is built only once; without this guard
        // every view recreation would rebuild the binding and repeat the requests.
        if (!::rootView.isInitialized) {
            binding = FragmentAreaSearchBinding.inflate(inflater, container, false)
            rootView = binding.root
            setupViews()   // ✅ 여기! 1번만 호출
        }
        return rootView
    }
    /**
     * Clears the result list, requests GetGugunCode with the given sido code (a code of 11 gives
     * the params "SidoCode=11"), and passes the sido name and code to SidoResponseHandler for its
     * header row and the intents it builds. The null code and name are only starting values that
     * the handler overwrites row by row.
     */
    private fun loadGugunList(sidoCode : String? , sidoName : String?){
        // Cleared before the request so choosing another sido replaces the list rather than
        // appending to it.
        binding.gugunLayout.removeAllViews() // 레이아웃 초기화
        var code: String? = null
        var name: String? = null
        val pUrl = AppUtils.instance
        val methodName = "GetGugunCode"
        val params = "SidoCode=$sidoCode"
        val g_rTraceData = pUrl.getPageUrlWithParam(methodName, params)
        AppLogger.info("urlGetUserQuestionCategoryCode : $g_rTraceData")
        pUrl.createProgressDialogFor(requireContext(),progressDialog).apply {
            requestGetAsync(g_rTraceData)
            setListener(SidoResponseHandler(code, name,this@AreaSearchFragment, sidoName, sidoCode))
        }
    }
    /**
     * Requests the sido list and adds one tag per row to tagLayout in server order. With three
     * rows the tags get the ids 1000, 1001 and 1002, and only row 0 is preselected and has its
     * gugun list loaded, so the screen opens already showing the first sido's results.
     */
    private fun loadSidoList() {
        val pUrl = AppUtils.instance
        val methodName = "GetSidoCode"
        val rTraceData: String = pUrl.getPageUrl(methodName)
        AppLogger.info("urlGetUserQuestionCategoryCode : $rTraceData")
        pUrl.createProgressDialog(requireContext()).apply {
            requestGetAsync(rTraceData)
            setListener(object : ApiClient.ResultListener {
                override fun onResult(resultCode: Int, apiClient: ApiClient) {
                    val appUtils = AppUtils.instance
                    if (appUtils.isSuccessResult(resultCode, apiClient)) {
                        try {
                            val sidoCount = apiClient.getDataCount()
                            for (i in 0..<sidoCount) {
                                val sidoCode = apiClient.getValue(i, "Code")
                                val sidoName = apiClient.getValue(i, "CodeName")
                                // The 1000 offset keeps sido tags apart from the 2000-based line
                                // tags, because both are looked up by tag inside the same
                                // rootView.
                                val tagId = 1000 + i
                                sidoTagIds.add(tagId)
                                val sidoBinding = ItemSidoBinding.inflate(layoutInflater)
                                sidoBinding.sidoName.tag = tagId
                                sidoBinding.sidoName.text = sidoName
                                // Selected style, as used throughout this file: gradient
                                // background, orange text and applyFont style 3. The unselected
                                // style is a transparent background, gray text and style 1.
                                if (i == 0) {
                                    // 첫번째 아이템 선택
                                    sidoBinding.sidoName.setBackgroundResource(R.drawable.bg_common_grd_btn)
                                    sidoBinding.sidoName.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_orange_color))
                                    appUtils.applyFont(requireContext(),sidoBinding.sidoName,3)
                                    loadGugunList(sidoCode, sidoName)
                                }
                                // The closure captures this row's sidoCode and sidoName. A click
                                // first resets every tag listed in sidoTagIds, then styles this
                                // tag as selected and reloads its gugun list.
                                sidoBinding.container.setOnClickListener {
                                    for (id in sidoTagIds) {
                                        val view = rootView.findViewWithTag<TextView>(id)
                                        view.setBackgroundResource(android.R.color.transparent)
                                        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_gray_color))
                                        try {
                                            val gothamRndRegular =
                                                ResourcesCompat.getFont(requireContext(), R.font.gotham_rnd_regular)
                                            view.setTypeface(gothamRndRegular)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        appUtils.applyFont(requireContext(),view,1)
                                    }
                                    val selectedTextView = sidoBinding.sidoName
                                    selectedTextView.setBackgroundResource(R.drawable.bg_common_grd_btn)
                                    selectedTextView.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.main_orange_color
                                        )
                                    )
                                    val appUtils = AppUtils.instance
                                    appUtils.applyFont(requireContext(), selectedTextView, 3)
                                    loadGugunList(sidoCode, sidoName) // 클릭 시 구군 데이터 다시 로딩
                                }
                                // Appended after the listener is set, so each tag is clickable as
                                // soon as it appears.
                                binding.tagLayout.addView(sidoBinding.root)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        if (!AppUtils.instance.isBlank(apiClient.message)) {
                            AppUtils.instance.showConfirmDialog(requireContext(), apiClient.message)
                        }else {
                            AppUtils.instance.showConfirmDialog(requireContext(), getString(R.string.NO_SEARCH_RESULT))
                        }
                    }
                }
            })
        }
    }
    /**
     * Handles the gugun response. It is a nested, not inner, class, so it reaches the fragment
     * through the explicit fragment field. The code and name vars serve as per-row scratch values,
     * while sdName and siCode stay fixed and go into every intent.
     */
    private class SidoResponseHandler(
        private var code: String?,
        private var name: String?,
        private val fragment: AreaSearchFragment,
        private val sdName: String?,
        private val siCode: String?) :ApiClient.ResultListener {

        override fun onResult(resultCode: Int, apiClient: ApiClient) {
            val appUtils = AppUtils.instance
            if (appUtils.isSuccessResult(resultCode, apiClient)) {
                try {
                    // ***************************************************
                    // 번호 정보를 알아오자..
                    // ***************************************************
                    val dataCount = apiClient.getDataCount() + 1 // 0: 추천 제휴점
                    for (i in 0 ..<dataCount) {
                        if (i == 0){
                            // The code "0" marks the built-in row, and the click handler checks
                            // for exactly that value.
                            code = "0"
                            name = ""
                        }else{
                            code = apiClient.getValue( i-1, "Code")
                            name = apiClient.getValue( i-1, "CodeName")
                        }
                        // Copied into local vals so each click lambda keeps this row's values; the
                        // code and name vars are overwritten on the next pass, and a lambda
                        // reading them would see the last row.
                        val g_CategoryCode: String? = code
                        val g_CategoryMessage: String? = name

                        val gugunbinding = ItemAreaBinding.inflate(fragment.layoutInflater)
                        // Only row 0 shows the title box, with the sido name and the fixed
                        // recommended label; the other rows show just their gugun name.
                        if (i == 0) {
                            gugunbinding.titleBox.visibility = View.VISIBLE
                            gugunbinding.recommendText.text = sdName
                            gugunbinding.nameText.text = "추천 제휴점"
                        } else {
                            gugunbinding.titleBox.visibility = View.GONE
                            gugunbinding.recommendText.visibility= View.GONE
                            gugunbinding.nameText.text = name
                        }
                        // Routing by code: "0" opens AreaResultHotListActivity with only the sido
                        // extras, and any other code opens AreaResultShopListActivity with the
                        // gugun code and name and EDATA_SHOP_LIST_MODE 5.
                        gugunbinding.itemRoot.setOnClickListener(View.OnClickListener { v: View? ->
                            if(g_CategoryCode == "0"){
                                // 제휴점 리스트 - 인기 제휴점 (추천 제휴점)
                                val intent = Intent(fragment.requireContext(), AreaResultHotListActivity::class.java)
                                intent.putExtra("EDATA_SIDO_CODE", siCode)
                                intent.putExtra("EDATA_SIDO_NAME", sdName)
                                fragment.startActivity(intent)
                            }else{
                                // 제휴점 리스트 - 일반
                                val intent = Intent(fragment.requireContext(), AreaResultShopListActivity::class.java)
                                intent.putExtra("EDATA_SIDO_CODE", siCode)
                                intent.putExtra("EDATA_SIDO_NAME", sdName)
                                intent.putExtra("EDATA_GUGUN_CODE", g_CategoryCode)
                                intent.putExtra("EDATA_GUGUN_NAME", g_CategoryMessage)
                                intent.putExtra("EDATA_SHOP_LIST_MODE", 5)
                                fragment.startActivity(intent)
                            }
                        })
                        // Added to the fragment's gugunLayout, which loadGugunList cleared before
                        // sending the request.
                        fragment.binding.gugunLayout.addView(gugunbinding.root)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (!appUtils.isBlank(apiClient.message)) {
                    appUtils.showConfirmDialog(fragment.requireContext(), apiClient.message)
                }else{
                    appUtils.showConfirmDialog(fragment.requireContext(), fragment.getString(R.string.NO_SEARCH_RESULT))
                }
            }
        }
    }
    /**
     * Rebuilds the line tag row for the current areaCode. It is called from setupViews in mode 1
     * and after every tab tap in onClick, and it mirrors loadSidoList: tags get the ids 2000+i,
     * and the first line is preselected with its stations loaded.
     */
    private fun loadLineList() {
        // 1. 이전 데이터 초기화
        lineTagIds.clear()
        // Both resets are needed because this method runs again on every tab tap; otherwise old
        // tags would remain in the row and old ids would stay in lineTagIds.
        binding.tagLayout.removeAllViews()
        val pUrl = AppUtils.instance
        val methodName = "GetStationLineNumberList"
        // Uses the selected tab's displayed text directly as the LineArea value.
        val params = "LineArea=$areaCode"
        val g_rTraceData = pUrl.getPageUrlWithParam(methodName, params)
        AppLogger.info("urlGetStationLineNumberList : $g_rTraceData")
        // 로딩 다이얼로그 생성
        pUrl.createProgressDialog(requireContext()).apply {
            requestGetAsync(g_rTraceData)
            setListener(object : ApiClient.ResultListener {
                override fun onResult(resultCode: Int, apiClient: ApiClient) {
                    val appUtils = AppUtils.instance
                    if (appUtils.isSuccessResult(resultCode, apiClient)) {
                        try {
                            val stationCount = apiClient.getDataCount()
                            for (i in 0..<stationCount) {
                                // Only CodeName is read; that name later goes back to the server
                                // as LineNumber in loadStationList.
                                val stationLineName = apiClient.getValue(i, "CodeName")
                                val tagId = 2000 + i
                                lineTagIds.add(tagId)
                                val stationBinding = ItemSidoBinding.inflate(layoutInflater)
                                stationBinding.sidoName.tag = tagId
                                stationBinding.sidoName.text = stationLineName
                                if (i == 0) {
                                    // 첫번째 아이템 선택
                                    stationBinding.sidoName.setBackgroundResource(R.drawable.bg_common_grd_btn)
                                    stationBinding.sidoName.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.main_orange_color
                                        )
                                    )
                                    appUtils.applyFont(
                                        requireContext(),
                                        stationBinding.sidoName,
                                        3
                                    )
                                    // Loads stations for the first line right away, so the result
                                    // list is filled without a tap.
                                    loadStationList(stationLineName)
                                }
                                // Same reset-then-select pattern as the sido tags, but it reloads
                                // the station list for this row's captured line name.
                                stationBinding.container.setOnClickListener {
                                    for (id in lineTagIds) {
                                        val view = rootView.findViewWithTag<TextView>(id)
                                        view.setBackgroundResource(android.R.color.transparent)
                                        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_gray_color))
                                        try {
                                            val gothamRndRegular =
                                                ResourcesCompat.getFont(
                                                    requireContext(),
                                                    R.font.gotham_rnd_regular
                                                )
                                            view.setTypeface(gothamRndRegular)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        appUtils.applyFont(requireContext(), view, 1)
                                    }
                                    val selectedTextView = stationBinding.sidoName
                                    selectedTextView.setBackgroundResource(R.drawable.bg_common_grd_btn)
                                    selectedTextView.setTextColor(
                                        ContextCompat.getColor(requireContext(), R.color.main_orange_color))
                                    appUtils.applyFont(requireContext(), selectedTextView, 3)
                                    loadStationList(stationLineName) // 클릭 시 역 데이터 다시 로딩
                                }
                                // Tags appear in the order the server returns them.
                                binding.tagLayout.addView(stationBinding.root)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        if (!AppUtils.instance.isBlank(apiClient.message)) {
                            AppUtils.instance.showConfirmDialog(requireContext(), apiClient.message)
                        }else {
                            AppUtils.instance.showConfirmDialog(requireContext(),getString(R.string.NO_SEARCH_RESULT))
                        }
                    }
                }
            })
        }
    }
    /**
     * Handles the station response. Unlike SidoResponseHandler it adds no built-in row, so row i
     * maps straight to server row i, and every row opens the same shop list.
     */
    private class StationResponseHandler(
        private var code: String?,
        private var name: String?,
        private val fragment: AreaSearchFragment,
        private val stationLineName: String?,
    ):ApiClient.ResultListener {
        override fun onResult(resultCode: Int, apiClient: ApiClient) {
            val appUtils = AppUtils.instance
            if (appUtils.isSuccessResult(resultCode, apiClient)) {
                try {
                    // ***************************************************
                    // 번호 정보를 알아오자..
                    // ***************************************************
                    val dataCount = apiClient.getDataCount()
                    for (i in 0..<dataCount) {
                        code = apiClient.getValue(i, "Code")
                        name = apiClient.getValue(i, "CodeName")
                        // Same per-row capture as in SidoResponseHandler, so each row's click
                        // sends its own station code and name.
                        val g_CategoryCode = code
                        val g_CategoryMessage = name
                        val stationBinding = ItemAreaBinding.inflate(fragment.layoutInflater)
                        // Station rows never show the title box or recommended text.
                        stationBinding.titleBox.visibility = View.GONE
                        stationBinding.recommendText.visibility = View.GONE
                        stationBinding.nameText.text = name
                        stationBinding.itemRoot.setOnClickListener { v: View? ->
                            // 제휴점 리스트
                            val intent = Intent(fragment.requireContext(), AreaResultShopListActivity::class.java)
                            // Read from the fragment when the row is tapped, not when the row is
                            // built, so the intent carries whatever area is selected at that
                            // moment.
                            intent.putExtra("EDATA_STATION_AREA", fragment.areaCode)
                            intent.putExtra("EDATA_STATION_LINE_NAME", stationLineName)
                            intent.putExtra("EDATA_STATION_CODE", g_CategoryCode)
                            intent.putExtra("EDATA_STATION_NAME", g_CategoryMessage)
                            // Mode 7 goes with the station extras, whereas gugun rows send mode 5
                            // with the gugun extras.
                            intent.putExtra("EDATA_SHOP_LIST_MODE", 7)
                            fragment.startActivity(intent)
                        }
                        // Shares gugunLayout with the gugun flow; only one mode is active in a
                        // given fragment.
                        fragment.binding.gugunLayout.addView(stationBinding.root)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (!appUtils.isBlank(apiClient.message)) {
                    appUtils.showConfirmDialog(fragment.requireContext(), apiClient.message)
                }else {
                    appUtils.showConfirmDialog(fragment.requireContext(), fragment.getString(R.string.NO_SEARCH_RESULT))
                }
            }
        }
    }
    /**
     * Clears the result list and requests the stations for the current area and the given line.
     * With areaCode "A" and line "2" the params are "LineArea=A&LineNumber=2". The
     * StationResponseHandler keeps the line name to put into each row's intent.
     */
    private fun loadStationList(lineName: String?) {
        binding.gugunLayout.removeAllViews() // 레이아웃 초기화
        var code: String? = null
        var name: String? = null
        val pUrl = AppUtils.instance
        val methodName = "GetStationList"
        val params = "LineArea=$areaCode&LineNumber=$lineName"
        val g_rTraceData = pUrl.getPageUrlWithParam(methodName, params)
        AppLogger.info("urlGetStationList : $g_rTraceData")
        pUrl.createProgressDialogFor(requireContext(),progressDialog).apply {
            requestGetAsync(g_rTraceData)
            setListener(StationResponseHandler(code, name,this@AreaSearchFragment, lineName))
        }
    }
    /**
     * Handles the five station-area tabs: every tab is reset to dark gray text with applyFont
     * style 1, then the tapped tab is set to blue with style 3, its text is stored in areaCode,
     * and the lines are reloaded.
     */
    override fun onClick(v: View) {
        val cId = v.id
        when(cId)
        {
            R.id.textStationArea1,
            R.id.textStationArea2,
            R.id.textStationArea3,
            R.id.textStationArea4,
            R.id.textStationArea5 -> {
                binding.textStationArea1.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_dark_gray_color))
                binding.textStationArea2.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_dark_gray_color))
                binding.textStationArea3.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_dark_gray_color))
                binding.textStationArea4.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_dark_gray_color))
                binding.textStationArea5.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_dark_gray_color))
                val util = AppUtils.instance
                util.applyFont(requireContext(),binding.textStationArea1, 1)
                util.applyFont(requireContext(),binding.textStationArea2, 1)
                util.applyFont(requireContext(),binding.textStationArea3, 1)
                util.applyFont(requireContext(),binding.textStationArea4, 1)
                util.applyFont(requireContext(),binding.textStationArea5, 1)
                // The second when picks which tab to highlight; its else branch cannot be reached,
                // because the outer branch accepts only these five ids.
                when(cId)
                {
                    R.id.textStationArea1-> {
                        binding.textStationArea1.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_blue_color))
                        util.applyFont(requireContext(),binding.textStationArea1, 3)
                        areaCode = binding.textStationArea1.text.toString()
                    }
                    R.id.textStationArea2-> {
                        binding.textStationArea2.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_blue_color))
                        util.applyFont(requireContext(),binding.textStationArea2, 3)
                        areaCode = binding.textStationArea2.text.toString()
                    }
                    R.id.textStationArea3-> {
                        binding.textStationArea3.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_blue_color))
                        util.applyFont(requireContext(),binding.textStationArea3, 3)
                        areaCode = binding.textStationArea3.text.toString()
                    }
                    R.id.textStationArea4-> {
                        binding.textStationArea4.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_blue_color))
                        util.applyFont(requireContext(),binding.textStationArea4, 3)
                        areaCode = binding.textStationArea4.text.toString()
                    }
                    R.id.textStationArea5-> {
                        binding.textStationArea5.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_blue_color))
                        util.applyFont(requireContext(),binding.textStationArea5, 3)
                        areaCode = binding.textStationArea5.text.toString()
                    }
                    else -> {}
                }
                // Must come after areaCode is set, because loadLineList reads it to build the
                // LineArea parameter.
                loadLineList()
            }
        }
    }
}
