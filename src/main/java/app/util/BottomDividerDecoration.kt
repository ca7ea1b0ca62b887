/*
 * Paints a filled strip of the given height and color under each visible RecyclerView child. The
 * strip spans the list's width minus its padding and the inset on both sides.
 */
package app.util

import android.graphics.Canvas
import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

class BottomDividerDecoration(
    private val dividerHeight: Float, // 구분선 높이 (px 단위)
    private val horizontalInset: Float, // 좌우 여백 (px 단위)
    private val color: Int // 구분선 색상
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = this@BottomDividerDecoration.color
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingStart + horizontalInset
        val right = parent.width - parent.paddingEnd - horizontalInset

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // 각 아이템의 하단에 구분선 그리기
            val top = child.bottom + params.bottomMargin
            // With child.bottom 200, bottomMargin 8 and height 2, the strip covers 208 to 210. No
            // item offset is reserved, and onDraw paints beneath the children, so an item in that
            // space covers it.
            val bottom = top + dividerHeight

            c.drawRect(left, top.toFloat(), right, bottom, paint)
        }
    }
}
