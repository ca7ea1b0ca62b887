/*
 * Holds one banner's fields as mutable, non-null strings, including the link and the Yn flag.
 */
package app.model

/**
 * Not a data class, so equality compares identity rather than field values.
 */
class BannerData (
    var BannerSeq : String,
    var Title : String,
    var bannerImageUrl : String,
    var LinkUrl : String,
    var LinkType : String,
    var LoginYn : String,
    var KakaoTitle : String,
    var KakaoDesc : String,
    var KakaoImage : String,
    var KakaoButton : String
)
