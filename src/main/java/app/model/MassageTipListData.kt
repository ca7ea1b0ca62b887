/*
 * Holds one tip's thumbnail image, title and subtitle as immutable strings.
 */
package app.model

data class MassageTipListData(
    val tipThumbnailImage : String,
    val tipTitle : String,
    val tipSubTitle : String
)
