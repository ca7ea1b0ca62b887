/*
 * Shows the notice list page: it fetches notices from the server page by page and opens a notice's
 * detail page when one is tapped. onCreate inflates the binding and calls setupViews, which wires
 * both pull-to-refresh layouts and the scroll listener, then starts the first loadNoticeList. Each
 * response goes to bindNoticeItems, which appends the rows to noticeList and copies them into
 * displayedItems, the list the adapter shows. requestUrl, page and totalCount are shared by the
 * loader, the binder and the scroll listener, which builds the next page's URL from them. If the
 * launching intent names a notice, the first response containing it also opens that notice's
 * detail page.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.InfoAdapter
import app.databinding.AbstractPageBinding
import kr.co.solvinor.hitai2.R
import app.model.NoticeListData
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils

/**
 * 공지사항 목록 Activity
 */
class NoticeListActivity : BaseActivity() {

    private val getContext: Context by lazy { this }

    /**
     * Intent extra key a caller can set to name a notice to open as soon as the list loads.
     */
    companion object {
        // 공지사항 순번
        val EDATA_NOTICE_SEQ = "EDATA_NOTICE_SEQ"
    }

    private lateinit var binding: AbstractPageBinding

    /**
     * The last URL requested; the scroll listener builds the next page's URL from it.
     */
    private var requestUrl = ""
    private var requestParams = ""
    /**
     * 1-based number of the last page requested; a refresh sets it back to 1.
     */
    private var page = 1
    /**
     * Server's ItemCount from the last successful response. The scroll listener compares it with
     * the adapter's item count to decide whether more pages exist.
     */
    private var totalCount = 0
    private var noticeSeq: String? = null

    // 통신으로 받은 메시지 데이터
    private var displayedItems = ArrayList<NoticeListData>()
    /**
     * Collects the rows of every page loaded since the last refresh; displayedItems is refilled
     * from it after each response.
     */
    private var noticeList = ArrayList<NoticeListData>()

    // 공지사항 상세 페이지로 이동
    private fun onDetailLaunch(result: ApiClient) {
        var category = ""
        var title = ""
        var contents = ""
        var registered = ""
        // Only the rows of this response are searched. If none matches, title stays blank and
        // nothing opens.
        val total = result.getDataCount()

        for (idx in 0 until total) {
            if (result.getValue(idx, "NoticeSeq") == noticeSeq) {
                category = result.getValue(idx, "NoticeGubun")
                title = result.getValue(idx, "Title")
                contents = result.getValue(idx, "Contents")
                registered = result.getValue(idx, "RegDate")
                break
            }
        }

        if (!AppUtils.isBlank(title)) {
            val intent = Intent(getContext, NoticeDetailActivity::class.java)
            intent.putExtra("EDATA_CATEGORY", category)
            intent.putExtra("EDATA_TITLE", title)
            intent.putExtra("EDATA_CONTENTS", contents)
            intent.putExtra("EDATA_CREATED", registered)
            startActivity(intent)
            // Opened once: later refreshes and pages don't open it again.
            noticeSeq = null
        }
    }

    // 공지 사항 리스트 가져오기
    private fun loadNoticeList(nextUrlGetNoticeList: String = "") {
        // A non-blank URL means a next-page request, so the loaded rows are kept. A blank one
        // means a refresh from page 1 with the list emptied.
        if (!AppUtils.isBlank(nextUrlGetNoticeList)) {
            requestUrl = nextUrlGetNoticeList
        } else {
            requestUrl = AppUtils.getPageUrlWithParam("GetNoticeList", "Page=1")
            page = 1
            noticeList.clear()
        }
        // While the request is pending, totalCount is 0, so the scroll listener's check totalCount
        // > itemTotalCount fails and no second page request is sent.
        totalCount = 0
        AppLogger.d("urlGetNoticeList : $requestUrl")

        // 서버 통신 시작
        val api = AppUtils.createProgressDialogFor(getContext, loadingDialog)
        api.requestGetAsync(requestUrl)
        api.setListener(object : ApiClient.ResultListener {
            override fun onResult(result: Int, resultData: ApiClient) {
                val uiBinding = binding
                // Both spinners stop on every response, whichever layout was pulled.
                uiBinding.bottomRefreshLayout.isRefreshing = false
                uiBinding.topRefreshLayout.isRefreshing = false

                if (AppUtils.isSuccessResult(result, resultData)) {
                    totalCount = resultData.getJsonValue("ItemCount").toInt()

                    // With no items, the list layout is hidden and the top layout is shown, so the
                    // user can still pull to refresh.
                    if (totalCount > 0) {
                        binding.bottomRefreshLayout.visibility = View.VISIBLE
                        binding.topRefreshLayout.visibility = View.GONE
                    } else {
                        binding.bottomRefreshLayout.visibility = View.GONE
                        binding.topRefreshLayout.visibility = View.VISIBLE
                    }
                    bindNoticeItems(resultData)
                } else {
                    val errorMessage = resultData.getMessage()
                    // A blank server message falls back to the generic disconnect text.
                    if (!AppUtils.isBlank(errorMessage)) {
                        AppUtils.showConfirmDialog(getContext, errorMessage)
                    } else {
                        AppUtils.showConfirmDialog(getContext, getString(R.string.disconnect_server_str))
                    }
                }

                // This runs after every response, success or not, until the notice has opened. A
                // blank or "0" noticeSeq opens nothing.
                if (!AppUtils.isBlank(noticeSeq) && noticeSeq != "0") {
                    onDetailLaunch(resultData)
                }

            }
        })
    }

