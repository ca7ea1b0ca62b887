/*
 * Runs a screen for writing a review of one shop. init reads the shop and reservation extras. If
 * writing is allowed, it wires the rating bar, the text watcher, the toggle buttons and the back
 * handler, then loads the shop's course names into the spinner. The rating bar and the detail and
 * revisit toggles keep their state only in the activity's fields, and submitReview reads those
 * fields to build the request. Registration goes from btnRegistration to validateAndConfirm, then
 * a confirmation dialog, then submitReview, then a POST, and on success the screen finishes with
 * result code 202.
 */
package kr.co.solvinor.hitai2.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import app.databinding.ShopReviewWriteBinding
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import app.util.ConfirmDialogFragment
import kr.co.solvinor.hitai2.R

class ShopReviewWriteActivity : BaseActivity() {

    /**
     * Set in onCreate before init runs, and every method dereferences it with !!, so no method
     * here may run before onCreate.
     */
    private var binding: ShopReviewWriteBinding? = null
    private var shopId: String? = null
    private var shopName: String? = null
    private var reviewSeq: String? = null
    /**
     * Rebuilt on each successful course load with the placeholder text at index 0, followed by one
     * course name per returned row.
     */
    private var courseNameList: ArrayList<String?>? = null
    private var courseAdapter: ArrayAdapter<String?>? = null
    private var reserveSeq: String? = null
    /**
     * Each flag is flipped only by its button in onClick and read only in submitReview. The button
     * views are never queried for their state.
     */
    private var option1Selected = false
    private var option2Selected = false
    private var option3Selected = false
    private var option4Selected = false
    private var option5Selected = false
    /**
     * Turned into "Y" or "N" for RevisitYn when the review is submitted.
     */
    private var revisitSelected = false
    private val contextLazy = this
    /**
     * Sent as-is if the rating bar is never touched. Otherwise the rating listener sets it to
     * twice the star rating.
     */
    private var ratingPoint = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShopReviewWriteBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        enableEdgeToEdge(binding!!.layoutMain)
        init()
    }

    override fun onNavigationClick(v: View) {
        when (v.id) {
            // The id 2 matches the id given to addImageItem in init for the left close image, so
            // tapping it goes through the same exit check as the back key.
            2 -> confirmExit()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.layNotice -> {
                // Opens the review policy page from the url_terms_review string in
                // WebViewActivity, with a fixed title.
                val termsIntent = Intent(contextLazy, WebViewActivity::class.java)
                termsIntent.putExtra("EDATA_WEB_URL", getString(R.string.url_terms_review))
                termsIntent.putExtra("EDATA_TITLE", "후기 정책")
                startActivity(termsIntent)
            }

            R.id.btnRegistration -> validateAndConfirm()
            // Each detail button is a two-state toggle: yellow background with dark text when
            // selected, white background with grey text when not.
            R.id.btnDetail1 -> {
                if (!option1Selected) {
                    binding!!.btnDetail1.setBackgroundResource(R.drawable.button_pop_yellow)
                    binding!!.txtDetail1.setTextColor(ContextCompat.getColor(contextLazy, R.color.black_18))
                    option1Selected = true
                } else {
                    binding!!.btnDetail1.setBackgroundResource(R.drawable.button_pop_white)
                    binding!!.txtDetail1.setTextColor(ContextCompat.getColor(contextLazy, R.color.gray_705))
                    option1Selected = false
                }
            }

            R.id.btnDetail2 -> {
                if (!option2Selected) {
                    binding!!.btnDetail2.setBackgroundResource(R.drawable.button_pop_yellow)
                    binding!!.txtDetail2.setTextColor(ContextCompat.getColor(contextLazy, R.color.black_18))
                    option2Selected = true
                } else {
                    binding!!.btnDetail2.setBackgroundResource(R.drawable.button_pop_white)
                    binding!!.txtDetail2.setTextColor(ContextCompat.getColor(contextLazy, R.color.gray_705))
                    option2Selected = false
                }
            }

            // btnDetail4 drives option4Selected, which submitReview sends as B003, while
            // btnDetail3 drives option3Selected, sent as B004.
            R.id.btnDetail4 -> {
                if (!option4Selected) {
                    binding!!.btnDetail4.setBackgroundResource(R.drawable.button_pop_yellow)
                    binding!!.txtDetail4.setTextColor(ContextCompat.getColor(contextLazy, R.color.black_18))
                    option4Selected = true
                } else {
                    binding!!.btnDetail4.setBackgroundResource(R.drawable.button_pop_white)
                    binding!!.txtDetail4.setTextColor(ContextCompat.getColor(contextLazy, R.color.gray_705))
                    option4Selected = false
                }
            }

            R.id.btnDetail3 -> {
                if (!option3Selected) {
                    binding!!.btnDetail3.setBackgroundResource(R.drawable.button_pop_yellow)
                    binding!!.txtDetail3.setTextColor(ContextCompat.getColor(contextLazy, R.color.black_18))
                    option3Selected = true
                } else {
                    binding!!.btnDetail3.setBackgroundResource(R.drawable.button_pop_white)
                    binding!!.txtDetail3.setTextColor(ContextCompat.getColor(contextLazy, R.color.gray_705))
                    option3Selected = false
                }
            }

            R.id.btnDetail5 -> {
                if (!option5Selected) {
                    binding!!.btnDetail5.setBackgroundResource(R.drawable.button_pop_yellow)
                    binding!!.txtDetail5.setTextColor(ContextCompat.getColor(contextLazy, R.color.black_18))
                    option5Selected = true
                } else {
                    binding!!.btnDetail5.setBackgroundResource(R.drawable.button_pop_white)
                    binding!!.txtDetail5.setTextColor(ContextCompat.getColor(contextLazy, R.color.gray_705))
                    option5Selected = false
                }
            }

            // The two views stand for one yes/no choice. Only one is visible at a time, and a
            // click on either one flips the flag and swaps which is shown.
            R.id.rdoSelect0, R.id.rdoSelect1 -> {
                if (!revisitSelected) {
                    binding!!.rdoSelect0.setVisibility(View.GONE)
                    binding!!.rdoSelect1.setVisibility(View.VISIBLE)
                    revisitSelected = true
                } else {
                    binding!!.rdoSelect0.setVisibility(View.VISIBLE)
                    binding!!.rdoSelect1.setVisibility(View.GONE)
                    revisitSelected = false
                }
            }
        }
    }

    private fun init() {
        attachNavigationBar(binding!!.layoutMain)
        addImageItem(
            2,
            R.drawable.btn_pop_close,
            getString(R.string.txt_close),
            TitleBar.Side.LEFT
        )

        val intent = intent

        shopId = intent.getStringExtra("EDATA_SHOP_ID")

        shopName = intent.getStringExtra("EDATA_SHOP_NAME")

        reserveSeq = intent.getStringExtra("EDATA_RESERVE_SEQ")

        AppLogger.info(
            "이용 후기 작성 가능 여부 ::: " + intent.getStringExtra(
                "EDATA_WRITABLE_YN"
            )
        )

        // Any value other than exactly "Y", including a missing extra, shows the notice and skips
        // everything in the else branch: no click listeners from this code, no back callback and
        // no course loading.
        if (intent.getStringExtra("EDATA_WRITABLE_YN") != "Y") {
            setToolbarTitle("이용후기 등록 안내")
            binding!!.layNotWritable.setVisibility(View.VISIBLE)
            binding!!.txtNotWritable.setText(
                getString(R.string.txt_default_short_contents_review,
                    ("'$shopName' 이용 내역을\n확인해 주세요."))
            )
        } else {
            setToolbarTitle("이용후기 작성")
            binding!!.layNotWritable.setVisibility(View.GONE)
            // Converts stars to points by doubling and truncating. For example, 3.5 stars gives 7
            // and 4.5 stars gives 9.
            binding!!.ratingBar.setOnRatingChangeListener { ratingBar, rating, fromUser -> this.ratingPoint = (rating * 2).toInt()
                binding!!.txtRatingPoint.setText(ratingPoint.toString()) }

            val textWatcher: TextWatcher = object : TextWatcher {
                // Holds the full text from just before the current edit, so an edit that goes over
                // the limit can be undone.
                private var prevText = ""
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    prevText = s.toString()
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // 2,000자를 넘으면 이전 내용으로 되돌림
                    if (s.length > 2000) {
                        // setText fires this watcher again with the restored text. That call
                        // passes the length check and refreshes the counter.
                        binding!!.editContents.setText(prevText)
                        // The cursor goes to where the rejected edit began. That position lies
                        // inside the restored text, because the edit started within it.
                        binding!!.editContents.setSelection(start)
                    } else binding!!.txtContentsCount.setText(
                        getString(
                            R.string.txt_default_short_contents_review,
                            s.length.toString() + "/2,000자"
                        )
                    )
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
            // The counter starts changing only after the first edit, because nothing here fills it
            // in at start-up.
            binding!!.editContents.addTextChangedListener(textWatcher)
            binding!!.btnDetail1.setOnClickListener(this)
            binding!!.btnDetail2.setOnClickListener(this)
            binding!!.btnDetail4.setOnClickListener(this)
            binding!!.btnDetail3.setOnClickListener(this)
            binding!!.btnDetail5.setOnClickListener(this)
            binding!!.rdoSelect0.setOnClickListener(this)
            binding!!.rdoSelect1.setOnClickListener(this)
            binding!!.layNotice.setOnClickListener(this)
            binding!!.btnRegistration.setOnClickListener(this)


            // Registered only when writing is allowed, so the exit prompt never applies to the
            // notice screen.
            registerBackHandler()

            loadCourseNames()
        }
    }

    // 샵 코스 목록 가져오기
    private fun loadCourseNames() {
        // Both values are placed into the query as they are, without the URL encoding that
        // submitReview applies to free text.
        val urlWeb = AppUtils.getPageUrlWithParam(
            "GetShopCourseList",
            "ShopId=" + shopId + "&reservationSeq=" + reserveSeq
        )

        AppLogger.info("urlGetCourseNameList : $urlWeb")

        val apiClient = AppUtils.createProgressDialog(contextLazy)
        apiClient.requestGetAsync(urlWeb)
        apiClient.setListener { resultCode: Int, result: ApiClient ->
            if (AppUtils.isSuccessResult(resultCode, result)) {
                // The placeholder at index 0 is why validateAndConfirm rejects position 0.
                courseNameList = ArrayList<String?>()
                courseNameList!!.add("코스 선택")

                var i = 0
                val length = result.dataCount
                // For example, a dataCount of 3 produces four spinner entries: the placeholder
                // plus three course names.
                while (i < length) {
                    courseNameList!!.add(result.getValue(i, "CourseName"))

                    i++
                }
                // Uses the gray row layout for the closed spinner and the black layout for
                // dropdown rows.
                courseAdapter = ArrayAdapter<String?>(
                    contextLazy,
                    R.layout.support_simple_spinner_dropdown_item_gray,
                    courseNameList!!
                )
                courseAdapter!!.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item_black)

                binding!!.spinnerCourse.setAdapter(courseAdapter)
            } else if (!AppUtils.isBlank(result.message)) {
                AppUtils.showConfirmDialog(contextLazy, result.message)
            } else {
                AppUtils.showConfirmDialog(contextLazy, getString(R.string.msg_re_try_message))
            }
        }
    }

    // 후기 입력 값 확인
    private fun validateAndConfirm() {
        AppUtils.hideKeyboard(this)

        val content = binding!!.editContents.getText().toString()
        // The checks run in order and stop at the first failure, so the user sees one message at a
        // time.
        if (AppUtils.isBlank(content)) {
            AppUtils.showConfirmDialog(contextLazy, "후기 내용을 입력해 주세요.")
            return
        }

        // Counts raw characters, including spaces and line breaks: 29 characters are rejected and
        // 30 are accepted. The text watcher normally already blocks anything over 2000.
        if (binding!!.editContents.getText().length < 30 || binding!!.editContents.getText().length > 2000) {
            AppUtils.showConfirmDialog(contextLazy, "후기 내용은 30자 이상 2,000자 이내로 작성해 주세요.")
            return
        }

        // Position 0 is the placeholder. The check also fails when the course load failed and the
        // spinner has no adapter, because the selected position is then negative.
        if (binding!!.spinnerCourse.getSelectedItemPosition() <= 0) {
            AppUtils.showConfirmDialog(contextLazy, "이용하신 관리 코스명을 선택해 주세요.")
            return
        }

        if (!binding!!.checkReviewTerms.isChecked()) {
            // Whichever of the two callbacks this dialog runs, the screen scrolls to the bottom
            // and shakes the terms row for 1000 ms, pointing the user at the checkbox. Nothing is
            // submitted.
            val confirmDialog = ConfirmDialogFragment(
                "후기 정책 확인 여부를 체크해 주세요.",
                getString(R.string.app_name),
                "",
                {
                    AppUtils.scrollToBottom(binding!!.scrollShopReviewWrite)

                    AppUtils.animateShake(binding!!.layoutCheckReviewTerms, 1000L)
                },
                {  },
                true,
                { dialog: DialogInterface? ->
                    AppUtils.scrollToBottom(binding!!.scrollShopReviewWrite)

                    AppUtils.animateShake(
                        binding!!.layoutCheckReviewTerms,
                        1000L
                    )
                })

            confirmDialog.show(getSupportFragmentManager(), "")
            return
        }

        // Only the positive callback calls submitReview. Cancelling leaves the form as it is.
        val confirmDialog = ConfirmDialogFragment(
            "등록하시겠습니까?", getString(R.string.app_name), getString(
                R.string.txt_cancel
            ), { submitReview() }, {  }, true
        )

        confirmDialog.show(getSupportFragmentManager(), "")
    }

    // 후기 등록
    private fun submitReview() {
        val contents = binding!!.editContents.getText().toString()
        // Validation ensured a position above 0, so this is normally a real course name rather
        // than the placeholder.
        val selectedCourseName = binding!!.spinnerCourse.getSelectedItem().toString()

        AppLogger.info("코스 이름 ::: $selectedCourseName")

        // Builds a colon-joined list in a fixed order. For example, with options 1, 3 and 4
        // selected, the result is "B001:B003:B004", and with none selected it stays empty.
        var likePointCode: String? = ""

        if (option1Selected) {
            likePointCode = "B001"
        }

        if (option2Selected) {
            // The separator is added only when something is already present, so the result never
            // starts with a colon.
            likePointCode += (if (likePointCode == "") "" else ":") + "B002"
        }

        if (option4Selected) {
            likePointCode += (if (likePointCode == "") "" else ":") + "B003"
        }

        if (option3Selected) {
            likePointCode += (if (likePointCode == "") "" else ":") + "B004"
        }

        if (option5Selected) {
            likePointCode += (if (likePointCode == "") "" else ":") + "B005"
        }

        var revisitString = "N"

        if (revisitSelected) revisitString = "Y"

        // Only the contents and the course name are URL-encoded. The ids, points, codes and
        // revisit flag are sent as they are.
        var params = ("ShopId=" + shopId
                + "&Point=" + ratingPoint
                + "&Contents=" + AppUtils.urlEncode(contents)
                + "&CourseName=" + AppUtils.urlEncode(selectedCourseName)
                + "&ReservationSeq=" + reserveSeq
                + "&LikePointCode=" + likePointCode
                + "&RevisitYn=" + revisitString)

        // ReviewSeq is always included, either with its value or empty, so the parameter is
        // present either way.
        if (!AppUtils.isBlank(reviewSeq)) {
            params += "&ReviewSeq=" + reviewSeq
        } else {
            params += "&ReviewSeq="
        }

        val urlWeb = AppUtils.getPageUrlWithParam("SetShopReview", params)

        AppLogger.info("urlSetShopReview : $urlWeb")

        // Uses the base activity's loadingDialog for progress and posts to the URL that carries
        // all parameters in its query.
        val apiClient = AppUtils.createProgressDialogFor(contextLazy, loadingDialog)
        apiClient.postJsonAsync(urlWeb)
        apiClient.setListener { resultCode: Int, result: ApiClient ->
            if (AppUtils.isSuccessResult(resultCode, result)) {
                // Closing the success dialog with its confirm action sets result code 202 for the
                // calling screen and finishes.
                val confirmDialog = ConfirmDialogFragment(
                    "후기가 등록되었습니다.",
                    getString(R.string.app_name),
                    "",
                    {
                        setResult(202)
                        finish()
                    },
                    { },
                    false
                )

                confirmDialog.show(getSupportFragmentManager(), "")
            } else if (!AppUtils.isBlank(result.message)) {
                AppUtils.showConfirmDialog(contextLazy, result.message)
            } else {
                AppUtils.showConfirmDialog(contextLazy, getString(R.string.msg_re_try_message))
            }
        }
    }

    // 종료 버튼 클릭 처리하는 함수
    private fun confirmExit() {
        // Prompts only when the review text is non-blank. A changed rating, toggles or course
        // selection alone do not stop an immediate finish.
        if (!AppUtils.isBlank(binding!!.editContents.getText().toString())) {
            val confirmDialog = ConfirmDialogFragment(
                "후기 작성을 취소하고 이전 화면으로 돌아가시겠습니까?",
                getString(R.string.app_name),
                getString(R.string.txt_cancel),
                { finish() },
                { },
                true
            )

            confirmDialog.show(getSupportFragmentManager(), "")
        } else {
            finish()
        }
    }

    private fun registerBackHandler() {
        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 종료 함수 사용
                    confirmExit()
                }
            }

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }
}
