/*
 * Shows MassageTipListData as image cells and loads each thumbnail with Glide, using a placeholder
 * drawable. The cells are treated as two columns: even positions are left cells and odd positions
 * are right cells. bind picks 20dp image padding so that only the outer edges of the whole block
 * get space. Which padding a cell gets depends on its position and on whether the item count is
 * even or odd, because that decides which cells make up the last row. The context comes from
 * onCreateViewHolder. Taps on a cell's main layout go to the listener from setOnItemClickListener,
 * with the current adapter position.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.PhotoItemBinding
import app.model.MassageTipListData
import app.util.AppUtils
import com.bumptech.glide.Glide

class ItemAdapter(private val items: ArrayList<MassageTipListData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder before any holder is bound, then handed to bind for Glide and
     * for the dp conversions.
     */
    private lateinit var mContext: Context

    // 아이템 클릭 이벤트 인터페이스 구성하고 선언
    interface OnItemClickListener {
        fun onClick(v: View, position: Int)
    }

    /**
     * Must be set before the first tap, or reading this lateinit field throws.
     */
    private lateinit var mOnItemClickListener: OnItemClickListener

    // 외부에서 클릭 때 호출할 함수 구현
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        mContext = parent.context
        val binding = PhotoItemBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ItemViewHolder, position)
    }

    fun bindItem(holder: ItemViewHolder, position: Int) {
        holder.bind(mContext, items[position])
    }

    inner class ItemViewHolder(private val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // 아이템 클릭 시 여기서 클릭 이벤트 발생
            binding.layoutItemMain.setOnClickListener { v: View? ->
                val pos = this@ItemViewHolder.bindingAdapterPosition
                // A holder that is detached from its item reports NO_POSITION, and that tap is
                // ignored.
                if (pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onClick(binding.layoutItemMain, pos)
                }
            }
        }

        fun bind(mContext: Context, data: MassageTipListData) {
            Glide
                .with(mContext)
                .load(data.tipThumbnailImage)
                .placeholder(R.drawable.default_massagetip)
                .into(binding.imgItem)

            // The padding rules use the holder's adapter position, compared against the current
            // items.size.
            var pos = bindingAdapterPosition

            // With an even count the last row has two cells, at size-2 and size-1. For example, 6
            // items give a last row of positions 4 and 5, and both get bottom padding.
            if (items.size % 2 == 0) {
                // 데이터가 짝수인 경우
                // 좌측
                if (pos % 2 == 0) {
                    // The first-row check comes first. So with exactly 2 items, position 0 gets
                    // left and top padding but no bottom padding, even though it is also size-2.
                    if (pos == 0) { // 첫번째 좌측 인 경우
                        binding.imgItem.setPadding(
                            AppUtils.dpToPx(mContext, 20F),
                            AppUtils.dpToPx(mContext, 20F),
                            0,
                            0
                        )
                    } else if (pos == items.size - 2) { // 끝자리 좌측인 경우
                        binding.imgItem.setPadding(
                            AppUtils.dpToPx(mContext, 20F),
                            0,
                            0,
                            AppUtils.dpToPx(mContext, 20F)
                        )
                    } else {
                        // Middle left cells get only the 20dp left padding. Every branch sets all
                        // four sides, so a recycled view never keeps padding from an earlier
                        // position.
                        binding.imgItem.setPadding(AppUtils.dpToPx(mContext, 20F), 0, 0, 0)
                    }
                } else { // 우측
                    // Position 1 is the top-right cell, so it gets top and right padding. With 2
                    // items this check wins over the size-1 check.
                    if (pos == 1) { // 첫번째 우측 인 경우
                        binding.imgItem.setPadding(
                            0,
                            AppUtils.dpToPx(mContext, 20F),
                            AppUtils.dpToPx(mContext, 20F),
                            0
                        )
                    } else if (pos == items.size - 1) { // 끝자리 우측인 경우
                        binding.imgItem.setPadding(
                            0,
                            0,
                            AppUtils.dpToPx(mContext, 20F),
                            AppUtils.dpToPx(mContext, 20F)
                        )
                    } else {
                        binding.imgItem.setPadding(0, 0, AppUtils.dpToPx(mContext, 20F), 0)
                    }
                }
            } else {
                // 데이터가 홀수인 경우
                // 좌측
                if (pos % 2 == 0) {
                    // With an odd count the last row holds a single left cell at size-1. For
                    // example, with 5 items, position 4 gets left and bottom padding, while
                    // position 3 is a middle right cell. A single item falls into the pos == 0
                    // check and gets left and top padding only.
                    if (pos == 0) { // 첫번째 좌측 인 경우
                        binding.imgItem.setPadding(
                            AppUtils.dpToPx(mContext, 20F),
                            AppUtils.dpToPx(mContext, 20F),
                            0,
                            0
                        )
                    } else if (pos == items.size - 1) { // 끝자리 좌측인 경우
                        binding.imgItem.setPadding(
                            AppUtils.dpToPx(mContext, 20F),
                            0,
                            0,
                            AppUtils.dpToPx(mContext, 20F)
                        )
                    } else {
                        binding.imgItem.setPadding(AppUtils.dpToPx(mContext, 20F), 0, 0, 0)
                    }
                } else { // 우측
                    // With an odd count no right cell is in the last row, so right cells get no
                    // bottom padding here.
                    if (pos == 1) { // 첫번째 우측 인 경우
                        binding.imgItem.setPadding(
                            0,
                            AppUtils.dpToPx(mContext, 20F),
                            AppUtils.dpToPx(mContext, 20F),
                            0
                        )
                    } else {
                        binding.imgItem.setPadding(0, 0, AppUtils.dpToPx(mContext, 20F), 0)
                    }
                }
            }
        }
    }

}
