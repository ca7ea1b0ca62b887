package app.model

/**
 * Counts and the average rating are strings; parse them before doing arithmetic or comparisons.
 */
data class ReviewHeaderData(
    val reviewItemCount: String,                  // 총 리뷰 개수 (예: "25")
    val reviewItemPoint: String,                  // 평균 평점 (예: "4.5")
    val reviewLikeMassageCount: String,           // 마사지 좋아요 개수
    val reviewLikeKindnessCount: String,          // 친절해요 좋아요 개수
    val reviewLikeCleanlinessCount: String,       // 청결해요 좋아요 개수
    val reviewLikeComfortCount: String,           // 편해요 좋아요 개수
    val reviewLikeCostEffectiveCount: String      // 가성비 좋아요 개수

)
