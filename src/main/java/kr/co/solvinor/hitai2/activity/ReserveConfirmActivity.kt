/*
 * Shows the reservation and payment confirmation screen. It reads the shop, booker, date and time,
 * the selected courses (a JSON string) and discount flags from the launching Intent, then renders
 * an itemised bill. The user can apply a sale coupon, a first-come coupon and points. Every result
 * path recomputes the payable amount as totalPrice minus first-visit discount, time-sale sum,
 * coupon, first-come coupon and points, then refreshes the reward estimate. Child screens report
 * back through one shared result launcher keyed by codes 201 to 204. The screen closes with 2003
 * after payment, 2004 on cancel and 2005 when the reservation time has passed.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.databinding.CourseOptionItemBinding
import app.databinding.PreferenceScreenBinding
import app.databinding.TripleTextBinding
import kr.co.solvinor.hitai2.R
import org.json.JSONArray
import app.ui.TitleBar
import app.util.ApiResponse
import app.util.AppLogger
import app.util.AppUtils
import app.util.ConfirmDialogFragment

/**
 * Holds all pricing state in plain Int and String fields for the lifetime of the screen. onClick
 * overrides a BaseActivity member, which is why `this` is passed as the click listener for every
 * row.
 */
class ReserveConfirmActivity : BaseActivity() {

    /** ---------- 레이아웃 바인딩 ---------- */
    private lateinit var binding: PreferenceScreenBinding

    /** ---------- 인텐트 데이터 ---------- */
    private var reserveUserName: String? = null     // 예약자명
    private var reserveUserPhone: String? = null    // 예약자 전화번호
    private var reserveDate: String? = null         // 예약 일자
    private var reserveTime: String? = null         // 예약 시간
    /**
     * The JSON array text is parsed once in bindReservationInfo to build the rows and totals. It
     * is also sent as it is in the CourseList parameter of submitReservation.
     */
    private var courseList: String? = null          // 선택된 메뉴 목록(Json String)
    /**
     * Starts at 0 and is only increased by bindReservationInfo, which adds both course and option
     * amounts. Running that method a second time would add the courses again.
     */
    private var totalCount: Int = 0                 // 선택된 메뉴 개수
    /**
     * Gross amount before any discount, accumulated in bindReservationInfo. Every payable
     * calculation starts from it, and it is sent to both coupon lookups and the coupon selection
     * screens.
     */
    private var totalPrice: Int = 0                 // 선택된 메뉴 금액 합계

    /**
     * Taken from the Intent but forced to 0 in bindReservationInfo unless firstSaleYn is "Y" and
     * totalPrice reaches 50000. Later formulas subtract it without checking again.
     */
    private var firstSalePrice: Int = 0             // 첫방문 할인 가격
    /**
     * Subtracted in every payable calculation and sent as TimeSalePrice. It is also returned with
     * code 204 as EDATA_TIME_SALE_PRICE.
     */
    private var timeSalePriceSum: Int = 0           // 타임세일 할인 가격 합계
    private var timeSaleCountSum: Int = 0           // 타임세일 할인 개수 합계

    /**
     * getStringExtra gives null when the extra is absent. bindReservationInfo shows a fixed
     * placeholder for a blank value, and submitReservation URL-encodes whatever is held.
     */
    private var memo: String? = ""                  // 요청사항
    /**
     * Changed only by result code 201. It is subtracted from the payable amount and forwarded to
     * the point and coupon screens so they can show the current choice.
     */
    private var usePoint: Int = 0                   // 포인트 사용액(원)
    /**
     * Only forwarded to the point screen as EDATA_USER_POINT; nothing here deducts from it.
     */
    private var userPoint: Int = 0                  // 보유 포인트

    private var firstSaleYn: String? = ""           // 첫방문 할인 여부
    /**
     * Only the exact value "N" hides the first-come coupon row and blocks its click. Null or any
     * other value keeps the row available once the lookup succeeds.
     */
    private var firstComeSaleCouponYn: String? = "" // 선착순 할인쿠폰 사용 가능 여부
    /**
     * Defaults to "N", so the coupon row ignores clicks until loadSaleCoupons replaces it with the
     * server's SaleCouponYn.
     */
    private var saleCouponYn: String? = "N"         // 할인쿠폰 사용 가능 여부
    /**
     * Parsed from the price text returned with code 202. It is reset to 0 when the result is blank
     * or when it exceeds what is left to pay after the other deductions.
     */
    private var couponDiscount: Int = 0             // 쿠폰 할인 가격
    /**
     * Same rule as couponDiscount, applied to the code 203 result. Its cap is measured against the
     * amount left after the sale coupon and points.
     */
    private var firstComeCouponDiscount: Int = 0    // 선착순 할인쿠폰 할인 가격
    /**
     * Filled from ItemCount when the first-come lookup succeeds. While it stays 0, row5 clicks do
     * nothing.
     */
    private var firstComeCouponCount: Int = 0       // 사용 가능한 선착순 할인쿠폰 개수
    /**
     * Filled from ItemCount by loadSaleCoupons. Row2 opens the selection screen only while it is
     * above 0.
     */
    private var saleCouponCount: Int = 0            // 사용 가능한 할인쿠폰 개수

    /** ---------- 매장 정보 ---------- */
    private var shopId: String? = ""                // 제휴점 아이디
    /**
     * Shown as the shop title and appended as shopName to the provider-agreement URL in onClick.
     */
    private var shopName: String? = ""              // 제휴점 이름
    /**
     * Sent as CouponSeq and passed back to the selection screen as the checked coupon. It becomes
     * an empty string whenever no coupon is applied.
     */
    private var couponSeq: String? = ""             // 선택된 쿠폰 시퀀스
    /**
     * Keeps the raw price string from the selection screen. It becomes "0" after a reset, and
     * couponDiscount is parsed from it with toInt.
     */
    private var couponPriceText: String? = ""       // 선택된 쿠폰 가격 텍스트
    /**
     * Sent as FirstComeSaleCouponPublishSeq and passed back to the first-come selection screen. It
     * is empty when no first-come coupon is applied.
     */
    private var firstComeCouponSeq: String? = ""    // 선택된 선착순 할인 쿠폰 시퀀스
    private var firstComeCouponPriceText: String? = "" // 선택된 선착순 할인 쿠폰 가격 텍스트

    /**
     * Resolves to the activity itself. Anonymous listener objects use it for intents, toasts and
     * dialogs, because `this` there would mean the listener.
     */
    private val lazyContext: Context by lazy { this }

    private var hipassPointBackRate: String? = ""     // 하이패스 적립 비율
    /**
     * Shown as is when not blank and added to the reward total in refreshPaymentAmounts.
     */
    private var hipassReviewPoint: String? = ""       // 하이패스 리뷰 포인트

