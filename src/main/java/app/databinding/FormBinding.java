/*
 * Collects the views of the form layout into one object of typed fields, so callers need no
 * repeated lookups. inflate always inflates detached, optionally adds the root to a parent, and
 * passes the root to bind. bind walks a fixed list of thirty-five ids, searching the root's
 * subtree for each, and takes layoutMain from the root without a lookup. The first id not found
 * aborts bind with a NullPointerException naming that id. The finished object holds only
 * references and no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.solvinor.hitai2.R;
import kr.co.solvinor.hitai2.view.ClearEditText;
import kr.co.solvinor.hitai2.view.CustomScrollView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds every view of the form layout. rootView and layoutMain are the same LinearLayout, the
 * layout root. Every other field is a descendant that bind finds by id.
 */
public final class FormBinding {
  /**
   * Returned by getRoot. bind fills it with the same LinearLayout as layoutMain.
   */
  private final LinearLayout rootView;

  /**
   * The seven inputs mix two types: first, second, fifth and seventh are ClearEditText, and third,
   * fourth and sixth are plain EditText. Each lookup in bind is typed to match its field. If a
   * view's class in the layout changes without this field changing, the assignment in bind throws
   * ClassCastException.
   */
  public final ClearEditText firstInput;

  public final ClearEditText secondInput;

  public final EditText thirdInput;

  public final EditText fourthInput;

  public final ClearEditText fifthInput;

  public final EditText sixthInput;

  public final ClearEditText seventhInput;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final ImageView fifthIcon;

  public final ImageView sixthIcon;

  public final LinearLayout headerPanel;

  public final LinearLayout layoutMain;

  public final LinearLayout footerPanel;

  /**
   * The one ConstraintLayout among the panels. The header and footer panels are LinearLayouts.
   */
  public final ConstraintLayout constraintPanel;

  public final RadioButton firstRadio;

  public final RadioButton secondRadio;

  public final RadioButton thirdRadio;

  /**
   * Looked up by its own id, separately from the three radio buttons above. bind does not check
   * that the buttons sit inside this group.
   */
  public final RadioGroup radioGroup;

  /**
   * Typed as CustomScrollView, not the platform ScrollView. The layout must declare a view of this
   * class under this id, or bind fails on the cast.
   */
  public final CustomScrollView scrollView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView labelText;

  public final TextView helperText;

  public final TextView hintText;

  public final TextView errorText;

  public final TextView counterText;

  public final TextView actionText;

  public final TextView footnoteText;

  public final TextView captionText;

  public final TextView statusText;

  public final TextView valueText;

  public final TextView detailText;

  public final TextView summaryText;

