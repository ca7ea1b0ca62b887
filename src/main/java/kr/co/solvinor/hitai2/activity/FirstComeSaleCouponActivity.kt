/*
 * Lists the first-come sale coupons for one shop. During setup the shop id is read from the
 * EDATA_SHOP_ID intent extra. loadCoupons then requests GetFirstComeSaleCouponList with that id
 * and PaymentPrice=0. Its callback either fills container1 through populateCoupons or shows the
 * empty-state panel. shopId is the only state shared between setup and loading, so it must be read
 * before loadCoupons runs, and setupViews keeps that order.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.CheckableItemBinding
import app.databinding.ScrollFormBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils

class FirstComeSaleCouponActivity : BaseActivity() {

    private val contextHolder: Context by lazy { this }
    private fun requireContext(): Context = contextHolder

    private lateinit var binding: ScrollFormBinding
    /**
     * Stays null if the extra is missing, and Kotlin string concatenation then produces
     * "ShopId=null" in the request.
     */
    private var shopId: String? = null

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScrollFormBinding.inflate (layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge(binding.container3)
        setupViews()
    }

    private fun setupViews () {
        // NavigationBar 공통 설정 및 상단 TitleBar/버튼 구성
        attachNavigationBar(binding.container3)
        setToolbarTitle("선착순 쿠폰")
        addImageItem(2, R.drawable.toolbar_back_button, getString(R.string.back), TitleBar.Side.LEFT)

        // 인텐트 데이터 수신 처리 및 초기 데이터 로드
        val intent = getIntent()
        shopId = intent.getStringExtra("EDATA_SHOP_ID")
        // Must come after shopId is assigned on the line above, because the request is built from
        // it.
        loadCoupons()
    }

    private fun loadCoupons () {
        val param = "ShopId=" + shopId
        // For shopId "12" this gives "ShopId=12&PaymentPrice=0".
        val param2 = param + "&PaymentPrice=0"
        val utils = AppUtils
        val apiUrl = utils.getPageUrlWithParam("GetFirstComeSaleCouponList", param2)
        AppLogger.debug("apiUrl : " + apiUrl)

        val apiClient = utils.createProgressDialogFor(requireContext(), loadingDialog)
        apiClient.requestGetAsync(apiUrl)
        apiClient.setListener(object : ApiClient.ResultListener {
            public override fun onResult(resultCode: Int, result: ApiClient) {
                if (utils.isSuccessResult(resultCode, result) == true) {
                    val dataCount = result.getDataCount()

                    // With at least one record the list scroll view is shown and container2 is
                    // hidden. With zero records the visibility is reversed, so only one of the two
                    // is visible.
                    if (dataCount > 0) {
                        populateCoupons(result)

                        binding.scrollView.visibility = View.VISIBLE
                        binding.container2.visibility = View.GONE
                    } else {
                        binding.scrollView.visibility = View.GONE
                        binding.container2.visibility = View.VISIBLE
                    }
                } else if (utils.isBlank(result.getMessage()) == false) {
                    utils.showConfirmDialog(requireContext(), result.getMessage())
                } else {
                    utils.showConfirmDialog(requireContext(), getString(R.string.api_error_message))
                }
            }
        })
    }

    private fun populateCoupons(apiClient: ApiClient) {
        // Clearing first means a repeated load replaces the rows instead of adding to them.
        binding.container1.removeAllViews()

        val utils = AppUtils
        val dataCount = apiClient.getDataCount()

        // One row per record, and index i selects that record's fields from the same client.
        for (i in 0 until dataCount) {
            val inflater = LayoutInflater.from(requireContext())
            // Inflated without attaching to the parent so the layout params come from container1;
            // the row is added explicitly at the end of the loop.
            val rowBinding = CheckableItemBinding.inflate(inflater, binding.container1, false)
            rowBinding.firstText.setText(utils.formatNumberString(apiClient.getValue(i, "SalePrice")))
            // The Korean minimum-order sentence is built here and passed as the format argument of
            // use_min_order_price.
            rowBinding.fifthText.setText(getString(R.string.use_min_order_price, "결제금액 " + utils.formatNumberString(apiClient.getValue(i, "UsageLimitPrice")) + "원 이상 시 사용"))
            val useAllYn = apiClient.getValue(i, "UseAllYn")
            // Only exactly "Y" recolors the four texts to black_2. Any other value, including an
            // empty one, keeps the layout's default colors.
            if (useAllYn == "Y") {
                rowBinding.firstText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_2))
                rowBinding.thirdText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_2))
                rowBinding.secondText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_2))
                rowBinding.fifthText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_2))
            }
            binding.container1.addView(rowBinding.getRoot())
        }
    }
}
