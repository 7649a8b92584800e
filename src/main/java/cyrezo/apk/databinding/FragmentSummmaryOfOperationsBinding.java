/*
 * Binds the operations-summary layout (a LinearLayout root with one RecyclerView) to a layout
 * manager, an adapter and two listeners. Only the layout manager and adapter setters set dirty
 * bits and request a rebind. executeBindings clears the mask under the object lock and hands the
 * changed values to DataBindingUtils for the RecyclerView. The two listener setters only store
 * their values for the matching getters. Static inflate and bind build instances after checking
 * the root view's tag.
 */
package cyrezo.apk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cyrezo.apk.BR;
import cyrezo.apk.R;

public class FragmentSummmaryOfOperationsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 layout manager, 0x2 adapter, 0x10 rebind everything. The -1 start keeps
     * hasPendingBindings true until the first pass clears it. Access is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @Nullable
    private android.support.v7.widget.RecyclerView.LayoutManager mLayoutManager;
    @Nullable
    private android.support.v7.widget.RecyclerView.Adapter mAdapter;
    @Nullable
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mOnRefreshListener;
    @Nullable
    private com.scwang.smartrefresh.layout.listener.OnLoadMoreListener mOnLoadMoreListener;

    public FragmentSummmaryOfOperationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two tagged views are mapped: index 0 is the root LinearLayout and 1 is the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in both masks tested in executeBindings (0x11 and 0x12), so
                // both RecyclerView bindings rerun.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.layoutManager == variableId) {
            setLayoutManager((android.support.v7.widget.RecyclerView.LayoutManager) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((android.support.v7.widget.RecyclerView.Adapter) variable);
        }
        else if (BR.onRefreshListener == variableId) {
            setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) variable);
        }
        else if (BR.onLoadMoreListener == variableId) {
            setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayoutManager(@Nullable android.support.v7.widget.RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            // Bit 0x1 matches only the 0x11 test, so this rebind resets just the layout manager.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    @Nullable
    public android.support.v7.widget.RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }
    public void setAdapter(@Nullable android.support.v7.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 matches only the 0x12 test. For example, a mask of 0x2 gives 0x2 & 0x12 =
            // 0x2, which passes, and 0x2 & 0x11 = 0, which skips.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Nullable
    public android.support.v7.widget.RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
    public void setOnRefreshListener(@Nullable com.scwang.smartrefresh.layout.listener.OnRefreshListener OnRefreshListener) {
        // Only assigns the field. It sets no dirty bit, sends no property notification and
        // requests no rebind, so calling it schedules no pass.
        this.mOnRefreshListener = OnRefreshListener;
    }
    @Nullable
    public com.scwang.smartrefresh.layout.listener.OnRefreshListener getOnRefreshListener() {
        return mOnRefreshListener;
    }
    public void setOnLoadMoreListener(@Nullable com.scwang.smartrefresh.layout.listener.OnLoadMoreListener OnLoadMoreListener) {
        // Like setOnRefreshListener, it only stores the value for getOnLoadMoreListener.
        this.mOnLoadMoreListener = OnLoadMoreListener;
    }
    @Nullable
    public com.scwang.smartrefresh.layout.listener.OnLoadMoreListener getOnLoadMoreListener() {
        return mOnLoadMoreListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super constructor got 0), so false is always
        // returned.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask together under the lock lets a setter that runs mid-pass set
        // a bit in the new mask and trigger a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the mask is taken, so several setter calls before one pass
        // collapse into a single update with the latest values.
        android.support.v7.widget.RecyclerView.LayoutManager layoutManager = mLayoutManager;
        android.support.v7.widget.RecyclerView.Adapter adapter = mAdapter;
        // When both bits are set, the adapter is applied before the layout manager. After
        // invalidateAll the mask 0x10 passes both tests.
        if ((dirtyFlags & 0x12L) != 0) {
            com.yalantis.ucrop.utils.DataBindingUtils.setRecyclerAdapter(this.recycler, adapter);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            com.yalantis.ucrop.utils.DataBindingUtils.setRecyclerLayoutManager(this.recycler, layoutManager);
        }
    }
    @NonNull
    public static FragmentSummmaryOfOperationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSummmaryOfOperationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil adds the view to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_summmary_of_operations, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSummmaryOfOperationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSummmaryOfOperationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then validates the view
        // through bind.
        return bind(inflater.inflate(R.layout.fragment_summmary_of_operations, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSummmaryOfOperationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSummmaryOfOperationsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking this layout's binding tag is rejected with a RuntimeException naming the
        // tag it carried.
        if (!"layout/fragment_summmary_of_operations_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSummmaryOfOperationsBinding(bindingComponent, view);
    }
}
