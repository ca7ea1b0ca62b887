/*
 * Collects a user's name, birth date, solar or lunar flag, optional birth time and gender for
 * fortune features, and sends them to the server as GET query parameters. The int extra
 * EDATA_USER_INFO_MODE picks the flow: mode 0 shows rowE, requires the terms checkbox and opens
 * FortuneMainActivity after saving; mode 1 shows rowD, first loads the stored profile into the
 * form, and offers deletion through iconB. Every registered view tap goes through onClick, which
 * updates the shared fields birthday, lunarYn, gender and timeUnknown that saveUserInfo later
 * reads. setupSpinners must fill the hours and minutes lists before loadUserInfo runs, because
 * loading matches server values against those lists.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.DatePickerBinding
import app.databinding.FormBinding2
import java.util.Calendar
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import app.util.ConfirmDialogFragment

/**
 * Form state lives in the private fields below rather than in the views, and saveUserInfo builds
 * its request only from those fields plus the name input and the spinner positions.
 */
class FortuneUserInfoActivity : BaseActivity() {

    private lateinit var binding: FormBinding2
    /**
     * Expected to be 0 or 1; any other value leaves rowE and rowD as laid out and skips loading
     * the stored profile.
     */
    private var mode = 0
    /**
     * Resolves to the activity itself, so getAppContext returns an Activity, which the cast to
     * AppCompatActivity in the iconB branch relies on.
     */
    private val contextLazy by lazy { this }
    /**
     * Holds the date picker sheet built on each rowB tap so that the sheet's own buttons can
     * dismiss it.
     */
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * Kept as year-month-day joined by hyphens; the rowB branch splits it on '-' and parses three
     * integers, so it must keep that shape. The default seeds the picker when nothing was loaded.
     */
    private var birthday = "1990-01-01"
    /**
     * Stays true until a spinner moves off its placeholder; while true, saveUserInfo sends an
     * empty BirthTime and the submit branch skips the time checks.
     */
    private var timeUnknown = true
    /**
     * "N" for solar or "Y" for lunar, sent as the LunaYn parameter; the default matches the solar
     * option.
     */
    private var lunarYn = "N"
    /**
     * Empty until the user or the loaded profile sets it; submission is refused while it is empty.
     */
    private var gender = ""
    /**
     * Parallel lists: index 0 holds an empty value with a placeholder label, and index k holds
     * hour k-1 as two digits, so a spinner position is used directly as a list index.
     */
    private val hours = ArrayList<String>()
    private val hourLabels = ArrayList<String>()
    /**
     * Same layout as hours for minutes 0 to 59, for example position 31 maps to the value "30".
     */
    private val minutes = ArrayList<String>()
    private val minuteLabels = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        this.enableEdgeToEdge(binding.layoutMain)

