/*
 * Lists recommended shops for a region code passed in the intent, paging through
 * GetAreaHotShopList as the user scrolls to the bottom. loadShopList either starts a fresh page-1
 * query (empty argument) or fetches a given next-page URL. Its callback sets totalCount, switches
 * which refresh layout is visible and hands the response to bindShopItems. bindShopItems appends
 * rows to loadedItems, copies them into displayedItems, and builds the adapter on page 1 or only
 * notifies it on later pages. The scroll listener compares the rows shown with totalCount to
 * decide whether to fetch another page, and both pull-to-refresh layouts restart from page 1.
 */
package kr.co.solvinor.hitai2.activity

import app.adapter.ProductListAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RefreshListBinding2
import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.R
import app.model.ShopListData
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils

class AreaResultHotListActivity : BaseActivity() {
    private lateinit var binding: RefreshListBinding2

    private val contextLazy: Context by lazy { this }
    /**
     * ItemCount from the last successful response. It is reset to 0 at the start of every request,
     * so while one is pending the scroll check totalCount > itemTotalCount is false and no second
     * page request is started.
     */
    private var totalCount = 0

    // 인텐트로 넘어오는 파라미터
    private var sidoCode: String? = null

    /**
     * URL of the latest request; the scroll listener builds the next page's URL from it.
     */
    private var listUrl = ""
    private var listParam = ""
    /**
     * Current page number. Page 1 makes bindShopItems create a new adapter; any other value only
     * notifies the existing one.
     */
    private var page = 1
    /**
     * This same list instance is handed to the adapter, so later pages become visible by refilling
     * it and calling notifyDataSetChanged.
     */
    private var displayedItems = ArrayList<ShopListData>()
    /**
     * Accumulates rows across pages and is cleared only when a fresh page-1 load starts.
     */
    private var loadedItems = ArrayList<ShopListData>()

