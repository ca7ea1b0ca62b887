/*
 * Shows a shop's stamp event: it reads the shop id and name from the launching intent, fetches the
 * event's gift name from the server, and fills the intro, benefit, coupon and rule texts with it.
 * onCreate must inflate the binding before initViews runs, because the title bar setup and the
 * async result callback both write to binding. Tapping the stamp event view opens login for users
 * without a stored user id, and the stamp screen for everyone else.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.StampEventBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils

class StampEventActivity : BaseActivity() {
    private lateinit var binding: StampEventBinding
    /**
     * Both fields start empty and are overwritten in initViews by intent extras, which are null
     * when an extra is absent.
     */
    private var shopId: String? = ""
    private var shopName: String? = ""

    private fun loadStampEventInfo() {
        // Kotlin string concatenation turns a null shopId into the text "null", so a missing extra
        // still sends a request.
        val urlGetShopStampEventInfo = AppUtils.getApiUrl("GetShopStampEventInfo", "ShopId=" + shopId)

        AppLogger.info("urlGetShopStampEventInfo : " + urlGetShopStampEventInfo)

        val api = AppUtils.createProgressDialogFor(activityContext, loadingDialog)
        api.requestGetAsync(urlGetShopStampEventInfo)

        api.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, api: ApiClient) {
                // On failure the server's message is shown first, with the generic network message
                // as the fallback; the return leaves every text at its layout default.
                if (!AppUtils.isSuccessResult(resultCode, api)) {
                    if (!AppUtils.isBlank(api.getMessage())) {
                        AppUtils.showConfirmDialog(activityContext, api.getMessage())
                    } else {
                        AppUtils.showConfirmDialog(activityContext, getString(R.string.msg_fail_network))
                    }
                    return
                }

                val giftName = api.getJsonValue("GiftName")

                // Object and subject particles that fit the gift name
                val gift = AppUtils.chooseParticle(giftName, "을", "를")
                val da = AppUtils.chooseParticle(giftName, "이", "가")

                binding.tvIntro.text = AppUtils.fromHtml("마사지 관리 받고, 스탬프 적립도 받으세요.<br/>스탬프를 모두 적립하시면<br/>" + "'" + giftName + "'" + gift + " 드립니다.")

                binding.tvBenefit.text = getString(R.string.stamp_event_title, "스탬프 적립 혜택\n" + giftName)

                binding.tvCouponNotice.text = AppUtils.fromHtml("스탬프를 모두 적립하시면<br/>" + "'" + giftName + "'" + da + " 자동으로 발행됩니다.<br/>" +
                        "(<font color='#ff5b2c'>내 정보 > 내 쿠폰</font> 에서 확인하실 수 있습니다.)")
                // The shop name here comes from the intent extra, not from the response; GiftName
                // is the only value read from the server.
                binding.tvStampRule.text = AppUtils.fromHtml("<b>" + getShopName() + "</b>에서 제공하는 코스 1회(1인 기준) 이용 시 1개의 스탬프를 적립해 드립니다.")
                binding.tvRewardRule.text = AppUtils.fromHtml("스탬프를 모두 적립하시면 <b>'" + giftName + "'</b>" + gift + " 발행해 드립니다.")
                // The six-month validity is fixed text and is not taken from the response.
                binding.tvValidity.text = AppUtils.fromHtml("발행한 스탬프 유효기간은 <b>발행일로부터 6개월</b>입니다.")
            }
        })
    }

    /**
     * Gives dialogs and intents this activity as a Context; inside the anonymous listener a bare
     * this would refer to the listener instead.
     */
    private val activityContext: Context
        get() = this

    fun getShopName(): String? {
        return shopName
    }

    private fun initViews() {
        initTitleBar(binding.layoutMain)

        setToolbarTitle("스탬프 이벤트")
        addImageItem(2, R.drawable.ic_back, getString(R.string.title_back), TitleBar.Side.LEFT)

        shopId = intent.getStringExtra("EDATA_SHOP_ID")
        shopName = intent.getStringExtra("EDATA_SHOP_NAME")

        // Runs only after both extras are read, because the request URL and the shop rule text
        // depend on them.
        loadStampEventInfo()

        binding.indStampEvent.setOnClickListener(this)
    }

    public override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id

        // Other view ids are handled only by super.onClick.
        if (id == R.id.ind_stamp_event) {
            val strUserId = AppPrefs.getUserId(activityContext)

            // A blank stored user id counts as logged out, so login opens in place of
            // MyStampActivity.
            if (AppUtils.isBlank(strUserId)) {
                var intent: Intent?

                intent = Intent(activityContext, LoginActivity::class.java)
                startActivity(intent)
            } else {
                var intent: Intent?

                intent = Intent(activityContext, MyStampActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit, so any access to it before this line throws.
        binding = StampEventBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge(binding.layoutMain)

        initViews()
    }
}
