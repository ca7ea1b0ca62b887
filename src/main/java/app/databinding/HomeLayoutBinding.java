/*
 * Holds typed references to every view that bind requires in the home_layout resource, so callers
 * reach them as fields instead of repeated id lookups. inflate creates the view tree and hands its
 * root to bind, which searches the root's descendants by id in a fixed order and passes what it
 * finds to the private constructor. The first id that matches no view ends the search, and bind
 * throws a NullPointerException naming that id, so an instance exists only when all lookups
 * succeed. Two included sections are wrapped in their own binding classes, and one row field is
 * the root LinearLayout itself rather than a child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.solvinor.hitai2.R;
import kr.co.solvinor.hitai2.view.CustomScrollView;

/**
 * Final with a private constructor, so instances come only from bind, which inflate also calls.
 * The fields are final, so they keep pointing at the views of the tree that was bound for the life
 * of the instance.
 */
public final class HomeLayoutBinding {
  /**
   * The root passed to bind, cast to LinearLayout; it is the same object as rowTwelve and is
   * exposed through getRoot.
   */
  private final LinearLayout rootView;

  public final HorizontalScrollView scrollView;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final LinearLayout rowOne;

  public final LinearLayout rowTwo;

  public final LinearLayout rowThree;

  public final LinearLayout rowFour;

  public final LinearLayout rowFive;

  public final LinearLayout rowSix;

  public final LinearLayout rowSeven;

  public final LinearLayout rowEight;

  public final LinearLayout rowNine;

  /**
   * Not a View but a nested binding that HeaderSectionBinding.bind builds from the included view,
   * so that section's own views are reached through it; footerSection below works the same way.
   */
  public final HeaderSectionBinding headerSection;

  public final FooterSectionBinding footerSection;

  public final LinearLayout rowTen;

  public final LinearLayout rowEleven;

  public final LinearLayout rowTwelve;

  public final LinearLayout rowThirteen;

  public final LinearLayout rowFourteen;

  public final LinearLayout rowFifteen;

  public final LinearLayout rowSixteen;

  public final LinearLayout rowSeventeen;

  public final LinearLayout rowEighteen;

  public final LinearLayout rowNineteen;

  public final LinearLayout rowTwenty;

  public final LinearLayout rowTwentyOne;

  public final LinearLayout rowTwentyTwo;

  public final LinearLayout rowTwentyThree;

  public final LinearLayout rowTwentyFour;

  public final LinearLayout rowTwentyFive;

  public final LinearLayout rowTwentySix;

  public final LinearLayout rowTwentySeven;

  public final LinearLayout rowTwentyEight;

  public final LinearLayout rowTwentyNine;

  public final LinearLayout rowThirty;

  public final LinearLayout rowThirtyOne;

  public final LinearLayout rowThirtyTwo;

  public final RecyclerView recyclerViewFirst;

  public final RecyclerView recyclerViewSecond;

  public final CustomScrollView scrollContainer;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final TextView textEight;

  public final TextView textNine;

  public final TextView textTen;

  public final TextView textEleven;

  public final TextView textTwelve;

  public final TextView textThirteen;

  public final ViewPager2 pager;

