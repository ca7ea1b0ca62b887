/*
 * Shows a list of stamp records with spot and shop names, current and limit counts, a state label
 * and a new-issued marker, and reports taps on a row's main layout to an outside listener.
 * onCreateViewHolder stores the parent's context in mContext, and onBindViewHolder later hands it
 * to bindData. This relies on each holder being created before it is bound, which RecyclerView
 * does. The click listener is lateinit and must be set with setOnItemClickListener before a row is
 * tapped.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.ItemDetailBinding3
import app.model.StampListData

class DetailListAdapter(data: ArrayList<StampListData>)
    : RecyclerView.Adapter<DetailListAdapter.ItemViewHolder>() {
    private val items: ArrayList<StampListData> = data

    inner class ItemViewHolder(private val binding: ItemDetailBinding3)
        : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.layoutItemMain.setOnClickListener {
                handleClick(this@ItemViewHolder, it)
            }
        }

        private fun handleClick(holder: ItemViewHolder, view: View) {
            val position = holder.layoutPosition
            if (position != RecyclerView.NO_POSITION)
                mOnItemClickListener.onItemClick(holder.binding.layoutItemMain, position)
        }

        fun bindData(mContext: Context, data: StampListData) {
            binding.textSpotName.text = data.spotName
            binding.textShopName.text = data.shopName
            // The limit is passed with a leading slash, e.g. limitCount "10" goes into the
            // text_split_ string as "/10".
            binding.textLimitCount.text = mContext.getString(R.string.text_split_, "/" + data.limitCount)
            binding.textCurrCount.text = data.currCount

            // Only the flags "C", "E" and "Y" show the state label; any other value hides it. Both
            // branches set visibility, so a reused row never keeps the previous item's label.
            if(data.stateFlag == "C" || data.stateFlag == "E" || data.stateFlag == "Y") {
                binding.textStampState.text=data.stampState
                binding.layoutStampState.visibility = View.VISIBLE
            }else
                binding.layoutStampState.visibility = View.GONE

            // Only exactly "Y" shows the marker, so a lowercase "y" hides it; as above, both
            // branches run so recycled rows are reset.
            if(data.newIssuedYn=="Y") binding.viewNewIssued.visibility = View.VISIBLE
            else binding.viewNewIssued.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindData(mContext, items[position])
    }

    /**
     * Set outside the constructor, like mContext; if no listener was set, any tap throws.
     */
    private lateinit var mOnItemClickListener: OnItemClickListener
    private lateinit var mContext: Context

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    fun interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        mContext = parent.context
        val binding = ItemDetailBinding3.inflate(LayoutInflater.from(mContext), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount() = items.size
}
