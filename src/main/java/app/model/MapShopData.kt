/*
 * Holds one shop's map listing as immutable strings, so Yn flags, counts, rating and prices are
 * text rather than booleans or numbers.
 */
package app.model

/**
 * Generated equals and hashCode compare all eighteen fields.
 */
data class MapShopData (
    val shopId : String,
    val eventYn : String,
    val stampYn : String,
    val saleCouponYn : String,
    val saleCouponBadgeText : String,
    val reservationYn : String,
    val shopName : String,
    val point : String,
    val reviewCount : String,
    val listImage : String,
    val openYn : String,
    val distanceStr : String,
    val likeCnt : String,
    val saleRate : String,
    val coursePrice : String,
    val salePrice : String,
    val courseName : String,
    val saleCouponApplyPrice : String
)
