/*
 * Shows a paged two-column grid of goods that can be bought with points, fetched from the
 * GetGifttingGoodsList endpoint. loadGoods sends the request and restarts at page 1 when it gets
 * no URL, while the scroll listener builds the next page's URL and passes it in. Each response is
 * appended to accumulatedGoods and copied into goodsList, which the adapter reads. The first page
 * installs a new adapter with click handling, and later pages only notify it. Either
 * pull-to-refresh, and result code 2001 from the detail screen, reload from page 1.
 */
package kr.co.solvinor.hitai2.activity

import app.adapter.GifticonAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerRefreshSecondaryBinding
import kr.co.solvinor.hitai2.R
import app.model.DataHeader
import app.model.GifticonListData
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import app.util.SpacingDecoration

class GifticonListActivity : BaseActivity() {
    private lateinit var binding: RecyclerRefreshSecondaryBinding
    private val activityContext: Context by lazy { this@GifticonListActivity }

    /**
     * Item total reported by the server; it stays zero while a request is in flight, which keeps
     * the scroll listener's paging check false until the response arrives.
     */
    private var totalCount = 0

    private var listUrl = ""
    private var queryParam = ""
    private var page = 1

    /**
     * The one list instance handed to the adapter; it is refilled rather than replaced, so
     * notifyDataSetChanged on later pages sees the new rows.
     */
    private val goodsList = ArrayList<GifticonListData>()
    /**
     * Every goods entry received since the last page-1 load, in page order.
     */
    private val accumulatedGoods = ArrayList<GifticonListData>()

    /**
     * Pull-to-refresh on the layout shown when goods exist; it restarts from page 1.
     */
    private fun refreshFirstPage() {
        binding.secondRefreshLayout.isRefreshing = true
        loadGoods()
    }

