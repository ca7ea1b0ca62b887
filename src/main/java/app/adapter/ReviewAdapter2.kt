/*
 * Shows MyReviewListData as review cards. Each card has a shop image loaded with Glide, a
 * five-star rating row built in code, the shop name, a date and course line, the body text, an
 * optional reply block and an optional blind block. The context is taken in onCreateViewHolder,
 * and bindItem passes it to each holder's bind. Only a card's more button reacts to taps; it
 * passes that button view and the current adapter position to the listener from
 * setOnItemClickListener. Y flags on the data switch the reply and blind sections on or off.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.ReviewItemBinding
import app.model.MyReviewListData
import app.util.AppUtils
import com.bumptech.glide.Glide

class ReviewAdapter2(private val items: ArrayList<MyReviewListData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context

    // 아이템 클릭 이벤트 인터페이스 구성하고 선언
    interface OnItemClickListener {
        fun onClick(v: View, position: Int)
    }

    /**
     * Must be set before any more button is tapped, or reading this lateinit field throws.
     */
    private lateinit var mOnItemClickListener: OnItemClickListener

    // 외부에서 클릭 때 호출할 함수 구현
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        mContext = parent.context
        val binding = ReviewItemBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return ReviewViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ReviewViewHolder, position)
    }

    fun bindItem(holder: ReviewViewHolder, position: Int) {
        holder.bind(mContext, items[position])
    }

    inner class ReviewViewHolder(private val binding: ReviewItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // 아이템 클릭 시 여기서 클릭 이벤트 발생
            binding.imgReviewBtnMore.setOnClickListener { v: View? ->
                val pos = this@ReviewViewHolder.bindingAdapterPosition
                // Taps on a holder that no longer has an adapter position are dropped.
                if (pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onClick(binding.imgReviewBtnMore, pos) // 더보기 버튼
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(mContext: Context, data: MyReviewListData) {

            Glide.with(mContext).load(data.reviewShopImg).into(binding.imgReviewShop)

            // Recycled holders still hold the previous card's stars, so they are cleared before
            // new ones are added. If reviewPoint is blank, the row stays empty.
            binding.layoutRatingStars.removeAllViews() // 중복 방지
            if (!AppUtils.isBlank(data.reviewPoint)) {

                // A value that is not numeric throws NumberFormatException here.
                val rating: Double = data.reviewPoint.toDouble()
                // There are five stars, and each covers 2 points, so the scale is 10. For a rating
                // of 7, stars 1 to 3 are full (7/2, 7/4 and 7/6 are all at least 1), star 4 is
                // half because 7 is at least 7, and star 5 is empty because 7 is less than 9.
                for (j in 0 until 5) {

                    val imageView = ImageView(mContext)

                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )

                    if (j > 0) {
                        // Every star except the first gets a 2dp left gap.
                        lp.leftMargin = AppUtils.dpToPx(mContext, 2F)
                    }

                    imageView.setLayoutParams(lp)

                    // 평점에 따른 별 이미지 (별 하나당 2점)
                    if (rating / ((j + 1) * 2) >= 1) {
                        imageView.setImageResource(R.drawable.massagetip_star)
                    } else {
                        // A half star shows when the rating reaches the odd point just below this
                        // star's full value, for example 5 for the third star.
                        if (rating >= (j + 1) * 2 - 1) {
                            imageView.setImageResource(R.drawable.massagetip_star_half)
                        } else {
                            imageView.setImageResource(R.drawable.massagetip_star_none)
                        }
                    }

                    binding.layoutRatingStars.addView(imageView)
                }
            }

            if (!AppUtils.isBlank(data.reviewShopName)) {
                binding.tvShopName.setText(data.reviewShopName) // 마사지샵 이름
            }

            if (!AppUtils.isBlank(data.reviewCreated)) {
                if (!AppUtils.isBlank(data.reviewUseCourse)) {
                    // The date and the course are joined with " / " and put into the review_info
                    // string resource. If there is no course, the date is shown alone.
                    binding.tvReviewInfo.setText(mContext.getString(R.string.review_info, data.reviewCreated + " / " + data.reviewUseCourse))
                } else {
                    binding.tvReviewInfo.setText(data.reviewCreated)
                }
            }
            
            // Visibility is reset on every bind, so a recycled card shows the body text again.
            binding.tvReviewContents.setVisibility(View.VISIBLE)
            binding.tvReviewContents.setText(data.reviewContents) // 리뷰 본문(설명)

            if (data.reviewReplyYn == "Y") {
                // The reply writer label depends on the blind flag: blinded reviews show one fixed
                // label and other reviews show a different one.
                if (data.reviewBlindYn == "Y") {
                    binding.tvReplyWriter.setText("예시앱 관리자")
                } else {
                    binding.tvReplyWriter.setText("제휴점 답변")
                }
                binding.layoutReply.setVisibility(View.VISIBLE)
                binding.tvReplyContents.setText(data.reviewReplyContents) // 리뷰 답변
            } else {
                // Hiding the block and clearing its text keeps a recycled card from showing an
                // earlier reply.
                binding.layoutReply.setVisibility(View.GONE)
                binding.tvReplyContents.setText("")
            }

            // The blind info and action layouts toggle together, and their text is cleared when
            // hidden for the same recycling reason.
            if (data.reviewBlindYn == "Y") {
                binding.layoutBlindInfo.setVisibility(View.VISIBLE)
                binding.layoutBlindAction.setVisibility(View.VISIBLE)
                binding.tvBlindReason.setText(data.reviewBlindResaon)
                binding.tvBlindDetail.setText(data.reviewBlindDate)
            } else {
                binding.layoutBlindInfo.setVisibility(View.GONE)
                binding.layoutBlindAction.setVisibility(View.GONE)
                binding.tvBlindReason.setText("")
                binding.tvBlindDetail.setText("")
            }

        }
    }

}
