/*
 * Runs a reservation screen in which the user picks one of three days, a half-hour time slot, then
 * courses with optional add-ons, checks name and phone, and is sent on to ReserveConfirmActivity
 * with the selection. The flow starts in onCreate and initView, which call
 * loadReservationInfo(false); that fills the user fields and calls setupDateTabs, which loads
 * today's free times and has renderTimeSlots draw the slot grid. Tapping a slot calls
 * onTimeSlotSelected, which calls loadCourseList, and bindCourses then rebuilds a set of parallel
 * arrays indexed by course position. The plus and minus handlers change counts and running
 * time-sale sums in those arrays and relabel the reserve button from calculateTotalPrice. onClick
 * validates the form before goToConfirm, and handleResult reacts to the result codes of every
 * activity started through the shared launcher.
 */
package kr.co.solvinor.hitai2.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.databinding.ActivityReserveMainBinding
import app.databinding.ItemDateBinding
import app.databinding.ItemDetailBinding
import app.databinding.ItemRootOnlyBinding
import app.databinding.SectionBinding
import java.util.Calendar
import java.util.Date
import kr.co.solvinor.hitai2.R
import org.json.JSONArray
import org.json.JSONObject
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.ConfirmDialogFragment

class ReserveMainActivity : BaseActivity() {
    /**
     * Lazily points at the activity itself; it is used as the Context for dialogs, inflaters,
     * colors and preference access throughout.
     */
    private val context: Context by lazy { this }
    /**
     * Read from the launching intent in initView; shopId goes into every API query as the ShopId
     * parameter, and both are forwarded to the confirm and finish screens.
     */
    private var shopId: String? = ""
    private var shopName: String? = ""
    /**
     * reserveDate is kept as zero-padded year-month-day joined by dashes, and reserveTime as the
     * zero-padded "HH:mm" tag of the chosen slot. reserveTime is reset to empty on every date
     * change, and an empty value blocks both the course section and the reserve button.
     */
    private var reserveDate:String = ""
    private var reserveTime:String = ""
    private var userName:String = ""
    /**
     * Comes from the server's PhoneNo; when that is blank, loadReservationInfo falls back to
     * resultPhone, the number returned by phone verification.
     */
    private var userPhone:String? = ""
    private var userPoint:Int = 0
    private var amount:Int = 0
    /**
     * Set only in handleResult for result code 2001, from the EDATA_USER_PHONE extra of the
     * returned intent.
     */
    private var resultPhone:String? = ""
    private lateinit var binding: ActivityReserveMainBinding
    /**
     * Transparent, undimmed overlay built in onCreate; loadCourseList shows it, and it is
     * dismissed either at the end of bindCourses or on a failed course request.
     */
    private var dialog: AlertDialog? = null
    /**
     * Free slot times for the day being shown, refilled by each loadAvailableTimes call. A slot
     * counts as free only when its "HH:mm" tag string equals an entry exactly.
     */
    private lateinit var availableTimes: Array<String?>

    /**
     * Parallel per-course arrays that share one index, the position of the course in the server
     * list and in courseContainer. bindCourses reallocates all of them on each course load, so any
     * read before the first load throws Kotlin's UninitializedPropertyAccessException.
     */
    private lateinit var groupSeqs: Array<String?>
    private lateinit var courseSeqs: Array<String?>
    private lateinit var courseNames: Array<String?>
    private lateinit var saleFees: Array<String?>
    private lateinit var courseTimes: Array<String?>
    private lateinit var timeSaleSeqs: Array<String?>
    private lateinit var feeTags: Array<String?>
    private lateinit var timeSalePrices: IntArray
    private lateinit var timeSaleRemainingCounts: IntArray
    private lateinit var courseTypes: Array<String?>
    private lateinit var optionSizes: IntArray
    /**
     * Option arrays are indexed by course first and by option second. A course's inner array stays
     * null unless its OptionCourseYn is "Y", in which case it is sized to that course's
     * CourseOptionList length.
     */
    private lateinit var optionSeqs: Array<Array<String?>?>
    private lateinit var optionNames: Array<Array<String?>?>
    private lateinit var optionNormalFees: Array<Array<Int?>?>
    private lateinit var optionSaleFees: Array<Array<Int?>?>
    private lateinit var optionCounts: Array<Array<Int?>?>
    private lateinit var optionTimes: Array<Array<String?>?>
    /**
     * Time-sale window strings from GetShopReservationInfo; renderTimeSlots expects the dates
     * split by dashes and the times split by colons.
     */
    private var timeSaleStartDate:String = ""
    private var timeSaleStartTime:String = ""
    private var timeSaleEndDate:String = ""
    private var timeSaleEndTime:String = ""
    /**
     * When this is "Y", the reserve button asks for confirmation before continuing if the course
     * total is under 50000.
     */
    private var firstSaleYn:String = ""

    private var firstComeSaleCouponYn:String = ""
    /**
     * Stays 0 unless the server sends a non-blank FirstSalePrice, and it keeps its old value when
     * a later load returns a blank one.
     */
    private var firstSalePrice = 0

    private var hipassPointBackRate:String = ""
    private var hipassReviewPoint:String = ""

    /**
     * Sum of every entry in courseCounts, kept by the course plus and minus handlers and reset
     * when a new course list loads; the reserve button requires it to be above zero.
     */
    private var totalCourseCount = 0
    /**
     * Running time-sale totals: one TimeSalePrice and one count for each course unit that falls
     * within that course's remaining time-sale quantity. They are forwarded unchanged to the
     * confirm screen.
     */
    private var timeSalePriceSum: Int = 0
    private var timeSaleCountSum:Int = 0
    /**
     * Built in goToConfirm and read again in handleResult for code 2003, which checks
     * isInitialized first because the result can arrive before any confirm launch in this
     * instance.
     */
    private lateinit var selectedCourseJson: JSONArray
    private lateinit var courseCounts: IntArray
    /**
     * Option row bindings kept so the handlers can update each option's counter text and color
     * without looking the views up again.
     */
    private lateinit var courseOptionItems: Array<Array<SectionBinding?>?>

    /**
     * Builds the slot's start from baseCal's year, month and day plus the given hour and minute,
     * then returns true only when it lies strictly more than 30 minutes after now. For example,
     * with now at 13:10 a 13:30 slot is 20 minutes away and returns false, while 14:00 is 50
     * minutes away and returns true.
     */
    private fun isLaterThanHalfHour(baseCal: Calendar, timeStr: String): Boolean {
        val now = Calendar.getInstance().apply {
            time = Date()
        }.timeInMillis

        // The time text must hold at least two colon-separated integers; unpadded input such as
        // "9:0", as renderTimeSlots passes, parses fine with toInt.
        val timeParts = timeStr.split(":")

        val target = Calendar.getInstance().apply {
            set(baseCal.get(Calendar.YEAR), baseCal.get(Calendar.MONTH), baseCal.get(Calendar.DAY_OF_MONTH), timeParts[0].toInt(), timeParts[1].toInt(), 0)
        }.timeInMillis

        val diff = target - now
        return diff > 30 * 60 * 1000
    }

    /**
     * Returns true when the slot starts in the future or started no more than one hour ago. With
     * now at 15:20, a 14:30 slot is 50 minutes past and passes, while a 14:00 slot is 80 minutes
     * past and fails.
     */
    private fun isNotPastSlot(baseCal: Calendar, timeStr: String): Boolean {
        val now = Calendar.getInstance().apply {
            time = Date()
        }.timeInMillis

        val timeParts = timeStr.split(":")

        val target = Calendar.getInstance().apply {
            set(baseCal.get(Calendar.YEAR), baseCal.get(Calendar.MONTH), baseCal.get(Calendar.DAY_OF_MONTH), timeParts[0].toInt(), timeParts[1].toInt(), 0)
        }.timeInMillis

        val diff = now - target
        return diff <= 60 * 60 * 1000
    }

