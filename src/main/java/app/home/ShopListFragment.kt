/*
 * Loads one list from the backend when the view is first created, and requests the same API again
 * on either swipe-to-refresh. Each reply replaces the shops list and shows refreshLayout1 (the
 * list) or refreshLayout2 (the empty message). It also installs a fresh HistoryAdapter, whose
 * clicks either remove a shop or open its detail. A removal sends its own request and, on success,
 * reloads through listApi. The root view is cached, so later onCreateView calls reuse it without
 * reloading.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.adapter.HistoryAdapter
import app.databinding.RefreshListBinding3
import app.model.ShopListData
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.ShopDetailActivity
import kr.co.solvinor.hitai2.activity.ShopListActivity

/**
 * MyShopActivity's shop lists: SHOP_LIST_MODE 2 shows the liked shops, 4 the recently viewed ones
 * with date headers.
 */
class ShopListFragment : BaseLocationFragment() {
    private lateinit var binding: RefreshListBinding3
    /**
     * A non-null rootView means the binding, listeners and first load already exist; onCreateView
     * then only returns it.
     */
    private var rootView: View? = null
    /**
     * Kept at 2 when the argument is missing; every value other than 4 is treated as the like
     * list.
     */
    private var listMode = 2
    private var listApi = ""
    private val shops = ArrayList<ShopListData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            binding = RefreshListBinding3.inflate(inflater, container, false)
            rootView = binding.root
            listMode = arguments?.getInt("SHOP_LIST_MODE", 2) ?: 2
            // Mode 4 gives GetUserViewShopList; 2, or any other value, gives GetLikeShopList. The
            // choice is fixed for the fragment's lifetime.
            listApi = if (listMode == 4) "GetUserViewShopList" else "GetLikeShopList"
            // Both layouts take the refresh gesture, so pulling on the empty message reloads too.
            binding.refreshLayout1.setOnRefreshListener { loadShopList(listApi) }
            binding.refreshLayout2.setOnRefreshListener { loadShopList(listApi) }
            loadShopList(listApi)
        }
        return rootView
    }

    fun loadShopList(api: String) {
        val url = AppUtils.getPageUrl(api)
        AppLogger.info("url$api : $url")
        val apiClient = AppUtils.createProgressDialogFor(requireContext(), progressDialog)
        // The listener is set after the request starts; this works because ApiClient reads it only
        // when delivering on the main looper.
        apiClient.requestGetAsync(url)
        apiClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                // Both indicators stop on every outcome, success or failure.
                binding.refreshLayout1.isRefreshing = false
                binding.refreshLayout2.isRefreshing = false
                if (!AppUtils.isSuccessResult(resultCode, apiClient)) {
                    // The dialog needs an attached context, so an error that arrives after detach
                    // shows nothing.
                    if (!isAdded) return
                    AppUtils.showConfirmDialog(requireContext(),
                        if (AppUtils.isBlank(apiClient.getMessage())) getString(R.string.error_msg_default) else apiClient.getMessage())
                    return
                }
                // Replaces the list rather than appending to it; rows come from the reply by
                // index, from 0 to getDataCount() - 1.
                shops.clear()
                for (i in 0 until apiClient.getDataCount()) {
                    shops.add(ShopListActivity.shopListData(apiClient, i))
                }
                // An empty reply hides refreshLayout1 and shows refreshLayout2 with the message;
                // one or more shops does the opposite.
                binding.refreshLayout1.visibility = if (shops.isEmpty()) View.GONE else View.VISIBLE
                binding.refreshLayout2.visibility = if (shops.isEmpty()) View.VISIBLE else View.GONE
                binding.textView.text = if (listMode == 4) "최근 본 제휴점이 없습니다." else "좋아요 한 제휴점이 없습니다."
                // A new adapter on each load takes the list, its current size and the mode, so
                // stale positions from an earlier load are never reused.
                binding.recyclerView.adapter = HistoryAdapter(shops, shops.size, listMode, lifecycleScope).apply {
                    setOnItemClickListener(object : HistoryAdapter.OnHistoryItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            // The clicked view decides the action: the delete icon removes that
                            // row's shop, and any other view opens its detail page.
                            if (view.id == R.id.img_delete) {
                                removeShop(shops[position].shopId)
                            } else {
                                val intent = Intent(requireContext(), ShopDetailActivity::class.java)
                                // Mode 4 sends "my_view" and every other mode sends "my_like";
                                // ShopDetailActivity keeps this as shopPath.
                                intent.putExtra("EDATA_SHOP_PATH", if (listMode == 4) "my_view" else "my_like")
                                intent.putExtra("EDATA_SHOP_ID", shops[position].shopId)
                                startActivity(intent)
                            }
                        }
                    })
                }
            }
        })
    }

    /**
     * Removes one shop from the list shown, the single-shop form of MyShopActivity's remove-all
     * requests, and reloads it.
     */
    private fun removeShop(shopId: String) {
        // The removal API follows the mode, just as listApi does, so a removal always targets the
        // list on screen.
        val api = if (listMode == 4) "SetViewShopRemove" else "SetLikeShopRemove"
        val url = AppUtils.getPageUrlWithParam(api, "ShopId=$shopId")
        AppLogger.info("url$api : $url")
        val apiClient = AppUtils.createProgressDialogFor(requireContext(), progressDialog)
        apiClient.requestGetAsync(url)
        apiClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                // Checked first, because both branches need an attached context.
                if (!isAdded) return
                // Success reloads the whole list from the server instead of dropping the row
                // locally; failure shows the server's message.
                if (AppUtils.isSuccessResult(resultCode, apiClient)) loadShopList(listApi)
                else AppUtils.showConfirmDialog(requireContext(), apiClient.getMessage())
            }
        })
    }
}
