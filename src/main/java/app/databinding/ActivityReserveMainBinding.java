/*
 * Wraps the reservation screen's inflated layout and holds a typed, final reference to each of its
 * required views. inflate builds the view tree with no parent and passes it to bind. bind looks up
 * every id in a fixed order and stops at the first one it cannot find. A successful bind passes
 * all views to the private constructor, so every public field is non-null once an instance exists.
 * Callers read the fields and attach getRoot() themselves; the class keeps no other state and sets
 * no listeners.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

/**
 * Instances come only from inflate or bind because the constructor is private, and each one keeps
 * its views for as long as the caller keeps the binding.
 */
public final class ActivityReserveMainBinding {
  /**
   * The same LinearLayout object is also exposed as layoutMain, so getRoot() and layoutMain always
   * give one reference.
   */
  private final LinearLayout rootView;

  /**
   * Set from the root parameter rather than from a lookup, so bind never searches for it and it
   * can never be the cause of a missing-view error.
   */
  public final LinearLayout layoutMain;
  public final ScrollView viewScroll;
  public final TextView shopNameText;
  /**
   * Dates, time, course and user info each get a header row, an arrow image and a sub layout.
   * Nothing here toggles them, so any expand or collapse behavior belongs to the code that reads
   * these fields.
   */
  public final LinearLayout datesHeader;
  public final TextView dateText;
  public final ImageView datesArrow;
  public final LinearLayout layoutDatesSub;
  public final LinearLayout dateTabContainer;
  public final LinearLayout timeHeader;
  public final TextView timeSelectText;
  public final ImageView timeArrow;
  public final LinearLayout layoutTimeSub;
  public final TextView morningLabel;
  /**
   * morningSlots, afternoonSlots, dateTabContainer and courseContainer are held as plain
   * LinearLayouts, and this class adds no children to them.
   */
  public final LinearLayout morningSlots;
  public final LinearLayout afternoonSlots;
  public final LinearLayout courseHeader;
  public final ImageView courseArrow;
  public final LinearLayout layoutCourseSub;
  public final LinearLayout courseContainer;
  public final LinearLayout userInfoHeader;
  public final ImageView userInfoArrow;
  public final LinearLayout layoutUserInfoSub;
  public final EditText userNameEdit;
  /**
   * phoneText is declared a TextView, not an EditText like userNameEdit and memoEdit beside it.
   */
  public final TextView phoneText;
  public final EditText memoEdit;
  public final CheckBox firstSaleCheck;
  public final TextView reserveDateText;
  public final TextView reserveTimeText;
  public final TextView reserveButton;

  /**
   * Takes the views in the same order bind resolves them. The first parameter fills both the
   * private rootView and the public layoutMain.
   */
  private ActivityReserveMainBinding(LinearLayout rootView, ScrollView viewScroll,
      TextView shopNameText, LinearLayout datesHeader, TextView dateText, ImageView datesArrow,
      LinearLayout layoutDatesSub, LinearLayout dateTabContainer, LinearLayout timeHeader,
      TextView timeSelectText, ImageView timeArrow, LinearLayout layoutTimeSub,
      TextView morningLabel, LinearLayout morningSlots, LinearLayout afternoonSlots,
      LinearLayout courseHeader, ImageView courseArrow, LinearLayout layoutCourseSub,
      LinearLayout courseContainer, LinearLayout userInfoHeader, ImageView userInfoArrow,
      LinearLayout layoutUserInfoSub, EditText userNameEdit, TextView phoneText, EditText memoEdit,
      CheckBox firstSaleCheck, TextView reserveDateText, TextView reserveTimeText,
      TextView reserveButton) {
    this.rootView = rootView;
    // layoutMain is an alias for the root, not a separately found child.
    this.layoutMain = rootView;
    this.viewScroll = viewScroll;
    this.shopNameText = shopNameText;
    this.datesHeader = datesHeader;
    this.dateText = dateText;
    this.datesArrow = datesArrow;
    this.layoutDatesSub = layoutDatesSub;
    this.dateTabContainer = dateTabContainer;
    this.timeHeader = timeHeader;
    this.timeSelectText = timeSelectText;
    this.timeArrow = timeArrow;
    this.layoutTimeSub = layoutTimeSub;
    this.morningLabel = morningLabel;
    this.morningSlots = morningSlots;
    this.afternoonSlots = afternoonSlots;
    this.courseHeader = courseHeader;
    this.courseArrow = courseArrow;
    this.layoutCourseSub = layoutCourseSub;
    this.courseContainer = courseContainer;
    this.userInfoHeader = userInfoHeader;
    this.userInfoArrow = userInfoArrow;
    this.layoutUserInfoSub = layoutUserInfoSub;
    this.userNameEdit = userNameEdit;
    this.phoneText = phoneText;
    this.memoEdit = memoEdit;
    this.firstSaleCheck = firstSaleCheck;
    this.reserveDateText = reserveDateText;
    this.reserveTimeText = reserveTimeText;
    this.reserveButton = reserveButton;
  }

