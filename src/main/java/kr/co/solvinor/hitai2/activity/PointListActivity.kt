/*
 * Shows point history in three tabs, each a reused PointListFragment whose arguments carry list
 * mode "A", "Y" or "N". showFragment swaps a tab into frame_layout and records which one is
 * visible. A bottom sheet holds five period buttons built in code. Tapping a button only marks a
 * pending choice; confirm commits it to periodMonths and reloads the visible tab, reset returns to
 * one month, and close redraws the last committed choice. Public getters expose the sheet and the
 * month count.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.FilterItemBinding
import app.databinding.FlexImageBinding
import app.databinding.FrameLayoutBinding
import app.home.PointListFragment
import kr.co.solvinor.hitai2.R
import app.model.FilterData
import app.ui.TitleBar

class PointListActivity : BaseActivity() {
    private val context: Context by lazy { this }

    private lateinit var binding: FrameLayoutBinding
    private lateinit var mBottomMenuPointFilterBinding: FlexImageBinding
    /**
     * Visible tab index, 0 to 2; refreshCurrentFragment uses it to choose which fragment reloads.
     */
    private var fragmentIndex = 0
    private var filterSheet: BottomSheetDialog? = null
    /**
     * Each fragment is created once with the activity, and every replace puts the same instance
     * back.
     */
    private var fragmentAll = PointListFragment()
    private var fragmentUsed = PointListFragment()
    private var fragmentUnused = PointListFragment()
    private var periodItems: ArrayList<FilterData> = ArrayList()
    /**
     * Month count of the committed period. It starts at 1, matching the first button that
     * selectDefaultFilter highlights.
     */
    private var periodMonths = 1
    private val filterViews: ArrayList<TextView> = ArrayList()
    /**
     * Holds "Y" or "N" for each button, parallel to filterViews by index; onClick ignores taps on
     * the button already marked "Y".
     */
    private val filterStates: ArrayList<String> = ArrayList()
    /**
     * Pending choice made by tapping a button; confirmedIndex holds the committed one and changes
     * only on confirm or reset.
     */
    private var selectedIndex = 0
    private var confirmedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding
        binding = FrameLayoutBinding.inflate(layoutInflater)

        // Layout
        setContentView(binding.root)

        // Edge To Edge Display(상태바)
        enableEdgeToEdge(binding.layoutMain)

        // Init View
        initView()
    }

    // region Init
    /* Inits */
    private fun initView() {
        // ActionBar(NavigationBar)
        attachNavigationBar(binding.layoutMain)
        // Tooltbar Title
        setToolbarTitle("내 포인트")
        // Tooltbar Icon Item
        addImageItem(2, R.drawable.close, getString(R.string.content_description_action_bar_close), TitleBar.Side.LEFT)

        fragmentAll.arguments = Bundle().apply {
            putString("EDATA_LIST_MODE", "A")
        }
        fragmentUsed.arguments = Bundle().apply {
            putString("EDATA_LIST_MODE", "Y")
        }
        fragmentUnused.arguments = Bundle().apply {
            putString("EDATA_LIST_MODE", "N")
        }

        // 필터링
        mBottomMenuPointFilterBinding = FlexImageBinding.inflate(LayoutInflater.from(context), null, false)
        // The sheet is built once and kept in filterSheet; its close, reset and confirm views all
        // route to this activity's onClick.
        val sheet = BottomSheetDialog(context)
        filterSheet = sheet
        sheet.setContentView(mBottomMenuPointFilterBinding.root)
        mBottomMenuPointFilterBinding.iconView.setOnClickListener(this)
        mBottomMenuPointFilterBinding.titleText.setOnClickListener(this)
        mBottomMenuPointFilterBinding.subtitleText.setOnClickListener(this)

        // Init Tab
        showFragment(0)
        // 기간 필터링 정보 조회
        initFilterMenu()
    }

    /**
     * Codes are month counts that onClick parses with toInt, e.g. code "12" labelled "1년" gives
     * periodMonths 12.
     */
    private fun initFilterMenu() {
        periodItems.add(FilterData("1", "1개월"))
        periodItems.add(FilterData("3", "3개월"))
        periodItems.add(FilterData("6", "6개월"))
        periodItems.add(FilterData("9", "9개월"))
        periodItems.add(FilterData("12", "1년"))

        mBottomMenuPointFilterBinding.tagsLayout.removeAllViews()
        filterViews.clear()
        // The bound 5 matches the five periodItems entries, so index i of filterViews always pairs
        // with periodItems[i].
        for (i in 0 ..< 5) {
            // binding
            val filterItemBinding: FilterItemBinding =
                FilterItemBinding.inflate(LayoutInflater.from(context), mBottomMenuPointFilterBinding.tagsLayout, false)
            // label
            filterItemBinding.label.text = getString(R.string.format_period_menu, periodItems[i].codeName)
            // id
            filterItemBinding.label.id = 1417796 + i
            // add view
            mBottomMenuPointFilterBinding.tagsLayout.addView(filterItemBinding.root)
            // The item root is stored, and onClick matches a clicked view by comparing its id with
            // these roots' ids.
            filterViews.add(filterItemBinding.root)
        }
        /* 기간 필터링 이벤트 설정 */
        filterStates.clear()
        // Gives every button a listener and an "N" state, so filterStates stays the same size as
        // filterViews.
        filterViews.forEachIndexed { i, tv ->
            tv.setOnClickListener(this)
            filterStates.add("N")
        }

        /* 기본값 설정 */
        selectDefaultFilter()
    }

    /**
     * Called once, right after the buttons are built and all states are "N"; it marks only the
     * first (one-month) button.
     */
    private fun selectDefaultFilter() {
        filterStates[0] = "Y"
        filterViews[0].setTextColor(ContextCompat.getColor(context, R.color.white))
        filterViews[0].setBackgroundResource(R.drawable.btn_black)
    }

    /**
     * Redraws the highlight from confirmedIndex alone, discarding any unconfirmed tap. For
     * example, tapping index 3 and then closing restores the highlight to index 0 if 0 was
     * committed.
     */
    private fun applySelectedFilter() {
        // 모두 비선택
        for ((k, v) in filterViews.withIndex()) {
            filterStates[k] = "N"
            v.setTextColor(ContextCompat.getColor(context, R.color.textSub))
            v.setBackgroundResource(R.drawable.btn_gray_line_0)
        }

        // 선택항목만 선택
        filterStates[confirmedIndex] = "Y"
        filterViews[confirmedIndex].setTextColor(ContextCompat.getColor(context, R.color.white))
        filterViews[confirmedIndex].setBackgroundResource(R.drawable.btn_black)
    }

    /**
     * A value outside 0 to 2 commits an empty transaction and leaves fragmentIndex unchanged.
     */
    fun showFragment(which: Int) {
        lateinit var fragment: Fragment

        supportFragmentManager.beginTransaction().apply {
            when(which) {
                0 -> {
                    fragmentIndex = which
                    fragment = fragmentAll
                    replace(R.id.frame_layout, fragment)
                }
                1 -> {
                    fragmentIndex = which
                    fragment = fragmentUsed
                    replace(R.id.frame_layout, fragment)
                }
                2 -> {
                    fragmentIndex = which
                    fragment = fragmentUnused
                    replace(R.id.frame_layout, fragment)
                }
            }
        }.commit()
    }

    fun getFilterSheet(): BottomSheetDialog? {
        return filterSheet
    }

    fun getPeriodMonths(): Int {
        return periodMonths
    }

    /**
     * Only the visible tab reloads; the other fragments keep their earlier data.
     */
    private fun refreshCurrentFragment() {
        when(fragmentIndex) {
            0 -> {
                fragmentAll.loadPointPage()
            }
            1 -> {
                fragmentUsed.loadPointPage()
            }
            2 -> {
                fragmentUnused.loadPointPage()
            }
        }
    }
    // endregion

    // region View Event
    /* Event Listener */
    override fun onClick(v: View) {
        // Tapping an unselected period button highlights that button alone and records it as
        // pending, with no reload.
        for ((k, v1) in filterViews.withIndex()) {
            if (v.id == v1.id && filterStates[k] == "N") { // 미선택인 경우에만 처리
                for ((k1, _) in filterViews.withIndex()) {
                    filterStates[k1] = "N"
                    filterViews[k1].setTextColor(ContextCompat.getColor(context, R.color.textSub))
                    filterViews[k1].setBackgroundResource(R.drawable.btn_gray_line_0)
                }
                filterStates[k] = "Y"
                filterViews[k].setTextColor(ContextCompat.getColor(context, R.color.white))
                filterViews[k].setBackgroundResource(R.drawable.btn_black)

                selectedIndex = k
            }
        }

        when (v.id) {
            // Close hides the sheet and restores the committed highlight.
            R.id.iconView -> {
                filterSheet?.hide()
                applySelectedFilter()
            }

            // Reset sets both indexes to 0 and periodMonths to 1, reloads, hides the sheet and
            // redraws the highlight.
            R.id.titleText -> {
                selectedIndex = 0
                confirmedIndex = 0
                periodMonths = periodItems[0].code.toInt()
                refreshCurrentFragment()
                filterSheet?.hide()
                applySelectedFilter()
            }

            // Confirm commits the pending choice, e.g. selectedIndex 2 gives code "6" and
            // periodMonths 6. No redraw is needed, because the highlight already shows the pending
            // choice.
            R.id.subtitleText -> {
                confirmedIndex = selectedIndex
                periodMonths = periodItems[confirmedIndex].code.toInt()
                refreshCurrentFragment()
                filterSheet?.hide()
            }
        }
    }
    // endregion

    companion object
}
