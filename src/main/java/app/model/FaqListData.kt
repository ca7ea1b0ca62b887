/*
 * Holds one serializable FAQ entry; isExpanded, its only mutable field, also takes part in equals
 * and hashCode.
 */
package app.model

import java.io.Serializable

data class FaqListData (
    val faqSeq : String,
    val categoryCode : String,
    val categoryName : String,
    val title : String,
    val contents : String,
    var isExpanded : Boolean
) : Serializable
