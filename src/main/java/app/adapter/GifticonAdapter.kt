/*
 * Lists gifticons below one header row that shows a count from DataHeader. Adapter position 0 is
 * always the header and every later position p shows data[p - 1], so getItemViewType, getItemCount
 * and onBindViewHolder all share that one-row shift. Both holder types report clicks through the
 * same listener, which must be set before the first click: the header's apply text reports
 * position 0, and an item reports its index in data. The listener tells the two apart by the view
 * it is given.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.ProfileHeaderBinding2
import app.databinding.TwoLabelBinding
import app.model.DataHeader
import app.model.GifticonListData
import com.bumptech.glide.Glide

class GifticonAdapter(private val data: ArrayList<out Any>, private var dataHeader: DataHeader) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private lateinit var mContext: Context

    // 리스트 아이템이 클릭되었을때 사용되는 리스너
    private lateinit var mOnItemClickListener:OnItemClickListener

    // 클릭 이벤트 구현을 위해서 추가
    fun setItemClickListener(onItemClickListener:OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    private var headerViewType = 0
    private val itemViewType = 1

    // 해당 포지션의 아이템(viewType)이 해더(0), 아이템(1)중 어떤 타입인지 결정한다.
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Only position 0 is the header; viewType 0 inflates TwoLabelBinding and any other
            // value inflates ProfileHeaderBinding2.
            0 -> headerViewType
            else -> itemViewType
        }
    }

    // 전체 아이템의 갯수 즉, 리스트 사이즈를 리턴한다(해더 + 아이템 갯수 => + 1)
    override fun getItemCount(): Int {
        // An empty list still yields 1, so the header is always shown.
        return data.size + 1
    }

    // 해더와 아이템에 보여질 view(레이아웃)를 결정한다.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return when (viewType) {
            headerViewType -> {
                val binding = TwoLabelBinding.inflate(LayoutInflater.from(mContext), parent, false)
                HeaderViewHolder(binding)
            }
            else -> {
                val binding = ProfileHeaderBinding2.inflate(LayoutInflater.from(mContext), parent, false)
                ItemViewHolder(binding)
            }
        }
    }

    // 해당 position에 해당하는 데이터로 viewHolder를 setting한다(해더, 아이템)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bindHeader(mContext, dataHeader)
        }
        else if (holder is ItemViewHolder) {
            val pos = position - 1 // position을 즉, 전체 리스트 index를 1 뺀 값
            // Adapter position 3 binds data[2].
            holder.bind(mContext, data[pos] as GifticonListData)
        }
    }

    // 해더 뷰홀더를 정의한다.
    // * HeaderViewHolder 정의 *********************
    inner class HeaderViewHolder(private val binding: TwoLabelBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.textGifticonApply.setOnClickListener { onRootClick(this@HeaderViewHolder, this@GifticonAdapter, it) }
        }

        private fun onRootClick(holder: HeaderViewHolder, adapter:GifticonAdapter, view: View) {
            val pos = holder.bindingAdapterPosition

            if (pos != RecyclerView.NO_POSITION) {
                // The header position, 0, is passed unchanged, so it is the same number the first
                // item reports; compare the view argument to tell them apart.
                adapter.mOnItemClickListener.onItemClick(holder.binding.textGifticonApply, pos)
            }
        }

        /**
         * Fills labelB with the header count, converted with toString and passed as the argument
         * of R.string.price; dataHeader is the object given at construction.
         */
        fun bindHeader(mContext: Context, header: DataHeader?) {
            // 헤더 데이터 부분 처리
            binding.labelB.text = mContext.getString(R.string.price, header?.count.toString())
        }
    }

    // 아이템 뷰홀더를 정의한다.
    // * ItemViewHolder 정의 ************************
    inner class ItemViewHolder(private val binding: ProfileHeaderBinding2) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.layoutItemMain.setOnClickListener { onRootClick(this@ItemViewHolder, this@GifticonAdapter, it) }
        }

        private fun onRootClick(holder: ItemViewHolder, adapter:GifticonAdapter, view: View) {
            // Subtracting the header turns adapter position 1 into data index 0; NO_POSITION (-1)
            // becomes -2 and is dropped by the check below.
            val pos = holder.bindingAdapterPosition - 1

            // 헤더를 뺀 위치가 유효할 때만 전달한다
            if (pos >= 0) {
                adapter.mOnItemClickListener.onItemClick(holder.binding.layoutItemMain, pos)
            }
        }

        fun bind(mContext: Context, data: GifticonListData) {
            // 이미지 데이터 부분 처리
            Glide.with(mContext).load(data.gifticonImageUrl).into(binding.avatar)

            // 텍스트 데이터 부분 처리
            binding.labelA.text = data.gifticonName
            // Both labels take the model strings as they are, with no formatting.
            binding.labelB.text = data.gifticonPoint
        }
    }
}
