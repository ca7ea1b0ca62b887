/*
 * Shows the signed-in user's one-to-one inquiries in a RecyclerView and loads them page by page
 * from GetUserQuestionList. onCreate calls setupViews, which wires up the toolbar, the result
 * launcher, the two swipe-refresh layouts and a scroll-based pager, then starts the first
 * loadList. Each loadList response sets totalCount, shows one of the two refresh layouts, and goes
 * to bindResponse. bindResponse appends the rows to a running list and either builds the adapter
 * or notifies it. Rows can be expanded or deleted, and the toolbar's text item starts a flow that
 * checks login and then phone authentication before opening the write screen.
 */
package kr.co.solvinor.hitai2.activity

import app.adapter.QnaAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListBinding
import kr.co.solvinor.hitai2.R
import app.model.QnaListData
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.ConfirmDialogFragment

/**
 * Paging state (currentUrl, page, totalCount and both lists) is shared by the scroll listener,
 * loadList and bindResponse.
 */
class QnaListActivity : BaseActivity() {

    companion object {
    }

    // ── 뷰 바인딩 ─────────────────────────────────────────────────────────
    private lateinit var binding: RecyclerListBinding

    // ── 인스턴스 변수 ──────────────────────────────────────────────────────
    private var totalCount = 0
    /**
     * Resolves to the activity itself, which is why context can be cast to Activity and
     * AppCompatActivity further down.
     */
    private val contextLazy = lazy { this }
    /**
     * Last URL requested; the scroll listener builds the next page's URL from it.
     */
    private var currentUrl: String = ""
    private var extraParams: String = ""
    /**
     * One-based page number last requested; bindResponse checks page == 1 to decide between
     * building a new adapter and refreshing the existing one.
     */
    private var page: Int = 1

    /**
     * The list object handed to the adapter; it is refilled in place so the adapter keeps the same
     * reference across pages.
     */
    private val qnaDataList = ArrayList<QnaListData>()
    /**
     * Collects rows across pages and is cleared only when loadList runs without a URL.
     */
    private val qnaDataListTmp = ArrayList<QnaListData>()

    // ── 편의 프로퍼티 ──────────────────────────────────────────────────────
    private val context: Context get() = contextLazy.value

