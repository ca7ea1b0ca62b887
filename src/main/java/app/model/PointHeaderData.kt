package app.model

/**
 * Points and dates are kept as strings; only the month is numeric.
 */
data class PointHeaderData(
    val pointUserPoint: String,           // 사용자 보유 포인트
    val pointExpiringPoint: String,       // 곧 소멸될 포인트
    val pointExpiringDate: String,        // 포인트 소멸 일자
    val pointListMode: String,            // 포인트 목록 모드
    val pointFilterMonth: Int             // 선택된 월
)
