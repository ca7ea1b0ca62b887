/*
 * Builds a 60 dp title bar entirely in code: a padded RelativeLayout fills the frame and holds a
 * left-aligned row, a centred row containing a single-line title, and a right-aligned row. All
 * containers are created in the constructor, and the public methods then add or remove side views,
 * swap the title for an image, recolour the bar or look children up by id. Clicks on the centre
 * row and on views passed to addSideView go to one OnChildClickListener.
 */
package app.ui

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import kr.co.solvinor.hitai2.R
import app.util.AppUtils

/**
 * Registers itself as the click listener of its children, so onClick can forward every click to
 * the single external listener.
 */
class TitleBar(context: Context) : FrameLayout(context), View.OnClickListener {

    private var leftContainer: RelativeLayout? = null
    private var icon: ImageView? = null
    private var title: TextView? = null
    private var childClickListener: OnChildClickListener? = null
    private var leftContainer2: LinearLayout? = null
    private var rightContainer: LinearLayout? = null
    private var centerContainer: LinearLayout? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // The same params instance sizes both the frame and leftContainer, so both match the
        // parent's width and are 60 dp high.
        val flParams: LayoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 60f)).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        layoutParams = flParams
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.titlebar_backround))
        leftContainer = RelativeLayout(context)
        leftContainer?.layoutParams = flParams
        leftContainer?.gravity = Gravity.CENTER_VERTICAL
        // With 10 dp top and bottom padding, the rows get 40 dp of the 60 dp height, and 20 dp
        // keeps side views off the screen edges.
        leftContainer?.setPadding(
            AppUtils.dpToPx(getContext(), 20f),
            AppUtils.dpToPx(getContext(), 10f),
            AppUtils.dpToPx(getContext(), 20f),
            AppUtils.dpToPx(getContext(), 10f)
        )

        // The centre row is added between the left and right rows, so where the right row overlaps
        // the title it is drawn on top of it.
        initLeftContainer()
        initCenterContainer()
        initRightContainer()
        addView(leftContainer)
    }

    private fun initLeftContainer() {
        if (leftContainer != null) {
            val lpForMethod =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            lpForMethod.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            lpForMethod.addRule(RelativeLayout.CENTER_VERTICAL)

            leftContainer2 = LinearLayout(getContext())
            leftContainer2?.gravity = Gravity.CENTER_VERTICAL
            leftContainer2?.layoutParams = lpForMethod
            leftContainer?.addView(leftContainer2)
        }
    }

    private fun initRightContainer() {
        if (leftContainer != null) {
            val lpForMethod =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            lpForMethod.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            lpForMethod.addRule(RelativeLayout.CENTER_VERTICAL)
            rightContainer = LinearLayout(context)
            rightContainer?.gravity = Gravity.CENTER_VERTICAL
            rightContainer?.layoutParams = lpForMethod
            leftContainer?.addView(rightContainer)
        }
    }

    private fun initCenterContainer() {
        val lpForMethod =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        lpForMethod.addRule(RelativeLayout.CENTER_IN_PARENT)
        centerContainer = LinearLayout(context)
        centerContainer?.gravity = Gravity.CENTER
        centerContainer?.layoutParams = lpForMethod
        // The fixed id 1 lets a listener identify title clicks; a side view with id 1 would be
        // indistinguishable from it.
        centerContainer?.id = 1
        centerContainer?.setOnClickListener(this)
        leftContainer?.addView(centerContainer)
        title = TextView(context)
        title?.setTextColor(ContextCompat.getColor(getContext(), R.color.titlebar_text))
        title?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        AppUtils.applyFont(context, title!!, 3)
        // TextView applies filters in setText, so a 25-character title keeps its first 20
        // characters, and any text still too wide ends in an ellipsis.
        title?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        title?.setSingleLine()
        title?.ellipsize = TextUtils.TruncateAt.END
        centerContainer?.addView(title)
    }

    fun addSideView(view: View?, pos: Side) {
        if (view != null) {
            if (pos == Side.RIGHT) {
                if (rightContainer != null) {
                    // setPadding replaces the view's own padding: right-side views get 16 dp on
                    // their left and left-side views 16 dp on their right, spacing them apart. The
                    // listener is attached whichever side is chosen.
                    view.setPadding(AppUtils.dpToPx(context, 16f), 0, 0, 0)
                    rightContainer?.addView(view)
                }
            } else if (pos == Side.LEFT) {
                if (leftContainer2 != null) {
                    view.setPadding(0, 0, AppUtils.dpToPx(context, 16f), 0)
                    leftContainer2?.addView(view)
                }
            }
            view.setOnClickListener(this)
        }
    }

    fun removeSideView(id: Int, pos: Side) {
        if (pos == Side.RIGHT) {
            if (rightContainer != null) {
                // The id is searched across the whole bar, so a view found in the other row is not
                // a child here and nothing is removed.
                rightContainer?.removeView(this@TitleBar.findViewById(id))
            }
        } else if (pos == Side.LEFT) {
            if (leftContainer2 != null) {
                leftContainer2?.removeView(this@TitleBar.findViewById(id))
            }
        }
    }

    fun setViewImage(id: Int, resId: Int) {
        // The id must belong to an ImageView inside the bar; a missing id or another view type
        // throws.
        val view: ImageView = this@TitleBar.findViewById(id)
        view.setImageResource(resId)
    }

    override fun onClick(view: View) {
        childClickListener?.onChildClick(view)
    }

    /**
     * The first call creates the image and appends it after the title in the centre row, and later
     * calls reuse it. Title and image are shown one at a time: this hides the title and setTitle
     * hides the image.
     */
    fun setBI(i: Int) {
        if (icon != null) {
            icon?.setImageResource(i)
            icon?.visibility = View.VISIBLE
            title?.visibility = View.GONE
        } else {
            if (leftContainer != null) {
                icon = ImageView(context).apply {
                    setImageResource(i)
                    centerContainer?.addView(this)
                }
                title?.visibility = View.GONE
            }
        }
    }

    fun setNavigationBgColor(color: Int) {
        // Covers the frame's own background, because the inner container fills the bar.
        leftContainer?.setBackgroundColor(color)
    }

    fun setOnChildClickListener(listener: OnChildClickListener?) {
        // Passing null stops click forwarding.
        childClickListener = listener
    }

    fun setTitle(szTitle: String) {
        if (title != null) {
            title!!.text = AppUtils.fromHtml(szTitle)
            title!!.visibility = View.VISIBLE
            icon?.visibility = View.GONE
        }
    }

    enum class Side {
        LEFT,
        RIGHT
    }

    /**
     * The clicked child's id tells which view was tapped.
     */
    interface OnChildClickListener {
        fun onChildClick(view: View?)
    }

}
