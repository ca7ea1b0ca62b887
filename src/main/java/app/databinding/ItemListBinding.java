/*
 * Binds item_list: a LinearLayout root with twenty-eight required child views. Their field names
 * do not follow their IDs, so bind is the only place that shows which field holds which view.
 * inflate builds the tree, optionally attaches it and calls bind. bind looks up each ID in a fixed
 * order, storing the result in the local that shares the field's name, and throws a
 * NullPointerException naming the first ID that returns null. The constructor receives these
 * locals in the same order and copies each into the field of the same name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ItemListBinding {
  private final LinearLayout rootView;

  /**
   * g is the root itself, assigned from rootView in the constructor rather than looked up by ID.
   */
  public final LinearLayout g;
  public final ImageView c;
  /**
   * i, j, q, f, D, n, v, e and b are typed as plain View, so any widget type with their IDs
   * satisfies bind. c, d, h and the TextView fields must match their declared types, or the
   * assignment in bind throws ClassCastException.
   */
  public final View i;
  public final View j;
  public final View q;
  public final TextView C;
  public final LinearLayout d;
  public final View f;
  public final View D;
  public final View n;
  public final View v;
  public final View e;
  public final View b;
  public final TextView m;
  public final TextView r;
  public final TextView p;
  public final TextView o;
  public final TextView k;
  public final TextView A;
  public final TextView w;
  public final TextView y;
  public final TextView l;
  public final TextView B;
  public final TextView x;
  public final TextView z;
  public final TextView s;
  public final LinearLayout h;
  public final TextView t;
  public final TextView u;

  private ItemListBinding(LinearLayout rootView, ImageView c, View i, View j, View q, TextView C,
      LinearLayout d, View f, View D, View n, View v, View e, View b, TextView m, TextView r,
      TextView p, TextView o, TextView k, TextView A, TextView w, TextView y, TextView l,
      TextView B, TextView x, TextView z, TextView s, LinearLayout h, TextView t, TextView u) {
    this.rootView = rootView;
    this.g = rootView;
    this.c = c;
    this.i = i;
    this.j = j;
    this.q = q;
    this.C = C;
    this.d = d;
    this.f = f;
    this.D = D;
    this.n = n;
    this.v = v;
    this.e = e;
    this.b = b;
    this.m = m;
    this.r = r;
    this.p = p;
    this.o = o;
    this.k = k;
    this.A = A;
    this.w = w;
    this.y = y;
    this.l = l;
    this.B = B;
    this.x = x;
    this.z = z;
    this.s = s;
    this.h = h;
    this.t = t;
    this.u = u;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twenty-eight lookups run in the order of the constructor's parameters. Because the field names
   * do not follow the IDs, read this method as the mapping: for example, c comes from shop_image,
   * k from course_name_text and l from course_name_text2.
   */
  public static ItemListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.shop_image;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.ad_badge;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.ad_info;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.closed_badge;
      View q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.shop_name_text;
      TextView C = ViewBindings.findChildViewById(rootView, id);
      if (C == null) {
        break missingId;
      }

      // d is found by its own ID, and the badge views after it are searched from rootView, not
      // from d, so this binding does not depend on whether they sit inside it.
      id = R.id.badge_row;
      LinearLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.hipass_badge;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.stamp_badge;
      View D = ViewBindings.findChildViewById(rootView, id);
      if (D == null) {
        break missingId;
      }

      id = R.id.event_badge;
      View n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.sale_coupon_badge;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // e, from no_badge_row, is a separate required view alongside the badge lookups above, so
      // both must exist in the layout at once.
      id = R.id.no_badge_row;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.distance_icon;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.review_text;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.introduce_text;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      // k, A, w and y here and l, B, x and z below come from two parallel sets of IDs, the second
      // with a 2 suffix; both sets are required.
      id = R.id.course_name_text;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.sale_rate_text;
      TextView A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = R.id.original_price_text;
      TextView w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.sale_price_text;
      TextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      // l, B, x and z must be passed in this order as well, since the constructor copies each
      // argument into the field of the same name.
      id = R.id.course_name_text2;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.sale_rate_text2;
      TextView B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      id = R.id.original_price_text2;
      TextView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      id = R.id.sale_price_text2;
      TextView z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      id = R.id.sale_coupon_badge_text;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      // h, t and u are the last lookups. If coupon_apply_row is missing, the error names it and
      // the two text lookups after it are skipped.
      id = R.id.coupon_apply_row;
      LinearLayout h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.coupon_apply_text;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.coupon_apply_text2;
      TextView u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      // Argument order must stay in step with the constructor's parameter list. Many parameters
      // share the type View or TextView, so swapping two of them still compiles but stores views
      // in the wrong fields.
      return new ItemListBinding((LinearLayout) rootView, c, i, j, q, C, d, f, D, n, v, e, b, m, r,
          p, o, k, A, w, y, l, B, x, z, s, h, t, u);
    }
    // Reached only through a break; id holds the last ID searched, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
