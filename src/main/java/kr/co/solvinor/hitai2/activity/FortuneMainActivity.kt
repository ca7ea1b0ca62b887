/*
 * Shows the fortune home screen and routes the user to the other fortune screens. onCreate
 * inflates the layout, registers the result callback and calls setupViews, which wires the title
 * bar and click listeners, loads the profile image and starts loadFortune. The GetHomeFortune
 * response fills todayDate, thisYear and userName, and onClick later copies these into the intents
 * of the detail screens. The user-info screen is launched through the result launcher: result code
 * 101 reloads the fortune and 102 closes this screen.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.databinding.ActivityFortuneMainBinding
import kr.co.solvinor.hitai2.R
import app.util.CropTransform
import app.ui.TitleBar
import app.util.AppLogger
import app.util.AppUtils.createProgressDialogFor
import app.util.AppUtils.fromHtml
import app.util.AppUtils.getPageUrl
import app.util.AppUtils.isBlank
import app.util.AppUtils.isSuccessResult
import app.util.AppUtils.showConfirmDialog
import app.util.AppPrefs as UserPrefs

class FortuneMainActivity : BaseActivity() {
    // ==== 멤버 변수 ====
    companion object {
    }

    private lateinit var binding: ActivityFortuneMainBinding
    private val context: Context by lazy { this }
    /**
     * These three fields stay empty strings until loadFortune succeeds, so a tap before the
     * response arrives passes empty extras to the detail screens.
     */
    private var userName = ""
    private var thisYear = ""
    private var todayDate = ""

    // ==== Activity 오버라이드 ====
    // 화면 초기화
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFortuneMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-Edge 모드 설정
        enableEdgeToEdge(binding.layoutMain)

        // Registration happens in onCreate because activity result callbacks must be registered
        // before the activity reaches the started state; every result goes to handleResult.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResult(result)
        }

        setupViews()
    }

    // 버튼 클릭 처리
    override fun onClick(view: View) {
        // FortuneDetailActivity receives a mode of 0 for the year, 1 for the quarter and 3 for the
        // new year; only mode 0 also gets thisYear, and mode 3 gets no name.
        when (view.id) {
            R.id.llFortuneToday -> {
                val intent = Intent(context, FortuneTodayActivity::class.java)
                intent.putExtra("EDATA_TODAY_DATE", todayDate)
                startActivity(intent)
            }
            // 올해의 운세
            R.id.llFortuneYear -> {
                val intent = Intent(context, FortuneDetailActivity::class.java)
                intent.putExtra("EDATA_FORTUNE_MODE", 0)
                intent.putExtra("EDATA_THIS_YEAR", thisYear)
                intent.putExtra("EDATA_USER_NAME", userName)
                startActivity(intent)
            }
            // 분기별 운세
            R.id.llFortuneDivision -> {
                val intent = Intent(context, FortuneDetailActivity::class.java)
                intent.putExtra("EDATA_FORTUNE_MODE", 1)
                intent.putExtra("EDATA_USER_NAME", userName)
                startActivity(intent)
            }
            // 신년운세
            R.id.llFortuneNewYear -> {
                val intent = Intent(context, FortuneDetailActivity::class.java)
                intent.putExtra("EDATA_FORTUNE_MODE", 3)
                startActivity(intent)
            }
            // 궁합운세
            R.id.llFortuneCompatibility -> {
                val intent = Intent(context, FortuneCompatibilityUserInfoActivity::class.java)
                startActivity(intent)
            }
            // 개인정보 수정
            R.id.tvModifyUserInfo -> {
                val intent = Intent(context, FortuneUserInfoActivity::class.java)
                intent.putExtra("EDATA_USER_INFO_MODE", 1)
                // This is the only target opened through the launcher rather than startActivity,
                // so only this screen's result reaches handleResult.
                activityResultLauncher.launch(intent)
            }
        }
    }

    // ==== 내부 함수 ====
    // 화면 초기화
    private fun setupViews() {
        // 네비게이션바
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("오늘의 운세")
        setNavigationBackground(ContextCompat.getColor(context, R.color.main_color))
        addImageItem(2, R.drawable.btn_back, getString(R.string.accessibility_back), TitleBar.Side.LEFT)

        // 버튼 클릭 리스너
        binding.llFortuneToday.setOnClickListener(this)
        binding.llFortuneYear.setOnClickListener(this)
        binding.llFortuneDivision.setOnClickListener(this)
        binding.llFortuneNewYear.setOnClickListener(this)
        binding.llFortuneCompatibility.setOnClickListener(this)
        binding.tvModifyUserInfo.setOnClickListener(this)

        // 유저 프로필이미지
        if (!isBlank(UserPrefs.getProfileImage(context))) {
            // The stored image value is read a second time here and passed to Glide as the load
            // source.
            Glide.with(context).load(UserPrefs.getProfileImage(context)).apply(RequestOptions.bitmapTransform(CropTransform(0, 0))).into(binding.ivUserProfile)
        }

        // 운세 조회
        loadFortune()
    }

    // 운세 조회
    private fun loadFortune() {
        val apiUrl = getPageUrl("GetHomeFortune")
        AppLogger.info("apiUrl : $apiUrl")
        val manager = createProgressDialogFor(context, loadingDialog)
        manager.requestGetAsync(apiUrl)
        manager.setListener { resultCode, manager1 ->
            if (isSuccessResult(resultCode, manager1)) {
                todayDate = manager1.getJsonValue("TodayDate")
                // The year is taken as the first four characters of TodayDate; a value shorter
                // than four characters makes substring throw.
                thisYear = todayDate.substring(0, 4)
                binding.tvTodayDate.text = todayDate
                binding.tvTodayStatus.text = manager1.getJsonValue("TodayStatus")
                userName = manager1.getJsonValue("MyName")
                // Names longer than 11 characters are cut, for example a 13-character name becomes
                // its first 11 characters plus "...", 14 in all. The cut value is stored back, so
                // the detail screens also receive it.
                if (userName.length > 11) {
                    userName = userName.substring(0, 11) + "..."
                }
                // The name is wrapped in bold tags and parsed as HTML.
                binding.tvUserName.text = fromHtml("<b>$userName</b> 님.")
                binding.tvForecast.text = fromHtml("<b>$userName</b> 님")
            } else if (!isBlank(manager1.message)) {
                showConfirmDialog(context, manager1.message)
            } else {
                showConfirmDialog(context, getString(R.string.msg_failure_common))
            }
        }
    }

    // 개인정보수정 처리
    private fun handleResult(result: ActivityResult) {
        // Any other code, including the platform's OK and canceled codes, leaves the screen
        // unchanged.
        when (result.resultCode) {
            101 -> {
                loadFortune()
            }
            102 -> {
                finish()
            }
        }
    }
}
