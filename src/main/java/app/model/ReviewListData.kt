package app.model

import java.io.Serializable

/**
 * 후기 정보
 */
data class ReviewListData(
    val reviewSeq: String, // 후기 시퀀스
    val reviewContents: String, // 후기 내용
    val reviewProfileImg: String, // 후기 프로필 이미지
    val reviewPoint: String, // 후기 포인트
    val reviewNickname: String, // 후기 닉네임
    val reviewUserId: String, // 후기 회원 아이디
    val reviewDeviceId: String, // 후기 회원 디바이스 아이디
    val reviewCreated: String, // 후기 작성일시
    val reviewReplyYn: String, // 후기 답글 여부
    val reviewReplyContents: String, // 후기 답글 내용
    val reviewBlindYn: String, // 후기 블라인드 여부
    val reviewBlindReason: String, // 후기 블라인드 사유
    val reviewReportYn: String, // 신고 여부 변수
    val reviewReportReason: String, // 신고 사유 변수
    val reviewBlockYn: String, // 차단 여부 변수
    var reviewUseCourse: String, // 이용 코스
    val reviewLikeMassageYn: String, // 추천 마사지 Y or N
    val reviewLikeKindnessYn: String, // 추천 친절 Y or N
    val reviewLikeCleanlinessYn: String, // 추천 청결 Y or N
    val reviewLikeComfortYn: String, // 추천 쾌적 Y or N
    val reviewLikeCostEffectiveYn: String, // 추천 가성비 Y or N
    val reviewBestYn: String, // 베스트 후기 Y or N
    val reviewRevisitYn: String // 재방문 의사 Y or N
) : Serializable
