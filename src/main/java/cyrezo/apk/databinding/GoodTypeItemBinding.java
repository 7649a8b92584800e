/*
 * Exposes the three views of a good_type_item row as fields: an EditText, a MoneyEditText and a
 * TextView. With no variables or expressions, the only state is the single dirty bit 0x1, which
 * executeBindings just clears. Values, input handling and the delete click are all wired by the
 * code that holds the binding.
 */
package cyrezo.apk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrezo.apk.R;
import cyrezo.apk.view.MoneyEditText;

/**
 * Binding for good_type_item, one size row (name, price, delete) of the goods form.
 */
public class GoodTypeItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MoneyEditText etSellprice;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final EditText tvGoodType;
    private long mDirtyFlags = -1L;

    static {
        // Null because the row has no included layouts.
        sIncludes = null;
        // The three child views are found by id in slots 1 to 3; the root is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_good_type, 1);
        sViewsWithIds.put(R.id.et_sellprice, 2);
        sViewsWithIds.put(R.id.tv_delete, 3);
    }

    public GoodTypeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus the three views with ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // A cast failure here means the layout's view at this id is not a MoneyEditText.
        this.etSellprice = (MoneyEditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root loses its binding tag, since it is the only view picked out by tag.
        this.mboundView0.setTag(null);
        this.tvDelete = (TextView) bindings[3];
        this.tvGoodType = (EditText) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit stands for everything; it stays set until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id, even though no value is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so there is nothing to store.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing is bound, so the pass only clears the flags, which ends the pending state.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static GoodTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout id and builds this class; root and attachToRoot behave as they do in
        // LayoutInflater.
        return DataBindingUtil.<GoodTypeItemBinding>inflate(inflater, R.layout.good_type_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GoodTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind.
        return bind(inflater.inflate(R.layout.good_type_item, null, false), bindingComponent);
    }

    @NonNull
    public static GoodTypeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodTypeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of good_type_item carries this tag; a view from any other layout fails
        // here.
        if (!"layout/good_type_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodTypeItemBinding(bindingComponent, view);
    }
}
