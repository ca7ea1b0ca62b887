/*
 * Hosts two CouponListFragment tabs in a ViewPager: sale coupons at index 0 and free passes at
 * index 1. Each tab learns its mode from an EDATA_LIST_MODE argument. The starting tab comes from
 * the COUPON_MODE extra, and tabIndex then follows page swipes. A registered activity-result
 * callback reloads the free tab, and the right toolbar item opens the usage guide in a WebView.
 * updateTabTitle is public so tab counts can be rewritten from outside.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.TabPagerBinding2
import app.home.CouponListFragment
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.AppUtils

class CouponListActivity : BaseActivity() {
    companion object

    private lateinit var binding: TabPagerBinding2
    private val contextLazy = lazy { this }
    /**
     * Starts at 0, is set from COUPON_MODE during setup, and afterwards mirrors the selected page.
     */
    private var tabIndex = 0
    /**
     * Both fragments are created once and returned by getItem, so arguments and loadCoupons() reach the
     * instances the pager shows; after a recreation the reload looks up the free tab the pager restored.
     */
    private val saleFragment = CouponListFragment()
    private val freeFragment = CouponListFragment()

    private fun resolveContext(): Context {
        return contextLazy.value
    }

    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("내 쿠폰")
        addImageItem(2, R.drawable.toolbar_btn_close, getString(R.string.common_close), TitleBar.Side.LEFT)
        addTextItem(15, "사용안내", ContextCompat.getColor(resolveContext(), R.color.kakao), TitleBar.Side.RIGHT)

        // Each fragment gets its own Bundle so the two modes do not share one arguments object.
        var newBundle = Bundle()
        newBundle.putString("EDATA_LIST_MODE", "sale")
        saleFragment.arguments = newBundle
        newBundle = Bundle()
        newBundle.putString("EDATA_LIST_MODE", "free")
        freeFragment.arguments = newBundle

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                tabIndex = position
            }
        })
        // Result code 10 asks for the free-coupon list to be reloaded
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 10) {
                // FragmentPagerAdapter tags its fragments "android:switcher:<pager
                // id>:<position>", so this finds the free tab the pager actually holds. If none is
                // found, it falls back to the field.
                val shown = supportFragmentManager.findFragmentByTag("android:switcher:" + binding.viewPager.id + ":1") as? CouponListFragment
                (shown ?: freeFragment).loadCoupons()
            }
        }

        val intent = getIntent()
        val couponMode = intent.getStringExtra("COUPON_MODE")
        // Values other than "coupon" and "saleCoupon" leave tabIndex at 0.
        if (!AppUtils.isBlank(couponMode)) {
            if (couponMode=="coupon") {
                tabIndex = 1
            } else if (couponMode=="saleCoupon") {
                tabIndex = 0
            }
        }
        // The adapter is set before the tab strip is bound and the page is selected, so
        // setCurrentItem has pages to move to.
        binding.viewPager.adapter = CouponPagerAdapter(supportFragmentManager)
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.viewPager.setCurrentItem(tabIndex)
    }

    override fun onNavigationClick(view: View) {
        super.onNavigationClick(view)
        when(view.id) {
            // 15 is the id given to the "사용안내" text item in setupViews.
            15 -> {
                val intent = Intent(resolveContext(), WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.coupon_guide_url))
                intent.putExtra("EDATA_TITLE", "쿠폰 사용안내")
                startActivity(intent)
            }
        }
    }

    /**
     * Indexes other than 0 and 1 are ignored; for example, index 0 with count 3 gives "할인쿠폰(3)".
     */
    fun updateTabTitle(index: Int, count: Int) {
        when (index) {
            0 -> binding.tabLayout.setTabTitle(index, "할인쿠폰(" + count + ")")
            1 -> binding.tabLayout.setTabTitle(index, "무료이용권(" + count + ")")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabPagerBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * With this behaviour only the visible page's fragment is resumed; the other stays at STARTED.
     */
    inner class CouponPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return 2
        }

        /**
         * Both titles start at a count of zero until updateTabTitle replaces them.
         */
        override fun getPageTitle(position: Int): CharSequence {
            when (position) {
                0 -> return "할인쿠폰(0)"
                1 -> return "무료이용권(0)"
                else -> return ""
            }
        }

        override fun getItem(position: Int): Fragment {
            var fragment: Fragment? = null
            when (position) {
                0 -> fragment = saleFragment
                1 -> fragment = freeFragment
            }
            // getCount returns 2, so the pager only asks for positions 0 and 1, and the !! always
            // has a fragment.
            return fragment!!
        }
    }
}