  /**
   * Only stores its arguments and does no checks, so the non-null guarantee for every field comes
   * from bind, which reaches this call only after each lookup returned a view. Argument order must
   * match the call in bind exactly, since many parameters share a type and a swap would still
   * compile.
   */
  private HomeLayoutBinding(LinearLayout rootView,
      HorizontalScrollView scrollView, ImageView imageOne,
      ImageView imageTwo, ImageView imageThree, ImageView imageFour,
      LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree,
      LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix,
      LinearLayout rowSeven, LinearLayout rowEight, LinearLayout rowNine,
      HeaderSectionBinding headerSection, FooterSectionBinding footerSection,
      LinearLayout rowTen, LinearLayout rowEleven, LinearLayout rowTwelve,
      LinearLayout rowThirteen, LinearLayout rowFourteen,
      LinearLayout rowFifteen, LinearLayout rowSixteen,
      LinearLayout rowSeventeen, LinearLayout rowEighteen,
      LinearLayout rowNineteen, LinearLayout rowTwenty,
      LinearLayout rowTwentyOne, LinearLayout rowTwentyTwo,
      LinearLayout rowTwentyThree, LinearLayout rowTwentyFour,
      LinearLayout rowTwentyFive, LinearLayout rowTwentySix,
      LinearLayout rowTwentySeven, LinearLayout rowTwentyEight,
      LinearLayout rowTwentyNine, LinearLayout rowThirty,
      LinearLayout rowThirtyOne, LinearLayout rowThirtyTwo,
      RecyclerView recyclerViewFirst, RecyclerView recyclerViewSecond,
      CustomScrollView scrollContainer, SwipeRefreshLayout refreshLayout,
      TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour, TextView textFive, TextView textSix,
      TextView textSeven, TextView textEight, TextView textNine,
      TextView textTen, TextView textEleven, TextView textTwelve,
      TextView textThirteen, ViewPager2 pager) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.rowEight = rowEight;
    this.rowNine = rowNine;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.rowTen = rowTen;
    this.rowEleven = rowEleven;
    this.rowTwelve = rowTwelve;
    this.rowThirteen = rowThirteen;
    this.rowFourteen = rowFourteen;
    this.rowFifteen = rowFifteen;
    this.rowSixteen = rowSixteen;
    this.rowSeventeen = rowSeventeen;
    this.rowEighteen = rowEighteen;
    this.rowNineteen = rowNineteen;
    this.rowTwenty = rowTwenty;
    this.rowTwentyOne = rowTwentyOne;
    this.rowTwentyTwo = rowTwentyTwo;
    this.rowTwentyThree = rowTwentyThree;
    this.rowTwentyFour = rowTwentyFour;
    this.rowTwentyFive = rowTwentyFive;
    this.rowTwentySix = rowTwentySix;
    this.rowTwentySeven = rowTwentySeven;
    this.rowTwentyEight = rowTwentyEight;
    this.rowTwentyNine = rowTwentyNine;
    this.rowThirty = rowThirty;
    this.rowThirtyOne = rowThirtyOne;
    this.rowThirtyTwo = rowThirtyTwo;
    this.recyclerViewFirst = recyclerViewFirst;
    this.recyclerViewSecond = recyclerViewSecond;
    this.scrollContainer = scrollContainer;
    this.refreshLayout = refreshLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.pager = pager;
  }

  /**
   * Returns the root given to bind, the same object held in rowTwelve.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Attaching is handled here rather than by the inflater, which is always told not to attach, so
   * its return value is the layout root that bind needs instead of the parent. When attachToParent
   * is true, parent must be non-null or addView throws. This class has no one-argument overload,
   * so callers pass parent explicitly, possibly null together with false.
   */
  public static HomeLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater still uses it to build layout parameters for the root,
    // even though it does not attach the root here.
    View root = inflater.inflate(R.layout.home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of an inflated home_layout and is a LinearLayout. Each
   * found view must also have the declared type. ViewBindings.findChildViewById returns it through
   * an unchecked generic cast, so a view of the wrong type fails with ClassCastException at the
   * assignment rather than with the missing-id message.
   */
  public static HomeLayoutBinding bind(View rootView) {
    // Holds the id of the lookup in progress; each step sets it before searching, so when the
    // block is left early it still names the view that was not found.
    int id;
    // break missingId skips the return at the end of the block and falls through to the throw
    // below; the return is reached only when every check has passed.
    missingId: {
      id = R.id.scroll_view;
      // The search covers the root's descendants, not the root itself, and yields null when
      // nothing has this id. For example, if scroll_view and image_one are found but image_two is
      // not, control breaks at the image_two check with id still set to R.id.image_two, and the
      // message names that id.
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.row_three;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.row_four;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.row_five;
      LinearLayout rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.row_six;
      LinearLayout rowSix = ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = R.id.row_seven;
      LinearLayout rowSeven = ViewBindings.findChildViewById(rootView, id);
      if (rowSeven == null) {
        break missingId;
      }

      id = R.id.row_eight;
      LinearLayout rowEight = ViewBindings.findChildViewById(rootView, id);
      if (rowEight == null) {
        break missingId;
      }

      id = R.id.row_nine;
      LinearLayout rowNine = ViewBindings.findChildViewById(rootView, id);
      if (rowNine == null) {
        break missingId;
      }

      id = R.id.header_section;
      // Typed only as View, because the step needs just a view to hand to the included section's
      // binding; any view type passes the null check here.
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The nested binding is built at once, so any exception from HeaderSectionBinding.bind
      // propagates from here, before the footer and all later lookups run.
      HeaderSectionBinding binding_headerSection = HeaderSectionBinding.bind(headerSection);

      id = R.id.footer_section;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      // If a later lookup fails, this binding and the header's are dropped along with every view
      // found so far; nothing is stored until the constructor call at the end.
      FooterSectionBinding binding_footerSection = FooterSectionBinding.bind(footerSection);

      id = R.id.row_ten;
      LinearLayout rowTen = ViewBindings.findChildViewById(rootView, id);
      if (rowTen == null) {
        break missingId;
      }

      id = R.id.row_eleven;
      LinearLayout rowEleven = ViewBindings.findChildViewById(rootView, id);
      if (rowEleven == null) {
        break missingId;
      }

      // This row is the root layout itself.
      LinearLayout rowTwelve = (LinearLayout) rootView;

      // Lookups resume after the root cast; a root that is not a LinearLayout has already thrown
      // ClassCastException above, after every earlier lookup succeeded.
      id = R.id.row_thirteen;
      LinearLayout rowThirteen = ViewBindings.findChildViewById(rootView, id);
      if (rowThirteen == null) {
        break missingId;
      }

      id = R.id.row_fourteen;
      LinearLayout rowFourteen = ViewBindings.findChildViewById(rootView, id);
      if (rowFourteen == null) {
        break missingId;
      }

      id = R.id.row_fifteen;
      LinearLayout rowFifteen = ViewBindings.findChildViewById(rootView, id);
      if (rowFifteen == null) {
        break missingId;
      }

      id = R.id.row_sixteen;
      LinearLayout rowSixteen = ViewBindings.findChildViewById(rootView, id);
      if (rowSixteen == null) {
        break missingId;
      }

      id = R.id.row_seventeen;
      LinearLayout rowSeventeen = ViewBindings.findChildViewById(rootView, id);
      if (rowSeventeen == null) {
        break missingId;
      }

      id = R.id.row_eighteen;
      LinearLayout rowEighteen = ViewBindings.findChildViewById(rootView, id);
      if (rowEighteen == null) {
        break missingId;
      }

      id = R.id.row_nineteen;
      LinearLayout rowNineteen = ViewBindings.findChildViewById(rootView, id);
      if (rowNineteen == null) {
        break missingId;
      }

      id = R.id.row_twenty;
      LinearLayout rowTwenty = ViewBindings.findChildViewById(rootView, id);
      if (rowTwenty == null) {
        break missingId;
      }

      id = R.id.row_twenty_one;
      LinearLayout rowTwentyOne = ViewBindings.findChildViewById(rootView, id);
      if (rowTwentyOne == null) {
        break missingId;
      }

      id = R.id.row_twenty_two;
      LinearLayout rowTwentyTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwentyTwo == null) {
        break missingId;
      }

      id = R.id.row_twenty_three;
      LinearLayout rowTwentyThree = ViewBindings.findChildViewById(rootView, id);
      if (rowTwentyThree == null) {
        break missingId;
      }

      id = R.id.row_twenty_four;
      LinearLayout rowTwentyFour = ViewBindings.findChildViewById(rootView, id);
      if (rowTwentyFour == null) {
        break missingId;
      }

      id = R.id.row_twenty_five;
      LinearLayout rowTwentyFive = ViewBindings.findChildViewById(rootView, id);
      if (rowTwentyFive == null) {
        break missingId;
      }

      id = R.id.row_twenty_six;
      LinearLayout rowTwentySix = ViewBindings.findChildViewById(rootView, id);
      if (rowTwentySix == null) {
        break missingId;
      }

      id = R.id.row_twenty_seven;
      LinearLayout rowTwentySeven = ViewBindings.findChildViewById(rootView, id);
      if (rowTwentySeven == null) {
        break missingId;
      }

      id = R.id.row_twenty_eight;
      LinearLayout rowTwentyEight = ViewBindings.findChildViewById(rootView, id);
      if (rowTwentyEight == null) {
        break missingId;
      }

      id = R.id.row_twenty_nine;
      LinearLayout rowTwentyNine = ViewBindings.findChildViewById(rootView, id);
      if (rowTwentyNine == null) {
        break missingId;
      }

      id = R.id.row_thirty;
      LinearLayout rowThirty = ViewBindings.findChildViewById(rootView, id);
      if (rowThirty == null) {
        break missingId;
      }

      id = R.id.row_thirty_one;
      LinearLayout rowThirtyOne = ViewBindings.findChildViewById(rootView, id);
      if (rowThirtyOne == null) {
        break missingId;
      }

      id = R.id.row_thirty_two;
      LinearLayout rowThirtyTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowThirtyTwo == null) {
        break missingId;
      }

      // The two lists are only located here. The binding sets no adapter or layout manager on
      // them, so the caller must attach those before the lists show items.
      id = R.id.recycler_view_first;
      RecyclerView recyclerViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFirst == null) {
        break missingId;
      }

      id = R.id.recycler_view_second;
      RecyclerView recyclerViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSecond == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      // Only the presence and class of this app-defined scroll view are checked here.
      CustomScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Like every view here, this one is matched by id anywhere under the root, so nesting depth
      // in the layout does not matter. If an id occurs more than once, the first match of the
      // depth-first search is taken.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.text_eight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.text_nine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.text_ten;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = R.id.text_eleven;
      TextView textEleven = ViewBindings.findChildViewById(rootView, id);
      if (textEleven == null) {
        break missingId;
      }

      id = R.id.text_twelve;
      TextView textTwelve = ViewBindings.findChildViewById(rootView, id);
      if (textTwelve == null) {
        break missingId;
      }

      id = R.id.text_thirteen;
      TextView textThirteen = ViewBindings.findChildViewById(rootView, id);
      if (textThirteen == null) {
        break missingId;
      }

      id = R.id.pager;
      // This is the last check; passing it means every required view exists and has been
      // collected.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast again here. This cast cannot fail, since the same cast already succeeded
      // for rowTwelve, so getRoot() and rowTwelve return one object.
      return new HomeLayoutBinding((LinearLayout) rootView, scrollView, imageOne, imageTwo,
          imageThree, imageFour, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, rowSeven,
          rowEight, rowNine, binding_headerSection, binding_footerSection, rowTen, rowEleven,
          rowTwelve, rowThirteen, rowFourteen, rowFifteen, rowSixteen, rowSeventeen, rowEighteen,
          rowNineteen, rowTwenty, rowTwentyOne, rowTwentyTwo, rowTwentyThree, rowTwentyFour,
          rowTwentyFive, rowTwentySix, rowTwentySeven, rowTwentyEight, rowTwentyNine, rowThirty,
          rowThirtyOne, rowThirtyTwo, recyclerViewFirst, recyclerViewSecond, scrollContainer,
          refreshLayout, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven,
          textEight, textNine, textTen, textEleven, textTwelve, textThirteen, pager);
    }
    // Turns the failed id into its resource name for the message, for example
    // "kr.co.solvinor.hitai2:id/pager" when the pager is absent. If rootView's resources do not
    // know the id, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is created and thrown directly rather than caused by dereferencing
    // a null, so any layout mismatch of this kind surfaces as that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
