/*
 * Adds a RecyclerView extension that installs a BottomDividerDecoration with the given top
 * spacing, bottom spacing and list size, using zero for any null argument.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.util.BottomDividerDecoration

object RecyclerViewSpacing {

    @JvmStatic
    fun RecyclerView.addItemSpacing(
        topSpacingDp: Float?,
        bottomSpacingDp: Float?,
        listSize: Int?
    ) {
        val topSpacingPx = topSpacingDp ?: 0.0f
        val bottomSpacingPx = bottomSpacingDp ?: 0.0f
        addItemDecoration(
            BottomDividerDecoration(
                topSpacingPx,
                bottomSpacingPx,
                listSize ?: 0
            )
        )
    }
}
