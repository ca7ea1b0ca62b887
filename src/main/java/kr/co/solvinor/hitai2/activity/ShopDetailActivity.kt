/*
 * Builds a two-tab pager whose fragments are looked up by the tags FragmentPagerAdapter gives
 * them, or created fresh. After recreation the activity therefore talks to the instances the
 * manager restored. The detail tab pushes the loaded shop fields in through the setters, and the
 * like and share items, the review-write check and the review menus build their requests from
 * those fields. Each server call builds a URL, starts it with the loading dialog, then sets a
 * listener that acts on success or shows the server's message. Review changes, and a 202 result
 * from the write screen, reload both tabs.
 */
package kr.co.solvinor.hitai2.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.databinding.PopupReviewItemBinding
import app.databinding.TabPagerBinding3
import app.home.ShopDetailFragment
import app.home.ShopReviewFragment
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.ConfirmDialogFragment
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import kr.co.solvinor.hitai2.R

/**
 * A shop's page: tab 0 is ShopDetailFragment and tab 1 ShopReviewFragment. Both read the shop id
 * and the average point from here, and the detail tab hands the loaded shop fields back.
 */
class ShopDetailActivity : BaseActivity() {
    private lateinit var binding: TabPagerBinding3
    /**
     * Uses the "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter gives its
     * pages. The first access must come after binding is set, and it fixes the instance for this
     * activity's lifetime.
     */
    private val detailFragment by lazy {
        supportFragmentManager.findFragmentByTag("android:switcher:${binding.viewPager.id}:0") as? ShopDetailFragment ?: ShopDetailFragment()
    }
    private val reviewFragment by lazy {
        supportFragmentManager.findFragmentByTag("android:switcher:${binding.viewPager.id}:1") as? ShopReviewFragment ?: ShopReviewFragment()
    }

    var shopId: String? = null
        private set
    var shopPath: String? = null
        private set
    /**
     * The shop's average point, which both tabs put in their review headers.
     */
    var tabKey = ""
        private set

