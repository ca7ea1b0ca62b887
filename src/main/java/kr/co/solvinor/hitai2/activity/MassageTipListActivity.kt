/*
 * Shows a paged list of massage tips loaded from the server and opens a tip's detail page in a web
 * view when its title is tapped. loadList sends a GET request, and on success showItems appends
 * the response rows to cachedRows and cachedItems, then copies the items into the list the adapter
 * reads. A scroll listener asks for the next page once the last item is visible and the server's
 * total is larger than the loaded count, while either swipe-refresh layout reloads from page one.
 * The fields url, page and totalCount are shared by the listener, loader and renderer, and
 * cachedRows must keep the same order as the adapter's positions.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.databinding.ActivityMassageTipListBinding
import kr.co.solvinor.hitai2.R
import app.model.MassageTipListData
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import app.util.SpacingDecoration
import org.json.JSONObject

class MassageTipListActivity : BaseActivity() {

    private lateinit var binding: ActivityMassageTipListBinding

    // Context used for requests, dialogs and navigation.
    private val hostContext: Context by lazy { this }

    /**
     * The server's "ItemCount" from the latest response, and zero while a request is running.
     */
    private var totalCount: Int = 0
    private var url: String = ""
    private var param: String = ""
    /**
     * The last page number requested. It is reset to 1 on a fresh load, and showItems uses that to
     * decide whether to build a new adapter.
     */
    private var page: Int = 1

    /**
     * The list the adapter holds. It is refilled in place from cachedItems, so the adapter's
     * reference stays valid across pages.
     */
    private val items = ArrayList<MassageTipListData>()
    private var cachedItems = ArrayList<MassageTipListData>()
    // The response rows of every page loaded, by list position.
    private val cachedRows = ArrayList<JSONObject>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMassageTipListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge(binding.layoutMain)

        initViews()
    }

    override fun onDestroy() {
        // Detaches the adapter from the RecyclerView before the activity goes away.
        binding.recyclerView.adapter = null
        super.onDestroy()
    }

    private fun initViews() {
        attachNavigationBar(binding.layoutMain)

        setToolbarTitle("마사지 상식")

        addImageItem(2, R.drawable.ic_left_menu_back, getString(R.string.top_menu_back_btn_title), TitleBar.Side.LEFT)

        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshPrimary()
        }

        // Shown instead of the list when there are no items.
        binding.swipeRefreshLayoutElse.setOnRefreshListener {
            refreshSecondary()
        }

        // Vertical spacing decoration.
        binding.recyclerView.addItemDecoration(SpacingDecoration(0, AppUtils.dpToPx(hostContext, 4f) , AppUtils.dpToPx(hostContext, 4f), 0))

        // Implementation that loads additional data when reaching the last item while scrolling (use infinite scroll)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Adding one turns the last visible index into a count, so it equals itemCount
                // only when the final item is on screen. For example, with 20 items, index 19
                // gives 20.
                val lastPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1
                val itemTotalCount = (recyclerView.adapter?.itemCount ?: null)

                var nextPage: String
                
                if (itemTotalCount == null) {
                    return
                }

                if (lastPosition == itemTotalCount) {
                    // Because loadList sets totalCount to zero before each request, this stays
                    // false while a page is still loading, so scrolling cannot request the same
                    // page twice.
                    if (totalCount > itemTotalCount) { // More items remain, so request the next page.
                        var nFlag: String = "&"
                        if (url.contains("?")) {
                            nFlag = "&"
                        } else {
                            nFlag = "?"
                        }
                        nextPage = "Page="
                        // For example, when url already contains "?", page goes from 1 to 2 and
                        // param becomes "&Page=2".
                        param = "${nFlag}${nextPage}${++page}"
                        AppLogger.debug("##### m_szParam : " + param)

                        // Renames any earlier "Page=" in the saved url, so the newly appended
                        // "Page=" is the only one. After page 2 loads, url holds "...&Page=2",
                        // which turns into "...&P=2" before "&Page=3" is added.
                        url = url.replace("Page=", "P=")

                        // loadList saves this full address as url, so the next page is built on
                        // top of it.
                        loadList(url + param)
                    }
                }
            }
        })

        loadList("")
    }

    private fun refreshPrimary() {
        binding.swipeRefreshLayout.isRefreshing = true
        loadList("")
    }

    private fun refreshSecondary() {
        binding.swipeRefreshLayoutElse.isRefreshing = true
        loadList("")
    }

    /**
     * A blank argument starts over from page one and clears both caches. Any other value is stored
     * as url and its results are added to what is already loaded.
     */
    private fun loadList(parseUrl: String) {
        if (!AppUtils.isBlank(parseUrl)) {
            url = parseUrl
        } else {
            // Both swipe-refresh handlers and the first load come through here.
            url = AppUtils.getPageUrlWithParam("GetMassageTipList", "Page=1")
            page = 1

            // Start the list over from the first page.
            cachedItems.clear()
            cachedRows.clear()
        }
        totalCount = 0

        AppLogger.debug("urlGetMassageTipList : " + url)

        val apiClient = AppUtils.createProgressDialogFor(hostContext, loadingDialog)
        apiClient.requestGetAsync(url)
        // Both refresh spinners are stopped whatever the result is, because either layout may have
        // started the reload.
        apiClient.setListener { requestId, apiClient ->
            binding.swipeRefreshLayout.isRefreshing = false
            binding.swipeRefreshLayoutElse.isRefreshing = false
            if (AppUtils.isSuccessResult(requestId, apiClient)) {
                // A total of zero hides the list layout and shows the other refreshable layout in
                // its place, so the user can still pull to reload.
                totalCount = apiClient.getJsonValue("ItemCount").toInt()
                if (totalCount > 0) {
                    binding.swipeRefreshLayout.visibility = View.VISIBLE
                    binding.swipeRefreshLayoutElse.visibility = View.GONE
                } else {
                    binding.swipeRefreshLayout.visibility = View.GONE
                    binding.swipeRefreshLayoutElse.visibility = View.VISIBLE
                }

                showItems(apiClient)
            } else {
                // Uses the server's message when it is not blank, and otherwise falls back to a
                // generic error string.
                if (!AppUtils.isBlank(apiClient.message)) {
                    AppUtils.showConfirmDialog(hostContext, apiClient.message)
                } else {
                    AppUtils.showConfirmDialog(hostContext, getString(R.string.alert_error_msg))
                }
            }
        }
    }

    private fun showItems(apiClient: ApiClient) {
        // Build list items from the response rows.
        val nCnt = apiClient.dataCount
        // Rows are added in the same order as the items built below, so an adapter position
        // indexes both cachedRows and items.
        cachedRows.addAll(apiClient.dataList)
        for (i in 0 until nCnt) {
            val item = MassageTipListData(apiClient.getValue(i, "ThumbnailImage"), apiClient.getValue(i, "Title"), apiClient.getValue(i, "SubTitle"))
            cachedItems.add(item)
        }
        // Clearing and refilling, instead of reassigning, keeps the adapter on the same list
        // object.
        items.clear()
        items.addAll(cachedItems)
        try {
            // Page one gets a new adapter with the click handler. Later pages only notify the
            // existing adapter, because items already holds the appended data.
            if (page == 1) {
                // Adapter setup section for binding data to the RecyclerView UI.
                binding.recyclerView.adapter = ItemAdapter(items).apply {
                    setOnItemClickListener(object : ItemAdapter.OnItemClickListener {
                        // Selection handling for each list item.
                        override fun onClick(view: View, position: Int) {
                            when (view.id) {
                                R.id.text_title -> {
                                    val intent = Intent(hostContext, WebViewActivity::class.java)
                                    intent.putExtra("EDATA_TITLE", items[position].tipTitle)
                                    // These values are read from the row of the page that holds
                                    // this position.
                                    intent.putExtra("EDATA_WEB_URL", cachedRows[position].optString("DetailUrl"))
                                    intent.putExtra("EDATA_KAKAO_TITLE", cachedRows[position].optString("KakaoTitle"))
                                    intent.putExtra("EDATA_KAKAO_DESC", cachedRows[position].optString("KakaoDesc"))
                                    intent.putExtra("EDATA_KAKAO_IMAGE", cachedRows[position].optString("KakaoImage"))
                                    intent.putExtra("EDATA_KAKAO_BUTTON", cachedRows[position].optString("KakaoButton"))
                                    hostContext.startActivity(intent)
                                }
                            }
                        }
                    })
                }

            } else {
                // This redraws the whole list, with the earlier pages included.
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
