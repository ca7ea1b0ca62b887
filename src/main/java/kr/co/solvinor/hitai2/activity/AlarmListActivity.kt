package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MemoAdapter
import app.databinding.ListFragmentBinding
import app.model.AlarmListData
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import app.util.ConfirmDialogFragment
import kr.co.solvinor.hitai2.R

/**
 * 사용자 알림 목록 화면
 *
 * TitleBar 네비게이션(왼쪽: 뒤로가기, 오른쪽: 전체삭제)을 공통으로 사용합니다.
 * 알림 아이템의 삭제 버튼 클릭 시 ConfirmDialogFragment로 단건 삭제를 처리하며,
 * 스크롤 하단 도달 시 페이지 단위 추가 로딩을 지원합니다.
 */
class AlarmListActivity : BaseActivity() {

    private lateinit var binding: ListFragmentBinding

    private val contextLazy: Context by lazy { this }

    private var listUrl: String = ""
    private var extraParam: String = ""
    private var page: Int = 1

    private var itemCount = 0
    private var alarmItems = ArrayList<AlarmListData>()
    private var loadedAlarms = ArrayList<AlarmListData>()

    /**
     * 화면 레이아웃 바인딩 초기화 및 액티비티 화면 표시
     *
     * ListFragmentBinding으로 ViewBinding을 초기화하고 툴바, 리프레시 레이아웃,
     * RecyclerView 등 화면 구성 요소의 초기 설정을 완료합니다.
     *
     * @param savedInstanceState 이전 저장 상태 데이터 (재생성 시 복원용)
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        setupViews()
    }

    override fun onDestroy() {
        binding.recyclerView.adapter = null
        super.onDestroy()
    }

    override fun onNavigationClick(v: View) {
        super.onNavigationClick(v)
        when (v.id) {
            // 24 is the id given to the "전체삭제" item in setupViews. Both values must change
            // together.
            24 -> ConfirmDialogFragment(
                "알림을 모두 삭제하시겠습니까?",
                getString(R.string.delete),
                getString(R.string.cancel),
                { deleteAllAlarms() },
                {},
                true
            ).show(supportFragmentManager, "")
        }
    }

    /**
     * 네트워크 요청 결과를 파싱해 RecyclerView에 알림 목록을 표시합니다.
     *
     * 응답의 데이터 개수만큼 반복하며 각 인덱스에서 알림 일련번호(AlarmSeq),
     * 제목(Title), 내용(Contents), 수신일(ReceiveDate)을 추출해 loadedAlarms에 누적합니다.
     * 첫 페이지이면 MemoAdapter를 생성하며, 아이템 클릭 시
     * position 인덱스를 캡처하는 커스텀 리스너를 주입합니다.
     * 이후 페이지이면 기존 어댑터에 변경을 알립니다.
     *
     * @param result 네트워크 응답이 담긴 ApiClient 객체
     */
    private fun populateAlarms(result: ApiClient) {
        val dataCount = result.getDataCount()
        for (i in 0 until dataCount) {
            val alarm = AlarmListData(
                result.getValue(i, "AlarmSeq"),
                "",
                result.getValue(i, "Title"),
                result.getValue(i, "Contents"),
                result.getValue(i, "ReceiveDate"),
                "N"
            )

            loadedAlarms.add(alarm)
        }

        // alarmItems is the same list instance the adapter holds, so it is refilled in place
        // rather than replaced. The notifyDataSetChanged on later pages then sees every row loaded
        // so far.
        alarmItems.clear()
        alarmItems.addAll(loadedAlarms)

        try {
            // A new adapter is built only for page 1. loadAlarmList("") resets page to 1 and
            // clears loadedAlarms, so every refresh or delete rebuilds the list from scratch.
            if (page == 1) {
                binding.recyclerView.adapter =
                    MemoAdapter(alarmItems).apply {
                        setOnItemClickListener(object : MemoAdapter.OnItemClickListener {
                            override fun onItemClick(
                                view: View,
                                position: Int
                            ) {
                                when (view.id) {
                                    R.id.delete_button -> {
                                        // position is the index at click time. The row is looked
                                        // up in alarmItems only when OK is pressed.
                                        ConfirmDialogFragment(
                                            "알림을 삭제하시겠습니까?",
                                            getString(R.string.delete),
                                            getString(R.string.cancel),
                                            { deleteAlarm(alarmItems[position].alarmSeq) },
                                            {},
                                            true
                                        ).show((contextLazy as AppCompatActivity).supportFragmentManager, "")
                                    }
                                    // Shows the delete button of the tapped row and hides the others.
                                    R.id.visible_button -> {
                                        val len = alarmItems.size
                                        for (i in 0 until len) {
                                            alarmItems[i].alarmDeleteVisible = if (i == position) "Y" else "N"
                                        }
                                        binding.recyclerView.adapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                        })
                    }
            } else {
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // If adapter setup throws, the exception is only printed. loadedAlarms still holds the
            // new rows.
            e.printStackTrace()
        }
    }

    /**
     * 화면 구성 요소 초기화 및 이벤트 리스너 등록
     *
     * 툴바의 제목과 네비게이션 버튼을 설정하고 두 개의 리프레시 레이아웃에 당김 동작 리스너를 등록합니다.
     * RecyclerView의 스크롤 리스너로 목록 맨 아래 도달을 감지해 다음 페이지를 불러옵니다.
     * 마지막으로 초기 페이지의 알림 데이터를 불러옵니다.
     */
    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("알림")
        addImageItem(2, R.drawable.ic_back, getString(R.string.back), TitleBar.Side.LEFT)
        addTextItem(24, "전체삭제", ContextCompat.getColor(contextLazy, R.color.color_ff465a), TitleBar.Side.RIGHT)

        binding.secondRefreshLayout.setOnRefreshListener {
            binding.secondRefreshLayout.isRefreshing = true
            loadAlarmList("")
        }

        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = true
            loadAlarmList("")
        }

        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val itemTotalCount = recyclerView.adapter?.itemCount

                // The next page loads only when the last row is visible and the server's ItemCount
                // is larger than the adapter's count. itemCount is 0 while a request is in flight,
                // so further scroll events cannot start a second page load.
                if (itemTotalCount != null && lastVisibleItemPosition + 1 == itemTotalCount && itemCount > itemTotalCount) {
                    // The separator is chosen from listUrl before the rename below, which does not
                    // change whether a "?" is present.
                    val param = if(listUrl.contains("?")) {
                        "&"
                    } else {
                        "?"
                    }
                    // page advances before the request is sent, so paging past page 1 with page 1
                    // shown requests Page=2.
                    page++
                    extraParam = "${param}Page=${page}"

                    AppLogger.info("##### m_szParam : $extraParam")

                    // The earlier "Page=" is renamed to "P=" so that the "Page=" appended next is
                    // the only one. Starting from "GetUserAlarmList...Page=1", page 2 requests
                    // "...P=1&Page=2", and page 3 requests "...P=1&P=2&Page=3".
                    listUrl = Regex("Page=").replace(listUrl, "P=")
                    loadAlarmList("$listUrl$extraParam")
                }
            }
        })

