/*
 * Builds a filter screen of four groups of toggleable text chips, one group each from
 * HiTaiApplication's favorites, hospitals, pharmacies and alarms lists. Each chip's state sits at
 * the same index in a parallel string list: "Y"/"N" for three groups, and a pharmacy code or empty
 * string for the massage group. initViews builds the chips and fills default states, then
 * restoreSelections reapplies saved state from reservations, searchResults, history and notices.
 * onClick toggles a chip by matching view ids, and the reset and apply buttons write state back to
 * HiTaiApplication before finishing with result code 30.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.ActivitySearchFilterBinding
import app.databinding.TextViewBinding
import app.ui.TitleBar
import app.util.AppLogger
import app.util.AppUtils
import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.R

class SearchFilterActivity : BaseActivity() {
    private lateinit var binding: ActivitySearchFilterBinding
    /**
     * Lazily resolves to the activity itself, so it can be used as a Context once the activity
     * exists.
     */
    private val context: Context by lazy { this@SearchFilterActivity }
    /**
     * Chip views for each group, in the same order as their source list, so a chip's index is also
     * its index in the source list.
     */
    private val shop: ArrayList<TextView> = ArrayList()
    private val etc: ArrayList<TextView> = ArrayList()
    private val massage: ArrayList<TextView> = ArrayList()
    private val amenity: ArrayList<TextView> = ArrayList()
    /**
     * Selection state kept index-aligned with the chip lists above; every read and set by index
     * assumes the two lists have equal length.
     */
    private val shopSelected: ArrayList<String> = ArrayList()
    private val etcSelected: ArrayList<String> = ArrayList()
    private val massageSelected: ArrayList<String> = ArrayList()
    private val amenitySelected: ArrayList<String> = ArrayList()

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding has to be assigned before initViews runs, because every step there reads
        // containers from it.
        binding = ActivitySearchFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        initViews()
    }

    private fun initViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("필터")
        addImageItem(2, R.drawable.ic_back, getString(R.string.back), TitleBar.Side.LEFT)

        binding.resetButton.setOnClickListener(this)
        binding.applyButton.setOnClickListener(this)

        // Clearing both the container and the list lets initViews run again without duplicate
        // chips or stale indexes.
        binding.shopContainer.removeAllViews()
        shop.clear()
        AppLogger.debug("mFilterShop.size ::: " + HiTaiApplication.favorites.size)
        for( i in 0 until HiTaiApplication.favorites.size) {
            val itemBinding = TextViewBinding.inflate(LayoutInflater.from(context),
                binding.shopContainer, false);
            itemBinding.text.text = getString(R.string.format_reservation, HiTaiApplication.favorites.get(i).codeName)
            // The id is a per-group base plus the index, e.g. the third shop chip gets 1417798,
            // and each group's base is a million higher than the previous one. This keeps ids
            // distinct between groups while a group has fewer than a million items.
            itemBinding.text.id = 1417796 + i
            binding.shopContainer.addView(itemBinding.root)
            shop.add(itemBinding.root)
        }
        binding.etcContainer.removeAllViews()
        etc.clear()
        AppLogger.debug("mFilterEtc.size ::: " + HiTaiApplication.hospitals.size)
        for (i in 0 until HiTaiApplication.hospitals.size) {
            val itemBinding = TextViewBinding.inflate(LayoutInflater.from(context),
                binding.shopContainer, false);
            itemBinding.text.text = getString(R.string.format_reservation, HiTaiApplication.hospitals.get(i).codeName)
            itemBinding.text.id = 2417796 + i
            binding.etcContainer.addView(itemBinding.root)

            // The hidden chip is still added here, so etc stays index-aligned with hospitals and
            // searchResults.
            etc.add(itemBinding.root)
            // 스탬프 항목은 화면에 표시하지 않는다
            if (HiTaiApplication.hospitals.get(i).codeName == "스탬프") {
                itemBinding.root.visibility = View.GONE
            }
        }
        binding.massageContainer.removeAllViews()
        massage.clear()
        AppLogger.debug("mFilterMassage.size ::: " + HiTaiApplication.pharmacies.size)
        for (i in 0 until HiTaiApplication.pharmacies.size) {
            val itemBinding = TextViewBinding.inflate(LayoutInflater.from(context),
                binding.shopContainer, false);
            itemBinding.text.text = getString(R.string.format_reservation, HiTaiApplication.pharmacies.get(i).codeName)
            itemBinding.text.id = 3417796 + i
            binding.massageContainer.addView(itemBinding.root)

            massage.add(itemBinding.root)
        }
        binding.amenityContainer.removeAllViews()
        amenity.clear()
        AppLogger.debug("mFilterAmenity.size ::: " + HiTaiApplication.alarms.size)
        for (i in 0..<HiTaiApplication.alarms.size) {
            val itemBinding = TextViewBinding.inflate(LayoutInflater.from(context),
                binding.shopContainer, false);
            itemBinding.text.text = getString(R.string.format_reservation, HiTaiApplication.alarms.get(i).codeName)
            itemBinding.text.id = 4417796 + i
            binding.amenityContainer.addView(itemBinding.root)
            amenity.add(itemBinding.root)
        }
        // Every chip starts unselected here; the massage group uses an empty string for unselected
        // because its selected value is a pharmacy code, not "Y".
        shopSelected.clear()
        for (i in 0..<shop.size) {
            shop.get(i)!!.setOnClickListener(this)
            shopSelected.add("N")
        }
        etcSelected.clear()
        for (i in 0..<etc.size) {
            etc.get(i)!!.setOnClickListener(this)
            etcSelected.add("N")
        }
        massageSelected.clear()
        for (i in 0..<massage.size) {
            massage.get(i)!!.setOnClickListener(this)
            massageSelected.add("")
        }
        amenitySelected.clear()
        for (i in 0..<amenity.size) {
            amenity.get(i)!!.setOnClickListener(this)
            amenitySelected.add("N")
        }
        // This must run after the lists above are filled, because restoring uses set(), which
        // needs the index to exist already.
        restoreSelections()
    }

    private fun restoreSelections() {
        // Saved flags are applied only when their count equals the chip count; if the source list
        // changed size, the saved state is skipped and every chip stays unselected.
        if (shop.size == HiTaiApplication.reservations.size) {
            for (i in 0..<shop.size) {
                if (HiTaiApplication.reservations.get(i) == "Y") {
                    shopSelected.set(i, "Y")
                    shop.get(i)!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                    shop.get(i)!!.setBackgroundResource(R.drawable.border_button_blue)
                }
            }
        }
        if (etc.size == HiTaiApplication.searchResults.size) {
            for (i in 0..<etc.size) {
                if (HiTaiApplication.searchResults.get(i) == "Y") {
                    etcSelected.set(i, "Y")
                    etc.get(i)!!.setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.white))
                    etc.get(i)!!.setBackgroundResource(R.drawable.border_button_blue)
                }
            }
        }
        // history holds pharmacy codes rather than flags, so each non-blank code is matched
        // against every pharmacy. For example, history ["", "B"] with pharmacy codes ["A", "B"]
        // selects only chip 1. There is no size check, and several matching codes can leave
        // several massage chips selected.
        if (HiTaiApplication.history.size > 0) {
            for (i in 0..<HiTaiApplication.history.size) {
                AppLogger.debug("마사지 필터 : " + HiTaiApplication.history.get(i))
                for (j in HiTaiApplication.pharmacies.indices) {
                    if (!AppUtils.isBlank(
                            HiTaiApplication.history.get(
                                i
                            )
                        ) && HiTaiApplication.history.get(i) == HiTaiApplication.pharmacies.get(j).code
                    ) {
                        massageSelected.set(j, HiTaiApplication.pharmacies.get(j).code)
                        massage.get(j)!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                        massage.get(j)!!.setBackgroundResource(R.drawable.border_button_blue)
                    }
                }
            }
        }
        if (amenity.size == HiTaiApplication.notices.size) {
            for (i in 0..<amenity.size) {
                if (HiTaiApplication.notices.get(i) == "Y") {
                    amenitySelected.set(i, "Y")
                    amenity.get(i)!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                    amenity.get(i)!!.setBackgroundResource(R.drawable.border_button_blue)
                }
            }
        }
    }


    override
    fun onClick(v: View) {
        // Each group's loop tests every chip against the clicked id; since ids are distinct, at
        // most one chip in all four loops reacts.
        for (i in 0..<shop.size) {
            if (v.id == shop.get(i)!!.id) {
                if (shopSelected.get(i) == "N") {
                    shopSelected.set(i, "Y")
                    shop.get(i)!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                    shop.get(i)!!.setBackgroundResource(R.drawable.border_button_blue)
                } else {
                    shopSelected.set(i, "N")
                    shop.get(i)!!.setTextColor(
                        ContextCompat.getColor(
                            this@SearchFilterActivity,
                            R.color.colorText
                        )
                    )
                    shop.get(i)!!.setBackgroundResource(R.drawable.border_tag)
                }
            }
        }

        for (i in 0 until etc.size) {
            if (v.id == etc.get(i)!!.id) {
                if (etcSelected.get(i) == "N") {
                    etcSelected.set(i, "Y")
                    etc.get(i)!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                    etc.get(i)!!.setBackgroundResource(R.drawable.border_button_blue)
                } else {
                    etcSelected.set(i, "N")
                    etc.get(i)!!.setTextColor(ContextCompat.getColor(context, R.color.colorText))
                    etc.get(i)!!.setBackgroundResource(R.drawable.border_tag)
                }
            }
        }

        for (i in 0..<massage.size) {
            if (v.id == massage.get(i)!!.id) {
                // A stored code equal to this pharmacy's code means the chip is already selected,
                // so this click deselects it.
                if (massageSelected.get(i) == HiTaiApplication.pharmacies.get(i).code) {
                    massageSelected.set(i, "")
                    massage.get(i)!!.setTextColor(ContextCompat.getColor(context, R.color.colorText))
                    massage.get(i)!!.setBackgroundResource(R.drawable.border_tag)
                } else {
                    // Selecting a new massage chip first resets every chip and rebuilds the list
                    // with empty strings, so clicking leaves one massage chip selected. For
                    // example, with codes ["A", "B", "C"] and "A" selected, clicking chip 2 gives
                    // ["", "", "C"].
                    massageSelected.clear()
                    for (j in 0..<massage.size) {
                        massage.get(j)!!.setTextColor(ContextCompat.getColor(context, R.color.colorText))
                        massage.get(j)!!.setBackgroundResource(R.drawable.border_tag)
                        massageSelected.add("")
                    }
                    massageSelected.set(i, HiTaiApplication.pharmacies.get(i).code)
                    AppLogger.debug(massageSelected.get(i))
                    massage.get(i)!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                    massage.get(i)!!.setBackgroundResource(R.drawable.border_button_blue)
                }
                for (j in 0..<massageSelected.size) {
                    AppLogger.debug("선택한 마사지 구분 : " + massageSelected.get(j))
                }
            }
        }

        for (i in 0..<amenity.size) {
            if (v.id == amenity.get(i)!!.id) {
                if (amenitySelected.get(i) == "N") {
                    amenitySelected.set(i, "Y")
                    amenity.get(i)!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                    amenity.get(i)!!.setBackgroundResource(R.drawable.border_button_blue)
                } else {
                    amenitySelected.set(i, "N")
                    amenity.get(i)!!.setTextColor(ContextCompat.getColor(context, R.color.colorText))
                    amenity.get(i)!!.setBackgroundResource(R.drawable.border_tag)
                }
            }
        }

        // The button ids are checked after the chip loops; chip ids come from the numeric bases
        // above, not from these resources.
        when (v.id) {
            R.id.reset_button -> {
                // Reset writes only indexes that already exist in the saved lists and leaves the
                // local selection lists unchanged; history gets empty strings to match how the
                // massage group marks unselected entries.
                for (i in 0..<shop.size) {
                    if (HiTaiApplication.reservations.size > i)
                        HiTaiApplication.reservations.set(i, "N")
                }

                for (i in 0..<etc.size) {
                    if (HiTaiApplication.searchResults.size > i)
                        HiTaiApplication.searchResults.set(i, "N")
                }

                for (i in 0..<massage.size) {
                    if (HiTaiApplication.history.size > i)
                        HiTaiApplication.history.set(i, "")
                }

                for (i in 0..<amenity.size) {
                    if (HiTaiApplication.notices.size > i)
                        HiTaiApplication.notices.set(i, "N")
                }

                // Reset and apply return the same result code, so the caller cannot tell them
                // apart by the code alone.
                setResult(30)
                finish()
            }

            R.id.apply_button -> {
                // These assignments store references to this activity's lists, so the saved state
                // becomes the exact lists built here, including the massage list rebuilt in
                // onClick.
                HiTaiApplication.reservations = shopSelected
                HiTaiApplication.searchResults = etcSelected
                HiTaiApplication.history = massageSelected
                HiTaiApplication.notices = amenitySelected

                setResult(30)
                finish()
            }
        }
    }
}
