package app.model

import java.io.Serializable

/**
 * 내 리뷰 리스트 모델
 */
data class MyReviewListData(
    val reviewSeq: String,       // 리뷰 일련번호
    val reviewContents: String,  // 리뷰 내용
    val reviewShopImg: String,   // 리뷰 대표 이미지(상점)
    val reviewPoint: String,     // 리뷰 평점
    val reviewShopId: String,    // 리뷰 대상 상점 ID
    val reviewShopName: String,  // 리뷰 대상 상점 명
    val reviewCreated: String,    // 리뷰 작성 일시
    val reviewReplyYn: String,    // 답글 등록 여부
    val reviewReplyContents: String,  // 답글 내용
    val reviewBlindYn: String,   // 블라인드 처리 여부
    val reviewBlindDate: String, // 블라인드 처리 시점
    val reviewBlindResaon: String,  // 블라인드 처리 사유
    val reviewReportYn: String,  // 신고 처리 여부
    val reviewReportReason: String, // 신고 사유
    var reviewUseCourse: String  // 리뷰 대상 상점 사용 여부
): Serializable
