/*
 * Shows one review passed as a serializable intent extra: the profile image, the review text, a
 * five-star row, the nickname, and a created/course label. onCreate inflates the layout and locks
 * the screen to portrait before setupViews wires the click listeners and calls bindReview. Every
 * field read in bindReview goes through a null-safe call, so a missing or wrongly typed extra
 * leaves the text views empty instead of failing. A click on the close button or on the outer
 * layout finishes the activity.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import app.databinding.ItemTwoImageBinding
import app.model.ReviewListData
import app.util.AppUtils
import kr.co.solvinor.hitai2.R
import app.util.CropTransform
import com.bumptech.glide.request.RequestOptions

class ShopReviewDetailActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ItemTwoImageBinding
    private val contextLazy: Lazy<Context> = lazy { this }
    private val context: Context by contextLazy

    override fun onClick(v: View) {
        val id = v.id
        // Only btnClose and layoutOne close the screen; imageOne is also registered in setupViews,
        // but its clicks return here unless its id matches one of these two.
        if (id != R.id.btnClose && id != R.id.layoutOne) {
            return
        }
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ItemTwoImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any IllegalStateException from setting the orientation is caught and ignored, so the
        // review still opens in the current orientation.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: IllegalStateException) {
        }
        setupViews()
    }

    private fun setupViews() {
        binding.layoutOne.setOnClickListener(this)
        binding.imageOne.setOnClickListener(this)
        bindReview()
    }

    private fun bindReview() {
        // From API 33 the typed getter is used; older versions use the deprecated untyped getter
        // plus a type check. Either way the result is null when the extra is missing or is not a
        // ReviewListData.
        val reviewData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EDATA_REVIEW_DATA", ReviewListData::class.java)
        } else {
            @Suppress("DEPRECATION")
            val data = intent.getSerializableExtra("EDATA_REVIEW_DATA")
            if (data is ReviewListData) data else null
        } as? ReviewListData
        Glide.with(context)
            .load(reviewData?.reviewProfileImg)
            .apply(RequestOptions.bitmapTransform(CropTransform(0, 0)))
            .into(binding.imageTwo)
        binding.labelOne.text = reviewData?.reviewContents
        // Clears any earlier star views so the row never holds more than the five added below.
        binding.layoutTwo.removeAllViews()
        val starScore = reviewData?.reviewPoint
        if (starScore != null && !AppUtils.isBlank(starScore)) {
            val rating = starScore.toDouble()
            // The rating is read on a 0 to 10 scale, two points per star. For a rating of 7: stars
            // 1 to 3 are full (7 / 2, 7 / 4 and 7 / 6 are each at least 1), star 4 is half (7 / 8
            // < 1 but 7 >= 7), and star 5 is empty (7 < 9).
            for (starIndex in 0..4) {
                val star = ImageView(context)
                val starParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Adds a 2dp gap before every star except the first.
                if (starIndex > 0) {
                    starParams.leftMargin = AppUtils.dpToPx(context, 2.0f)
                }
                star.layoutParams = starParams
                val starFloorValue = ((starIndex + 1) * 2).toDouble()
                if (rating / starFloorValue >= 1.0) {
                    star.setImageResource(R.drawable.icon_star_star)
                } else if (rating >= (starIndex * 2 + 1).toDouble()) {
                    star.setImageResource(R.drawable.icon_star_lineleft)
                } else {
                    star.setImageResource(R.drawable.icon_star_line)
                }
                binding.layoutTwo.addView(star)
            }
        }
        val reviewAuthor = reviewData?.reviewNickname
        // A blank nickname leaves labelThree with whatever text the layout already had.
        if (!AppUtils.isBlank(reviewAuthor)) {
            binding.labelThree.text = reviewAuthor
        }
        // The label is set only when a creation value exists: it shows "created / course" through
        // msg_review_count when a course is present, or the creation value alone. A blank creation
        // value leaves the label unchanged even if a course exists.
        val visitCount = reviewData?.reviewCreated
        if (!AppUtils.isBlank(visitCount)) {
            val reviewCourse = reviewData?.reviewUseCourse
            if (!AppUtils.isBlank(reviewCourse)) {
                binding.labelTwo.text = context.getString(
                    R.string.msg_review_count,
                    "${reviewData?.reviewCreated} / ${reviewData?.reviewUseCourse}"
                )
            } else {
                binding.labelTwo.text = reviewData?.reviewCreated
            }
        }
    }

    companion object
}
