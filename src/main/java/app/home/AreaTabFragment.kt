/*
 * Shows two pages in a ViewPager with a tab strip above it, each page an AreaSearchFragment told
 * its mode (0 or 1) through the "EDATA_AREA_MODE" argument. The view is inflated once and kept in
 * rootView, so setupTabs runs only on that first pass: it fills the title bar, sets both page
 * arguments and records the chosen page in selectedTab. Each onResume then builds a fresh adapter,
 * binds the tab strip, returns to selectedTab and asks MainActivity to fetch the user's info.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.TabPagerBinding
import app.ui.TitleBar
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.CategoryMenuActivity
import kr.co.solvinor.hitai2.activity.MainActivity
import kr.co.solvinor.hitai2.activity.SearchWordActivity

class AreaTabFragment : BaseLocationFragment() {
    /**
     * Assigned only together with rootView in onCreateView, so every use after the first creation
     * sees the same inflated layout.
     */
    private lateinit var binding: TabPagerBinding
    private var rootView: View? = null
    /**
     * Index of the last page selected, 0 or 1; kept in the fragment so it outlives each adapter
     * rebuild.
     */
    private var selectedTab = 0
    /**
     * Both page fragments are made once with this fragment and handed to every adapter built
     * later, so their arguments are set only once.
     */
    private val regionFragment = AreaSearchFragment()
    private val districtFragment = AreaSearchFragment()

    // Behavior 1: only the current fragment is resumed.
    inner class AreaPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {
        // Two pages, matching the two titles and the two fragments returned by getItem.
        override fun getCount(): Int = 2

        override fun getPageTitle(position: Int): CharSequence = when (position) {
            0 -> "지역별"
            1 -> "역주변"
            else -> ""
        }

        override fun getItem(position: Int): Fragment = when (position) {
            0 -> regionFragment
            1 -> districtFragment
            else -> null
        }!!
    }

    /**
     * Needs binding to be inflated; onCreateView calls it right after inflating.
     */
    private fun setupTabs() {
        attachHeader(binding.container)
        // Item 3 opens the keyword search, item 4 the menu of massage types.
        addImageItem(3, R.drawable.ic_area_search, "", TitleBar.Side.RIGHT)
        addImageItem(4, R.drawable.bt_menu_left, "", TitleBar.Side.LEFT)
        setTitle("지역")
        // The modes are set here, in onCreateView, which runs before the first onResume builds the
        // pager that hands these fragments out.
        val regionParam = Bundle()
        regionParam.putInt("EDATA_AREA_MODE", 0)
        regionFragment.arguments = regionParam
        val districtParam = Bundle()
        districtParam.putInt("EDATA_AREA_MODE", 1)
        districtFragment.arguments = districtParam
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(position: Int) {}
            override fun onPageSelected(position: Int) {
                selectedTab = position
            }
        })
    }

    private fun setupPager() {
        // The adapter uses the child fragment manager, so both pages belong to this fragment.
        val pagerAdapter = AreaPagerAdapter(childFragmentManager)
        binding.viewPager.setAdapter(pagerAdapter)
        binding.tabLayout.setViewPager(binding.viewPager)
        // Restores the saved tab, because the pager adapter is rebuilt every time onResume runs.
        binding.viewPager.setCurrentItem(selectedTab)
    }

    override fun onResume() {
        super.onResume()
        setupPager()
        (requireActivity() as MainActivity).fetchMyInfo()
    }

    override fun onItemClick(v: View) {
        // The ids match the ones given to addImageItem in setupTabs; any other id does nothing.
        if (v.id == 3) startActivity(Intent(requireActivity(), SearchWordActivity::class.java))
        if (v.id == 4) startActivity(Intent(requireActivity(), CategoryMenuActivity::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On later calls the kept view is returned without running setupTabs again, so the page
        // listener is not added twice.
        if (rootView == null) {
            binding = TabPagerBinding.inflate(inflater, container, false)
            rootView = binding.root
            setupTabs()
        }
        return rootView
    }
}
