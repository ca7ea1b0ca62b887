/*
 * Holds one reservation row as strings; only cancelCode and cancelReason are mutable, so they can
 * be set after construction.
 */
package app.model

/**
 * Status, review and writable flags are strings, not booleans or enums.
 */
data class HipassListData(
    val reservationSeq : String,
    val shopId : String,
    val shopSeq: String,
    val shopListImage: String,
    val shopName: String,
    val spotName: String,
    val strReservationDate: String,
    val paymentPrice: String,
    val status: String,
    val statusName: String,
    val courseName: String,
    val reviewYn: String,
    val writableYn: String,
    val reservationNo: String,
    var cancelCode: String,
    var cancelReason: String
)
