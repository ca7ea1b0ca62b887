/*
 * Shows one of four fortune or compatibility results, picked by an integer mode from the launching
 * intent, by fetching a server page and drawing the reply into layouts for that mode. onCreate
 * inflates the binding and calls initScreen. initScreen reads the intent extras, sets the title,
 * colours, header image and request URL for the mode, then calls loadFortune. loadFortune sends an
 * async GET for the current apiUrl and, on success, passes the reply to renderResult. In
 * blood-type mode the two spinners rebuild apiUrl from both selections and reload; apiUrl and
 * fortuneMode are the state these methods share.
 */
package kr.co.solvinor.hitai2.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import app.databinding.ActivityFortuneDetailBinding
import app.databinding.TitleRowBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils

class FortuneDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityFortuneDetailBinding

    private val appContext by lazy { this@FortuneDetailActivity }
    /**
     * Read by the when in both initScreen and renderResult, so the two branch sets must stay
     * aligned; a value outside 0 to 3 matches no branch in either, so no title, URL or result
     * layout is set.
     */
    private var fortuneMode = 0  // 0:금년 토정비결, 1:프리미엄운세, 2:프리미엄궁합, 3:혈액형 궁합
    /**
     * These defaults are overwritten in initScreen by getStringExtra, which yields null for a
     * missing extra; a null then prints as the text "null" inside the URL and HTML templates
     * below.
     */
    private var userName: String? = ""
    private var lunaYn: String? = "N"
    private var birthYear: String? = ""
    private var birthMonth: String? = ""
    private var birthDay: String? = ""
    private var birthHour: String? = ""
    private var birthMinute: String? = ""
    private var gender: String? = ""
    private var thisYear: String? = ""
    /**
     * Index-aligned with femaleLabels and maleLabels, so a spinner position maps straight to the
     * code sent to the server, e.g. position 3 gives "AB".
     */
    private var bloodTypes = listOf("A", "B", "O", "AB")
    private var femaleLabels = listOf("A형(여)", "B형(여)", "O형(여)", "AB형(여)")
    private var maleLabels = listOf("A형(남)", "B형(남)", "O형(남)", "AB형(남)")

    /**
     * Written by initScreen and by both spinner listeners, and read by loadFortune, so it must
     * hold the wanted request before each loadFortune call.
     */
    private var apiUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFortuneDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mainView = binding.layoutMain
        enableEdgeToEdge(mainView)

        initScreen()
    }

    private fun initScreen() {
        initTitleBar(binding.layoutMain)
        addImageItem(2, R.drawable.ic_obj_back_white, getString(R.string.back), TitleBar.Side.LEFT)

        // 운세 모드와 사용자 정보 수신
        fortuneMode = intent.getIntExtra("EDATA_FORTUNE_MODE", 0)
        userName = intent.getStringExtra("EDATA_USER_NAME")
        lunaYn = intent.getStringExtra("EDATA_LUNA_YN")
        birthYear = intent.getStringExtra("EDATA_BIRTH_YEAR")
        birthMonth = intent.getStringExtra("EDATA_BIRTH_MONTH")
        birthDay = intent.getStringExtra("EDATA_BIRTH_DAY")
        birthHour = intent.getStringExtra("EDATA_BIRTH_HOUR")
        birthMinute = intent.getStringExtra("EDATA_BIRTH_MINUTE")
        gender = intent.getStringExtra("EDATA_GENDER")
        thisYear = intent.getStringExtra("EDATA_THIS_YEAR")

        // 운세 종류에 따라 타이틀과 배경색 설정, API URL 설정
        when(fortuneMode) {
            0 -> {
                setToolbarTitle("올해의 토정비결")
                setNavigationBackground(
                    ContextCompat.getColor(appContext, R.color.fortune_background_0)
                )
                binding.headerBackground.setBackgroundColor(
                    ContextCompat.getColor(appContext, R.color.fortune_background_0)
                )

                binding.titleText.text = getString(R.string.fortune_detail_title, "올해의 토정비결")
                // The year from the intent is placed before 년 on the first line, and the question
                // follows after the newline.
                binding.subtitleText.text = getString(R.string.fortune_detail_title, "${thisYear}년,\n나의 운세는?")
                binding.imageView.setImageResource(R.drawable.fortune_0_image)

                // Modes 0 and 1 build the URL from the page name alone and send none of the birth
                // data read above.
                this.apiUrl = AppUtils.getPageUrl("GetThisYearFortune")
            }
            1 -> {
                setToolbarTitle("프리미엄 운세")
                setNavigationBackground(
                    ContextCompat.getColor(appContext, R.color.fortune_background_1)
                )
                binding.headerBackground.setBackgroundColor(
                    ContextCompat.getColor(appContext, R.color.fortune_background_1)
                )

                binding.titleText.text = getString(R.string.fortune_detail_title, "프리미엄 운세")
                binding.subtitleText.text = getString(R.string.fortune_detail_title, "타고난 나의\n평생 운세는?")
                binding.imageView.setImageResource(R.drawable.fortune_1_image)

                this.apiUrl = AppUtils.getPageUrl("GetPremiumFortune")
            }
            2 -> {
                setToolbarTitle("프리미엄 궁합")
                setNavigationBackground(
                    ContextCompat.getColor(appContext, R.color.fortune_background_4)
                )
                binding.headerBackground.setBackgroundColor(
                    ContextCompat.getColor(appContext, R.color.fortune_background_4)
                )

                binding.titleText.text = getString(R.string.fortune_detail_title, "프리미엄 궁합")
                binding.subtitleText.text = getString(R.string.fortune_detail_title, "생일로 알아보는\n우리 궁합은?")
                binding.imageView.setImageResource(R.drawable.fortune_4_image)

                // The values are joined as they stand into one query string: BirthDay joins year,
                // month and day with dashes, and Time joins hour and minute with a colon.
                var params = "BirthDay=$birthYear-$birthMonth-$birthDay"
                params += "&Time=$birthHour:$birthMinute"
                // The flag is inverted from the extra: "Y" sends 0, and any other value, null
                // included, sends 1.
                params += "&LunarYn=${if(lunaYn == "Y") "0" else "1"}"
                params += "&Gender=$gender"
                this.apiUrl = AppUtils.getPageUrlWithParam("GetPremiumCompatibility", params)
            }
            3 -> {
                setToolbarTitle("혈액형 궁합")
                setNavigationBackground(
                    ContextCompat.getColor(appContext, R.color.fortune_background_3)
                )
                binding.headerBackground.setBackgroundColor(
                    ContextCompat.getColor(appContext, R.color.fortune_background_3)
                )

                binding.titleText.text = getString(R.string.fortune_detail_title, "혈액형 궁합")
                binding.subtitleText.text = getString(R.string.fortune_detail_title, "A, B, O, AB\n혈액형 궁합")
                binding.imageView.setImageResource(R.drawable.fortune_3_image)

                // Adapters and listeners are attached before the first request, so later
                // selections can rebuild apiUrl and reload.
                setupBloodTypeSpinners()

                // The first request asks for A with A, which is index 0 of bloodTypes and the
                // entry each spinner starts on.
                var params = "FemaleBloodType=A"
                params += "&MaleBloodType=A"
                apiUrl = AppUtils.getPageUrlWithParam("GetBloodCompatibility", params)
            }
        }

        loadFortune()
    }

    // 혈액형 궁합 스피너 설정
    private fun setupBloodTypeSpinners() {
        // 여성 혈액형 스피너
        var adapter = ArrayAdapter<String>(appContext, R.layout.row_spinner_item, femaleLabels)
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        binding.femaleSpinner.adapter = adapter

        // 남성 혈액형 스피너
        adapter = ArrayAdapter<String>(appContext, R.layout.row_spinner_item, maleLabels)
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        binding.maleSpinner.adapter = adapter

        // Both spinners' current positions are read rather than the callback's position, so a
        // change on either side sends the full pair; female at 2 and male at 3 gives
        // FemaleBloodType=O&MaleBloodType=AB.
        binding.femaleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                var params = "FemaleBloodType=${bloodTypes[binding.femaleSpinner.selectedItemPosition]}"
                params += "&MaleBloodType=${bloodTypes[binding.maleSpinner.selectedItemPosition]}"
                apiUrl = AppUtils.getPageUrlWithParam("GetBloodCompatibility", params)

                loadFortune()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Builds the same query as the female listener, so either spinner produces a request for
        // the current pair.
        binding.maleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                var params = "FemaleBloodType=${bloodTypes[binding.femaleSpinner.selectedItemPosition]}"
                params += "&MaleBloodType=${bloodTypes[binding.maleSpinner.selectedItemPosition]}"
                apiUrl = AppUtils.getPageUrlWithParam("GetBloodCompatibility", params)

                loadFortune()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Each call creates its own progress dialog for the request; only one of the two branches
     * below runs per reply.
     */
    private fun loadFortune() {
        AppLogger.info("apiUrl : $apiUrl")

        val dialog = AppUtils.createProgressDialogFor(appContext, loadingDialog)
        dialog.requestGetAsync(apiUrl)
        dialog.setListener { resultCode, response ->
            if (AppUtils.isSuccessResult(resultCode, response)) {
                // An exception while drawing is printed and swallowed, so the screen keeps
                // whatever views were filled before the throw.
                try {
                    renderResult(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // A non-blank server message is shown as it is; otherwise the local
                // fail_to_load_fortune string is shown.
                if (!AppUtils.isBlank(response.message)) {
                    AppUtils.showConfirmDialog(appContext, response.message)
                } else {
                    AppUtils.showConfirmDialog(appContext, getString(R.string.fail_to_load_fortune))
                }
            }
        }
    }

    /**
     * Branches on fortuneMode in the same order as initScreen. Modes 0 to 2 fill a summary, add
     * one titled row per data item to that mode's item layout, then reveal its result layout. Mode
     * 3 fills two text fields instead.
     */
    private fun renderResult(apiResult: ApiClient) {
        when(fortuneMode) {
            0 -> {
                // The HTML puts the returned birth day on one line and the user's name in bold
                // with 님 on the next.
                binding.summaryText.text = AppUtils.fromHtml("${apiResult.getJsonValue("BirthDay")}<br/><b>${userName}</b> 님")
                binding.fortuneTotal.text = apiResult.getJsonValue("TotalFortune")

                val length = apiResult.dataCount
                // With a dataCount of 0 the loop adds no rows, but the result layout below is
                // still made visible.
                for (i in 0 until length) {
                    val itemBinding = TitleRowBinding
                        .inflate(LayoutInflater.from(appContext), null, false)
                    itemBinding.headerLayout.setBackgroundColor(
                        ContextCompat.getColor(appContext, R.color.fortune_item_background_0)
                    )
                    itemBinding.subtitleText.text = apiResult.getValue(i, "ItemTitle")
                    itemBinding.titleText.text = apiResult.getValue(i, "ItemContents")

                    // addView adds to whatever rows the container already holds; nothing here
                    // removes earlier rows.
                    binding.itemLayout0.addView(itemBinding.root)
                }

                binding.resultLayout0.visibility = View.VISIBLE
            }
            1 -> {
                binding.summaryText.text = AppUtils.fromHtml("${apiResult.getJsonValue("BirthDay")}<br/><b>${userName}</b> 님")

                val length = apiResult.dataCount
                for (i in 0 until length) {
                    val itemBinding = TitleRowBinding
                        .inflate(LayoutInflater.from(appContext), null, false)
                    itemBinding.headerLayout.setBackgroundColor(
                        ContextCompat.getColor(appContext, R.color.fortune_item_background_1)
                    )
                    itemBinding.subtitleText.text = apiResult.getValue(i, "ItemTitle")
                    itemBinding.titleText.text = apiResult.getValue(i, "ItemContents")

                    binding.itemLayout1.addView(itemBinding.root)
                }

                binding.resultLayout1.visibility = View.VISIBLE
            }
            2 -> {
                // Two lines come from the reply alone, each a bold gender label followed by that
                // person's birthday.
                binding.summaryText.text = AppUtils.fromHtml("<b>${apiResult.getJsonValue("MyGender")} : </b>" +
                        "${apiResult.getJsonValue("MyBirthDay")}<br/>" +
                        "<b>${apiResult.getJsonValue("OtherGender")} : </b>" +
                        apiResult.getJsonValue("OtherBirthDay"))
                binding.compatibilityDetail.text = apiResult.getJsonValue("TotalCompatibility")

                val length = apiResult.dataCount
                for (i in 0 until length) {
                    val itemBinding = TitleRowBinding
                        .inflate(LayoutInflater.from(appContext), null, false)
                    itemBinding.headerLayout.setBackgroundColor(
                        ContextCompat.getColor(appContext, R.color.fortune_item_background_4)
                    )
                    itemBinding.subtitleText.text = apiResult.getValue(i, "ItemTitle")
                    itemBinding.titleText.text = apiResult.getValue(i, "ItemContents")

                    binding.itemLayout2.addView(itemBinding.root)
                }

                binding.resultLayout2.visibility = View.VISIBLE
            }

            3 -> {
                // A successful blood-type reply hides the input area and shows the compatibility
                // text in its place.
                binding.inputLayout.visibility = View.GONE
                binding.bloodTypeText.text = apiResult.getJsonValue("BloodType")
                binding.compatibilityText.text = apiResult.getJsonValue("TotalCompatibility")

                binding.compatibilityLayout.visibility = View.VISIBLE
            }
        }
    }
}
