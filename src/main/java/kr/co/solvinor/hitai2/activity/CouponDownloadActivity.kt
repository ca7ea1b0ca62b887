/*
 * Shows the sale coupons of one shop and lets the user download a single coupon or all of them.
 * The shop id comes from the launching intent in setupViews, and every request puts it in its
 * query string. Each request builds a URL, logs it, and runs a GET with a progress dialog. On
 * success, both download calls reload the list, so rows show their new status. On failure they
 * show the server's message, or a generic failure text if the message is blank. Rendering clears
 * topLayout and rebuilds one row per data item.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.CouponItemBinding
import app.databinding.ScrollContentBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils

class CouponDownloadActivity : BaseActivity() {

    private lateinit var binding: ScrollContentBinding
    /**
     * Yields the activity itself, so code inside the anonymous listeners gets the activity as
     * Context through resolveContext.
     */
    private val contextLazy = lazy { this }

    /**
     * Filled in setupViews before the first loadCouponList call; every request embeds it as ShopId
     * in the query.
     */
    private var shopId: String? = null

    /**
     * The publishSeq comes from the tapped row, giving a query such as "ShopId=S1&PublishSeq=7". A
     * success reloads the whole list rather than patching one row.
     */
    private fun requestDownload(publishSeq: String) {
        var where = "ShopId=$shopId"
        where += "&PublishSeq=$publishSeq"
        val url = AppUtils.getPageUrlWithParam("SetShopSaleCouponDownload", where)
        AppLogger.info("urlSetShopSaleCouponDownload : $url")
        val httpClient = AppUtils.createProgressDialogFor(resolveContext(), loadingDialog)
        httpClient.requestGetAsync(url)
        httpClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultBind: Int, client: ApiClient) {
                if (AppUtils.isSuccessResult(resultBind, client)) {
                    loadCouponList()
                } else if (!AppUtils.isBlank(client.getMessage())) {
                    AppUtils.showConfirmDialog(resolveContext(), client.getMessage())
                } else {
                    AppUtils.showConfirmDialog(resolveContext(), getString(R.string.toast_data_fail))
                }
            }
        })
    }

    /**
     * Sends only the shop id, so the server decides which coupons count as "all"; success reloads
     * the list as in requestDownload.
     */
    private fun requestDownloadAll() {
        var where = "ShopId=$shopId"
        val url = AppUtils.getPageUrlWithParam("SetShopSaleCouponDownloadAll", where)
        AppLogger.info("urlSetShopSaleCouponDownloadAll : $url")
        val httpClient = AppUtils.createProgressDialogFor(resolveContext(), loadingDialog)
        httpClient.requestGetAsync(url)
        httpClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultBind: Int, client: ApiClient) {
                if (AppUtils.isSuccessResult(resultBind, client)) {
                    loadCouponList()
                } else if (!AppUtils.isBlank(client.getMessage())) {
                    AppUtils.showConfirmDialog(resolveContext(), client.getMessage())
                } else {
                    AppUtils.showConfirmDialog(resolveContext(), getString(R.string.toast_data_fail))
                }
            }
        })
    }

    private fun resolveContext(): Context {
        return contextLazy.value
    }

    /**
     * Fills the header count and either the coupon rows or the empty-state bottomLayout. It is
     * called on start and after every successful download.
     */
    private fun loadCouponList() {
        var where = "ShopId=$shopId"

        val url = AppUtils.getPageUrlWithParam("GetShopCouponDownloadList", where)
        AppLogger.info("urlGetShopCouponDownloadList : $url")
        val httpClient = AppUtils.createProgressDialogFor(resolveContext(), loadingDialog)
        httpClient.requestGetAsync(url)
        httpClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultBind: Int, client: ApiClient) {
                if (AppUtils.isSuccessResult(resultBind, client)) {
                    val dataCount = client.getDataCount()
                    // The header number is read from the DownloadPossibleCouponCount JSON value,
                    // not from the row count. It can therefore differ from dataCount, for example
                    // when used coupons are listed too.
                    binding.titleText.text = AppUtils.formatNumberString(client.getJsonValue("DownloadPossibleCouponCount"))

                    // With zero rows, the scroll area is hidden and bottomLayout is shown; with
                    // one or more rows, the reverse.
                    if (dataCount > 0) {
                        renderCoupons(client)
                        binding.scrollView.visibility = View.VISIBLE
                        binding.bottomLayout.visibility = View.GONE
                    } else {
                        binding.scrollView.visibility = View.GONE
                        binding.bottomLayout.visibility = View.VISIBLE
                    }
                } else if (!AppUtils.isBlank(client.getMessage())) {
                    AppUtils.showConfirmDialog(resolveContext(), client.getMessage())
                } else {
                    AppUtils.showConfirmDialog(resolveContext(), getString(R.string.toast_data_fail))
                }
            }
        })
    }

    /**
     * Runs only when there is at least one row; each row is inflated without attaching and then
     * added at the end of the loop.
     */
    private fun renderCoupons(client: ApiClient) {
        // Clearing first keeps a reload after a download from stacking a second copy of every row.
        binding.topLayout.removeAllViews()
        val count = client.getDataCount()
        for (i in 0 until count) {
            val itemBinding = CouponItemBinding.inflate(LayoutInflater.from(resolveContext()), binding.topLayout, false)
            itemBinding.statusLayout.visibility = View.VISIBLE
            // Captured per row so the click listener later tests the status this row was drawn
            // with.
            val couponStatus = client.getValue(i, "CouponStatus")
            // B001: downloadable, B002: usable, B003: already used
            when (client.getValue(i, "CouponStatus")) {
                "B001" -> {
                    itemBinding.statusIcon.setImageResource(R.drawable.coupon_status_down)
                    itemBinding.statusText.setTextColor(ContextCompat.getColor(resolveContext(), R.color.kakao))
                    itemBinding.statusText.text = "쿠폰받기"
                    itemBinding.statusLayout.visibility = View.VISIBLE
                    // B001 and B002 differ only in icon, status colour and text; both show the end
                    // date prefixed with "~ ".
                    itemBinding.periodText.text = getString(R.string.coupon_expires_until, "~ " + client.getValue(i, "EndDate"))
                }
                "B002" -> {
                    itemBinding.statusIcon.setImageResource(R.drawable.coupon_status_apply)
                    itemBinding.statusText.setTextColor(ContextCompat.getColor(resolveContext(), R.color.coupon_status_apply))
                    itemBinding.statusText.text = "사용가능"
                    itemBinding.statusLayout.visibility = View.VISIBLE
                    itemBinding.periodText.text = getString(R.string.coupon_expires_until, "~ " + client.getValue(i, "EndDate"))
                }
                "B003" -> {
                    // Used coupons hide the status block and grey out every text field. A status
                    // other than the three codes matches no branch, so the row keeps the visible
                    // status layout with no icon or period set.
                    itemBinding.statusLayout.visibility = View.GONE
                    itemBinding.periodText.text = "사용완료"
                    itemBinding.priceText.setTextColor(ContextCompat.getColor(resolveContext(), R.color.coupon_status_disabled))
                    itemBinding.labelText.setTextColor(ContextCompat.getColor(resolveContext(), R.color.coupon_status_disabled))
                    itemBinding.priceLabel.setTextColor(ContextCompat.getColor(resolveContext(), R.color.coupon_status_disabled))
                    itemBinding.titleText.setTextColor(ContextCompat.getColor(resolveContext(), R.color.coupon_status_disabled))
                    itemBinding.limitPriceText.setTextColor(ContextCompat.getColor(resolveContext(), R.color.coupon_status_disabled))
                    itemBinding.unitText.setTextColor(ContextCompat.getColor(resolveContext(), R.color.coupon_status_disabled))
                    itemBinding.shopNameText.setTextColor(ContextCompat.getColor(resolveContext(), R.color.coupon_status_disabled))
                }
            }

            // These fields are filled for every status, after the status branch has set their
            // colours.
            itemBinding.priceText.text = client.getValue(i, "SalePrice")
            itemBinding.titleText.text = client.getValue(i, "CouponTitle")
            itemBinding.limitPriceText.text = client.getValue(i, "UsageLimitPrice")
            itemBinding.shopNameText.setText(client.getValue(i, "ShopName"))

            itemBinding.divider.visibility = View.GONE

            // Only B001 rows react to a tap. A blank stored user id sends the user to
            // LoginActivity instead of making a request.
            itemBinding.downloadButton.setOnClickListener {
                if (couponStatus=="B001") {
                    val userId = AppPrefs.getUserId(resolveContext())
                    if (AppUtils.isBlank(userId)) {
                        startActivity(Intent(resolveContext(), LoginActivity::class.java))
                    } else {
                        // The lambda keeps client and i, so PublishSeq is read from the same
                        // response the row was built from.
                        requestDownload(client.getValue(i, "PublishSeq"))
                    }
                }
            }

            binding.topLayout.addView(itemBinding.root)
        }
    }

    /**
     * The shop id must be read before loadCouponList, which uses it straight away; footer taps are
     * routed to onClick.
     */
    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("할인쿠폰")
        addImageItem(2, R.drawable.toolbar_btn_close, getString(R.string.common_close), TitleBar.Side.LEFT)
        shopId = intent.getStringExtra("EDATA_SHOP_ID")
        binding.footerText.setOnClickListener(this)
        loadCouponList()
    }

    /**
     * binding is lateinit and must be assigned before setupViews touches any view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScrollContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        setupViews()
    }

    /**
     * Only the footer triggers download-all; the base class handles the click first.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        if (view.id==R.id.footerText) {
            requestDownloadAll()
        }
    }
}
