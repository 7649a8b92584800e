/*
 * Binds the fragment_reprot_forms_recharge layout to fields: a radio group with day and month
 * buttons, a bottom text view, and a refresh container around a RecyclerView. Callers supply the
 * list's layout manager, item decoration and adapter, plus both refresh listeners, as bound
 * variables. Each setter stores its value, sets its own bit in mDirtyFlags under the object lock,
 * notifies observers and requests a rebind. executeBindings takes and clears the flags, then
 * applies only the dirty values through the DataBindingUtils helper. The radio buttons, the group
 * and the bottom view are exposed as fields only; nothing here binds values to them.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yalantis.ucrop.utils.DataBindingUtils;

import cyrezo.apk.BR;
import cyrezo.apk.R;

public class FragmentReprotFormsRechargeBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    
    /**
     * Gives the views found by id slots 3 to 6. Slots 0 to 2 belong to the tagged root, refresh
     * container and list, and the array passed to mapBindings has 7 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rg, 3);
        sViewsWithIds.put(R.id.rb_day, 4);
        sViewsWithIds.put(R.id.rb_month, 5);
        sViewsWithIds.put(R.id.btn_bottom, 6);
    }
    // views
    @NonNull
    public final TextView btnBottom;
    @NonNull
    public final SmartRefreshLayout layoutSmart;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final RadioButton rbDay;
    @NonNull
    public final RadioButton rbMonth;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RadioGroup rg;
    // variables
    @Nullable
    private RecyclerView.LayoutManager mLayoutManager;
    @Nullable
    private RecyclerView.ItemDecoration mItemDecoration;
    @Nullable
    private RecyclerView.Adapter mAdapter;
    @Nullable
    private OnRefreshListener mOnRefreshListener;
    @Nullable
    private OnLoadMoreListener mOnLoadMoreListener;

    public FragmentReprotFormsRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Only the tag-found views (slots 0 to 2) get their tags cleared; the id-found ones keep
        // theirs.
        this.btnBottom = (TextView) bindings[6];
        this.layoutSmart = (SmartRefreshLayout) bindings[1];
        this.layoutSmart.setTag(null);
        this.layoutTop = (LinearLayout) bindings[0];
        this.layoutTop.setTag(null);
        this.rbDay = (RadioButton) bindings[4];
        this.rbMonth = (RadioButton) bindings[5];
        this.recycler = (RecyclerView) bindings[2];
        this.recycler.setTag(null);
        this.rg = (RadioGroup) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting just the 0x20 bit is enough for a full pass because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x20L;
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
        // An unrecognised BR id leaves the state untouched and returns false. A value of the wrong
        // type for a recognised id throws ClassCastException.
        boolean variableSet = true;
        if (BR.layoutManager == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        }
        else if (BR.itemDecoration == variableId) {
            setItemDecoration((RecyclerView.ItemDecoration) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (BR.onRefreshListener == variableId) {
            setOnRefreshListener((OnRefreshListener) variable);
        }
        else if (BR.onLoadMoreListener == variableId) {
            setOnLoadMoreListener((OnLoadMoreListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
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
     * Marks bit 0x2 so the next pass hands the new decoration to addItemDecoration, and requests
     * that pass.
     */
    public void setItemDecoration(@Nullable RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemDecoration);
        super.requestRebind();
    }
    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        return mItemDecoration;
    }
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
    public void setOnRefreshListener(@Nullable OnRefreshListener OnRefreshListener) {
        this.mOnRefreshListener = OnRefreshListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onRefreshListener);
        super.requestRebind();
    }
    @Nullable
    public OnRefreshListener getOnRefreshListener() {
        return mOnRefreshListener;
    }
    /**
     * Same pattern as the other setters: the field is set outside the lock, and only the bit
     * update is synchronized before observers are notified.
     */
    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener OnLoadMoreListener) {
        this.mOnLoadMoreListener = OnLoadMoreListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onLoadMoreListener);
        super.requestRebind();
    }
    @Nullable
    public OnLoadMoreListener getOnLoadMoreListener() {
        return mOnLoadMoreListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means a setter running during the view
            // updates below sets its bit afresh and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.LayoutManager layoutManager = mLayoutManager;
        RecyclerView.ItemDecoration itemDecoration = mItemDecoration;
        RecyclerView.Adapter adapter = mAdapter;
        OnRefreshListener onRefreshListener = mOnRefreshListener;
        OnLoadMoreListener onLoadMoreListener = mOnLoadMoreListener;

        // Each mask is one variable's bit OR'd with the 0x20 bit. With flags 0x12, after setting
        // the load-more listener and the decoration, 0x12 & 0x30 and 0x12 & 0x22 are non-zero, so
        // those two calls run. The refresh, adapter and layout manager calls are skipped because
        // 0x12 & 0x28, 0x12 & 0x24 and 0x12 & 0x21 are zero.
        if ((dirtyFlags & 0x30L) != 0) {
            DataBindingUtils.setOnLoadListener(this.layoutSmart, onLoadMoreListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            DataBindingUtils.setOnRefreshListener(this.layoutSmart, onRefreshListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // On a full invalidation this runs even when no decoration was ever set, passing null
            // to the helper.
            DataBindingUtils.addItemDecoration(this.recycler, itemDecoration);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            DataBindingUtils.setRecyclerAdapter(this.recycler, adapter);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            DataBindingUtils.setRecyclerLayoutManager(this.recycler, layoutManager);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentReprotFormsRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentReprotFormsRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentReprotFormsRechargeBinding>inflate(inflater, R.layout.fragment_reprot_forms_recharge, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentReprotFormsRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentReprotFormsRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.fragment_reprot_forms_recharge, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentReprotFormsRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentReprotFormsRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag differs from this layout's marker is refused with a
        // RuntimeException showing the tag it had.
        if (!"layout/fragment_reprot_forms_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReprotFormsRechargeBinding(bindingComponent, view);
    }
}
