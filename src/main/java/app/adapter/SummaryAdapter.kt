/*
 * Shows a list of SummaryItem rows, writing each item's title, value and label into three text
 * views. There is no click handling. The context stored in onCreateViewHolder is passed through
 * bindItem together with the item and its position.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SummaryItemBinding
import app.model.SummaryItem

class SummaryAdapter(private val items: ArrayList<SummaryItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder, which RecyclerView runs before it binds that holder.
     */
    private lateinit var mContext: Context

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as SummaryViewHolder, position)
    }

    fun bindItem(holder: SummaryViewHolder, position: Int) {
        holder.bind(mContext, items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
        mContext = parent.context
        val binding = SummaryItemBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return SummaryViewHolder(binding)
    }

    inner class SummaryViewHolder(private val binding: SummaryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(mContext: Context, data: SummaryItem, position: Int) {
            // All three fields are set on every bind, so a recycled row shows only the current
            // item's text.
            binding.tvSummaryTitle.setText(data.title)
            binding.tvSummaryValue.setText(data.value)
            binding.tvSummaryLabel.setText(data.label)
        }
    }
}
