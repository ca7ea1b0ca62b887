/*
 * Gathers the birth details and gender needed for a fortune request, keeps them in fields as the
 * user taps through the form, and hands them to FortuneDetailActivity. The bottom-sheet date
 * picker commits its values into the birth fields only on confirm. The hour and minute spinners
 * and the reset control keep hourUnset in step with the spinner positions. The submit branch of
 * onClick reads that state, rejects incomplete input with a dialog, and otherwise starts the next
 * screen and finishes this one.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.DatePickerBinding
import app.databinding.FilterBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.AppUtils
import java.util.Calendar

/**
 * Collects the user's birth date, optional birth time, calendar type
 * (solar/lunar) and gender, then opens FortuneDetailActivity with them
 * as intent extras.
 */
class FortuneCompatibilityUserInfoActivity : BaseActivity() {

    private lateinit var binding: FilterBinding
    /**
     * Resolves to this activity itself; every adapter, dialog and AppUtils call takes its context
     * from here.
     */
    private val contextLazy: Lazy<Context> = lazy { this }

    /**
     * Defaults that are sent unchanged if the user never confirms a date in the picker; the picker
     * also opens on them.
     */
    private var birthYear: String = "1990"
    private var birthMonth: String = "01"
    private var birthDay: String = "01"
    /**
     * True while no birth time is chosen; it is cleared when either spinner picks a real entry and
     * set again only by the reset branch in onClick.
     */
    private var hourUnset: Boolean = true
    /**
     * Sent as the lunar flag: the solar and lunar buttons in onClick set it to "N" and "Y".
     */
    private var lunarYn: String = "N"
    /**
     * Empty means no gender picked yet, and onClick refuses to submit in that state.
     */
    private var gender: String = ""

    /**
     * Each values list is parallel to its labels list, so a spinner's selectedItemPosition indexes
     * straight into the matching values list.
     */
    private var hourValues = arrayListOf<String>()
    private var hourLabels = arrayListOf<String>()
    private var minuteValues = arrayListOf<String>()
    private var minuteLabels = arrayListOf<String>()

