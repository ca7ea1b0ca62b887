/*
 * Shows a paged list of shops for either an area, given by sido and gugun codes, or a station,
 * chosen by the list-mode extra, and opens a shop's details on tap. setupViews reads the intent
 * extras, wires two pull-to-refresh layouts and a scroll listener, then calls requestShopList with
 * an empty string to load page 1. requestShopList builds or reuses requestUrl and fires an async
 * GET. Its callback stores ItemCount in totalCount and hands the response to setShopData, which
 * appends rows to fetchedItems and mirrors them into shopItems, the list the adapter holds.
 * Scrolling to the last row requests the next page while totalCount exceeds the rows shown.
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
import app.databinding.RefreshRecyclerBinding
import app.model.ShopListData
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import kr.co.solvinor.hitai2.R

class AreaResultShopListActivity : BaseActivity() {

    private lateinit var binding: RefreshRecyclerBinding
    private val mContext: Context by lazy { this }
    /**
     * Current page number; reset to 1 on a fresh load and incremented by the scroll listener
     * before each next-page request.
     */
    private var pageNo = 1
    /**
     * Row count the server reported in ItemCount. It is zeroed at the start of every request, so
     * the scroll listener's comparison fails until the response arrives and a second page request
     * cannot start meanwhile.
     */
    private var totalCount = 0
    private var sidoCode: String? = null
    private var gugunCode: String? = null
    private var stationCode: String? = null
    /**
     * Last URL requested; the scroll listener derives the next page's URL from it.
     */
    private var requestUrl = ""
    private var requestParam = ""
    /**
     * Backing list handed to ProductListAdapter; it is refilled in place rather than replaced, so
     * the adapter keeps seeing the current rows.
     */
    private val shopItems = ArrayList<ShopListData>()
    /**
     * Accumulates rows across pages; cleared only when a fresh page-1 load starts.
     */
    private val fetchedItems = ArrayList<ShopListData>()
    /**
     * 5 selects area mode and 7 station mode; set from the intent in setupViews.
     */
    private var listMode: Int? = 0
    /**
     * Sent to ShopDetailActivity as EDATA_SHOP_PATH; stays empty for a mode other than 5 or 7.
     */
    private var listType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RefreshRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)

        setupViews()
    }

    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        addImageItem(2, R.drawable.bt_menu_left, getString(R.string.msg_close), TitleBar.Side.LEFT)

        // A missing mode extra falls back to 5, so the area branch runs.
        val listMode = intent.getIntExtra("EDATA_SHOP_LIST_MODE", 5)
        this@AreaResultShopListActivity.listMode = listMode
        if (listMode == 5) {
            listType = "area_list"
            sidoCode = intent.getStringExtra("EDATA_SIDO_CODE")
            gugunCode = intent.getStringExtra("EDATA_GUGUN_CODE")

            val sidoName = intent.getStringExtra("EDATA_SIDO_NAME")
            val gugunName = intent.getStringExtra("EDATA_GUGUN_NAME")
            setToolbarTitle("$sidoName / $gugunName")
        } else if (listMode == 7) {
            listType = "station_list"
            stationCode = intent.getStringExtra("EDATA_STATION_CODE")
            val stationName = intent.getStringExtra("EDATA_STATION_NAME")
            val stationArea = intent.getStringExtra("EDATA_STATION_AREA")
            val stationLine = intent.getStringExtra("EDATA_STATION_LINE_NAME")
            setToolbarTitle("$stationName ($stationArea $stationLine)")
        }

        // Both refresh layouts restart from page 1, because an empty URL makes requestShopList
        // rebuild it and clear the collected rows.
        binding.secondRefresh.setOnRefreshListener {
            binding.secondRefresh.isRefreshing = true
            requestShopList("")
        }

        binding.firstRefresh.setOnRefreshListener {
            binding.firstRefresh.isRefreshing = true
            requestShopList("")
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val lastVisible = layoutManager!!.findLastVisibleItemPosition()
                val adapter = recyclerView.adapter
                val totalCount = adapter?.itemCount
                // Fires only when the last visible position is the adapter's final row, for
                // example position 19 with 20 items.
                if (totalCount != null && lastVisible + 1 == totalCount) {
                    // Compares the server total with the rows loaded so far: with ItemCount 45 and
                    // 20 rows loaded another page is fetched, with 20 of 20 nothing happens.
                    if (this@AreaResultShopListActivity.totalCount > totalCount) {
                        // The page parameter joins with ? when the URL has no query yet, otherwise
                        // with &.
                        var url = "?"
                        if (requestUrl.contains("?")) {
                            url = "&"
                        }
                        pageNo++
                        requestParam = url + "Page=" + this@AreaResultShopListActivity.pageNo
                        AppLogger.info("##### m_szParam : $requestParam")
                        // The previous page parameter is renamed so that the appended one applies
                        requestUrl = Regex("Page=").replace(requestUrl, "P=")
                        // Example: X?A=1&Page=1 becomes X?A=1&P=1&Page=2, and the page after that
                        // X?A=1&P=1&P=2&Page=3, so each page adds one renamed parameter.
                        requestShopList(requestUrl + requestParam)
                    }
                }
            }
        })

        requestShopList("")
    }

    /**
     * With a non-blank URL, as on next-page loads, it reuses that URL and keeps the collected
     * rows. With a blank one it builds the page-1 URL for the current mode, resets pageNo and
     * clears fetchedItems. The response handler runs setShopData on success and shows the server
     * message, or a generic connection error, on failure.
     */
    private fun requestShopList(requestUrl: String) {
        if (!AppUtils.isBlank(requestUrl)) {
            this.requestUrl = requestUrl
        } else {
            if (listMode == 5) {
                var param = "SidoCode=" + sidoCode
                param += "&AreaCode="
                param += "&GugunCode=" + gugunCode

                this.requestUrl = AppUtils.getPageUrlWithParam(
                    "GetAreaShopList",
                    param + "&Page=1"
                )
            } else if (listMode == 7) {
                var param = "StationSeq=" + stationCode
                this.requestUrl = AppUtils.getPageUrlWithParam(
                    "GetShopStationSearchList",
                    param + "&Page=1"
                )
            }
            this.pageNo = 1
            this.fetchedItems.clear()
        }

        totalCount = 0

        AppLogger.info("urlGetAreaShopList : ${this@AreaResultShopListActivity.requestUrl}")
        val mApiClient = AppUtils.createProgressDialogFor(mContext, loadingDialog)
        mApiClient.requestGetAsync(this@AreaResultShopListActivity.requestUrl)
        mApiClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(nTag: Int, mClient: ApiClient) {
                // Both spinners are stopped on every response, success or failure, since either
                // layout may have started the refresh.
                binding.secondRefresh.isRefreshing = false
                binding.firstRefresh.isRefreshing = false
                if (AppUtils.isSuccessResult(nTag, mClient)) {
                    totalCount =
                        mClient.getJsonValue("ItemCount").toInt()
                    if (totalCount > 0) {
                        binding.secondRefresh.visibility = View.VISIBLE
                        binding.firstRefresh.visibility = View.GONE
                    } else {
                        binding.secondRefresh.visibility = View.GONE
                        binding.firstRefresh.visibility = View.VISIBLE
                    }
                    setShopData(mClient)
                } else {
                    // 실패 안내
                    if (!AppUtils.isBlank(mClient.getMessage())) {
                        AppUtils.showConfirmDialog(
                            mContext,
                            mClient.getMessage()
                        )
                    } else {
                        AppUtils.showConfirmDialog(
                            mContext,
                            getString(R.string.msg_unable_to_connect_server)
                        )
                    }
                }
            }
        })
    }

    /**
     * Converts each response row into a ShopListData by column name, appends it to fetchedItems,
     * then refreshes the list display.
     */
    private fun setShopData(data: ApiClient) {
        val count = data.getDataCount()
        for (i in 0 until count) {
            fetchedItems.add(
                ShopListData(
                    data[i, "ShopId"],
                    data[i, "ShopSeq"],
                    data[i, "ListImage"],
                    data[i, "ShopName"],
                    data[i, "EventYn"],
                    data[i, "StampYn"],
                    data[i, "SaleCouponYn"],
                    data[i, "SaleCouponBadgeText"],
                    data[i, "HipassYn"],
                    data[i, "Point"],
                    data[i, "ReviewCount"],
                    data[i, "OpenYn"],
                    data[i, "Distance"],
                    data[i, "LikeCnt"],
                    data[i, "SaleRate"],
                    data[i, "CoursePrice"],
                    data[i, "SalePrice"],
                    data[i, "CourseName"],
                    data[i, "Introduce"],
                    data[i, "CallDate"],
                    data[i, "MainImage"],
                    data[i, "SaleRate2"],
                    data[i, "CoursePrice2"],
                    data[i, "SalePrice2"],
                    data[i, "CourseName2"],
                    data[i, "ViewDate"],
                    data[i, "AdBadgeYn"],
                    data[i, "SaleCouponApplyPrice"],
                    data[i, "SaleCouponApplyPrice2"]
                )
            )
        }

        // shopItems is cleared and refilled from fetchedItems instead of reassigned, since the
        // adapter was built with this same list object.
        shopItems.clear()
        shopItems.addAll(fetchedItems)
        try {
            // Page 1 gets a new adapter and click listener; later pages only notify the existing
            // adapter that the shared list changed.
            if (pageNo == 1) {
                binding.recyclerView.adapter = ProductListAdapter(
                    shopItems,
                    listMode, lifecycleScope
                )
                (binding.recyclerView.adapter as ProductListAdapter?)?.setOnItemClickListener(object :
                    ProductListAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        val context: Context = mContext
                        val intent = Intent(
                            mContext,
                            ShopDetailActivity::class.java
                        )
                        // The position indexes shopItems, which matches what the adapter shows
                        // because both use the same list.
                        intent.putExtra("EDATA_SHOP_PATH", listType)
                        intent.putExtra(
                            "EDATA_SHOP_ID",
                            shopItems[position].shopId
                        )
                        context.startActivity(intent)
                    }
                })
            } else {
                val adapter = binding.recyclerView.adapter
                adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Detaching the adapter first means the RecyclerView no longer refers to it once the activity
     * is destroyed.
     */
    override fun onDestroy() {
        binding.recyclerView.adapter = null
        super.onDestroy()
    }
}
