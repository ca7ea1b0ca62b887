/*
 * Holds a gifticon's id, name, image URL and point as immutable strings.
 */
package app.model

data class GifticonListData (
    val gifticonGoodsId : String,
    val gifticonName : String,
    val gifticonImageUrl : String,
    val gifticonPoint: String
)