    /** ---------- 액티비티 lifecycle ---------- */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 레이아웃 바인딩
        binding = PreferenceScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)

        // 뷰 초기화
        setUpView()
    }

    /**
     * Order matters here. Intent extras are copied into the fields before bindReservationInfo uses
     * them, and the result launcher is registered during onCreate. AndroidX requires
     * registerForActivityResult to run before the activity reaches STARTED.
     */
    private fun setUpView() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("예약 / 결제")
        addImageItem(2, R.drawable.icon_back_wh, getString(R.string.close), TitleBar.Side.LEFT)

        // 인텐트 데이터
        shopId = intent.getStringExtra("EDATA_SHOP_ID")
        shopName = intent.getStringExtra("EDATA_SHOP_NAME")
        reserveUserName = intent.getStringExtra("EDATA_RESERVE_USER_NAME")
        reserveUserPhone = intent.getStringExtra("EDATA_RESERVE_USER_PHONE")
        reserveDate = intent.getStringExtra("EDATA_RESERVE_DATE")
        reserveTime = intent.getStringExtra("EDATA_RESERVE_TIME")
        courseList = intent.getStringExtra("EDATA_RESERVE_SELECT_COURSE_LIST")
        timeSalePriceSum = intent.getIntExtra("EDATA_RESERVE_TIME_SALE_PRICE_SUM", 0)
        timeSaleCountSum = intent.getIntExtra("EDATA_RESERVE_TIME_SALE_CNT_SUM", 0)
        memo = intent.getStringExtra("EDATA_RESERVE_MEMO")
        userPoint = intent.getIntExtra("EDATA_USER_POINT", 0)
        firstSaleYn = intent.getStringExtra("EDATA_FIRST_SALE_YN")
        firstSalePrice = intent.getIntExtra("EDATA_FIRST_SALE_PRICE", 0)
        firstComeSaleCouponYn = intent.getStringExtra("EDATA_FIRST_COME_SALE_COUPON_YN")
        hipassPointBackRate = intent.getStringExtra("EDATA_HIPASS_POINT_BACK_RATE")
        hipassReviewPoint = intent.getStringExtra("EDATA_HIPASS_REVIEW_POINT")

        // 예약정보 설정
        bindReservationInfo()

        // 이벤트 연결
        binding.row2.setOnClickListener(this)               // 할인쿠폰 > 쿠폰사용
        // Every row and button uses the same onClick dispatcher, which switches on the view id.
        binding.row5.setOnClickListener(this)               // 할인쿠폰 > 선착순 할인쿠폰 사용
        binding.row17.setOnClickListener(this)              // 포인트 사용
        binding.buttonCancel.setOnClickListener(this)       // 예약 취소
        binding.buttonPayment.setOnClickListener(this)      // 결제하기
        binding.row14.setOnClickListener(this)              // 결제 정책 > 개인정보 제휴점 제공에 대한 동의
        binding.row15.setOnClickListener(this)              // 결제 정책 > 개인정보 수집 및 이용 동의
        binding.row16.setOnClickListener(this)              // 결제 정책 > 취소 및 환불에 대한 규칙 동의
        binding.row12.setOnClickListener(this)              // 할인 내역 열기/닫기
        binding.icon1.setOnClickListener(this)              // 적립 혜택 안내 아이콘

        // Activity Result를 정의한다.
        setActivityResultLauncher(registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            when (result.resultCode) {
                // 포인트 사용 화면에서 돌아올 때
                201 -> {
                    // 적용된 사용 포인트를 받는다.
                    usePoint = result.data!!.getIntExtra("EDATA_USE_POINT", 0)

                    // 사용 포인트
                    binding.label27.text = getString(R.string.format_string, AppUtils.formatNumber(usePoint))

                    // 결제금액 사용포인트만큼 차감
                    if (usePoint > 0) {
                        // Code 201 comes back from the point screen. The point line shows the
                        // deduction with a minus sign, or the literal "-0" when no points are
                        // used.
                        binding.label28.text = getString(
                            R.string.format_string,
                            "-" + AppUtils.formatNumber(usePoint)
                        )
                    } else {
                        binding.label28.text = "-0"
                    }
                    // Example: totalPrice 60000, first-visit 5000, time sale 0, coupon 3000,
                    // first-come 0 and points 2000 give 50000. The discount total in label20 is
                    // left alone because points are not counted in it.
                    binding.label24.text = AppUtils.formatNumber(totalPrice
                        - firstSalePrice
                        - timeSalePriceSum
                        - couponDiscount
                        - firstComeCouponDiscount
                        - usePoint)

                    // The pay button repeats the same payable figure so the amount on the button
                    // matches the summary line.
                    binding.buttonPayment.text = getString(
                        R.string.format_string,
                        "총 " + AppUtils.formatNumber(totalPrice
                                - firstSalePrice
                                - timeSalePriceSum
                                - couponDiscount
                                - firstComeCouponDiscount
                                - usePoint) + "원 결제하기")

                    // 적립 정보도 최신화한다.
                    refreshPaymentAmounts()
                }

                // 쿠폰 선택 화면에서 돌아올 때
                202 -> {
                    // 쿠폰 시퀀스와 쿠폰 금액 반환
                    couponSeq = result.data?.getStringExtra("EDATA_COUPON_SEQ")
                    // Code 202 comes back from the coupon selection screen. A missing extra reads
                    // as null, which isBlank treats like an empty value.
                    couponPriceText = result.data?.getStringExtra("EDATA_COUPON_PRICE")

                    // A blank seq or price means no coupon was chosen. The coupon state is cleared
                    // and the "available coupons" label is shown again in place of the applied
                    // row.
                    if (AppUtils.isBlank(couponSeq) || AppUtils.isBlank(couponPriceText)) {
                        couponDiscount = 0
                        couponSeq = ""
                        couponPriceText = "0"
                        binding.label4.text = couponPriceText

                        // 쿠폰 적용 영역 숨김 처리(결과 없을 때)
                        binding.row1.visibility = View.GONE
                        binding.labelSaleCoupon.visibility = View.VISIBLE
                    } else {
                        // The parsed amount is checked against what remains after every other
                        // deduction except this coupon. With totalPrice 20000 and 15000 points
                        // used, 5000 remains, so a 10000 coupon is dropped. Because the comparison
                        // is strict, a coupon equal to the remainder is kept and leaves 0 to pay.
                        couponDiscount = couponPriceText!!.toInt()

                        // 결제금액보다 쿠폰금액이 클 때는 쿠폰 적용 취소
                        if (couponDiscount
                            > (totalPrice
                                    - firstSalePrice
                                    - timeSalePriceSum
                                    - firstComeCouponDiscount
                                    - usePoint)
                        ) {
                            // A rejected coupon gets a toast and the same reset as the blank case,
                            // so the seq sent on submission stays empty.
                            AppUtils.showToast(lazyContext, "쿠폰 금액이 결제 금액보다 큽니다.", false)

                            couponDiscount = 0
                            couponSeq = ""
                            couponPriceText = "0"
                            binding.label4.text = couponPriceText

                            // 쿠폰 적용 영역 숨김 처리
                            binding.row1.visibility = View.GONE
                            binding.labelSaleCoupon.visibility = View.VISIBLE
                        } else {

                            // The label shows the server's price text reformatted, while the
                            // arithmetic uses the parsed Int.
                            binding.label4.text = AppUtils.formatNumberString(couponPriceText!!)

                            // 쿠폰 적용 영역 표시 처리
                            binding.row1.visibility = View.VISIBLE
                            binding.labelSaleCoupon.visibility = View.GONE
                        }
                    }

                    // 할인금액 합계
                    val discountPrice: Int = firstSalePrice +
                            timeSalePriceSum +
                            couponDiscount +
                            firstComeCouponDiscount

                    // The discount sum covers first-visit, time sale and both coupons, but not
                    // points. For example 5000 + 0 + 3000 + 0 gives 8000, shown with a leading
                    // minus.
                    if (discountPrice > 0) {
                        binding.label20.text = getString(
                            R.string.format_string,
                            "-" + AppUtils.formatNumber(discountPrice)
                        )
                    } else {
                        // A zero discount is written as the literal "-0" instead of going through
                        // the format string.
                        binding.label20.text = "-0"
                    }

                    // 쿠폰 할인금액 보여줌
                    binding.label5.text = AppUtils.formatNumber(couponDiscount)
                    // The payable amount is recomputed after the coupon decision, so a rejected
                    // coupon contributes 0 here.
                    binding.label24.text = AppUtils.formatNumber(
                        totalPrice
                                - firstSalePrice
                                - timeSalePriceSum
                                - couponDiscount
                                - firstComeCouponDiscount
                                - usePoint
                    )

                    // 총 결제금액 계산처리
                    binding.buttonPayment.text = getString(
                        R.string.format_string,
                        "총 " + AppUtils.formatNumber(
                            totalPrice
                                    - firstSalePrice
                                    - timeSalePriceSum
                                    - couponDiscount
                                    - firstComeCouponDiscount
                                    - usePoint
                        ) + "원 결제하기"
                    )

                    // 적립 정보도 최신화한다.
                    refreshPaymentAmounts()
                }

                // 선착순 할인쿠폰 선택 화면에서 돌아올 때
                203 -> {
                    // 선착순 할인 쿠폰 시퀀스와 가격 반환
                    firstComeCouponSeq = result.data?.getStringExtra(
                        "EDATA_FIRST_COME_SALE_COUPON_SEQ"
                    )
                    // Code 203 comes back from the first-come coupon screen and follows the same
                    // pattern as 202 with its own fields and rows.
                    firstComeCouponPriceText = result.data?.getStringExtra(
                        "EDATA_FIRST_COME_SALE_COUPON_PRICE"
                    )

                    // A blank seq or price clears the first-come coupon and shows the availability
                    // label again.
                    if (AppUtils.isBlank(firstComeCouponSeq)
                        || AppUtils.isBlank(firstComeCouponPriceText)) {
                        firstComeCouponDiscount = 0
                        firstComeCouponSeq = ""
                        firstComeCouponPriceText = "0"
                        binding.label8.text = firstComeCouponPriceText

                        // 선착순 할인쿠폰 적용 영역 숨김 처리(결과 없을 때)
                        binding.row6.visibility = View.GONE
                        binding.label6.visibility = View.VISIBLE
                    } else {
                        // The cap here subtracts the sale coupon and points but not this coupon.
                        // With totalPrice 30000, a sale coupon of 25000 and no points, 5000
                        // remains, so a 6000 first-come discount is rejected.
                        firstComeCouponDiscount = firstComeCouponPriceText!!.toInt()

                        // 결제금액보다 할인금액이 클 때는 적용 취소
                        if (firstComeCouponDiscount >
                            (totalPrice
                            - firstSalePrice
                            - timeSalePriceSum
                            - couponDiscount
                            - usePoint)) {
                            // On rejection the discount, seq and text reset to 0, "" and "0", and
                            // the applied row is hidden.
                            AppUtils.showToast(lazyContext, "할인 금액이 결제 금액보다 큽니다.", false)

                            firstComeCouponDiscount = 0
                            firstComeCouponSeq = ""
                            firstComeCouponPriceText = "0"

                            // 선착순 할인쿠폰 적용 영역 숨김 처리
                            binding.row6.visibility = View.GONE
                            binding.label6.visibility = View.VISIBLE
                        } else {
                            // An accepted discount shows the server's price text formatted, and
                            // the applied row replaces the availability label.
                            binding.label8.text =
                                AppUtils.formatNumberString(firstComeCouponPriceText!!)

                            // 선착순 할인쿠폰 적용 영역 표시 처리
                            binding.row6.visibility = View.VISIBLE
                            binding.label6.visibility = View.GONE
                        }
                    }

                    // 할인금액 합계
                    val discountPrice = firstSalePrice + timeSalePriceSum + couponDiscount + firstComeCouponDiscount

                    // Same discount total as in the 202 branch, written out again inline.
                    if (discountPrice > 0) {
                        binding.label20.text = getString(
                            R.string.format_string,
                            "-" + AppUtils.formatNumber(firstSalePrice
                                    + timeSalePriceSum
                                    + couponDiscount
                                    + firstComeCouponDiscount)
                        )
                    } else {
                        // No discount at all is shown as "-0".
                        binding.label20.text = "-0"
                    }

                    // 선착순 할인금액 보여줌
                    binding.label7.text = AppUtils.formatNumber(firstComeCouponDiscount)
                    // Payable and button text are refreshed with the updated first-come discount
                    // before the reward estimate is recomputed.
                    binding.label24.text = AppUtils.formatNumber(
                        totalPrice
                                - firstSalePrice
                                - timeSalePriceSum
                                - couponDiscount
                                - firstComeCouponDiscount
                                - usePoint
                    )

                    // 총 결제금액 계산처리
                    binding.buttonPayment.text = getString(
                        R.string.format_string,
                        "총 " + AppUtils.formatNumber(
                            totalPrice
                                    - firstSalePrice
                                    - timeSalePriceSum
                                    - couponDiscount
                                    - firstComeCouponDiscount
                                    - usePoint
                        ) + "원 결제하기"
                    )

                    // 적립 정보도 최신화한다.
                    refreshPaymentAmounts()
                }

                // 결제 완료 후 결제 정보를 이전 화면으로 넘긴다.
                204 -> {
                    // Code 204 carries payment details (method, card number, date and approval
                    // number) that are copied into the result for the calling screen.
                    AppLogger.debug("ReserveConfirm 페이지에서 받음")

                    // The result combines the amounts held here with the payment fields copied
                    // from the child result. Any field missing there is passed on as null.
                    val intent = Intent()
                    // 사용한 쿠폰 할인가격
                    intent.putExtra("EDATA_USE_COUPON_PRICE", couponDiscount)
                    // 사용한 선착순할인 쿠폰 할인가격
                    intent.putExtra("EDATA_USE_FIRST_COME_SALE_COUPON_PRICE", firstComeCouponDiscount)

                    // 첫방문 할인 가격
                    intent.putExtra("EDATA_FIRST_SALE_PRICE", firstSalePrice)

                    // 타임세일 금액
                    intent.putExtra("EDATA_TIME_SALE_PRICE", timeSalePriceSum)

                    // 사용한 포인트
                    intent.putExtra("EDATA_USE_POINT", usePoint)

                    // 이용 금액 총합
                    intent.putExtra("EDATA_TOTAL_AMOUNT", totalPrice)

                    // 최종 결제금액
                    intent.putExtra("EDATA_PAYMENT_AMOUNT", totalPrice
                            - firstSalePrice
                            - timeSalePriceSum
                            - couponDiscount
                            - firstComeCouponDiscount
                            - usePoint)

                    // 결제 방법
                    intent.putExtra("EDATA_PAYMENT_METHOD", result.data?.getStringExtra("EDATA_PAYMENT_METHOD"))

                    // 카드번호
                    intent.putExtra("EDATA_PAYMENT_CARD_NUMBER", result.data?.getStringExtra("EDATA_PAYMENT_CARD_NUMBER"))

                    // 결제일자
                    intent.putExtra("EDATA_PAYMENT_DATE", result.data?.getStringExtra("EDATA_PAYMENT_DATE"))

                    // 결제승인번호
                    intent.putExtra("EDATA_PAYMENT_AUTH_NUMBER", result.data?.getStringExtra("EDATA_PAYMENT_AUTH_NUMBER"))

                    // Result code 2003 tells the caller that payment finished, and finish() closes
                    // this screen.
                    setResult(2003, intent)
                    finish()
                }
            }
        })
    }

    /**
     * 적립 예정 포인트 영역을 갱신한다.
     */
    private fun refreshPaymentAmounts() {
        // Computes the expected reward. hipassPoint is the payable amount times the rate,
        // truncated to Int, and label26 shows it plus the review point parsed with toIntOrZero.
        // For example 2000 + 500 gives 2500. Callers run this after every change to a discount or
        // to points.
        AppLogger.debug("적립 비율 : " + hipassPointBackRate)

        // 하이패스 적립금액 : 결제금액 * 하이패스 적립비율
        var hipassPoint: Int = 0
        // With a blank rate, hipassPoint stays 0 and the rate and amount labels keep their
        // previous text.
        if (!AppUtils.isBlank(hipassPointBackRate)) {
            // The percentage is the rate times 100, truncated by toInt. A rate of "0.05" reads as
            // 5%.
            binding.label13.text = getString(
                R.string.format_string,
                "하이패스 결제 금액 " +
                        ((AppUtils.toDoubleOrZero(hipassPointBackRate!!) * 100).toInt()) +
                        "% 적립"
            )

            // Example: a payable of 12345 at rate 0.05 is 617.25, truncated to 617.
            hipassPoint = ((totalPrice
                    - firstSalePrice
                    - timeSalePriceSum
                    - couponDiscount
                    - firstComeCouponDiscount - usePoint).toDouble()
                    * AppUtils.toDoubleOrZero(hipassPointBackRate!!)).toInt()

            binding.label12.text = AppUtils.formatNumber(hipassPoint)
        }

        // 하이패스 리뷰 적립 포인트
        if (!AppUtils.isBlank(hipassReviewPoint)) {
            // The review point is displayed from its raw string, while the reward total uses its
            // Int value.
            binding.label14.text = AppUtils.formatNumberString(hipassReviewPoint!!)
        }

        // 적립 예상 합계 : 하이패스 적립금액 + 리뷰 적립 포인트
        binding.label26.text = AppUtils.formatNumber(hipassPoint + AppUtils.toIntOrZero(hipassReviewPoint!!))
    }

    /**
     * 예약 정보를 설정
     */
    private fun bindReservationInfo() {
        // 예약정보 텍스트
        var reserveInfo: String = ""
        // Expects reserveDate as yyyy-MM-dd and reserveTime as HH:mm. The hour becomes an Int, so
        // "09:05" turns into morning 9:05, and "12:00" stays 12 with the afternoon prefix. "13:30"
        // becomes afternoon 1:30, and hour 0 stays 0 with the morning prefix. The day-of-week text
        // comes from AppUtils.getReserveDayLabel.
        if (!AppUtils.isBlank(reserveDate)) {
            // ex) 2023.9. 23(토) 오전 1:00
            // 예약 - 연도
            val reserveYear: String = reserveDate!!.split("-")[0]

            // 예약 - 월 (앞자리 0 제거)
            var reserveMonth = (reserveDate!!.split("-")[1])
            // Only the first character is checked, so a two-digit month is assumed. "09" becomes
            // "9" and "10" stays "10".
            val reserveMonthCompareTarget = reserveMonth.substring(0, 1)
            if (reserveMonthCompareTarget == "0") {
                // substring(1, 2) keeps just the second digit, which is enough for a two-character
                // month.
                reserveMonth = reserveMonth.substring(1, 2)
            }

            // 예약 - 일 (앞자리 0 제거)
            var reserveDay = reserveDate!!.split("-")[2]
            // The same leading-zero rule applied to the day: "03" becomes "3" and "23" stays "23".
            val reserveDayCompareTarget = reserveDay.substring(0, 1)
            if (reserveDayCompareTarget == "0") {
                // Like the month, this keeps only the second digit of a two-character day.
                reserveDay = reserveDay.substring(1, 2)
            }

            // 예약 - 요일
            val reserveDayType = AppUtils.getReserveDayLabel(reserveDate!!)

            // 예약 - 시
            val reserveHour: Int = reserveTime!!.split(":")[0].toInt()

            // 예약 - 시간 포맷 처리 (11시까지 오전, 12시는 오후 12시, 13시부터 오후 (시-12))
            val reserveTimeFormat: String = if (reserveHour <= 11) {
                "오전 " + reserveHour + ":" + reserveTime!!.split(":")[1]
            } else if (reserveHour == 12) {
                "오후 " + reserveHour + ":" + reserveTime!!.split(":")[1]
            } else {
                "오후 " + (reserveHour-12) + ":" + reserveTime!!.split(":")[1]
            }

            // 예약정보 텍스트 만들기
            reserveInfo = reserveYear +
                    "." +
                    reserveMonth +
                    ". " +
                    reserveDay +
                    "(" +
                    reserveDayType +
                    ")" +
                    " " +
                    reserveTimeFormat
        }

        // 제휴점 이름
        binding.label21.text = shopName

        // 예약 정보
        binding.label16.text = reserveInfo

        // 예약자명
        binding.label18.text = reserveUserName

        // 전화번호 (한국 전화번호 형식)
        binding.label19.text = PhoneNumberUtils.formatNumber(reserveUserPhone, "KR")

        // 선택된 코스 목록으로 총 예약금액, 총 예약수량 계산
        val mJsonArray = JSONArray(courseList)
        // Each element is read through JSONObject.get for Amount, CourseName and SaleFee. get
        // throws JSONException when a key is absent, and these reads are outside the try block.
        val courseSize = mJsonArray.length()
        // Each course adds one row to row4 and, when present, a nested list of option rows. Its
        // count and price are added to the running totals.
        for (i in 0 until courseSize) {
            // 코스 수량, 이름, 금액
            val courseCnt = AppUtils.toIntOrZero(mJsonArray.getJSONObject(i)["Amount"].toString())
            // The course name is URL-decoded before display in the row title.
            val courseNm = mJsonArray.getJSONObject(i)["CourseName"].toString()
            // toIntOrZero is used for both the fee and the amount, so non-numeric text counts as
            // 0.
            val courseSaleFee = AppUtils.toIntOrZero(mJsonArray.getJSONObject(i)["SaleFee"].toString())

            // 행 추가
            val inflater = LayoutInflater.from(lazyContext)
            // Inflated with row4 as the parent for layout params but not attached yet. It is added
            // at the end, after its option rows are filled in.
            val emptyRowBinding = TripleTextBinding.inflate(inflater, binding.row4, false)
            // Course names are stored URL-encoded in the JSON and decoded for display.
            emptyRowBinding.titleText.text = AppUtils.urlDecode(courseNm)
            emptyRowBinding.subtitleText.text = getString(R.string.format_string,  "(${courseCnt}건)")
            // The course line shows fee times count, for example 30000 × 2 = 60000.
            emptyRowBinding.detailText.text = AppUtils.formatNumber(courseSaleFee * courseCnt)

            // 선택한 코스에 옵션이 있을 경우 추가
            try {
                // getJSONArray throws when CourseOptionList is absent or not an array. The catch
                // then hides the option header for that course.
                val optionJsonArray =
                    mJsonArray.getJSONObject(i).getJSONArray("CourseOptionList")

                // 옵션 개수
                val optionSize = optionJsonArray.length()

                // Option rows are read the same way as courses, with getString, for name, fee and
                // amount.
                AppLogger.debug("옵션갯수 : $optionSize")
                // Options are added in JSON order under the course's headerLayout.
                for (j in 0 until optionSize) {
                    // 옵션 명
                    val cnm = optionJsonArray.getJSONObject(j).getString("CourseName")

                    // 옵션 금액
                    val prcTarget = AppUtils.toIntOrZero(optionJsonArray.getJSONObject(j).getString("SaleFee"))

                    // 옵션 수량
                    val amtTarget = AppUtils.toIntOrZero(optionJsonArray.getJSONObject(j).getString("Amount"))

                    // 수량이 0 이하인 옵션은 건너뛴다.
                    if (amtTarget <= 0) {
                        // Options with an amount of 0 or less are neither shown nor counted in the
                        // totals.
                        continue
                    }

                    // Each option row is inflated into the course row's headerLayout and attached
                    // right away with addView.
                    val optionRowBinding = CourseOptionItemBinding.inflate(LayoutInflater.from(lazyContext), emptyRowBinding.headerLayout, false)
                    optionRowBinding.courseNameText.text = AppUtils.urlDecode(cnm!!)
                    optionRowBinding.amountText.text = getString(R.string.format_string,  "(${amtTarget}건)")
                    // The option line total is fee times amount, for example 5000 × 2 = 10000.
                    val optionPrice = prcTarget * amtTarget
                    optionRowBinding.priceText.text = AppUtils.formatNumber(optionPrice)
                    emptyRowBinding.headerLayout.addView(optionRowBinding.root)

                    // 옵션의 개수와 가격을 각각 추가시킨다.
                    totalCount += amtTarget
                    // Options add to the same totals as courses. A course at 30000 × 2 with an
                    // option at 5000 × 2 gives totalPrice 70000 and totalCount 4.
                    totalPrice += optionPrice
                }
                // The header is made visible only after the option loop completes without an
                // exception.
                emptyRowBinding.headerLayout.visibility = View.VISIBLE
            } catch (e: Exception) {
                // 옵션 정보가 없거나 읽을 수 없으면 옵션 영역을 숨긴다.
                AppLogger.debug("옵션 없음!!!!!!!!!!!!!!!!")
                // Any exception while reading options, including a missing array, hides the whole
                // option area for that course.
                emptyRowBinding.headerLayout.visibility = View.GONE
            }

            // The course row is attached only after its options are filled in, so rows appear in
            // course order.
            binding.row4.addView(emptyRowBinding.root)

            // 코스의 개수와 가격을 각각 추가시킨다.
            totalCount += courseCnt
            // Course totals are added after the option totals for the same element.
            totalPrice += courseSaleFee * courseCnt
        }

        // The count in the title includes option quantities, not just courses.
        binding.label25.text =
            getString(
                R.string.format_string,
                "이용 요금 (총 ${totalCount}건)"
            )
        // label22 and label23 both show the gross total before discounts.
        binding.label22.text = AppUtils.formatNumber(totalPrice)

        // 요청사항
        binding.label17.text = if (!AppUtils.isBlank(memo)) {
            // A blank memo, including null, shows a fixed "no requests" message.
            memo
        } else {
            "요청사항이 없습니다."
        }

        // 첫방문 할인 (5만원 이상일 때만 적용)
        if (firstSaleYn == "Y" && totalPrice >= 50000) {
            // The 50000 threshold uses totalPrice with options included. A Y flag with a 49000
            // total still gets no first-visit discount.
            binding.row8.visibility = View.VISIBLE
            binding.row9.visibility = View.VISIBLE
            binding.label9.text = AppUtils.formatNumber(firstSalePrice)
            binding.label10.text = AppUtils.formatNumber(firstSalePrice)
            binding.divider.visibility = View.VISIBLE
        } else {
            // Zeroing the field matters because every later payable formula and the PaymentPrice
            // parameter subtract it unconditionally.
            firstSalePrice = 0
            binding.row8.visibility = View.GONE
            binding.row9.visibility = View.GONE
            binding.divider.visibility = View.GONE
        }

        // 선착순 할인쿠폰 조회
        loadFirstComeCoupons()

        // Both coupon lookups start here asynchronously. Their responses update labels and counts
        // later, after the figures below are already shown.
        binding.label23.text = AppUtils.formatNumber(totalPrice)

        // 할인금액
        if ((firstSalePrice + timeSalePriceSum) > 0) {
            // The first discount total counts only first-visit and time-sale amounts, since no
            // coupon or points can be chosen yet.
            binding.label20.text = getString(
                R.string.format_string,
                "-" + AppUtils.formatNumber(firstSalePrice + timeSalePriceSum)
            )
        } else {
            binding.label20.text = "-0"
        }
        // Initial payable, for example 70000 - 5000 - 0 = 65000. It matches what the coupon and
        // point branches compute while those discounts are 0.
        binding.label24.text = AppUtils.formatNumber(totalPrice - firstSalePrice - timeSalePriceSum)
        // The button shows the same initial payable figure.
        binding.buttonPayment.text = getString(
            R.string.format_string,
            "총 " + AppUtils.formatNumber((totalPrice - firstSalePrice - timeSalePriceSum))
                    + "원 결제하기")

        // 할인쿠폰 조회
        loadSaleCoupons()

        // 적립 정보 설정
        refreshPaymentAmounts()
    }

    /**
     * 예약하기(POST 정보 전송)
     */
    private fun submitReservation() {
        // Builds a query string. Only the booker's name and the memo pass through
        // AppUtils.urlEncode; the other values are interpolated as they are. PaymentPrice repeats
        // the standard payable formula.
        var params = "ShopId=${shopId}"
        params += "&ReservationName=${AppUtils.urlEncode(reserveUserName)}"
        params += "&ReservationPhoneNo=${reserveUserPhone}"
        params += "&ReservationDate=${reserveDate}"
        params += "&ReservationTime=${reserveTime}"
        params += "&Memo=${AppUtils.urlEncode(memo)}"
        params += "&CouponSeq=${couponSeq}"
        params += "&FirstComeSaleCouponPublishSeq=${firstComeCouponSeq}"
        params += "&UsePoint=${usePoint}"
        params += "&TimeSalePrice=${timeSalePriceSum}"
        params += "&TotalPrice=${totalPrice}"
        // The raw course JSON text is appended as it was received in the Intent.
        params += "&CourseList=${courseList}"
        // 할인 및 포인트 차감 후 최종 결제금액
        params += "&PaymentPrice=${totalPrice - firstSalePrice - timeSalePriceSum - couponDiscount - firstComeCouponDiscount - usePoint}"
        // AppUtils.getPageUrlWithParam joins the page name SetShopReservation with the parameters
        // to form the request URL.
        val urlSetShopReservation = AppUtils.getPageUrlWithParam("SetShopReservation", params)
        AppLogger.debug("urlSetShopReservation : $urlSetShopReservation")

        // 예약하기 API 호출
        val progressDialog = AppUtils.createProgressDialog(lazyContext)
        // The request is posted through a progress dialog helper, and the listener set on the next
        // line handles the response.
        progressDialog.postJsonAsync(urlSetShopReservation)
        progressDialog.setListener(object : ApiResponse.OnResponseListener {
            override fun onResponse(responseCode: Int, response: ApiResponse) {
                // On success the server returns the reservation seq, course name, booker name,
                // payment price and payment URL, which are forwarded to the payment web view.
                if (AppUtils.isSuccessResult(responseCode, response)) {
                    val reservationSeq = response.getJsonValue("ReservationSeq")
                    val courseName = response.getJsonValue("CourseName")
                    val reservationName = response.getJsonValue("ReservationName")
                    val paymentPrice = response.getJsonValue("PaymentPrice")
                    val paymentUrl = response.getJsonValue("PaymentUrl")

                    // 결제 URL이 없으면 결제 불가
                    if (AppUtils.isBlank(paymentUrl)) {
                        // A blank PaymentUrl stops the flow with a dialog saying the shop's Hipass
                        // service has stopped, and no payment screen opens.
                        AppUtils.showConfirmDialog(
                            this@ReserveConfirmActivity.lazyContext,
                            "제휴점의 하이패스가 중단되었습니다.")
                        // This return only leaves onResponse, so the activity stays on the
                        // confirmation screen.
                        return
                    }

                    // 결제 화면을 호출한다.
                    val activityResultLauncher = this@ReserveConfirmActivity.getActivityResultLauncher()
                    // The payment screen is launched through the shared launcher. Its result code
                    // is dispatched by the when block in setUpView, where 204 handles a finished
                    // payment.
                    val intent = Intent(
                        this@ReserveConfirmActivity.lazyContext, ReserveWebViewActivity::class.java)

                    intent.putExtra("EDATA_RESERVATION_SEQ", reservationSeq)
                    intent.putExtra("EDATA_COURSE_NAME", courseName)
                    intent.putExtra("EDATA_PAYMENT_PRICE", paymentPrice)
                    intent.putExtra("EDATA_RESERVATION_NAME", reservationName)
                    intent.putExtra("EDATA_PAYMENT_URL", paymentUrl)
                    // Its result code is dispatched by the shared result handler in setUpView.
                    activityResultLauncher.launch(intent)
                } else {
                    // On failure the server's own message is shown if present. Otherwise the app's
                    // generic invalid-response text is shown.
                    if (!AppUtils.isBlank(response.message)) {
                        AppUtils.showConfirmDialog(this@ReserveConfirmActivity.lazyContext, response.message)
                        return
                    }
                    AppUtils.showConfirmDialog(this@ReserveConfirmActivity.lazyContext, this@ReserveConfirmActivity.getString(R.string.alert_invalid_response));
                }
            }
        })
    }

    /**
     * 선착순 할인쿠폰이 있는 지 확인한다.
     */
    private fun loadFirstComeCoupons() {
        // Sends the gross totalPrice as PaymentPrice, so eligibility ignores first-visit and
        // time-sale discounts.
        val params = "ShopId=${shopId}" + "&PaymentPrice=${totalPrice}"
        val apiUrl = AppUtils.getPageUrlWithParam("GetFirstComeSaleCouponList", params)
        AppLogger.debug("apiUrl : $apiUrl")
        val progressDialog = AppUtils.createProgressDialog(lazyContext)
        // A failed lookup changes nothing: the count stays 0 and row5 keeps its layout visibility.
        progressDialog.requestGetAsync(apiUrl)
        progressDialog.setListener(object : ApiResponse.OnResponseListener {
            override fun onResponse(responseCode: Int, response: ApiResponse) {
                if (AppUtils.isSuccessResult(responseCode, response)) {
                    // 선착순 할인쿠폰 갯수 가져오기
                    firstComeCouponCount = AppUtils.toIntOrZero(response.getJsonValue("ItemCount"))

                    // 선착순 할인쿠폰 사용불가 경우
                    if (firstComeSaleCouponYn == "N") {
                        // With the flag "N", the row is hidden even when ItemCount is above 0.
                        binding.row5.visibility = View.GONE
                    } else {
                        binding.row5.visibility = View.VISIBLE

                        if (firstComeCouponCount > 0) {
                            // A positive count colours the label with the primary colour and shows
                            // the count in bold through fromHtml.
                            binding.label6.setTextColor(ContextCompat.getColor(lazyContext, R.color.primary_color))
                            binding.label6.text = AppUtils.fromHtml("사용 가능 할인 " +
                                    "<b>" + AppUtils.formatNumber(firstComeCouponCount) + "</b>" + "건")
                        } else {
                            // A count of 0 keeps the row visible with a plain "none available"
                            // message, and clicks on it do nothing.
                            binding.label6.setTextColor(ContextCompat.getColor(lazyContext, R.color.text_color))
                            binding.label6.text = "사용 가능한 할인이 없습니다."
                        }
                    }
                }
            }
        })
    }

    /**
     * 사용 가능한 할인쿠폰이 있는 지 확인한다.
     */
    private fun loadSaleCoupons() {
        // Sends the gross totalPrice as Price and always requests page 1, using only the
        // SaleCouponYn and ItemCount fields of the response.
        var params = "ShopId=${shopId}"
        params += "&Price=${totalPrice}"
        params += "&Page=1"
        val urlGetShopReservationSaleCouponList = AppUtils.getPageUrlWithParam("GetShopReservationSaleCouponList", params)
        AppLogger.debug("urlGetShopReservationSaleCouponList : $urlGetShopReservationSaleCouponList")
        val progressDialog = AppUtils.createProgressDialog(lazyContext)
        // The response listener stores both values, so row2 clicks before it answers see the
        // default "N".
        progressDialog.requestGetAsync(urlGetShopReservationSaleCouponList)
        progressDialog.setListener(object : ApiResponse.OnResponseListener {
            override fun onResponse(responseCode: Int, response: ApiResponse) {
                if (AppUtils.isSuccessResult(responseCode, response)) {
                    // Overwrites the default "N" with the server value. That value decides whether
                    // row2 can open the coupon screen.
                    saleCouponYn = response.getJsonValue("SaleCouponYn")
                    saleCouponCount = AppUtils.toIntOrZero(response.getJsonValue("ItemCount"))

                    // 할인쿠폰 사용불가 경우
                    if (saleCouponYn == "N") {
                        // The flag "N" takes priority over the count and returns early with the
                        // "none available" text.
                        binding.labelSaleCoupon.setTextColor(ContextCompat.getColor(lazyContext, R.color.text_color))
                        binding.labelSaleCoupon.text = "사용 가능한 쿠폰이 없습니다."
                        return
                    }

                    // A positive count shows it in bold with the primary colour. The early return
                    // skips the fallback below.
                    if (saleCouponCount > 0) {
                        binding.labelSaleCoupon.setTextColor(ContextCompat.getColor(lazyContext, R.color.primary_color))
                        binding.labelSaleCoupon.text = AppUtils.fromHtml("사용 가능 쿠폰 " +
                                "<b>" + AppUtils.formatNumber(saleCouponCount) + "</b>" + "장")
                        return
                    }

                    // Reached when the flag allows coupons but ItemCount is 0.
                    binding.labelSaleCoupon.setTextColor(ContextCompat.getColor(lazyContext, R.color.text_color))
                    binding.labelSaleCoupon.text = "사용 가능한 쿠폰이 없습니다."
                }
            }
        })
    }

    /** ---------- 인터페이스 구현 ---------- */
    override fun onClick(v: View) {
        // Dispatches by view id. The coupon rows open their screens only when the matching flag is
        // not "N" and the count is positive.
        when (v.id) {
            // 적립 혜택 안내
            R.id.icon_1 -> {
                // Opens the reward-information page in WebViewActivity using a URL from string
                // resources.
                val intent = Intent(lazyContext, WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.url_reserve_value_chain))
                intent.putExtra("EDATA_TITLE", "적립 혜택 안내")
                startActivity(intent)
            }

            // 쿠폰사용
            R.id.row2 -> {
                // Both conditions must hold; otherwise the click does nothing, with no message.
                if (saleCouponYn != "N") {
                    if (saleCouponCount > 0) {

                        // 쿠폰 선택 화면을 호출한다.
                        val activityResultLauncher = getActivityResultLauncher()
                        // The coupon screen receives the current seq so it can mark the applied
                        // coupon, plus points and the gross total.
                        val intent = Intent(lazyContext, ReserveCouponSelectActivity::class.java)

                        // 현재 제휴점
                        intent.putExtra("EDATA_SHOP_ID", shopId)

                        // 현재 선택된 쿠폰
                        intent.putExtra("EDATA_CHECKED_COUPON_SEQ", couponSeq)

                        // 사용 포인트
                        intent.putExtra("EDATA_USE_POINT", usePoint)

                        // 이용 금액 총합
                        intent.putExtra("EDATA_TOTAL_AMOUNT", totalPrice)

                        // Launched through the shared launcher, and the selection comes back as
                        // code 202.
                        activityResultLauncher.launch(intent)
                    }
                }
            }

            // 선착순 할인쿠폰 사용
            R.id.row5 -> {
                // Same gating as the sale coupon row, using the first-come flag and count.
                if (firstComeSaleCouponYn != "N") {
                    if (firstComeCouponCount > 0) {

                        // 선착순 할인쿠폰 선택 화면을 호출한다.
                        val activityResultLauncher = getActivityResultLauncher()
                        // Unlike the sale coupon screen, this one receives no point amount, only
                        // the shop, checked seq and gross total.
                        val intent = Intent(lazyContext, ReserveFirstComeSaleCouponSelectActivity::class.java)

                        // 현재 제휴점
                        intent.putExtra("EDATA_SHOP_ID", shopId)

                        // 현재 선택된 선착순 할인 쿠폰
                        intent.putExtra("EDATA_FIRST_COME_SALE_CHECKED_COUPON_SEQ", firstComeCouponSeq)

                        // 이용 금액 총합
                        intent.putExtra("EDATA_TOTAL_AMOUNT", totalPrice)

                        // The selection comes back as code 203.
                        activityResultLauncher.launch(intent)
                    }
                }
            }

            // 할인 내역 열기/닫기
            R.id.row12 -> {
                // Toggles the discount breakdown. Collapsing takes 200 ms and expanding 350 ms,
                // while the arrow icon rotates over 200 ms to 0 or 180 degrees.
                if (binding.layoutSaleList.visibility == View.VISIBLE) {
                    AppUtils.collapseView(binding.layoutSaleList, 200L)
                    // 아이콘 접힌 상태 표시
                    binding.icon2.animate().setDuration(200L).rotation(0f)
                } else {
                    AppUtils.expandView(binding.layoutSaleList, 350L)
                    // 아이콘 펼쳐진 상태 표시
                    binding.icon2.animate().setDuration(200L).rotation(180f)
                }
            }

            // 개인정보 제휴점 제공에 대한 동의
            R.id.row14 -> {
                // The shop name is appended to the agreement URL as a shopName query parameter
                // without encoding.
                val intent = Intent(lazyContext, WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.url_reserve_provider_agreement) + "?shopName=" + shopName)
                intent.putExtra("EDATA_TITLE", "개인정보 제휴점 제공에 대한 동의")
                startActivity(intent)
            }

            // 개인정보 수집 및 이용 동의
            R.id.row15 -> {
                val intent = Intent(lazyContext, WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.url_reserve_personal_info_agreement))
                intent.putExtra("EDATA_TITLE", "개인정보 수집 및 이용 동의")
                startActivity(intent)
            }

            // 취소 및 환불에 대한 규칙 동의
            R.id.row16 -> {
                val intent = Intent(lazyContext, WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.url_reserve_term))
                intent.putExtra("EDATA_TITLE", "취소 및 환불에 대한 규칙 동의")
                startActivity(intent)
            }

            // 포인트 사용
            R.id.row17 -> {

                // 포인트 사용 화면을 호출한다.
                val activityResultLauncher = getActivityResultLauncher()
                // The point screen gets the total minus both coupon discounts, excluding
                // first-visit and time-sale amounts. For example 60000 - 3000 - 0 = 57000.
                val intent = Intent(lazyContext, ReserveUsePointActivity::class.java)

                // 쿠폰 할인을 뺀 금액
                intent.putExtra(
                    "EDATA_TOTAL_PRICE",
                    (totalPrice - couponDiscount - firstComeCouponDiscount))

                // 보유 포인트
                intent.putExtra("EDATA_USER_POINT", userPoint)

                // 현재 사용 포인트
                intent.putExtra("EDATA_USE_POINT", usePoint)

                // The chosen points come back as code 201.
                activityResultLauncher.launch(intent)
            }

            // 예약 취소 버튼
            R.id.button_cancel -> {
                // Confirming the cancel dialog ends the screen with result 2004, and the negative
                // choice does nothing.
                ConfirmDialogFragment(
                    "예약을 취소하겠습니다.\n취소하면 모든 선택 사항들이 초기화 됩니다.",
                    getString(R.string.dialog_yes),
                    getString(R.string.dialog_no),
                    {
                        // 예약취소
                        setResult(2004)
                        finish()
                    },
                    {},
                    true
                ).show(supportFragmentManager, "")
            }

            // 최종 결제하기
            R.id.button_payment -> {
                // 결제 정책에 동의하지 않은 경우
                if (!binding.checkTerms.isChecked) {
                    // With terms unchecked, both the confirm callback and the trailing callback
                    // scroll to the bottom and shake the checkbox for 1000 ms.
                    ConfirmDialogFragment(
                        "결제 정책에 동의하셔야 합니다.",
                        getString(R.string.confirm),
                        "",
                        {
                            AppUtils.scrollToBottom(binding.scrollReserveConfirm)

                            // 정책 동의 체크박스 흔들기
                            AppUtils.animateShake(binding.checkTerms, 1000L)
                        },
                        {},
                        true,
                        { dialogInterface ->
                            AppUtils.scrollToBottom(binding.scrollReserveConfirm)

                            // 정책 동의 체크박스 흔들기
                            AppUtils.animateShake(binding.checkTerms, 1000L)
                        }
                    ).show(supportFragmentManager, "")
                } else {
                    // 예약 시각까지 남은 시간(ms)
                    val remainingMillis: Long = AppUtils.getMillisUntil(reserveDate + " " + reserveTime + ":00")

                    // 1. 예약 시각이 지난 경우 예약화면으로 돌아간다.
                    if (remainingMillis < 1L) {
                        // getMillisUntil receives date, a space, the time and ":00". A result
                        // below 1 ms means the time has passed, and confirming returns result
                        // 2005.
                        ConfirmDialogFragment(
                            getString(R.string.reserve_confirm_payment_confirm_alert_1m),
                            getString(R.string.confirm),
                            "",
                            {
                                setResult(2005)
                                finish()
                            },
                            {},
                            true
                        ).show(supportFragmentManager, "")
                    }
                    // 2. 예약 시각까지 1시간 미만 남았을 때, 확인 시 결제 진행
                    else if (remainingMillis < 3600000L) {
                        // 3600000 ms is one hour. For example 40 minutes left (2400000) shows the
                        // one-hour warning, and confirming submits.
                        ConfirmDialogFragment(
                            getString(R.string.reserve_confirm_payment_confirm_alert_2h),
                            getString(R.string.confirm),
                            getString(R.string.cancel),
                            {
                                submitReservation()
                            },
                            {},
                            true
                        ).show(supportFragmentManager, "")
                    }
                    // 3. 예약 시각까지 3시간 미만 남았을 때, 확인 시 결제 진행
                    else if (remainingMillis < 10800000L) {
                        // 10800000 ms is three hours. For example 90 minutes left (5400000) misses
                        // the one-hour branch and shows this warning. Three hours or more skips
                        // dialogs and submits directly.
                        ConfirmDialogFragment(
                            getString(R.string.reserve_confirm_payment_confirm_alert_3h),
                            getString(R.string.confirm),
                            getString(R.string.cancel),
                            {
                                submitReservation()
                            },
                            {},
                            true
                        ).show(supportFragmentManager, "")
                    } else {
                        // 4. 3시간 이상 남았을 때 바로 결제 진행
                        submitReservation()
                    }
                }
            }
        }
    }

    companion object
}
