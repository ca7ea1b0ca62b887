/*
 * Binds reservation rows (HipassListData) into cards showing shop, photo, status badge,
 * reservation number, date, course, price and a write-review button. Each holder routes three
 * click targets, the card, the delete icon and the write-review button, to the one listener set by
 * setItemClickListener, passing the clicked view and the adapter position, so the listener decides
 * the action from the view. Because holders are recycled, bind resets the card's layout params on
 * every call, switching between the holder's original params and a 20dp-margin version used only
 * for the last row.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.ItemDetailBinding5
import app.model.HipassListData
import app.util.AppUtils
import com.bumptech.glide.Glide

class ReviewAdapter(private val data: ArrayList<out Any>, private var mode:Int, private var visibilityFlag:Int?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any holder it creates is
     * bound, and reused by every bind.
     */
    private lateinit var mContext: Context

    // 리스트 아이템이 클릭되었을때 사용되는 리스너
    private lateinit var mOnItemClickListener:OnItemClickListener

    // 클릭 이벤트 구현을 위해서 추가
    fun setItemClickListener(onItemClickListener:OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    // 전체 아이템의 갯수 즉, 리스트 사이즈를 리턴한다
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        mContext = parent.context
        val binding = ItemDetailBinding5.inflate(LayoutInflater.from(mContext), parent, false)
        return ReviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ReviewViewHolder.
        bindItem(holder as ReviewViewHolder, position)
    }

    fun bindItem(holder: ReviewViewHolder, position:Int) {
        // The row index is passed along so bind can tell whether this is the last row.
        holder.bind(mContext, position, data[position] as HipassListData)
    }

    // 화면에 보여질 view(레이아웃)를 결정한다.
    inner class ReviewViewHolder(private val binding: ItemDetailBinding5) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once from the inflated layout, so rows other than the last get their original
         * params back after a recycled holder was used for the last row.
         */
        private val defaultItemParams = binding.layoutItemMain.layoutParams

        init {
            binding.layoutItemMain.setOnClickListener { onItemClick(this@ReviewViewHolder, this@ReviewAdapter, it) }
            binding.imgDelete.setOnClickListener { onDeleteClick(this@ReviewViewHolder, this@ReviewAdapter, it) }
            binding.textBtnWriteReview.setOnClickListener { onWriteReviewClick(this@ReviewViewHolder, this@ReviewAdapter, it) }
        }

        /**
         * All three click handlers skip NO_POSITION, which a holder has while it has no current
         * adapter position, and otherwise pass the current adapter position with the clicked view.
         */
        private fun onItemClick(holder: ReviewViewHolder, adapter:ReviewAdapter, view: View) {
            val pos = holder.bindingAdapterPosition

            if (pos != RecyclerView.NO_POSITION) {
                adapter.mOnItemClickListener.onItemClick(holder.binding.layoutItemMain, pos)
            }
        }

        private fun onDeleteClick(holder: ReviewViewHolder, adapter:ReviewAdapter, view: View) {
            val pos = holder.bindingAdapterPosition

            if (pos != RecyclerView.NO_POSITION) {
                adapter.mOnItemClickListener.onItemClick(holder.binding.imgDelete, pos)
            }
        }

        /**
         * The write-review button reports its own view; it can only be clicked while visible,
         * which is decided at the end of bind.
         */
        private fun onWriteReviewClick(holder: ReviewViewHolder, adapter:ReviewAdapter, view: View) {
            val pos = holder.bindingAdapterPosition

            if (pos != RecyclerView.NO_POSITION) {
                adapter.mOnItemClickListener.onItemClick(holder.binding.textBtnWriteReview, pos)
            }
        }

        fun bind(mContext: Context, position:Int, data: HipassListData) {

            // Only the last row, e.g. position 4 of 5, gets a fresh LinearLayout.LayoutParams with
            // 20dp margins on all sides.
            if (position == this@ReviewAdapter.data.size-1) {
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // 너비 (MATCH_PARENT 또는 구체적인 수치)
                    LinearLayout.LayoutParams.WRAP_CONTENT // 높이 (WRAP_CONTENT 또는 구체적인 수치)
                )
                params.setMargins(AppUtils.dpToPx(mContext, 20f),AppUtils.dpToPx(mContext, 20f),AppUtils.dpToPx(mContext, 20f),AppUtils.dpToPx(mContext, 20f))
                binding.layoutItemMain.setLayoutParams(params)
            } else {
                // Restoring the saved params keeps a holder that last showed the final row from
                // carrying its margins into another row.
                binding.layoutItemMain.setLayoutParams(defaultItemParams)
            }

            // Only a flag of exactly 0 hides the delete icon; null or any other value, e.g. 1,
            // shows it.
            if(visibilityFlag == null || visibilityFlag != 0){
                binding.imgDelete.visibility = View.VISIBLE
            }else{
                binding.imgDelete.visibility = View.GONE
            }

            binding.labelNine.setSelected(true)

            // 가맹점명(지역명)
            if (!AppUtils.isBlank(data.shopName)){
                // spotName and shopName are joined with one space, for example "A" and "B" give "A
                // B". The label is cleared when shopName is blank.
                binding.labelNine.text = mContext.getString(R.string.price, (data.spotName + " " + data.shopName)       )
            } else {
                binding.labelNine.text = ""
            }

            // 사진
            if (!AppUtils.isBlank(data.shopListImage)){
                // No image is requested when shopListImage is blank, and the view is cleared.
                Glide.with(mContext)
                    .load(data.shopListImage)
                    .into(binding.imageTwo)
            } else {
                Glide.with(mContext).clear(binding.imageTwo)
            }

            // 상태명
            binding.labelEight.text = data.statusName

            // B001 gets the complete style with deep_sky_blue text, B002 to B006 share the gray
            // stroke style, and B007 to B009 each get their own background with gray7 text; any
            // other code, null included, sets neither background nor text color.
            when(data.status){
                "B001" ->{
                    binding.labelEight.setBackgroundResource(R.drawable.shape_payment_complete)
                    binding.labelEight.setTextColor(ContextCompat.getColor(mContext,R.color.deep_sky_blue))
                }

                "B002" ->{
                    binding.labelEight.setBackgroundResource(R.drawable.shape_gray_stroke_gray)
                    binding.labelEight.setTextColor(ContextCompat.getColor(mContext,R.color.gray7))
                }

                "B003" ->{
                    binding.labelEight.setBackgroundResource(R.drawable.shape_gray_stroke_gray)
                    binding.labelEight.setTextColor(ContextCompat.getColor(mContext,R.color.gray7))
                }

                "B004" ->{
                    binding.labelEight.setBackgroundResource(R.drawable.shape_gray_stroke_gray)
                    binding.labelEight.setTextColor(ContextCompat.getColor(mContext,R.color.gray7))
                }

                "B005" ->{
                    binding.labelEight.setBackgroundResource(R.drawable.shape_gray_stroke_gray)
                    binding.labelEight.setTextColor(ContextCompat.getColor(mContext,R.color.gray7))
                }

                "B006" ->{
                    binding.labelEight.setBackgroundResource(R.drawable.shape_gray_stroke_gray)
                    binding.labelEight.setTextColor(ContextCompat.getColor(mContext,R.color.gray7))
                }

                "B007" ->{
                    binding.labelEight.setBackgroundResource(R.drawable.shape_payment_review)
                    binding.labelEight.setTextColor(ContextCompat.getColor(mContext,R.color.gray7))
                }

                "B008" ->{
                    binding.labelEight.setBackgroundResource(R.drawable.shape_payment_complete0)
                    binding.labelEight.setTextColor(ContextCompat.getColor(mContext,R.color.gray7))
                }

                "B009" ->{
                    binding.labelEight.setBackgroundResource(R.drawable.shape_stroke_negative)
                    binding.labelEight.setTextColor(ContextCompat.getColor(mContext,R.color.gray7))
                }
            }

            // 예약번호
            binding.labelSix.text = data.reservationNo

            // 날짜
            binding.labelFive.text = data.strReservationDate

            // 상품명
            binding.labelFour.text = data.courseName

            // 가격
            binding.labelThree.text = AppUtils.formatNumberString(data.paymentPrice)

            // The write-review button shows only for reviewYn "N" together with writableYn "Y";
            // any other pair, null included, hides it.
            if (data.reviewYn == "N" && data.writableYn == "Y"){
                binding.textBtnWriteReview.visibility = View.VISIBLE
            }else{
                binding.textBtnWriteReview.visibility = View.GONE
            }
        }
    }
}
