/*
 * Shows the first-come sale coupons a shop offers for a given payment amount and returns the one
 * the user picks. On creation it reads the shop id, total amount and any earlier chosen coupon seq
 * from the intent, then requests the coupon list. When the list arrives it builds a no-coupon row
 * followed by one checkable row per coupon. Row taps keep a single check box ticked and store the
 * chosen seq and discount in fields. onClick later sends those fields back with result code 203,
 * so they read as no coupon until populateCoupons or one of the two click handlers changes them.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import app.databinding.CheckableItemBinding
import app.databinding.CheckableRowBinding
import app.databinding.LabeledItemBinding
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import kr.co.solvinor.hitai2.R

class ReserveFirstComeSaleCouponSelectActivity : BaseActivity() {
    private lateinit var binding : LabeledItemBinding
    private var shopId : String ?= null
    /**
     * Payment amount from the caller, sent as PaymentPrice in the coupon request; it is 0 when the
     * extra is missing.
     */
    private var totalAmount = 0
    /**
     * Discount of the current choice, 0 while no coupon is chosen; it is returned as a string on
     * confirm.
     */
    private var selectedDiscount = 0
    private val context: Context by lazy { this }
    /**
     * Seq the caller had chosen before, used to re-tick that coupon once the list loads;
     * getStringExtra yields null when the extra is absent.
     */
    private var checkedCouponSeq: String ?= ""
    /**
     * Seq of the current choice, empty for no coupon; it is returned together with the discount.
     */
    private var selectedCouponSeq = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LabeledItemBinding.inflate(layoutInflater)
        setContentView(binding.root)


        enableEdgeToEdge(binding.layoutMain)

        initViews()
    }

    private fun initViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("선착순 할인 쿠폰")
        addImageItem(2, R.drawable.btn_close, getString(R.string.detail_close_description), TitleBar.Side.LEFT)

        binding.label.setOnClickListener(this)

        shopId = intent.getStringExtra("EDATA_SHOP_ID")
        checkedCouponSeq = intent.getStringExtra("EDATA_FIRST_COME_SALE_CHECKED_COUPON_SEQ")

        totalAmount = intent.getIntExtra("EDATA_TOTAL_AMOUNT",0)
        AppLogger.info("코스 가격 : " + totalAmount)

        // Rows are built only after this asynchronous request answers, so the selection fields
        // keep their defaults until then.
        requestCoupons()
    }

    override fun onClick(v: View) {
        when (v.id) {

            // Confirming sends the current choice back under result code 203, with seq and
            // discount both as strings, for example "" and "0" when no coupon is picked.
            R.id.button -> {
                try {
                    val result = Intent()
                    result.putExtra("EDATA_FIRST_COME_SALE_COUPON_SEQ", selectedCouponSeq)
                    result.putExtra("EDATA_FIRST_COME_SALE_COUPON_PRICE", selectedDiscount.toString())
                    setResult(203, result)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    private fun requestCoupons() {
        // The query becomes ShopId=<id>&PaymentPrice=<amount>, for example PaymentPrice=50000,
        // before AppUtils adds the page name.
        var apiUrl = "ShopId=$shopId"
        apiUrl += "&PaymentPrice=$totalAmount"
        apiUrl = AppUtils.getPageUrlWithParam("GetFirstComeSaleCouponList", apiUrl)
        AppLogger.info("apiUrl : $apiUrl")

        val apiRequest = AppUtils.createProgressDialogFor(context, loadingDialog)
        apiRequest.requestGetAsync(apiUrl)
        apiRequest.setListener(object : ApiClient.ResultListener {
            override fun onResult(requestCode: Int, result: ApiClient) {
                // Only a successful response changes the layout: with zero coupons the content
                // area is hidden, and a failed response leaves the screen as it was.
                if (AppUtils.isSuccessResult(requestCode, result)) {
                    if (result.dataCount > 0) {
                        binding.contentLayout.visibility = View.VISIBLE
                        populateCoupons(result)
                    } else binding.contentLayout.visibility = View.GONE
                }
            }
        })
    }

    // Coupon check boxes get ids 32768 + index; the "no coupon" box takes the id after the last coupon.
    private fun populateCoupons(result: ApiClient) {
        // The no-coupon row is added first, so it sits above all coupon rows.
        var itemBinding = CheckableRowBinding.inflate(LayoutInflater.from(context), binding.contentLayout, false)
        itemBinding.checkBox.id = result.dataCount + 32768
        itemBinding.secondLayout.setOnClickListener { onNoCouponClick(result, this@ReserveFirstComeSaleCouponSelectActivity, it) }
        binding.contentLayout.addView(itemBinding.root)

        for (i in 0 until result.dataCount) {
            val itemBinding2 = CheckableItemBinding.inflate(LayoutInflater.from(context), binding.contentLayout, false)
            itemBinding2.firstLayout.visibility = View.VISIBLE
            itemBinding2.checkBox.id = 32768 + i

            // SalePrice stays a string for display and is converted with toInt only when this
            // coupon becomes the selection.
            val discount = result.getValue(i, "SalePrice")
            itemBinding2.firstText.text = AppUtils.formatNumberString(discount)
            itemBinding2.fifthText.text = getString(R.string.format_text, "결제금액 " + AppUtils.formatNumberString(result.getValue(i, "UsageLimitPrice")) + "원 이상 시 사용")

            val remainCount = result.getValue(i, "RemainingCount")
            // The remaining-count badge appears only when 1 to 3 are left; for example "2" shows
            // "2 장", while "0" or "5" hide it.
            if (!AppUtils.isBlank(remainCount) && Integer.parseInt(remainCount) > 0 && Integer.parseInt(remainCount) <= 3) {
                itemBinding2.fourthText.text = getString(R.string.format_text, AppUtils.formatNumberString(remainCount) + " 장")
                itemBinding2.thirdLayout.visibility = View.VISIBLE
            } else itemBinding2.thirdLayout.visibility = View.GONE
            // Coupons flagged UseAllYn Y are greyed out and get no click listener, so a tap can
            // never make them the selection.
            if (result.getValue(i, "UseAllYn") == "Y") {
                itemBinding2.firstText.setTextColor(ContextCompat.getColor(context, R.color.grey_text_color))
                itemBinding2.thirdText.setTextColor(ContextCompat.getColor(context, R.color.grey_text_color))
                itemBinding2.secondText.setTextColor(ContextCompat.getColor(context, R.color.grey_text_color))
                itemBinding2.fifthText.setTextColor(ContextCompat.getColor(context, R.color.grey_text_color))
            } else {
                itemBinding2.secondLayout.setOnClickListener { onCouponClick(result, this@ReserveFirstComeSaleCouponSelectActivity, i, discount, it) }
            }
            binding.contentLayout.addView(itemBinding2.root)

            // Restores the caller's earlier choice: if its seq matches this row, the box is ticked
            // and the fields and label are set as a click would set them, without unticking other
            // boxes.
            if (checkedCouponSeq == result.getValue(i, "PublishSeq")) {
                itemBinding2.checkBox.isChecked = true
                selectedDiscount = discount.toInt()
                selectedCouponSeq = result.getValue(i, "PublishSeq")
                binding.label.text = getString(R.string.format_text, "${AppUtils.formatNumber(selectedDiscount)}원 적용하기")
            }
        }

        // With no earlier choice, the no-coupon row is clicked in code, so the screen starts with
        // that box ticked and the label at 0.
        if (AppUtils.isBlank(checkedCouponSeq)) itemBinding.secondLayout.callOnClick()
    }

    /**
     * Unticks all dataCount + 1 boxes by id, then ticks the no-coupon box and clears the
     * selection; with 3 coupons it sweeps ids 32768 to 32771 and ticks 32771.
     */
    private fun onNoCouponClick(result: ApiClient, activity: ReserveFirstComeSaleCouponSelectActivity, view: View) {
        for (i in 0 until result.dataCount + 1) activity.findViewById<CheckBox>(32768 + i).isChecked = false
        activity.findViewById<CheckBox>(result.dataCount + 32768).isChecked = true

        activity.selectedDiscount = 0
        activity.selectedCouponSeq = ""
        activity.binding.label.text = "0원 사용하기"
    }

    /**
     * Does the same sweep, then ticks 32768 + index; with two coupons, tapping index 1 unticks
     * 32768 to 32770, ticks 32769, and a discount of "3000" becomes selectedDiscount 3000.
     */
    private fun onCouponClick(result: ApiClient, activity: ReserveFirstComeSaleCouponSelectActivity, index: Int, discount: String, view: View) {
        for (i in 0 until result.dataCount + 1) activity.findViewById<CheckBox>(32768 + i).isChecked = false
        activity.findViewById<CheckBox>(32768 + index).isChecked = true

        activity.selectedDiscount = discount.toInt()
        activity.selectedCouponSeq = result.getValue(index, "PublishSeq")
        activity.binding.label.text = getString(R.string.format_text, "${AppUtils.formatNumber(activity.selectedDiscount)}원 적용하기")

    }

    companion object
}
