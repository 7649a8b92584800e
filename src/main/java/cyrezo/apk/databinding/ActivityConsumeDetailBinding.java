/*
 * Connects the consume detail layout to three variables: a layout manager and an adapter for the
 * goods list, and one click listener shared by two text views. The included my_toolbar binding is
 * held as mboundView0 and executed after this binding's own work. Each setter stores a value, sets
 * its dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock
 * and applies only what changed. The header text views get no bound values here; they are exposed
 * as public fields for direct use.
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
import android.widget.TextView;

import com.yalantis.ucrop.utils.DataBindingUtils;

import cyrezo.apk.BR;
import cyrezo.apk.R;

/**
 * Binding for activity_consume_detail: bill header fields, the goods list (layoutManager and
 * adapter) and the void and print actions, whose click listener is the listener variable.
 * Bits: 0x1 layout manager, 0x2 adapter, 0x4 listener, 0x8 all.
 */
public class ActivityConsumeDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final MyToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final RecyclerView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvShopName;
    @NonNull
    public final TextView tvSumMoney;
    @NonNull
    public final TextView tvZffs;
    @Nullable
    private RecyclerView.LayoutManager mLayoutManager;
    @Nullable
    private RecyclerView.Adapter mAdapter;
    @Nullable
    private View.OnClickListener mListener;
    /**
     * All bits are set at start, so the first pass applies every variable, null ones included.
     */
    private long mDirtyFlags = -1L;

    static {
        // Twelve slots: 0 is the root, 1 the list, 2 and 3 the clickable views, 4 the toolbar
        // include, and 5 to 11 the header views with ids listed below.
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[]{"my_toolbar"},
                new int[]{4},
                new int[]{R.layout.my_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_shop_name, 5);
        sViewsWithIds.put(R.id.tv_num, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_date, 8);
        sViewsWithIds.put(R.id.tv_number, 9);
        sViewsWithIds.put(R.id.tv_zffs, 10);
        sViewsWithIds.put(R.id.tv_sum_money, 11);
    }

    /**
     * Called by the static bind after the tag check; mapBindings must run before any field is
     * read.
     */
    public ActivityConsumeDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Slot 4 holds the included toolbar's binding object rather than a view.
        this.mboundView0 = (MyToolbarBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // These views are only looked up; no variable writes to them.
        this.tvDate = (TextView) bindings[8];
        this.tvName = (TextView) bindings[7];
        this.tvNum = (TextView) bindings[6];
        this.tvNumber = (TextView) bindings[9];
        this.tvShopName = (TextView) bindings[5];
        this.tvSumMoney = (TextView) bindings[11];
        this.tvZffs = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The all bit alone stands for every variable, because each mask in executeBindings
            // includes it.
            mDirtyFlags = 0x8L;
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
        // Pending work in the toolbar include also counts as pending.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.layoutManager == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (BR.listener == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else {
            // Returns false for ids this layout does not declare.
            variableSet = false;
        }
        return variableSet;
    }

    public void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        // The lock guards only the bits; the value itself is written before the lock is taken.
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

    public void setListener(@Nullable View.OnClickListener Listener) {
        this.mListener = Listener;
        // Marks only the listener bit, so the next pass leaves the list untouched.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means a setter that runs during this pass marks
        // its bit again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.LayoutManager layoutManager = mLayoutManager;
        RecyclerView.Adapter adapter = mAdapter;
        View.OnClickListener listener = mListener;

        // 0x9 is the layout manager bit or the all bit.
        if ((dirtyFlags & 0x9L) != 0) {
            DataBindingUtils.setRecyclerLayoutManager(this.mboundView1, layoutManager);
        }
        // 0xa is the adapter bit or the all bit. Example: setAdapter alone leaves bits 0x2, which
        // passes this test but not the 0x9 or 0xc tests.
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingUtils.setRecyclerAdapter(this.mboundView1, adapter);
        }
        // 0xc is the listener bit or the all bit. Both views get the same listener, so a listener
        // that handles them differently has to check the View it receives. A null listener removes
        // their click handling.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setOnClickListener(listener);
            this.mboundView3.setOnClickListener(listener);
        }
        executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so this is never asked to react to one.
        return false;
    }

    @NonNull
    public static ActivityConsumeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConsumeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityConsumeDetailBinding>inflate(inflater, R.layout.activity_consume_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityConsumeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConsumeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root gets no parent layout params.
        return bind(inflater.inflate(R.layout.activity_consume_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityConsumeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConsumeDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_consume_detail carries this tag; any other view
        // throws.
        if (!"layout/activity_consume_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConsumeDetailBinding(bindingComponent, view);
    }
}