    private fun loadShopList(pageUrl: String) {
        // A non-blank pageUrl is used as given, and page and loadedItems are left alone so the new
        // rows append to the existing ones.
        if (!AppUtils.isBlank(pageUrl)) {
            listUrl = pageUrl
        } else {
            var param = "SidoCode=$sidoCode"

            // 나의 위치
            if (HiTaiApplication.myLocation() != null) {
                // Coordinates are added only when a location is known; otherwise the query carries
                // just SidoCode and Page.
                param += "&Lat=${HiTaiApplication.myLocation()?.latitude}"
                param += "&Lng=${HiTaiApplication.myLocation()?.longitude}"
            }

            listUrl = AppUtils.getPageUrlWithParam("GetAreaHotShopList", "$param&Page=1")

            page = 1
            loadedItems.clear()
        }
        totalCount = 0
        AppLogger.info("urlGetAreaHotShopList : $listUrl")
        AppUtils.createProgressDialogFor(contextLazy, loadingDialog).run {
            requestGetAsync(listUrl)
            setListener(object : ApiClient.ResultListener {
                override fun onResult(resultCode: Int, apiClient: ApiClient) {
                    // Both spinners are stopped whichever layout started the refresh, on success
                    // and on failure alike.
                    binding.secondRefresh.isRefreshing = false
                    binding.firstRefresh.isRefreshing = false
                    if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                        totalCount = apiClient.getJsonValue("ItemCount").toInt()
                        // A positive count shows secondRefresh and hides firstRefresh; a count of
                        // zero does the reverse.
                        if (totalCount > 0) {
                            binding.secondRefresh.visibility = View.VISIBLE
                            binding.firstRefresh.visibility = View.GONE
                        } else {
                            binding.secondRefresh.visibility = View.GONE
                            binding.firstRefresh.visibility = View.VISIBLE
                        }
                        // Rows are bound only on success. After a failure loadedItems, page and
                        // the adapter stay as they were.
                        bindShopItems(apiClient)
                    } else {
                        if (!AppUtils.isBlank(apiClient.message)) AppUtils.showConfirmDialog(
                            contextLazy,
                            apiClient.message
                        )
                        else AppUtils.showConfirmDialog(contextLazy, getString(R.string.msg_unable_to_connect_server))
                    }
                }
            })
        }
    }

    private fun bindShopItems(apiClient: ApiClient) {
        var item: ShopListData
        // Values are passed to ShopListData by position, so this key order must match the
        // constructor's parameter order.
        val nCount = apiClient.getDataCount()
        for (i in 0 until nCount) {
            item = ShopListData(
                apiClient.getValue(i, "ShopId"),
                apiClient.getValue(i, "ShopSeq"),
                apiClient.getValue(i, "ListImage"),
                apiClient.getValue(i, "ShopName"),
                apiClient.getValue(i, "EventYn"),
                apiClient.getValue(i, "StampYn"),
                apiClient.getValue(i, "SaleCouponYn"),
                apiClient.getValue(i, "SaleCouponBadgeText"),
                apiClient.getValue(i, "HipassYn"),
                apiClient.getValue(i, "Point"),
                apiClient.getValue(i, "ReviewCount"),
                apiClient.getValue(i, "OpenYn"),
                apiClient.getValue(i, "Distance"),
                apiClient.getValue(i, "LikeCnt"),
                apiClient.getValue(i, "SaleRate"),
                apiClient.getValue(i, "CoursePrice"),
                apiClient.getValue(i, "SalePrice"),
                apiClient.getValue(i, "CourseName"),
                apiClient.getValue(i, "Introduce"),
                apiClient.getValue(i, "CallDate"),
                apiClient.getValue(i, "MainImage"),
                apiClient.getValue(i, "SaleRate2"),
                apiClient.getValue(i, "CoursePrice2"),
                apiClient.getValue(i, "SalePrice2"),
                apiClient.getValue(i, "CourseName2"),
                apiClient.getValue(i, "ViewDate"),
                apiClient.getValue(i, "AdBadgeYn"),
                apiClient.getValue(i, "SaleCouponApplyPrice"),
                apiClient.getValue(i, "SaleCouponApplyPrice2")
            )
            loadedItems.add(item)
        }
        displayedItems.clear()
        displayedItems.addAll(loadedItems)
        try {
            // The click handler reads displayedItems[pos] at click time, so it also sees rows
            // added by later pages.
            if (page == 1) {
                binding.recyclerView.adapter = ProductListAdapter(
                    displayedItems,
                    6,
                    lifecycleScope
                ).apply {
                    setOnItemClickListener(object : ProductListAdapter.OnItemClickListener {
                        override fun onItemClick(v: View, pos: Int) {
                            contextLazy.startActivity(
                                Intent(contextLazy, ShopDetailActivity::class.java).apply {
                                    putExtra("EDATA_SHOP_PATH", "area_hot")
                                    putExtra("EDATA_SHOP_ID", displayedItems[pos].shopId)
                                }
                            )
                        }
                    })
                }
            } else {
                // Works only because the adapter built on page 1 still holds the displayedItems
                // instance refilled above.
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Failures while setting up the adapter are only printed; the list keeps whatever it
            // showed before.
            e.printStackTrace()
        }
    }

    private fun setupViews() {
        // sidoCode must be read before the first loadShopList call at the end of this method,
        // because the fresh query embeds it.
        sidoCode = intent.getStringExtra("EDATA_SIDO_CODE")
        val sidoName = intent.getStringExtra("EDATA_SIDO_NAME")

        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("<font color='#ff5b2c'>$sidoName</font> 추천 제휴점")
        addImageItem(2, R.drawable.bt_menu_left, getString(R.string.msg_close), TitleBar.Side.LEFT)

        binding.secondRefresh.setOnRefreshListener {
            binding.secondRefresh.isRefreshing = true
            loadShopList("")
        }

        binding.firstRefresh.setOnRefreshListener {
            binding.firstRefresh.isRefreshing = true
            loadShopList("")
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Adding 1 turns the last visible index into a count. For example, with 20 rows
                // and the last one visible, 19 + 1 equals itemTotalCount of 20.
                val lastVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1
                val itemTotalCount = recyclerView.adapter?.itemCount
                if (itemTotalCount != null) {
                    if (lastVisibleItemPosition == itemTotalCount) {
                        // More pages are requested only while the server's total exceeds the rows
                        // held. For example, with a total of 45 and 20 rows shown, page 2 is
                        // fetched.
                        if (totalCount > itemTotalCount) {
                            // Uses & if listUrl already has a query string, otherwise ? to start
                            // one.
                            var szPage: String = if (listUrl.contains("?")) "&" else "?"
                            page++
                            listParam = (szPage + "Page=" + page)
                            AppLogger.info("##### m_szParam : $listParam")
                            // 기존 Page 파라미터는 P= 로 바꿔 새 페이지 번호만 Page= 로 남긴다
                            listUrl = listUrl.replace(Regex("Page="), "P=")
                            // For example, "...&Page=1" becomes "...&P=1&Page=2" for page 2; the
                            // next scroll turns that into "...&P=1&P=2&Page=3".
                            loadShopList(listUrl + listParam)
                        }
                    }
                }
            }
        })

        // The initial load passes an empty string, so it takes the fresh page-1 path.
        loadShopList("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RefreshListBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        setupViews()
    }

    override fun onDestroy() {
        // Detaches the adapter before the activity is torn down, so the RecyclerView drops its
        // reference to the adapter and its item list.
        binding.recyclerView.adapter = null
        super.onDestroy()
    }
}
