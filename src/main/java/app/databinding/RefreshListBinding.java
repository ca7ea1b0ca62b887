package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.RecyclerViewSpacing;
import kr.co.solvinor.hitai2.R;

public class RefreshListBinding extends ActivityMyReviewBinding {
  /**
   * Maps layout ids to slot indexes in the bindings array read by the private constructor. Indexes
   * 0 and 1 are not listed here.
   */
  private static final SparseIntArray sViewIds;
  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.secondRefreshLayout, 2);
    sViewIds.put(R.id.refreshLayout, 3);
    sViewIds.put(R.id.emptyText, 4);
  }

  /**
   * The constructor ends with invalidateAll, which overwrites this with 2L before any pass can read
   * it.
   */
  private long mDirtyFlags = -1L;

  public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
    // 5 is the array length, one more than the highest slot index (4) used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
  }

  private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under the same lock means an invalidateAll that lands after this point stays
    // set for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x2 is the only bit invalidateAll sets. Spacing is added again on every pass that sees it.
    if ((dirtyFlags & 0x2L) != 0) {
      RecyclerViewSpacing.addItemSpacing(this.recyclerView, this.recyclerView.getResources().getDimension(R.dimen.xsmall), this.recyclerView.getResources().getDimension(R.dimen.xxxsmall), getColorFromResource(this.recyclerView, R.color.text6));
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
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
