/*
 * Holds one coupon's details, all as mutable strings.
 */
package app.model

/**
 * Not a data class, so equality compares references, not fields.
 */
class CouponListData(
    var couponSeq: String,
    var shopName: String,
    var couponName: String,
    var expirationYn: String,
    var expirationDay: String,
    var expirationDate: String,
    var salePrice: String,
    var usageLimitPrice: String,
    var remark: String,
    var appViewYn: String
)
