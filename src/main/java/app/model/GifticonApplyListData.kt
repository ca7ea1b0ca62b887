/*
 * Holds one applied gifticon record as immutable strings; point, apply date and limit days stay as
 * text, so callers must parse them.
 */
package app.model

data class GifticonApplyListData (
    val gifticonGoodsId : String,
    val gifticonName : String,
    val gifticonImageUrl : String,
    val gifticonPhoneNo : String,
    val gifticonPoint: String,
    val gifticonTrId: String,
    val gifticonCtrId: String,
    val gifticonApplyDate: String,
    val gifticonLimitDays: String
)
