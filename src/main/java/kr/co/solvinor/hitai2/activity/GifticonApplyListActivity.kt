/*
 * Shows the gifticon application history from the GetUserGifttingApplyList page as a paged list,
 * and lets a button on each row ask the server to re-send that coupon. loadList fetches one page
 * and hands the response to showList. showList appends the rows to loadedItems, mirrors them into
 * displayItems, and either builds the adapter (page 1) or refreshes it. Pulling either of the two
 * refresh layouts restarts from page 1. The scroll listener requests the next page once the last
 * row is visible and the server's ItemCount is larger than the number of rows shown, with page,
 * listUrl and totalCount shared across these paths.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BannerAdapter4
import app.databinding.FragmentRefreshListBinding
import kr.co.solvinor.hitai2.R
import app.model.GifticonApplyListData
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils

/**
 * 기프티콘 신청 내역 화면
 * - 신청 목록 조회 및 쿠폰 재발송
 */

class GifticonApplyListActivity : BaseActivity() {
    private lateinit var binding: FragmentRefreshListBinding
    private val contextLazy: Context by lazy{this}
    /**
     * URL of the most recent list request; the scroll listener builds the next-page URL from it.
     */
    private var listUrl = ""
    private var queryParam = ""
    private var page = 1
    /**
     * The same list instance the adapter holds; showList refills it in place so the adapter sees
     * new rows.
     */
    private var displayItems = ArrayList<GifticonApplyListData>()
    /**
     * Accumulates rows across every page fetched since the last reset to page 1.
     */
    private var loadedItems = ArrayList<GifticonApplyListData>()
    private var totalCount = 0

    /**
        * Network
    */
    private fun loadList(url: String) {
        // A blank url means a fresh start: rebuild the page-1 URL, reset the counter and drop
        // earlier rows so a refresh does not append duplicates.
        if (AppUtils.isBlank(url)) {
            listUrl = AppUtils.getPageUrlWithParam("GetUserGifttingApplyList", "Page=1")
            page = 1
            loadedItems.clear()
        }
        else
            listUrl = url

        // Zeroed before the request so the scroll listener's totalCount > itemCount test fails
        // while this request is pending, which blocks a second page load; if the request fails it
        // stays 0 and paging stops.
        totalCount = 0

        AppLogger.info("urlGetUserGifttingApplyList : " + listUrl)
        val client = AppUtils.createProgressDialogFor(contextLazy, loadingDialog)
        client.requestGetAsync(listUrl)
        client.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                // Both spinners are stopped whatever the outcome, since either layout may have
                // started the refresh.
                binding.secondRefreshLayout.isRefreshing = false
                binding.refreshLayout.isRefreshing = false
                if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                    totalCount = apiClient.getJsonValue("ItemCount").toInt()

                    // With rows to show, the list layout is displayed and the other layout hidden;
                    // an ItemCount of 0 swaps them.
                    if (totalCount > 0) {
                        binding.secondRefreshLayout.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    }
                    else {
                        binding.secondRefreshLayout.visibility = View.GONE
                        binding.refreshLayout.visibility = View.VISIBLE
                    }
                    showList(apiClient)
                }
                else {
                    if (!AppUtils.isBlank(apiClient.message))
                        AppUtils.showConfirmDialog(contextLazy, apiClient.message)
                    else
                        AppUtils.showConfirmDialog(contextLazy, getString(R.string.result_network_error))
                }
            }
        })
    }

    private fun resendGifticon(trId: String) {
        val uri = "Trid=" + trId
        val url = AppUtils.getPageUrlWithParam("ResendUserGiftting", uri)
        AppLogger.info("urlResendUserGiftting : " + url)
        val client = AppUtils.createProgressDialogFor(contextLazy, loadingDialog)
        client.postJsonAsync(url)
        client.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                    AppUtils.showConfirmDialog(contextLazy, "쿠폰을 재발송하였습니다.")
                }
                else {
                    if (!AppUtils.isBlank(apiClient.message))
                        AppUtils.showConfirmDialog(contextLazy, apiClient.message)
                    else
                        AppUtils.showConfirmDialog(contextLazy, contextLazy.getString(R.string.result_network_error))
                }
            }
        })
    }

    /**
     * UI
     */
    private fun showList(apiClient: ApiClient) {
        // Each response row becomes one GifticonApplyListData, in the constructor's column order,
        // appended after rows from earlier pages.
        val count = apiClient.dataCount
        for(i in 0 until count) {
            loadedItems.add(GifticonApplyListData(apiClient.getValue(i, "GoodsId"),
                apiClient.getValue(i, "GoodsName"),
                apiClient.getValue(i, "ImageUrl"),
                apiClient.getValue(i, "PhoneNo"),
                apiClient.getValue(i, "Point"),
                apiClient.getValue(i, "TrId"),
                apiClient.getValue(i, "CtrId"),
                apiClient.getValue(i, "ApplyDate"),
                apiClient.getValue(i, "LimitDays")
            ))
        }
        displayItems.clear()
        displayItems.addAll(loadedItems)

        try {
            // Page 1 gets a new adapter carrying the resend handler; later pages only notify the
            // existing adapter that its data grew.
            if (page == 1) {
                binding.recyclerView.adapter = BannerAdapter4(displayItems).apply {
                    setOnItemClickListener(object : BannerAdapter4.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            when (view.id) {
                                R.id.btn2 -> {
                                    // Only the row's btn2 view triggers a resend, using that row's
                                    // TrId.
                                    resendGifticon(displayItems[position].gifticonTrId)
                                }
                            }
                        }
                    })
                }
            } else {
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * View Settings
     */
    private fun initViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("쿠폰 신청 현황")
        addImageItem(2, R.drawable.png_toolbar_btn16,  getString(R.string.common_back_button), TitleBar.Side.LEFT)

        binding.secondRefreshLayout.setOnRefreshListener {
            binding.secondRefreshLayout.isRefreshing = true
            loadList("")
        }
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = true
            loadList("")
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val manager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                val itemTotalCount = recyclerView.adapter?.itemCount

                // Example: 20 rows at positions 0–19 with position 19 visible and ItemCount 35
                // loads the next page, while ItemCount 20 does nothing.
                if (itemTotalCount != null && lastVisibleItemPosition + 1 == itemTotalCount) {
                    if (totalCount > itemTotalCount) {
                        // The page parameter is joined with & when the URL already holds a ?,
                        // otherwise with ?.
                        var str = "?"
                        if (listUrl.contains(str))
                            str = "&"

                        page++
                        queryParam = str + "Page=" + page
                        AppLogger.info("##### m_szParam : " + queryParam)

                        // Earlier Page= parameters are renamed to P= so only the new page number
                        // is sent: x?Page=1 becomes x?P=1, the request goes to x?P=1&Page=2, and
                        // page 3 goes to x?P=1&P=2&Page=3.
                        listUrl = Regex("Page=").replace(listUrl, "P=")
                        loadList(listUrl + queryParam)
                    }
                }
            }
        })

        loadList("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initViews, which wires its views and starts the
        // first load.
        binding = FragmentRefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val layoutMain = binding.layoutMain
        enableEdgeToEdge(layoutMain)

        initViews()
    }
}
