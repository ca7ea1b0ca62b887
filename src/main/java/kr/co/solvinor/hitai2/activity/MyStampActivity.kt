/*
 * Shows the user's stamps in a paged list fetched from the GetUserStampList endpoint.
 * loadStampList is the single entry point. A blank argument restarts at page 1 and clears the
 * gathered rows, while a full URL fetches the next page chosen by the scroll listener. Each
 * successful response goes to showStamps, which creates the adapter on page 1 and only notifies it
 * for later pages. Both pull-to-refresh layouts, and a result code of 101 from the detail screen,
 * reload the list from page 1.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DetailListAdapter
import app.databinding.RecyclerRefreshBinding
import kr.co.solvinor.hitai2.R
import app.model.StampListData
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import app.util.SpacingDecoration

/**
 * 내스탬프 화면
 */
class MyStampActivity : BaseActivity() {
    private val context by lazy { this@MyStampActivity }

    private lateinit var binding: RecyclerRefreshBinding

    /**
     * URL of the latest request, including its page query; the scroll listener builds the next
     * page's URL from it.
     */
    private var url: String = ""
    private var param: String = ""
    private var page: Int = 1
    /**
     * Item count the server reported in the last response. It is zeroed while a request is in
     * flight, so the scroll condition cannot start another page load before the answer arrives.
     */
    private var totalCount: Int = 0