  /**
   * Private, so an instance only comes from bind, after each looked-up view has been found
   * non-null.
   */
  private FormBinding(LinearLayout rootView, ClearEditText firstInput, ClearEditText secondInput,
      EditText thirdInput, EditText fourthInput, ClearEditText fifthInput, EditText sixthInput,
      ClearEditText seventhInput, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
      ImageView fourthIcon, ImageView fifthIcon, ImageView sixthIcon, LinearLayout headerPanel,
      LinearLayout layoutMain, LinearLayout footerPanel, ConstraintLayout constraintPanel,
      RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio, RadioGroup radioGroup,
      CustomScrollView scrollView, TextView titleText, TextView subtitleText, TextView labelText,
      TextView helperText, TextView hintText, TextView errorText, TextView counterText,
      TextView actionText, TextView footnoteText, TextView captionText, TextView statusText,
      TextView valueText, TextView detailText, TextView summaryText) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.seventhInput = seventhInput;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.headerPanel = headerPanel;
    this.layoutMain = layoutMain;
    this.footerPanel = footerPanel;
    this.constraintPanel = constraintPanel;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.helperText = helperText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.counterText = counterText;
    this.actionText = actionText;
    this.footnoteText = footnoteText;
    this.captionText = captionText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.summaryText = summaryText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. With no parent, LayoutInflater has nothing to build layout params from, so
   * the root's own layout attributes take effect only once it is added to a container.
   */
  public static FormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only used during inflation here. attachToRoot is always false so that inflate
   * returns the form's own root, which is then added by hand when attachToParent is true. Passing
   * true with a null parent throws at addView.
   */
  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use ViewBindings.findChildViewById under rootView, so rootView must be the form's root
   * LinearLayout. A view that lacks any of the ids below, or is not a LinearLayout, fails.
   */
  public static FormBinding bind(View rootView) {
    int id;
    // id always holds the id of the lookup in progress. Breaking out of this labeled block skips
    // the constructor and leaves that id for the error at the end.
    missingId: {
      id = R.id.firstInput;
      ClearEditText firstInput = ViewBindings.findChildViewById(rootView, R.id.firstInput);
      if (firstInput == null) {
        break missingId;
      }
      id = R.id.secondInput;
      ClearEditText secondInput = ViewBindings.findChildViewById(rootView, R.id.secondInput);
      if (secondInput == null) {
        break missingId;
      }
      id = R.id.thirdInput;
      EditText thirdInput = ViewBindings.findChildViewById(rootView, R.id.thirdInput);
      if (thirdInput == null) {
        break missingId;
      }
      id = R.id.fourthInput;
      EditText fourthInput = ViewBindings.findChildViewById(rootView, R.id.fourthInput);
      if (fourthInput == null) {
        break missingId;
      }
      id = R.id.fifthInput;
      ClearEditText fifthInput = ViewBindings.findChildViewById(rootView, R.id.fifthInput);
      if (fifthInput == null) {
        break missingId;
      }
      id = R.id.sixthInput;
      EditText sixthInput = ViewBindings.findChildViewById(rootView, R.id.sixthInput);
      if (sixthInput == null) {
        break missingId;
      }
      id = R.id.seventhInput;
      ClearEditText seventhInput = ViewBindings.findChildViewById(rootView, R.id.seventhInput);
      if (seventhInput == null) {
        break missingId;
      }
      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, R.id.firstIcon);
      if (firstIcon == null) {
        break missingId;
      }
      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.secondIcon);
      if (secondIcon == null) {
        break missingId;
      }
      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, R.id.thirdIcon);
      if (thirdIcon == null) {
        break missingId;
      }
      id = R.id.fourthIcon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, R.id.fourthIcon);
      if (fourthIcon == null) {
        break missingId;
      }
      id = R.id.fifthIcon;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, R.id.fifthIcon);
      if (fifthIcon == null) {
        break missingId;
      }
      id = R.id.sixthIcon;
      ImageView sixthIcon = ViewBindings.findChildViewById(rootView, R.id.sixthIcon);
      if (sixthIcon == null) {
        break missingId;
      }
      id = R.id.headerPanel;
      LinearLayout headerPanel = ViewBindings.findChildViewById(rootView, R.id.headerPanel);
      if (headerPanel == null) {
        break missingId;
      }
      // No lookup here: layoutMain is the root itself. It can never take the missing-id path, but a
      // layout whose root is not a LinearLayout fails on this cast.
      LinearLayout layoutMain = (LinearLayout) rootView;
      // id is set again after layoutMain, which records none. A missing footerPanel is therefore
      // reported under its own id, not under headerPanel's.
      id = R.id.footerPanel;
      LinearLayout footerPanel = ViewBindings.findChildViewById(rootView, R.id.footerPanel);
      if (footerPanel == null) {
        break missingId;
      }
      id = R.id.constraintPanel;
      ConstraintLayout constraintPanel = ViewBindings.findChildViewById(rootView, R.id.constraintPanel);
      if (constraintPanel == null) {
        break missingId;
      }
      id = R.id.firstRadio;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, R.id.firstRadio);
      if (firstRadio == null) {
        break missingId;
      }
      id = R.id.secondRadio;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, R.id.secondRadio);
      if (secondRadio == null) {
        break missingId;
      }
      id = R.id.thirdRadio;
      RadioButton thirdRadio = ViewBindings.findChildViewById(rootView, R.id.thirdRadio);
      if (thirdRadio == null) {
        break missingId;
      }
      // Lookups run in a fixed order and stop at the first miss. If thirdRadio and radioGroup were
      // both absent, only thirdRadio would be named.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radioGroup);
      if (radioGroup == null) {
        break missingId;
      }
      // If the scroll view exists but is not a CustomScrollView, the error is a
      // ClassCastException, not the missing-id exception.
      id = R.id.scrollView;
      CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, R.id.labelText);
      if (labelText == null) {
        break missingId;
      }
      id = R.id.helperText;
      TextView helperText = ViewBindings.findChildViewById(rootView, R.id.helperText);
      if (helperText == null) {
        break missingId;
      }
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hintText);
      if (hintText == null) {
        break missingId;
      }
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, R.id.errorText);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, R.id.counterText);
      if (counterText == null) {
        break missingId;
      }
      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, R.id.actionText);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.footnoteText;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, R.id.footnoteText);
      if (footnoteText == null) {
        break missingId;
      }
      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, R.id.captionText);
      if (captionText == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, R.id.statusText);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, R.id.valueText);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, R.id.detailText);
      if (detailText == null) {
        break missingId;
      }
      // The last lookup. Getting past it means all thirty-five ids were found.
      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, R.id.summaryText);
      if (summaryText == null) {
        break missingId;
      }
      // layoutMain is passed twice, once as the root and once as its own field.
      return new FormBinding(layoutMain, firstInput, secondInput, thirdInput, fourthInput, fifthInput, sixthInput, seventhInput, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon, headerPanel, layoutMain, footerPanel, constraintPanel, firstRadio, secondRadio, thirdRadio, radioGroup, scrollView, titleText, subtitleText, labelText, helperText, hintText, errorText, counterText, actionText, footnoteText, captionText, statusText, valueText, detailText, summaryText);
    }
    // Reached only by a break. getResourceName turns the recorded integer into the view's resource
    // name, so the message is readable. bind throws rather than returning a binding with null
    // fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