    /**
     * The callback is enabled from creation and tied to this activity's lifecycle, so a system
     * back press always opens the cancel confirmation instead of finishing right away.
     */
    private fun registerBackCallback() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showCancelDialog()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * One of the two actions passed to ConfirmDialogFragment finishes the activity and the other
     * does nothing, so leaving the screen always goes through this prompt.
     */
    private fun showCancelDialog() {
        ConfirmDialogFragment(
            "예약을 취소하시겠습니까?",
            getString(R.string.reserve_cancel_cancel),
            getString(R.string.reserve_cancel_ok),
            { finish() },
            {},
            false
        ).show(supportFragmentManager, "")
    }

    private fun loadCourseList(selectedDate: String) {
        // The transparent dialog built in onCreate covers the screen while the course list loads;
        // bindCourses dismisses it, or the failure branch below.
        if (dialog != null) {
            if (!dialog!!.isShowing) {
                dialog!!.show()
            }
        }

        AppLogger.info("@@@ selectedDate :: $selectedDate")
        // The course query carries a combined "date time" value, URL-encoded because it contains a
        // space; loadAvailableTimes instead sends only the date with its dashes turned into dots.
        val param = "ShopId=$shopId"
        val url = AppUtils.getPageUrlWithParam("GetShopReservationCourseList", "$param&ReservationDate=${AppUtils.urlEncode(selectedDate)}")

        AppLogger.info("urlGetShopReservationCourseList : $url")
        val progressDialog = AppUtils.createProgressDialog(context)

        progressDialog.requestGetAsync(url)
        progressDialog.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, obj: ApiClient) {
                if (AppUtils.isSuccessResult(resultCode, obj)) {
                    // The totals start again from zero because bindCourses rebuilds courseCounts
                    // with every entry at zero; keeping the old sums would carry the previous
                    // slot's time-sale totals into the new list.
                    totalCourseCount = 0
                    timeSalePriceSum = 0
                    timeSaleCountSum = 0

                    bindCourses(obj)

                } else {
                    // bindCourses will not run on failure, so the overlay has to be dismissed here
                    // or it would stay over the screen.
                    dialog?.dismiss()
                    if (!AppUtils.isBlank(obj.message)) {
                        AppUtils.showConfirmDialog(context, obj.message)
                    } else {
                        AppUtils.showConfirmDialog(context, getString(R.string.err_message_default))
                    }
                }
            }
        })
    }

    /**
     * With isBack true, only the server-side fields and the phone text are refreshed, leaving the
     * typed name, the memo and the current date and time selection untouched. With isBack false,
     * it also refills the name and memo and calls setupDateTabs, which resets the selection to
     * today.
     */
    private fun loadReservationInfo(isBack: Boolean) {
        val param = "ShopId=$shopId"
        val url = AppUtils.getPageUrlWithParam("GetShopReservationInfo", param)

        AppLogger.info("urlGetShopReservationInfo : $url")
        val progressDialog = AppUtils.createProgressDialogFor(context, loadingDialog)

        progressDialog.requestGetAsync(url)
        progressDialog.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, obj: ApiClient) {
                if (AppUtils.isSuccessResult(resultCode, obj)) {
                    userName = obj.getJsonValue("UserName")
                    userPhone = obj.getJsonValue("PhoneNo")
                    userPoint = AppUtils.toIntOrZero(obj.getJsonValue("UserPoint"))
                    amount = AppUtils.toIntOrZero(obj.getJsonValue("Amount"))
                    timeSaleStartDate = obj.getJsonValue("TimeOnSaleStartDate")
                    timeSaleStartTime = obj.getJsonValue("TimeOnSaleStartTime")
                    timeSaleEndDate = obj.getJsonValue("TimeOnSaleEndDate")
                    timeSaleEndTime = obj.getJsonValue("TimeOnSaleEndTime")
                    firstSaleYn = obj.getJsonValue("FirstSaleYn")
                    firstComeSaleCouponYn = obj.getJsonValue("FirstComeSaleCouponYn")
                    hipassPointBackRate = obj.getJsonValue("HiPassPointBackRate")
                    hipassReviewPoint = obj.getJsonValue("HiPassReviewPoint")

                    // The price text is parsed only when it is non-blank, so a blank value leaves
                    // any earlier firstSalePrice in place.
                    val firstSalePriceText = obj.getJsonValue("FirstSalePrice")
                    if (!AppUtils.isBlank(firstSalePriceText)) {
                        firstSalePrice = AppUtils.toIntOrZero(firstSalePriceText)
                    }

                    // After verification returns, the server may still report no phone, so the
                    // number from handleResult is used instead.
                    if (AppUtils.isBlank(userPhone)) {
                        userPhone = resultPhone
                    }

                    // The displayed text is formatted for the KR region, and onClick validates
                    // this text rather than the userPhone field.
                    binding.phoneText.text = PhoneNumberUtils.formatNumber(userPhone, "KR")

                    if (!isBack) {
                        binding.userNameEdit.setText(userName)

                        // A saved request text means the user chose to keep the memo last time, so
                        // it is restored and the checkbox is ticked; goToConfirm reads the same
                        // checkbox to decide whether to save the memo again or clear it.
                        val requestText = AppPrefs.getReserveRequestText(context)

                        if (!AppUtils.isBlank(requestText)) {
                            binding.memoEdit.setText(requestText)
                            binding.firstSaleCheck.isChecked = true
                        } else {
                            binding.firstSaleCheck.isChecked = false
                        }
                        binding.memoEdit.isSelected = false
                        // Runs only on a full load, because it resets reserveDate and reserveTime
                        // and reloads today's times.
                        setupDateTabs()
                    }
                } else {
                    if (!AppUtils.isBlank(obj.message)) {
                        AppUtils.showConfirmDialog(context, obj.message)
                    } else {
                        AppUtils.showConfirmDialog(context, getString(R.string.err_message_default))
                    }
                }
            }
        })
    }

    private fun loadAvailableTimes(selectedDate: String, baseCal: Calendar) {
        val param = "ShopId=$shopId"
        // The server takes the date with dots, so a dashed date such as year-MM-dd is sent with
        // each dash replaced by a dot.
        val apiParam = "$param&ReservationDate=${selectedDate.replace("-", ".")}"
        val url = AppUtils.getPageUrlWithParam("GetShopReservationAvailableTimeList", apiParam)

        AppLogger.info("urlGetShopReservationAvailableTimeList : $url")
        val progressDialog = AppUtils.createProgressDialogFor(context, loadingDialog)

        progressDialog.requestGetAsync(url)
        progressDialog.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, obj: ApiClient) {
                // The array is rebuilt from dataCount whatever resultCode is; with zero rows every
                // slot renders as unavailable.
                availableTimes = arrayOfNulls(obj.dataCount)

                for (i in 0 until obj.dataCount) {
                    availableTimes[i] = obj.getValue(i, "AvailableTime")
                }

                // Drawing waits for this response because each slot's free state depends on
                // availableTimes.
                renderTimeSlots(baseCal)
            }
        })
    }

    /**
     * Adds SaleFee times count for every course and option SaleFee times option count for every
     * option. For example, a course with SaleFee "30000" chosen twice plus one option at 5000
     * picked once gives 60000 plus 5000, or 65000. Time-sale prices are not subtracted here; they
     * are tracked separately in timeSalePriceSum.
     */
    private fun calculateTotalPrice(): Int {
        var priceSum = 0

        for (idx in courseCounts.indices) {
            // Courses without options fail here and only add their base fee
            try {
                val optionIndices = optionSeqs[idx]?.indices

                for (k in optionIndices!!) {
                    priceSum += optionSaleFees[idx]!![k]!! * optionCounts[idx]!![k]!!
                }
            } catch (e: Exception) {
            }

            // SaleFee is stored as the raw server string and parsed on every call; unparsable text
            // counts as 0 through toIntOrZero.
            val baseFee = AppUtils.toIntOrZero(saleFees[idx]!!)
            priceSum += baseFee * courseCounts[idx]
        }
        return priceSum
    }

    private fun goToConfirm() {
        // The checkbox decides whether the memo survives to the next visit: checked saves the
        // text, unchecked clears the stored value.
        if (binding.firstSaleCheck.isChecked)
            AppPrefs.setReserveRequestText(context, binding.memoEdit.text.toString())
        else
            AppPrefs.setReserveRequestText(context, "")

        // The launcher is assigned in initView, so a result from the confirm screen returns
        // through handleResult.
        val launcher = activityResultLauncher
        val intent = Intent(context, ReserveConfirmActivity::class.java)
        // A fresh array on each call keeps selections from an earlier confirm attempt from piling
        // up.
        selectedCourseJson = JSONArray()

        for (idx in courseCounts.indices) {
            // Only courses with a count above zero are sent, and within them only options with a
            // count above zero. Course and option names and the FeeTag are URL-encoded, while
            // fees, times and counts are put in as they are.
            if (courseCounts[idx] > 0) {
                val courseJson = JSONObject()
                courseJson.put("GroupSeq", groupSeqs[idx])
                courseJson.put("CourseSeq", courseSeqs[idx])
                courseJson.put("CourseName", AppUtils.urlEncode(courseNames[idx]))
                courseJson.put("SaleFee", saleFees[idx])
                courseJson.put("CourseTime", courseTimes[idx])
                courseJson.put("TimeSaleSeq", timeSaleSeqs[idx])
                courseJson.put("Amount", courseCounts[idx])
                courseJson.put("FeeTag", AppUtils.urlEncode(feeTags[idx]))
                courseJson.put("TimeSalePrice", timeSalePrices[idx])
                courseJson.put("TimeSaleRemainingCount", timeSaleRemainingCounts[idx])

                // Optionless courses get no CourseOptionList key at all, while an option course
                // with nothing picked gets an empty array.
                if (optionSeqs[idx] != null) {
                    val optionArray = JSONArray()
                    for (optionIdx in optionSeqs[idx]!!.indices) {
                        if (optionCounts[idx]!![optionIdx]!! > 0) {
                            val optionJson = JSONObject()
                            optionJson.put("CourseSeq", optionSeqs[idx]!![optionIdx])
                            optionJson.put("CourseName", AppUtils.urlEncode(optionNames[idx]!![optionIdx]))
                            optionJson.put("SaleFee", optionSaleFees[idx]!![optionIdx])
                            optionJson.put("Amount", optionCounts[idx]!![optionIdx])
                            optionJson.put("CourseTime", optionTimes[idx]!![optionIdx])

                            optionArray.put(optionJson)
                        }
                    }
                    courseJson.put("CourseOptionList", optionArray)
                }
                selectedCourseJson.put(courseJson)
            }
        }

        AppLogger.info("선택 코스 ::: $selectedCourseJson")

        // These keys are the contract with ReserveConfirmActivity. The user name is read from the
        // edit field rather than the userName field, and the date and time go in their dashed and
        // "HH:mm" forms.
        intent.putExtra("EDATA_SHOP_ID", shopId)
        intent.putExtra("EDATA_SHOP_NAME", shopName)
        intent.putExtra("EDATA_RESERVE_USER_NAME", binding.userNameEdit.text.toString())
        intent.putExtra("EDATA_RESERVE_USER_PHONE", userPhone)
        intent.putExtra("EDATA_USER_POINT", userPoint)
        intent.putExtra("EDATA_RESERVE_DATE", reserveDate)
        intent.putExtra("EDATA_RESERVE_TIME", reserveTime)
        intent.putExtra("EDATA_RESERVE_SELECT_COURSE_LIST", selectedCourseJson.toString())
        intent.putExtra("EDATA_RESERVE_TIME_SALE_PRICE_SUM", timeSalePriceSum)
        intent.putExtra("EDATA_RESERVE_TIME_SALE_CNT_SUM", timeSaleCountSum)
        intent.putExtra("EDATA_RESERVE_MEMO", binding.memoEdit.text.toString())
        intent.putExtra("EDATA_FIRST_SALE_YN", firstSaleYn)
        intent.putExtra("EDATA_FIRST_COME_SALE_COUPON_YN", firstComeSaleCouponYn)
        intent.putExtra("EDATA_FIRST_SALE_PRICE", firstSalePrice)
        intent.putExtra("EDATA_HIPASS_POINT_BACK_RATE", hipassPointBackRate)
        intent.putExtra("EDATA_HIPASS_REVIEW_POINT", hipassReviewPoint)

        launcher.launch(intent)
    }

    /**
     * The confirm screen and phone verification share one launcher, so the result code alone
     * decides the branch; codes not listed here are ignored.
     */
    private fun handleResult(result: ActivityResult) {
        when(result.resultCode) {
            2001 -> {
                // The returned number is stored first so that loadReservationInfo(true) can use it
                // as the fallback when the server still has no phone.
                resultPhone = result.data?.getStringExtra("EDATA_USER_PHONE")
                loadReservationInfo(true)
            }
            2003 -> {
                // Rebuilds the summary for the finish screen. Date and time come from the
                // displayed text views rather than reserveDate and reserveTime, and each payment
                // value is copied from the returned intent with 0 as the default for numbers.
                AppLogger.info("ReserveMain 페이지에서 받음")
                val intent = Intent(context, ReserveFinishActivity::class.java)
                intent.putExtra("EDATA_SHOP_ID", shopId)
                intent.putExtra("EDATA_SHOP_NAME", shopName)
                intent.putExtra("EDATA_RESERVE_DATE", binding.reserveDateText.text)
                intent.putExtra("EDATA_RESERVE_TIME", binding.reserveTimeText.text)
                intent.putExtra("EDATA_RESERVE_SELECT_COURSE_LIST", if (this::selectedCourseJson.isInitialized) selectedCourseJson.toString() else "")
                intent.putExtra("EDATA_RESERVE_USER_NAME", binding.userNameEdit.text.toString())
                intent.putExtra("EDATA_RESERVE_USER_PHONE", binding.phoneText.text)
                intent.putExtra("EDATA_RESERVE_MEMO", binding.memoEdit.text.toString())
                intent.putExtra("EDATA_USE_COUPON_PRICE", result.data?.getIntExtra("EDATA_USE_COUPON_PRICE", 0))
                intent.putExtra("EDATA_USE_FIRST_COME_SALE_COUPON_PRICE", result.data?.getIntExtra("EDATA_USE_FIRST_COME_SALE_COUPON_PRICE", 0))
                intent.putExtra("EDATA_FIRST_SALE_PRICE", result.data?.getIntExtra("EDATA_FIRST_SALE_PRICE", 0))
                intent.putExtra("EDATA_TIME_SALE_PRICE", result.data?.getIntExtra("EDATA_TIME_SALE_PRICE", 0))
                intent.putExtra("EDATA_USE_POINT", result.data?.getIntExtra("EDATA_USE_POINT", 0))
                intent.putExtra("EDATA_TOTAL_AMOUNT", result.data?.getIntExtra("EDATA_TOTAL_AMOUNT", 0))
                intent.putExtra("EDATA_PAYMENT_AMOUNT", result.data?.getIntExtra("EDATA_PAYMENT_AMOUNT", 0))
                intent.putExtra("EDATA_PAYMENT_METHOD", result.data?.getStringExtra("EDATA_PAYMENT_METHOD"))
                intent.putExtra("EDATA_PAYMENT_CARD_NUMBER", result.data?.getStringExtra("EDATA_PAYMENT_CARD_NUMBER"))
                intent.putExtra("EDATA_PAYMENT_DATE", result.data?.getStringExtra("EDATA_PAYMENT_DATE"))
                intent.putExtra("EDATA_PAYMENT_AUTH_NUMBER", result.data?.getStringExtra("EDATA_PAYMENT_AUTH_NUMBER"))

                startActivity(intent)
                // Finishing with 2003 passes the same code back to whatever started this screen,
                // so the reservation screen does not remain in the back stack.
                setResult(2003)
                finish()
            }
            2004 -> {
                // Result code 2004 is passed back to the caller as 205, and the screen closes.
                setResult(205)
                finish()
            }
            2005 -> {
                // Result code 2005 triggers a full reload, which also resets the date, the time
                // and the date tabs.
                loadReservationInfo(false)
            }
        }
    }

    /**
     * Parses every course row into the parallel arrays first, then inflates one row per course
     * into courseContainer. Row listeners capture their index, so every array must have the same
     * length as the rendered rows.
     */
    private fun bindCourses(client: ApiClient) {
        val courseCount = client.dataCount

        groupSeqs = arrayOfNulls(courseCount)
        courseSeqs = arrayOfNulls(courseCount)
        courseNames = arrayOfNulls(courseCount)
        saleFees = arrayOfNulls(courseCount)
        courseTimes = arrayOfNulls(courseCount)
        timeSaleSeqs = arrayOfNulls(courseCount)
        feeTags = arrayOfNulls(courseCount)
        // Normal and total sale fees are kept only locally because they are used just for display
        // text in this method.
        var normalFees = IntArray(courseCount)
        var totalSaleFees = IntArray(courseCount)
        timeSalePrices = IntArray(courseCount)
        timeSaleRemainingCounts = IntArray(courseCount)
        courseTypes = arrayOfNulls(courseCount)
        optionSizes = IntArray(courseCount)
        courseCounts = IntArray(courseCount)
        optionSeqs = arrayOfNulls(courseCount)
        optionNames = arrayOfNulls(courseCount)
        optionNormalFees = arrayOfNulls(courseCount)
        optionSaleFees = arrayOfNulls(courseCount)
        optionCounts = arrayOfNulls(courseCount)
        optionTimes = arrayOfNulls(courseCount)
        courseOptionItems = arrayOfNulls(courseCount)

        for (idx in 0 until courseCount) {
            groupSeqs[idx] = client.getValue(idx, "GroupSeq")
            courseSeqs[idx] = client.getValue(idx, "CourseSeq")
            courseNames[idx] = client.getValue(idx, "CourseName")
            saleFees[idx] = client.getValue(idx, "SaleFee")
            normalFees[idx] = AppUtils.toIntOrZero(client.getValue(idx,"NormalFee"))
            totalSaleFees[idx] = AppUtils.toIntOrZero(client.getValue(idx,"TotalSaleFee"))
            courseTimes[idx] = client.getValue(idx, "CourseTime")
            timeSaleSeqs[idx] = client.getValue(idx, "TimeSaleSeq")
            feeTags[idx] = client.getValue(idx, "FeeTag")
            timeSalePrices[idx] = AppUtils.toIntOrZero(client.getValue(idx, "TimeSalePrice"))
            timeSaleRemainingCounts[idx] = AppUtils.toIntOrZero(client.getValue(idx, "TimeSaleRemainingCount"))
            courseCounts[idx] = 0
        }

        // Clearing the old rows first makes a reload replace the list instead of appending to it;
        // the old bindings go away with the reallocated arrays.
        binding.courseContainer.removeAllViews()

        for (idx in 0 until courseCount) {
            val layoutInflater = LayoutInflater.from(context)
            val itemBinding = ItemDetailBinding.inflate(layoutInflater, binding.courseContainer, false)
            // item_detail also holds the shop list's row (detail_layout): here the course row shows, with its counter.
            itemBinding.root.findViewById<View>(R.id.detail_layout).visibility = View.GONE
            itemBinding.includedItem.root.visibility = View.VISIBLE

            // The first row gets the top background with no divider, the last the bottom one, and
            // any other the middle one. With a single course only the first branch runs, so that
            // row gets the top background.
            if (idx == 0) {
                itemBinding.divider.visibility = View.GONE
                itemBinding.itemLayout.setBackgroundResource(R.drawable.bd_course_top)
            } else if (idx == courseCount - 1) {
                itemBinding.divider.visibility = View.VISIBLE
                itemBinding.itemLayout.setBackgroundResource(R.drawable.bd_course_bottom)
            } else {
                itemBinding.divider.visibility = View.VISIBLE
                itemBinding.itemLayout.setBackgroundResource(R.drawable.bd_course_middle)
            }

            itemBinding.titleText.text = courseNames[idx]
            itemBinding.subtitleText.text = getString(R.string.common_unit, "${AppUtils.formatNumber(normalFees[idx])}원")
            // The normal fee is shown struck through as the original price next to the sale fee.
            itemBinding.subtitleText.paintFlags = itemBinding.subtitleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            itemBinding.textSaleFee.text = getString(R.string.common_unit, "${AppUtils.formatNumberString(saleFees[idx]!!)}원")

            // While a time-sale quantity remains, the sale fee is also struck through and
            // TotalSaleFee plus TimeSaleDesc are shown. Otherwise the strike is cleared, the color
            // and font are reset and both extra texts are hidden, which matters because these
            // styles come from the inflated layout.
            if (timeSaleRemainingCounts[idx] > 0) {
                itemBinding.textSaleFee.paintFlags = itemBinding.subtitleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                itemBinding.countText.visibility = View.VISIBLE
                itemBinding.countText.text = getString(R.string.common_unit, "${AppUtils.formatNumber(totalSaleFees[idx])}원")
                itemBinding.dateText.visibility = View.VISIBLE
                itemBinding.dateText.text = client.getValue(idx,"TimeSaleDesc")
            } else {
                itemBinding.textSaleFee.paintFlags = itemBinding.subtitleText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                itemBinding.textSaleFee.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                AppUtils.applyFont(context, itemBinding.textSaleFee, 3)
                itemBinding.countText.visibility = View.GONE
                itemBinding.countText.text = ""
                itemBinding.dateText.visibility = View.GONE
                itemBinding.dateText.text = ""
            }

            // For option courses, the raw row object is read again to get its CourseOptionList.
            // org.json's getJSONArray and getString throw a JSONException when a key is missing,
            // so a row flagged "Y" must carry every field.
            if (client.getValue(idx, "OptionCourseYn") == "Y") {
                val optionCourseList = client.getDataList()!![idx]
                val optionJsonList = (optionCourseList as JSONObject).getJSONArray("CourseOptionList")
                val optionCount = optionJsonList.length()

                optionSizes[idx] = optionCount
                optionSeqs[idx] = arrayOfNulls(optionCount)
                optionNames[idx] = arrayOfNulls(optionCount)
                optionNormalFees[idx] = arrayOfNulls(optionCount)
                optionSaleFees[idx] = arrayOfNulls(optionCount)
                optionCounts[idx] = arrayOfNulls(optionCount)
                optionTimes[idx] = arrayOfNulls(optionCount)
                courseOptionItems[idx] = arrayOfNulls(optionCount)

                for (optionIdx in 0 until optionCount) {
                    optionSeqs[idx]!![optionIdx] = optionJsonList.getJSONObject(optionIdx).getString("CourseSeq")
                    optionNames[idx]!![optionIdx] = optionJsonList.getJSONObject(optionIdx).getString("CourseName")
                    optionNormalFees[idx]!![optionIdx] = AppUtils.toIntOrZero(optionJsonList.getJSONObject(optionIdx).getString("NormalFee"))
                    optionSaleFees[idx]!![optionIdx] = AppUtils.toIntOrZero(optionJsonList.getJSONObject(optionIdx).getString("SaleFee"))
                    // Option counts start at zero, so calculateTotalPrice adds nothing for options
                    // until they are tapped.
                    optionCounts[idx]!![optionIdx] = 0
                    optionTimes[idx]!![optionIdx] = optionJsonList.getJSONObject(optionIdx).getString("CourseTime")
                }

                for (optionIdx in 0 until optionCount) {
                    courseOptionItems[idx]!![optionIdx] =
                        SectionBinding.inflate(LayoutInflater.from(context), itemBinding.layoutCourseOption, false)

                    val sectionBinding = courseOptionItems[idx]!![optionIdx]!!

                    // The first option row gets extra top padding and the last gets extra bottom
                    // padding. With a single option only the first branch applies.
                    if (optionIdx == 0) {
                        sectionBinding.listLayout.setPadding(
                            AppUtils.dpToPx(context, 21f),
                            AppUtils.dpToPx(context, 24f),
                            AppUtils.dpToPx(context, 18.5f),
                            AppUtils.dpToPx(context, 10f)
                        )
                    } else if (optionIdx == optionCount - 1) {
                        sectionBinding.listLayout.setPadding(
                            AppUtils.dpToPx(context, 21f),
                            AppUtils.dpToPx(context, 10f),
                            AppUtils.dpToPx(context, 18.5f),
                            AppUtils.dpToPx(context, 18f)
                        )
                    } else {
                        sectionBinding.listLayout.setPadding(
                            AppUtils.dpToPx(context, 21f),
                            AppUtils.dpToPx(context, 10f),
                            AppUtils.dpToPx(context, 18.5f),
                            AppUtils.dpToPx(context, 10f)
                        )
                    }

                    sectionBinding.titleText.text = getString(R.string.common_unit, optionNames[idx]!![optionIdx].toString())
                    sectionBinding.subtitleText.text = getString(R.string.common_unit, "${ optionNormalFees[idx]!![optionIdx]?.let { AppUtils.formatNumber(it) } }원")
                    sectionBinding.subtitleText.paintFlags = sectionBinding.subtitleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    sectionBinding.footerText.text = getString(R.string.common_unit, "${ optionSaleFees[idx]!![optionIdx]?.let { AppUtils.formatNumber(it) } }원")
                    // The lambdas capture the course and option indices, which must stay valid for
                    // the arrays that the next bindCourses call will replace.
                    sectionBinding.includedItem.plusButton.setOnClickListener { onOptionPlus(idx, optionIdx) }
                    sectionBinding.includedItem.minusButton.setOnClickListener { onOptionMinus(idx, optionIdx) }

                    itemBinding.layoutCourseOption.addView(sectionBinding.root)
                }
            } else {
                // Optionless courses hide and empty the option container, so the course handlers
                // never expand it for them.
                itemBinding.layoutCourseOption.visibility = View.GONE
                itemBinding.layoutCourseOption.removeAllViews()
            }

            // The course handlers receive the ApiClient so they can recheck OptionCourseYn for
            // this index later.
            itemBinding.includedItem.minusButton.setOnClickListener { onCourseMinus(idx, itemBinding, client) }
            itemBinding.includedItem.plusButton.setOnClickListener { onCoursePlus(idx, itemBinding, client) }
            binding.courseContainer.addView(itemBinding.root)
        }

        // The overlay shown by loadCourseList is released once every row has been built.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }

        // Simulates a tap on the course header so onClick opens the course section; because
        // onClick toggles, an already open section is collapsed instead.
        binding.courseHeader.callOnClick()
    }

    /**
     * Decrements only while the count is above zero, so option counts never go negative; the
     * button label and counter color are refreshed either way.
     */
    private fun onOptionMinus(courseIdx: Int, optionIdx: Int) {
        if (optionCounts[courseIdx]!![optionIdx]!! > 0) {
            optionCounts[courseIdx]!![optionIdx] = optionCounts[courseIdx]!![optionIdx]?.minus(1)
            val optionView = courseOptionItems[courseIdx]!![optionIdx]!!
            optionView.includedItem.countText.text = optionCounts[courseIdx]!![optionIdx].toString()
        }

        // The button shows the formatted total followed by the reserve label, or only the label
        // when the total is 0.
        if (calculateTotalPrice() > 0)
            binding.reserveButton.text = getString(R.string.common_unit, "${ AppUtils.formatNumber(
            calculateTotalPrice()) }원  예약하기")
        else
            binding.reserveButton.text = getString(R.string.common_unit, "예약하기")

        val optionView = courseOptionItems[courseIdx]!![optionIdx]!!

        if (optionCounts[courseIdx]!![optionIdx]!! > 0) {
            optionView.includedItem.countText.setTextColor(ContextCompat.getColor(context, R.color.color_3892FF))
        } else {
            optionView.includedItem.countText.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        }
    }

    /**
     * Lowers the course count by one, giving back one time-sale unit when that unit fell within
     * the remaining quantity. When the count reaches zero on an option course, the options are
     * collapsed and zeroed so their fees leave the total.
     */
    private fun onCourseMinus(courseIdx: Int, itemBinding: ItemDetailBinding, client: ApiClient) {
        if (courseCounts[courseIdx] > 0) {
            // Checked before decrementing, so it mirrors onCoursePlus: the unit being removed is a
            // time-sale unit exactly when its position is within the remaining count. See the
            // worked example in onCoursePlus.
            if (timeSaleRemainingCounts[courseIdx] >= courseCounts[courseIdx]) {
                timeSalePriceSum -= timeSalePrices[courseIdx]
                timeSaleCountSum -= 1
                AppLogger.info("타임세일 합 :: $timeSalePriceSum ($timeSaleCountSum 건)")
            }

            courseCounts[courseIdx] = courseCounts[courseIdx] - 1
            totalCourseCount -= 1
            itemBinding.includedItem.countText.text = courseCounts[courseIdx].toString()
        }

        // Also runs when the count was already zero, which zeroes the options again; without it,
        // picked add-ons would keep charging for a course that is no longer chosen.
        if (courseCounts[courseIdx] == 0 && client.getValue(courseIdx, "OptionCourseYn") == "Y") {
            if (itemBinding.layoutCourseOption.visibility == View.VISIBLE)
                AppUtils.collapseView(itemBinding.layoutCourseOption, 150)
            for (optionIdx in 0 until optionSizes[courseIdx]) {
                optionCounts[courseIdx]!![optionIdx] = 0
                val optionView = courseOptionItems[courseIdx]!![optionIdx]!!
                optionView.includedItem.countText.text = optionCounts[courseIdx]!![optionIdx].toString()
                optionView.includedItem.countText.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
        }

        if (calculateTotalPrice() > 0)
            binding.reserveButton.text =  getString(R.string.common_unit, "${ AppUtils.formatNumber(
            calculateTotalPrice()) }원  예약하기")
        else
            binding.reserveButton.text = getString(R.string.common_unit, "예약하기")

        if (calculateTotalPrice() > 0)
            binding.reserveButton.text =  getString(R.string.common_unit, "${ AppUtils.formatNumber(
                calculateTotalPrice()) }원  예약하기")
        else
            binding.reserveButton.text = getString(R.string.common_unit, "예약하기")

        // Blue marks a chosen course and dark gray an unchosen one, matching the option counters.
        if (courseCounts[courseIdx] > 0) {
            itemBinding.includedItem.countText.setTextColor(ContextCompat.getColor(context, R.color.color_3892FF))
        } else {
            itemBinding.includedItem.countText.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        }
    }

    /**
     * Option counts have no upper limit here, and the total is recomputed from every course and
     * option on each tap.
     */
    private fun onOptionPlus(courseIdx: Int, optionIdx: Int) {
        optionCounts[courseIdx]!![optionIdx] = optionCounts[courseIdx]!![optionIdx]?.plus(1)
        val optionView = courseOptionItems[courseIdx]!![optionIdx]!!
        optionView.includedItem.countText.text = optionCounts[courseIdx]!![optionIdx].toString()

        if (calculateTotalPrice() > 0)
            binding.reserveButton.text = getString(R.string.common_unit, "${ AppUtils.formatNumber(
                calculateTotalPrice()) }원  예약하기")
        else
            binding.reserveButton.text = getString(R.string.common_unit, "예약하기")

        if (optionCounts[courseIdx]!![optionIdx]!! > 0) {
            optionView.includedItem.countText.setTextColor(ContextCompat.getColor(context, R.color.color_3892FF))
        } else {
            optionView.includedItem.countText.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        }
    }

    /**
     * Counts one more unit of the course and, while units remain in its time-sale quantity, adds
     * one TimeSalePrice to the running sums. With a remaining count of 2, going from 0 to 1 and
     * from 1 to 2 adds the price, but going from 2 to 3 does not; onCourseMinus then gives back
     * nothing at 3 to 2 and one price each at 2 to 1 and 1 to 0.
     */
    private fun onCoursePlus(courseIdx: Int, itemBinding: ItemDetailBinding, client: ApiClient) {
        if (timeSaleRemainingCounts[courseIdx] > courseCounts[courseIdx]) {
            timeSalePriceSum += timeSalePrices[courseIdx]
            timeSaleCountSum += 1
            AppLogger.info("타임세일 합 :: $timeSalePriceSum ($timeSaleCountSum 건)")
        }

        courseCounts[courseIdx] = courseCounts[courseIdx] + 1
        totalCourseCount += 1
        itemBinding.includedItem.countText.text = courseCounts[courseIdx].toString()

        // The option list opens on any addition while it is not visible; only the minus path
        // collapses it again.
        if (client.getValue(courseIdx, "OptionCourseYn") == "Y") {
            if (itemBinding.layoutCourseOption.visibility != View.VISIBLE) {
                AppUtils.expandView(itemBinding.layoutCourseOption, 200)
            }
        }

        if (calculateTotalPrice() > 0)
            binding.reserveButton.text = getString(R.string.common_unit, "${ AppUtils.formatNumber(
                calculateTotalPrice()) }원  예약하기")
        else
            binding.reserveButton.text = getString(R.string.common_unit, "예약하기")

        if (courseCounts[courseIdx] > 0)
            itemBinding.includedItem.countText.setTextColor(ContextCompat.getColor(context, R.color.color_3892FF))
        else
            itemBinding.includedItem.countText.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
    }

    /**
     * Resets every date button found under id 1004 plus its index, as set in setupDateTabs, then
     * highlights the tapped one and loads that day's free times. Course counts from the previous
     * slot stay in the arrays until a new slot reloads the course list.
     */
    private fun onDateTabSelected(
        dates: ArrayList<Calendar>,
        dateBinding: ItemDateBinding,
        idx: Int
    ) {
        for (i in 0 until dates.size) {
            val btn = findViewById<TextView>(1004 + i)

            if (btn != null) {
                btn.setBackgroundResource(R.drawable.bd_button_d_sm)
                btn.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            } else {
                AppLogger.info("널이여!")
            }
        }

        dateBinding.dateButton.setBackgroundResource(R.drawable.bd_button_p_sm)
        dateBinding.dateButton.setTextColor(ContextCompat.getColor(context, R.color.white))

        val year = dates[idx].get(Calendar.YEAR)
        val m = dates[idx].get(Calendar.MONTH) + 1
        val d = dates[idx].get(Calendar.DAY_OF_MONTH)
        val monthStr = if (m < 10) "0$m" else m.toString()
        val dayStr = if (d < 10) "0$d" else d.toString()

        AppLogger.info("선택 날짜 ::: $m" + "월 " + d + "일")

        // The date is zero-padded to match the slot and API formats; the time is cleared, so the
        // course section and reserve button stay blocked until a new slot is picked.
        reserveDate = "$year-$monthStr-$dayStr"
        reserveTime = ""

        // The first tab is always today and shows the 오늘 label; other tabs show the weekday name
        // for reserveDate.
        val dayInfo = if (idx == 0) "오늘" else "${AppUtils.getDayOfWeekName(reserveDate)}"
        binding.dateText.text = getString(R.string.common_unit, "$m.$d(${dayInfo})")
        binding.timeSelectText.text = "시간 선택"
        binding.reserveDateText.text = getString(R.string.common_unit, "$year.$m.$d(${if (idx != 0) AppUtils.getDayOfWeekName(reserveDate) else "오늘"})")

        loadAvailableTimes(reserveDate, dates[idx])
    }

    private fun renderTimeSlots(baseCal: Calendar) {
        val year = baseCal.get(Calendar.YEAR)
        val m = baseCal.get(Calendar.MONTH) + 1
        val d = baseCal.get(Calendar.DAY_OF_MONTH)

        AppLogger.info("선택 날짜 ::: $year" + "월 " + m + "월 " + d + "일")

        val monthStr = if (m < 10) "0$m" else m.toString()
        val dayStr = if (d < 10) "0$d" else d.toString()
        val selectedDate = "$year-$monthStr-$dayStr"

        AppLogger.info("다시 날짜 ::: $selectedDate")

        if ((timeSaleStartDate == selectedDate || timeSaleEndDate == selectedDate) && timeSaleStartDate.isNotEmpty() && timeSaleStartTime.isNotEmpty() && timeSaleEndDate.isNotEmpty() && timeSaleEndTime.isNotEmpty()) {
            val nowCal = Calendar.getInstance().apply {
                time = Date()
            }
            val now = nowCal.timeInMillis

            val startDateParts = timeSaleStartDate.split("-")
            val startTimeParts = timeSaleStartTime.split(":")

            val startCal = Calendar.getInstance().apply {
                set(
                    startDateParts[0].toInt(),
                    startDateParts[1].toInt() - 1,
                    startDateParts[2].toInt(),
                    startTimeParts[0].toInt(),
                    startTimeParts[1].toInt(),
                    0
                )
            }

            val startTime = startCal.timeInMillis

            val endDateParts = timeSaleEndDate.split("-")
            val endTimeParts = timeSaleEndTime.split(":")

            val endTime = Calendar.getInstance().apply {
                set(
                    endDateParts[0].toInt(),
                    endDateParts[1].toInt() - 1,
                    endDateParts[2].toInt(),
                    endTimeParts[0].toInt(),
                    endTimeParts[1].toInt(),
                    0
                )
            }.timeInMillis

            AppLogger.info("현재시간 :: $now ${nowCal.get(Calendar.MONTH)}")
            AppLogger.info("시작시간 :: $startTime")
            AppLogger.info("종료시간 :: $endTime")
        }

        // Both slot lists are emptied first so that switching dates replaces the grid instead of
        // adding to it.
        binding.morningSlots.removeAllViews()
        binding.afternoonSlots.removeAllViews()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var rowLayout: LinearLayout? = null

        // 48 half-hour slots, four per row; the first 24 go to the morning list
        for (slotIdx in 0 until (12 * 4)) {
            // Two slots per hour: an even index is on the hour and an odd index at half past, so
            // index 27 gives 13:30.
            val hour = slotIdx / 2
            val minute = if (slotIdx % 2 == 0) 0 else 30

            // Each group of four slots starts a new row; rows from indices below 24, which cover
            // 00:00 to 11:30, go to the morning list and the rest to the afternoon list.
            if (slotIdx % 4 == 0) {
                val rowParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    setMargins(0, AppUtils.dpToPx(context, 7.5f), 0, 0)
                }

                rowLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = rowParams
                }

                if (slotIdx < 24) {
                    binding.morningSlots.addView(rowLayout)
                } else {
                    binding.afternoonSlots.addView(rowLayout)
                }

                // A row's visibility depends only on its first slot. On today with now at 10:40,
                // the row starting at 09:00 is 100 minutes past and hidden even though its 10:30
                // slot is only 10 minutes past, while the row starting at 10:00 stays visible.
                if (isNotPastSlot(baseCal, "${hour}:${minute}")) {
                    rowLayout.visibility = View.VISIBLE
                } else {
                    rowLayout.visibility = View.GONE
                }
            }

            // Indices up to 25 (through 12:30) keep the 24-hour hour, and later ones subtract 12,
            // so index 27 is displayed as "01:30" while its tag stays "13:30".
            val displayHour: String = if (slotIdx < 26) {
                if (hour < 10) "0$hour" else hour.toString()
            } else {
                val hour2 = hour - 12
                if (hour2 < 10) "0$hour2" else hour2.toString()
            }

            val hourStr = if (hour < 10) "0$hour" else hour.toString()
            val minStr = if (minute < 10) "0$minute" else minute.toString()
            val itemView = inflater.inflate(R.layout.item_time, rowLayout, false) as TextView
            // Ids are the fixed base plus the slot index so that onTimeSlotSelected can find all
            // 48 slot views again.
            itemView.id = 5417796 + slotIdx
            itemView.text = getString(R.string.common_unit, "${displayHour}:$minStr")
            // The tag holds the zero-padded "HH:mm" value that is matched against availableTimes
            // and later becomes reserveTime.
            itemView.tag = getString(R.string.common_unit, "$hourStr:$minStr")

            // A slot is selectable only when the server lists it and it starts more than 30
            // minutes from now. Other slots keep the layout's text color and get no click
            // listener.
            val isAvailable = availableTimes.contains(itemView.tag.toString()) && isLaterThanHalfHour(baseCal, itemView.tag.toString())

            if (isAvailable) {
                itemView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }

            // The equal weights share each row's width; the first three slots of a row get a right
            // margin and the fourth does not.
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                if ((slotIdx + 1) % 4 > 0)
                    setMargins(0, 0, AppUtils.dpToPx(context, 10f), 0)
            }

            itemView.layoutParams = params
            rowLayout?.addView(itemView)

            if (isAvailable) {
                itemView.setOnClickListener { onTimeSlotSelected(baseCal, itemView, m, d, year) }
            }
        }

        // The morning block is hidden when 11:30 on that day is not more than 30 minutes away,
        // which on today means from 11:00 onward.
        binding.morningLabel.visibility = View.VISIBLE
        binding.morningSlots.visibility = View.VISIBLE
        if (!isLaterThanHalfHour(baseCal, "11:30")) {
            binding.morningLabel.visibility = View.GONE
            binding.morningSlots.visibility = View.GONE
        }

        // Opens the time section through the header's click handling, which collapses the other
        // sections.
        binding.timeHeader.callOnClick()
    }

    /**
     * Restores the normal look of every selectable slot, highlights the tapped one and stores the
     * chosen date and time. It then loads the course list and warns when the slot is already past
     * or starts within one or three hours.
     */
    private fun onTimeSlotSelected(
        baseCal: Calendar,
        itemView: TextView,
        m: Int,
        d: Int,
        year: Int
    ) {
        for (idx in 0 until (12 * 4)) {
            findViewById<TextView>(5417796 + idx).let { btn ->
                if (btn != null) {
                    // Unselectable slots are skipped so their disabled look is not overwritten.
                    val isAvailable = availableTimes.contains(btn.tag.toString()) && isLaterThanHalfHour(baseCal, btn.tag.toString())

                    if (isAvailable) {
                        btn.setBackgroundResource(R.drawable.bd_button_d_sm)
                        btn.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    }
                } else {
                    AppLogger.info("널이여!")
                }
            }
        }

        itemView.setBackgroundResource(R.drawable.bd_button_p_sm)
        itemView.setTextColor(ContextCompat.getColor(context, R.color.white))
        // The date is rebuilt from the year, month and day captured when the grid was drawn,
        // zero-padded to match reserveDate's format.
        reserveDate = "$year-${if (m < 10) "0$m" else m}-${if (d < 10) "0$d" else d}"
        reserveTime = itemView.tag.toString()
        AppLogger.info("선택 날짜 시간 ::: $reserveDate $reserveTime")

        // The course list for the new slot loads before the warnings below, so it arrives even
        // when a warning is shown.
        loadCourseList("$reserveDate $reserveTime")

        // Hours up to 11 get the morning prefix and later hours the afternoon prefix in front of
        // the displayed text; "13:30" shows as the afternoon prefix plus "01:30".
        val timeHour = reserveTime.split(":")[0].toInt()
        val timeText: String = if (timeHour <= 11) {
            "오전 ${itemView.text}"
        } else {
            "오후 ${itemView.text}"
        }

        binding.timeSelectText.text = timeText
        binding.reserveTimeText.text = timeText

        // For a slot already started, the past-time message is shown and a full reload resets the
        // screen to today. Under one hour and under three hours each show their own message but
        // keep the selection; a slot two hours away shows the three-hour message.
        val millis = AppUtils.getMillisUntil("$reserveDate $reserveTime:00")

        if (millis < 1) {
            AppUtils.showConfirmDialog(context, getString(R.string.err_time_already))
            loadReservationInfo(false)
        } else if (millis < 60 * 60 * 1000) {
            AppUtils.showConfirmDialog(context, getString(R.string.err_reserve_one_hour))
        } else if (millis < 3 * 60 * 60 * 1000) {
            AppUtils.showConfirmDialog(context, getString(R.string.err_reserve_three_hours))
        }
    }

    /**
     * Builds three tabs for today and the next two days, then selects today without a click: it
     * sets reserveDate, clears reserveTime, loads today's times and highlights the first tab.
     */
    private fun setupDateTabs() {
        binding.dateTabContainer.removeAllViews()
        val dates = ArrayList<Calendar>()
        dates.add(Calendar.getInstance())

        for (i in 1..2) {
            val tmp = Calendar.getInstance()
            tmp.add(Calendar.DATE, i)
            dates.add(tmp)
        }

        for (idx in 0 until dates.size) {
            // This date string is not zero-padded and is used only for the weekday name of tabs
            // after the first.
            val checkDate = "${dates[idx].get(Calendar.YEAR)}-${dates[idx].get(Calendar.MONTH) + 1}-${dates[idx].get(Calendar.DAY_OF_MONTH)}"

            val dateBinding = ItemDateBinding.inflate(LayoutInflater.from(context), binding.dateTabContainer, false)

            val s = "${dates[idx].get(Calendar.MONTH) + 1}.${dates[idx].get(Calendar.DAY_OF_MONTH)} (${if (idx == 0) "오늘" else AppUtils.getDayOfWeekName(checkDate) })"
            dateBinding.dateButton.text =  getString(R.string.common_unit, s)
            // The id 1004 plus the tab index is what onDateTabSelected and the first-tab lookup
            // below use to find these buttons.
            dateBinding.dateButton.setId(1004 + idx)

            val params = LinearLayout.LayoutParams(AppUtils.dpToPx(context, 85f), LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, 0, AppUtils.dpToPx(context, 15f), 0)
            dateBinding.dateButton.setLayoutParams(params)
            binding.dateTabContainer.addView(dateBinding.dateButton)

            // Each listener captures the shared dates list and its own binding and index, so a tap
            // works on that tab's day.
            dateBinding.dateButton.setOnClickListener { onDateTabSelected(dates, dateBinding, idx) }
        }

        val yr = Calendar.getInstance().get(Calendar.YEAR)
        val m0 = Calendar.getInstance().get(Calendar.MONTH) + 1
        val d0 = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val monthStr0 = if (m0 < 10) "0$m0" else m0.toString()
        val dayStr0 = if (d0 < 10) "0$d0" else d0.toString()

        AppLogger.info("초기 선택 날짜 ::: $m0" + "월 " + d0 + "일")
        // The initial date is formatted the same zero-padded way as onDateTabSelected so that
        // renderTimeSlots and the API get the same form.
        reserveDate = "$yr-$monthStr0-$dayStr0"
        reserveTime = ""
        binding.timeSelectText.text = "시간 선택"
        // A fresh Calendar for the current moment serves as today's base for the slot time checks.
        val baseCal0 = Calendar.getInstance()
        loadAvailableTimes(reserveDate, baseCal0)

        binding.dateText.text = getString(R.string.common_unit, "$m0.$d0(오늘)")

        // findViewById can return null if the tab is not yet attached, so the highlight is skipped
        // in that case.
        val firstButton = findViewById<TextView>(1004)

        if (firstButton != null) {
            firstButton.setBackgroundResource(R.drawable.bd_button_p_sm)
            firstButton.setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        binding.reserveDateText.text = getString(R.string.common_unit, "$yr.$m0.$d0(오늘)")
    }

    override fun onNavigationClick(v: View) {
        when(v.id) {
            // Id 2 is the close icon added through addImageItem in initView; it opens the same
            // cancel prompt as the back press.
            2 -> {
                showCancelDialog()
            }
        }
    }

    /**
     * The first when resets all four section arrows and scrolls to the top for any header tap. The
     * second makes the sections act like an accordion: tapping an open section closes it, and
     * tapping a closed one closes the others and opens it.
     */
    override fun onClick(view: View) {
        when(view.id) {
            R.id.datesHeader,
            R.id.timeHeader,
            R.id.courseHeader,
            R.id.userInfoHeader -> {
                binding.datesArrow.animate().setDuration(200).rotation(0f)
                binding.timeArrow.animate().setDuration(200).rotation(0f)
                binding.courseArrow.animate().setDuration(200).rotation(0f)
                binding.userInfoArrow.animate().setDuration(200).rotation(0f)
                AppUtils.scrollViewToTop(binding.viewScroll)
            }
        }

        when(view.id) {
            R.id.datesHeader -> {
                if (binding.layoutDatesSub.visibility == View.VISIBLE) {
                    AppUtils.collapseView(binding.layoutDatesSub, 200)
                    binding.datesArrow.animate().setDuration(200).rotation(0f)
                    return
                }
                AppUtils.collapseView(binding.layoutTimeSub, 200)
                AppUtils.collapseView(binding.layoutCourseSub, 200)
                AppUtils.collapseView(binding.layoutUserInfoSub, 200)
                AppUtils.expandView(binding.layoutDatesSub, 350)
                binding.datesArrow.animate().setDuration(200).rotation(180f)
            }
            R.id.timeHeader -> {
                if (binding.layoutTimeSub.visibility == View.VISIBLE) {
                    AppUtils.collapseView(binding.layoutTimeSub, 200)
                    binding.timeArrow.animate().setDuration(200).rotation(0f)
                    return
                }
                AppUtils.collapseView(binding.layoutDatesSub, 200)
                AppUtils.collapseView(binding.layoutCourseSub, 200)
                AppUtils.collapseView(binding.layoutUserInfoSub, 200)
                AppUtils.expandView(binding.layoutTimeSub, 350)
                binding.timeArrow.animate().setDuration(200).rotation(180f)
            }
            R.id.courseHeader -> {
                if (binding.layoutCourseSub.visibility == View.VISIBLE) {
                    AppUtils.collapseView(binding.layoutCourseSub, 200)
                    binding.courseArrow.animate().setDuration(200).rotation(0f)
                    return
                }
                // The course section cannot open before a time is chosen, because its list is only
                // loaded by onTimeSlotSelected; the time section is opened instead.
                if (AppUtils.isBlank(reserveTime)) {
                    AppUtils.showConfirmDialog(context, "예약 시간을 선택해 주세요.")
                    if (binding.layoutTimeSub.visibility != View.VISIBLE) {
                        binding.timeHeader.callOnClick()
                    }
                    return
                }
                AppUtils.collapseView(binding.layoutDatesSub, 200)
                AppUtils.collapseView(binding.layoutTimeSub, 200)
                AppUtils.collapseView(binding.layoutUserInfoSub, 200)
                AppUtils.expandView(binding.layoutCourseSub, 350)
                binding.courseArrow.animate().setDuration(200).rotation(180f)
            }
            R.id.userInfoHeader -> {
                if (binding.layoutUserInfoSub.visibility == View.VISIBLE) {
                    AppUtils.collapseView(binding.layoutUserInfoSub, 200)
                    binding.userInfoArrow.animate().setDuration(200).rotation(0f)
                    return
                }
                AppUtils.collapseView(binding.layoutDatesSub, 200)
                AppUtils.collapseView(binding.layoutTimeSub, 200)
                AppUtils.collapseView(binding.layoutCourseSub, 200)
                AppUtils.expandView(binding.layoutUserInfoSub, 350)
                binding.userInfoArrow.animate().setDuration(200).rotation(180f)
            }
            R.id.phoneText -> {
                // Verification is offered only when no phone is known, and its result comes back
                // through handleResult on the shared launcher.
                if (AppUtils.isBlank(userPhone)) {
                    val launcher = activityResultLauncher
                    val intent = Intent(context, PhoneAuthSms::class.java)
                    intent.putExtra("EDATA_PHONE_AUTH_MODE", "PHONE_AUTH_RESERVATION")
                    launcher.launch(intent)
                }
            }
            // Checks run in a fixed order: time, at least one course, a non-blank name, name
            // length, phone present, phone valid, then the first-sale threshold. The first failure
            // shows a message, opens the matching section and stops.
            R.id.reserveButton -> {
                if (AppUtils.isBlank(reserveTime)) {
                    AppUtils.showConfirmDialog(context, "예약 시간을 선택해 주세요.")
                    if (binding.layoutTimeSub.visibility == View.VISIBLE) return
                    binding.timeHeader.callOnClick()
                    return
                }
                if (totalCourseCount <= 0) {
                    AppUtils.showConfirmDialog(context, "예약 코스를 선택해 주세요.")
                    if (binding.layoutCourseSub.visibility == View.VISIBLE) return
                    binding.courseHeader.callOnClick()
                    return
                }
                if (AppUtils.isBlank(binding.userNameEdit.text.toString())) {
                    AppUtils.showConfirmDialog(context, "예약자명은 필수입니다.")
                    if (binding.layoutUserInfoSub.visibility != View.VISIBLE) {
                        binding.userInfoHeader.callOnClick()
                    }
                    binding.userNameEdit.requestFocus()
                    return
                }
                // The minimum uses the trimmed name and the maximum the raw text, so "  A " fails
                // with a trimmed length of 1, and a name is accepted only at 2 to 20 characters.
                if (binding.userNameEdit.text.toString().trim().length < 2 || binding.userNameEdit.text.toString().length > 20) {
                    AppUtils.showConfirmDialog(context, "예약자명은 2자 이상 20자 이내로 입력하세요.")
                    if (binding.layoutUserInfoSub.visibility != View.VISIBLE) {
                        binding.userInfoHeader.callOnClick()
                    }
                    binding.userNameEdit.requestFocus()
                    return
                }
                if (AppUtils.isBlank(binding.phoneText.text.toString())) {
                    AppUtils.showConfirmDialog(context, "연락처는 필수입니다.")
                    if (binding.layoutUserInfoSub.visibility == View.VISIBLE) return
                    binding.userInfoHeader.callOnClick()
                    return
                }
                if (!AppUtils.isValidPhone(binding.phoneText.text.toString())) {
                    AppUtils.showConfirmDialog(context, "연락처를 확인해 주세요.")
                    if (binding.layoutUserInfoSub.visibility == View.VISIBLE) return
                    binding.userInfoHeader.callOnClick()
                    return
                }
                // With the first-sale flag set and a total under 50000, a yes/no dialog must be
                // answered before goToConfirm runs. The total here is the course and option sale
                // fees before any time-sale deduction.
                if (firstSaleYn == "Y" && calculateTotalPrice() < 50000) {
                    ConfirmDialogFragment(
                        "첫 결제 할인은 결제금액이 5만원 이상일 때 가능합니다.\n첫 결제 할인 없이 결제가 진행되면 첫 결제 할인은 소멸됩니다.\n\n계속 진행하시겠습니까?",
                        getString(R.string.reserve_yes),
                        getString(R.string.reserve_no),
                        { goToConfirm() },
                        {},
                        false
                    ).show(supportFragmentManager, "")
                } else {
                    goToConfirm()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReserveMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val defaultLayout = binding.layoutMain
        enableEdgeToEdge(defaultLayout)

        // The loading overlay is built before initView because loadCourseList reuses it. It has no
        // dim and a transparent background, and it is cancelable, so a back press can dismiss it
        // while loading.
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setCancelable(true)

        val loadingBinding = ItemRootOnlyBinding.inflate(LayoutInflater.from(context), null, false)

        builder.setView(loadingBinding.root)
        dialog = builder.create()
        dialog?.window?.setDimAmount(0f)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initView()
    }

    private fun initView() {
        // shopId must be read before loadReservationInfo, because it is inserted into the request
        // query.
        shopId = intent.getStringExtra("EDATA_SHOP_ID")
        shopName = intent.getStringExtra("EDATA_SHOP_NAME")

        attachNavigationBar(binding.layoutMain)

        setToolbarTitle("예약 / 결제")

        // The left close icon gets id 2, which onNavigationClick matches.
        addImageItem(2, R.drawable.icon_close, getString(R.string.common_close), TitleBar.Side.LEFT)

        binding.shopNameText.text = shopName

        loadReservationInfo(false)

        binding.datesHeader.setOnClickListener(this)
        binding.timeHeader.setOnClickListener(this)
        binding.courseHeader.setOnClickListener(this)
        binding.userInfoHeader.setOnClickListener(this)
        binding.phoneText.setOnClickListener(this)
        binding.reserveButton.setOnClickListener(this)

        registerBackCallback()

        // The launcher is registered during onCreate, as the ActivityResult API requires
        // registration before the activity is started; goToConfirm and the phone tap both launch
        // through it.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleResult(it) }
    }

    companion object
}
