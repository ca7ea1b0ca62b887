/*
 * Shows one mode of the user's point history as a paged list, topped by a header with the
 * available points, the expiring points and their date. onStart calls loadPointPage with no URL,
 * which builds the first-page request and clears what was gathered; the scroll listener later asks
 * for further pages by rewriting BaseUrl. Each answer is appended to allPoints and copied into
 * pointList. Page 1 then builds a new PointAdapter, and later pages only refresh it. The host must
 * be a PointListActivity, because the period, the filter sheet and tab switching come from it.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PointAdapter
import app.databinding.RecyclerListBinding2
import app.model.PointHeaderData
import app.model.PointListData
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.GifticonListActivity
import kr.co.solvinor.hitai2.activity.PointListActivity
import kr.co.solvinor.hitai2.activity.WebViewActivity

class PointListFragment : BaseLocationFragment() {
    private var rootView: View? = null
    private lateinit var binding: RecyclerListBinding2
    /**
     * Total rows the server reports as ItemCount. It is reset to 0 before every request, so no
     * further page is asked for until the answer arrives.
     */
    private var itemCount = 0
    /**
     * Sent as ReceiveYn. It stays "A" unless the EDATA_LIST_MODE argument gives another value.
     */
    private var listMode = "A"
    /**
     * Full URL of the last request; paging appends a new Page value to it.
     */
    private var BaseUrl = ""
    private var QUERY_String = ""
    private var page = 1
    private val pointList = ArrayList<PointListData>() // 포인트 내역 리스트 ( 화면에 표시 )
    private val allPoints =
        ArrayList<PointListData>() // 포인트 내역 리스트 ( 쌓여있는 모든 포인트 리스트 )

    companion object {

    }

    private fun setupScrollListener() {
        binding.recyclerView
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val lastVisibleItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    val total = recyclerView.adapter?.itemCount
                    // Worked example: the adapter holds 20 items, the last visible position is 19
                    // and ItemCount is 45. Then 19 + 1 == 20 and 45 > 19, so page becomes 2. If
                    // the adapter is null, total is null and the equality is false, so total!! is
                    // never reached.
                    if ((lastVisibleItem + 1) == total && itemCount > total!! - 1) {    // 실제 총 건수가 화면에 표시중인 정보 갯수 보다 클 때 다음 페이지 요청
                        val connection_string = if (BaseUrl.contains("?")) "&" else "?"
                        QUERY_String = connection_string + "Page=" + ++page
                        AppLogger.info("##### m_szParam : $QUERY_String")
                        // Earlier Page= parameters are renamed to P= so that only the newly
                        // appended value is named Page. For example, "...&Page=1" plus "&Page=2"
                        // becomes "...&P=1&Page=2", and the next page request gives
                        // "...&P=1&P=2&Page=3".
                        BaseUrl = Regex("Page=").replace(BaseUrl, "P=")
                        loadPointPage(BaseUrl + QUERY_String)
                    }
                }
            })
    }

    /**
     * Appends this answer's rows to allPoints, which is cleared only by a first-page reload. It
     * then rebuilds pointList from all pages gathered so far and builds the header from the
     * answer's top-level values.
     */
    private fun loadPoints(response: ApiClient) {
        //        리스트 출력
        val dataCount = response.getDataCount()
        for (i in 0 until dataCount) {
            val point = response.getValue(i, "Point")
            val UseGubun = response.getValue(i, "UseGubun")
            val orderDate = response.getValue(i, "RegDate")
            val menuName = response.getValue(i, "PointCodeName")
            allPoints.add(
                PointListData(
                    point,
                    UseGubun,
                    orderDate,
                    menuName
                )
            )   // 기본 리스트 쌓기 ( 삭제 X )
        }
        // The adapter holds pointList itself, so refilling it in place lets notifyDataSetChanged
        // show every page gathered so far.
        pointList.clear()
        pointList.addAll(allPoints) // 화면에 표시될 리스트 복사

        //	Header 정보 처리
        val userPoint = response.getJsonValue("UserPoint")
        val expirePoint = response.getJsonValue("ExpirePoint")
        val expireDate = response.getJsonValue("ExpireDate")

        val headerData = PointHeaderData(
            userPoint,   // 사용가능
            expirePoint, // 소멸예정
            expireDate,   // 소멸예정일
            listMode,
            (requireContext() as PointListActivity).getPeriodMonths()
        )

        try {
            // Only page 1 creates the adapter and its click handling. Later pages keep the same
            // adapter and header and just redraw it.
            if (page == 1) {
                val adapter = PointAdapter(pointList, headerData).apply {
                    setOnItemClickListener(object : PointAdapter.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            when (view.id) {
                                // The three tab buttons ask the activity to show fragment 0, 1 or
                                // 2.
                                R.id.all_Button -> { // 전체
                                    (requireContext() as PointListActivity).showFragment(0)
                                }
                                R.id.income_Button -> {
                                    (requireContext() as PointListActivity).showFragment(1)
                                }
                                R.id.expense_Button -> {
                                    (requireContext() as PointListActivity).showFragment(2)
                                }
                                R.id.sort_Text -> { // 필터 표시
                                    val sheet = (requireContext() as PointListActivity).getFilterSheet()
                                    sheet?.show()
                                }
                                R.id.gifticon_Layout -> {
                                    val intent = Intent(requireContext(), GifticonListActivity::class.java)
                                    startActivity(intent)
                                }
                                R.id.point_Howtouse -> {
                                    val intent = Intent(requireContext(), WebViewActivity::class.java)
                                    intent.putExtra("EDATA_WEB_URL", getString(R.string.str_point_guide_url))
                                    intent.putExtra("EDATA_TITLE", "포인트 적립 안내")
                                    startActivity(intent)
                                }
                                else -> {}
                            }

                        }
                    })
                }
                binding.recyclerView.adapter = adapter
            } else {
                binding.recyclerView.adapter?.notifyDataSetChanged() // 기존 어댑터에 데이터 갱신
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every start reloads from page 1, so returning to the screen drops any pages already loaded.
     */
    override fun onStart() {
        super.onStart()
        loadPointPage()
    }

    /**
     * A blank pagingUrl starts a fresh query: it resets page to 1 and clears allPoints. A
     * non-blank one is requested as given and keeps the points already gathered.
     */
    fun loadPointPage(pagingUrl: String = "") {

        if (!AppUtils.isBlank(pagingUrl)) {
            BaseUrl = pagingUrl
        } else {
            BaseUrl = "ReceiveYn=$listMode"
            BaseUrl += "&Period=" + (requireContext() as PointListActivity).getPeriodMonths()
            BaseUrl += "&Page=1"
            BaseUrl = AppUtils.getPageUrlWithParam("GetUserPointList", BaseUrl)

            page = 1
            allPoints.clear()
        }
        itemCount = 0

        AppLogger.info("urlGetUserPointList : $BaseUrl")
        val a_ApiClient = AppUtils.createProgressDialogFor(requireContext(), progressDialog)
        a_ApiClient.requestGetAsync(BaseUrl)
        // The answer can arrive after the fragment is detached. The isAdded check stops
        // requireContext from throwing in that case.
        a_ApiClient.setResultListener { isNext: Int, a_ApiClient: ApiClient ->
            if (!isAdded) return@setResultListener
            if (AppUtils.isSuccessResult(isNext, a_ApiClient)) {
                itemCount = a_ApiClient.getJsonValue("ItemCount").toInt()
                loadPoints(a_ApiClient)
            } else {
                if (!AppUtils.isBlank(a_ApiClient.getMessage())) {
                    AppUtils.showConfirmDialog(
                        requireContext(),
                        a_ApiClient.getMessage()
                    )
                } else {
                    AppUtils.showConfirmDialog(
                        requireContext(),
                        getString(R.string.error_msg_default)
                    )
                }
            }
        }
    }

    override fun onCreateView(
        a_Inflater: LayoutInflater,
        a_Container: ViewGroup?,
        a_SavedInstanceState: Bundle?
    ): View? {
        // rootView is kept, so the binding and the single scroll listener are created only once
        // even when the view is requested again.
        if (rootView == null) {
            binding = RecyclerListBinding2.inflate(a_Inflater, a_Container, false)
            rootView = binding.getRoot()
            if (arguments != null) {
                listMode = arguments?.getString("EDATA_LIST_MODE").toString()
                AppLogger.info("아귀먼트 ::: $listMode")
            }

            setupScrollListener()
        }
        return rootView
    }

}
