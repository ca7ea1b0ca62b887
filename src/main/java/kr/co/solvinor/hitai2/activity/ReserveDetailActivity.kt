/*
 * Shows the details of one shop reservation, fetched by the sequence number passed in the intent,
 * and offers either a cancel action or a delete-from-history action depending on the reservation's
 * status. initViews reads the shop id and sequence from the intent, wires both buttons, starts the
 * detail request and registers the launcher for the cancel screen. The detail listener fills the
 * views, picks actionType from the Status code and stores the cancel code and name arrays. onClick
 * then dispatches on actionType, and the delete path runs through a confirmation dialog into
 * requestDeleteReservation, which reports result 32 and closes the screen on success.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import app.databinding.ActivityReserveDetailBinding
import app.databinding.CourseOptionItemBinding
import app.databinding.TripleTextBinding
import kr.co.solvinor.hitai2.R
import org.json.JSONException
import org.json.JSONObject
import app.ui.TitleBar
import app.util.AppLogger
import app.util.AppUtils
import app.util.ConfirmDialogFragment

/**
 * State here is shared between the asynchronous detail listener, which writes actionType and the
 * cancel arrays, and onClick, which reads them when the user taps the action button.
 */
class ReserveDetailActivity : BaseActivity() {
    /**
     * The lazy value is the activity itself, so lazyContext always returns this activity wherever
     * a Context is needed.
     */
    private val contextHolder = lazy { this }
    /**
     * Starts empty and is replaced by the EDATA_RESERVE_SEQ extra in initViews; it is sent as the
     * ReservationSeq parameter of both the detail and the delete request and forwarded to the
     * cancel screen.
     */
    private var reserveSeq: String? = ""
    /**
     * 0 means no action and a hidden button, 1 opens the cancel screen and 2 asks to delete the
     * history entry; only the Status branch in loadReservationDetail sets it, and a status code it
     * does not list leaves the previous value.
     */
    private var actionType = 0
    /**
     * Assigned only in the success path of the detail listener, together with cancelNameList;
     * entry i of both arrays comes from the same CancelCodeList element.
     */
    private lateinit var cancelCodeList: Array<String?>
    private lateinit var cancelNameList: Array<String?>
    /**
     * Filled from the EDATA_SHOP_ID extra and passed unchanged to ShopDetailActivity.
     */
    private var shopId: String? = ""

    private val lazyContext: Context
        get() {
            return contextHolder.value
        }

    private lateinit var binding: ActivityReserveDetailBinding

    companion object {}

    /**
     * The binding must be inflated before setContentView and before initViews, which reads views
     * and intent extras through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReserveDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        initViews()
    }

    /**
     * Both buttons register this activity as their listener in initViews, so the view id decides
     * which branch runs.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.shopButton) {
            val context = lazyContext
            val intent = Intent(context, ShopDetailActivity::class.java)
            // The shop screen gets the shop id and a fixed "hipass" path value.
            intent.putExtra("EDATA_SHOP_ID", shopId)
            intent.putExtra("EDATA_SHOP_PATH", "hipass")
            startActivity(intent)
        } else if (id == R.id.actionButton) {
            // The cancel screen is started through activityResultLauncher rather than
            // startActivity so that the callback registered in initViews can reload the details
            // when it returns.
            if (actionType == 1) {
                activityResultLauncher.launch(
                    Intent(this.lazyContext, ReserveCancelActivity::class.java)
                        .putExtra("EDATA_RESERVE_SEQ", reserveSeq)
                        .putExtra("EDATA_RESERVE_CANCEL_CODE", cancelCodeList)
                        .putExtra("EDATA_RESERVE_CANCEL_NAME", cancelNameList)
                )
            } else if (actionType == 2) {
                // The first lambda runs requestDeleteReservation and the second does nothing.
                val newInstance =
                    ConfirmDialogFragment(
                        "이용내역을 삭제하시겠습니까?",
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        { requestDeleteReservation() },
                        {},
                        true
                    )
                // lazyContext is this activity, cast to AppCompatActivity to reach its
                // supportFragmentManager.
                val context = this.lazyContext as AppCompatActivity
                newInstance.show(context.supportFragmentManager, "")
            }
        }
    }

    /**
     * Order matters here: the extras must be read before loadReservationDetail builds its URL, and
     * the result launcher is registered during onCreate, which the Activity Result API requires
     * before the activity is started.
     */
    private fun initViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("예약 상세")

