package app.util

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import app.databinding.ToastLayoutBinding
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.Firebase
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import com.kakao.sdk.user.UserApiClient
import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.R
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

object AppUtils {

    /**
     * Returns the object itself, so AppUtils.instance.x and AppUtils.x reach the same singleton.
     */
    val instance get() = this
    private val scaleFactor = 1.5f

    /**
     * Values produced by getNetworkType: NETWORK_3G stands for any active network that does not
     * match the Wi-Fi entry.
     */
    enum class NetworkType {
        NETWORK_WIFI,
        NETWORK_3G,
        NETWORK_NONE,
    }
    /**
     * Formats the current date as eight digits of year, month and day with no separators.
     */
    fun getTodayDate(): String {
        return SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(Calendar.getInstance().time)
    }
    /**
     * Calendar.add moves the date forward one day, carrying over month and year ends. A null or
     * malformed pattern makes the SimpleDateFormat constructor throw.
     */
    fun getTomorrowDate(format: String?): String? {
        val formatter: DateFormat = SimpleDateFormat(format, Locale.KOREA)
        val calendar = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        return formatter.format(calendar.time)
    }
    /**
     * Uses the focused view's window token; the token is null when nothing in the activity has
     * focus.
     */
    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
    }
    /**
     * Tests FLAG_DEBUGGABLE on this app's own ApplicationInfo; a NameNotFoundException falls
     * through to false.
     */
    fun isDebuggable(context: Context): Boolean {
        val packageManager = context.packageManager
        try {
            return packageManager.getApplicationInfo(context.packageName, 0).flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (_: PackageManager.NameNotFoundException) {
        }
        return false
    }
    /**
     * Returns true for null. Otherwise it strips characters at or below ' ' from both ends by
     * hand: first startIndex advances past leading ones, then endIndex walks back past trailing
     * ones. It returns true if nothing is left.
     */
    fun isBlank(str: String?): Boolean {
        str?.let {
            var startIndex = 0
            var endIndex = it.length - 1
            var startFound = false
            while (startIndex <= endIndex) {
                val index = if (!startFound) startIndex else endIndex
                val match = it[index] <= ' '
                if (!startFound) {
                    if (!match) startFound = true else startIndex++
                } else {
                    if (!match) break
                    endIndex--
                }
            }
            // The "null" spellings are compared against the untrimmed string. So "null" is blank,
            // but " null " trims to "null", fails every comparison and is not blank.
            return it.subSequence(startIndex, endIndex + 1).toString().isEmpty() || str == "null" || str == "NULL" || str == "Null"
        }
        return true
    }
    fun isNetworkAvailable(context: Context): Boolean {
        return getNetworkType(context) != NetworkType.NETWORK_NONE
    }
    /**
     * A missing package prints its stack trace and yields false.
     */
    fun isPackageInstalled(context: Context, pkgName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
    }
    /**
     * Both conditions must hold: code 0 and obj.resultCode equal to "success".
     */
    fun isSuccessResult(code: Int, obj: ApiClient): Boolean {
        return if (code == 0 && (obj.resultCode == "success")) true else false
    }
    /**
     * Logout is asynchronous; the callback only logs the outcome.
     */
    fun logoutKakao() {
        UserApiClient.instance.logout { error ->
            if (error != null) {
                AppLogger.error("카카오 로그아웃 실패. 토큰 삭제됨 ::: $error")
            } else {
                AppLogger.info("카카오 로그아웃 성공. 토큰 삭제됨")
            }
        }
    }
    /**
     * post defers the scroll until after the pending layout pass, so fullScroll sees the measured
     * content height.
     */
    fun scrollNestedToBottom(scrollView: NestedScrollView) {
        scrollView.post { scrollView.fullScroll(NestedScrollView.FOCUS_DOWN) }
    }
    /**
     * Twelve translationX keyframes swing left and right with shrinking amplitude, 25 down to 5
     * px. They end at 0, so the view comes back to its rest position.
     */
    fun animateShake(v: View, duration: Long = 1000) {
        val animator = ObjectAnimator.ofFloat(v, "translationX", 0f, 25f, -25f, 20f, -20f, 15f, -15f, 10f, -10f, 5f, -5f, 0f)
        animator.duration = duration
        animator.start()
    }
    /**
     * fontType 0 maps to regular, 1 to medium and 3 to bold; 2 or any other value returns without
     * touching the typeface.
     */
    fun applyFont(c: Context, v: TextView, fontType: Int) {
        val type = fontType
        val font = when (type) {
            0 -> R.font.noto_sans_kr_regular
            1 -> R.font.noto_sans_kr_medium
            3 -> R.font.noto_sans_kr_bold
            else -> return
        }

        try {
            v.typeface = ResourcesCompat.getFont(c, font)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun scrollToBottom(scrollView: ScrollView) {
        scrollView.post { scrollView.fullScroll(ScrollView.FOCUS_DOWN) }
    }
    fun scrollToTop(scrollView: ScrollView) {
        scrollView.post { scrollView.fullScroll(ScrollView.FOCUS_UP) }
    }
    fun scrollViewToTop(scrollView: ScrollView) = scrollToTop(scrollView)
    /**
     * Asks the view's ancestors to scroll its full bounds into view; false means the request is
     * not immediate.
     */
    fun scrollToView(view: View) = view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), false)
    /**
     * A finishing activity is skipped. A context that is not an activity throws
     * ClassCastException, which the try turns into a printed stack trace.
     */
    fun showConfirmDialog(context: Context, text: String?) {
        try {
            if (!(context as Activity).isFinishing) {
                val dialog = ConfirmDialogFragment(text, context.getString(R.string.app_name), "", { }, { }, true)
                dialog.show((context as AppCompatActivity).supportFragmentManager, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Groups thousands with commas, e.g. 1234567 becomes "1,234,567" and -1234 becomes "-1,234".
     */
    fun formatNumber(num: Int): String {
        return try {
            DecimalFormat("#,##0").format(num)
        } catch (e : Exception) {
            e.printStackTrace()
            "0"
        }
    }
    /**
     * Input that toInt rejects, such as "12.5", "" or a value beyond Int range, lands in the catch
     * and gives "0".
     */
    fun formatNumberString(number: String): String {
        return try {
            val num = number.toInt()
            DecimalFormat("#,##0").format(num)
        } catch (e : Exception) {
            e.printStackTrace()
            "0"
        }
    }
    /**
     * Copies the text as a plain-text clip and then confirms with a short toast.
     */
    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
        showToast(context, "클립보드에 복사되었습니다.")
    }
    /**
     * applyDimension multiplies dp by the screen density, and toInt truncates the result. For
     * example, 1.5 dp at density 2.75 gives 4.125 and then 4.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, // 변환할 dp 값
            context.resources.displayMetrics // 현재 기기의 화면 밀도 정보
        )
        return px.toInt() // 정수형으로 반환
    }
    /**
     * Blank or "null" text returns 0.0 before parsing is tried; any parse failure also gives 0.0.
     */
    fun toDoubleOrZero(szString: String): Double {
        return if (isBlank(szString)) 0.0 else try { szString.toDouble() } catch (_: Exception) { 0.0 }
    }
    fun parseDouble(szString: String) = toDoubleOrZero(szString)

    /**
     * "12.7" fails toInt and gives 0, as does anything beyond Int range.
     */
    fun toIntOrZero(szString: String): Int {
        return if (isBlank(szString)) 0 else try { szString.toInt() } catch (_: Exception) { 0 }
    }
    /**
     * The first callback finishes the activity. Unlike showConfirmDialog there is no try, so a
     * non-activity context throws to the caller.
     */
    fun showFinishDialog(context: Context, text: String?) {
        if (!(context as Activity).isFinishing) {
            val dialog = ConfirmDialogFragment(text, context.getString(R.string.app_name), "", { (context as Activity).finish() }, { }, false)
            dialog.show((context as AppCompatActivity).supportFragmentManager, "")
        }
    }
    fun showToast(c: Context, szText: String, isLong: Boolean = false) {
        if (isLong) {
            Toast.makeText(c, szText, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(c, szText, Toast.LENGTH_SHORT).show()
        }
    }
    fun showMessage(c: Context, szText: String) = showToast(c, szText)
    /**
     * Builds sign-in options with the web client id and email scope, then signs out through
     * GoogleSignIn. addOnCompleteListener runs once the task ends, whether or not it succeeded,
     * and only then signs out of Firebase.
     */
    fun signOutGoogle(c: Context) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(c.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        
        val googleSignInClient = GoogleSignIn.getClient(c as Activity, gso)
        
        googleSignInClient.signOut().addOnCompleteListener {
            AppLogger.info("구글 로그아웃 성공")
            Firebase.auth.signOut()
            FirebaseAuth.getInstance().signOut()
        }
    }
    fun isValidEmail(email: String): Boolean {
        return Pattern.compile("^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$").matcher(email).matches()
    }
    /**
     * Inflates the toast layout with no parent and uses only its text view as the toast's view,
     * centred on screen.
     */
    fun showCustomToast(c: Context, szText: String) {
        val toast = Toast(c)
        val binding = ToastLayoutBinding.inflate(
            LayoutInflater.from(c), null, false)
        binding.toastText.text = szText
        toast.setView(binding.toastText)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
        toast.show()
    }
    /**
     * Accepts 8 to 20 characters with at least one digit, one letter and one character from the
     * symbol class. For example, "abcd1234!" passes and "abcd1234" fails.
     */
    fun isValidPassword(password: String): Boolean {
        val pattern = Pattern.compile("^(?=.*[~`!@#$%\\\\^&*()-+])(?=.*[0-9])(?=.*[a-zA-Z]).{8,20}$")
        return pattern.matcher(password).matches()
    }
    /**
     * Starts from the current measuredHeight, so the view must already have been measured.
     */
    fun collapseView(v: View, duration: Long) {
        val initialHeight = v.measuredHeight
        val animation = CollapseAnimation(v, initialHeight)
        animation.duration = duration
        v.startAnimation(animation)
    }
    fun collapse(v: View, duration: Long) = collapseView(v, duration)
    /**
     * Accepts a mobile prefix, optional separators, a 3- or 4-digit middle group and 4 final
     * digits. A null str makes Pattern.matcher throw, and the catch turns that into false.
     */
    fun isValidPhone(str: String?): Boolean {
        return try {
            val reg = "^\\s*(010|011|016|017|018|019)(-|\\)|\\s)*(\\d{3,4})(-|\\s)*(\\d{4})\\s*$"
            val regex = Pattern.compile(reg)
            val matcher = regex.matcher(str)

            // A 010 number must have exactly 11 digits, ignoring separators. "010-123-4567"
            // matches the pattern but has 10 digits, so it is rejected; "011-123-4567" is still
            // accepted.
            if (matcher.matches() && !str.isNullOrEmpty() && str.startsWith("010") && str.count { it.isDigit() } != 11) {
                return false
            }
            matcher.matches()
        } catch (e: Exception) {
            false
        }
    }
    /**
     * Measures the view at its parent's exact width with unbounded height to get its natural
     * height; the parent must be a View for the cast.
     */
    fun expandView(v: View, duration: Long) {
        v.measure(
            View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val initialHeight = v.measuredHeight

        // Shrinks the view to 1 px before showing it, so it does not flash at full height before
        // the first frame.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE

        val animation = ExpandAnimation(v, initialHeight)
        animation.duration = duration
        v.startAnimation(animation)
    }
    fun expand(v: View, duration: Long) = expandView(v, duration)
    /**
     * Parses the time in the device's default time zone and returns target minus now. A time one
     * hour ahead gives about 3,600,000, a past time gives a negative value and bad input throws
     * ParseException.
     */
    fun getMillisUntil(dateTime: String): Long {
        val calendar = Calendar.getInstance()
        val now = calendar.timeInMillis // 현재시간
        AppLogger.info("현재시간 ::: $now")

        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).parse(dateTime)
        calendar.time = date!! // 등록시간
        val until = calendar.timeInMillis
        AppLogger.info("등록시간 ($dateTime) ::: $until")
        val diff = until - now
        AppLogger.info("시간차 ::: $diff")

        return diff
    }
    /**
     * Returns the input unchanged when decoding fails, e.g. for a malformed escape like "%zz".
     */
    fun urlDecode(str: String): String? {
        return try {
            URLDecoder.decode(str, "UTF-8")
        } catch (e : Exception) {
            e.printStackTrace()
            str
        }
    }
    fun fromHtml(source: String): Spanned {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
    }
    /**
     * Null becomes "". Otherwise the text is form-encoded, so a space becomes "+".
     */
    fun urlEncode(str: String?): String? {
        if (str == null) return ""
        return try {
            URLEncoder.encode(str, "UTF-8")
        } catch (e : Exception) {
            e.printStackTrace()
            str
        }
    }
    /**
     * Reads the device's ANDROID_ID from secure settings and logs it before returning it.
     */
    fun getAndroidId(context: Context): String{
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).let {
            AppLogger.info("안드로이드 아이디 : $it")
            it
        }
    }
    /**
     * Joins with a single "/", so page "home" gives apiBaseUrl + "/home".
     */
    fun getPageUrl(szPage: String): String {
        return HiTaiApplication.apiBaseUrl + "/" + szPage
    }
    /**
     * szParam is appended after "?" exactly as given, with no encoding.
     */
    fun getPageUrlWithParam(szPage: String, szParam: String): String {
        return HiTaiApplication.apiBaseUrl + "/" + szPage + "?" + szParam
    }
    fun buildApiUrl(szPage: String, szParam: String) = getPageUrlWithParam(szPage, szParam)
    fun getApiUrl(szPage: String, szParam: String) = getPageUrlWithParam(szPage, szParam)
    /**
     * Hangul syllables run from 44032 ('가') to '힣'. Each code is 44032 + (initial*21 + vowel)*28 +
     * final, so the remainder mod 28 is the final-consonant index, with 0 meaning none. '민' leaves
     * 4 and gives firstValue; '수' leaves 0 and gives secondValue. An empty name throws, and a
     * non-Hangul last character returns "".
     */
    fun chooseParticle(name: String, firstValue: String, secondValue: String): String {
        val lastChar = name[name.length - 1]
        if (lastChar in '가'..'힣') {
            val consonant = (lastChar.toInt() - 44032) % 28 > 0
            return if (consonant) {
                firstValue
            } else {
                secondValue
            }
        } else {
            return ""
        }
    }
    @Throws(ParseException::class)
    fun getReserveDayLabel(date: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
        val reserveDate = dateFormat.parse(date)

        val calendar = Calendar.getInstance()
        calendar.time = reserveDate!!
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        var reserveDay = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            1 -> "일"
            2 -> "월"
            3 -> "화"
            4 -> "수"
            5 -> "목"
            6 -> "금"
            7 -> "토"
            else -> ""
        }

        val tomorrowDay = getTomorrowDate("yyyy-MM-dd")
        val toDay = formatToday("yyyy-MM-dd")

        AppLogger.info("mReserveDate ::: $date")
        AppLogger.info("tomorrowDay ::: $tomorrowDay")
        AppLogger.info("toDay ::: $toDay")
        if (date == tomorrowDay) {
            reserveDay = "내일"
        } else if (date == toDay) {
            reserveDay = "오늘"
        }
        return reserveDay
    }

    /**
     * Returns NETWORK_NONE when there is no ConnectivityManager or no active network. Otherwise
     * the active network counts as Wi-Fi when its typeName equals that of the Wi-Fi entry, and as
     * NETWORK_3G when it does not. An exception keeps whatever value had been set so far.
     */
    private fun getNetworkType(context: Context): NetworkType {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetworkType.NETWORK_NONE // 여기서 별도의 메시지를 출력하지 않음

        var networkType = NetworkType.NETWORK_NONE
        try {
            val activeNetInfo = cm.activeNetworkInfo ?: return NetworkType.NETWORK_NONE
            networkType = NetworkType.NETWORK_3G
            val wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (wifi != null && wifi.typeName == activeNetInfo.typeName) {
                networkType = NetworkType.NETWORK_WIFI
            }
        } catch (_: Exception) {
            // 여기서도 별도의 메시지를 출력하지 않음
        }
        return networkType
    }
    /**
     * Same weekday mapping as getReserveDayLabel without the today/tomorrow override; unparsable
     * input throws ParseException.
     */
    fun getDayOfWeekName(date: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
        val reserveDate = dateFormat.parse(date)

        val calendar = Calendar.getInstance()
        calendar.time = reserveDate!!
        val strDay = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "일"
            Calendar.MONDAY -> "월"
            Calendar.TUESDAY -> "화"
            Calendar.WEDNESDAY -> "수"
            Calendar.THURSDAY -> "목"
            Calendar.FRIDAY -> "금"
            Calendar.SATURDAY -> "토"
            else -> ""
        }

        return strDay
    }
    /**
     * Compares two version names part by part as numbers; anything after the leading digits of a
     * part is ignored and a missing part counts as 0, so "1.10.0" is newer than "1.9.9".
     */
    fun isNewerVersion(version: String, than: String): Boolean {
        // A part like "2-beta" keeps its leading digits and becomes 2; a part with no leading
        // digits becomes 0.
        val a = version.split(".").map { it.takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
        val b = than.split(".").map { it.takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
        // Walks to the longer list's length, so "2.0" against "2.0.0" compares 0 with a padded 0.
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        // Equal versions are not newer.
        return false
    }
    /**
     * mode "name" returns versionName; any other mode returns versionCode as text. A failure
     * prints its stack trace and returns "".
     */
    fun getAppVersion(context: Context, mode: String): String? {
        val pm: PackageManager = context.packageManager
        return try {
            val info = pm.getPackageInfo(context.packageName, 0)
            if (mode == "name") info.versionName else info.versionCode.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
    /**
     * createApiClient and createRequest below return the same ApiResponse built from the context.
     */
    fun createProgressDialog(context: Context): ApiResponse {
        return ApiResponse(context)
    }
    fun createApiClient(context: Context) = createProgressDialog(context)
    fun createRequest(context: Context) = createProgressDialog(context)
    fun createProgressDialogFor(context: Context, dialog: AlertDialog?): ApiResponse {
        return ApiResponse(context, dialog)
    }
    /**
     * getRealMetrics reports the full display size, including areas covered by system bars. The
     * context must be an Activity.
     */
    fun getScreenSize(context: Context): IntArray {
        val screenSize = IntArray(2)
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        (context as Activity).windowManager.defaultDisplay.getRealMetrics(metrics)

        screenSize[0] = metrics.widthPixels
        screenSize[1] = metrics.heightPixels
        return screenSize
    }
    /**
     * Formats the current moment with the given pattern; a null pattern makes the constructor
     * throw.
     */
    fun formatToday(format: String?): String?{
        val formatter = SimpleDateFormat(format, Locale.KOREA)
        val calendar = Calendar.getInstance()

        return formatter.format(calendar.time)
    }

    /**
     * 애니메이션 관련 내부 클래스들
     */
    class ExpandAnimation(private val view: View, private val mHeight: Int) : Animation() {
        /**
         * Sets the height in proportion to time, e.g. mHeight 200 at 0.25 gives 50. The last frame
         * switches to WRAP_CONTENT, so the view can resize with later content changes.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            view.layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (mHeight * interpolatedTime).toInt()
            view.requestLayout()
        }
        /**
         * Returning true tells the framework the animation changes the view's bounds.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    /**
     * Mirrors ExpandAnimation: mHeight 200 at 0.25 gives a height of 150. The final frame hides
     * the view with GONE instead of setting the height to 0, leaving the height at the last
     * interpolated value.
     */
    class CollapseAnimation(private val view: View, private val mHeight: Int) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                view.visibility = View.GONE
            } else {
                view.layoutParams.height = mHeight - (mHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }
        override fun willChangeBounds(): Boolean {
            return true
        }
    }
}
