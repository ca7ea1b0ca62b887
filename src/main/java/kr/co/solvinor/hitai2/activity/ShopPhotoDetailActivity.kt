/*
 * Shows a full-screen, swipeable gallery of shop image URLs handed over in the intent, starting at
 * a requested image, with a current-number label and a total label. onCreate inflates the layout
 * and then calls readIntentExtras, which fills pagerPosition, shopImages and pageCount before
 * calling setupPager, so the pager is always built from values already read. The pager starts 501
 * full cycles into its item range, and both the start and every page change map a pager position
 * back to an image number with position modulo pageCount plus one.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.viewpager2.widget.ViewPager2
import app.adapter.BannerAdapter2
import app.databinding.PagerLayoutBinding
import kr.co.solvinor.hitai2.R

class ShopPhotoDetailActivity : BaseActivity() {

    private lateinit var binding: PagerLayoutBinding
    /**
     * Resolves lazily to this activity; it is only used to look up strings in setupPager.
     */
    private val contextLazy: Lazy<Context> = lazy { this }
    private val context: Context by contextLazy
    /**
     * Replaced in readIntentExtras by the intent's list; it becomes null when the extra is absent,
     * and pageCount then stays 0.
     */
    private var shopImages: ArrayList<String>? = ArrayList()
    private var pagerPosition = 0
    private var pageCount = 0

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btnClose) {
            finish()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        binding = PagerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readIntentExtras()
    }

    override fun onDestroy() {
        // Detaches the adapter from the pager before the base class tears the activity down.
        binding.pager.adapter = null
        super.onDestroy()
    }

    private fun readIntentExtras() {
        pagerPosition = intent.getIntExtra(
            "EDATA_PAGER_POSITION", 0)
        shopImages = intent.getStringArrayListExtra(
            "EDATA_SHOP_IMG_LIST")
        if (shopImages != null) {
            pageCount = shopImages!!.size
        }
        // Registers this activity as the click listener; onClick finishes only when the clicked
        // view's id is btnClose.
        binding.imageView.setOnClickListener(this)
        setupPager()
    }

    private fun setupPager() {
        val shopImageTotal = pageCount
        // Converts the zero-based start position to a one-based label; with 4 images and position
        // 6, 6 % 4 + 1 gives 3.
        val imageNumber = pagerPosition % shopImageTotal + 1
        binding.textView.text = imageNumber.toString()
        // The total label is the msg_review_count string formatted with " / " and the image count,
        // for example " / 4".
        val totalPages = context.getString(
            R.string.msg_review_count, " / $shopImageTotal")
        binding.textView2.text = totalPages
        val pager = binding.pager
        val images = shopImages!!
        pager.adapter = BannerAdapter2(images)
        // Starts 501 cycles in so the requested image is shown; with 4 images and image 3, the
        // item is 4 * 501 + 2 = 2006, and 2006 % 4 + 1 is again 3.
        pager.setCurrentItem(shopImageTotal * 501 + imageNumber - 1, false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPx: Int) {
            }

            // Any selected position maps back to 1..pageCount, so swiping across cycle boundaries
            // keeps the label in range.
            override fun onPageSelected(position: Int) {
                val imageNumber = position % pageCount + 1
                binding.textView.text = imageNumber.toString()
            }
        })
    }

    companion object
}