    /**
     * Replaced by a new dialog each time the date section is tapped.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge(binding.layoutMain)
        setupViews()
    }

    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("운세 정보 입력")

        addImageItem(2, R.drawable.ic_baseline_check_34, getString(R.string.no_subtitle_string), TitleBar.Side.LEFT)

        // Every listener is this activity, so all taps land in the single onClick below and are
        // told apart by view id.
        binding.textBirthSun.setOnClickListener(this)
        binding.textBirthMoon.setOnClickListener(this)
        binding.sectionLayout2.setOnClickListener(this)
        binding.sectionLayout1.setOnClickListener(this)
        binding.textMale.setOnClickListener(this)
        binding.textFemale.setOnClickListener(this)
        binding.label4.setOnClickListener(this)

        setupTimeSpinners()
    }

    private fun setupTimeSpinners() {
        // Index 0 of each spinner is a placeholder entry with an empty value.
        for (i in -1 until 24) {
            var value = ""
            var label = ""
            if (i == -1) label = "시"
            else {
                // For i = 7 the value is "07" and the label is "7시"; the 25 entries run from the
                // placeholder through 23.
                if (i < 10) value = "0$i"
                else value = i.toString()
                label = i.toString() + "시"
            }

            hourValues.add(value)
            hourLabels.add(label)
        }

        val hourAdapter = ArrayAdapter(contextLazy.value, R.layout.spinner_item, hourLabels)
        hourAdapter.setDropDownViewResource(R.layout.spinner_dropdown)
        binding.spinner1.adapter = hourAdapter

        // Same layout for minutes: for i = 5 the value is "05" and the label is "05분", giving 61
        // entries in all.
        for (i in -1 until 60) {
            var value = ""
            var label = ""
            if (i == -1) label = "분"
            else {
                if (i < 10) value = "0$i"
                else value = i.toString()
                if (i < 10) label = "0" + i + "분"
                else label = i.toString() + "분"
            }

            minuteValues.add(value)
            minuteLabels.add(label)
        }

        val minuteAdapter = ArrayAdapter(contextLazy.value, R.layout.spinner_item, minuteLabels)
        minuteAdapter.setDropDownViewResource(R.layout.spinner_dropdown)
        binding.spinner2.adapter = minuteAdapter

        binding.spinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the placeholder, so choosing it again neither switches the
                // indicator off nor marks the time as unset.
                if (position > 0) {
                    binding.logoImage.setImageResource(R.drawable.btn_on)
                    hourUnset = false
                }
            }
        }

        binding.spinner2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    binding.logoImage.setImageResource(R.drawable.btn_on)
                    hourUnset = false
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.textMale -> {
                binding.textMale.setBackgroundResource(R.drawable.add_bt)
                binding.textFemale.setBackgroundResource(R.drawable.add_bt2)
                AppUtils.applyFont(contextLazy.value, binding.textMale, 3)
                AppUtils.applyFont(contextLazy.value, binding.textFemale, 0)
                gender = "M"
            }
            R.id.textFemale -> {
                binding.textMale.setBackgroundResource(R.drawable.add_bt2)
                binding.textFemale.setBackgroundResource(R.drawable.add_bt)
                AppUtils.applyFont(contextLazy.value, binding.textMale, 0)
                AppUtils.applyFont(contextLazy.value, binding.textFemale, 3)
                gender = "F"
            }
            R.id.label4 -> {
                // Moving back to position 0 fires the spinner listeners with position 0, which
                // leaves hourUnset alone; it is set explicitly below.
                if (binding.spinner1.selectedItemPosition > 0 || binding.spinner2.selectedItemPosition > 0) {
                    binding.spinner1.setSelection(0)
                    binding.spinner2.setSelection(0)
                }
                binding.logoImage.setImageResource(R.drawable.btn_off)
                hourUnset = true
            }
            R.id.sectionLayout1 -> {
                // A fresh picker layout and dialog are built on every tap, so no picker state
                // carries over between openings.
                val datePickerBinding = DatePickerBinding.inflate(LayoutInflater.from(contextLazy.value), null, false)
                bottomSheetDialog = BottomSheetDialog(contextLazy.value)
                bottomSheetDialog?.setContentView(datePickerBinding.root)

                // The picker edits only these locals; the birth fields change only when the
                // confirm view is tapped, so dismissing discards the choice.
                var selYear = birthYear
                var selMonth = birthMonth
                var selDayOfMonth = birthDay

                // DatePicker months are zero-based, so the stored "01" opens on January and the
                // callback adds 1 back.
                datePickerBinding.datePicker.init(
                    selYear.toInt(),
                    selMonth.toInt() - 1,
                    selDayOfMonth.toInt()
                ) { _, year, monthOfYear, dayOfMonth ->
                    selYear = year.toString()

                    var monthText = (monthOfYear + 1)
                    var dayText = dayOfMonth
                    // Zero-pads to two digits: picking March 5 gives monthOfYear 2, so selMonth
                    // becomes "03" and selDayOfMonth "05".
                    selMonth = if (monthText < 10) "0$monthText"
                    else monthText.toString()
                    selDayOfMonth = if (dayText < 10) "0$dayText"
                    else dayText.toString()
                }

                val minCalendar = Calendar.getInstance()
                // Calendar.set keeps the current time of day, so the lower bound is 1930-01-01 at
                // that time. The upper bound is now, so future dates cannot be picked.
                minCalendar.set(1930, 0, 1)
                datePickerBinding.datePicker.setMinDate(minCalendar.timeInMillis)
                datePickerBinding.datePicker.setMaxDate(System.currentTimeMillis())

                // Closes the sheet without saving.
                datePickerBinding.titleText.setOnClickListener {
                    bottomSheetDialog?.dismiss()
                }

                datePickerBinding.subtitleText.setOnClickListener {
                    // Shows the chosen date on the form and copies it into the fields that are
                    // sent.
                    binding.label1.text = getString(R.string.sel_date_string, "$selYear. $selMonth. $selDayOfMonth")
                    birthYear = selYear
                    birthMonth = selMonth
                    birthDay = selDayOfMonth
                    bottomSheetDialog?.dismiss()
                }

                bottomSheetDialog?.show()
            }
            R.id.textBirthMoon -> {
                binding.textBirthSun.setBackgroundResource(R.drawable.add_bt2)
                binding.textBirthMoon.setBackgroundResource(R.drawable.add_bt)

                AppUtils.applyFont(contextLazy.value, binding.textBirthSun, 0)
                AppUtils.applyFont(contextLazy.value, binding.textBirthMoon, 3)

                lunarYn = "Y"
            }
            R.id.textBirthSun -> {
                binding.textBirthSun.setBackgroundResource(R.drawable.add_bt)
                binding.textBirthMoon.setBackgroundResource(R.drawable.add_bt2)

                AppUtils.applyFont(contextLazy.value, binding.textBirthSun, 3)
                AppUtils.applyFont(contextLazy.value, binding.textBirthMoon, 0)

                lunarYn = "N"
            }
            R.id.image2 -> {
                // A birth time is required only once the user has started choosing one. It is then
                // rejected if either the hour or the minute spinner is still on its empty
                // placeholder. The gender check runs after this.
                if (!hourUnset) {
                    if (hourValues[binding.spinner1.selectedItemPosition] == "") {
                        AppUtils.showConfirmDialog(contextLazy.value,
                            " 태어난 시간을 선택해 주세요. \n시간을 모르신다면 시간 모름을 선택헤 주세요.")
                        return
                    } else if (minuteValues[binding.spinner2.selectedItemPosition] == "") {
                        AppUtils.showConfirmDialog(contextLazy.value,
                            " 태어난 시간을 선택해 주세요. \n시간을 모르신다면 시간 모름을 선택헤 주세요.")
                        return
                    }
                }

                if (gender == "") {
                    AppUtils.showConfirmDialog(contextLazy.value, "성별을 선택해 주세요.")
                    return
                }

                // When hourUnset is true both spinners sit at index 0, so the hour and minute
                // extras go out as empty strings.
                val intent = Intent(contextLazy.value, FortuneDetailActivity::class.java)
                intent.putExtra("EDATA_FORTUNE_MODE", 2)
                intent.putExtra("EDATA_LUNA_YN", lunarYn)
                intent.putExtra("EDATA_BIRTH_YEAR", birthYear)
                intent.putExtra("EDATA_BIRTH_MONTH", birthMonth)
                intent.putExtra("EDATA_BIRTH_DAY", birthDay)
                intent.putExtra("EDATA_BIRTH_HOUR", hourValues[binding.spinner1.selectedItemPosition])
                intent.putExtra("EDATA_BIRTH_MINUTE", minuteValues[binding.spinner2.selectedItemPosition])
                intent.putExtra("EDATA_GENDER", gender)
                startActivity(intent)
                // Finishing removes this form from the back stack, so Back from the detail screen
                // does not come back to it.
                finish()
            }
        }
    }

    companion object {}
}
