/*
 * Binds review entries into a looping list. Each bind loads the profile image with a crop
 * transformation, trims one trailing newline from the text, rebuilds five star icons from the
 * score, and fills the nickname and date lines. As in the banner adapter, more than one item
 * yields a thousandfold count, and both binding and click handling map positions back with a
 * modulo. onCreateViewHolder stores the parent context used by later binds. Clicks reach the
 * listener set through setOnItemClickListener, which must be set before the first click.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.ReviewItemBinding
import app.model.ReviewListData
import app.util.AppUtils
import app.util.CropTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ShopListAdapter(private val data: ArrayList<ReviewListData>) : RecyclerView.Adapter<ShopListAdapter.ShopViewHolder>() {

    private lateinit var mContext: Context
    private lateinit var mOnItemClickListener: OnShopClickListener

    fun setOnItemClickListener(onItemClickListener: OnShopClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnShopClickListener {
        fun onItemClick(view: View, position: Int)
    }

    inner class ShopViewHolder(private val binding: ReviewItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.layoutMain.setOnClickListener { onItemClick(this, this@ShopListAdapter, it) }
        }

        private fun onItemClick(holder: ShopViewHolder, adapter: ShopListAdapter, root: View) {
            (holder.adapterPosition % adapter.data.size).let {
                if (it != RecyclerView.NO_POSITION) {
                    adapter.mOnItemClickListener.onItemClick(holder.binding.layoutMain, it)
                }
            }
        }

        fun bindShop(mContext: Context, data: ReviewListData) {

            Glide.with(mContext)
                .load(data.reviewProfileImg)
                .apply(RequestOptions.bitmapTransform(CropTransform(0, 0)))
                .into(binding.profileImage)

            var contents = data.reviewContents
            // Drops a trailing newline, e.g. "a\n" becomes "a".
            if(contents.endsWith("\n")) {
                contents = contents.substring(startIndex = 0, endIndex = contents.length - 1)
            }
            binding.contentsText.text = contents

            // The old icons must be removed first because a recycled holder still holds the stars
            // of its previous review.
            binding.starContainer.removeAllViews()
            if (!AppUtils.isBlank(data.reviewPoint)) {
                val count = data.reviewPoint.toDouble()
                for (i in 0..4) {
                    val imageView = ImageView(mContext)
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    if (i > 0) {
                        // Every star after the first gets a left margin, spacing the five icons
                        // apart; the first sits flush.
                        params.leftMargin = AppUtils.dpToPx(mContext, 2f)
                    }
                    imageView.layoutParams = params

                    // Star i is full when the score reaches 2(i+1), half when it reaches one less
                    // than that, and empty otherwise; a score of 7 gives full, full, full, half,
                    // empty.
                    when {
                        count / ((i+1) * 2) >= 1.0 -> {
                            imageView.setImageResource(R.drawable.icon_star_fill)
                        }
                        else -> {
                            when {
                                count >= ((i+1) * 2) - 1 -> {
                                    imageView.setImageResource(R.drawable.icon_star_half_fill)
                                }
                                else -> {
                                    imageView.setImageResource(R.drawable.icon_star_none)
                                }
                            }
                        }
                    }
                    binding.starContainer.addView(imageView)
                }

            }

            // The nickname and info lines are written only when their source value is non-blank.
            if (!AppUtils.isBlank(data.reviewNickname)) {
                binding.nicknameText.text = data.reviewNickname
            }

            if (!AppUtils.isBlank(data.reviewCreated)) {
                when {
                    !AppUtils.isBlank(data.reviewUseCourse) -> {
                        binding.infoText.text = mContext.getString(R.string.dev_detail, "${data.reviewCreated} / ${data.reviewUseCourse}")
                    }
                    else -> {
                        binding.infoText.text = data.reviewCreated
                    }
                }

            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        mContext = parent.context
        val binding = ReviewItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ShopViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // With a single review the count is not multiplied, so a lone item does not repeat.
        return if(data.size > 1) data.size * 1000 else data.size
    }

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        holder.bindShop(mContext, data[position % data.size])
    }
}
