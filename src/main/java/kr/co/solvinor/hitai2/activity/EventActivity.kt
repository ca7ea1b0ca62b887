/*
 * Shows a paged list of events and notices that loads more pages as the user scrolls, and opens
 * each entry's link or notice when tapped. loadEvents builds or takes a request URL, and its
 * callback stores the server's total count in m_nRows before parseEventList appends the rows to
 * m_EventList. eventItems mirrors m_EventList and backs the adapter, which is created on page 1
 * and only notified on later pages. The scroll listener requests the next page once the last row
 * is visible and the total is larger than what is loaded. The companion methods log banner taps
 * and open links so other screens can reuse them.
 */
package kr.co.solvinor.hitai2.activity

import app.adapter.EventListAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerLayoutBinding
import kr.co.solvinor.hitai2.R
import app.model.EventListData
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils

class EventActivity : BaseActivity() {

    private lateinit var binding: RecyclerLayoutBinding

    /**
     * Total item count reported by the server for the current query; reset to 0 when a request
     * starts, so the scroll listener asks for no further pages until a reply arrives.
     */
    private var m_nRows = 0
    private lateinit var mEventListAdapter: EventListAdapter

    private val context by lazy { this }

    /**
     * List handed to the adapter; refilled from m_EventList after each parsed row.
     */
    private val eventItems = ArrayList<EventListData>()

    /**
     * Rows from every page loaded since the last full reload.
     */
    private val m_EventList = ArrayList<EventListData>()

    private val m_EventList2 = ArrayList<EventListData>()

    /**
     * URL of the last request; paging rewrites and extends it.
     */
    private var m_szUrl = ""

    private var m_szParam = ""

    /**
     * Number of the last requested page; page 1 means the adapter must be rebuilt.
     */
    private var m_nPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val container = binding.layoutMain

        enableEdgeToEdge(container)

