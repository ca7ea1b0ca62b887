/*
 * Shows a shop's reviews as a paged, sortable list with a header summary and a best-review block,
 * loaded from the server in two chained requests. A load starts in loadReviewPage, and its
 * listener calls parseReviews, which builds the header and then calls requestBestReviews;
 * parseBestReviews then calls bindReviewList, so the adapter is only attached once both responses
 * have arrived. The fragment keeps the paging URL, page number, sort key and total count as shared
 * state. Scrolling to the end, pulling to refresh and picking a sort all feed back into
 * loadReviewPage.
 */
package app.home

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ReviewAdapter3
import app.databinding.ListRefreshBinding
import app.databinding.PopupSortBinding
import app.model.ReviewHeaderData
import app.model.ReviewListData
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.ShopDetailActivity

class ShopReviewFragment : BaseLocationFragment() {

    private lateinit var binding: ListRefreshBinding
    private lateinit var activity: ShopDetailActivity
    private var rootView: View? = null

    private lateinit var sortPopup: PopupWindow
    private lateinit var reviewHeader: ReviewHeaderData
    /**
     * Sent as the Sort parameter to both the review and the best-review requests, so changing it
     * changes both lists.
     */
    private var sortType = "recent"  // recent, pointhigh, pointlow

    /**
     * reviews is the list handed to the adapter, while allReviews collects every page loaded so
     * far; parseReviews copies allReviews into reviews after each response, and the best-review
     * pair is handled the same way.
     */
    private var reviews = arrayListOf<ReviewListData>()
    private var allReviews = arrayListOf<ReviewListData>()
    private var bestReviews = arrayListOf<ReviewListData>()
    private var allBestReviews = arrayListOf<ReviewListData>()

    /**
     * pagingUrl is the full URL of the last request, which the scroll listener extends to ask for
     * the next page.
     */
    private var pagingUrl = ""
    private var pagingParam = ""
    /**
     * Reset to 1 on each fresh load and incremented before each next-page request; bindReviewList
     * builds a new adapter only when it is 1.
     */
    private var page = 1

    override fun onClick(view: View) {
        super.onClick(view)

        when(view.id) {
            // Only R.id.add is handled here, and every other id goes to the base class.
            R.id.add -> {
                activity.requestReviewWrite()
            }
        }
    }

