/*
 * Shows the signed-in user's shop reservations in a paged, pull-to-refresh list, filtered by the
 * list mode passed in the arguments. The first view creation reads the mode, wires the refresh and
 * scroll listeners and starts a page-1 load; each response updates the total, the empty state and
 * the parent's tab count, then adds rows to the shared list. The adapter is built once per page-1
 * response and only notified on later pages. Row buttons lead to a login check and phone-auth
 * check before review writing, to a detail screen, or to a confirmed delete that reloads from page
 * 1.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ReviewAdapter
import app.databinding.FragmentReservationListBinding
import app.model.HipassListData
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.ConfirmDialogFragment
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.LoginActivity
import kr.co.solvinor.hitai2.activity.MainActivity
import kr.co.solvinor.hitai2.activity.PhoneAuthSms
import kr.co.solvinor.hitai2.activity.ReserveDetailActivity
import kr.co.solvinor.hitai2.activity.ShopReviewWriteActivity

/**
 * Network callbacks here call requireContext() only after checking isAdded, and several casts
 * require the host activity to be a MainActivity.
 */
class ReservationListFragment : BaseLocationFragment() {
    private var rootView: View? = null
    /**
     * 0 requests CompleteYn=N, 1 requests CompleteYn=Y; any other value sends no filter and sets
     * no empty text.
     */
    private var listMode = 0
    /**
     * Server-reported total for the current query; reset to 0 at the start of every load.
     */
    private var totalCount = 0
    /**
     * The list instance handed to the adapter; it is refilled in place so notifyDataSetChanged
     * sees new rows without a new adapter.
     */
    private var reservations = ArrayList<HipassListData>()
    /**
     * Rows collected across all loaded pages; cleared only when a load starts again from page 1.
     */
    private var pageItems = ArrayList<HipassListData>()
    /**
     * Full request URL of the most recent load, reused as the base for the next page.
     */
    private var pagingUrl = ""
    private var pagingParam = ""
    /**
     * Incremented by the scroll listener before each next-page request and set back to 1 by a full
     * reload.
     */
    private var pageNumber = 1
    /**
     * Only used to choose which line onResume logs.
     */
    private var firstLoad = true
    private lateinit var binding: FragmentReservationListBinding

    /**
     * Shown when the list is empty; pulling it reloads from page 1 like the top refresh.
     */
    private fun refreshSwipeBottom() {
        binding.swipeBottom.isRefreshing = true
        loadReservations()
    }

