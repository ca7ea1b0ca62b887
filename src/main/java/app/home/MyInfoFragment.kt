/*
 * Builds the "my info" screen: a title bar with alarm and more buttons, a login prompt or profile
 * block, point and coupon counts, "new" badges, a version row and a set of link rows. onCreateView
 * inflates the binding only once and keeps the root view, so setupViews runs only on the first
 * call. Every onResume re-reads login data stored in AppPrefs and then requests the server's info.
 * The response fills the counts and badges and writes phone data back into AppPrefs. The alarm
 * icon depends on two fields, scrollY set by the scroll listener and newAlarmYn set by the latest
 * response, and both the scroll callback and the response handler pick the icon from them.
 */
package app.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.databinding.DetailScreenBinding
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppPrefs
import app.util.AppUtils
import app.util.CropTransform
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.AlarmListActivity
import kr.co.solvinor.hitai2.activity.CouponListActivity
import kr.co.solvinor.hitai2.activity.EventActivity
import kr.co.solvinor.hitai2.activity.FaqActivity
import kr.co.solvinor.hitai2.activity.InviteActivity
import kr.co.solvinor.hitai2.activity.LoginActivity
import kr.co.solvinor.hitai2.activity.MainActivity
import kr.co.solvinor.hitai2.activity.MassageTipListActivity
import kr.co.solvinor.hitai2.activity.MyReviewActivity
import kr.co.solvinor.hitai2.activity.MyShopActivity
import kr.co.solvinor.hitai2.activity.NoticeListActivity
import kr.co.solvinor.hitai2.activity.PartnershipActivity
import kr.co.solvinor.hitai2.activity.PointListActivity
import kr.co.solvinor.hitai2.activity.PolicyActivity
import kr.co.solvinor.hitai2.activity.ProfileSettingActivity
import kr.co.solvinor.hitai2.activity.QnaListActivity
import kr.co.solvinor.hitai2.activity.SettingActivity
import kr.co.solvinor.hitai2.activity.WebViewActivity
import kr.co.solvinor.hitai2.view.CustomScrollView

/**
 * Serves as the single click listener for every content view registered in setupViews; title-bar
 * buttons arrive separately through the overridden onItemClick.
 */
public class MyInfoFragment : BaseLocationFragment(), View.OnClickListener  {

