package app.model

import java.io.Serializable

/**
 * expanded is mutable and part of equals, so toggling it changes equality and hashCode.
 */
data class QnaListData(
    val questionsSeq: String,      // QNA일련 번호
    val question: String,          // 질문 내용
    val questionCodeName: String,  // 질문 카테고리명
    val answer: String,            // 답변 내용
    val regDate: String,               // 질문 등록 날짜
    val answerRegDate: String,         // 답변 등록 날짜
    var expanded: Boolean          // 질문 사항 확장 눌렀는지에 대한 여부
)   : Serializable
