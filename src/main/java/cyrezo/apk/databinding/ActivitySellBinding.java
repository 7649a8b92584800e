/*
 * Binds four values to the activity_sell view tree: a layout manager and an adapter for the
 * RecyclerView, and load-more and refresh listeners for the SmartRefreshLayout around it. Each
 * setter stores its value, ORs its own bit (0x1, 0x2, 0x4 or 0x8) into mDirtyFlags and requests a
 * rebind. executeBindings then pushes only the values whose own bit or the full-refresh bit 0x10
 * is set, each through a static helper of DataBindingUtils. The three text views and the radio
 * group have ids but no expressions, so they are exposed as public fields for the caller to fill.
 * The included toolbar binding is invalidated, polled and executed together with this one.
 */
package cyrezo.apk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yalantis.ucrop.utils.DataBindingUtils;

import cyrezo.apk.BR;
import cyrezo.apk.R;

/**
 * Binding for activity_sell: the day's totals, the sort choice and the paged goods list. Bits:
 * 0x1 layout manager, 0x2 adapter, 0x4 load-more listener, 0x8 refresh listener, 0x10 all.
 */
public class ActivitySellBinding extends ViewDataBinding {

    /**
     * One include under the root (slot 0): my_toolbar, whose binding is placed in slot 3.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Views with ids but no expressions, in slots 4 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final MyToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final RecyclerView mboundView2;
    @NonNull
    public final RadioGroup rg;
    @NonNull
    public final SmartRefreshLayout smartLayout;
    @NonNull
    public final TextView tvSaleGainMoney;
    @NonNull
    public final TextView tvSaleMoney;
    @NonNull
    public final TextView tvSaleNumber;
    @Nullable
    private RecyclerView.LayoutManager mLayoutManager;
    @Nullable
    private RecyclerView.Adapter mAdapter;
    @Nullable
    private OnLoadMoreListener mLoadMoreListener;
    @Nullable
    private OnRefreshListener mRefreshListener;
    /**
     * Starts at -1, so every bit is set and the first pass applies all four values.
     */
    private long mDirtyFlags = -1L;

    static {
        // 8 slots: 0 is the root, 1 the refresh layout, 2 the list, 3 the toolbar binding, and 4
        // to 7 the views with ids.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"my_toolbar"},
                new int[]{3},
                new int[]{R.layout.my_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sale_number, 4);
        sViewsWithIds.put(R.id.tv_sale_money, 5);
        sViewsWithIds.put(R.id.tv_sale_gain_money, 6);
        sViewsWithIds.put(R.id.rg, 7);
    }

    public ActivitySellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (MyToolbarBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // The list has no public field; it receives its adapter and layout manager only through
        // the bound variables.
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.rg = (RadioGroup) bindings[7];
        // The refresh layout's binding tag is cleared because it carries the two listener
        // expressions.
        this.smartLayout = (SmartRefreshLayout) bindings[1];
        this.smartLayout.setTag(null);
        this.tvSaleGainMoney = (TextView) bindings[6];
        this.tvSaleMoney = (TextView) bindings[5];
        this.tvSaleNumber = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 by itself is enough, since each of the four masks in executeBindings includes
            // 0x10.
            mDirtyFlags = 0x10L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id this layout does not declare. Each cast throws ClassCastException
     * if the value has the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.layoutManager == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (BR.loadMoreListener == variableId) {
            setLoadMoreListener((OnLoadMoreListener) variable);
        }
        else if (BR.refreshListener == variableId) {
            setRefreshListener((OnRefreshListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each of the four setters keeps the same order: write the field, OR its bit under the lock,
     * notify, then rebind. The value is written before its bit is raised, so the pass that the bit
     * triggers reads the new value.
     */
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }

    @Nullable
    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    /**
     * A null adapter also raises bit 0x2, so the next pass hands null on to setRecyclerAdapter.
     */
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void setLoadMoreListener(@Nullable OnLoadMoreListener LoadMoreListener) {
        this.mLoadMoreListener = LoadMoreListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loadMoreListener);
        super.requestRebind();
    }

    @Nullable
    public OnLoadMoreListener getLoadMoreListener() {
        return mLoadMoreListener;
    }

    /**
     * Bit 0x8 is independent of the load-more bit 0x4, so changing one listener does not re-apply
     * the other.
     */
    public void setRefreshListener(@Nullable OnRefreshListener RefreshListener) {
        this.mRefreshListener = RefreshListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.refreshListener);
        super.requestRebind();
    }

    @Nullable
    public OnRefreshListener getRefreshListener() {
        return mRefreshListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared together, so a setter running during this pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so all four helper calls in this pass see the same
        // set of values.
        RecyclerView.LayoutManager layoutManager = mLayoutManager;
        RecyclerView.Adapter adapter = mAdapter;
        OnLoadMoreListener loadMoreListener = mLoadMoreListener;
        OnRefreshListener refreshListener = mRefreshListener;

        // Example: after setAdapter and setRefreshListener the flags are 0x2 | 0x8 = 0xA. Then 0xA
        // & 0x11 = 0, 0xA & 0x12 = 0x2, 0xA & 0x14 = 0 and 0xA & 0x18 = 0x8, so only the adapter
        // and the refresh listener are pushed.
        if ((dirtyFlags & 0x11L) != 0) {
            // When both are dirty, as on the first pass, the layout manager is passed before the
            // adapter.
            DataBindingUtils.setRecyclerLayoutManager(this.mboundView2, layoutManager);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            DataBindingUtils.setRecyclerAdapter(this.mboundView2, adapter);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            DataBindingUtils.setOnLoadListener(this.smartLayout, loadMoreListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            DataBindingUtils.setOnRefreshListener(this.smartLayout, refreshListener);
        }
        // The toolbar's own pending bindings run after this layout's.
        executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivitySellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout id and builds this class; root and attachToRoot behave as they do in
        // LayoutInflater.
        return DataBindingUtil.<ActivitySellBinding>inflate(inflater, R.layout.activity_sell, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_sell, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_sell carries this tag; any other view, including an untagged
        // one, fails here.
        if (!"layout/activity_sell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySellBinding(bindingComponent, view);
    }
}
