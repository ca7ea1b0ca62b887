/*
 * Shows one gifticon passed in through intent extras and exchanges it for points after two checks:
 * the third-party consent checkbox and a server-side phone-authentication check. initViews reads
 * the extras into goodsId, goodsName and exchangePoint, which the later dialogs and the exchange
 * request use. A click on layoutTwo leads to checkPhoneAuth, whose confirmation dialog calls
 * requestGifting. When the phone is not authenticated, the user is sent to PhoneAuthSms instead. A
 * successful exchange sets result code 2001 and closes the screen.
 */
package kr.co.solvinor.hitai2.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import app.databinding.ItemCheckBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import app.util.ConfirmDialogFragment

/**
 * 기프티콘 상세 화면
 * - 상품 정보 확인
 * - 교환 버튼 클릭 시 휴대폰 인증 확인 후 교환 요청
 */

class GifticonDetailActivity : BaseActivity() {
    private lateinit var binding: ItemCheckBinding

    private val contextLazy: Context by lazy{this}
    /**
     * Filled from intent extras in initViews; read later by the confirmation dialog and the
     * exchange request.
     */
    private var goodsId: String? = null
    private var goodsName: String? = null
    private var exchangePoint: String? = null

    companion object {

    }

    /**
     * Network
     */
    private fun checkPhoneAuth() {
        val url = AppUtils.getPageUrl("GetUserPhoneAuthYn")
        AppLogger.info("urlGetUserPhoneAuthYn : " + url)
        val client = AppUtils.createProgressDialogFor(contextLazy, loadingDialog)
        client.requestGetAsync(url)
        client.setListener(object: ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                    // The answer comes in the message field; only the exact string Y counts as
                    // authenticated, and any other value leads to the phone-authentication prompt.
                    if (apiClient.message == "Y") {
                        val dialog = ConfirmDialogFragment(
                            goodsName + " 기프티콘을 교환하시겠습니까?\n교환하시면 " + exchangePoint + "가 차감됩니다.",
                            getString(R.string.dialog_confirm),
                            getString(R.string.common_cancel),
                            {
                                // The exchange request is sent only after the user confirms the
                                // point deduction shown in the dialog text.
                                requestGifting()
                            },
                            {},
                            true
                        )
                        dialog.show(getSupportFragmentManager(), "")
                    } else {
                        val dialog = ConfirmDialogFragment(
                            "기프티콘 전송을 위한 휴대폰 인증이 필요합니다. \n휴대폰 인증을 진행해 주세요.",
                            getString(R.string.dialog_confirm),
                            getString(R.string.common_cancel),
                            {
                                // Starts PhoneAuthSms in PHONE_AUTH_USER mode.
                                val activity = contextLazy as Activity
                                val intent = Intent(contextLazy, PhoneAuthSms::class.java)
                                intent.putExtra("EDATA_PHONE_AUTH_MODE", "PHONE_AUTH_USER")
                                activity.startActivity(intent)
                            },
                            {},
                            true
                        )
                        dialog.show(getSupportFragmentManager(), "")
                    }
                }
            }
        })
    }

    private fun requestGifting() {
        val uri = "GoodsId=" + goodsId
        val url = AppUtils.getPageUrlWithParam("SetRequestGifttingGoods", uri)
        AppLogger.info("urlSetRequestGiftingGoods : " + url)
        val client = AppUtils.createProgressDialogFor(contextLazy, loadingDialog)
        client.requestGetAsync(url)
        client.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                    // The server's message is shown as it is, with only a confirm button;
                    // confirming returns 2001 to the caller and closes this screen.
                    val dialog = ConfirmDialogFragment(apiClient.message, getString(R.string.dialog_confirm), "",
                        {
                            setResult(2001)
                            finish()
                        },
                        {},
                        false
                    )
                    dialog.show(getSupportFragmentManager(), "")
                }
                else {
                    if (!AppUtils.isBlank(apiClient.message))
                        AppUtils.showConfirmDialog(contextLazy, apiClient.message)
                    else
                        AppUtils.showConfirmDialog(contextLazy, getString(R.string.result_network_error))
                }
            }
        })
    }

    /**
     * View Settings
     */
    private fun initViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("포인트 사용")
        addImageItem(2, R.drawable.png_toolbar_btn16,  getString(R.string.common_back_button), TitleBar.Side.LEFT)

        val intent = getIntent()
        goodsId = intent.getStringExtra("EDATA_GIFTICON_GOODS_ID")
        goodsName = intent.getStringExtra("EDATA_GIFTICON_NAME")
        val imageUrl = intent.getStringExtra("EDATA_GIFTICON_IMAGE")
        exchangePoint = intent.getStringExtra("EDATA_GIFTICON_EXCHANGE_POINT")

        // Glide shows the placeholder until the image URL from the extras has loaded.
        Glide.with(contextLazy)
            .load(imageUrl)
            .placeholder(R.drawable.png_placeholder)
            .into(binding.imageView)

        binding.descriptionText.text = goodsName
        binding.titleText.text = getString(R.string.panel_goods_exchange, exchangePoint + " 교환하기")

        // The activity itself is the listener for both views; onClick dispatches on the view id.
        binding.layoutTwo.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.layoutTwo -> {
                // The exchange is blocked until the consent box is ticked. Otherwise the dialog
                // scrolls to the bottom and shakes the consent row, passing 1000 to animateShake.
                // This happens both on confirm and through the last callback given to the dialog.
                if (binding.checkBox.isChecked) {
                    checkPhoneAuth()
                }
                else {
                    val dialog = ConfirmDialogFragment("개인정보 제 3자 제공 동의가 필요합니다.", getString(R.string.dialog_confirm), "",
                        {
                            AppUtils.scrollToBottom(binding.scrollGifticonDetail)
                            AppUtils.animateShake(binding.layoutCheckGiftconAgree, 1000)
                        },
                        {},
                        true,
                        {
                            AppUtils.scrollToBottom(binding.scrollGifticonDetail)
                            AppUtils.animateShake(binding.layoutCheckGiftconAgree, 1000)
                        }
                    )
                    dialog.show(getSupportFragmentManager(), "")
                }
            }
            R.id.titleText -> {
                // Opens the consent terms page in WebViewActivity with a fixed title.
                val intent = Intent(contextLazy, WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.url_term_three))
                intent.putExtra("EDATA_TITLE", "개인정보 제 3자 제공 동의")
                startActivity(intent)
            }
        }
    }

    /**
     * onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews reads the intent and wires its views.
        binding = ItemCheckBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val layoutMain = binding.layoutMain
        enableEdgeToEdge(layoutMain)

        initViews()
    }
}
