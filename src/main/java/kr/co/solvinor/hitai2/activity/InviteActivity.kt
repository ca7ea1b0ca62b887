/*
 * Shows the user's invite code and coupon terms loaded from the server, and lets them copy the
 * code, share it through KakaoTalk or open the code entry screen. onCreate inflates the layout and
 * calls setupViews, which wires the buttons, starts loadInviteInfo and forwards any invite code
 * passed in the intent to InviteCodeInputActivity. loadInviteInfo fills the fields that
 * shareInvite and the copy button read later, so both act on null or blank values until the
 * response arrives. Share callbacks go to handleShareResult, which either reports the error or
 * launches the intent KakaoTalk returns.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.ActivityInviteBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.AppLogger
import app.util.AppUtils
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link

class InviteActivity : BaseActivity() {

    companion object

    private lateinit var binding: ActivityInviteBinding

    /**
     * These are filled only by a successful GetUserInviteInfo response; title and description are
     * set there only while still blank.
     */
    private var couponPrice: String? = null
    private var inviteCode: String? = null
    private var imageUrl: String? = null
    private var buttonName: String? = null
    private var title: String? = null
    private var description: String? = null

    private val context: Context by lazy { this }

    /**
     * Invite code from whoever launched this screen; when non-blank, setupViews sends the user on
     * to the code entry screen with it.
     */
    private var inviteCodeExtra: String? = ""

    //초대 정보 가져오기
    private fun loadInviteInfo() {

        val url = AppUtils.getPageUrl("GetUserInviteInfo")
        AppLogger.info("urlGetUserInviteInfo : $url")

        // The request is asynchronous, so the listener runs after this method returns, and fields
        // stay unset until then.
        AppUtils.createProgressDialogFor(context, loadingDialog).run {
            requestGetAsync(url)
            setListener { resultCode, obj ->

                if (AppUtils.isSuccessResult(resultCode, obj)) {
                    couponPrice = obj.getJsonValue("CouponPrice")
                    inviteCode = obj.getJsonValue("InviteCode")

                    imageUrl = obj.getJsonValue("KakaoShareImageUrl")
                    buttonName = obj.getJsonValue("KakaoButtonName")
                    val couponUseDay = obj.getJsonValue("CouponUseDay")

                    binding.tvInviteCode.text = inviteCode
                    // The sentence embeds the server's CouponUseDay, so a value of 30 gives
                    // "…발급일로부터 30일이며…".
                    binding.tvCouponInfo.text =
                        this@InviteActivity.getString(R.string.invite__msg_coupon_validity_1, "5,000원 할인쿠폰의 유효기간은 발급일로부터 ${couponUseDay}일이며 이후 자동 소멸됩니다.")

                    // The default title puts the code in brackets, so code ABCD1234 gives "[초대코드 :
                    // ABCD1234]".
                    if(AppUtils.isBlank(title)) {
                        title = "[초대코드 : $inviteCode]"
                    }

                    if(AppUtils.isBlank(description)) {
                        description = "하이타이 신규 가입 즉시 1,000P 적립\n초대 코드를 입력하면 5,000원 할인쿠폰을 드려요."
                    }
                }
                else {
                    // A server message is preferred; the generic error string is shown only when
                    // none came back.
                    if(!AppUtils.isBlank(obj.message)) {
                        AppUtils.showConfirmDialog(context, obj.message)
                    }
                    else {
                        AppUtils.showConfirmDialog(context, context.getString(R.string.error__unexpected))
                    }
                }
            }
        }
    }

    //초대내용 공유하기
    private fun shareInvite() {
        // Without an image URL and button name, a tap does nothing. The non-null assertions below
        // rely on title, description and inviteCode having been set by the same successful
        // response.
        if(!AppUtils.isBlank(imageUrl) && !AppUtils.isBlank(buttonName)) {

            // The content and the button carry the same execution params, so tapping either opens
            // the app with the invite code and the EDATA_KAKAO_LINK flag set to Y.
            val content = Content(
                title = title!!,
                description = description!!,
                imageUrl = imageUrl!!,
                link = Link(
                    androidExecutionParams = mapOf(
                        "EDATA_INVITE_CODE" to inviteCode!!,
                        "EDATA_KAKAO_LINK" to "Y",
                    ),
                    iosExecutionParams = mapOf(
                        "EDATA_INVITE_CODE" to inviteCode!!,
                        "EDATA_KAKAO_LINK" to "Y",
                    )
                )
            )
            val button = Button(
                title = buttonName!!,
                link = Link(
                    androidExecutionParams = mapOf(
                        "EDATA_INVITE_CODE" to inviteCode!!,
                        "EDATA_KAKAO_LINK" to "Y",
                    ),
                    iosExecutionParams = mapOf(
                        "EDATA_INVITE_CODE" to inviteCode!!,
                        "EDATA_KAKAO_LINK" to "Y",
                    )
                )
            )
            val feedTemplate = FeedTemplate(
                content = content,
                buttons = listOf(button)
            )

            // 카카오톡으로 카카오톡 공유 가능 여부 확인
            if (ShareClient.instance.isKakaoTalkSharingAvailable(context)) {
                // 카카오톡으로 카카오톡 공유 가능
                ShareClient.instance.shareDefault(context, feedTemplate) { sharingResult, error ->
                    // 메시지 전송 수행 결과 처리
                    handleShareResult(sharingResult, error)
                }
            } else {
                // 카카오톡 공유 불가: 웹 공유 사용
                val sharerUrl = WebSharerClient.instance.makeDefaultUrl(feedTemplate)

                // 웹 브라우저로 공유 페이지 열기
                val intent = Intent(Intent.ACTION_VIEW, sharerUrl)
                // This fallback opens the web sharer page in a browser and gives no result
                // callback.
                startActivity(intent)
            }
        }
    }

    /**
     * Exactly one of the two arguments is expected to be non-null; if both are null, nothing
     * happens.
     */
    private fun handleShareResult(sharingResult: SharingResult?, error: Throwable?) {
        if (error != null) {
            AppLogger.info("카카오링크 보내기 실패 ::: $error")
            // The SDK's error text is matched exactly to tell the user to install KakaoTalk; any
            // other error is shown as its raw string.
            if(error.message == "Kakaotalk not installed") {
                AppUtils.showConfirmDialog(context, getString(R.string.invite__msg_install))
            }
            else {
                AppUtils.showConfirmDialog(context, error.toString())
            }
        } else if (sharingResult != null) {
            AppLogger.info("카카오링크 보내기 성공 ::: ${sharingResult.intent}")
            // The returned intent has to be started for KakaoTalk to open the share screen.
            startActivity(sharingResult.intent)
            // 카카오톡 공유 시 경고나 인자 오류로 인한 추가적인 문제가 있을 경우 아래에 로그 출력.
            AppLogger.warn("Warning Msg: ${sharingResult.warningMsg}")
            AppLogger.warn("Argument Msg: ${sharingResult.argumentMsg}")
        }
    }

    private fun setupViews() {

        attachNavigationBar(binding.layoutMain)

        setToolbarTitle("친구초대 이벤트")

        addImageItem(2, R.drawable.btn_back, getString(R.string.name__home), TitleBar.Side.LEFT)

        inviteCodeExtra = intent.getStringExtra("EDATA_INVITE_CODE")

        binding.btnShare.setOnClickListener(this)
        binding.btnCopy.setOnClickListener(this)
        binding.btnInputCode.setOnClickListener(this)

        // The info request is issued before the entry screen is forwarded to, so it is already
        // under way when that screen opens.
        loadInviteInfo()

        if(!AppUtils.isBlank(inviteCodeExtra)) {
            //초대코드 입력
            val intent = Intent(context, InviteCodeInputActivity::class.java)
            intent.putExtra("EDATA_INVITE_CODE", inviteCodeExtra)
            startActivity(intent)
        }
    }

    /**
     * The base class handles its own clicks first; only this screen's three buttons are matched
     * below.
     */
    override fun onClick(v: View) {
        super.onClick(v)

        when (v.id) {
            R.id.btnShare -> {
                //공유하기
                shareInvite()
            }

            R.id.btnCopy -> {
                //복사하기
                AppUtils.copyToClipboard(context, inviteCode)
            }

            R.id.btnInputCode -> {
                //초대코드 입력
                val intent = Intent(context, InviteCodeInputActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)

        setupViews()
    }
}
