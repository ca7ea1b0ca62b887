/*
 * Lists the user's coupons in one of two modes, "sale" or "free", taken from the EDATA_LIST_MODE
 * argument. loadCoupons either starts at page 1 or takes a paging URL, sends an asynchronous GET,
 * and its listener sets totalCount, the host's tab title and which refresh layout shows before
 * bindCoupons adds the rows. Rows build up in couponItems and are copied into displayedCoupons,
 * the list the adapter holds. The scroll listener, pageNumber, requestUrl and totalCount share the
 * paging state. Page 1 installs a new adapter; later pages only notify the current one.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import app.adapter.SimpleItemAdapter
import app.databinding.RecyclerRefreshBinding2
import app.model.CouponListData
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.CouponListActivity
import kr.co.solvinor.hitai2.activity.FreeTicketDetailActivity

class CouponListFragment : BaseLocationFragment() {
    private lateinit var binding: RecyclerRefreshBinding2
    private var rootView: View? = null
    /**
     * Total number of items on the server, from the last response's ItemCount; it is reset to 0
     * for each request, so no further page is asked for while one is loading.
     */
    private var totalCount = 0
    private var listMode = "sale"   // "sale" or "free"
    /**
     * The URL last requested; the next page's parameter is appended to it.
     */
    private var requestUrl = ""
    private var searchParam = ""
    /**
     * Page number of the latest request; 1 after a reset, raised by the scroll listener.
     */
    private var pageNumber = 1
    /**
     * The list object given to the adapter, refilled from couponItems after each response so that
     * it keeps the same instance.
     */
    private val displayedCoupons = ArrayList<CouponListData>()
    /**
     * Rows from every page loaded so far; cleared only when loading restarts at page 1.
     */
    private val couponItems = ArrayList<CouponListData>()

    class SaleCouponListener : SimpleItemAdapter.ItemClickListener

    private fun setupViews() {
        if (arguments != null) {
            // A missing key yields the text "null", which matches neither mode, so no list URL is
            // chosen.
            listMode = arguments?.getString("EDATA_LIST_MODE").toString()
        }
        // Both refresh layouts reload the first page of the current listMode; the handler names do
        // not change the mode.
        binding.emptyRefreshLayout.setOnRefreshListener { refreshSale() }
        binding.refreshLayout.setOnRefreshListener { refreshFree() }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // One-based position of the last visible row: with 20 rows and index 19 visible,
                // pos is 20, equal to the item count.
                val pos = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1
                val count = recyclerView.adapter?.itemCount
                // Request the next page once the last item is reached and more items remain.
                if (count != null && pos == count && totalCount > count) {
                    searchParam =
                        (if (requestUrl.contains("?")) "&" else "?") + "Page=${++pageNumber}"
                    AppLogger.info("##### m_szParam : $searchParam")
                    // Example: "...?Page=1" becomes "...?P=1" and is then requested as
                    // "...?P=1&Page=2"; the next page turns that into "...?P=1&P=2&Page=3".
                    requestUrl = Regex("Page=").replace(requestUrl, "P=")
                    loadCoupons(requestUrl + searchParam)
                }
            }
        })
        loadCoupons()
    }

    private fun refreshSale() {
        binding.emptyRefreshLayout.setRefreshing(true)
        loadCoupons()
    }

    private fun refreshFree() {
        binding.refreshLayout.setRefreshing(true)
        loadCoupons()
    }

    /**
     * A blank pagingUrl restarts at page 1 for the current mode; otherwise that URL is requested
     * and rows are appended.
     */
    fun loadCoupons(pagingUrl: String = "") {
        if (!AppUtils.isBlank(pagingUrl)) {
            requestUrl = pagingUrl
        } else {
            pageNumber = 1
            couponItems.clear()
            when (listMode) {
                "sale" -> requestUrl = AppUtils.getPageUrlWithParam("GetUserSaleCouponList", "Page=1")
                "free" -> requestUrl = AppUtils.getPageUrlWithParam("GetUserFreeCouponList", "Page=1")
            }
        }
        // Set to 0 before the request so the scroll check stays false until the response sets the
        // real total.
        totalCount = 0
        AppLogger.info("urlGetUserCouponList : $requestUrl")
        val api = AppUtils.createProgressDialogFor(requireActivity(), progressDialog)
        api.requestGetAsync(requestUrl)
        api.setListener { resultCode, response ->
            binding.emptyRefreshLayout.setRefreshing(false)
            binding.refreshLayout.setRefreshing(false)
            // Once the fragment is detached, requireActivity would throw, so the response is
            // dropped.
            if (!isAdded) return@setListener
            // On failure, the server's message or a generic connection message is shown and the
            // rows stay as they are.
            if (!AppUtils.isSuccessResult(resultCode, response)) {
                if (!AppUtils.isBlank(response.message)) {
                    AppUtils.showConfirmDialog(requireActivity(), response.message)
                } else {
                    AppUtils.showConfirmDialog(requireActivity(), requireActivity().getString(R.string.msg_unable_to_connect_server))
                }
                return@setListener
            }
            totalCount = response.getJsonValue("ItemCount").toInt()
            try {
                // If the host is not a CouponListActivity, the cast throws and is caught here; the
                // empty-state text has already been set by then.
                when (listMode) {
                    "sale" -> {
                        binding.titleText.text = "할인쿠폰이 없습니다."
                        (requireActivity() as CouponListActivity).updateTabTitle(0, totalCount)
                    }

                    "free" -> {
                        binding.titleText.text = "무료이용권이 없습니다."
                        (requireActivity() as CouponListActivity).updateTabTitle(1, totalCount)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A count above zero shows emptyRefreshLayout and hides refreshLayout; zero does the
            // reverse.
            if (totalCount > 0) {
                binding.emptyRefreshLayout.setVisibility(View.VISIBLE)
                binding.refreshLayout.setVisibility(View.GONE)
            } else {
                binding.emptyRefreshLayout.setVisibility(View.GONE)
                binding.refreshLayout.setVisibility(View.VISIBLE)
            }
            bindCoupons(response)
        }
    }

    /**
     * Adds one CouponListData per row of this page: sale rows carry the prices and an empty
     * remark, free rows carry empty prices and the Remark.
     */
    private fun bindCoupons(response: ApiClient) {
        when (listMode) {
            "sale" -> for (i in 0 until response.dataCount) couponItems.add(
                CouponListData(
                    response.getValue(i, "CouponSeq"),
                    response.getValue(i, "ShopName"),
                    response.getValue(i, "CouponName"),
                    response.getValue(i, "ExpirationYn"),
                    response.getValue(i, "ExpirationDay"),
                    response.getValue(i, "ExpirationDate"),
                    response.getValue(i, "SalePrice"),
                    response.getValue(i, "UsageLimitPrice"), "",
                    response.getValue(i, "AppViewYn")
                )
            )

            "free" -> for (i in 0 until response.dataCount) couponItems.add(
                CouponListData(
                    response.getValue(i, "CouponSeq"),
                    response.getValue(i, "ShopName"),
                    response.getValue(i, "CouponName"),
                    response.getValue(i, "ExpirationYn"),
                    response.getValue(i, "ExpirationDay"),
                    response.getValue(i, "ExpirationDate"),
                    "", "",
                    response.getValue(i, "Remark"),
                    response.getValue(i, "AppViewYn")
                )
            )
        }
        // Refilling the same list keeps the adapter's reference valid across pages.
        displayedCoupons.clear()
        displayedCoupons.addAll(couponItems)
        try {
            // Page 1, whether first load, refresh or mode reset, gets a new adapter; later pages
            // only notify the existing one.
            if (pageNumber == 1) {
                when (listMode) {
                    "sale" -> {
                        val saleAdapter = SimpleItemAdapter(displayedCoupons)
                        saleAdapter.setOnItemClickListener(SaleCouponListener())
                        binding.recyclerView.setAdapter(saleAdapter)
                    }

                    "free" -> {
                        val freeAdapter = SectionAdapter(displayedCoupons)
                        // Only taps on btnFreeCoupon act; they open the ticket detail with that
                        // row's fields.
                        freeAdapter.setOnItemClickListener { view, position ->
                            if (view.id == R.id.btnFreeCoupon) {
                                // The detail screen reports back through the host activity's
                                // launcher, not through this fragment.
                                val launcher = (requireActivity() as CouponListActivity).activityResultLauncher
                                val intent = Intent(requireActivity(), FreeTicketDetailActivity::class.java)
                                intent.putExtra("EDATA_COUPON_SEQ", displayedCoupons[position].couponSeq)
                                intent.putExtra("EDATA_COUPON_NAME", displayedCoupons[position].couponName)
                                intent.putExtra("EDATA_SHOP_NAME", displayedCoupons[position].shopName)
                                intent.putExtra("EDATA_EXPIRATION_DATE", displayedCoupons[position].expirationDate)
                                intent.putExtra("EDATA_EXPIRATION_DAY", displayedCoupons[position].expirationDay)
                                intent.putExtra("EDATA_EXPIRATION_YN", displayedCoupons[position].expirationYn)
                                intent.putExtra("EDATA_REMARK", displayedCoupons[position].remark)
                                intent.putExtra("EDATA_APP_VIEW_YN", displayedCoupons[position].appViewYn)
                                launcher.launch(intent)
                            }
                        }
                        binding.recyclerView.setAdapter(freeAdapter)
                    }
                }
            } else {
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // As in the other tabs, the view and its listeners are set up once and the kept view is
        // returned afterwards.
        if (rootView == null) {
            binding = RecyclerRefreshBinding2.inflate(inflater, container, false)
            rootView = binding.root
            setupViews()
        }
        return rootView
    }

    companion object
}