        loadAlarmList("")
    }

    /**
     * 서버에 알림 목록을 요청하고 결과를 RecyclerView에 반영합니다.
     *
     * 빈 문자열이 넘어오면 1페이지부터 새로 시작합니다.
     * 응답이 성공적이면 아이템 수와 데이터를 갱신하여 RecyclerView를 업데이트하고,
     * 실패하면 서버가 보낸 메시지 또는 기본 오류 다이얼로그를 표시합니다.
     *
     * @param url 요청할 API 경로 (빈 문자열이면 1페이지부터 시작)
     */
    private fun loadAlarmList(url: String) {
        // A blank url means a fresh load: page 1, with previously loaded rows discarded.
        if(AppUtils.isBlank(url)) {
            listUrl = AppUtils.getPageUrlWithParam("GetUserAlarmList", "Page=1")
            page = 1
            loadedAlarms.clear()
        } else {
            listUrl = url
        }

        // Zeroing itemCount blocks paging in the scroll listener until this response sets the real
        // total.
        itemCount = 0
        AppLogger.info("urlGetUserAlarmList : $listUrl")

        val result = AppUtils.createProgressDialogFor(contextLazy, loadingDialog)
        result.requestGetAsync(listUrl)
        result.setListener(object : ApiClient.ResultListener {
            override fun onResult(tag: Int, r: ApiClient) {
                // Both spinners are stopped whichever layout started the request.
                binding.secondRefreshLayout.isRefreshing = false
                binding.refreshLayout.isRefreshing = false
                if (AppUtils.isSuccessResult(tag, r)) {
                    itemCount = r.getJsonValue("ItemCount").toInt()

                    // With items, the list inside secondRefreshLayout is shown. With none,
                    // refreshLayout is shown instead. Both pull-to-refresh listeners reload from
                    // page 1.
                    if (itemCount > 0) {
                        binding.secondRefreshLayout.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    } else {
                        binding.secondRefreshLayout.visibility = View.GONE
                        binding.refreshLayout.visibility = View.VISIBLE
                    }

                    populateAlarms(r)
                } else {
                    if (!AppUtils.isBlank(r.getMessage())) {
                        AppUtils.showConfirmDialog(contextLazy, r.getMessage())
                    } else {
                        AppUtils.showConfirmDialog(contextLazy, getString(R.string.default_error_msg))
                    }
                }
            }
        })
    }

    /**
     * 서버에 전체 알림 삭제를 요청하고, 성공 시 알림 목록을 처음으로 새로고침합니다.
     *
     * [deleteAlarm]과 달리 별도의 AlarmSeq 파라미터 없이 전체 삭제 URL을 사용하며,
     * 응답이 성공적이면 [loadAlarmList]("")를 호출해 목록을 처음부터 다시 로드합니다.
     * 실패 시 서버가 보낸 메시지 또는 기본 오류 다이얼로그를 표시합니다.
     *
     * 이 함수는 [onNavigationClick]의 전체삭제 확인 다이얼로그에서 확인 시 호출됩니다.
     */
    private fun deleteAllAlarms() {
        val url = AppUtils.getPageUrl("DeleteAllUserAlarm")

        AppLogger.info("urlDeleteAllUserAlarm : $url")

        val result = AppUtils.createProgressDialogFor(contextLazy, loadingDialog)
        result.requestGetAsync(url)
        result.setListener(object : ApiClient.ResultListener {
            override fun onResult(tag: Int, r: ApiClient) {
                if (AppUtils.isSuccessResult(tag, r)) {
                    loadAlarmList("")
                } else {
                    if (!AppUtils.isBlank(r.getMessage())) {
                        AppUtils.showConfirmDialog(contextLazy, r.getMessage())
                    } else {
                        AppUtils.showConfirmDialog(contextLazy, contextLazy.getString(R.string.default_error_msg))
                    }
                }
            }
        })
    }

    /**
     * 지정된 알림 일련번호에 해당하는 알림을 서버에서 삭제합니다.
     *
     * AlarmSeq 파라미터를 붙인 URL을 만들어 서버에 삭제 요청을 보내고,
     * 성공 여부와 관계없이 loadAlarmList("")를 호출해 목록을 처음부터 다시 갱신합니다.
     *
     * 이 함수는 [populateAlarms]에서 MemoAdapter의 삭제 버튼 클릭 후 확인 시 호출됩니다.
     *
     * @param alarmSeq 삭제할 알림의 일련번호
     */
    private fun deleteAlarm(alarmSeq: String) {
        val param = "AlarmSeq=$alarmSeq"
        val url = AppUtils.getPageUrlWithParam("DeleteUserAlarm", param)

        AppLogger.info("urlDeleteUserAlarm : $url")

        // Unlike the other requests, this one is built without the loading dialog.
        val result = AppUtils.createRequest(contextLazy)
        result.requestGetAsync(url)
        result.setListener(object : ApiClient.ResultListener {
            override fun onResult(tag: Int, r: ApiClient) {
                // The list reloads from page 1 whether the delete succeeded or failed. No error is
                // shown.
                loadAlarmList("")
            }
        })
    }
}