    /**
     * Stays non-null after the first onCreateView, so a later onCreateView returns the same view
     * tree and skips setupViews, keeping listeners and title-bar items as they were.
     */
    private var rootView: View? = null
    /**
     * Assigned only inside the first onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DetailScreenBinding
    /**
     * Last vertical offset reported by the scroll listener, where 0 means the top of the page;
     * loadMyInfo reads it to choose the alarm icon variant when a response arrives.
     */
    var scrollY: Int = 0
    /**
     * Holds the server's NewAlarmYn from the last successful response; only the exact value "Y"
     * selects a "new" alarm icon, so the default "N" shows the plain icon until a response
     * arrives.
     */
    var newAlarmYn = "N"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        if( rootView == null) {
            // attachToParent is false because the fragment's returned view is added to the
            // container by the fragment machinery.
            binding = DetailScreenBinding.inflate(inflater, container, false)
            rootView = binding.root

            setupViews()
        }
        return rootView
    }

    private fun setupViews() {

        // container6 is passed to attachHeader ahead of the title and title-bar item calls below.
        var param = binding.container6
        attachHeader(param)

        // 타이틀 등록
        setTitle("내 정보")
        // The header starts transparent to match scroll position 0; the scroll listener switches
        // it to semi-transparent black once y > 0 and back again at the top.
        setNavigationBgColor(ContextCompat.getColor(requireContext(), R.color.transparnet))

        // 이동 버튼 등록
        addImageItem(22, R.drawable.ico_alarm_w, requireContext().getString(R.string.desc_alarm), TitleBar.Side.RIGHT)
        // Ids 22 and 23 are the values onItemClick matches: 22 opens the alarm list and 23 opens
        // settings. updateItem(22, ...) later swaps the alarm icon in place.
        addImageItem(23, R.drawable.ico_more_w, requireContext().getString(R.string.end_content_desc), TitleBar.Side.RIGHT)

        // 스크롤뷰 체크 이벤트
        setupScrollListener()

        // 버전 체크
        val currentAppVer = AppUtils.getAppVersion(requireContext(), "name")
        // Version stored in prefs, compared below with the installed version name.
        val lastAppVer = AppPrefs.getAppVersion(requireContext())

        AppLogger.info("nowAppVer : " + currentAppVer)
        AppLogger.info("lastAppVer : " + lastAppVer)

        // The installed version is shown whatever the comparison result.
        binding.textView17.text = currentAppVer

        // Both version strings are compared part by part as numbers; anything after the leading
        // digits of a part is ignored. A null stored version throws at the !! here; a missing
        // one (blank) counts as 0.
        if (currentAppVer != null) {
            // The stored version goes first and the installed one second. When the check is true,
            // textView15 (the update row, which opens the store in onClick) is shown and
            // textView16 is hidden. Otherwise textView15 becomes INVISIBLE, which keeps its space
            // but takes no clicks. If currentAppVer is null, neither view is touched.
            if (AppUtils.isNewerVersion(lastAppVer!!, currentAppVer)) {
                binding.textView15.visibility = View.VISIBLE
                binding.textView16.visibility = View.GONE
            } else {
                binding.textView15.visibility = View.INVISIBLE
                binding.textView16.visibility = View.VISIBLE
            }
        }

        // 이벤트 리스너
        binding.container4.setOnClickListener(this)
        // container4 (login) and container5 (profile) are never visible together; updateLoginState
        // toggles them.
        binding.container5.setOnClickListener(this)

        binding.container8.setOnClickListener(this)
        binding.container7.setOnClickListener(this)
        binding.container1.setOnClickListener(this)
        binding.container10.setOnClickListener(this)
        binding.container9.setOnClickListener(this)
        binding.container2.setOnClickListener(this)
        binding.container11.setOnClickListener(this)

        // These text rows share the same onClick as the containers.
        binding.textView8.setOnClickListener(this)
        binding.textView6.setOnClickListener(this)
        binding.textView13.setOnClickListener(this)
        binding.textView14.setOnClickListener(this)
        binding.textView11.setOnClickListener(this)
        binding.textView15.setOnClickListener(this)
        binding.textView4.setOnClickListener(this)
        binding.textView1.setOnClickListener(this)
        binding.textView2.setOnClickListener(this)
    }

    /**
     * Runs on every resume. A blank stored user id shows the login prompt; otherwise the profile
     * block is filled from prefs. loadMyInfo runs in both cases. Any exception inside the try, for
     * example the !! on a null nickname, is printed and skips the remaining steps, including
     * loadMyInfo.
     */
    private fun updateLoginState() {
        try {
            if (AppUtils.isBlank(AppPrefs.getUserId(requireContext()))) {
                binding.container4.visibility = View.VISIBLE
                binding.container5.visibility = View.GONE
            } else {
                // 프로필 이미지 등록
                if (!AppUtils.isBlank(AppPrefs.getProfileImage(requireContext()))) {
                    // The image loads only when a non-blank profile image value is stored;
                    // otherwise imageView4 keeps whatever it already shows.
                    Glide.with(requireContext()).load(AppPrefs.getProfileImage(requireContext())).apply(RequestOptions.bitmapTransform(CropTransform(0, 0))).into(binding.imageView4)
                }

                AppLogger.info("@@@@@@@@@@@@@@@@@@@@@ 로그인 계정 ::: " + AppPrefs.getAccountType(requireContext()))

                // 소셜 로그인 계정 체크
                when (AppPrefs.getAccountType(requireContext())) {
                    "email" -> {
                        binding.imageView2.setImageResource(R.drawable.ico_regist_email)
                        // The label is built by passing the concatenated text, including the
                        // stored user sequence, as the format argument of
                        // R.string.temp_str_email_login.
                        binding.textView7.text = requireContext().getString(R.string.temp_str_email_login, "이메일 계정 로그인 (회원번호 : " + AppPrefs.getUserSeq(requireContext()) + ")")
                    }
                    "google" -> {
                        binding.imageView2.setImageResource(R.drawable.ico_regist_google)
                        binding.textView7.text = requireContext().getString(R.string.temp_str_email_login, "구글 계정 로그인 (회원번호 : " + AppPrefs.getUserSeq(requireContext()) + ")")
                    }
                    "kakao" -> {
                        binding.imageView2.setImageResource(R.drawable.ico_regist_kakao)
                        binding.textView7.text = requireContext().getString(R.string.temp_str_email_login, "카카오 계정 로그인 (회원번호 : " + AppPrefs.getUserSeq(requireContext()) + ")")
                    }
                }

                binding.container4.visibility = View.GONE
                binding.container5.visibility = View.VISIBLE

                var nickname = AppPrefs.getNickname(requireContext())!!
                // Nicknames over 11 characters are cut to the first 11 plus "...". For example, a
                // 14-character name displays as 11 characters and "...", while an 11-character
                // name is unchanged. Length counts UTF-16 units.
                if (nickname.length > 11) {
                    nickname = nickname.substring(0, 11) + "..."
                }

                // The nickname sits inside a white font tag and is rendered through
                // AppUtils.fromHtml, so the greeting follows on a second line via the br tag.
                binding.textView9.text = AppUtils.fromHtml("<font color='#ffffff'>" + nickname + "</font> 님!<br/>반갑습니다.")
            }

            loadMyInfo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Issues the GetMyInfo request through the client returned by createProgressDialog, then
     * attaches the listener that applies the result to the views.
     */
    private fun loadMyInfo() {
        val urlGetMyInfo = AppUtils.getPageUrl("GetMyInfo")
        AppLogger.info("urlGetMyInfo : " + urlGetMyInfo)

        val api = AppUtils.createProgressDialog(requireContext())

        api.requestGetAsync(urlGetMyInfo)
        api.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, response: ApiClient) {
                // Once the fragment is detached, requireContext would throw IllegalStateException,
                // so late responses are dropped here.
                if (!isAdded) return
                if (AppUtils.isSuccessResult(resultCode, response)) {
                    // Points and coupons are written only while a user id is stored and each value
                    // is non-empty; otherwise the views keep their previous text. The coupon count
                    // goes through formatNumberString, while the point value is shown as received.
                    if (!AppUtils.isBlank(AppPrefs.getUserId(requireContext()))) {
                        val myPoint = response.getJsonValue("MyPoint")
                        val couponCount = response.getJsonValue("CouponCount")

                        if (myPoint.isNotEmpty()) binding.textView12.text = myPoint
                        if (couponCount.isNotEmpty()) binding.textView3.text = AppUtils.formatNumberString(couponCount)
                    }

                    // 친구초대 및 혜택
                    val inviteCouponPrice = response.getJsonValue("InviteCouponPrice")

                    // The check compares strings. "" or "0" hides the invite block and "3000"
                    // shows it, but "0.0" would also show it.
                    if (inviteCouponPrice.isNotEmpty() && inviteCouponPrice != "0") {
                        binding.container3.visibility = View.VISIBLE
                    } else {
                        binding.container3.visibility = View.GONE
                    }

                    // Stored for the scroll listener. With "Y", the icon is ico_alarm_new_w when
                    // scrolled (scrollY > 0) and ico_alarm_new_b at the top; any other value gives
                    // ico_alarm_w in both positions.
                    newAlarmYn = response.getJsonValue("NewAlarmYn")
                    if (!AppUtils.isBlank(newAlarmYn) && newAlarmYn == "Y") {
                        if (scrollY > 0) {
                            updateItem(22, R.drawable.ico_alarm_new_w)
                        } else {
                            updateItem(22, R.drawable.ico_alarm_new_b)
                        }
                    } else {
                        updateItem(22, R.drawable.ico_alarm_w)
                    }

                    // 이벤트 new 체크
                    val newEventYn = response.getJsonValue("NewEventYn")
                    if (!AppUtils.isBlank(newEventYn) && newEventYn == "Y") {
                        binding.imageView1.visibility = View.VISIBLE
                    } else {
                        binding.imageView1.visibility = View.GONE
                    }

                    // 공지사항 new 체크
                    val newNoticeYn = response.getJsonValue("NewNoticeYn")
                    if (!AppUtils.isBlank(newNoticeYn) && newNoticeYn == "Y") {
                        binding.imageView3.visibility = View.VISIBLE
                    } else {
                        binding.imageView3.visibility = View.GONE
                    }

                    // 전화번호 보관
                    val phoneNo = response.getJsonValue("PhoneNo")
                    // Written unconditionally, so an empty PhoneNo replaces any previously stored
                    // number.
                    AppPrefs.setPhoneNumber(requireContext(), phoneNo)

                    val phoneAuthYn = response.getJsonValue("PhoneAuthYn")
                    // SMS verification is stored as true only for exactly "Y"; a missing or other
                    // value stores false.
                    AppPrefs.setVerifySms(requireContext(), phoneAuthYn == "Y")

                } else {
                    // On failure, the server's message is shown if present, else a generic tip.
                    // The point and coupon views then get two different error placeholder strings.
                    if (!AppUtils.isBlank(response.message)) {
                        AppUtils.showConfirmDialog(requireContext(), response.message)
                    } else {
                        AppUtils.showConfirmDialog(requireContext(), requireContext().getString(R.string.error_tip_message))
                    }

                    binding.textView12.text = requireContext().getString(R.string.error_num)
                    binding.textView3.text = requireContext().getString(R.string.error_num_simple)
                }
            }
        })
    }

    /**
     * Each scroll change records y and restyles the header: any y > 0 gives the semi-transparent
     * black background, and y == 0 restores transparency. Only the "new" alarm icon differs
     * between the two states; the plain icon is ico_alarm_w in both.
     */
    private fun setupScrollListener() {
        binding.scrollView.setScrollViewListener( object : CustomScrollView.ScrollViewListener {



            override fun onScrollChanged(scrollView: CustomScrollView, x: Int, y: Int, oldx: Int, oldy: Int) {
                scrollY = y
                if (y > 0) {
                    setNavigationBgColor(ContextCompat.getColor(requireContext(),R.color.semi_transparent_black))
                    if (newAlarmYn== "Y") {
                        updateItem(22, R.drawable.ico_alarm_new_w)
                    } else {
                        updateItem(22, R.drawable.ico_alarm_w)
                    }
                } else {
                    setNavigationBgColor(ContextCompat.getColor(requireContext(),R.color.transparnet))

                    if (newAlarmYn== "Y") {
                        updateItem(22, R.drawable.ico_alarm_new_b)
                    } else {
                        updateItem(22, R.drawable.ico_alarm_w)
                    }
                }
            }

        })
    }

    /**
     * Refreshing here means returning from the login or profile screens shows the current account
     * state. The host is cast to MainActivity, which throws ClassCastException under any other
     * host activity.
     */
    override fun onResume() {
        super.onResume()
        updateLoginState()
        (requireContext() as MainActivity).fetchMyInfo()
    }

    /**
     * The base handling runs first; then ids 22 and 23, set by addImageItem in setupViews, are
     * matched.
     */
    override fun onItemClick(v: View) {
        super.onItemClick(v)
        when (v.id) {
            // 알림
            22 -> {
                startActivity(Intent(requireContext(), AlarmListActivity::class.java))
            }
            // 설정 더보기
            23 -> {
                startActivity(Intent(requireContext(), SettingActivity::class.java))
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // 로그인하기
            R.id.container4 -> {
                (requireContext() as MainActivity).getActivityResultLauncher().launch(Intent(requireContext(), LoginActivity::class.java))
            }
            // 프로필 수정
            R.id.container5 -> {
                startActivity(Intent(requireContext(), ProfileSettingActivity::class.java))
            }
            // 쿠폰함
            R.id.container8 -> {
                // Coupons, points, reviews, invite and inquiries all require a stored user id and
                // open LoginActivity without one. Favourites, events and the info rows open
                // without that check.
                if (AppUtils.isBlank(AppPrefs.getUserId(requireContext()))) {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                } else {
                    startActivity(Intent(requireContext(), CouponListActivity::class.java))
                }
            }
            // 포인트
            R.id.container7 -> {
                if (AppUtils.isBlank(AppPrefs.getUserId(requireContext()))) {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                } else {
                    startActivity(Intent(requireContext(), PointListActivity::class.java))
                }
            }
            // 내 후기
            R.id.container1 -> {
                if (AppUtils.isBlank(AppPrefs.getUserId(requireContext()))) {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                } else {
                    startActivity(Intent(requireContext(), MyReviewActivity::class.java))
                }

            }
            // 매니저 찜
            R.id.container10 -> {
                startActivity(Intent(requireContext(), MyShopActivity::class.java))
            }
            // 이벤트
            R.id.container9 -> {
                startActivity(Intent(requireContext(), EventActivity::class.java))
            }
            // 친구초대 및 혜택
            R.id.container2 -> {
                if (AppUtils.isBlank(AppPrefs.getUserId(requireContext()))) {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                } else {
                    startActivity(Intent(requireContext(), InviteActivity::class.java))
                }
            }
            // 문의
            R.id.container11 -> {
                if (AppUtils.isBlank(AppPrefs.getUserId(requireContext()))) {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                } else {
                    startActivity(Intent(requireContext(), QnaListActivity::class.java))
                }
            }
            // 공지사항
            R.id.textView8 -> {
                startActivity(Intent(requireContext(), NoticeListActivity::class.java))
            }
            // 서비스 약관 및 정책
            R.id.textView6 -> {
                startActivity(Intent(requireContext(), PolicyActivity::class.java))
            }
            // 제휴/문의
            R.id.textView13 -> {
                startActivity(Intent(requireContext(), PartnershipActivity::class.java))
            }
            // 자주묻는 질문
            R.id.textView14 -> {
                startActivity(Intent(requireContext(), FaqActivity::class.java))
            }
            // 마사지 팁 목록
            R.id.textView11 -> {
                startActivity(Intent(requireContext(), MassageTipListActivity::class.java))
            }
            // 버전정보
            R.id.textView15 -> {
                // 앱 업데이트
                try {
                    // The market: URI is tried first. If no app handles it, startActivity throws
                    // ActivityNotFoundException, and the web store URL is then started only when
                    // resolveActivity finds a handler. Otherwise the tap does nothing.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kr.co.solvinor.hitai2"))
                    startActivity(intent)
                } catch (e: Exception) {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=kr.co.solvinor.hitai2")).apply {
                        if (this.resolveActivity(requireContext().packageManager) != null) {
                            startActivity(this)
                        }
                    }
                }
            }
            // 리뷰쓰기
            R.id.textView4 -> {
                try {
                    // Same store flow as the version row: market URI first, then the web URL only
                    // if something can open it.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kr.co.solvinor.hitai2"))
                    startActivity(intent)
                } catch (e: Exception) {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=kr.co.solvinor.hitai2")).apply {
                        if (this.resolveActivity(requireContext().packageManager) != null) {
                            startActivity(this)
                        }
                    }
                }
            }
            // 태국마사지 용어 알아보기
            R.id.textView1 -> {
                // WebViewActivity receives the page address and title through the EDATA_WEB_URL
                // and EDATA_TITLE extras.
                var intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", requireContext().getString(R.string.temp_url_massage_word))
                intent.putExtra("EDATA_TITLE", "태국마사지 용어 알아보기")
                startActivity(intent)
            }
            // 고객센터 전화
            R.id.textView2 -> {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is involved. On devices without a dialer, startActivity throws
                    // and the catch shows a toast instead.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:15550100")
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.showCustomToast(requireContext(),"전화 기능을 지원하지 않는 기기입니다.")
                }
            }
        }
    }

}
