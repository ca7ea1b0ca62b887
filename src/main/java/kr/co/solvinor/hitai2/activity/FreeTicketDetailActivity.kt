/*
 * Shows one free ticket from intent extras and lets the user redeem it. setupViews copies the
 * extras into the views and into couponSeq, expirationYn and appViewYn, and these fields decide
 * the styling and whether the use button is shown. onClick checks the same fields again before
 * asking for confirmation. useCoupon sends SetUseFreeCoupon with the ticket's sequence, and on
 * success it shows a closing dialog and sets result code 10.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.InfoBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.AppLogger
import app.util.AppUtils.createProgressDialog
import app.util.AppUtils.getPageUrlWithParam
import app.util.AppUtils.isBlank
import app.util.AppUtils.isSuccessResult
import app.util.AppUtils.showConfirmDialog
import app.util.AppUtils.showFinishDialog
import app.util.ConfirmDialogFragment

class FreeTicketDetailActivity : BaseActivity() {
    // ==== 멤버 변수 ====
    companion object {
    }

    private lateinit var binding: InfoBinding
    private val context: Context by lazy { this }

    /**
     * Each field is null when its extra is missing. expirationYn is treated as "Y" for used, "E"
     * for expired and "N" for usable.
     */
    private var couponSeq: String? = null
    private var expirationYn: String? = null
    private var appViewYn: String? = null

    // ==== Activity 오버라이드 ====
    // 화면 초기화
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-Edge 모드 설정
        enableEdgeToEdge(binding.layoutMain)

        setupViews()
    }

    // 버튼 클릭 처리
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            // 사용하기
            R.id.btnUse -> {
                // 사용완료된 쿠폰일때 예외처리
                if (expirationYn == "Y") {
                    showConfirmDialog(context, "사용완료된 쿠폰입니다.")
                    return
                }

                // 기간 만료된 쿠폰일때 예외처리
                if (expirationYn == "E") {
                    showConfirmDialog(context, "기간이 만료된 쿠폰입니다.")
                    return
                }

                // Only an exact "Y" opens the confirmation. A null appViewYn leaves the button
                // visible in setupViews, but tapping it shows the coupon_invalid message.
                if (appViewYn == "Y") {
                    // The message is followed by the yes and no labels, then the yes action that
                    // calls useCoupon and an empty no action.
                    val dialog = ConfirmDialogFragment(
                        "무료이용권을 사용하시겠습니까?\n사용 처리된 무료이용권은 취소할 수 없습니다.",
                        getString(R.string.common_lable_yes),
                        getString(R.string.common_lable_no),
                        {
                            useCoupon()
                        },{

                        },true)
                    dialog.show(supportFragmentManager, "")
                } else {
                    showConfirmDialog(context, context.getString(R.string.coupon_invalid))
                }
            }
        }
    }

    // ==== 내부 함수 ====
    // 화면 초기화
    private fun setupViews() {
        // 네비게이션바
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("무료이용권")
        addImageItem(2, R.drawable.btn_back, getString(R.string.accessibility_back), TitleBar.Side.LEFT)

        couponSeq = intent.getStringExtra("EDATA_COUPON_SEQ")
        val couponName  = intent.getStringExtra("EDATA_COUPON_NAME")
        val shopName = intent.getStringExtra("EDATA_SHOP_NAME")
        val expirationDate = intent.getStringExtra("EDATA_EXPIRATION_DATE")
        val expirationDay = intent.getStringExtra("EDATA_EXPIRATION_DAY")
        val remark = intent.getStringExtra("EDATA_REMARK")
        expirationYn = intent.getStringExtra("EDATA_EXPIRATION_YN")
        appViewYn = intent.getStringExtra("EDATA_APP_VIEW_YN")
        
        binding.tvCouponName.text = couponName
        binding.tvShopName.text = shopName
        binding.tvExpirationDay.text = expirationDay

        // The remark section is shown only when the remark extra is not blank.
        if (isBlank(remark)) {
            binding.layoutRemark.visibility = View.GONE
        } else {
            binding.layoutRemark.visibility = View.VISIBLE
            binding.tvRemark.text = remark
        }

        // Used, expired or app-hidden tickets are drawn in the invalid color and lose the use
        // button. For example, expirationYn "N" with appViewYn "Y" keeps the button.
        if (expirationYn == "Y" || expirationYn == "E" || appViewYn == "N") {
            binding.tvCouponName.setTextColor(ContextCompat.getColor(context, R.color.coupon_invalid_track))
            binding.tvTicketLabel.setTextColor(ContextCompat.getColor(context, R.color.coupon_invalid_track))
            binding.tvShopName.setTextColor(ContextCompat.getColor(context, R.color.coupon_invalid_track))
            binding.btnUse.visibility = View.GONE
        } else {
            binding.btnUse.visibility = View.VISIBLE
        }

        // The date is prefixed with "~ " before formatting into the placeholder, and a missing
        // extra is rendered as "~ null" by the string template.
        binding.tvExpirationDate.text = context.getString(R.string.coupon_expiration_placeholder, "~ $expirationDate")

        // 버튼 클릭 리스너
        binding.btnUse.setOnClickListener(this)
    }

    // 무료이용권 사용처리
    private fun useCoupon() {
        // A request is sent only for an exact "N". A null or unknown value matches no branch and
        // does nothing.
        when (expirationYn) {
            "Y" -> showConfirmDialog(context, "사용완료된 이용권입니다.")
            "N" -> {
                // A null couponSeq is written into the query as the text "null".
                val params = "CouponSeq=$couponSeq"
                val urlSetUseCoupon = getPageUrlWithParam("SetUseFreeCoupon",params)
                AppLogger.info("urlSetUseCoupon : $urlSetUseCoupon")
                val manager = createProgressDialog(context)
                manager.requestGetAsync(urlSetUseCoupon)
                manager.setListener { resultCode, manager ->
                    if (isSuccessResult(resultCode, manager)) {
                        showFinishDialog(context, "쿠폰 사용이 완료되었습니다.")
                        // Code 10 reaches whichever caller started this screen for a result.
                        setResult(10);
                    } else {
                        // Unlike the fortune screens, this path has no generic fallback, so a
                        // blank server message is shown as is.
                        showConfirmDialog(context, manager.message)
                    }
                }
            }
            "E" -> showConfirmDialog(context, "기간이 만료된 이용권입니다.")
        }
    }
}