    /**
     * The list instance handed to the adapter; keeping the same instance lets later pages refresh
     * it with notifyDataSetChanged instead of a new adapter.
     */
    private val displayedStamps = ArrayList<StampListData>()
    /**
     * Rows gathered from every page since the last reset to page 1.
     */
    private val stampItems = ArrayList<StampListData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecyclerRefreshBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)

        // The launcher is registered in onCreate because activity result launchers must be
        // registered before the activity is started.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onResultReceived(result) }

        setupViews()
    }

    override fun onDestroy() {
        // 어댑터를 해제한다.
        binding.recyclerView.adapter = null

        super.onDestroy()
    }

    private fun onResultReceived(result: ActivityResult) {
        // A result of 101 from the launched detail screen reloads from the first page; any other
        // result leaves the list unchanged.
        if (result.resultCode == 101) {
            loadStampList("")
        }
    }

    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("내 스탬프")

        addImageItem(
            id = 2,
            drawableId = R.drawable.btn_back,
            description = getString(R.string.button_close),
            side = TitleBar.Side.LEFT
        )

        // 갱신 레이아웃을 처리한다.
        binding.secondRefreshLayout.setOnRefreshListener {
            refreshMainList()
        }
        binding.refreshLayout.setOnRefreshListener {
            refreshSubList()
        }

        // 구분자를 지정한다.
        binding.recyclerView.addItemDecoration(
            SpacingDecoration(
                0, 0, AppUtils.dpToPx(context, 20.0f), 0
            )
        )

        // 스크롤 이벤트를 처리한다.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager)
                    .findLastVisibleItemPosition()
                val itemTotalCount = recyclerView.adapter?.itemCount

                // More rows load only when the last row is visible and the server reported more
                // rows than are loaded. For example, with 20 rows and ItemCount 45, reaching
                // position 19 requests page 2; with ItemCount 20, paging stops.
                if (itemTotalCount != null && lastVisibleItemPosition + 1 == itemTotalCount
                    && totalCount > itemTotalCount
                ) {
                    // The separator is & when the URL already has a query string; otherwise ?
                    // starts one.
                    val ampersand = if (url.contains("?")) {
                        "&"
                    } else {
                        "?"
                    }

                    page++
                    param = ampersand + "Page=${page}"
                    AppLogger.info("##### m_szParam : $param")
                    url = url.replace("Page=", "P=")
                    loadStampList(url + param)
                }
            }
        })

        // 첫 페이지를 조회한다.
        loadStampList("")
    }

    /**
     * 스탬프 목록을 갱신한다.
     */
    private fun refreshMainList() {
        // 리스트를 읽어온다.
        binding.secondRefreshLayout.isRefreshing = true
        loadStampList("")
    }

    /**
     * 최신 목록을 갱신한다.
     */
    private fun refreshSubList() {
        // 리스트를 읽어온다.
        binding.refreshLayout.isRefreshing = true
        loadStampList("")
    }

    /**
     * 스탬프 목록을 조회한다.
     * @param url 조회 URL
     */
    private fun loadStampList(
        url: String
    ) {
        // URL 정보가 있으면 해당 URL을 사용하고, 없으면 첫 페이지부터 다시 조회한다.
        if (!AppUtils.isBlank(url)) {
            this@MyStampActivity.url = url
        } else {
            // With a blank argument the page 1 URL is rebuilt and the page counter and gathered
            // rows are reset, so the response replaces the list instead of extending it.
            this@MyStampActivity.url = AppUtils.getPageUrlWithParam("GetUserStampList", "Page=1")
            this@MyStampActivity.page = 1

            stampItems.clear()
        }

        totalCount = 0

        AppLogger.info("urlGetGifttingGoodsList : ${this@MyStampActivity.url}")

        val client = AppUtils.createProgressDialogFor(context, loadingDialog)
        client.setUrl(this@MyStampActivity.url)
        // Both refresh spinners are stopped on every response, whichever one started the load and
        // whether or not it succeeded.
        client.requestGetAsync { resultCode, apiClient ->
                // 화면 갱신 진행 여부
                binding.secondRefreshLayout.isRefreshing = false
                binding.refreshLayout.isRefreshing = false

                if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                    // 총 개수를 구한다.
                    totalCount = apiClient.getJsonValue("ItemCount").toInt()
                    // With no stamps the list layout is hidden and the other refresh layout is
                    // shown, so the user can still pull to reload.
                    if (totalCount > 0) {
                        binding.secondRefreshLayout.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    } else {
                        binding.secondRefreshLayout.visibility = View.GONE
                        binding.refreshLayout.visibility = View.VISIBLE
                    }

                    // 결과가 있으면 목록에 추가한다.
                    showStamps(apiClient)
                } else {
                    // The server's message is shown if it has one, otherwise a generic error; rows
                    // already loaded are left untouched.
                    if (!AppUtils.isBlank(apiClient.message)) {
                        AppUtils.showConfirmDialog(context, apiClient.message)
                    } else {
                        AppUtils.showConfirmDialog(context, getString(R.string.api_error))
                    }
                }
            }
    }

    /**
     * 스탬프 목록에 데이터를 추가한다.
     * @param apiClient 데이터셋
     */
    private fun showStamps(apiClient: ApiClient) {
        // 스탬프 데이터를 전역 데이터셋에 복사한다.
        val itemCount = apiClient.dataCount
        // One StampListData is built per returned row, with fields read by column name, and
        // appended after the rows of earlier pages.
        for (index in 0 until itemCount) {
            stampItems.add(
                StampListData(
                    apiClient.getValue(index, "StampSeq"),
                    apiClient.getValue(index, "SpotName"),
                    apiClient.getValue(index, "ShopName"),
                    apiClient.getValue(index, "ShopId"),
                    apiClient.getValue(index, "CurrCount"),
                    apiClient.getValue(index, "LimitCount"),
                    apiClient.getValue(index, "IssuedDate"),
                    apiClient.getValue(index, "ValidityDate"),
                    apiClient.getValue(index, "StateFlag"),
                    apiClient.getValue(index, "StampState"),
                    apiClient.getValue(index, "NewIssuedYn"),
                )
            )
        }

        // The displayed list is cleared and refilled from all gathered rows each time, so the
        // adapter's list instance stays the same.
        displayedStamps.clear()
        displayedStamps.addAll(stampItems)

        // 목록 어댑터를 지정한다.
        try {
            // Page 1, including any reload after a reset, gets a new adapter over the refilled
            // list; later pages only notify the existing adapter.
            if (page == 1) {
                binding.recyclerView.adapter = DetailListAdapter(displayedStamps).apply {
                    setOnItemClickListener(object : DetailListAdapter.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            when (view.id) {
                                R.id.click_detail -> {
                                    // A tap on the click_detail view opens the stamp detail screen
                                    // with that row's shop id and stamp sequence. It is started
                                    // through the launcher so its result reaches onResultReceived.
                                    val intent = Intent(context, StampDetailActivity::class.java)
                                    intent.putExtra(
                                        "EDATA_SHOP_ID",
                                        displayedStamps[position].shopId
                                    )
                                    intent.putExtra(
                                        "EDATA_STAMP_SEQ",
                                        displayedStamps[position].stampSeq
                                    )
                                    activityResultLauncher.launch(intent)
                                }
                            }
                        }
                    })
                }
            } else {
                (binding.recyclerView.adapter)?.notifyDataSetChanged()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    companion object
}
