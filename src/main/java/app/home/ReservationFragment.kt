/*
 * Shows the user's reservations in two swipeable tabs, in progress and past, each backed by a
 * ReservationListFragment that is created once and handed to the pager adapter. reservationType
 * holds the selected tab: onResume may set it from an FCM category argument and then rebuilds the
 * pager at that page, and the page listener keeps it in step with swiping. Counts passed to
 * updateCount drive the tab titles and the colour of the delete-all header text, which is only
 * drawn while the past tab is selected. Deleting asks for confirmation, posts a server request and
 * reloads the past list on success.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.TabPagerBinding3
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import app.util.ConfirmDialogFragment
import app.ui.TitleBar
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.MainActivity

class ReservationFragment : BaseLocationFragment() {
    companion object {
    }

    private lateinit var binding: TabPagerBinding3
    /**
     * Cached so the binding is inflated and setupViews runs only once per fragment instance, even
     * when the view is requested again.
     */
    private var rootView: View? = null

    /**
     * Index of the selected page: 0 for in progress, 1 for past.
     */
    private var reservationType = 0
    private var inProgressCount = 0
    private var pastCount = 0

    /**
     * Kept as fields so refreshLists, updateCount callers and the adapter all reach the same two
     * instances.
     */
    private val inProgressFragment = ReservationListFragment()
    private val pastFragment = ReservationListFragment()


    override fun onItemClick(v: View) {
        super.onItemClick(v)
        when (v.id) {
            // 24: id of the "delete all" header item
            24 -> {
                // Deleting only applies on the past tab and only when it has at least one entry,
                // so a tap with pastCount 0 does nothing.
                if (reservationType == 1) {
                    if (pastCount > 0) {
                        val dialog = ConfirmDialogFragment("과거 예약 내역을 모두 삭제하시겠습니까?", getString(R.string.confirm_yes), getString(R.string.confirm_no), { // Yes
                            requestDeleteAll()
                        }, { // No
                        }, true)
                        dialog.show((activity as AppCompatActivity).supportFragmentManager, "")
                    }
                }
            }
        }
    }

    private fun requestDeleteAll() {
        var strUrl: String = AppUtils.getPageUrl("DeleteShopReservationCompletedAll")
        AppLogger.info("urlDeleteShopReservationCompletedAll : $strUrl")
        val task = AppUtils.createProgressDialogFor(requireActivity(), progressDialog)
        task.postAsync(strUrl)
        task.setListener(object : ApiClient.ResultListener {
            override fun onResult(resultCode: Int, result: ApiClient) {
                // The reply can arrive after the fragment is detached, when requireActivity would
                // throw.
                if (!isAdded) return
                if (AppUtils.isSuccessResult(resultCode, result)) {
                    // Only the past list is reloaded, since only completed reservations were
                    // deleted.
                    pastFragment.loadReservations()
                }
                else {
                    if (!AppUtils.isBlank(result.message)) {
                        AppUtils.showConfirmDialog(requireActivity(), result.message)
                    }
                    else {
                        AppUtils.showConfirmDialog(requireActivity(), requireActivity().getString(R.string.msg_unable_to_connect_server))
                    }
                }
            }
        })
    }

    private fun setupViews() {
        attachHeader(binding.container)
        setTitle("내 예약")

        // The mode argument must be set before the pager creates the pages, so each list knows
        // whether it shows in-progress (0) or past (1) entries.
        val args1 = Bundle()
        args1.putInt("HIPASS_LIST_MODE", 0)
        inProgressFragment.arguments = args1

        val args2 = Bundle()
        args2.putInt("HIPASS_LIST_MODE", 1)
        pastFragment.arguments = args2

        binding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            // Keeps reservationType equal to the visible page, which onItemClick and
            // updateDeleteButton rely on.
            override fun onPageSelected(position: Int) {
                reservationType = position
                when (position) {
                    0 -> {
                        addHeaderItem(24, TitleBar.Side.RIGHT)
                    }
                    1 -> {
                        updateDeleteButton()
                    }
                }
            }
        })
    }

    /**
     * Runs on every resume, so a new adapter is attached each time and the page jumps to
     * reservationType.
     */
    private fun setupViewPager() {
        val fragmentPageAdapter = ReservationPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = fragmentPageAdapter
        binding.tabLayout.setViewPager(binding.viewPager)

        binding.viewPager.currentItem = reservationType
    }

    private fun updateDeleteButton() {
        // The delete text is drawn only for the past tab; the colour follows pastCount, e.g. a
        // count of 0 gives the inactive colour and 3 the active one.
        if (reservationType == 1) {
            addHeaderItem(24, TitleBar.Side.RIGHT)
            var colorId = R.color.delete_all_inactive
            if (pastCount > 0) {
                colorId = R.color.delete_all_active
            }
            addTextItem(24, "전체삭제", ContextCompat.getColor(requireActivity(), colorId), TitleBar.Side.RIGHT)
        }
    }

    fun refreshLists() {
        inProgressFragment.loadReservations()
        pastFragment.loadReservations()
    }

    /**
     * Records the count for pageIndex 0 or 1 and rewrites that tab's title; any other index is
     * ignored.
     */
    fun updateCount(pageIndex: Int, count: Int) {
        when (pageIndex) {
            0 -> {
                inProgressCount = count
                binding.tabLayout.setTabTitle(pageIndex, "진행중($count)")
            }
            1 -> {
                pastCount = count
                binding.tabLayout.setTabTitle(pageIndex, "과거예약내역($count)")
                // A change in the past count can switch the delete text between its active and
                // inactive colours.
                updateDeleteButton()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            binding = TabPagerBinding3.inflate(inflater, container, false)
            rootView = binding.root
            setupViews()
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()

        var value: String? = null
        AppLogger.info("Arguments값 받음 ::: " + arguments?.getString("EDATA_FCM_RESERVATION_CATEGORY"))
        if (arguments != null) {
            value = arguments?.getString("EDATA_FCM_RESERVATION_CATEGORY")
        }
        // Categories "0", "1" and "4" open the in-progress tab, "2" and "3" the past tab; other
        // values keep the current tab. The argument is not cleared here, so each resume applies it
        // again.
        if (value != null) {
            when (value) {
                "0" -> reservationType = 0
                "1" -> reservationType = 0
                "2" -> reservationType = 1
                "3" -> reservationType = 1
                "4" -> reservationType = 0
                else -> {
                }
            }
        }

        setupViewPager()

        (requireActivity() as MainActivity).fetchMyInfo()
    }

    /**
     * Flag 1 is the FragmentPagerAdapter behaviour in which only the current page reaches the
     * resumed state.
     */
    inner class ReservationPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {
        override fun getCount(): Int {
            return 2
        }

        override fun getItem(position: Int): Fragment {
            var fragment: ReservationListFragment? = null
            when (position) {
                0 -> fragment = inProgressFragment
                1 -> fragment = pastFragment
            }
            // Returns the same stored instances on every call; any position other than 0 or 1
            // leaves fragment null and throws.
            return fragment!!
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Built from the current counts, so titles match updateCount after the adapter is
            // recreated.
            var pageTitle = ""
            when (position) {
                0 -> pageTitle = "진행중($inProgressCount)"
                1 -> pageTitle = "과거예약내역($pastCount)"
            }
            return pageTitle
        }
    }

}
