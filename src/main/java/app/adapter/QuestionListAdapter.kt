/*
 * Lists FAQ entries as question cards, each with an answer area and an arrow, and restores each
 * entry's stored isExpanded state on bind. A tap on the question gives the listener the question
 * layout, the position, the answer layout and the arrow. This adapter never changes isExpanded
 * itself; it only applies it. When a search keyword is given, the entry whose faqSeq equals it is
 * clicked from code the first time it is bound.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageCardBinding
import app.model.FaqListData
import app.util.AppUtils

class QuestionListAdapter(
    private val data: ArrayList<FaqListData>, private var searchKeyword: String?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var onItemClickListener: OnItemClickListener
    private lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        mContext = parent.context

        val binding = ImageCardBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return QuestionViewHolder(binding)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener)  {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as QuestionViewHolder, position)
    }

    fun bindItem(holder: QuestionViewHolder, position: Int) {
        val data = data[position]
        holder.bind(mContext, data)
    }

    inner class QuestionViewHolder(
        private val binding: ImageCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.layoutQuestion.setOnClickListener {
                view -> onItemClicked(this, this@QuestionListAdapter, view)
            }
        }

        private fun onItemClicked(holder: QuestionViewHolder, adapter: QuestionListAdapter, view: View) {
            val position = holder.bindingAdapterPosition

            // With no header row, the adapter position is the data index; -1 means the holder has
            // no bound row.
            if (position != RecyclerView.NO_ID.toInt()) {
                adapter.onItemClickListener.onItemClick(
                    holder.binding.layoutQuestion,
                    position,
                    holder.binding.layoutAnswer,
                    holder.binding.imgArrow
                )
            }
        }

        /**
         * All three texts are set on every bind, so none carry over from a recycled card.
         */
        fun bind(mContext: Context, data: FaqListData ) {
            binding.subtitleView.text = data.categoryName
            binding.countView.text = data.title
            binding.titleView.text = data.contents

            // The stored expanded state is applied, as a recycled holder keeps its last row's.
            binding.layoutAnswer.visibility = if (data.isExpanded) View.VISIBLE else View.GONE
            // Only an expanded answer has its height reset to WRAP_CONTENT. A collapsed answer is
            // GONE, so its stored height has no effect.
            if (data.isExpanded) binding.layoutAnswer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.imgArrow.rotation = if (data.isExpanded) 90f else 0f

            // The matching row opens itself once; the keyword is then spent, so binding the row
            // again doesn't close it. The listener must be set before such a row is bound, or the
            // lateinit read throws.
            if (!AppUtils.isBlank(searchKeyword)) {
                // 검색 키워드가 faqSeq 와 같으면 질문을 강제로 클릭해 펼친다
                if (data.faqSeq == searchKeyword) {
                    searchKeyword = null
                    binding.layoutQuestion.callOnClick()
                }
            }

        }
    }

    // 아이템 클릭 인터페이스.
    interface OnItemClickListener {
        fun onItemClick(questionLayout: View, position: Int, answerLayout: LinearLayout, arrow: View)
    }

}