    // 공지사항 리스트에 받아온 데이터를 담고, 아답터에 적용함
    private fun bindNoticeItems(result: ApiClient) {
        val total = result.getDataCount()

        for (idx in 0 until total) {
            noticeList.add(
                NoticeListData(
                    result.getValue(idx, "NoticeSeq"),
                    result.getValue(idx, "NoticeGubun"),
                    result.getValue(idx, "Title"),
                    result.getValue(idx, "Contents"),
                    result.getValue(idx, "RegDate")
                )
            )
        }

        // The same list object is cleared and refilled, not replaced, because the adapter created
        // for page 1 keeps a reference to it.
        displayedItems.clear()
        displayedItems.addAll(noticeList)

        try {
            // Page 1 gets a new adapter with its click listener. Later pages only tell the
            // existing adapter that its list changed.
            if (page == 1) {
                binding.recyclerView.adapter = InfoAdapter(displayedItems).apply {
                    setOnItemClickListener(object : InfoAdapter.OnItemClickListener {
                        override fun onClick(v: View, position: Int) {
                            when (v.id) {
                                // 게시글 상세 페이지로 이동
                                R.id.itemLayout -> {
                                    val intent = Intent(getContext, NoticeDetailActivity::class.java).apply {
                                        // Items are read from displayedItems when the click
                                        // happens, so a tap opens the row shown at that position.
                                        putExtra("EDATA_CATEGORY", displayedItems[position].noticeCategory)
                                        putExtra("EDATA_TITLE", displayedItems[position].noticeTitle)
                                        putExtra("EDATA_CONTENTS", displayedItems[position].noticeContents)
                                        putExtra("EDATA_CREATED", displayedItems[position].noticeCreated)
                                    }
                                    getContext.startActivity(intent)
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

    private fun setupViews() {
        val baseRoot = binding.layoutMain
        attachNavigationBar(baseRoot)
        setToolbarTitle("공지사항")
        addImageItem(2, R.drawable.ic_back, getString(R.string.back_str), TitleBar.Side.LEFT)

        // May be null when the caller names no notice.
        noticeSeq = intent.getStringExtra(EDATA_NOTICE_SEQ)

        binding.bottomRefreshLayout.setOnRefreshListener {
            binding.bottomRefreshLayout.isRefreshing = true
            // Both refresh layouts reload from page 1.
            loadNoticeList()
        }
        binding.topRefreshLayout.setOnRefreshListener {
            binding.topRefreshLayout.isRefreshing = true
            loadNoticeList()
        }

        // 스크롤 연결 - 스크롤을 끝까지 내린 경우 다음 페이지 요청
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Items are numbered from 0, so adding 1 gives the count up to the last visible
                // item. With indices 0 to 19 visible and 20 items, 19 + 1 = 20 equals the count
                // and means the end was reached.
                var lastPosition = linearLayoutManager.findLastVisibleItemPosition()
                var itemTotalCount = recyclerView.adapter?.itemCount
                lastPosition += 1

                if (itemTotalCount != null) {
                    if (lastPosition == itemTotalCount) {
                        // More rows remain on the server. For example, a totalCount of 45 with 20
                        // items shown asks for the next page.
                        if (totalCount > itemTotalCount) {

                            if (requestUrl.contains("?")) {
                                // 1 + page++ uses the old value and then increments it, so with
                                // page 1 this gives "&Page=2" and leaves page at 2.
                                requestParams = "&Page=${1 + page++}"
                            } else {
                                requestParams = "?Page=${1 + page++}"
                            }
                            AppLogger.d("##### m_szParam : $requestParams")

                            // The earlier "Page=" is renamed to "P=" so that only the newly
                            // appended Page parameter is left. For example, "...?Page=1" becomes
                            // "...?P=1&Page=2".
                            requestUrl = Regex("Page=").replace(requestUrl, "P=")
                            loadNoticeList("${requestUrl}${requestParams}")
                        }
                    }
                }
            }
        })
        // First load. Its response also opens the notice named in the intent, if that notice is on
        // this page.
        loadNoticeList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AbstractPageBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        val topview = binding.layoutMain
        // Edge-to-edge layout is applied to layoutMain, the same view the navigation bar is
        // attached to in setupViews.
        enableEdgeToEdge(topview)
        setupViews()
    }

    override fun onDestroy() {
        // Detaches the adapter, whose click listener refers to this activity, before the activity
        // is destroyed.
        binding.recyclerView.adapter = null
        super.onDestroy()
    }
}
