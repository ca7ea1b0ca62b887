/*
 * Shows a paged, pull-to-refresh list of shops for one of several list modes and opens a shop's
 * detail screen when a row is tapped. setupViews reads the mode, word and id from the intent and
 * calls requestShopList. requestShopList either builds the page-one URL or takes a given next-page
 * URL, then fetches it asynchronously. Its callback sets the title and which refresh layout is
 * visible, then bindShopItems appends the rows to the accumulated list and, on page one, installs
 * the adapter for the mode. The scroll listener asks for the next page once the last loaded row
 * comes into view.
 */
package kr.co.solvinor.hitai2.activity

import app.adapter.MixedListAdapter
import app.adapter.ProductListAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerRefreshBinding3
import kr.co.solvinor.hitai2.R
import app.model.ShopListData
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils

class ShopListActivity : BaseActivity() {
    /**
     * Lazily bound to the activity itself, so the dialogs, listeners and intents below use the
     * activity as their context.
     */
    private val activityContext: Context by lazy { this }
    private lateinit var binding: RecyclerRefreshBinding3
    /**
     * URL of the most recent request. The scroll listener rewrites it to build the next page's
     * URL, so after a refresh it must hold the page-one URL again.
     */
    private var url: String = ""
    private var m_szParam: String = ""
    /**
     * Page last requested. A fresh request resets it to 1 and the scroll listener increments it.
     * bindShopItems uses it to choose between building a new adapter and refreshing the current
     * one.
     */
    private var m_nCurPage: Int = 1
    /**
     * List handed to the adapter. On each response it is cleared and refilled from m_shopAllList
     * rather than replaced, so an adapter built on page one keeps seeing the new rows.
     */
    private var m_shopList: ArrayList<ShopListData> = ArrayList()
    /**
     * All rows received since the last page-one request; each page's rows are appended here.
     */
    private var m_shopAllList: ArrayList<ShopListData> = ArrayList()
    /**
     * Total item count reported by the server; it stays zero while a request is in flight.
     */
    private var m_nTotalCount: Int = 0

    // 9: search, 10: station, 8: category, 11: new, 12: hipass, 13: stamp, 14: recommend
    private var m_nListMode: Int? = 9
    private var m_szShopPath: String = "search"
    private var m_szWord: String? = ""
    private var m_szId: String? = ""