    private var shopName: String? = null
    private var shareDescription: String? = null
    private var shopLat: String? = null
    private var shopLng: String? = null
    private var likedYn: String? = null
    private var shopAddress: String? = null
    private var shopIntroduce: String? = null
    private var shareImages: ArrayList<String>? = null
    /**
     * Stays 0 until the detail tab calls setLikeCount or a like reply arrives.
     */
    private var likeCount = 0
    private var shareLink: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, since setContentView places the root.
        binding = TabPagerBinding3.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        enableEdgeToEdge(binding.container)
        shopId = intent.getStringExtra("EDATA_SHOP_ID")
        shopPath = intent.getStringExtra("EDATA_SHOP_PATH")
        // Result 202 comes back from a written review, so both tabs reload their reviews.
        setActivityResultLauncher(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any other result code leaves both tabs as they are.
            if (it.resultCode == 202) {
                detailFragment.loadReviews()
                reviewFragment.loadReviewPage()
            }
        })

        attachNavigationBar(binding.container)
        addImageItem(2, R.drawable.ic_close, getString(R.string.content_desc_back), TitleBar.Side.LEFT)
        // Ids 5 and 6 are the ones onNavigationClick acts on. The heart starts off until a like
        // reply sets it.
        addImageItem(5, R.drawable.icon_48_heart_off, "", TitleBar.Side.RIGHT)
        addTextItem(6, "공유", ContextCompat.getColor(this, R.color.gray_33), TitleBar.Side.RIGHT)
        binding.viewPager.adapter = ShopPagerAdapter(supportFragmentManager)
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    /**
     * 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible tab is resumed.
     */
    inner class ShopPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {
        override fun getCount(): Int = 2

        /**
         * Returns the lazy instances, so the pager and the reload calls act on the same fragments.
         */
        override fun getItem(position: Int): Fragment = if (position == 0) detailFragment else reviewFragment

        override fun getPageTitle(position: Int): CharSequence = if (position == 0) "업체정보" else "이용후기"
    }

    override fun onNavigationClick(v: View) {
        super.onNavigationClick(v)
        when (v.id) {
            // Toggles the state: "Y" sends "N", and anything else, null included, sends "Y".
            5 -> setLike(if (likedYn == "Y") "N" else "Y")
            6 -> shareShop()
        }
    }

    /**
     * Likes or unlikes the shop, then shows the heart and the count the server answers with.
     */
    private fun setLike(likeYn: String) {
        // For example, shop 12 with likeYn "Y" gives the parameters "ShopId=12&LikeYn=Y".
        val url = AppUtils.getPageUrlWithParam("SetLikeShop", "ShopId=$shopId&LikeYn=$likeYn")
        AppLogger.info("urlSetLikeShop : $url")
        val apiClient = AppUtils.createProgressDialogFor(this, loadingDialog)
        apiClient.requestGetAsync(url)
        apiClient.setListener { resultCode, result ->
            if (AppUtils.isSuccessResult(resultCode, result)) {
                likedYn = result.getJsonValue("LikeYn")
                // LikeCnt must be an integer string for toInt to succeed.
                likeCount = result.getJsonValue("LikeCnt").toInt()
                updateNavigationItem(5, if (likedYn == "Y") R.drawable.icon_48_heart_on else R.drawable.icon_48_heart_off)
                // The new count also shows in the detail tab, which keeps the two views in step.
                detailFragment.setCountText(likeCount.toString())
            } else {
                AppUtils.showConfirmDialog(this, result.getMessage())
            }
        }
    }

    /**
     * Shares the shop as a Kakao feed: through KakaoTalk when it is installed, else Kakao's web sharer.
     */
    private fun shareShop() {
        // The execution parameter uses the same EDATA_SHOP_ID key this activity reads from its
        // intent.
        val link = Link(webUrl = shareLink, mobileWebUrl = shareLink, androidExecutionParams = mapOf("EDATA_SHOP_ID" to shopId.orEmpty()))
        val template = FeedTemplate(
            Content(shopName.orEmpty(), shareImages?.firstOrNull(), link, shareDescription),
            listOf(Button("자세히 보기", link))
        )
        if (ShareClient.instance.isKakaoTalkSharingAvailable(this)) {
            ShareClient.instance.shareDefault(this, template) { result, error ->
                if (result != null) startActivity(result.intent) else AppLogger.error("카카오 공유 실패 : $error")
            }
        } else {
            // Without KakaoTalk, the web sharer URL is opened with ACTION_VIEW.
            startActivity(Intent(Intent.ACTION_VIEW, WebSharerClient.instance.makeDefaultUrl(template)))
        }
    }

    fun setShopName(shopName: String?) { this.shopName = shopName }

    fun setShareDescription(description: String?) { shareDescription = description }

    fun setShopLat(lat: String?) { shopLat = lat }

    fun setShopLng(lng: String?) { shopLng = lng }

    fun setLikedYn(likedYn: String?) { this.likedYn = likedYn }

    /**
     * The point is stored in tabKey, which both tabs read.
     */
    fun setShopPoint(point: String) { tabKey = point }

    fun setShopAddress(address: String?) { shopAddress = address }

    fun setShopIntroduce(introduce: String?) { shopIntroduce = introduce }

    fun setShareImages(images: ArrayList<String>?) { shareImages = images }

    fun setLikeCount(count: Int) { likeCount = count }

    fun setShareLink(link: String?) { shareLink = link }

    fun setReviewCountLabel(count: String) {
        // Sets tab 1's title; a count of "5" shows as "이용후기(5)".
        binding.tabLayout.setTabTitle(1, "이용후기($count)")
    }

    fun selectTab(index: Int) {
        binding.viewPager.currentItem = index
    }

    /**
     * Logged out goes to login. Otherwise GetReviewWritableYn decides: "Y" and "B" open the write
     * screen once the phone is verified, "N" means today's review is already written.
     */
    fun requestReviewWrite() {
        // A blank stored user id counts as logged out.
        if (AppUtils.isBlank(AppPrefs.getUserId(this))) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        val url = AppUtils.getPageUrlWithParam("GetReviewWritableYn", "ShopId=$shopId")
        AppLogger.info("urlGetReviewWritableYn : $url")
        val apiClient = AppUtils.createProgressDialogFor(this, loadingDialog)
        apiClient.requestGetAsync(url)
        apiClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                // A failed check returns without any message.
                if (!AppUtils.isSuccessResult(resultCode, apiClient)) return
                val writableYn = apiClient.getJsonValue("WritebleYn")
                when (writableYn) {
                    "Y", "B" -> if (apiClient.getJsonValue("PhoneAuthYn") == "Y") {
                        val intent = Intent(this@ShopDetailActivity, ShopReviewWriteActivity::class.java)
                        intent.putExtra("EDATA_SHOP_ID", shopId)
                        intent.putExtra("EDATA_SHOP_NAME", shopName)
                        intent.putExtra("EDATA_WRITABLE_YN", writableYn)
                        intent.putExtra("EDATA_RESERVE_SEQ", apiClient.getJsonValue("ReservationSeq"))
                        // Launched through the registered launcher, so the 202 result reaches the
                        // callback set in onCreate.
                        activityResultLauncher.launch(intent)
                    } else {
                        // Without phone verification, OK opens PhoneAuthSms in PHONE_AUTH_USER
                        // mode and cancel does nothing.
                        ConfirmDialogFragment("이용후기 작성은 휴대폰 인증이 필요합니다. \n휴대폰 인증을 진행해 주세요.",
                            getString(R.string.ok_btn), getString(R.string.cancel_btn), {
                                startActivity(Intent(this@ShopDetailActivity, PhoneAuthSms::class.java)
                                    .putExtra("EDATA_PHONE_AUTH_MODE", "PHONE_AUTH_USER"))
                            }, {}, true).show(supportFragmentManager, "")
                    }
                    "N" -> AppUtils.showConfirmDialog(this@ShopDetailActivity, "하루에 한 번만 후기를 작성할 수 있습니다.")
                    else -> AppUtils.showConfirmDialog(this@ShopDetailActivity, "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.")
                }
            }
        })
    }

    /**
     * The author's own review offers delete, which asks first and then reloads both tabs.
     */
    fun showMyReviewMenu(view: View, reviewSeq: String) {
        showReviewMenu(view, R.id.text_menu_delete to {
            confirm("후기를 삭제하시겠습니까?") { requestReviewAction("DeleteShopReview", reviewSeq, "", "삭제되었습니다.") }
        })
    }

    /**
     * Another member's review offers report, with a reason, and block; each asks first and then reloads both
     * tabs. Logged out goes to login.
     */
    fun showOtherReviewMenu(view: View, reviewSeq: String) {
        if (AppUtils.isBlank(AppPrefs.getUserId(this))) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        // The chosen reason is URL-encoded before it is appended as ReportReason.
        showReviewMenu(view, R.id.text_menu_report to {
            val reasons = arrayOf("욕설 및 비방", "광고 및 홍보", "음란성 내용", "허위 내용")
            AlertDialog.Builder(this).setTitle("신고 사유를 선택해 주세요.").setItems(reasons) { _, which ->
                confirm("'${reasons[which]}' 사유로 후기를 신고하시겠습니까?") {
                    // The extra parameter starts with "&" because it is appended directly after
                    // ReviewSeq.
                    requestReviewAction("SetShopReviewReport", reviewSeq, "&ReportReason=" + AppUtils.urlEncode(reasons[which]), "신고되었습니다.")
                }
            }.show()
        }, R.id.text_menu_block to {
            confirm("이 후기를 차단하시겠습니까?") { requestReviewAction("SetShopReviewBlock", reviewSeq, "", "차단되었습니다.") }
        })
    }

    /**
     * Drops the review popup below the "..." button with only the given items, each closing it before its action.
     */
    private fun showReviewMenu(view: View, vararg items: Pair<Int, () -> Unit>) {
        val popupBinding = PopupReviewItemBinding.inflate(LayoutInflater.from(this), null, false)
        // -2 is WRAP_CONTENT in both dimensions; focusable true lets a touch outside, or back,
        // dismiss the popup.
        val popup = PopupWindow(popupBinding.root, -2, -2, true)
        // Every item is hidden first, so only the ids passed in become visible; each id must exist
        // in the popup layout.
        for (item in popupBinding.root.children) item.visibility = View.GONE
        for ((id, action) in items) {
            popupBinding.root.findViewById<View>(id).apply { visibility = View.VISIBLE }.setOnClickListener {
                popup.dismiss()
                action()
            }
        }
        // Drops 3 dp below the anchor, aligned to its left edge.
        popup.showAsDropDown(view, 0, AppUtils.dpToPx(this, 3f))
    }

    private fun confirm(message: String, action: () -> Unit) {
        // Cancel runs an empty action, so only OK sends anything.
        ConfirmDialogFragment(message, getString(R.string.ok_btn), getString(R.string.cancel_btn), action, {}, true)
            .show(supportFragmentManager, "")
    }

    /**
     * Sends the review request (delete, report or block) and on success reloads both tabs.
     */
    private fun requestReviewAction(name: String, reviewSeq: String, param: String, doneMessage: String) {
        // For example, shop 12, review "7" and an empty param give "ShopId=12&ReviewSeq=7".
        val url = AppUtils.getPageUrlWithParam(name, "ShopId=$shopId&ReviewSeq=$reviewSeq$param")
        AppLogger.info("url$name : $url")
        val apiClient = AppUtils.createProgressDialogFor(this, loadingDialog)
        apiClient.requestGetAsync(url)
        apiClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                // Success shows the done message and reloads both tabs, whichever tab the menu
                // came from.
                if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                    AppUtils.showToast(this@ShopDetailActivity, doneMessage)
                    detailFragment.loadReviews()
                    reviewFragment.loadReviewPage()
                } else {
                    AppUtils.showConfirmDialog(this@ShopDetailActivity, apiClient.getMessage())
                }
            }
        })
    }
}
