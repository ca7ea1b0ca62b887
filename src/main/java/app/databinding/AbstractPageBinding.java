package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.g_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.solvinor.hitai2.R;

/**
 * Shared shape for page layouts with a list, two refresh layouts and an empty-state text.
 * Subclasses supply the views through the constructor.
 */
public abstract class AbstractPageBinding extends g_2 {
  public final LinearLayout rootLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout topRefreshLayout;

  public final SwipeRefreshLayout bottomRefreshLayout;

  public final TextView emptyText;

  /**
   * localFieldCount is passed to the superclass unchanged.
   */
  protected AbstractPageBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout rootLayout, RecyclerView recyclerView, SwipeRefreshLayout topRefreshLayout,
      SwipeRefreshLayout bottomRefreshLayout, TextView emptyText) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.topRefreshLayout = topRefreshLayout;
    this.bottomRefreshLayout = bottomRefreshLayout;
    this.emptyText = emptyText;
  }

  /**
   * Inflates with a null binding component and no parent.
   */
  public static AbstractPageBinding inflate(LayoutInflater inflater) {
    androidx.databinding.f_2.d();
    return inflateWith(inflater, null);
  }

  public static AbstractPageBinding inflateWith(LayoutInflater inflater,
      Object bindingComponent) {
    // The cast throws ClassCastException unless abstract_page produces a subclass of this type.
    // The root is inflated detached with no parent.
    return (AbstractPageBinding) g_2.n(inflater, R.layout.abstract_page, null, false, bindingComponent);
  }
}