        initViews()
    }

    private fun initViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("이벤트")
        addImageItem(2, R.drawable.btn_close, getString(R.string.msg_close), TitleBar.Side.LEFT)

        // refreshTwo wraps the filled list and refreshOne the empty state; a pull on either
        // reloads from page 1.
        binding.refreshTwo.setOnRefreshListener {
            binding.refreshTwo.isRefreshing = true

            loadEvents()
        }

        binding.refreshOne.setOnRefreshListener {
            binding.refreshOne.isRefreshing = true

            loadEvents()
        }

        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val llm = recyclerView.layoutManager as LinearLayoutManager
                // Count of rows up to and including the last visible one, so it equals itemCount
                // only when the final row is on screen.
                val paging = llm.findLastVisibleItemPosition() + 1

                val rows = recyclerView.adapter?.itemCount

                // More pages exist only if the server total exceeds the rows already in the
                // adapter, e.g. total 25 with 10 shown.
                if (rows != null && paging == rows && m_nRows > rows) {
                    val divder = if (m_szUrl.contains("?")) "&" else "?"

                    // The page counter is incremented before use, so the first scroll-triggered
                    // load asks for page 2.
                    m_szParam = "$divder${"Page"}=${++m_nPage}"

                    AppLogger.debug("##### m_szParam : $m_szParam")

                    // Renames any existing Page= parameter to P= so the appended suffix is the
                    // only Page parameter; e.g. a URL ending in ?Page=1 becomes ?P=1&Page=2 for
                    // the next request.
                    m_szUrl = Regex("Page=").replace(m_szUrl, "P=")

                    loadEvents("$m_szUrl$m_szParam")
                }
            }
        })

        loadEvents()
    }

    /**
     * A blank pagingUrl means a full reload: the URL is rebuilt for page 1 and the accumulated
     * rows are cleared. Any other value is used as is as the next page's URL, and its rows are
     * appended.
     */
    fun loadEvents(pagingUrl: String = "") {
        val appUtils = AppUtils

        if (!appUtils.isBlank(pagingUrl)) {
            m_szUrl = pagingUrl
        } else {
            m_szUrl = appUtils.getPageUrlWithParam("EventList", "Page=1")

            m_nPage = 1

            m_EventList.clear()

            m_EventList2.clear()
        }

        // Zeroed while a request is pending; see m_nRows.
        m_nRows = 0

        AppLogger.debug("urlEventList : $m_szUrl")

        val dialog = appUtils.createProgressDialogFor(context, loadingDialog)

        dialog.requestGetAsync(m_szUrl)
        dialog.setListener(object : ApiClient.ResultListener {
            override fun onResult(i: Int, obj: ApiClient) {
                // Both spinners are stopped whatever the result, since either layout may have
                // started the refresh.
                binding.refreshTwo.isRefreshing = false

                binding.refreshOne.isRefreshing = false

                if (appUtils.isSuccessResult(i, obj)) {
                    m_nRows = Integer.parseInt(obj.getJsonValue("ItemCount"))

                    // Shows the list layout when the server reports items and the empty layout
                    // otherwise.
                    if (m_nRows > 0) {
                        binding.refreshTwo.visibility = View.VISIBLE

                        binding.refreshOne.visibility = View.GONE
                    } else {
                        binding.refreshTwo.visibility = View.GONE

                        binding.refreshOne.visibility = View.VISIBLE
                    }

                    parseEventList(obj)
                } else {
                    // On failure the server's message is preferred; without one a generic
                    // connection error is shown.
                    if (!appUtils.isBlank(obj.message)) {
                        appUtils.showConfirmDialog(context, obj.getMessage())
                    } else {
                        appUtils.showConfirmDialog(context, context.getString(R.string.msg_unable_to_connect_server))
                    }
                }
            }
        })
    }

    /**
     * Builds one EventListData per returned row from its named fields, then wires or refreshes the
     * adapter depending on the page number.
     */
    private fun parseEventList(confirm: ApiClient) {
        for (i in 0 until confirm.getDataCount()) {
            val data = EventListData(
                confirm.getValue(i, "EventSeq"),
                confirm.getValue(i, "EventGubun"),
                confirm.getValue(i, "EventName"),
                confirm.getValue(i, "EventDesc"),
                confirm.getValue(i, "EventImage"),
                confirm.getValue(i, "LinkUrl"),
                confirm.getValue(i, "LinkGubun"),
                confirm.getValue(i, "StartDate"),
                confirm.getValue(i, "EndDate"),
                confirm.getValue(i, "EventEndYn"),
                confirm.getValue(i, "LoginYn"),
                confirm.getValue(i,  "BannerGubun"),
                confirm.getValue(i,  "KakaoTitle"),
                confirm.getValue(i,  "KakaoDesc"),
                confirm.getValue(i,  "KakaoImage"),
                confirm.getValue(i,  "KakaoButton"),
                confirm.getValue(i,  "WinnerAnnounceYn"),
                confirm.getValue(i, "NoticeSeq"),
                confirm.getValue(i, "NoticeGubun"),
                confirm.getValue(i, "NoticeTitle"),
                confirm.getValue(i, "Contents"),
                confirm.getValue(i, "RegDate")
            )

            m_EventList.add(data)

            // eventItems is replaced with the whole accumulated list at every row, so after the
            // loop it holds all pages in order.
            eventItems.clear()

            eventItems.addAll(m_EventList)

            AppLogger.debug("이벤트 데이터 세팅 ::: " + confirm.getValue(i, "EventName"))
        }

        try {
            // 첫 페이지.
            if (m_nPage == 1) {
                mEventListAdapter = EventListAdapter(eventItems)

                mEventListAdapter.setOnItemClickListener(object : EventListAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, pos: Int) {
                        when (view.id) {
                            // An event with EventEndYn "Y" only shows a toast; any other value
                            // logs the tap and then opens its link.
                            R.id.linear_event_etc -> {
                                if (eventItems[pos].eventEndYn != "Y") {
                                    setBannerClickLog(pos)

                                    onEventItemClick(pos)
                                } else {
                                    AppUtils.showToast(context, "종료된 이벤트 입니다.")
                                }
                            }

                            R.id.card_notice -> {
                                // Notice rows open the notice screen with their category, title,
                                // contents and date.
                                val intent = Intent(context, NoticeDetailActivity::class.java).apply {
                                    putExtra("EDATA_CATEGORY", eventItems[pos].noticeGubun)
                                    putExtra("EDATA_TITLE", eventItems[pos].noticeTitle)
                                    putExtra("EDATA_CONTENTS", eventItems[pos].noticeContents)
                                    putExtra("EDATA_CREATED", eventItems[pos].noticeRegDate)
                                }

                                startActivity(intent)
                            }
                        }
                    }
                })

                binding.list.adapter = mEventListAdapter
            } else {
                // 어댑터 갱신
                binding.list.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setBannerClickLog(pos: Int) {
        // Logs the tap through the shared companion method; the reply is ignored.
        setBannerClickLog(context, eventItems[pos].eventSeq, EmptyResponseCallback())
    }

    private fun onEventItemClick(pos: Int) {
        // Passes the event's link fields to the shared openLink.
        val eventData = eventItems[pos]

        openLink(context, eventData.eventLinkGubun, eventData.eventLinkUrl, eventData.eventLoginYn, eventData.eventName,
            eventData.eventKakaoTitle, eventData.eventKakaoDesc, eventData.eventKakaoImage, eventData.eventKakaoButton)
    }

    companion object {
        /**
         * Logs a tap on an event or a home banner; listener gets the reply.
         */
        fun setBannerClickLog(context: Context, bannerSeq: String, listener: ApiClient.ResultListener) {
            // The banner sequence is the request's only parameter.
            val szParam = "BannerSeq=" + bannerSeq

            val url = AppUtils.getPageUrlWithParam("SetBannerClickLog", szParam)

            AppLogger.debug("setBannerClickLogUrl : $url")

            AppUtils.createProgressDialog(context).apply {
                requestGetAsync(url)

                setListener(listener)
            }
        }

        /**
         * Opens an event's or a home banner's link by its type (LinkGubun or LinkType): store, popup or webpage; any
         * other type opens nothing.
         */
        fun openLink(
            context: Context, linkGubun: String, linkUrl: String, loginYn: String, title: String,
            kakaoTitle: String, kakaoDesc: String, kakaoImage: String, kakaoButton: String,
        ) {
            val appUtils = AppUtils

            var param: String

            var url: String

            // Links that require login send a logged-out user to LoginActivity and open nothing.
            if (!appUtils.isBlank(loginYn)) {
                if (loginYn == "Y") {
                    if (appUtils.isBlank(AppPrefs.getUserId(context))) {
                        context.startActivity(Intent(context, LoginActivity::class.java))

                        return
                    }
                }
            }

            url = linkUrl

            when(linkGubun) {
                "store" -> {
                    // Takes the text after the first "=" as the package name, e.g.
                    // details?id=com.example.app gives com.example.app; with no "=", indexOf is -1
                    // and the whole URL is used.
                    val parms = url.indexOf("=")

                    param = url.substring(parms + 1)

                    val isInstall = appUtils.isPackageInstalled(context, param)

                    // An installed package is launched directly; otherwise the URL is opened with
                    // ACTION_VIEW.
                    val uriIntent =
                        if (isInstall) {
                            val packageIntent = context.packageManager.getLaunchIntentForPackage(param)

                            Intent(packageIntent)
                        } else {
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        }

                    context.startActivity(uriIntent)
                }

                "popup" -> {
                    // For login links the user id is added as a query parameter, joined with & if
                    // the URL already has a query and with ? if not, e.g. page?a=1 becomes
                    // page?a=1&userId=<id>. The login check above ensures the id is not blank
                    // here.
                    if (!appUtils.isBlank(loginYn)) {
                        if (loginYn == "Y") {
                            val divder = if (url.contains("?")) "&" else "?"

                            url = "$url$divder" + "userId=" + AppPrefs.getUserId(context)

                            AppLogger.debug("@@@@@@@@@@ 링크 URL :::: $url")
                        }
                    }

                    // The popup opens in the in-app web view, which receives the title and the
                    // share fields.
                    val intent = Intent(context, WebViewActivity::class.java).apply {
                        putExtra("EDATA_WEB_URL", url)
                        putExtra("EDATA_TITLE", title)
                        putExtra("EDATA_KAKAO_TITLE", kakaoTitle)
                        putExtra("EDATA_KAKAO_DESC", kakaoDesc)
                        putExtra("EDATA_KAKAO_IMAGE", kakaoImage)
                        putExtra("EDATA_KAKAO_BUTTON", kakaoButton)
                    }

                    context.startActivity(intent)
                }

                "webpage" -> {
                    // Webpage links are handed to an external viewer.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                    context.startActivity(intent)
                }

                else -> return
            }
        }
    }

    /**
     * Listener that does nothing with the reply, for requests whose result is not needed.
     */
    class EmptyResponseCallback : ApiClient.ResultListener {
        override fun onResult(i: Int, obj: ApiClient) {
        }
    }
}
