/*
 * Shows the coupons a shop offers for a reservation price, lets the user pick one or none, and
 * returns the pick to the calling screen. onCreate inflates the binding and calls initViews, which
 * reads the intent extras and starts the list request. The request's callback builds one checkable
 * row per coupon plus a final "no coupon" row. Row clicks update couponPrice and couponSeq, and
 * the apply button reads those fields and returns them as the result.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import app.databinding.CouponFooterBinding
import app.databinding.CouponItemBinding
import app.databinding.CouponSelectBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils

class ReserveCouponSelectActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initViews runs, so every method below relies on it being set.
     */
    private lateinit var binding: CouponSelectBinding
    private val contextLazy by lazy { this }
    private fun getAppContext(): Context = contextLazy

    private var shopId: String? = null
    private var usePoint: Int = 0
    private var totalAmount: Int = 0
    /**
     * Together with couponSeq, holds the current selection; the "no coupon" row resets them to 0
     * and an empty string.
     */
    private var couponPrice: Int = 0

    /**
     * Coupon sequence chosen earlier, used to preselect a row; if it is blank, the "no coupon" row
     * is selected instead.
     */
    private var checkedCouponSeq: String? = ""
    private var couponSeq: String = ""

    private fun initViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("쿠폰 할인")
        addImageItem(2, R.drawable.ic_reserve_info, getString(R.string.Hint_RESERVE_INFO_TITLE), TitleBar.Side.LEFT)

        binding.downloadButton.setOnClickListener(this)
        binding.applyButton.setOnClickListener(this)

        shopId          = intent.getStringExtra("EDATA_SHOP_ID")
        checkedCouponSeq= intent.getStringExtra("EDATA_CHECKED_COUPON_SEQ")
        usePoint        = intent.getIntExtra("EDATA_USE_POINT", 0)
        totalAmount     = intent.getIntExtra("EDATA_TOTAL_AMOUNT", 0)

        AppLogger.info("코스 가격 : $totalAmount")
        AppLogger.info("사용 포인트 : $usePoint")

        requestCouponList()
    }

    private fun requestCouponList() {
        // The query asks for page 1 only, filtered by shop and by the course price.
        var params = "ShopId=${shopId}"
        params += "&Price=${totalAmount}"
        params += "&Page=1"
        val url = AppUtils.getPageUrlWithParam("GetShopReservationSaleCouponList", params)
        AppLogger.info("urlGetPaymentMyCoupon : $url")

        val client = AppUtils.createProgressDialogFor(getAppContext(), loadingDialog)
        client.requestGetAsync(url)
        client.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, response: ApiClient) {
                // Only a successful result touches the views, so on failure the container keeps
                // its layout state.
                if (AppUtils.isSuccessResult(resultCode, response)) {
                    val count = response.dataCount
                    binding.couponCountText.text = AppUtils.formatNumber(count)

                    // With zero coupons the container is hidden, so the "no coupon" row is never
                    // built and the selection stays at its defaults.
                    if (count > 0) {
                        binding.couponContainer.visibility = View.VISIBLE
                        addCouponViews(response)
                    } else {
                        binding.couponContainer.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun addCouponViews(client: ApiClient) {
        val count = client.dataCount

        for (i in 0 until count) {
            val item = CouponItemBinding.inflate(
                LayoutInflater.from(getAppContext()),
                binding.couponContainer,
                false
            )

            item.availableLabel.visibility = View.VISIBLE
            item.disabledLabel.visibility  = View.GONE

            // Checkbox IDs are 0x8000 plus the row index, and the footer takes 0x8000 plus the
            // count. With 3 coupons, the IDs run from 0x8000 to 0x8003.
            val cbId = 0x8000 + i
            item.checkBox.id = cbId

            val salePrice = client.getValue(i, "SalePrice")
            item.priceText.text      = AppUtils.formatNumberString(salePrice)
            item.nameText.text       = client.getValue(i, "CouponName")
            item.usageLimitText.text = client.getValue(i, "strUsageLimitPrice")
            item.shopNameText.text   = client.getValue(i, "ShopName")
            item.periodText.text     = getString(R.string.Hint_TIM_MIDDLE, "~ ${client.getValue(i, "EndDate")}")
            item.expiryText.text     = client.getValue(i, "ExpirationDay")

            item.itemLayout.setOnClickListener {
                // Clears all count + 1 checkboxes, including the footer. The loop's own i ends
                // with the loop, so the line after it uses this row's index.
                for (i in 0 until count + 1) {
                    findViewById<CheckBox>(0x8000 + i).isChecked = false
                }

                findViewById<CheckBox>(0x8000 + i).isChecked = true
                couponPrice = salePrice.toInt()
                couponSeq   = client.getValue(i, "CouponSeq")

                binding.applyButton.text =
                    getString(R.string.Hint_TIM_MIDDLE, "${AppUtils.formatNumber(couponPrice)}원 사용하기")
            }

            binding.couponContainer.addView(item.root)

            // Preselects the row whose CouponSeq equals the one passed in and loads its price into
            // the selection fields.
            if (checkedCouponSeq == client.getValue(i, "CouponSeq")) {
                item.checkBox.isChecked = true
                couponPrice = salePrice.toInt()
                couponSeq   = client.getValue(i, "CouponSeq")

                binding.applyButton.text =
                    getString(R.string.Hint_TIM_MIDDLE, "${AppUtils.formatNumber(couponPrice)}원 사용하기")
            }
        }

        val noItem = CouponFooterBinding.inflate(
            LayoutInflater.from(getAppContext()),
            binding.couponContainer,
            false
        )

        noItem.noCouponCheckBox.id = 0x8000 + client.dataCount
        noItem.noCouponLayout.setOnClickListener {
            for (i in 0 until count + 1) {
                findViewById<CheckBox>(0x8000 + i).isChecked = false
            }

            findViewById<CheckBox>(0x8000 + client.dataCount).isChecked = true
            couponPrice = 0
            couponSeq   = ""

            binding.applyButton.text = "0원 사용하기"
        }
        binding.couponContainer.addView(noItem.root)
        // The click handler is fired directly here, so "no coupon" is selected and the button
        // shows 0.
        if (AppUtils.isBlank(checkedCouponSeq)) {
            noItem.noCouponLayout.callOnClick()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.applyButton -> {
                try {
                    // Points are subtracted before the check. For example, 30000 total minus 5000
                    // points leaves 25000, so a 30000 coupon is refused with a dialog.
                    val totalPayment = totalAmount - usePoint

                    if (totalPayment < couponPrice) {
                        AppUtils.showConfirmDialog(getAppContext(), "쿠폰 금액이 결제 금액보다 큽니다.")
                    } else {
                        val detailIntent = Intent()
                        detailIntent.putExtra("EDATA_COUPON_SEQ",   couponSeq)
                        // The price is sent as a String, so the receiver must read it as a string
                        // extra.
                        detailIntent.putExtra("EDATA_COUPON_PRICE", couponPrice.toString())
                        // Result code 0xCA tells the caller that a selection was returned.
                        setResult(0xCA, detailIntent)
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.downloadButton -> {
                val intent = Intent(getAppContext(), CouponDownloadActivity::class.java)
                intent.putExtra("EDATA_SHOP_ID", shopId)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CouponSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        initViews()
    }
}
