/*
 * Concrete binding for R.layout.fragment_refresh_list. It resolves the five views into the base
 * class fields and, on a binding pass, adds item spacing to the RecyclerView. mapBindings finds
 * the views for a five-slot array. The constructor then calls invalidateAll, which marks a rebind,
 * and the runtime's later executeBindings call consumes the dirty flags under the object's lock.
 * No variables or observable fields are bound, so the spacing step is the only binding work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.RecyclerViewSpacing;
import kr.co.solvinor.hitai2.R;

public class FragmentRefreshListBindingImpl extends FragmentRefreshListBinding {

  // Maps view ids to their index in the bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.secondRefreshLayout, 2);
    sViewsWithIds.put(R.id.refreshLayout, 3);
    sViewsWithIds.put(R.id.emptyText, 4);
  }
  /**
   * Starts with all bits set, so hasPendingBindings reports true until the constructor's
   * invalidateAll replaces the value with 2.
   */
  private long mDirtyFlags = -1L;

  public FragmentRefreshListBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slots 2 to 4 come from sViewsWithIds. Slots 0 and 1 are absent from that map, so they are
    // filled from the views' binding tags, which the constructor then clears with setTag(null).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds
    ));
  }
  private FragmentRefreshListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 (id R.id.refreshLayout) goes to refreshLayout and slot 2 (id R.id.secondRefreshLayout) to
    // secondRefreshLayout. This is the same id-to-field pairing as the view-binding classes.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (RecyclerView) bindings[1]
        , (SwipeRefreshLayout) bindings[3]
        , (SwipeRefreshLayout) bindings[2]
        , (TextView) bindings[4]
        );
    this.layoutMain.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x2 is set only by invalidateAll. For example, flags 2 give 2 & 0x2 = 2, so the spacing
    // is added. The flags are then reset to 0, so a later pass skips this step until the next
    // invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
      RecyclerViewSpacing.addItemSpacing(this.recyclerView,
          this.recyclerView.getResources().getDimension(R.dimen.xsmall),
          this.recyclerView.getResources().getDimension(R.dimen.xxxsmall),
          getColorFromResource(this.recyclerView, R.color.text6));
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