  /**
   * Returns the LinearLayout passed to bind. Hand it to setContentView or add it to a parent,
   * since inflate does not attach it anywhere.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates activity_reserve_main with a null parent and attachToRoot false, so the root joins no
   * view group and its layout_ attributes are not turned into LayoutParams until the caller
   * attaches it. A missing view makes the nested bind call throw.
   */
  public static ActivityReserveMainBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_reserve_main, null, false));
  }

  /**
   * Resolves the 28 required children of an already inflated root. rootView must be a
   * LinearLayout, or the cast before the constructor call throws ClassCastException.
   */
  public static ActivityReserveMainBinding bind(View rootView) {
    // id always holds the id of the lookup just tried, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below. Only a run
    // that finds all 28 views reaches the return inside it.
    missingId: {
      id = R.id.view_scroll;
      // findChildViewById returns null when no child under rootView has the id. The result is
      // assigned to the declared type, so a view of another class with this id throws
      // ClassCastException here instead of breaking out.
      ScrollView viewScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewScroll == null) {
        break missingId;
      }

      id = R.id.shop_name_text;
      TextView shopNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopNameText == null) {
        break missingId;
      }

      // Some ids are camelCase (datesHeader, timeHeader, courseHeader, userInfoHeader, phoneText,
      // reserveButton) and the rest snake_case. Each constant must match the layout's id exactly
      // as written.
      id = R.id.datesHeader;
      LinearLayout datesHeader = ViewBindings.findChildViewById(rootView, id);
      if (datesHeader == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dates_arrow;
      ImageView datesArrow = ViewBindings.findChildViewById(rootView, id);
      if (datesArrow == null) {
        break missingId;
      }

      id = R.id.layout_dates_sub;
      LinearLayout layoutDatesSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatesSub == null) {
        break missingId;
      }

      id = R.id.date_tab_container;
      LinearLayout dateTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateTabContainer == null) {
        break missingId;
      }

      id = R.id.timeHeader;
      LinearLayout timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      id = R.id.time_select_text;
      TextView timeSelectText = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectText == null) {
        break missingId;
      }

      id = R.id.time_arrow;
      ImageView timeArrow = ViewBindings.findChildViewById(rootView, id);
      if (timeArrow == null) {
        break missingId;
      }

      id = R.id.layout_time_sub;
      LinearLayout layoutTimeSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeSub == null) {
        break missingId;
      }

      id = R.id.morning_label;
      TextView morningLabel = ViewBindings.findChildViewById(rootView, id);
      if (morningLabel == null) {
        break missingId;
      }

      id = R.id.morning_slots;
      LinearLayout morningSlots = ViewBindings.findChildViewById(rootView, id);
      if (morningSlots == null) {
        break missingId;
      }

      id = R.id.afternoon_slots;
      LinearLayout afternoonSlots = ViewBindings.findChildViewById(rootView, id);
      if (afternoonSlots == null) {
        break missingId;
      }

      id = R.id.courseHeader;
      LinearLayout courseHeader = ViewBindings.findChildViewById(rootView, id);
      if (courseHeader == null) {
        break missingId;
      }

      id = R.id.course_arrow;
      ImageView courseArrow = ViewBindings.findChildViewById(rootView, id);
      if (courseArrow == null) {
        break missingId;
      }

      id = R.id.layout_course_sub;
      LinearLayout layoutCourseSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutCourseSub == null) {
        break missingId;
      }

      id = R.id.course_container;
      LinearLayout courseContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseContainer == null) {
        break missingId;
      }

      id = R.id.userInfoHeader;
      LinearLayout userInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (userInfoHeader == null) {
        break missingId;
      }

      id = R.id.user_info_arrow;
      ImageView userInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (userInfoArrow == null) {
        break missingId;
      }

      id = R.id.layout_user_info_sub;
      LinearLayout layoutUserInfoSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfoSub == null) {
        break missingId;
      }

      id = R.id.user_name_edit;
      EditText userNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (userNameEdit == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.memo_edit;
      EditText memoEdit = ViewBindings.findChildViewById(rootView, id);
      if (memoEdit == null) {
        break missingId;
      }

      id = R.id.first_sale_check;
      CheckBox firstSaleCheck = ViewBindings.findChildViewById(rootView, id);
      if (firstSaleCheck == null) {
        break missingId;
      }

      id = R.id.reserve_date_text;
      TextView reserveDateText = ViewBindings.findChildViewById(rootView, id);
      if (reserveDateText == null) {
        break missingId;
      }

      id = R.id.reserve_time_text;
      TextView reserveTimeText = ViewBindings.findChildViewById(rootView, id);
      if (reserveTimeText == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first one in
      // the sequence is reported.
      id = R.id.reserveButton;
      TextView reserveButton = ViewBindings.findChildViewById(rootView, id);
      if (reserveButton == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast assumes the layout's root
      // element is a LinearLayout.
      return new ActivityReserveMainBinding((LinearLayout) rootView, viewScroll, shopNameText,
          datesHeader, dateText, datesArrow, layoutDatesSub, dateTabContainer, timeHeader,
          timeSelectText, timeArrow, layoutTimeSub, morningLabel, morningSlots, afternoonSlots,
          courseHeader, courseArrow, layoutCourseSub, courseContainer, userInfoHeader,
          userInfoArrow, layoutUserInfoSub, userNameEdit, phoneText, memoEdit, firstSaleCheck,
          reserveDateText, reserveTimeText, reserveButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers of inflate or
    // bind get no checked exception and never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
