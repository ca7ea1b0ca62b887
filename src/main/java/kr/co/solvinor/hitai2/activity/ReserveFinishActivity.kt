/*
 * Shows the receipt for a finished reservation and payment, built entirely from intent extras.
 * initViews fills the shop, time, customer and memo labels. It then parses a JSON course list into
 * rows with nested option rows and sums the discounts into a summary. onClick closes the screen,
 * toggles the discount detail panel, or returns to MainActivity with the history stack above it
 * cleared. onCreate must inflate the binding before initViews, because every label is reached
 * through it.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.databinding.CountBinding
import app.databinding.DetailContentBinding
import app.databinding.TwoTextBinding
import kr.co.solvinor.hitai2.R
import org.json.JSONArray
import app.util.AppLogger
import app.util.AppUtils

class ReserveFinishActivity : BaseActivity() {

    private lateinit var binding: DetailContentBinding
    private val contextLazy by lazy { this }
    private fun getAppContext(): Context = contextLazy

    private fun initViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("예약 / 결제")

        binding.labelSix.text = AppUtils.fromHtml(
            ("제휴점에서 <font color='#ff5b2c'><b>5분 동안 확인하지 않을 경우 예약이 " +
                    "자동 취소</b></font>됩니다.")
        )
        binding.labelSeven.text = AppUtils.fromHtml(
            ("제휴점에서 예약이 확정된 후 <font color='#ff5b2c'><b>예약자가 취소할 경우</b></font> " +
                    "취소 시간에 따라 <font color='#ff5b2c'><b>취소 수수료가 적용</b></font>될 수 있습니다.")
        )

        binding.rowSix.setOnClickListener(this)
        binding.labelThirteen.setOnClickListener(this)
        binding.labelFive.setOnClickListener(this)

        val courseListJson = intent.getStringExtra("EDATA_RESERVE_SELECT_COURSE_LIST")
        val payMethod      = intent.getStringExtra("EDATA_PAYMENT_METHOD")
        val cardNumber     = intent.getStringExtra("EDATA_PAYMENT_CARD_NUMBER")
        val payDate        = intent.getStringExtra("EDATA_PAYMENT_DATE")
        val authNumber     = intent.getStringExtra("EDATA_PAYMENT_AUTH_NUMBER")

        binding.labelFourteen.text  = intent.getStringExtra("EDATA_SHOP_NAME")
        binding.labelEight.text     = getString(
            R.string.Hint_TIM_MIDDLE,
            "${intent.getStringExtra("EDATA_RESERVE_DATE")} ${intent.getStringExtra("EDATA_RESERVE_TIME")}"
        )
        binding.labelTen.text       = intent.getStringExtra("EDATA_RESERVE_USER_NAME")
        binding.labelEleven.text    = intent.getStringExtra("EDATA_RESERVE_USER_PHONE")

        val memo = intent.getStringExtra("EDATA_RESERVE_MEMO")
        // A blank or missing memo is replaced by a fixed "no requests" message.
        binding.labelNine.text = if (AppUtils.isBlank(memo)) "요청사항이 없습니다." else memo

        // One try block covers the whole list. If a course lacks a required key or the JSON is
        // invalid, the rows added so far stay and the rest are skipped, with only a log line.
        try {
            val courseListArray = JSONArray(courseListJson)
            val count = courseListArray.length()
            for (i in 0 until count) {
                // Values are read with get(...).toString() and then toIntOrZero, so Amount and
                // SaleFee can arrive as numbers or as strings.
                val amount   = AppUtils.toIntOrZero(courseListArray.getJSONObject(i).get("Amount").toString())
                val name     = courseListArray.getJSONObject(i).get("CourseName").toString()
                val salePrice= AppUtils.toIntOrZero(courseListArray.getJSONObject(i).get("SaleFee").toString())

                val item = CountBinding.inflate(
                    LayoutInflater.from(getAppContext()),
                    binding.rowTwo,
                    false
                )
                // Course and option names arrive URL-encoded and are decoded before display.
                item.titleText.text    = AppUtils.urlDecode(name)
                item.subtitleText.text = getString(R.string.Hint_TIM_MIDDLE, "(${amount}건)")

                // 옵션 처리
                val optionListArray = courseListArray.getJSONObject(i).optJSONArray("CourseOptionList") ?: JSONArray()
                val optionCount = optionListArray.length()
                AppLogger.info("옵션갯수 : $optionCount")
                for (j in 0 until optionCount) {
                    val optionName      = optionListArray.getJSONObject(j).getString("CourseName")
                    val optionPriceStr  = optionListArray.getJSONObject(j).getString("SaleFee")
                    val optionPrice     = AppUtils.toIntOrZero(optionPriceStr)
                    val optionAmountStr = optionListArray.getJSONObject(j).getString("Amount")
                    val optionAmount    = AppUtils.toIntOrZero(optionAmountStr)

                    // Options with an amount of 0 are not shown; an option with Amount "2" appears
                    // as "(2건)".
                    if (optionAmount > 0) {
                        val optionItem = TwoTextBinding.inflate(
                            LayoutInflater.from(getAppContext()),
                            item.headerLayout,
                            false
                        )
                        optionItem.titleText.text    = AppUtils.urlDecode(optionName)
                        optionItem.subtitleText.text = getString(R.string.Hint_TIM_MIDDLE, "(${optionAmount}건)")
                        item.headerLayout.addView(optionItem.root)
                    }
                }

                item.headerLayout.visibility = View.VISIBLE
                binding.rowTwo.addView(item.root)
            }
        } catch (e: Exception) {
            AppLogger.info("옵션 없음!!!!!!!!!!!!!!!!")
        }

        // Missing discount extras default to 0, so they add nothing to the total below.
        val pdt       = intent.getIntExtra("EDATA_FIRST_SALE_PRICE", 0)
        val mdt       = intent.getIntExtra("EDATA_TIME_SALE_PRICE", 0)
        val coupon    = intent.getIntExtra("EDATA_USE_COUPON_PRICE", 0)
        val firstComer= intent.getIntExtra("EDATA_USE_FIRST_COME_SALE_COUPON_PRICE", 0)

        binding.labelFour.text       = AppUtils.formatNumber(intent.getIntExtra("EDATA_PAYMENT_AMOUNT", 0))
        binding.labelFifteen.text    = AppUtils.formatNumber(intent.getIntExtra("EDATA_TOTAL_AMOUNT", 0))
        // Shows the sum of every discount with a minus sign. For example, 2000 first-sale plus
        // 1000 time-sale plus 3000 coupon plus 0 first-come gives -6000, formatted.
        binding.labelTwelve.text     = getString(R.string.Hint_TIM_MIDDLE, "-" + AppUtils.formatNumber(pdt + mdt + coupon + firstComer))
        binding.labelOne.text        = AppUtils.formatNumber(coupon)
        binding.labelTwo.text        = AppUtils.formatNumber(firstComer)
        binding.labelSixteen.text    = getString(R.string.Hint_TIM_MIDDLE, "-" + AppUtils.formatNumber(intent.getIntExtra("EDATA_USE_POINT", 0)))

        // The first-sale row appears only when that discount is positive; coupon and first-come
        // values are always shown.
        if (pdt > 0) {
            binding.rowFour.visibility = View.VISIBLE
            binding.labelThree.text = AppUtils.formatNumber(pdt)
        } else {
            binding.rowFour.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // The base handler runs first, then the view ID picks the local action.
        super.onClick(v)
        when (v.id) {
            R.id.labelThirteen -> {
                finish()
            }
            R.id.rowSix -> {
                // The panel's current visibility decides the direction: it collapses over 200 ms
                // or expands over 350 ms, and the arrow rotates between 0 and 180 degrees.
                if (binding.layoutSaleList.visibility == View.VISIBLE) {
                    AppUtils.collapseView(binding.layoutSaleList, 200)
                    binding.iconImage.animate().setDuration(200).rotation(0f)
                } else {
                    AppUtils.expandView(binding.layoutSaleList, 350)
                    binding.iconImage.animate().setDuration(200).rotation(180f)
                }
            }
            R.id.labelFive -> {
                val toMain = Intent(getAppContext(), MainActivity::class.java)
                // CLEAR_TOP returns to an existing MainActivity and drops the screens above it;
                // extra 3 is passed as EDATA_MAIN_PATH for MainActivity to read.
                toMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                toMain.putExtra("EDATA_MAIN_PATH", 3)
                startActivity(toMain)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        AppLogger.info("ReserveFinishActivity 호출됨")
        initViews()
    }
}
