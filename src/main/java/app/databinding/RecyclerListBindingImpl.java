/*
 * Concrete binding for recycler_list. The constructor maps the inflated tree into five slots,
 * hands them to the base class, and calls invalidateAll, which sets dirty bit 0x2 and requests a
 * rebind. executeBindings later consumes that bit and adds item spacing to the recycler, using the
 * xsmall dimension and the separator_inactive color. There are no variables or observed fields, so
 * that bit is the only work the binding does.
 */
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

public class RecyclerListBindingImpl extends RecyclerListBinding  {

    /**
     * Maps a view id to its slot in the bindings array: secondRefresh goes to 2, firstRefresh to 3
     * and emptyText to 4. Slots 0 and 1 are not listed here and are filled from view tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.secondRefresh, 2);
        sViewsWithIds.put(R.id.firstRefresh, 3);
        sViewsWithIds.put(R.id.emptyText, 4);
    }

    public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of five entries, one per slot, before the private
        // constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers must match sViewsWithIds. firstRefresh is read from slot 3 and
        // secondRefresh from slot 2, so changing one side without the other swaps the two refresh
        // layouts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags of the two tag-mapped views once mapping has used them.
        this.layoutMain.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with just bit 0x2 rather than adding to them. The
                // field starts with all bits set, and this call at the end of the constructor
                // narrows it to 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock. An invalidateAll arriving after this
            // point sets them again and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 triggers work. invalidateAll sets it, including the call in the
        // constructor, so spacing is applied on the first binding pass.
        if ((dirtyFlags & 0x2L) != 0) {
                RecyclerView recyclerView = this.recyclerView;
                RecyclerViewSpacing.addItemSpacing(recyclerView, recyclerView.getResources().getDimension(R.dimen.xsmall), null, getColorFromResource(this.recyclerView, R.color.separator_inactive));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