    /**
     * With a non-blank urlP, fetches that URL as a further page and keeps the rows gathered so
     * far. With no urlP, builds the page-one URL for the current mode and starts over. Modes 11 to
     * 14 send only Page=1, mode 9 sends the URL-encoded word, and modes 10 and 8 send m_szId. Any
     * other mode falls back to the search API with Page=1.
     */
    private fun requestShopList(urlP: String = "") {
        if (AppUtils.isBlank(urlP).not()) {
            url = urlP
        } else {
            var szApi = "GetShopSearchList"
            var szParam = "Page=1"
            if (m_nListMode == 9) {
                szParam = "Page=1&SearchText=${AppUtils.urlEncode(m_szWord)}"
            } else if (m_nListMode == 10) {
                szApi = "GetShopStationSearchList"
                szParam = "Page=1&StationSeq=$m_szId"
            } else if (m_nListMode == 8) {
                szApi = "GetShopCategorySearchList"
                szParam = "Page=1&Category=$m_szId"
            } else if (m_nListMode == 11) {
                szApi = "GetAroundShopNewList"
            } else if (m_nListMode == 12) {
                szApi = "GetShopHipassList"
            } else if (m_nListMode == 13) {
                szApi = "GetShopStampList"
            } else if (m_nListMode == 14) {
                szApi = "GetAroundRecommendShopList"
            }
            url = AppUtils.getPageUrlWithParam(szApi, szParam)
            m_nCurPage = 1
            m_shopAllList.clear()
        }
        // Zeroing the total before the request keeps the scroll listener's m_nTotalCount >
        // itemTotalCount check false until this response arrives, so scrolling during a load does
        // not request another page.
        m_nTotalCount = 0
        AppLogger.info("urlGetShopSearchList : $url")
        val ajax =
            AppUtils.createProgressDialogFor(activityContext, loadingDialog)
        ajax.requestGetAsync(url)
        ajax.setListener(object : ApiClient.ResultListener {
            override fun onResult(success: Int, obj: ApiClient) {
                // Both refresh spinners are stopped whatever the outcome.
                binding.secondRefreshLayout.isRefreshing = false
                binding.refreshLayout.isRefreshing = false
                if (AppUtils.isSuccessResult(success, obj)) {
                    m_nTotalCount = obj.getJsonValue("ItemCount").toInt()
                    // Modes 11, 12, 13, 8 and 14 show only the word as title. The search and
                    // station modes also append the formatted total in parentheses, followed by
                    // the 건 suffix.
                    if (m_nListMode == 11 || m_nListMode == 12 || m_nListMode == 13 || m_nListMode == 8 || m_nListMode == 14) {
                        setToolbarTitle(m_szWord.toString())
                    } else {
                        setToolbarTitle(
                            "${m_szWord} (${
                                AppUtils.formatNumber(
                                    m_nTotalCount
                                )
                            }건)"
                        )
                    }
                    // A non-empty result shows the list's refresh layout; an empty one shows the
                    // other refresh layout instead, and both can still trigger a refresh.
                    if (m_nTotalCount > 0) {
                        binding.secondRefreshLayout.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    } else {
                        binding.secondRefreshLayout.visibility = View.GONE
                        binding.refreshLayout.visibility = View.VISIBLE
                    }
                    bindShopItems(obj)
                } else {
                    // Shows the server's message when it has one, otherwise a generic error
                    // string.
                    if (AppUtils.isBlank(obj.message).not()) {
                        AppUtils.showConfirmDialog(activityContext, obj.message)
                    } else {
                        AppUtils.showConfirmDialog(
                            activityContext,
                            getString(R.string.msg_call_convush_error)
                        )
                    }
                }
            }
        })
    }

    /**
     * Appends every row of the response to m_shopAllList and copies the whole set into m_shopList.
     * On page one it creates an adapter for the mode, with a click listener that opens
     * ShopDetailActivity with the shop id and a path string chosen by mode. On later pages it only
     * notifies the existing adapter. Exceptions thrown here are printed and otherwise ignored.
     */
    private fun bindShopItems(ajax: ApiClient) {
        for (i in 0 until ajax.dataCount) {
            m_shopAllList.add(shopListData(ajax, i))
        }
        m_shopList.clear()
        m_shopList.addAll(m_shopAllList)
        try {
            if (m_nCurPage == 1) {
                // Modes 11, 12 and 13 use MixedListAdapter; all other modes, including 8, 9, 10
                // and 14, use ProductListAdapter.
                if (m_nListMode == 11 || m_nListMode == 12 || m_nListMode == 13) {
                    binding.recyclerView.adapter =
                        MixedListAdapter(m_shopList, m_nListMode, lifecycleScope).apply {
                            setOnItemClickListener(object : MixedListAdapter.OnItemClickListener {
                                override fun onItemClick(
                                    view: View,
                                    position: Int,
                                ) {
                                    // Only taps on the detail layout open the detail screen.
                                    if (view.id == R.id.detail_layout) {
                                        m_szShopPath = if (m_nListMode == 11) {
                                            "main_new"
                                        } else if (m_nListMode == 12) {
                                            "main_recommend_hipass"
                                        } else if (m_nListMode == 13) {
                                            "main_stamp"
                                        } else {
                                            "search"
                                        }
                                        activityContext.startActivity(
                                            Intent(
                                                activityContext,
                                                ShopDetailActivity::class.java
                                            ).also {
                                                it.putExtra(
                                                    "EDATA_SHOP_PATH",
                                                    m_szShopPath
                                                )
                                                // This listener reads the row at position - 1, while
                                                // the ProductListAdapter listener below reads it at
                                                // position unchanged.
                                                it.putExtra(
                                                    "EDATA_SHOP_ID",
                                                    m_shopList[position - 1].shopId
                                                )
                                            }
                                        )
                                    }
                                }
                            })
                        }
                } else {
                    binding.recyclerView.adapter =
                        ProductListAdapter(m_shopList, m_nListMode, lifecycleScope).apply {
                            setOnItemClickListener(object : ProductListAdapter.OnItemClickListener {
                                override fun onItemClick(
                                    view: View,
                                    position: Int,
                                ) {
                                    if (view.id == R.id.detail_layout) {
                                        m_szShopPath =
                                            if (m_nListMode == 14) {
                                                "main_recommend_more"
                                            } else if (m_nListMode == 8) {
                                                "category"
                                            } else {
                                                "search"
                                            }
                                        activityContext.startActivity(
                                            Intent(
                                                activityContext,
                                                ShopDetailActivity::class.java
                                            ).also {
                                                it.putExtra(
                                                    "EDATA_SHOP_PATH",
                                                    m_szShopPath
                                                )
                                                it.putExtra(
                                                    "EDATA_SHOP_ID",
                                                    m_shopList[position].shopId
                                                )
                                            }
                                        )
                                    }
                                }
                            })
                        }
                }
            } else {
                // Later pages reuse the adapter built on page one, which already holds m_shopList,
                // so a full change notification is enough to show the appended rows.
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Detaches the adapter before the activity is torn down, so the RecyclerView no longer
        // refers to it.
        binding.recyclerView.adapter = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerRefreshBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        setupViews()
    }

    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        addImageItem(
            2,
            R.drawable.btn_backkey,
            getString(R.string.info_ok),
            TitleBar.Side.LEFT
        )
        // The mode defaults to 9 (search) when the extra is absent.
        m_nListMode = intent.getIntExtra("EDATA_SHOP_LIST_MODE", 9)
        m_szWord = intent.getStringExtra("EDATA_SEARCH_WORD")
        m_szId = intent.getStringExtra("EDATA_SEARCH_ID")
        requestShopList()
        // Either pull-to-refresh restarts from page one with the current mode.
        binding.secondRefreshLayout.setOnRefreshListener {
            binding.secondRefreshLayout.isRefreshing = true
            requestShopList()
        }
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = true
            requestShopList()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The cast requires the RecyclerView to use a LinearLayoutManager.
                val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val itemTotalCount = recyclerView.adapter?.itemCount
                if (itemTotalCount != null) {
                    // load the next page once the last loaded item is reached
                    if (lastVisibleItemPosition + 1 == itemTotalCount && m_nTotalCount > itemTotalCount) {
                        // Example: with 20 items loaded, last visible position 19 and a total of
                        // 45, page 2 is requested. The separator is "&" when the URL already
                        // carries a query string.
                        val separator = if (url.contains("?")) "&" else "?"
                        m_szParam = separator + "Page=" + ++m_nCurPage
                        AppLogger.info("##### m_szParam : $m_szParam")
                        // Earlier Page= parameters are renamed to P= so that only the appended one
                        // reads as Page. For example, ...?Page=1&SearchText=a becomes
                        // ...?P=1&SearchText=a&Page=2, and the next load turns that into
                        // ...?P=1&SearchText=a&P=2&Page=3.
                        url = Regex("Page=").replace(url, "P=")
                        requestShopList(url + m_szParam)
                    }
                }
            }
        })
    }

    /**
     * The values are passed to ShopListData by position, so their order must match its constructor
     * parameters; each one is the named field of row i.
     */
    companion object {
        /**
         * Row i of a shop list reply; the home's sections, the nearby tab and my shops read the same rows.
         */
        fun shopListData(ajax: ApiClient, i: Int) = ShopListData(
            ajax.getValue(i, "ShopId"),
            ajax.getValue(i, "ShopSeq"),
            ajax.getValue(i, "ListImage"),
            ajax.getValue(i, "ShopName"),
            ajax.getValue(i, "EventYn"),
            ajax.getValue(i, "StampYn"),
            ajax.getValue(i, "SaleCouponYn"),
            ajax.getValue(i, "SaleCouponBadgeText"),
            ajax.getValue(i, "HipassYn"),
            ajax.getValue(i, "Point"),
            ajax.getValue(i, "ReviewCount"),
            ajax.getValue(i, "OpenYn"),
            ajax.getValue(i, "Distance"),
            ajax.getValue(i, "LikeCnt"),
            ajax.getValue(i, "SaleRate"),
            ajax.getValue(i, "CoursePrice"),
            ajax.getValue(i, "SalePrice"),
            ajax.getValue(i, "CourseName"),
            ajax.getValue(i, "Introduce"),
            ajax.getValue(i, "CallDate"),
            ajax.getValue(i, "MainImage"),
            ajax.getValue(i, "SaleRate2"),
            ajax.getValue(i, "CoursePrice2"),
            ajax.getValue(i, "SalePrice2"),
            ajax.getValue(i, "CourseName2"),
            ajax.getValue(i, "ViewDate"),
            ajax.getValue(i, "AdBadgeYn"),
            ajax.getValue(i, "SaleCouponApplyPrice"),
            ajax.getValue(i, "SaleCouponApplyPrice2"),
        )
    }
}