    /**
     * Called only after a successful list response, so totalCount already holds this query's
     * total.
     */
    private fun parseReservations(apiClient: ApiClient) {
        val dataCount = apiClient.dataCount
        // Appends this response's rows to pageItems, so page 2 adds to page 1 rather than
        // replacing it.
        for (i in 0 until dataCount) {
            pageItems.add(
                HipassListData(
                    apiClient.getValue(i, "ReservationSeq"),
                    apiClient.getValue(i, "ShopId"),
                    apiClient.getValue(i, "ShopSeq"),
                    apiClient.getValue(i, "ListImage"),
                    apiClient.getValue(i, "ShopName"),
                    apiClient.getValue(i, "SpotName"),
                    apiClient.getValue(i, "strReservationDate"),
                    apiClient.getValue(i, "PaymentPrice"),
                    apiClient.getValue(i, "Status"),
                    apiClient.getValue(i, "StatusName"),
                    apiClient.getValue(i, "CourseName"),
                    apiClient.getValue(i, "ReviewYn"),
                    apiClient.getValue(i, "WritableYn"),
                    apiClient.getValue(i, "ReservationNo"),
                    apiClient.getValue(i, "CancelCode"),
                    apiClient.getValue(i, "CancelReason")
                )
            )
        }
        // Copies every loaded page into the adapter's list.
        reservations.clear()
        reservations.addAll(pageItems)
        try {
            // Page 1 gets a new adapter; pages after it only notify the adapter that already holds
            // the same list.
            if (pageNumber == 1) {
                // The total passed here is the value known when page 1 arrives.
                binding.recyclerView.adapter =
                    ReviewAdapter(reservations, totalCount, listMode).apply {
                        setItemClickListener(object : ReviewAdapter.OnItemClickListener {
                            override fun onItemClick(view: View, position: Int) {
                                when (view.id) {
                                    // A blank stored user id sends the user to login; otherwise
                                    // the phone-auth state is checked on the server first.
                                    R.id.button_write_review -> {
                                        if (AppUtils.isBlank(AppPrefs.getUserId(requireContext()))) {
                                            requireContext().startActivity(
                                                Intent(
                                                    requireContext(),
                                                    LoginActivity::class.java
                                                )
                                            )
                                        } else {
                                            checkPhoneAuthForReview(position)
                                        }
                                    }

                                    // Opens the detail screen through MainActivity's launcher, so
                                    // the host activity must be a MainActivity.
                                    R.id.button_confirm -> {
                                        (requireContext() as MainActivity).activityResultLauncher.launch(
                                            Intent(
                                                requireContext(),
                                                ReserveDetailActivity::class.java
                                            )
                                                .apply {
                                                    putExtra(
                                                        "EDATA_SHOP_ID",
                                                        reservations[position].shopId
                                                    )
                                                    putExtra(
                                                        "EDATA_RESERVE_SEQ",
                                                        reservations[position].reservationSeq
                                                    )
                                                })
                                    }

                                    R.id.button_delete_reserve -> {
                                        // The delete callback reads reservations[position] when
                                        // the user confirms, not when the dialog is built.
                                        val confirmDialog = ConfirmDialogFragment(
                                            "예약 내역을 삭제하시겠습니까?",
                                            getString(R.string.ok_btn),
                                            getString(R.string.cancel_btn),
                                            { requestDeleteReservation(reservations[position].reservationSeq) },
                                            {},
                                            true
                                        )
                                        confirmDialog.show(
                                            (this@ReservationListFragment.context as AppCompatActivity).supportFragmentManager,
                                            ""
                                        )
                                    }
                                }
                            }
                        })
                    }
            } else {
                // The safe call leaves nothing to notify when no adapter has been set.
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Only covers building the adapter; the click handlers run later, outside this try.
            e.printStackTrace()
        }
    }

    /**
     * After a successful delete, loadReservations() with no URL rebuilds the list from page 1, so
     * the removed row disappears.
     */
    private fun requestDeleteReservation(reservationSeq: String) {
        val url = AppUtils.getPageUrlWithParam(
            "DeleteShopReservation",
            "ReservationSeq=${reservationSeq}"
        )
        AppLogger.info("urlDeleteShopReservation : $url")
        AppUtils.createProgressDialogFor(requireContext(), progressDialog).apply {
            postJsonAsync(url)
            setListener(object : ApiClient.ResultListener {
                override fun onResult(resultId: Int, apiClient: ApiClient) {
                    // The response can arrive after the fragment is detached, when
                    // requireContext() would throw.
                    if (!isAdded) return
                    if (AppUtils.isSuccessResult(resultId, apiClient)) {
                        loadReservations()
                    } else if (!AppUtils.isBlank(apiClient.message)) {
                        AppUtils.showConfirmDialog(requireContext(), apiClient.message)
                    } else {
                        AppUtils.showConfirmDialog(requireContext(), getString(R.string.network_error))
                    }
                }
            })
        }
    }

    /**
     * The server reports phone auth as the message "Y"; anything else offers the phone auth screen
     * instead of the review screen.
     */
    private fun checkPhoneAuthForReview(position: Int) {
        val url = AppUtils.getPageUrl("GetUserPhoneAuthYn")
        AppLogger.info("urlGetUserPhoneAuthYn : $url")
        AppUtils.createProgressDialogFor(requireContext(), progressDialog).apply {
            requestGetAsync(url)
            setListener(object : ApiClient.ResultListener {
                override fun onResult(resultId: Int, apiClient: ApiClient) {
                    if (!isAdded) return
                    // A failed request shows nothing and leaves the user on the list.
                    if (AppUtils.isSuccessResult(resultId, apiClient)) {
                        if (apiClient.message == "Y") {
                            (requireContext() as MainActivity).activityResultLauncher.launch(
                                Intent(
                                    requireContext(),
                                    ShopReviewWriteActivity::class.java
                                ).apply {
                                    putExtra("EDATA_SHOP_ID", reservations[position].shopId)
                                    putExtra("EDATA_SHOP_NAME", reservations[position].shopName)
                                    putExtra(
                                        "EDATA_RESERVE_SEQ",
                                        reservations[position].reservationSeq
                                    )
                                    // Always sent as "Y" here; the row's own WritableYn value is
                                    // not passed along.
                                    putExtra("EDATA_WRITABLE_YN", "Y")
                                })
                        } else {
                            // Confirming starts the phone auth screen in PHONE_AUTH_USER mode;
                            // cancelling does nothing.
                            val confirmDialog = ConfirmDialogFragment(
                                "이용후기 작성은 휴대폰 인증이 필요합니다. \n휴대폰 인증을 진행해 주세요.",
                                getString(R.string.ok_btn),
                                getString(R.string.cancel_btn), {
                                    (requireContext() as Activity).startActivity(
                                        Intent(
                                            requireContext(),
                                            PhoneAuthSms::class.java
                                        ).putExtra(
                                            "EDATA_PHONE_AUTH_MODE",
                                            "PHONE_AUTH_USER"
                                        )
                                    )
                                },
                                {},
                                true
                            )
                            confirmDialog.show(
                                (this@ReservationListFragment.context as AppCompatActivity).supportFragmentManager,
                                ""
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Runs once per fragment instance, from the first onCreateView.
     */
    private fun setupViews() {
        arguments?.let {
            (getArguments()?.getInt("HIPASS_LIST_MODE"))?.apply {
                listMode = this
            } ?: AppLogger.info("HIPASS_LIST_MODE is NULL !!!!!!!!!!!!!")
            AppLogger.info("arguments ::: $listMode")
        } ?: AppLogger.info("arguments is NULL !!!!!!!!!!!!!")
        // The first load is started before the listeners are attached; it only reads listMode,
        // which is set just above.
        loadReservations()
        binding.swipeTop.setOnRefreshListener { refreshSwipeTop() }
        binding.swipeBottom.setOnRefreshListener { refreshSwipeBottom() }
        binding.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Checked each time the scroll state changes, not on every scrolled pixel.
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                // Plus one turns the last visible index into a count, so it equals itemCount when
                // the final row is on screen.
                val lastVisiblePosition =
                    (rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        .plus(1)
                // When no adapter is set, the equality below is false and the !! is never reached.
                var itemCount: Int? = rv.adapter?.itemCount
                // Request the next page once the last item is visible and more items remain
                if (lastVisiblePosition == itemCount && totalCount > itemCount!!) {
                    // Chooses "&" when the URL already has a query string; from page 1 the next
                    // value is "&Page=2".
                    pagingParam =
                        (if (pagingUrl.contains("?")) "&" else "?") + "Page=${++pageNumber}"
                    AppLogger.info("##### m_szParam : $pagingParam")
                    // Renames every earlier Page= key so the URL ends up with one Page= key. If
                    // the URL held "?Page=1&CompleteYn=N", page 2 loads
                    // "?P=1&CompleteYn=N&Page=2", and page 3 loads "?P=1&CompleteYn=N&P=2&Page=3".
                    pagingUrl =
                        Regex("Page=").replace(
                            pagingUrl,
                            "P="
                        )
                    loadReservations("$pagingUrl$pagingParam")
                }
            }
        })
    }

    /**
     * Pulling the list down drops any extra pages and reloads from page 1.
     */
    private fun refreshSwipeTop() {
        binding.swipeTop.isRefreshing = true
        loadReservations()
    }

    /**
     * A non-blank pagingUrl loads that exact next-page URL and keeps the rows already loaded; a
     * blank one starts over at page 1.
     */
    fun loadReservations(pagingUrl: String = "") {
        if (!AppUtils.isBlank(pagingUrl)) {
            this.pagingUrl = pagingUrl
        } else {
            // Mode 0 builds "Page=1&CompleteYn=N", mode 1 "Page=1&CompleteYn=Y", other modes just
            // "Page=1".
            this.pagingUrl = "Page=1" + when (listMode) {
                0 -> "&CompleteYn=N"
                1 -> "&CompleteYn=Y"
                else -> ""
            }
            this.pagingUrl = AppUtils.getPageUrlWithParam("GetShopReservationList", this.pagingUrl)
            pageNumber = 1
            pageItems.clear()
        }
        // Cleared before the request so the scroll listener's totalCount > itemCount test cannot
        // pass while this load is in flight.
        totalCount = 0
        AppLogger.info("urlGetShopReservationList : ${this.pagingUrl}")
        AppUtils.createProgressDialogFor(requireContext(), progressDialog).apply {
            requestGetAsync(this@ReservationListFragment.pagingUrl)
            setListener(object : ApiClient.ResultListener {
                override fun onResult(resultId: Int, apiClient: ApiClient) {
                    // Both refresh spinners stop before the isAdded check, so they stop even when
                    // the rest of the response is ignored.
                    binding.swipeTop.isRefreshing = false
                    binding.swipeBottom.isRefreshing = false
                    if (!isAdded) return
                    if (AppUtils.isSuccessResult(resultId, apiClient)) {
                        // A blank ItemCount leaves totalCount at 0 and takes the empty-state
                        // branch.
                        if (!AppUtils.isBlank(apiClient.getJsonValue("ItemCount"))) {
                            totalCount = apiClient.getJsonValue("ItemCount").toInt()
                        }
                        // A positive total shows the list in swipeTop; zero hides it and shows
                        // swipeBottom with the empty text.
                        if (totalCount > 0) {
                            binding.swipeTop.visibility = View.VISIBLE
                            binding.swipeBottom.visibility = View.GONE
                        } else {
                            when (listMode) {
                                0 -> binding.emptyText.text =
                                    requireContext().getString(
                                        R.string.empty_txt_format,
                                        "진행 중인 내역이 없습니다."
                                    )

                                1 -> binding.emptyText.text =
                                    requireContext().getString(
                                        R.string.empty_txt_format,
                                        "과거 예약 내역이 없습니다."
                                    )
                            }
                            binding.swipeTop.visibility = View.GONE
                            binding.swipeBottom.visibility = View.VISIBLE
                        }
                        // The tab counts need parentFragment to be a ReservationFragment. A failed
                        // cast is caught so the list still fills when the fragment is hosted
                        // elsewhere.
                        try {
                            // Only modes 0 and 1 report to the parent, as tab 0 or tab 1.
                            when (listMode) {
                                0 -> (parentFragment as ReservationFragment).updateCount(
                                    0,
                                    totalCount
                                )

                                1 -> (parentFragment as ReservationFragment).updateCount(
                                    1,
                                    totalCount
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Rows are parsed even when the total is 0, so the adapter is still set up
                        // on page 1.
                        parseReservations(apiClient)
                    } else {
                        // The failure path shows the server's message or a network error, then
                        // switches to the empty view while the loaded rows stay in the hidden
                        // list.
                        if (!AppUtils.isBlank(apiClient.message)) {
                            AppUtils.showConfirmDialog(requireContext(), apiClient.message)
                        } else {
                            AppUtils.showConfirmDialog(
                                requireContext(),
                                requireContext().getString(R.string.network_error)
                            )
                        }
                        when (listMode) {
                            0 -> binding.emptyText.text =
                                getString(R.string.empty_txt_format, "진행 중인 내역이 없습니다.")

                            1 -> binding.emptyText.text =
                                getString(R.string.empty_txt_format, "과거 예약 내역이 없습니다.")
                        }
                        binding.swipeTop.visibility = View.GONE
                        binding.swipeBottom.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    /**
     * Logs whether this is the first resume for this instance, then clears the flag for later
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        if (!firstLoad) AppLogger.info("하이패스 리스트 $listMode 첫 로딩 아님 !!") else AppLogger.info("하이패스 리스트 $listMode 첫 로딩 !!")
        firstLoad = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated once and cached, so a recreated view returns the same root and
        // keeps its list, scroll listener and loaded pages without reloading.
        if (rootView == null) {
            binding = FragmentReservationListBinding.inflate(inflater, container, false)
            rootView = binding.root
            setupViews()
        }
        // rootView is always set by this point, either just above or by an earlier call.
        return rootView!!
    }
}
