/*
 * Fetches the selectable profile images from the server and lays them out as a three-column grid
 * of 70dp thumbnails. Tapping a thumbnail sends the chosen image to the server, stores its URL in
 * preferences and closes the screen. Control runs from onCreate to setupViews to
 * loadProfileImages. The grid rows are built inside that request's asynchronous result callback
 * and appended to footerLayout. setProfileImage runs from each thumbnail's click listener. Both
 * requests use a fresh ApiClient tied to the shared loadingDialog.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import app.databinding.SplitLayoutBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils

class ProfileImgSelectActivity : BaseActivity() {

    private val activityContext by lazy { self(this) }
    private fun self(context: ProfileImgSelectActivity): ProfileImgSelectActivity = context
    private fun getActivityContext(): Context = activityContext

    private lateinit var binding : SplitLayoutBinding
    /**
     * These helpers reach the activity's binding and context from inside the anonymous
     * ResultListener objects below, where a bare `this` would mean the listener.
     */
    private fun getBinding(context: ProfileImgSelectActivity): SplitLayoutBinding = context.binding
    private fun getContextOf(classObject: ProfileImgSelectActivity) = classObject.getActivityContext()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = SplitLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        enableEdgeToEdge(binding.contentLayout)
        

        setupViews()
    }

    private fun setupViews() {

        // 공통 네비게이션 바 설정
        attachNavigationBar(binding.contentLayout)
        setToolbarTitle("프로필 이미지 선택")
        addImageItem(2,
            drawableId = R.drawable.ic_nav_back,
            description = getString(R.string.nav_back),
            side = TitleBar.Side.LEFT)

        loadProfileImages()
    }

    private fun loadProfileImages() {

        // Builds the endpoint URL from the page name "GetProfileImageList". It is logged so the
        // requested address can be checked.
        val urlGetProfileImageList = AppUtils.getPageUrl("GetProfileImageList")
        AppLogger.info("urlGetProfileImageList: $urlGetProfileImageList")

        // Creates a new client for each call, wired to the activity's loadingDialog.
        val apiClient = AppUtils.createProgressDialogFor(getActivityContext(), loadingDialog)
        apiClient.requestGetAsync(urlGetProfileImageList)

        apiClient.setListener( object : ApiClient.ResultListener {

            override fun onResult(resultCode: Int, result: ApiClient) {

                // On a failed result nothing is shown, and footerLayout stays empty.
                if(AppUtils.isSuccessResult(resultCode, result)) {

                    // Holds the row currently being filled, and is replaced every third item.
                    var linearLayout : LinearLayout? = null
                    for (i in 0 until result.getDataCount()) {

                        // A new row starts whenever i is a multiple of 3. For example, 7 items
                        // start rows at i = 0, 3 and 6, which hold 3, 3 and 1 thumbnails.
                        if (i % 3 == 0) {
                            linearLayout = LinearLayout(getContextOf(this@ProfileImgSelectActivity))
                            linearLayout.orientation = LinearLayout.HORIZONTAL

                            val layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT

                            )

                            // The first row (i/3 == 0) gets no top margin, and every later row
                            // gets 25dp to separate it from the row above.
                            if ((i/3) > 0) {
                                layoutParams.topMargin = AppUtils.dpToPx(getContextOf(this@ProfileImgSelectActivity),25f)
                            }

                            linearLayout.layoutParams = layoutParams

                            AppLogger.info("라인 추가")
                            getBinding(this@ProfileImgSelectActivity).footerLayout.addView(linearLayout)
                        }

                        val imageView = ImageView(getContextOf(this@ProfileImgSelectActivity))
                        val layoutParams =
                            LinearLayout.LayoutParams(
                                AppUtils.dpToPx(getContextOf(this@ProfileImgSelectActivity),70f),
                                AppUtils.dpToPx(getContextOf(this@ProfileImgSelectActivity),70f),
                                1f // weight 1로 줘서 LinearLayout(GridLayout 용도)에서 뷰가 추가되더라도 뷰 간격이 동일하게 유지되도록 처리
                            )

                        imageView.layoutParams = layoutParams

                        Glide.with(getContextOf(this@ProfileImgSelectActivity))
                            .load(result.getValue(i, "ProfileImageUrl"))
                            .into(imageView)

                        // Each loop pass has its own i, so every listener reads the ProfileImage
                        // and ProfileImageUrl of its own data row.
                        imageView.setOnClickListener {
                            setProfileImage(result.getValue(i, "ProfileImage"), result.getValue(i, "ProfileImageUrl"))
                        }

                        // The safe call is only a formality of the nullable type: at i = 0 a row
                        // is always created before any thumbnail is added.
                        linearLayout?.addView(imageView)
                    }

                    // Pads the last row with empty weighted 70dp placeholders so its thumbnails
                    // keep the same column width as full rows. For example, 7 items give
                    // remainViews = 1, so 2 placeholders are added. When the count is a multiple
                    // of 3, including 0, none are added.
                    val remainViews = result.getDataCount().mod(3)
                    if (remainViews > 0) {

                        for (i in 0 until (3 - remainViews)) {

                            val linearLayout3 = LinearLayout(getContextOf(this@ProfileImgSelectActivity))

                            val layoutParams3 =
                                LinearLayout.LayoutParams(
                                    AppUtils.dpToPx(getContextOf(this@ProfileImgSelectActivity),70f),
                                    AppUtils.dpToPx(getContextOf(this@ProfileImgSelectActivity),70f),
                                    1f // weight 1로 줘서 LinearLayout(GridLayout 용도)에서 뷰가 추가되더라도 뷰 간격이 동일하게 유지되도록 처리
                                )

                            linearLayout3.layoutParams = layoutParams3
                            linearLayout?.addView(linearLayout3)
                        }
                    }
                }
            }
        })
    }

    /**
     * Sends the chosen image's ProfileImage value as the ProfileImage query parameter. On success
     * it stores the URL, not that value, through AppPrefs and finishes, returning to the previous
     * screen.
     */
    private fun setProfileImage(profileImage : String, profileImageUrl : String) {

        val urlSetUserProfileImage : String = AppUtils.getPageUrlWithParam("SetUserProfileImage",
            "ProfileImage=$profileImage")
        AppLogger.info("urlSetUserProfileImage : $urlSetUserProfileImage")

        val apiClient = AppUtils.createProgressDialogFor(getActivityContext(), loadingDialog)
        apiClient.requestGetAsync(urlSetUserProfileImage)

        apiClient.setListener( object : ApiClient.ResultListener {

            override fun onResult(resultCode: Int, result: ApiClient) {

                if (AppUtils.isSuccessResult(resultCode, result)) {

                    AppPrefs.setProfileImage(getContextOf(this@ProfileImgSelectActivity), profileImageUrl)
                    finish()

                } else {

                    // On failure it shows the server's message when that message is non-blank, and
                    // otherwise shows the generic msg_default_fault string. Either way the screen
                    // stays open so another image can be picked.
                    if(!AppUtils.isBlank(result.getMessage())) {
                        AppUtils.showConfirmDialog(getContextOf(this@ProfileImgSelectActivity), result.getMessage())
                    } else {
                        AppUtils.showConfirmDialog(getContextOf(this@ProfileImgSelectActivity), getString(R.string.msg_default_fault))
                    }
                }
            }
        })
    }
}
