/*
 * Shows the detailed fortune for today. The header date comes from the EDATA_TODAY_DATE extra that
 * the home screen fills, and loadFortune then requests GetTodayFortune. On success it fills the
 * score, status, direction, color and number views and appends one title row per data item to
 * layoutItems. An exception while filling is only printed, so views set before it keep their
 * values and later ones stay empty.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.databinding.ActivityFortuneTodayBinding
import app.databinding.TitleRowBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.AppLogger
import app.util.AppUtils.createProgressDialogFor
import app.util.AppUtils.getPageUrl
import app.util.AppUtils.isBlank
import app.util.AppUtils.isSuccessResult
import app.util.AppUtils.showConfirmDialog

class FortuneTodayActivity : BaseActivity() {
    // ==== 멤버 변수 ====
    private lateinit var binding: ActivityFortuneTodayBinding
    private val context: Context by lazy { this }

    // ==== Activity 오버라이드 ====
    // 화면 초기화
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFortuneTodayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-Edge 모드 설정
        enableEdgeToEdge(binding.layoutMain)

        setupViews()
    }

    // ==== 내부 함수 ====
    // 화면 초기화
    private fun setupViews() {
        // 네비게이션바
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("오늘의 운세")
        setNavigationBackground(ContextCompat.getColor(context, R.color.sub_color2))
        addImageItem(2, R.drawable.btn_back, getString(R.string.accessibility_back), TitleBar.Side.LEFT)

        // 오늘날짜
        binding.tvTodayDate.text = intent.getStringExtra("EDATA_TODAY_DATE")

        // 운세 조회
        loadFortune()
    }

    // 운세 조회
    private fun loadFortune() {
        val apiUrl = getPageUrl("GetTodayFortune")
        AppLogger.info("apiUrl : $apiUrl")
        val manager = createProgressDialogFor(context, loadingDialog)
        manager.requestGetAsync(apiUrl)
        // The lambda parameter reuses the name manager and shadows the local variable that holds
        // the request.
        manager.setListener { resultCode, manager ->
            if (isSuccessResult(resultCode, manager)) {
                try {
                    binding.tvTotalLuck.text = manager.getJsonValue("TotalPoint")
                    binding.tvTodayStatus.text = manager.getJsonValue("TodayStatus")
                    binding.tvLuckyDirection.text = manager.getJsonValue("LuckyDirection")
                    // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
                    // IllegalArgumentException for anything else. The catch block then skips the
                    // lucky number, the fortune text and all item rows.
                    val luckyColorCode = manager.getJsonValue("LuckyColorCode")
                    // The cast requires the layout to give flLuckyColor a GradientDrawable
                    // background, and a different drawable type throws here.
                    val backgroundColor = (binding.flLuckyColor.background as GradientDrawable)
                    backgroundColor.setColor(Color.parseColor(luckyColorCode))
                    binding.tvLuckyNumber.text = manager.getJsonValue("LuckyNumber")
                    // TodayStatus is shown twice, in tvTodayStatus and in tvToday.
                    binding.tvToday.text = manager.getJsonValue("TodayStatus")
                    binding.tvFortune.text = manager.getJsonValue("TotalFortune")
                    // Each data index i yields one row, with its ItemTitle in subtitleText and its
                    // ItemContents in titleText. loadFortune is called only from setupViews, so
                    // the rows are added once per screen instance.
                    for (i in 0 until manager.getDataCount()) {
                        val title = TitleRowBinding.inflate(LayoutInflater.from(context), null, false)
                        title.apply {
                            headerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.title_background))
                            subtitleText.text = manager.getValue(i,"ItemTitle")
                            titleText.text = manager.getValue(i,"ItemContents")
                        }
                        binding.layoutItems.addView(title.root)
                    }
                } catch (e: Exception) {
                    // No dialog is shown on this path, and the user sees only the partly filled
                    // screen.
                    e.printStackTrace()
                }
            } else if (!isBlank(manager.message)) {
                showConfirmDialog(context, manager.message)
            } else {
                showConfirmDialog(context, getString(R.string.msg_failure_common))
            }
        }
    }
}