        // 백 버튼 설정
        addImageItem(2, R.drawable.icon_back, getString(R.string.back_button_desc), TitleBar.Side.LEFT)

        // Either extra may be null if the caller did not supply it.
        shopId = intent.getStringExtra("EDATA_SHOP_ID")
        reserveSeq = intent.getStringExtra("EDATA_RESERVE_SEQ")
        binding.shopButton.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)

        // The request runs before the launcher is registered, which is fine because the launcher
        // is only used from onClick after a user tap.
        loadReservationDetail()

        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 102) {
                // Result code 102 from the cancel screen triggers a fresh load so status, badge
                // and button follow the new state, and result 32 is set for whichever screen
                // opened this one.
                loadReservationDetail()
                setResult(32)
            }
        }
    }

    /**
     * Builds the GetShopReservationDetail URL, sends it as an asynchronous GET and fills the
     * screen from the response in the listener; it is called once from initViews and again after a
     * cancel returns.
     */
    private fun loadReservationDetail() {
        var str =
            AppUtils.getPageUrlWithParam(
                "GetShopReservationDetail",
                "ReservationSeq=" + reserveSeq
            )
        AppLogger.logInfo("urlGetShopReservationDetail : $str")

        // The client is tied to loadingDialog so progress is shown while the request runs.
        val apiClient = AppUtils.createProgressDialogFor(this.lazyContext, loadingDialog)
        apiClient.requestGetAsync(str)

        apiClient.setListener { result, apiClient ->
            if (AppUtils.isSuccessResult(result, apiClient)) {
                // Spot and shop names are joined with a single space into one title.
                binding.spotNameText.text =
                    getString(
                        R.string.str_no_space,
                        apiClient.getJsonValue("SpotName") + " " + apiClient.getJsonValue("ShopName")
                    )
                binding.reserveDateText.text = apiClient.getJsonValue("strReservationDate")

                Glide.with(lazyContext)
                    .load(apiClient.getJsonValue("ListImage"))
                    .into(
                        binding.shopImageView
                    )

                binding.reserveNoText.text = apiClient.getJsonValue("ReservationNo")
                binding.reserveNameText.text = apiClient.getJsonValue("ReservationName")
                binding.reservePhoneText.text = apiClient.getJsonValue("ReservationPhoneNo")

                val memo = apiClient.getJsonValue("Memo")
                // A blank memo is replaced by the placeholder text instead of leaving the field
                // empty.
                binding.memoText.text =
                    if (AppUtils.isBlank(memo)) "요청사항이 없습니다." else memo

                binding.totalPriceText.text =
                    AppUtils.formatNumberString(apiClient.getJsonValue("TotalPrice"))

                val strFirstSalesPrice = apiClient.getJsonValue("FirstSalePrice")
                val strTimeSalePrice = apiClient.getJsonValue("TimeSalePrice")
                val strCouponPrice = apiClient.getJsonValue("CouponPrice")
                val strFirstComeSaleCouponPrice =
                    apiClient.getJsonValue("FirstComeSaleCouponPrice")
                val strUsePoint = apiClient.getJsonValue("UsePoint")
                val strReviewYn = apiClient.getJsonValue("ReviewYn")
                val strWritableYn = apiClient.getJsonValue("WritableYn")

                // Only the first-sale, coupon and first-come coupon amounts are summed; used
                // points are shown on their own row. Example: FirstSalePrice 3000, CouponPrice
                // 2000 and an empty FirstComeSaleCouponPrice show two rows, hide the third, and
                // give a total of "-" followed by formatNumber(5000).
                var totalDiscount = 0
                // Each discount row is shown and counted only when the value is non-empty and
                // above zero; otherwise the row is hidden and adds nothing.
                if (strFirstSalesPrice.isNotEmpty() && strFirstSalesPrice.toInt() > 0) {
                    binding.firstSalePriceText.text = this.getString(
                        R.string.str_no_space,
                        "-" + AppUtils.formatNumberString(strFirstSalesPrice)
                    )
                    binding.firstSaleLayout.visibility = View.VISIBLE
                    totalDiscount += strFirstSalesPrice.toInt()
                } else {
                    binding.firstSaleLayout.visibility = View.GONE
                }

                if (strCouponPrice.isNotEmpty() && strCouponPrice.toInt() > 0) {
                    binding.couponPriceText.text = this.getString(
                        R.string.str_no_space,
                        "-" + AppUtils.formatNumberString(strCouponPrice)
                    )
                    binding.couponLayout.visibility = View.VISIBLE
                    totalDiscount += strCouponPrice.toInt()
                } else {
                    binding.couponLayout.visibility = View.GONE
                }

                if (strFirstComeSaleCouponPrice.isNotEmpty() && strFirstComeSaleCouponPrice.toInt() > 0) {
                    binding.firstComeCouponPriceText.text = this.getString(
                        R.string.str_no_space,
                        "-" + AppUtils.formatNumberString(strFirstComeSaleCouponPrice)
                    )
                    binding.firstComeCouponLayout.visibility = View.VISIBLE
                    totalDiscount += strFirstComeSaleCouponPrice.toInt()
                } else {
                    binding.firstComeCouponLayout.visibility = View.GONE
                }

                // With no discounts the total shows a plain "0" without the minus sign.
                if (totalDiscount > 0) {
                    binding.discountTotalText.text = this.getString(
                        R.string.str_no_space,
                        "-" + AppUtils.formatNumber(totalDiscount)
                    )
                } else {
                    binding.discountTotalText.text = "0"
                }

                // Points get the same minus prefix but are not added to totalDiscount.
                if (strUsePoint.isNotEmpty() && strUsePoint.toInt() > 0) {
                    binding.usePointText.text = this.getString(
                        R.string.str_no_space,
                        "-" + AppUtils.formatNumberString(strUsePoint)
                    )
                } else {
                    binding.usePointText.text = "0"
                }

                // The paid amount comes from the server's PaymentPrice field and is not computed
                // from total minus discounts.
                binding.paymentPriceText.text =
                    AppUtils.formatNumberString(apiClient.getJsonValue("PaymentPrice"))
                // Shown as method followed by the card number in parentheses.
                binding.paymentMethodText.text = this.getString(
                    R.string.str_no_space,
                    apiClient.getJsonValue("PaymentMethod") + "(" + apiClient.getJsonValue("CardNumber") + ")"
                )
                binding.paymentDateText.text = apiClient.getJsonValue("PaymentDate")

                binding.statusText.text = apiClient.getJsonValue("StatusName")
                // Each Status code sets the icon, badge and text colour, whether the cancel-info
                // block is visible, and the action button together with actionType.
                when (apiClient.getJsonValue("Status")) {
                        "B001" -> {
                        binding.statusIcon.setImageResource(R.drawable.icon_reserve_status_blue)
                        binding.statusText.setBackgroundResource(R.drawable.badge_bg_blue)
                        binding.statusText.setTextColor(
                            ContextCompat.getColor(
                                lazyContext,
                                R.color.common_blue_002
                            )
                        )
                        binding.cancelInfoLayout.visibility = View.GONE

                        // B001 offers cancellation: red button, actionType 1.
                        actionType = 1
                        binding.actionButton.setBackgroundResource(R.drawable.shape_round_red_7_red)
                        binding.actionButton.text = "예약 취소"
                        binding.actionButton.visibility = View.VISIBLE
                    }

                    "B002" -> {
                        binding.statusIcon.setImageResource(R.drawable.icon_reserve_status_green)
                        binding.statusText.setBackgroundResource(R.drawable.badge_bg_green)
                        binding.statusText.setTextColor(
                            ContextCompat.getColor(
                                lazyContext,
                                R.color.common_green_002
                            )
                        )
                        // B002 shows the cancel-info block without filling its fields here and
                        // offers deletion.
                        binding.cancelInfoLayout.visibility = View.VISIBLE

                        actionType = 2
                        binding.actionButton.setBackgroundResource(R.drawable.shape_round_gray_7_gray)
                        binding.actionButton.text = "이용내역 삭제"
                        binding.actionButton.visibility = View.VISIBLE
                    }

                    "B003", "B004", "B005", "B006" -> {
                        binding.statusIcon.setImageResource(R.drawable.icon_reserve_status_green)
                        binding.statusText.setBackgroundResource(R.drawable.badge_bg_green)
                        binding.statusText.setTextColor(
                            ContextCompat.getColor(
                                lazyContext,
                                R.color.common_green_002
                            )
                        )
                        // For B003 through B006 the cancel-info block is filled from the response:
                        // date, paid amount, fee ratio, fee amount, refund and reason.
                        binding.cancelDateText.text =
                            apiClient.getJsonValue("CancelDate")
                        binding.cancelPaymentPriceText.text =
                            AppUtils.formatNumberString(apiClient.getJsonValue("PaymentPrice"))
                        // The ratio is wrapped in the label text with a percent sign, e.g.
                        // CancelFeeRatio 10 shows as the label followed by "(10%)".
                        binding.cancelFeeRatioText.text =
                            this.getString(
                                R.string.str_no_space,
                                "취소수수료(" + apiClient.getJsonValue("CancelFeeRatio") + "%)"
                            )
                        binding.cancelFeeAmountText.text =
                            AppUtils.formatNumberString(apiClient.getJsonValue("CancelFeeAmount"))
                        binding.refundAmountText.text =
                            AppUtils.formatNumberString(apiClient.getJsonValue("RefundAmount"))
                        binding.cancelReasonText.text =
                            apiClient.getJsonValue("CancelReason")

                        binding.cancelInfoLayout.visibility = View.VISIBLE

                        actionType = 2
                        binding.actionButton.setBackgroundResource(R.drawable.shape_round_gray_7_gray)
                        binding.actionButton.text = "이용내역 삭제"
                        binding.actionButton.visibility = View.VISIBLE
                    }

                    "B007" -> {
                        binding.statusIcon.setImageResource(R.drawable.icon_reserve_status_red)
                        binding.statusText.setBackgroundResource(R.drawable.badge_bg_red)
                        binding.statusText.setTextColor(
                            ContextCompat.getColor(
                                lazyContext,
                                R.color.common_green_002
                            )
                        )
                        binding.cancelInfoLayout.visibility = View.GONE

                        // B007 offers cancellation like B001.
                        actionType = 1
                        binding.actionButton.setBackgroundResource(R.drawable.shape_round_red_7_red)
                        binding.actionButton.text = "예약 취소"
                        binding.actionButton.visibility = View.VISIBLE
                    }

                    "B008" -> {
                        binding.statusIcon.setImageResource(R.drawable.icon_reserve_status_yellow)
                        binding.statusText.setBackgroundResource(R.drawable.badge_bg_yellow)
                        binding.statusText.setTextColor(
                            ContextCompat.getColor(
                                lazyContext,
                                R.color.common_green_002
                            )
                        )
                        binding.cancelInfoLayout.visibility = View.GONE

                        // B008 hides the button and sets actionType 0, so onClick does nothing for
                        // the action id.
                        actionType = 0
                        binding.actionButton.visibility = View.GONE
                    }

                    "B009" -> {
                        binding.statusIcon.setImageResource(R.drawable.icon_reserve_status_gray)
                        binding.statusText.setBackgroundResource(R.drawable.badge_bg_gray)
                        binding.statusText.setTextColor(
                            ContextCompat.getColor(
                                lazyContext,
                                R.color.common_green_002
                            )
                        )
                        binding.cancelInfoLayout.visibility = View.GONE

                        // B009 offers deletion like B002.
                        actionType = 2
                        binding.actionButton.setBackgroundResource(R.drawable.shape_round_gray_7_gray)
                        binding.actionButton.text = "이용내역 삭제"
                        binding.actionButton.visibility = View.VISIBLE
                    }
                }

                // Clearing first keeps a reload after cancellation from duplicating course rows.
                binding.courseListLayout.removeAllViews()
                // One row per entry in the client's data list, each with its options in a header
                // area.
                for (i in 0 until apiClient.dataCount) {
                    val courseItemBinding = TripleTextBinding.inflate(
                        LayoutInflater.from(lazyContext),
                        binding.courseListLayout,
                        false
                    )

                    val courseAmount = AppUtils.toIntOrZero(apiClient.getValue(i, "Amount"))
                    // Amount and SaleFee both fall back to 0 through toIntOrZero. For example,
                    // SaleFee 15000 × Amount 2 shows 30000.
                    val salePrice = AppUtils.toIntOrZero(apiClient.getValue(i, "SaleFee"))
                    val totalPrice = salePrice * courseAmount
                    courseItemBinding.titleText.text =
                        apiClient.getValue(i, "CourseName")
                    // The subtitle shows the course count in parentheses with a count suffix.
                    courseItemBinding.subtitleText.text =
                        this.getString(R.string.str_no_space, "($courseAmount" + "건)")
                    courseItemBinding.detailText.text =
                        AppUtils.formatNumber(totalPrice)

                    // 옵션 정보를 읽지 못하면 옵션 영역을 숨긴다
                    var noOptions = false
                    // A missing CourseOptionList on the row throws JSONException, which the outer
                    // catch turns into noOptions, hiding the header.
                    try {

                        val jObjCourseOptionList = (apiClient.dataList!![i] as JSONObject).getJSONArray("CourseOptionList")
                        val jCount = jObjCourseOptionList.length()
                        AppLogger.logInfo("옵션갯수 : $jCount")
                        for (j in 0 until jCount) {
                            try {
                                val optionName = jObjCourseOptionList.getJSONObject(j).getString("CourseName")
                                val optionSalePrice = AppUtils.toIntOrZero(jObjCourseOptionList.getJSONObject(j).getString("SaleFee"))
                                val optionAmount = AppUtils.toIntOrZero(jObjCourseOptionList.getJSONObject(j).getString("Amount"))
                                // Options with amount 0 are skipped without being marked as an
                                // error. Example: SaleFee 5000 and Amount 3 show a price of
                                // formatNumber(15000).
                                if (optionAmount > 0) {
                                    val optionItemBinding = CourseOptionItemBinding.inflate(
                                        LayoutInflater.from(lazyContext),
                                        courseItemBinding.headerLayout,
                                        false
                                    )

                                    optionItemBinding.courseNameText.text = optionName
                                    optionItemBinding.countText.text = this.getString(
                                        R.string.str_no_space,
                                        "($optionAmount" + "건)"
                                    )
                                    optionItemBinding.priceText.text =
                                        AppUtils.formatNumber(optionSalePrice * optionAmount)

                                    courseItemBinding.headerLayout.addView(optionItemBinding.root)
                                }
                            } catch (e: JSONException) {
                                // One unreadable option stops the loop and the whole header is
                                // hidden, including options already added to it.
                                noOptions = true
                                break
                            }
                        }
                        // The header becomes visible whenever the loop ends without an error, even
                        // if the array was empty or every option had amount 0.
                        if (!noOptions) {
                            courseItemBinding.headerLayout.visibility = View.VISIBLE
                        }

                    } catch (e: JSONException) {
                        noOptions = true
                    }
                    if (noOptions) {
                        AppLogger.logInfo("옵션 없음!!!!!!!!!!!!!!!!")
                        courseItemBinding.headerLayout.visibility = View.GONE
                    }

                    binding.courseListLayout.addView(courseItemBinding.root)
                }

                // The cancel reasons come from the top level of the raw response, not from the
                // per-row data list.
                val jCancel =
                    JSONObject(apiClient.rawJson).getJSONArray(
                        "CancelCodeList"
                    )
                // Both arrays are sized to the JSON array so they stay parallel when passed to the
                // cancel screen.
                cancelCodeList = arrayOfNulls(
                    jCancel.length()
                )
                cancelNameList = arrayOfNulls(
                    jCancel.length()
                )
                val jSize = jCancel.length()
                for (i in 0 until jSize) {
                    cancelCodeList[i] =
                        jCancel.getJSONObject(i).getString("Code")
                    cancelNameList[i] =
                        jCancel.getJSONObject(i).getString("CodeName")
                    AppLogger.logInfo("mCancelCodeList[$i] == " + cancelCodeList[i])
                }
            } else {
                // The server message is shown when present, otherwise the generic error string.
                if (!AppUtils.isBlank(apiClient.message)) {
                    AppUtils.showConfirmDialog(lazyContext, apiClient.message)
                } else {
                    AppUtils.showConfirmDialog(lazyContext, getString(R.string.error_message))
                }
            }
        }
    }

    /**
     * Sends DeleteShopReservation as an asynchronous POST for the current reserveSeq; it is
     * reached only from the confirm dialog in onClick.
     */
    private fun requestDeleteReservation() {
        val str =
            AppUtils.getPageUrlWithParam(
                "DeleteShopReservation",
                "ReservationSeq=$reserveSeq"
            )
        AppLogger.logInfo("urlDeleteShopReservation : $str")

        val apiClient = AppUtils.createProgressDialogFor(this.lazyContext, loadingDialog)
        apiClient.postJsonAsync(str)

        apiClient.setListener { result, apiClient ->
                if (AppUtils.isSuccessResult(result, apiClient)) {
                    // The result is set before finish so the calling screen receives code 32 once
                    // this screen closes.
                    setResult(32)
                    finish()
                } else {
                    // Failure leaves the screen open and shows the server message or the generic
                    // error string.
                    if (!AppUtils.isBlank(apiClient.message)) {
                        AppUtils.showConfirmDialog(lazyContext, apiClient.message)
                    } else {
                        AppUtils.showConfirmDialog(lazyContext, getString(R.string.error_message))
                    }
                }
            }
    }
}
