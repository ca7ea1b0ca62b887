/*
 * Lets the user write a one-to-one inquiry: on start it fetches the inquiry categories, fills a
 * spinner with them, and on submit validates the text and posts the inquiry. loadCategories fills
 * codeList and nameList in step, so a spinner position indexes both, and submitQuestion reads
 * codeList by that position. The first two positions are treated specially in both places: they
 * show the remark box and only they send its text. When started with a reservation number in the
 * intent, the form preselects the second category and locks a remark describing that reservation.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.databinding.InputFormBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import app.util.ConfirmDialogFragment

class QnaWriteActivity : BaseActivity() {
    private lateinit var binding: InputFormBinding
    private val context: Context by lazy { this }
    /**
     * Category codes sent to the server, kept in the same order as nameList so one index refers to
     * the same row in both lists.
     */
    private val codeList = ArrayList<String>()
    /**
     * Display names backing the spinner adapter; stays empty until the category request succeeds.
     */
    private val nameList = ArrayList<String>()

    private fun loadCategories() {
        // 사용자 문의의 카테고리 코드를 조회
        val urlGetUserQuestionCategoryCode = AppUtils.getPageUrlWithParam("GetUserQuestionCategoryCode", "ParentCode=A017")
        // The category set is fixed by the ParentCode=A017 query parameter.
        AppLogger.info("urlGetUserQuestionCategoryCode : $urlGetUserQuestionCategoryCode")

        // Custom ProgressDialog 생성
        val progressDialog = AppUtils.createProgressDialog(context)

        // 백그라운드로 비동기 데이터 요청
        progressDialog.requestGetAsync(urlGetUserQuestionCategoryCode)

        // 결과를 받으면 처리
        progressDialog.setListener(object : ApiClient.ResultListener {
            override fun onResult(code: Int, client: ApiClient) {
                // 응답 결과 처리
                if (AppUtils.isSuccessResult(code, client)) {
                    // Each response row adds one entry to each list, so both lists end up with
                    // dataCount entries.
                    val dataCount = client.dataCount

                    for (i in 0..<dataCount) {
                        codeList.add(client.getValue(i, "Code"))
                        nameList.add(client.getValue(i, "CodeName"))
                    }

                    // The adapter shows nameList, so spinner position i matches codeList[i].
                    val spinnerAdapter: ArrayAdapter<String> = ArrayAdapter<String>(context, R.layout.spinner_item, nameList)
                    spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item) // 드롭다운 아이템 레이아웃
                    binding.categorySpinner.adapter = spinnerAdapter
                    binding.categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // The remark is sent for the first two categories only, so only they show its box.
                            binding.secondEdit.visibility = if (position < 2) View.VISIBLE else View.GONE
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }
                    }

                    // A non-blank reservation number in the intent means the inquiry is about a
                    // reservation, so the second category is preselected and the remark is filled
                    // in.
                    if (!AppUtils.isBlank(intent.getStringExtra("EDATA_RESERVE_SEQ"))) {
                        binding.categorySpinner.setSelection(1)
                        // For example, shop "A", spot "B" and reservation "123" give the remark "A
                        // [B] / 예약번호 : 123".
                        binding.secondEdit.setText(getString(R.string.regular_value, intent.getStringExtra("EDATA_SHOP_NAME") + " [" + intent.getStringExtra(
                            "EDATA_SPOT_NAME") + "] / 예약번호 : " +
                                intent.getStringExtra("EDATA_RESERVE_SEQ")))
                        // The prefilled remark is locked; because position 1 is below 2, it is
                        // still sent with the inquiry.
                        binding.secondEdit.isEnabled = false
                    }
                } else if (!AppUtils.isBlank(client.message)) {
                    // A server-supplied message is preferred; the generic parse-error text is only
                    // a fallback.
                    AppUtils.showConfirmDialog(context, client.message)
                } else {
                    AppUtils.showConfirmDialog(context, getString(R.string.alert_parse_error))
                }
            }
        })
    }

    private fun submitQuestion() {
        // The spinner position indexes codeList directly; until the category list has loaded,
        // nothing is sent.
        val position = binding.categorySpinner.selectedItemPosition
        if (position !in codeList.indices) return
        val questionCode = codeList[position]
        val question = binding.firstEdit.getText().toString()
        // The remark follows the same position < 2 rule that hides the box, so text typed into a
        // hidden box is never sent; position 3, for example, sends an empty Remark.
        val remark: String

        // 처음 두 분류를 선택한 경우에만 비고 입력값 사용
        remark = if (binding.categorySpinner.selectedItemPosition < 2) {
            binding.secondEdit.getText().toString()
        } else {
            ""
        }

        // 파라미터 설정
        var params = "QuestionCode=$questionCode"
        // Only the free-text fields are URL-encoded; the category code goes into the query as it
        // is.
        params += "&Question=" + AppUtils.urlEncode(question)
        params += "&Remark=" + AppUtils.urlEncode(remark)

        val urlSetUserQuestion = AppUtils.getPageUrlWithParam("SetUserQuestion", params)
        AppLogger.info("urlSetUserQuestion : $urlSetUserQuestion")

        // Custom ProgressDialog 생성
        val progressDialog = AppUtils.createProgressDialogFor(context, loadingDialog)

        // 백그라운드로 비동기 데이터 요청
        progressDialog.postJsonAsync(urlSetUserQuestion)

        // 결과를 받으면 처리
        progressDialog.setListener(object : ApiClient.ResultListener {
            override fun onResult(code: Int, client: ApiClient) {
                // 응답 결과 처리
                if (AppUtils.isSuccessResult(code, client)) {
                    // The dialog has only the OK label; its first callback sets result 201 and
                    // closes the screen, so the caller learns of the submission only after the
                    // user confirms.
                    val dialog = ConfirmDialogFragment(
                        "문의하신 내용이 접수되었습니다.\n최대한 빠른 시일 내에 답변드리겠습니다.",
                        getString(R.string.alert_ok),
                        "",
                        {
                            setResult(201)
                            finish()
                        },
                        {
                        },
                        false)
                    dialog.show(supportFragmentManager, "")
                } else if (!AppUtils.isBlank(client.message)) {
                    AppUtils.showConfirmDialog(context, client.message)
                } else {
                    AppUtils.showConfirmDialog(context, getString(R.string.alert_parse_error))
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = InputFormBinding.inflate(layoutInflater)
        // The content view must be set before the edge-to-edge and toolbar setup below, which look
        // up views in the inflated layout.
        setContentView(binding.root)

        enableEdgeToEdge(binding.layoutMain)

        setupViews()
    }

    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("1:1 문의")
        addImageItem(2, R.drawable.ic_check, getString(R.string.menu_qna), TitleBar.Side.LEFT)

        binding.titleText.setOnClickListener(this)

        // Categories load asynchronously, so until they arrive the spinner is empty and
        // submitQuestion returns without sending.
        loadCategories()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_submit -> {
                val question = binding.firstEdit.getText().toString()

                // An empty or whitespace-only question gets its own message before the length rule
                // is checked.
                if (AppUtils.isBlank(question)) {
                    AppUtils.showConfirmDialog(context, "문의 내용을 입력해 주세요.")

                    return
                }

                // Length is counted after trimming, so "  hello   " counts as 5 characters and is
                // rejected.
                if (question.trim().length < 10) {
                    AppUtils.showConfirmDialog(context, "문의 내용은 10자 이상 입력해 주세요.")

                    return
                }

                // 문의 등록
                submitQuestion()
            }
        }
    }
}