        initViews()
    }

    private fun initViews(){

        attachNavigationBar(binding.layoutMain)

        setToolbarTitle("운세 정보 입력")
        addImageItem(2, R.drawable.top_back, getString(R.string.btn_close), TitleBar.Side.LEFT)
        // Read before setupSpinners runs, because that method uses it to set row visibility and to
        // decide whether to load the stored profile.
        mode = intent.getIntExtra("EDATA_USER_INFO_MODE", 0)

        // Each listener is this activity, so all taps land in onClick and are told apart there by
        // view id.
        binding.textBirthSun.setOnClickListener(this)
        binding.textBirthMoon.setOnClickListener(this)
        binding.rowB.setOnClickListener(this)
        binding.rowA.setOnClickListener(this)
        binding.textMale.setOnClickListener(this)
        binding.textFemale.setOnClickListener(this)
        binding.iconB.setOnClickListener(this)
        binding.labelE.setOnClickListener(this)
        binding.labelH.setOnClickListener(this)
        binding.labelD.setOnClickListener(this)

        setupSpinners()
    }

    private fun setupSpinners(){
        // The first entry (-1) is an empty placeholder meaning "not selected"
        for (i in -1 until 24) {
            val value: String
            val label: String
            if (i == -1) {
                value = ""
                label = "시"
            } else {
                // Values are zero-padded, so 9 becomes "09", matching the two-digit strings
                // compared in loadUserInfo and forming HH:mm in saveUserInfo; hour labels are not
                // padded.
                value = if (i < 10) "0$i" else i.toString()
                label = "${i}시"
            }

            hours.add(value)
            hourLabels.add(label)
        }

        // The adapter shows only the labels, while the values list is read by position elsewhere,
        // so both lists must keep the same length and order.
        val adapterA = ArrayAdapter<String>(getAppContext(), R.layout.spinner_item, hourLabels)
        adapterA.setDropDownViewResource(R.layout.spinner_dropdown)
        binding.spinnerA.adapter = adapterA

        for (i in -1 until 60) {
            val value: String
            val label: String
            if (i == -1) {
                value = ""
                label = "분"
            } else {
                value = if (i < 10) "0$i" else i.toString()
                label = if (i < 10) "0${i}분" else "${i}분"
            }

            minutes.add(value)
            minuteLabels.add(label)
        }

        val adapterB = ArrayAdapter<String>(getAppContext(), R.layout.spinner_item, minuteLabels)
        adapterB.setDropDownViewResource(R.layout.spinner_dropdown)
        binding.spinnerB.adapter = adapterB

        // Only positions above 0 mark the time as known; any report of position 0 leaves
        // timeUnknown and iconA unchanged, so returning to unknown is done explicitly in the rowA
        // branch.
        binding.spinnerA.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if(position > 0){
                    binding.iconA.setImageResource(R.drawable.ic_check)
                    timeUnknown = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // Same rule as spinnerA; either spinner alone turns the time on, so the other may still be
        // at its placeholder, which the submit branch checks.
        binding.spinnerB.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if(position > 0){
                    binding.iconA.setImageResource(R.drawable.ic_check)
                    timeUnknown = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // Runs after both lists are filled, which loadUserInfo needs in order to match the stored
        // hour and minute.
        if(mode == 0){
            binding.rowE.visibility = View.VISIBLE
            binding.rowD.visibility = View.GONE
        }else if(mode == 1){
            binding.rowE.visibility = View.GONE
            binding.rowD.visibility = View.VISIBLE

            loadUserInfo()
        }
    }

    private fun getAppContext(): Context {
        return contextLazy
    }

    /**
     * Fetches the stored profile with a GET request and fills the views and the shared fields from
     * the JSON response handled by the listener.
     */
    private fun loadUserInfo(){
        val url = AppUtils.getPageUrl("GetFortuneUserInfo")
        AppLogger.debug("apiUrl : $url")
        val api = AppUtils.createProgressDialogFor(getAppContext(), loadingDialog)
        api.requestGetAsync(url)
        api.setListener(object : ApiClient.ResultListener{
            override fun onResult(resultCode: Int, result: ApiClient) {
                // On failure it shows the server message when non-blank, else the generic network
                // error string; saveUserInfo and removeUserInfo handle failure the same way.
                if(AppUtils.isSuccessResult(resultCode, result)){
                    // An exception here stops the remaining fields, so fields filled earlier stay
                    // applied and later ones keep their prior values; the exception is only
                    // printed.
                    try {
                        binding.searchInput.setText(result.getJsonValue("MyName"))

                        // Any value other than "N" highlights the lunar option, while lunarYn
                        // keeps the raw value and is sent back unchanged.
                        lunarYn = result.getJsonValue("LunarYn")
                        if (lunarYn == "N") {
                            binding.textBirthSun.setBackgroundResource(R.drawable.fortune_gender_on)
                            binding.textBirthMoon.setBackgroundResource(R.drawable.fortune_gender_off)
                            AppUtils.applyFont(
                                getAppContext(),
                                binding.textBirthSun,
                                3
                            )
                            AppUtils.applyFont(
                                getAppContext(),
                                binding.textBirthMoon,
                                0
                            )
                        } else {
                            binding.textBirthSun.setBackgroundResource(R.drawable.fortune_gender_off)
                            binding.textBirthMoon.setBackgroundResource(R.drawable.fortune_gender_on)
                            AppUtils.applyFont(
                                getAppContext(),
                                binding.textBirthSun,
                                0
                            )
                            AppUtils.applyFont(
                                getAppContext(),
                                binding.textBirthMoon,
                                3
                            )
                        }

                        val year = result.getJsonValue("BirthYear")
                        val month = result.getJsonValue("BirthMonth")
                        val day = result.getJsonValue("BirthDay")

                        // Rebuilt in hyphen form for the rowB picker and for saving, for example
                        // 1985, 03, 07 gives "1985-03-07" while the label shows 1985.03.07.
                        birthday = "$year-$month-$day"
                        binding.labelA.text = getString(R.string.fmt_my_birthday, "$year.$month.$day")

                        val hour = result.getJsonValue("BirthHour")
                        val minute = result.getJsonValue("BirthMinute")

                        // A blank hour or minute means the stored time is unknown, and the
                        // spinners are left as they are.
                        if (AppUtils.isBlank(hour) || AppUtils.isBlank(minute)) {
                            timeUnknown = true
                        } else {
                            timeUnknown = false

                            // Exact string search over the values, so a stored hour of "7" would
                            // not match "07" and spinnerA would stay on the placeholder, which the
                            // submit checks then reject. Selecting a position above 0 also
                            // triggers the listener, which sets iconA.
                            for (i in hours.indices) {
                                if (hour == hours[i]){
                                    binding.spinnerA.setSelection(i)
                                    break
                                }
                            }

                            for (i in minutes.indices) {
                                if (minute == minutes[i]) {
                                    binding.spinnerB.setSelection(i)
                                    break
                                }
                            }
                        }

                        // Any value other than "M", including an empty one, highlights the female
                        // option, while gender keeps the raw value, so an empty value still fails
                        // the submit check.
                        gender = result.getJsonValue("Gender")
                        if (gender == "M") { // 남성
                            binding.textMale.setBackgroundResource(R.drawable.fortune_gender_on)
                            binding.textFemale.setBackgroundResource(R.drawable.fortune_gender_off)
                            AppUtils.applyFont(
                                getAppContext(),
                                binding.textMale,
                                3
                            )
                            AppUtils.applyFont(
                                getAppContext(),
                                binding.textFemale,
                                0
                            )
                        } else { // 여성
                            binding.textMale.setBackgroundResource(R.drawable.fortune_gender_off)
                            binding.textFemale.setBackgroundResource(R.drawable.fortune_gender_on)
                            AppUtils.applyFont(
                                getAppContext(),
                                binding.textMale,
                                0
                            )
                            AppUtils.applyFont(
                                getAppContext(),
                                binding.textFemale,
                                3
                            )
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }

                }else{
                    if (!AppUtils.isBlank(result.message)) {
                        AppUtils.showConfirmDialog(getAppContext(), result.message)
                    }else{
                        AppUtils.showConfirmDialog(getAppContext(), getString(R.string.msg_network_error))
                    }
                }
            }
        })
    }

    /**
     * Builds a query string from the shared fields and the spinner positions and sends it as a GET
     * request to SetFortuneUserInfo.
     */
    private fun saveUserInfo(){
        var timeStr = ""
        if (!timeUnknown) {
            // Spinner positions index straight into the value lists: positions 15 and 31 give
            // "14:30".
            timeStr = "${hours[binding.spinnerA.selectedItemPosition]}:${minutes[binding.spinnerB.selectedItemPosition]}"
        }

        var param = ""
        // Only the name is URL-encoded; the other values are appended as they are.
        param += "UserName=" + AppUtils.urlEncode(binding.searchInput.text.toString())
        param += "&LunaYn=" + lunarYn
        param += "&Birthday=" + birthday
        param += "&BirthTime=" + timeStr
        param += "&Gender=" + gender

        val url = AppUtils.getPageUrlWithParam("SetFortuneUserInfo", param)
        AppLogger.debug("apiUrl : $url")
        val api = AppUtils.createProgressDialogFor(getAppContext(), loadingDialog)
        api.requestGetAsync(url)
        api.setListener(object : ApiClient.ResultListener{
            override fun onResult(resultCode: Int, result: ApiClient) {
                if(AppUtils.isSuccessResult(resultCode, result)){
                    try {
                        // Mode 0 opens FortuneMainActivity and sets result 33, any other mode only
                        // sets 101, and both paths then finish this screen.
                        if(mode == 0) {
                            val intent = Intent(getAppContext(), FortuneMainActivity::class.java)
                            startActivity(intent)

                            setResult(33)
                        }else{
                            setResult(101)
                        }

                        finish()
                    }catch (e: Exception){
                        e.printStackTrace()
                    }

                }else{
                    if (!AppUtils.isBlank(result.message)) {
                        AppUtils.showConfirmDialog(getAppContext(), result.message)
                    }else{
                        AppUtils.showConfirmDialog(getAppContext(), getString(R.string.msg_network_error))
                    }
                }
            }
        })

    }

    /**
     * Deletes the stored profile; on success it sets result 102 and finishes.
     */
    private fun removeUserInfo(){
        val url = AppUtils.getPageUrl("RemoveFortuneUserInfo")
        AppLogger.debug("apiUrl : $url")
        val api = AppUtils.createProgressDialogFor(getAppContext(), loadingDialog)
        api.requestGetAsync(url)
        api.setListener(object : ApiClient.ResultListener{
            override fun onResult(resultCode: Int, result: ApiClient) {
                if(AppUtils.isSuccessResult(resultCode, result)){
                    setResult(102)
                    finish()

                }else{
                    if (!AppUtils.isBlank(result.message)) {
                        AppUtils.showConfirmDialog(getAppContext(), result.message)
                    }else{
                        AppUtils.showConfirmDialog(getAppContext(), getString(R.string.msg_network_error))
                    }
                }
            }
        })
    }

    /**
     * Single click handler for every view registered in initViews.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.rowB ->{
                // A new sheet and picker are built on each tap, seeded from the current birthday
                // value.
                val dialogBinding = DatePickerBinding.inflate(LayoutInflater.from(getAppContext()), null, false)
                bottomSheet = BottomSheetDialog(getAppContext())
                bottomSheet?.setContentView(dialogBinding.root)
                val list = birthday.split("-")

                // These locals hold the pending choice; they start as the split strings, so
                // confirming without moving the picker keeps the current date.
                var year = list[0]
                var month = list[1]
                var day = list[2]
                // DatePicker months are zero-based, so the stored month is reduced by one here and
                // the callback adds one back: "1990-01-01" opens at (1990, 0, 1).
                dialogBinding.datePicker.init(Integer.parseInt(list[0]), Integer.parseInt(list[1]) - 1, Integer.parseInt(list[2]),
                    DatePicker.OnDateChangedListener { view, selectedYear, monthOfYear, dayOfMonth ->
                        val mm = monthOfYear + 1

                        year = selectedYear.toString()
                        // Month and day are zero-padded so that birthday keeps its two-digit form,
                        // for example March 5 gives "03" and "05".
                        month = if (mm < 10){
                            "0$mm"
                        }else{
                            mm.toString()
                        }

                        day = if (dayOfMonth < 10){
                            "0$dayOfMonth"
                        }else{
                            dayOfMonth.toString()
                        }

                    })

                val cal = Calendar.getInstance()
                // The selectable range runs from 1 January 1930 to the current moment.
                cal.set(1930, 0, 1)
                dialogBinding.datePicker.setMinDate(cal.timeInMillis)
                dialogBinding.datePicker.setMaxDate(System.currentTimeMillis())

                // titleText closes the sheet without applying anything, while subtitleText writes
                // the pending date to labelA and birthday and then closes it.
                dialogBinding.titleText.setOnClickListener { v -> bottomSheet?.dismiss() }
                dialogBinding.subtitleText.setOnClickListener { v ->
                    binding.labelA.text = getString(R.string.fmt_my_birthday, "$year. $month. $day")
                    birthday = "$year-$month-$day"

                    bottomSheet?.dismiss()
                }

                bottomSheet?.show()
            }

            // Marks the time as unknown: both spinners return to the placeholder, and since
            // position 0 does not change timeUnknown, the flag and icon are set here directly.
            R.id.rowA ->{
                if(binding.spinnerA.selectedItemPosition > 0
                    || binding.spinnerB.selectedItemPosition > 0){
                    binding.spinnerA.setSelection(0)
                    binding.spinnerB.setSelection(0)
                }

                binding.iconA.setImageResource(R.drawable.ic_uncheck)
                timeUnknown = true
            }

            // Highlights the tapped calendar option, resets the other, and records "Y" for lunar
            // or "N" for solar.
            R.id.textBirthMoon, R.id.textBirthSun ->{
                if(v.id == R.id.textBirthMoon){
                    binding.textBirthSun.setBackgroundResource(R.drawable.fortune_gender_off)
                    binding.textBirthMoon.setBackgroundResource(R.drawable.fortune_gender_on)
                    AppUtils.applyFont(getAppContext(), binding.textBirthSun, 0)
                    AppUtils.applyFont(getAppContext(), binding.textBirthMoon, 3)

                    lunarYn = "Y"
                }else{
                    binding.textBirthSun.setBackgroundResource(R.drawable.fortune_gender_on)
                    binding.textBirthMoon.setBackgroundResource(R.drawable.fortune_gender_off)
                    AppUtils.applyFont(getAppContext(), binding.textBirthSun, 3)
                    AppUtils.applyFont(getAppContext(), binding.textBirthMoon, 0)

                    lunarYn = "N"
                }
            }

            // Same pattern for gender, recording "F" or "M".
            R.id.textFemale, R.id.textMale ->{
                if(v.id == R.id.textFemale){
                    binding.textMale.setBackgroundResource(R.drawable.fortune_gender_off)
                    binding.textFemale.setBackgroundResource(R.drawable.fortune_gender_on)
                    AppUtils.applyFont(getAppContext(), binding.textMale, 0)
                    AppUtils.applyFont(getAppContext(), binding.textFemale, 3)

                    gender = "F"

                }else{
                    binding.textMale.setBackgroundResource(R.drawable.fortune_gender_on)
                    binding.textFemale.setBackgroundResource(R.drawable.fortune_gender_off)
                    AppUtils.applyFont(getAppContext(), binding.textMale, 3)
                    AppUtils.applyFont(getAppContext(), binding.textFemale, 0)

                    gender = "M"
                }
            }

            // Opens the page named by the policy_fortune string in WebViewActivity.
            R.id.labelH -> {
                val intent = Intent(getAppContext(), WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.policy_fortune))
                intent.putExtra("EDATA_TITLE", "서비스 약관 동의")
                startActivity(intent)
            }

            // Submit checks run in this order: name, birth time (only when the time is known),
            // gender, then the terms checkbox in mode 0; the first failure shows a dialog and
            // returns without saving.
            R.id.labelD, R.id.labelE ->{
                if (AppUtils.isBlank(binding.searchInput.text.toString())) {
                    AppUtils.showConfirmDialog(getAppContext(), "이름(닉네임)을 입력해 주세요.")
                    return
                }

                if (!timeUnknown) {
                    // Covers the case where only one spinner was moved: the other still sits at
                    // index 0, whose value is empty.
                    if (hours[binding.spinnerA.selectedItemPosition] == "") {
                        AppUtils.showConfirmDialog(
                            getAppContext(),
                            " 태어난 시간을 선택해 주세요. \n시간을 모르신다면 시간 모름을 선택헤 주세요."
                        )
                        return
                    }

                    if (minutes[binding.spinnerB.selectedItemPosition] == "") {
                        AppUtils.showConfirmDialog(
                            getAppContext(),
                            " 태어난 시간을 선택해 주세요. \n시간을 모르신다면 시간 모름을 선택헤 주세요."
                        )
                        return
                    }
                }

                if (gender == "") {
                    AppUtils.showConfirmDialog(getAppContext(), "성별을 선택해 주세요.")
                    return
                }

                if(mode == 0) {
                    if (!binding.checkBox.isChecked) {
                        // Both the first callback and the cancel listener scroll scrollView to its
                        // bottom.
                        val dialog = ConfirmDialogFragment("서비스 약관에 동의해주세요.", getString(R.string.btn_confirm), "", {
                            AppUtils.scrollNestedToBottom(binding.scrollView)
                        }, {}, true, DialogInterface.OnCancelListener { di ->
                            AppUtils.scrollNestedToBottom(binding.scrollView)
                        })
                        dialog.show(supportFragmentManager, "")

                        return
                    }
                }

                saveUserInfo()
            }

            R.id.iconB ->{
                // The first callback calls removeUserInfo, and the second is empty.
                val removeDialog = ConfirmDialogFragment("삭제하시겠습니까?", getString(R.string.btn_confirm), getString(R.string.btn_delete),{
                    removeUserInfo()
                },{
                },true)

                removeDialog.show((getAppContext() as AppCompatActivity).supportFragmentManager, "")
            }
        }
    }

    companion object

}
