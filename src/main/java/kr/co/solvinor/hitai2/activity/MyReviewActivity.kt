/*
 * Shows the user's reviews from GetMyReviewList as a paged list with pull-to-refresh, and lets a
 * review be deleted through a popup menu and a confirmation dialog. requestReviewList fetches one
 * page. Its listener then picks the list or the empty layout from ItemCount, and populateReviews
 * appends the rows. The scroll listener asks for the next page once the last row is visible and
 * the server count still exceeds the rows shown. listUrl, page, totalCount and reviews carry
 * paging state across requests, and a blank URL resets them to page 1. Deleting runs
 * showReviewItemMenu, then showDeleteDialog, then deleteReview, and DeleteReviewCallback may
 * reload from page 1.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ReviewAdapter2
import app.databinding.ActivityMyReviewBinding
import app.databinding.PopupReviewItemBinding
import kr.co.solvinor.hitai2.R
import app.model.MyReviewListData
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import app.util.ConfirmDialogFragment

class MyReviewActivity : BaseActivity() {

	// ViewBinding
	private lateinit var binding: ActivityMyReviewBinding

	/**
	 * Resolves to this activity on first use; every context-needing call goes through
	 * resolveContext().
	 */
	private val contextLazy: Lazy<Context> = lazy { this }
	/**
	 * Full URL of the last list request: a blank-URL request resets it to the page-1 URL, and
	 * paging appends to it.
	 */
	private var listUrl = ""
	private var queryParam = ""
	/**
	 * 1-based page last requested; populateReviews uses it to choose between building a new
	 * adapter (page 1) and notifying the existing one.
	 */
	private var page = 1
	/**
	 * Reset to 0 at the start of each request, so a scroll while a page is pending fails the
	 * totalCount > itemTotalCount check and cannot start a second load.
	 */
	private var totalCount = 0
	/**
	 * List held by the adapter; it is refilled in place from reviews after each page, so the
	 * adapter keeps the same list object.
	 */
	private val adapterItems = ArrayList<MyReviewListData>()
	/**
	 * Every row fetched since the last reset to page 1, across all pages.
	 */
	private val reviews = ArrayList<MyReviewListData>()
	private lateinit var popupWindow: PopupWindow

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityMyReviewBinding.inflate(layoutInflater)
		setContentView(binding.root)
		enableEdgeToEdge(binding.layoutMain)
		setupViews()
	}

	public override fun onDestroy() {
		// Drops the RecyclerView's reference to the adapter, whose click listener refers to this
		// activity, before teardown.
		binding.recyclerView.adapter = null
		super.onDestroy()
	}

	private fun setupViews() {
		attachNavigationBar(binding.layoutMain)
		setToolbarTitle("나의 이용후기")
		addImageItem(2, R.drawable.ic_close, getString(R.string.content_desc_back), TitleBar.Side.LEFT)

		// Built once and reused for every row's menu, so it must exist before any row can be
		// tapped.
		createPopupWindow()

		binding.swipeRefreshLayout.setOnRefreshListener {
			refreshListLayout(this@MyReviewActivity)
		}

		binding.swipeRefreshLayoutEmpty.setOnRefreshListener {
			refreshEmptyLayout(this@MyReviewActivity)
		}

		binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)
				val layoutManager = recyclerView.layoutManager as LinearLayoutManager
				val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
				val adapter = recyclerView.adapter
				val itemTotalCount = adapter?.itemCount

				// 마지막 항목까지 스크롤되었고 남은 항목이 있으면 다음 페이지를 요청한다
				if (itemTotalCount != null && lastVisibleItemPosition + 1 == itemTotalCount) {
					// Example: totalCount 25, 10 rows loaded, last visible position 9; 9 + 1 == 10
					// and 25 > 10, so page 2 is requested.
					if (totalCount > itemTotalCount) {
						// The separator depends on whether listUrl already has a query string.
						val foCount = if (listUrl.contains("?")) "&" else "?"
						page += 1
						queryParam = foCount + "Page=${page}"
						AppLogger.info("##### m_szParam : $queryParam")
						// Renames the earlier Page= key so only the newly appended one carries
						// that name: Page=1 becomes P=1 followed by &Page=2, and on page 3 &Page=2
						// becomes &P=2 before &Page=3 is added.
						listUrl = listUrl.replace("Page=", "P=")
						requestReviewList("$listUrl$queryParam")
					}
				}
			}
		})

		requestReviewList("")
	}

	private fun refreshListLayout(activity: MyReviewActivity) {
		activity.binding.swipeRefreshLayout.isRefreshing = true
		activity.requestReviewList("")
	}

	private fun refreshEmptyLayout(activity: MyReviewActivity) {
		activity.binding.swipeRefreshLayoutEmpty.isRefreshing = true
		activity.requestReviewList("")
	}

	/** 내 이용후기 목록 조회 */
	fun requestReviewList(url: String) {
		// A non-blank URL continues paging. A blank URL restarts at page 1 and clears accumulated
		// rows, which is what refresh and post-delete reloads rely on.
		if (!AppUtils.isBlank(url)) {
			listUrl = url
		} else {
			listUrl = AppUtils.getPageUrlWithParam("GetMyReviewList", "Page=1")
			page = 1
			reviews.clear()
		}

		totalCount = 0

		AppLogger.info("urlGetMyReviewList : $listUrl")

		val progressDialog = AppUtils.createProgressDialogFor(resolveContext(), loadingDialog)

		progressDialog.requestGetAsync(listUrl)
		progressDialog.setListener(object : ApiClient.ResultListener {
			override fun onResult(requestCode: Int, obj: ApiClient) {
				// Both spinners are stopped on every result, whichever layout started the refresh.
				binding.swipeRefreshLayout.isRefreshing = false
				binding.swipeRefreshLayoutEmpty.isRefreshing = false
				if (AppUtils.isSuccessResult(requestCode, obj)) {
					// ItemCount drives both the list/empty switch below and the paging check in
					// the scroll listener.
					totalCount = obj.getJsonValue("ItemCount").toInt()
					if (totalCount > 0) {
						binding.swipeRefreshLayout.visibility = View.VISIBLE
						binding.swipeRefreshLayoutEmpty.visibility = View.GONE
					} else {
						binding.swipeRefreshLayout.visibility = View.GONE
						binding.swipeRefreshLayoutEmpty.visibility = View.VISIBLE
					}

					populateReviews(obj)
				} else if (!AppUtils.isBlank(obj.getMessage())) {
					AppUtils.showConfirmDialog(resolveContext(), obj.getMessage())
				} else {
					AppUtils.showConfirmDialog(resolveContext(), resolveContext().getString(R.string.error_request_failed))
				}
			}
		})
	}

	/**
	 * Appends each returned row in server order to reviews, then mirrors the whole accumulated
	 * list into adapterItems.
	 */
	private fun populateReviews(obj: ApiClient) {
		val dataCount = obj.getDataCount()
		for (j in 0 until dataCount) {
			reviews.add(MyReviewListData(
				obj.getValue(j, "ReviewSeq"),
				obj.getValue(j, "Contents"),
				obj.getValue(j, "ListImage"),
				obj.getValue(j, "Point"),
				obj.getValue(j, "ShopId"),
				obj.getValue(j, "ShopName"),
				obj.getValue(j, "Created"),
				obj.getValue(j, "ReplyYn"),
				obj.getValue(j, "ReplyContents"),
				obj.getValue(j, "BlindYn"),
				obj.getValue(j, "BlindDate"),
				obj.getValue(j, "BlindReason"),
				obj.getValue(j, "ReportYn"),
				obj.getValue(j, "ReportReason"),
				obj.getValue(j, "UseCourse")
			))
		}
		// Cleared and refilled rather than replaced, because the adapter created on page 1 holds
		// this exact list.
		adapterItems.clear()
		adapterItems.addAll(reviews)

		// 리스트 표시
		try {
			// Page 1 (first load, refresh, after delete) gets a fresh adapter; later pages only
			// notify the existing adapter of a full data change.
			if (page == 1) {
				binding.recyclerView.adapter = ReviewAdapter2(adapterItems).apply {
					setOnItemClickListener(object : ReviewAdapter2.OnItemClickListener {
						override fun onClick(view: View, position: Int) {
							when (view.id) {
								// Only the more-menu button is handled; it passes the tapped row's
								// sequence and shop id.
								R.id.btn_more_menu -> showReviewItemMenu(
									view,
									adapterItems[position].reviewSeq,
									adapterItems[position].reviewShopId
								)
							}
						}
					})
				}
			} else {
				val adapter = binding.recyclerView.adapter
				adapter?.notifyDataSetChanged()
			}
		} catch (ex: Exception) {
			// Any exception while binding is printed and swallowed, leaving the list as it was.
			ex.printStackTrace()
		}
	}

	/**
	 * Shows the shared popup 3dp below the tapped view. The delete listener is reassigned on every
	 * call, so it uses this row's ids rather than those of a row opened earlier.
	 */
	fun showReviewItemMenu(view: View, reviewSeq: String, reviewShopId: String) {
		popupWindow.showAsDropDown(view, 0, AppUtils.dpToPx(resolveContext(), 3f))

		popupWindow.contentView.findViewById<View>(R.id.text_menu_delete).setOnClickListener { v ->
			popupWindow.dismiss()
			showDeleteDialog(reviewSeq, reviewShopId)
		}
	}

	private fun createPopupWindow() {
		// ViewBinding으로 인플레이션
		val popupBinding = PopupReviewItemBinding.inflate(
			LayoutInflater.from(resolveContext()),
			null,
			false
		)

		// Measured without constraints to get the popup's natural size, which is then set as its
		// fixed width and height.
		popupBinding.root.measure(
			View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
			View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
		)

		popupWindow = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
			animationStyle = -1
			setBackgroundDrawable(BitmapDrawable(resources, ""))
			// Together with focus and the interceptor below, a tap outside the popup dismisses it.
			isOutsideTouchable = true
			isFocusable = true
			this.width = popupBinding.root.measuredWidth
			height = popupBinding.root.measuredHeight

			setTouchInterceptor { _, event ->
				if (event.action == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss()
					true
				} else false
			}
		}
	}

	/**
	 * OK starts deleteReview with this row's ids; cancel does nothing.
	 */
	private fun showDeleteDialog(reviewSeq: String, reviewShopId: String) {
		val deleteDialog = ConfirmDialogFragment(
			"이용후기 삭제 시 후기 작성으로 받은 포인트는 자동 회수됩니다.\n해당 이용후기를 삭제하시겠습니까?",
			resolveContext().getString(R.string.dialog_title),
			resolveContext().getString(R.string.dialog_button_ok),
			{
				deleteReview(reviewSeq, reviewShopId)
			},
			{
				// 취소 동작
			},
			false
		)

		deleteDialog.show(supportFragmentManager, "")
	}

	private fun deleteReview(reviewShopId: String, reviewSeq: String) {
		// Sent as a GET with ShopId and ReviewSeq in the query; DeleteReviewCallback handles the
		// result.
		val postData = "ShopId=$reviewSeq&ReviewSeq=$reviewShopId"
		val urlDeleteShopReview = AppUtils.getPageUrlWithParam("DeleteShopReview", postData)
		AppLogger.info("urlDeleteShopReview : $urlDeleteShopReview")

		val progressDialog = AppUtils.createProgressDialogFor(resolveContext(), loadingDialog)

		progressDialog.requestGetAsync(urlDeleteShopReview)
		progressDialog.setListener(DeleteReviewCallback(this))
	}

	/**
	 * 삭제 API 결과 처리
	 */
	class DeleteReviewCallback(
		private val activity: MyReviewActivity
	) : ApiClient.ResultListener {

		/**
		 * On success, shows a toast and reloads from page 1. On failure with a server message,
		 * only that message is shown. On failure without one, the generic error is shown and the
		 * list is also reloaded.
		 */
		override fun onResult(requestCode: Int, obj: ApiClient) {
			if (AppUtils.isSuccessResult(requestCode, obj)) {
				// 삭제 성공
				val ctx = activity.resolveContext()
				AppUtils.showToast(ctx, "삭제되었습니다.")
				activity.requestReviewList("")
			} else {
				if (!AppUtils.isBlank(obj.getMessage())) {
					AppUtils.showConfirmDialog(activity.resolveContext(), obj.getMessage())
				} else {
					AppUtils.showConfirmDialog(activity.resolveContext(), activity.resolveContext().getString(R.string.error_request_failed))
					activity.requestReviewList("")
				}
			}
		}
	}

	private fun resolveContext(): Context {
		return contextLazy.value
	}

}