    /**
     * Pull-to-refresh on the layout shown when ItemCount is zero; it also restarts from page 1.
     */
    private fun refreshSecondPage() {
        binding.refreshLayout.isRefreshing = true
        loadGoods()
    }
    /**
     * A non-blank url continues paging and keeps page and accumulatedGoods; a blank one restarts
     * at page 1 and drops everything gathered so far.
     */
    private fun loadGoods(url: String = "") {
        if (!AppUtils.isBlank(url)) {
            listUrl = url
        } else {
            listUrl = AppUtils.getPageUrlWithParam("GetGifttingGoodsList", "Page=1")
            page = 1
            accumulatedGoods.clear()
        }

        totalCount = 0

        AppLogger.info("urlGetGifttingGoodsList : $listUrl")

        val api = AppUtils.createProgressDialogFor(activityContext, loadingDialog)
        api.requestGetAsync(listUrl)
        api.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, obj: ApiClient) {
                // Both spinners are stopped whatever the outcome, since either refresh layout may
                // have started this request.
                binding.secondRefreshLayout.isRefreshing = false
                binding.refreshLayout.isRefreshing = false
                if (AppUtils.isSuccessResult(resultCode, obj)) {

                    // A positive ItemCount shows the list layout; zero hides it and shows the
                    // other refresh layout instead.
                    totalCount = obj.jsonValue("ItemCount").toInt()
                    if(totalCount>0){
                        binding.secondRefreshLayout.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    }
                    else{
                        binding.secondRefreshLayout.visibility = View.GONE
                        binding.refreshLayout.visibility = View.VISIBLE
                    }
                    showGoods(obj)
                } else {
                    // The server's message is shown when present, otherwise a generic retry
                    // message.
                    if (!AppUtils.isBlank(obj.message)) {
                        AppUtils.showConfirmDialog(
                            activityContext,
                            obj.message
                        )
                    } else {
                        AppUtils.showConfirmDialog(
                            activityContext,
                            getString(R.string.network_error_retry)
                        )
                    }
                }
            }
        })
    }

    private fun showGoods(response: ApiClient) {
        // itemCount 값만큼 반복
        val itemCount = response.dataCount

        // Each data row becomes one entry appended after the earlier pages, then the whole
        // accumulated list is copied into goodsList.
        for (i in 0 until  itemCount) {
            accumulatedGoods.add(
                GifticonListData(
                    response.getValue(i, "GoodsId"),
                    response.getValue(i, "GoodsName"),
                    response.getValue(i, "ImageUrl"),
                    response.getValue(i, "Point"),
                )
            )

            goodsList.clear()
            goodsList.addAll(accumulatedGoods)
        }

        val header = DataHeader(
            response.jsonValue("UserPoint")
        )

        try {

            // Page 1 builds a fresh adapter and click listener, and only then is the UserPoint
            // header passed in; later pages just tell the existing adapter the shared list grew.
            if(page==1){
                binding.recyclerView.adapter = GifticonAdapter(goodsList, header).apply {
                    setItemClickListener(object : GifticonAdapter.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            when (view.id) {
                                R.id.container -> {
                                    val intent = Intent(activityContext, GifticonDetailActivity::class.java)
                                    // The detail screen receives id, name, image URL and point
                                    // cost as extras and is started for a result.
                                    intent.putExtra("EDATA_GIFTICON_GOODS_ID", goodsList[position].gifticonGoodsId)
                                    intent.putExtra("EDATA_GIFTICON_NAME", goodsList[position].gifticonName)
                                    intent.putExtra("EDATA_GIFTICON_IMAGE", goodsList[position].gifticonImageUrl)
                                    intent.putExtra("EDATA_GIFTICON_EXCHANGE_POINT", goodsList[position].gifticonPoint)
                                    activityResultLauncher.launch(intent)
                                }

                                // The view_all view opens the list of applied gifticons instead of
                                // the detail screen.
                                R.id.view_all -> {
                                    startActivity(Intent(activityContext, GifticonApplyListActivity::class.java))
                                }

                            }
                        }
                    })
                }

            }
            else{
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("포인트 사용")
        addImageItem(
            2,
            R.drawable.icon_close_n,
            getString(R.string.close),
            TitleBar.Side.LEFT
        )

        binding.secondRefreshLayout.setOnRefreshListener { refreshFirstPage() }
        binding.refreshLayout.setOnRefreshListener { refreshSecondPage() }

        binding.recyclerView.apply {
            // Two columns, with position 0 spanning both through HeaderSpanLookup.
            GridLayoutManager(activityContext, 2).apply {
                spanSizeLookup = HeaderSpanLookup(2)
                layoutManager = this
            }

            val spaceHeightPx = AppUtils.dpToPx(activityContext, 20f)
            addItemDecoration(SpacingDecoration(0, 0, spaceHeightPx, 0))
        }

        // 스크롤 이벤트 등록 (다음 페이지 로드)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid
                // set above.
                val verticalLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val itemTotalCount = recyclerView.adapter?.itemCount
                // The last visible position plus one equals the adapter count only when the final
                // item is on screen. Paging then goes on while totalCount exceeds the adapter
                // count minus one: with ItemCount 10 and 10 adapter items, 10 > 9 loads the next
                // page, and with 11 items it stops.
                val loadNextPage = verticalLayoutManager.findLastVisibleItemPosition() + 1

                // 마지막 항목까지 스크롤된 경우 다음 페이지 로드
                if (itemTotalCount != null && loadNextPage == itemTotalCount) {
                    // 전체 개수가 리스트에 추가된 항목보다 많은지 확인
                    if (totalCount > itemTotalCount - 1) {
                        // The page parameter is appended with & if the URL already has a query,
                        // otherwise with ?.
                        val szSign = if (listUrl.contains("?")) "&" else "?"

                        page++

                        queryParam = "${szSign}Page=${page}"

                        AppLogger.info("##### m_szParam : $queryParam")

                        // Earlier Page= parameters are renamed so only the new one keeps that
                        // name; a list URL ending ?Page=1 with page now 2 becomes ?P=1&Page=2.
                        listUrl = listUrl.replace(Regex("Page="), "P=")

                        loadGoods("${listUrl}${queryParam}")
                    }
                }
            }
        })
        // 상세 화면 결과 처리
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // This is registered during onCreate, as the result API requires before the
                // activity starts; code 2001 from the detail screen reloads from page 1.
                2001 -> {
                    loadGoods()
                }
            }
        }

        loadGoods()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecyclerRefreshSecondaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarTopPadding(binding.layoutMain)

        setupViews()
    }

    /**
     * Position 0 fills a whole row of spanCount columns, and every other position takes one
     * column, so with 2 spans the goods pair up below it.
     */
    class HeaderSpanLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = when (position) {
            0    -> spanCount
            else -> 1
        }
    }

    override fun onDestroy() {
        // The adapter is detached before teardown, so the RecyclerView drops its reference to the
        // list and the click listener.
        binding.recyclerView.adapter = null
        super.onDestroy()
    }

    companion object
}
