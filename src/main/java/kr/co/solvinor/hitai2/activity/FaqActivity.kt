/*
 * Runs an FAQ screen that loads the category list from the server, builds a row of clickable
 * category tabs, and loads the chosen category's questions into an expandable list. Categories are
 * kept in three parallel lists, so one index gives a category's code, name and tab. A tab click
 * restyles every tab and requests that category's entries; the first click is fired from code once
 * the categories arrive. Intent extras pick the first category and pass an FAQ sequence value to
 * the list adapter. onCreate must inflate the binding before initViews, because every later step
 * reads it.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapter.QuestionListAdapter
import app.databinding.ActivityFaqBinding
import kr.co.solvinor.hitai2.R
import app.model.FaqListData
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils

class FaqActivity: BaseActivity() {

    companion object {}
    private lateinit var binding: ActivityFaqBinding
    private val contextLazy: Lazy<Context> = lazy { this }
    /**
     * Replaced in initViews by the intent extra, which may be null; blank or null means no
     * category was requested.
     */
    private var categoryCode: String? = ""
    private var faqSeq: String? = ""
    private val faqItems = ArrayList<FaqListData>()
    /**
     * Index i in categoryCodes, categoryNames and categoryViews always refers to the same
     * category, because all three are filled in the same loop order.
     */
    private val categoryCodes = ArrayList<String>()
    private val categoryNames = ArrayList<String>()
    private val categoryViews = ArrayList<TextView>()
    /**
     * Stays 0 when no received code matches categoryCode, so the first tab is then used.
     */
    private var selectedIndex: Int = 0

    private val viewContext: Context
        get() = contextLazy.value

    private fun initViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("이용안내 / FAQ")
        addImageItem(2, R.drawable.btn_back, getString(R.string.common_back), TitleBar.Side.LEFT)
        categoryCode = intent.getStringExtra("EDATA_FAQ_CATEGORY_CODE")
        faqSeq = intent.getStringExtra("EDATA_FAQ_SEQ")
        // requestCategories is called only from here, so the category lists are empty when its
        // response is added to them.
        requestCategories()
    }

    private fun requestCategories() {
        val api = AppUtils.createProgressDialogFor(viewContext, loadingDialog)
        val url = AppUtils.getPageUrl("GetFaqCategoryCode")
        AppLogger.info("urlGetFaqCategoryCode : ${url}")
        api.requestGetAsync(url)
        api.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                    val cnt = apiClient.dataCount
                    // If categoryCode is "B" and the codes arrive as A, B, C, selectedIndex
                    // becomes 1; with duplicate codes the last match wins.
                    for (i in 0 until cnt) {
                        categoryCodes.add(apiClient.getValue(i, "Code"))
                        categoryNames.add(apiClient.getValue(i, "CodeName"))
                        if (AppUtils.isBlank(categoryCode) == false && categoryCode == apiClient.getValue(i, "Code")) {
                            selectedIndex = i
                        }
                    }
                    for (i in 0 until categoryCodes.size) {
                        val textView = TextView(viewContext)
                        textView.setTextColor(ContextCompat.getColor(viewContext, R.color.text_default_color))
                        textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            16f
                        )
                        // Font style 1 is the unselected look and 3 the selected one, as the click
                        // handler below applies them.
                        AppUtils.applyFont(viewContext, textView, 1)
                        textView.text = categoryNames.get(i)
                        textView.setPadding(
                            AppUtils.dpToPx(viewContext, 10f),
                            AppUtils.dpToPx(viewContext, 10f),
                            AppUtils.dpToPx(viewContext, 10f),
                            AppUtils.dpToPx(viewContext, 10f)
                        )
                        val textLayout: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // The margin goes only before the second and later tabs, so it separates
                        // tabs without indenting the first.
                        if (i > 0) textLayout.leftMargin = AppUtils.dpToPx(viewContext, 1.7f)
                        textView.setLayoutParams(textLayout)
                        categoryViews.add(textView)
                        // The handler captures this tab's index i. It resets all tabs to the
                        // default colour and font, then highlights this one and loads its list.
                        // Clicking the tab that is already selected still sends a new request.
                        textView.setOnClickListener { v: View? ->
                            for (j in 0 until categoryViews.size) {
                                categoryViews.get(j)
                                    .setTextColor(ContextCompat.getColor(viewContext, R.color.text_default_color))
                                AppUtils.applyFont(viewContext, categoryViews.get(j), 1)
                            }
                            textView.setTextColor(ContextCompat.getColor(viewContext, R.color.red_color))
                            AppUtils.applyFont(viewContext, textView, 3)
                            val code = categoryCodes.get(i)
                            requestFaqList(code)
                        }
                        binding.categoryLayout.addView(textView)
                    }

                    // 전달받은 카테고리 또는 첫번째 카테고리 selected
                    if (categoryCodes.size > 0) {
                        // A requested category that matched nothing leaves selectedIndex at 0, so
                        // both branches then select the first tab.
                        if (AppUtils.isBlank(categoryCode) == false) {
                            categoryViews.get(selectedIndex).callOnClick()
                        } else {
                            categoryViews.get(0).callOnClick()
                        }
                    }
                } else if (!AppUtils.isBlank(apiClient.message)) {
                    AppUtils.showConfirmDialog(viewContext, apiClient.message)
                } else {
                    AppUtils.showConfirmDialog(viewContext, getString(R.string.common_network_error_retry))
                }
            }
        })
    }

    private fun requestFaqList(code: String) {
        // The category code is appended to the query as it is.
        val param = "categoryCode=" + code
        val api = AppUtils.createProgressDialogFor(viewContext, loadingDialog)
        val url = AppUtils.getPageUrlWithParam("GetFaqList", param)
        AppLogger.info("urlGetFaqList : ${url}")
        api.requestGetAsync(url)
        api.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, apiClient: ApiClient) {
                if (AppUtils.isSuccessResult(resultCode, apiClient)) {
                    val cnt = apiClient.dataCount
                    // An empty result skips populateFaqList, so the list from the previously
                    // selected category stays on screen.
                    if (cnt > 0) {
                        populateFaqList(apiClient)
                    }
                } else if (!AppUtils.isBlank(apiClient.message)) {
                    AppUtils.showConfirmDialog(viewContext, apiClient.message)
                } else {
                    AppUtils.showConfirmDialog(viewContext, getString(R.string.common_network_error_retry))
                }
            }
        })
    }

    private fun populateFaqList(apiClient: ApiClient) {
        // Cleared first so the list holds only this response's rows; every row starts collapsed.
        faqItems.clear()
        val cnt = apiClient.dataCount
        for (i in 0 until cnt) {
            faqItems.add(
                FaqListData(
                    apiClient.getValue(i, "FaqSeq"),
                    apiClient.getValue(i, "CategoryCode"),
                    apiClient.getValue(i, "CategoryName"),
                    apiClient.getValue(i, "Title"),
                    apiClient.getValue(i, "Contents"),
                    false
                )
            )
        }
        try {
            // A new adapter is built for every load and replaces the old one. It receives the
            // faqSeq passed in through the intent.
            val faqAdapter = QuestionListAdapter(faqItems, faqSeq)
            faqAdapter.setOnItemClickListener(object : QuestionListAdapter.OnItemClickListener {
                override fun onItemClick(
                    view: View,
                    position: Int,
                    layoutExpand: LinearLayout,
                    imgArrow: View
                ) {
                    when (view.id) {
                        R.id.questionTextView -> {
                            // The negated current state is passed in and the returned value is
                            // stored. For example, a collapsed row (false) passes true, expands,
                            // and is saved as true.
                            val _isExpanded = runExpandAnimation(!faqItems.get(position).isExpanded, layoutExpand, imgArrow)
                            faqItems.get(position).isExpanded = _isExpanded
                        }
                    }
                }
            })
            binding.recyclerView.setAdapter(faqAdapter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 아코디언 확장/축소 애니메이션을 실행한다.
     * @param isExpanded 확장 여부
     * @param layoutExpand 확장/축소할 아코디언 컨테이너
     * @param imgArrow 회전할 화살표
     * @return isExpanded
     */
    private fun runExpandAnimation(
        isExpanded: Boolean,
        layoutExpand: LinearLayout,
        imgArrow: View
    ): Boolean {
        // Expanding takes 200 ms and turns the arrow to 90 degrees. Collapsing takes 150 ms and
        // turns it back to 0, while the arrow itself still rotates for 200 ms. The argument is
        // returned unchanged in both cases.
        if (isExpanded) {
            AppUtils.expand(layoutExpand, 200L)
            imgArrow.animate()
                .setDuration(200)
                .rotation(90f)
            return isExpanded
        }
        AppUtils.collapse(layoutExpand, 150L)
        imgArrow.animate()
            .setDuration(200)
            .rotation(0f)
        return isExpanded
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        initViews()
    }

    override fun onDestroy() {
        // Detaches the adapter before the activity is destroyed, so the list no longer holds the
        // adapter and its click listener.
        binding.recyclerView.setAdapter(null)
        super.onDestroy()
    }
}
