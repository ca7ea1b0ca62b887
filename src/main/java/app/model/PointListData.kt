package app.model

/**
 * A plain class, so equality is by identity and every field can be changed.
 */
class PointListData(
    var point: String, // 적립/사용 포인트
    var pointUseGubun: String, //적립/사용 구분(사용 / 적립)
    var pointRegDate: String, // 등록 날짜
    var pointCodeName: String //포인트 카테고리
)
