package androidx.databinding;

import android.view.View;

import app.databinding.AbstractPageBindingImpl;
import app.databinding.ContentListBinding;
import app.databinding.FragmentRefreshListBindingImpl;
import app.databinding.ListRefreshBindingImpl;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.RefreshListBinding;
import kr.co.solvinor.hitai2.R;

/**
 * What the data-binding compiler generates for an app: maps each data-binding layout to its
 * binding class, after checking the tag on the layout's root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int[] LAYOUT_IDS = {R.layout.abstract_page, R.layout.activity_my_review,
      R.layout.fragment_refresh_list, R.layout.list_fragment, R.layout.list_refresh,
      R.layout.recycler_list};
  private static final String[] LAYOUT_NAMES = {"abstract_page", "activity_my_review",
      "fragment_refresh_list", "list_fragment", "list_refresh", "recycler_list"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int index = 0;
    while (index < LAYOUT_IDS.length && LAYOUT_IDS[index] != layoutId) {
      index++;
    }
    if (index == LAYOUT_IDS.length) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!("layout/" + LAYOUT_NAMES[index] + "_0").equals(tag)) {
      throw new IllegalArgumentException(
          "The tag for " + LAYOUT_NAMES[index] + " is invalid. Received: " + tag);
    }
    switch (layoutId) {
      case R.layout.abstract_page:
        return new AbstractPageBindingImpl(component, view);
      case R.layout.activity_my_review:
        return new RefreshListBinding(component, view);
      case R.layout.fragment_refresh_list:
        return new FragmentRefreshListBindingImpl(component, view);
      case R.layout.list_fragment:
        return new ContentListBinding(component, view);
      case R.layout.list_refresh:
        return new ListRefreshBindingImpl(component, view);
      default:
        return new RecyclerListBindingImpl(component, view);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (int i = 0; i < LAYOUT_NAMES.length; i++) {
      if (("layout/" + LAYOUT_NAMES[i] + "_0").equals(tag)) {
        return LAYOUT_IDS[i];
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
