package app.model

/**
 * 스탬프 정보
 */
data class StampListData(
    val stampSeq: String, // 스탬프 시퀀스
    val spotName: String, // 지점명
    val shopName: String, // 매장명
    val shopId: String, // 매장 아이디
    val currCount: String, // 현재 적립 횟수
    val limitCount: String, // 총 가능 적립 횟수
    val issuedDate: String, // 적립 시작일시
    val validityDate: String, // 적립 종료일시
    val stateFlag: String, // 상태 표시
  val stampState: String, // 스탬프상태
  val newIssuedYn: String
)
