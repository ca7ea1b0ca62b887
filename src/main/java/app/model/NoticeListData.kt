package app.model

/**
 * Unlike the review and QnA models, this is not Serializable; every field is text.
 */
data class NoticeListData(
    val noticeSeq: String,           //공지사항 번호
    val noticeCategory: String,      //공지사항 카테고리
    val noticeTitle: String,         // 공지사항 제목
    val noticeContents: String,      // 공지사항 내용
    val noticeCreated: String,          // 공지사항 등록 날짜
)
