/*
 * Binds a five-view list layout to the inherited binding fields and, on its one pending bind, adds
 * item spacing and a divider colour to the RecyclerView. The constructor maps the views, clears
 * two tags, sets the root tag and calls invalidateAll. invalidateAll marks the spacing bit and
 * requests a rebind. executeBindings later takes that bit under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.RecyclerViewSpacing;
import kr.co.solvinor.hitai2.R;

public class ContentListBinding extends ListFragmentBinding {

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true even before invalidateAll
     * narrows it to 2.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.secondRefreshLayout, 2);
        viewsWithIds.put(R.id.refreshLayout, 3);
        viewsWithIds.put(R.id.emptyText, 4);
    }

    public ContentListBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewsWithIds));
    }

    private ContentListBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[0], (RecyclerView) objArr[1], (SwipeRefreshLayout) objArr[3], (SwipeRefreshLayout) objArr[2], (TextView) objArr[4]);
        this.layoutMain.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2 is read. After invalidateAll sets 2, the spacing is added once; a second run
        // with no new invalidateAll sees 0 and skips it.
        if ((j & 2) != 0) {
            RecyclerView recyclerView = this.recyclerView;
            RecyclerViewSpacing.addItemSpacing(recyclerView, recyclerView.getResources().getDimension(R.dimen.xsmall), null, ViewDataBinding.getColorFromResource(this.recyclerView, R.color.content_list_divider));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and reports each one as handled, while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