    // ── 생명주기 ───────────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        setupViews()
    }

    // ── 설정 ───────────────────────────────────────────────────────────────

    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("1:1 문의")
        addImageItem(2, R.drawable.ic_arrow_left, getString(R.string.text_back), TitleBar.Side.LEFT)
        // The id 17 given here is the value onNavigationClick matches to start the write flow.
        addTextItem(17, "문의하기", ContextCompat.getColor(context, R.color.green_color_003D7C), TitleBar.Side.RIGHT)

        // Used both for the login screen and the write screen; onWriteResult reloads only when the
        // result code is 201.
        activityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ::onWriteResult
            )

        // Both swipe layouts reload from page 1; secondRefresh is shown when there are items and
        // firstRefresh when the list is empty.
        binding.secondRefresh.setOnRefreshListener(::onRefreshPrimary)
        binding.firstRefresh.setOnRefreshListener(::onRefreshSecondary)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val adapter = recyclerView.adapter
                val itemTotalCount = adapter?.itemCount

                // Requests more only when the last item is visible and the server total exceeds
                // the adapter count, e.g. totalCount 25, 10 items and last visible position 9 give
                // 9 + 1 == 10 and 25 > 10, so page 2 is requested.
                if (itemTotalCount != null && lastVisibleItemPosition + 1 == itemTotalCount && totalCount > itemTotalCount) {
                    val separator = if (currentUrl.contains("?")) "&" else "?"
                    page += 1
                    extraParams = separator + "Page=" + page
                    AppLogger.debug("##### m_szParam : " + extraParams)

                    // Renames each existing "Page=" to "P=" before the new one is appended, so
                    // "a?Page=1" becomes "a?P=1&Page=2"; loadList stores that as currentUrl, so
                    // each further page adds another parameter.
                    currentUrl = Regex("Page=").replace(currentUrl, "P=")
                    loadList(currentUrl + extraParams)
                }
            }
        })

        loadList()
    }

    // ── 데이터 ─────────────────────────────────────────────────────────────

    private fun loadList(url: String = "") {

        // A non-blank url means a follow-up page, so the accumulated rows are kept; a blank one
        // restarts from page 1 with an empty list.
        if (!AppUtils.isBlank(url)) {
            currentUrl = url
        } else {
            currentUrl = AppUtils.getPageUrlWithParam("GetUserQuestionList", "Page=1")

            page = 1
            qnaDataListTmp.clear()
        }

        // Zeroing this while the request is in flight makes the scroll listener's totalCount check
        // fail, so no further page is requested until a response sets it again.
        totalCount = 0

        AppLogger.debug("urlGetUserQuestionList : $currentUrl")

        val apiClient = AppUtils.createProgressDialogFor(context, loadingDialog)
        apiClient.requestGetAsync(currentUrl)
        apiClient.setListener { result, apiClient ->
            binding.secondRefresh.isRefreshing = false
            binding.firstRefresh.isRefreshing = false

            // On failure the server's message is shown if present, otherwise a generic network
            // error; the lists stay as they were and totalCount stays 0.
            if (!AppUtils.isSuccessResult(result, apiClient)) {
                when {
                    !AppUtils.isBlank(apiClient.message) -> {
                        AppUtils.showConfirmDialog(context, apiClient.message)
                    }

                    else -> {
                        AppUtils.showConfirmDialog(
                            context, getString(
                                R.string.network_error
                            )
                        )
                    }
                }
                return@setListener
            }

            // ItemCount is the total across all pages, not the size of this response, and the
            // pager compares it with the adapter count.
            totalCount = apiClient.getJsonValue("ItemCount").toInt()

            if (totalCount > 0) {
                binding.secondRefresh.visibility = View.VISIBLE
                binding.firstRefresh.visibility = View.GONE
            } else {
                binding.secondRefresh.visibility = View.GONE
                binding.firstRefresh.visibility = View.VISIBLE
            }

            bindResponse(apiClient)
        }
    }

    /**
     * Appends each returned row to qnaDataListTmp collapsed, then mirrors the whole accumulated
     * list into qnaDataList.
     */
    private fun bindResponse(apiClient: ApiClient) {
        for (loop in 0 until apiClient.dataCount) {
            qnaDataListTmp.add(
                QnaListData(
                    apiClient.getValue(loop, "QuestionSeq"),
                    apiClient.getValue(loop, "Question"),
                    apiClient.getValue(loop, "QuestionCodeName"),
                    apiClient.getValue(loop, "Answer"),
                    apiClient.getValue(loop, "RegDate"),
                    apiClient.getValue(loop, "AnswerRegDate"),
                    false
                )
            )
        }

        // Clearing and refilling the same list, rather than replacing it, lets
        // notifyDataSetChanged on later pages show the appended rows.
        qnaDataList.clear()
        qnaDataList.addAll(qnaDataListTmp)

        try {
            // Every reload from page 1 builds a new adapter with fresh listeners, while later
            // pages only notify the existing one.
            if (page == 1) {
                val qnaAdapter = QnaAdapter(qnaDataList).apply {
                    setOnItemClickListener(object : QnaAdapter.OnItemClickListener {
                        override fun onDelete(view: View, position: Int) {
                            // Acts only when the tapped view is the delete icon.
                            if (view.id == R.id.imgDelete) {
                                AppLogger.debug("클릭했음!111111")

                                val positive = getString(R.string.btn_confirm)
                                val negative = getString(R.string.btn_cancel)

                                val confirmDialog = ConfirmDialogFragment(
                                    "삭제하시겠습니까?",
                                    positive,
                                    negative,
                                    { deleteQuestion(qnaDataList[position].questionsSeq) },
                                    {},
                                    true
                                )

                                confirmDialog.show(
                                    (context as AppCompatActivity).supportFragmentManager,
                                    ""
                                )
                            }
                        }

                        override fun onExpandToggle(
                            view: View,
                            position: Int,
                            layoutExpand: LinearLayout,
                            imgArrow: View
                        ) {
                            if (view.id == R.id.layoutTitle) {
                                AppLogger.debug("클릭했음!222222")
                                // Flips the row's stored flag and saves what toggleExpand returns,
                                // so the model matches the animated state when rows are rebound.
                                qnaDataList[position].expanded =
                                    toggleExpand(!qnaDataList[position].expanded, layoutExpand, imgArrow)
                            }
                        }
                    })
                }
                binding.recyclerView.setAdapter(qnaAdapter)
            } else {
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // ── 액션 ──────────────────────────────────────────────────────────────

    private fun onWriteResult(result: ActivityResult) {
        // Only code 201 triggers a reload; any other result, including the return from the login
        // screen, leaves the list as it is.
        if (result.resultCode == 201) loadList()
    }

    private fun onRefreshPrimary() {
        binding.secondRefresh.isRefreshing = true
        loadList()
    }

    private fun onRefreshSecondary() {
        binding.firstRefresh.isRefreshing = true
        loadList()
    }

    override fun onNavigationClick(view: View) {
        super.onNavigationClick(view)

        when (view.id) {
            // With no stored user id the login screen opens; otherwise the server is asked about
            // phone authentication before writing.
            17 -> {
                if (AppUtils.isBlank(AppPrefs.getUserId(context))) {
                    activityResultLauncher.launch(
                        Intent(
                            context,
                            LoginActivity::class.java
                        )
                    )
                } else {
                    checkPhoneAuth()
                }
            }
        }
    }

    /**
     * Asks the server whether the user has passed phone authentication, and a message of "Y" opens
     * the write screen through the launcher, so a 201 result there reloads the list.
     */
    private fun checkPhoneAuth() {
        val strUrl = AppUtils.getPageUrl("GetUserPhoneAuthYn")
        AppLogger.debug("urlGetUserPhoneAuthYn : $strUrl")

        val apiClient = AppUtils.createProgressDialogFor(context, loadingDialog)
        apiClient.requestGetAsync(strUrl)
        apiClient.setListener { result, apiClient ->
            when {
                AppUtils.isSuccessResult(result, apiClient) -> {
                    if (apiClient.message == "Y") {
                        activityResultLauncher.launch(
                            Intent(
                                context,
                                QnaWriteActivity::class.java
                            )
                        )
                    } else {
                        val positive = getString(R.string.btn_confirm)
                        val negative = getString(R.string.btn_cancel)

                        val confirmDialog = ConfirmDialogFragment(
                            "1:1 문의는 휴대폰 인증이 필요합니다. \n휴대폰 인증을 진행해 주세요.",
                            positive,
                            negative,
                            {
                                // Started with startActivity rather than the launcher, so
                                // returning from phone authentication does not reload or reopen
                                // anything.
                                val intent = Intent(context, PhoneAuthSms::class.java)
                                intent.putExtra("EDATA_PHONE_AUTH_MODE", "PHONE_AUTH_USER")
                                (context as Activity).startActivity(intent)
                            },
                            {},
                            true
                        )
                        confirmDialog.show(
                            supportFragmentManager,
                            ""
                        )
                    }
                }

                else -> {
                    // Same error handling as loadList: the server message if present, otherwise
                    // the generic network error.
                    when {
                        !AppUtils.isBlank(apiClient.message) -> AppUtils.showConfirmDialog(
                            context,
                            apiClient.message
                        )

                        else -> AppUtils.showConfirmDialog(context, getString(R.string.network_error))
                    }
                }
            }
        }
    }

    /**
     * Expands over 200 ms or collapses over 150 ms, turns the arrow to 180 or 0 degrees over 200
     * ms, and returns the requested state so the caller can store it.
     */
    private fun toggleExpand(expand: Boolean, layoutExpand: LinearLayout, imgArrow: View): Boolean {
        if (expand) {
            AppUtils.expandView(layoutExpand, 200)
            imgArrow.animate().setDuration(200).rotation(180f)
        } else {
            AppUtils.collapseView(layoutExpand, 150)
            imgArrow.animate().setDuration(200).rotation(0f)
        }
        return expand
    }

    /**
     * Posts the row's sequence as a QuestionSeq parameter to DeleteUserQuestion, then reloads from
     * page 1 whatever the result.
     */
    private fun deleteQuestion(seq: String) {
        val url = "QuestionSeq=$seq"
        val strUrl = AppUtils.getPageUrlWithParam("DeleteUserQuestion", url)
        AppLogger.debug("urlDeleteUserQuestion : $strUrl")

        val apiClient = AppUtils.createProgressDialog(context)
        apiClient.postJsonAsync(strUrl)
        apiClient.setListener { result, apiClient ->
            loadList()
        }
    }

}
