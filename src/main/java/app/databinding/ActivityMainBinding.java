/*
 * Binds the activity_main layout, which holds five tabs: home, area, event, reservation and
 * notice. Each tab is a LinearLayout container with an icon ImageView and a label TextView, and
 * the reservation and notice groups also carry a dot view. bind looks up all seventeen children in
 * that tab order, and any single missing one aborts the whole binding with a NullPointerException
 * naming it. Once a binding exists, callers reach the tab views through public final fields that
 * are all non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kr.co.solvinor.hitai2.R;

public final class ActivityMainBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutMain;
  public final LinearLayout tabHome;
  public final ImageView ivTabHome;
  public final TextView tvTabHome;
  public final LinearLayout tabArea;
  public final ImageView ivTabArea;
  public final TextView tvTabArea;
  public final LinearLayout tabEvent;
  public final ImageView ivTabEvent;
  public final TextView tvTabEvent;
  public final LinearLayout tabReservation;
  public final ImageView ivTabReservation;
  public final TextView tvTabReservation;
  /**
   * Typed as plain View, so any widget class carrying the reservation_dot id is accepted, while
   * the other fields demand a specific class.
   */
  public final View reservationDot;
  public final LinearLayout tabNotice;
  public final ImageView ivTabNotice;
  public final TextView tvTabNotice;
  /**
   * Also a plain View like reservationDot, so its id may sit on any widget class.
   */
  public final View alarmDot;

  /**
   * Seventeen views plus the root arrive positionally. Each tab repeats the LinearLayout,
   * ImageView, TextView pattern, so shifting an argument one tab over still compiles but mixes
   * tabs; keep this list in step with the return in bind.
   */
  private ActivityMainBinding(LinearLayout rootView, LinearLayout tabHome, ImageView ivTabHome,
      TextView tvTabHome, LinearLayout tabArea, ImageView ivTabArea, TextView tvTabArea,
      LinearLayout tabEvent, ImageView ivTabEvent, TextView tvTabEvent, LinearLayout tabReservation,
      ImageView ivTabReservation, TextView tvTabReservation, View reservationDot,
      LinearLayout tabNotice, ImageView ivTabNotice, TextView tvTabNotice, View alarmDot) {
    this.rootView = rootView;
    this.layoutMain = rootView;
    this.tabHome = tabHome;
    this.ivTabHome = ivTabHome;
    this.tvTabHome = tvTabHome;
    this.tabArea = tabArea;
    this.ivTabArea = ivTabArea;
    this.tvTabArea = tvTabArea;
    this.tabEvent = tabEvent;
    this.ivTabEvent = ivTabEvent;
    this.tvTabEvent = tvTabEvent;
    this.tabReservation = tabReservation;
    this.ivTabReservation = ivTabReservation;
    this.tvTabReservation = tvTabReservation;
    this.reservationDot = reservationDot;
    this.tabNotice = tabNotice;
    this.ivTabNotice = ivTabNotice;
    this.tvTabNotice = tvTabNotice;
    this.alarmDot = alarmDot;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the whole tab bar detached from any parent, so the caller must attach the root before
   * it can be shown.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run tab by tab in the same order as the constructor parameters, so the failure
      // reported is the earliest missing view in that order. Example: if both iv_tab_area and
      // alarm_dot are absent, the message names iv_tab_area.
      id = R.id.tabHome;
      LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.iv_tab_home;
      ImageView ivTabHome = ViewBindings.findChildViewById(rootView, id);
      if (ivTabHome == null) {
        break missingId;
      }

      id = R.id.tv_tab_home;
      TextView tvTabHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHome == null) {
        break missingId;
      }

      id = R.id.tabArea;
      LinearLayout tabArea = ViewBindings.findChildViewById(rootView, id);
      if (tabArea == null) {
        break missingId;
      }

      id = R.id.iv_tab_area;
      ImageView ivTabArea = ViewBindings.findChildViewById(rootView, id);
      if (ivTabArea == null) {
        break missingId;
      }

      id = R.id.tv_tab_area;
      TextView tvTabArea = ViewBindings.findChildViewById(rootView, id);
      if (tvTabArea == null) {
        break missingId;
      }

      id = R.id.tabEvent;
      LinearLayout tabEvent = ViewBindings.findChildViewById(rootView, id);
      if (tabEvent == null) {
        break missingId;
      }

      id = R.id.iv_tab_event;
      ImageView ivTabEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivTabEvent == null) {
        break missingId;
      }

      id = R.id.tv_tab_event;
      TextView tvTabEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvTabEvent == null) {
        break missingId;
      }

      id = R.id.tabReservation;
      LinearLayout tabReservation = ViewBindings.findChildViewById(rootView, id);
      if (tabReservation == null) {
        break missingId;
      }

      id = R.id.iv_tab_reservation;
      ImageView ivTabReservation = ViewBindings.findChildViewById(rootView, id);
      if (ivTabReservation == null) {
        break missingId;
      }

      id = R.id.tv_tab_reservation;
      TextView tvTabReservation = ViewBindings.findChildViewById(rootView, id);
      if (tvTabReservation == null) {
        break missingId;
      }

      id = R.id.reservation_dot;
      // Because the assignment is to View, any class is accepted here; only absence, not type, can
      // make this step fail.
      View reservationDot = ViewBindings.findChildViewById(rootView, id);
      if (reservationDot == null) {
        break missingId;
      }

      id = R.id.tabNotice;
      LinearLayout tabNotice = ViewBindings.findChildViewById(rootView, id);
      if (tabNotice == null) {
        break missingId;
      }

      id = R.id.iv_tab_notice;
      ImageView ivTabNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivTabNotice == null) {
        break missingId;
      }

      id = R.id.tv_tab_notice;
      TextView tvTabNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNotice == null) {
        break missingId;
      }

      id = R.id.alarm_dot;
      View alarmDot = ViewBindings.findChildViewById(rootView, id);
      if (alarmDot == null) {
        break missingId;
      }

      // Eighteen arguments in the order the views were found. The root cast is the last thing that
      // can fail.
      return new ActivityMainBinding((LinearLayout) rootView, tabHome, ivTabHome, tvTabHome,
          tabArea, ivTabArea, tvTabArea, tabEvent, ivTabEvent, tvTabEvent, tabReservation,
          ivTabReservation, tvTabReservation, reservationDot, tabNotice, ivTabNotice, tvTabNotice,
          alarmDot);
    }
    // id still holds the failing lookup's id, because each step overwrites it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
