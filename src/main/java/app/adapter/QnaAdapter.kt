package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowQnaBinding
import app.model.QnaListData
import app.util.AppLogger
import app.util.AppUtils.isBlank

/**
 * There is no header, so adapter positions equal list indices and are passed to the listener
 * unchanged.
 */
class QnaAdapter (data: ArrayList<QnaListData>) : RecyclerView.Adapter<QnaAdapter.QnaHolder>() {

    // RecyclerView에 표시할 데이터 리스트
    private val items = data

    private lateinit var mContext: Context

    // 클릭 이벤트를 처리하기 위한 OnItemClickListener 인터페이스 정의
    interface OnItemClickListener {
        // 클릭 이벤트 발생 시 호출되는 함수
        fun onDelete(view: View, position: Int)
        /**
         * The answer layout and arrow are handed to the listener so it can expand or collapse them
         * directly. bind sets layoutAnswer from the row's stored expanded state.
         */
        fun onExpandToggle(view: View, pst: Int, answerLayout: LinearLayout, imgArrow: View)
    }

    // 아이템 클릭 이벤트를 처리할 리스너 변수
    private lateinit var mOnItemClickListener: OnItemClickListener

    // 외부에서 리스너를 설정할 수 있는 함수
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        // This must be set before any click, because the lateinit listener throws if it is read
        // unset.
        mOnItemClickListener = onItemClickListener
    }

    // RecyclerView의 아이템 개수 반환
    override fun getItemCount(): Int {
        return items.size
    }

    // 뷰 홀더를 바인딩하는 함수 (RecyclerView에서 자동 호출)
    override fun onBindViewHolder(holder: QnaHolder, position: Int) {
        // 해당 위치의 데이터 모델 가져오기
        val model = items[position]
        holder.bind(mContext, model)
    }

    // 뷰 홀더를 생성하는 함수
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QnaHolder {
        // mContext is captured at creation and reused by every later bind.
        mContext = parent.context
        // 뷰 바인딩 설정 및 ViewHolder 생성
        val binding = RowQnaBinding.inflate(LayoutInflater.from(mContext), parent, false)

        return QnaHolder(binding)
    }

    // 인너 클래스 - 뷰 홀더 정의
    inner class QnaHolder(private val binding: RowQnaBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // 클릭 리스너 설정
            binding.imgDelete.setOnClickListener(::onDeleteClick)
            binding.layoutQnaAnswerTitle.setOnClickListener(::onAnswerClick)
        }
        private fun onDeleteClick(view: View) {
            // 클릭 리스너 호출
            bindingAdapterPosition.let {
                if (it != RecyclerView.NO_POSITION) {
                    AppLogger.d("삭제 클릭했음!")
                    mOnItemClickListener.onDelete(binding.imgDelete, it)
                }
            }
        }
        private fun onAnswerClick(view: View) {
            // 클릭 리스너 호출
            bindingAdapterPosition.let {
                if (it != RecyclerView.NO_POSITION) {
                    AppLogger.d("답변 클릭했음!")
                    mOnItemClickListener.onExpandToggle(binding.layoutQnaAnswerTitle, it, binding.layoutAnswer, binding.imgArrow)
                }
            }
        }

        fun bind(mContext: Context, data: QnaListData) {
            binding.textQnaCodeName.text = data.questionCodeName
            binding.textQnaContent.text = data.question
            binding.textQnaDate.text = data.regDate

            // Both branches set visibility because recycled holders would otherwise keep the
            // previous row's state.
            // The stored expanded state is applied, as a recycled holder keeps its last row's.
            binding.layoutAnswer.visibility = if (data.expanded) View.VISIBLE else View.GONE
            if (data.expanded) binding.layoutAnswer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.imgArrow.rotation = if (data.expanded) 180f else 0f

            if(!isBlank(data.answer)) {
                binding.textQnaAnswerTitle.text = data.answer
                binding.textQnaAnswerDate.text = data.answerRegDate
                binding.layoutQnaAnswer.visibility = View.VISIBLE
            } else {
                binding.layoutQnaAnswer.visibility = View.GONE
            }
        }
    }
}