    /**
     * Pops the sort menu 3dp below the tapped view and rebinds the three sort buttons each time it
     * is shown.
     */
    private fun showSortPopup(v: View) {
        val xOffset = 0
        val yOffset = AppUtils.dpToPx(requireContext(),3f)
        sortPopup.showAsDropDown(v, xOffset, yOffset)

        // 팝업 내부 이벤트 처리
        val pop = sortPopup.contentView
        val recentButton = pop.findViewById<View>(R.id.sort_recent)
        recentButton.setOnClickListener { selectRecentSort(it) }

        val pointHighButton = pop.findViewById<View>(R.id.point_high)
        pointHighButton.setOnClickListener { selectPointHighSort(it) }

        val pointLowButton = pop.findViewById<View>(R.id.point_low)
        pointLowButton.setOnClickListener { selectPointLowSort(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindReviewList() {
        try {
            // A fresh load replaces the adapter. Later pages call notifyDataSetChanged on the
            // current adapter, which was built from the same reviews and bestReviews list objects
            // that the parse methods refill in place.
            if (page == 1) {
                val adapter = ReviewAdapter3(
                    1,
                    reviews,
                    reviewHeader,
                    bestReviews)
                adapter.setOnItemClickListener(object : ReviewAdapter3.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {

                        when(view.id) {
                            R.id.btnWriteReview -> activity.requestReviewWrite()
                            R.id.sorting_bar -> showSortPopup(view)
                            R.id.buttonOption -> {  // "..."버튼
                                val myUserId = AppPrefs.getUserId(requireContext())
                                // Compares the stored user id with the review's author to pick
                                // between the own-review menu and the other-review menu for that
                                // review's sequence number.
                                if(myUserId == reviews[position].reviewUserId) {
                                    activity.showMyReviewMenu(view,reviews[position].reviewSeq)
                                }else {
                                    activity.showOtherReviewMenu(view,reviews[position].reviewSeq)
                                }
                            }
                        }

                    }
                })
                binding.recyclerList.adapter = adapter
            }
            else {
                binding.recyclerList.adapter?.notifyDataSetChanged()
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no argument this starts over: it builds a page-1 URL from the shop id and sort key,
     * resets page and clears allReviews. A non-blank argument is used as the URL as given, and its
     * results are appended to the reviews already loaded.
     */
    fun loadReviewPage(pagingUrl: String = "") {
        // Returns without doing anything when called before initViews has set the activity.
        if(::activity .isInitialized == false) return

        if(AppUtils.isBlank(pagingUrl) == false) {
            this.pagingUrl = pagingUrl
        }
        else {
            this.pagingUrl = "ShopId=" + activity.shopId + "&Sort=" + sortType
            this.pagingUrl += "&Page=1"
            this.pagingUrl = AppUtils.getPageUrlWithParam("GetShopReviewList", this.pagingUrl)

            page = 1
            allReviews.clear()
        }

        // Holding the count at 0 while a request is pending keeps the scroll listener's
        // reviewCount check false, so no second page is asked for until this response arrives.
        reviewCount = 0

        AppLogger.info("urlGetShopReviewList : " + this.pagingUrl)
        val req = AppUtils.createProgressDialogFor(
            requireContext(),
            progressDialog
        )

        req.requestGetAsync(this.pagingUrl)
        req.setListener { resultCode, result ->

            binding.swipeRefreshBottom.isRefreshing = false
            binding.swipeRefreshTop.isRefreshing = false
            if (!isAdded) return@setListener

            if (AppUtils.isSuccessResult(resultCode, result)) {

                // ItemCount is the server's total for the shop, not the number of rows in this
                // page, and it is what the scroll listener compares against to decide whether more
                // pages remain.
                reviewCount = result.getJsonValue("ItemCount").toInt()
                // The bottom refresh layout, which holds the list, is shown when there are
                // reviews, and the top one is shown when there are none.
                if (reviewCount > 0) {
                    binding.swipeRefreshBottom.visibility = View.VISIBLE
                    binding.swipeRefreshTop.visibility = View.GONE
                }
                else {
                    binding.swipeRefreshBottom.visibility = View.GONE
                    binding.swipeRefreshTop.visibility = View.VISIBLE
                }

                parseReviews(result)
                activity.setReviewCountLabel(AppUtils.formatNumber(reviewCount))
            } else {
                // The server's message is shown when it has one; otherwise the generic err1 string
                // is shown.
                if (AppUtils.isBlank(result.message) == false) {
                    AppUtils.showConfirmDialog(requireContext(), result.message)
                } else {
                    AppUtils.showConfirmDialog(
                        requireContext(),
                        requireContext().getString(R.string.err1)
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view is inflated and wired only on the first call, so later onCreateView calls
        // return the cached view without starting a new load.
        if (rootView == null) {
            binding = ListRefreshBinding.inflate(inflater, container, false)
            rootView = binding.root

            initViews()
        }
        return rootView
    }

    private fun initViews() {
        // Throws a ClassCastException if the host is not a ShopDetailActivity.
        activity = requireContext() as ShopDetailActivity

        // Both pull-to-refresh layouts reload from page 1 with the current sort.
        binding.swipeRefreshBottom.setOnRefreshListener {
            onBestRefresh()
        }

        binding.swipeRefreshTop.setOnRefreshListener {
            onReviewRefresh()
        }

        binding.recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val itemTotalCount = recyclerView.adapter?.itemCount

                // 현재 위치 +1이 개수와 같으면 리스트의 스크롤이 끝에 도달한 것으로 판단
                if (itemTotalCount != null && lastVisibleItemPosition + 1 == itemTotalCount) {
                    // The header row is no review, so it is left out of the count compared.
                    if (reviewCount > itemTotalCount - 1) {
                        // Example: if pagingUrl contains "?" and ends with "&Page=1", the next
                        // page becomes "...&P=1&Page=2", and the page after that becomes
                        // "...&P=1&P=2&Page=3". The replace renames every earlier Page parameter,
                        // so only the newly appended one has that name.
                        pagingParam = if (pagingUrl.contains("?")) "&" else "?"
                        pagingParam += "Page=" + (++page)
                        AppLogger.info("##### m_szParam : $pagingParam")
                        pagingUrl = Regex("Page=").replace(pagingUrl, "P=")

                        loadReviewPage(pagingUrl + pagingParam)
                    }
                }
            }
        })

        binding.footerText.setOnClickListener(this)

        initSortPopup()

        loadReviewPage()
    }

    private fun parseReviews(result: ApiClient) {
        // Each row of this page is appended to allReviews, so allReviews grows across pages until
        // a fresh load clears it.
        for (i in 0 until result.dataCount) {
            allReviews.add(
                ReviewListData(
                    result.getValue(i,"ReviewSeq"),
                    result.getValue(i,"Contents"),
                    result.getValue(i,"ProfileImage"),
                    result.getValue(i,"Point"),
                    result.getValue(i,"Nickname"),
                    result.getValue(i,"UserId"),
                    result.getValue(i,"DeviceId"),
                    result.getValue(i,"Created"),

                    result.getValue(i,"ReplyYn"),
                    result.getValue(i,"ReplyContents"),
                    result.getValue(i,"BlindYn"),
                    result.getValue(i,"BlindReason"),
                    result.getValue(i,"ReportYn"),
                    result.getValue(i,"ReportReason"),
                    result.getValue(i,"BlockYn"),

                    result.getValue(i,"UseCourse"),
                    result.getValue(i,"MassageYn"),
                    result.getValue(i,"KindnessYn"),
                    result.getValue(i,"CleanlinessYn"),
                    result.getValue(i,"ComfortYn"),
                    result.getValue(i,"CostEffectiveYn"),
                    result.getValue(i,"BestReviewYn"),
                    result.getValue(i,"RevisitYn")
                )
            )
        }
        reviews.clear()
        reviews.addAll(allReviews)

        // The header gets the server's total count, not the number of rows parsed so far.
        val recordCount = reviewCount.toString()
        val reviewerCount = activity.tabKey
        val massageCount = result.getJsonValue("MassageCount")
        val kindnessCount = result.getJsonValue("KindnessCount")
        val cleanlinessCount = result.getJsonValue("CleanlinessCount")
        val comfortCount = result.getJsonValue("ComfortCount")
        val costEffectiveCount = result.getJsonValue("CostEffectiveCount")

        // reviewHeader is lateinit, and it must be assigned here before requestBestReviews leads
        // to bindReviewList, which passes it to the adapter.
        reviewHeader = ReviewHeaderData(
            recordCount,
            reviewerCount,
            massageCount,
            kindnessCount,
            cleanlinessCount,    //청결
            comfortCount,   //안락함
            costEffectiveCount
        )

        requestBestReviews()
    }

    private fun onReviewRefresh() {
        binding.swipeRefreshTop.isRefreshing = true
        loadReviewPage()
    }

    private fun onBestRefresh() {
        binding.swipeRefreshBottom.isRefreshing = true
        loadReviewPage()
    }

    private fun initSortPopup() {
        val popupBinding = PopupSortBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        // Measuring with UNSPECIFIED gives the content its natural size, which is then copied into
        // the window's width and height.
        popupBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val popupWindow = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.animationStyle = -1
        popupWindow.setBackgroundDrawable(BitmapDrawable(resources, ""))
        popupWindow.isOutsideTouchable = true
        // With isFocusable set, the popup takes focus while shown, and isOutsideTouchable lets
        // touches outside it reach the interceptor below.
        popupWindow.isFocusable = true
        popupWindow.width = popupBinding.root.measuredWidth
        popupWindow.height = popupBinding.root.measuredHeight
        // Consumes outside touches and dismisses the menu; all other touches pass through to the
        // content.
        popupWindow.setTouchInterceptor { _, event ->
            if(event.action == MotionEvent.ACTION_OUTSIDE) {
                sortPopup.dismiss()
                true
            } else {
                false
            }
        }

        // The interceptor reads sortPopup only when a touch happens, which is after this
        // assignment.
        sortPopup = popupWindow
    }

    private fun selectRecentSort(v: View) {
        sortPopup.dismiss()

        sortType = "recent"
        // Each sort choice closes the menu and reloads from page 1, so the previously loaded pages
        // are discarded.
        loadReviewPage()
    }

    private fun selectPointLowSort(v: View) {
        sortPopup.dismiss()

        sortType = "pointlow"
        loadReviewPage()
    }

    private fun selectPointHighSort(v: View) {
        sortPopup.dismiss()

        sortType = "pointhigh"
        loadReviewPage()
    }

    /**
     * Always asks for page 1 of the best reviews with the current sort, and clears the previous
     * best list before the request.
     */
    private fun requestBestReviews() {
        var params = "ShopId=" + activity.shopId + "&Sort=" + sortType
        params += "&Page=1"

        allBestReviews.clear()

        val url = AppUtils.getPageUrlWithParam("GetShopBestReviewList", params)
        AppLogger.info("urlGetShopBestReviewList : $url")
        val req = AppUtils.createProgressDialogFor(requireContext(), progressDialog)

        req.requestGetAsync(url)
        req.setListener { resultCode, result ->
            if (!isAdded) return@setListener
            if (AppUtils.isSuccessResult(resultCode, result)) {
                parseBestReviews(result)
            }
            else {
                if(AppUtils.isBlank(result.message) == false)
                    AppUtils.showConfirmDialog(requireContext(), result.message)
                else
                    AppUtils.showConfirmDialog(requireContext(), requireContext().getString(R.string.err1))
            }
        }
    }

    private fun parseBestReviews(result: ApiClient) {
        for (i in 0 until result.dataCount) {
            allBestReviews.add(
                ReviewListData(
                    result.getValue(i,"ReviewSeq"),
                    result.getValue(i,"Contents"),
                    result.getValue(i,"ProfileImage"),
                    result.getValue(i,"Point"),
                    result.getValue(i,"Nickname"),
                    result.getValue(i,"UserId"),
                    result.getValue(i,"DeviceId"),
                    result.getValue(i,"Created"),

                    result.getValue(i,"ReplyYn"),
                    result.getValue(i,"ReplyContents"),
                    result.getValue(i,"BlindYn"),
                    result.getValue(i,"BlindReason"),
                    result.getValue(i,"ReportYn"),
                    result.getValue(i,"ReportReason"),
                    result.getValue(i,"BlockYn"),

                    result.getValue(i,"UseCourse"),
                    result.getValue(i,"MassageYn"),
                    result.getValue(i,"KindnessYn"),
                    result.getValue(i,"CleanlinessYn"),
                    result.getValue(i,"ComfortYn"),
                    result.getValue(i,"CostEffectiveYn"),
                    result.getValue(i,"BestReviewYn"),
                    result.getValue(i,"RevisitYn")
                )
            )
        }
        // bindReviewList is the last step of every load chain, whether it was a fresh load or a
        // next page.
        bestReviews.clear()
        bestReviews.addAll(allBestReviews)
        bindReviewList()
    }

    /**
     * The total number of reviews from the last successful response, or 0 while a request is
     * pending.
     */
    private var reviewCount = 0

    companion object
}
