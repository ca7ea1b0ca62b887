/*
 * Wraps the views of the detail_screen layout in one object, so callers reach four images, eleven
 * containers, a scroll view and seventeen text views through final fields instead of repeated
 * lookups. inflate builds the layout from R.layout.detail_screen, attaches it to a parent only if
 * asked, and hands the root to bind. bind looks up each required id under the root in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. Only
 * when every lookup succeeds does it call the private constructor. The instance then holds the
 * references and does no further lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.view.CustomScrollView;
import kr.co.solvinor.hitai2.R;

/**
 * DetailScreenBinding 뷰바인딩 클래스
 */
public final class DetailScreenBinding {
    /**
     * The inflated root, cast to LinearLayout in bind. container6 points to this same object, so
     * changes made through either reference affect one view.
     */
    private final LinearLayout rootView;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final ImageView imageView4;

    public final LinearLayout container1;

    public final LinearLayout container2;

    public final LinearLayout container3;

    public final LinearLayout container4;

    public final LinearLayout container5;

    /**
     * bind does not look this up by id: it assigns the root itself here, so it is always the same
     * view that getRoot() returns.
     */
    public final LinearLayout container6;

    public final LinearLayout container7;

    public final LinearLayout container8;

    public final LinearLayout container9;

    public final LinearLayout container10;

    public final LinearLayout container11;

    /**
     * This is a project view type. bind's generic lookup casts the found view to CustomScrollView
     * on assignment, so a view of another class under R.id.scrollView fails with
     * ClassCastException rather than with the missing-view error.
     */
    public final CustomScrollView scrollView;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    public final TextView textView8;

    public final TextView textView9;

    public final TextView textView10;

    public final TextView textView11;

    public final TextView textView12;

    public final TextView textView13;

    public final TextView textView14;

    public final TextView textView15;

    public final TextView textView16;

    public final TextView textView17;

    /**
     * Private, so instances come only from bind, which calls it only after each looked-up view has
     * passed a null check. Arguments are positional and many share a type, so the call in bind
     * must keep exactly this parameter order.
     */
    private DetailScreenBinding(
            LinearLayout rootView,
            ImageView imageView1,
            ImageView imageView2,
            ImageView imageView3,
            ImageView imageView4,
            LinearLayout container1,
            LinearLayout container2,
            LinearLayout container3,
            LinearLayout container4,
            LinearLayout container5,
            LinearLayout container6,
            LinearLayout container7,
            LinearLayout container8,
            LinearLayout container9,
            LinearLayout container10,
            LinearLayout container11,
            CustomScrollView scrollView,
            TextView textView1,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8,
            TextView textView9,
            TextView textView10,
            TextView textView11,
            TextView textView12,
            TextView textView13,
            TextView textView14,
            TextView textView15,
            TextView textView16,
            TextView textView17
    ) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.container1 = container1;
        this.container2 = container2;
        this.container3 = container3;
        this.container4 = container4;
        this.container5 = container5;
        this.container6 = container6;
        this.container7 = container7;
        this.container8 = container8;
        this.container9 = container9;
        this.container10 = container10;
        this.container11 = container11;
        this.scrollView = scrollView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
    }

    /**
     * Returns the view to place on screen. It is either the object inflate created or the one
     * passed to bind.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds in one call. When attachToParent is true, parent must not be null,
     * because addView is called on it directly.
     */
    public static DetailScreenBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps the inflater from attaching the view. A non-null parent still lets
        // it build layout parameters that match that parent; attaching is then done explicitly
        // below.
        View root = inflater.inflate(R.layout.detail_screen, parent, false);
        if (attachToParent) {
            // The view becomes the last child of parent and keeps the layout parameters produced
            // during inflation.
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing id throws only after the view has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere. rootView must be a LinearLayout, otherwise the
     * cast for container6 throws ClassCastException, unless an earlier lookup has already failed.
     */
    public static DetailScreenBinding bind(View rootView) {
        // id holds the view being looked up, reported if it is missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, so the return at
        // the block's end is the only successful exit.
        missingId:
        {
            // For example, if imageView1 through container2 are found but the next lookup fails,
            // id still holds R.id.detail_screen_container3 when the block is left.
            id = R.id.imageView1;
            // findChildViewById returns null when no view with this id exists under rootView. The
            // generic result is cast to ImageView on assignment, so a view of another class throws
            // ClassCastException here.
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.container1;
            LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.container2;
            LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
                break missingId;
            }

            // The field is container3 but the layout id is detail_screen_container3. Renaming
            // either side means changing this line, not just the field.
            id = R.id.detail_screen_container3;
            LinearLayout container3 = ViewBindings.findChildViewById(rootView, id);
            if (container3 == null) {
                break missingId;
            }

            id = R.id.container4;
            LinearLayout container4 = ViewBindings.findChildViewById(rootView, id);
            if (container4 == null) {
                break missingId;
            }

            id = R.id.container5;
            LinearLayout container5 = ViewBindings.findChildViewById(rootView, id);
            if (container5 == null) {
                break missingId;
            }

            // The root itself serves as container6, so there is no lookup, no null check and no id
            // assignment. A later failure still reports the id set for that later lookup.
            LinearLayout container6 = (LinearLayout) rootView;

            id = R.id.container7;
            LinearLayout container7 = ViewBindings.findChildViewById(rootView, id);
            if (container7 == null) {
                break missingId;
            }

            id = R.id.container8;
            LinearLayout container8 = ViewBindings.findChildViewById(rootView, id);
            if (container8 == null) {
                break missingId;
            }

            id = R.id.container9;
            LinearLayout container9 = ViewBindings.findChildViewById(rootView, id);
            if (container9 == null) {
                break missingId;
            }

            id = R.id.container10;
            LinearLayout container10 = ViewBindings.findChildViewById(rootView, id);
            if (container10 == null) {
                break missingId;
            }

            id = R.id.container11;
            LinearLayout container11 = ViewBindings.findChildViewById(rootView, id);
            if (container11 == null) {
                break missingId;
            }

            id = R.id.scrollView;
            CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView13;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            // This is the last required view. If only it is missing, the exception names
            // R.id.textView17 and no binding is returned.
            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            // Reached only when all thirty-two lookups have succeeded. The root reaches the
            // constructor twice, as rootView and as container6.
            return new DetailScreenBinding((LinearLayout) rootView, imageView1, imageView2, imageView3,
                    imageView4, container1, container2, container3, container4, container5,
                    container6, container7, container8, container9, container10, container11,
                    scrollView, textView1, textView2, textView3, textView4, textView5, textView6,
                    textView7, textView8, textView9, textView10, textView11, textView12, textView13,
                    textView14, textView15, textView16, textView17);
        }
        // getResourceName gives the full package:type/entry name of the id that failed. It throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing a NullPointerException that names the view means a caller never receives a
        // binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
