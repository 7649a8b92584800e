/*
 * Exposes the views of bottom_dialog2 as fields: a cancel text, a frame, several text views, a
 * linear-layout row with an image inside it, and a GridView. The layout binds no variables and no
 * expressions, so one dirty bit (0x1) stands for everything, and executeBindings does nothing but
 * clear it. Every listener and every text on these views is set by the code that holds the
 * binding. The 13-slot array has the root at 0 and the twelve views with ids at slots 1 to 12.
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
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrezo.apk.R;

/**
 * Binding for bottom_dialog2, the pay-mode sheet of the checkout: amount, points deduction and
 * the pay-mode grid.
 */
public class BottomDialog2Binding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout frameSure;
    @NonNull
    public final GridView gridView;
    @NonNull
    public final ImageView imgUseJf;
    @NonNull
    public final LinearLayout llDx;
    @NonNull
    public final LinearLayout llDxSetting;
    @NonNull
    public final LinearLayout llHeight;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAllJf;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDkje;
    @NonNull
    public final TextView tvDkjf;
    @NonNull
    public final TextView tvSk;
    @NonNull
    public final TextView tvYs;
    private long mDirtyFlags = -1L;

    static {
        // Null because this layout has no included layouts.
        sIncludes = null;
        // Every child view is reached only by its id, in slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.frame_sure, 2);
        sViewsWithIds.put(R.id.tv_sk, 3);
        sViewsWithIds.put(R.id.ll_dx_setting, 4);
        sViewsWithIds.put(R.id.tv_all_jf, 5);
        sViewsWithIds.put(R.id.img_use_jf, 6);
        sViewsWithIds.put(R.id.ll_dx, 7);
        sViewsWithIds.put(R.id.tv_dkjf, 8);
        sViewsWithIds.put(R.id.tv_dkje, 9);
        sViewsWithIds.put(R.id.tv_ys, 10);
        sViewsWithIds.put(R.id.ll_height, 11);
        sViewsWithIds.put(R.id.grid_view, 12);
    }

    public BottomDialog2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 slots: the root plus the twelve views mapped above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.frameSure = (FrameLayout) bindings[2];
        this.gridView = (GridView) bindings[12];
        this.imgUseJf = (ImageView) bindings[6];
        this.llDx = (LinearLayout) bindings[7];
        this.llDxSetting = (LinearLayout) bindings[4];
        this.llHeight = (LinearLayout) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root loses its binding tag, since it is the only view picked out by tag.
        this.mboundView0.setTag(null);
        this.tvAllJf = (TextView) bindings[5];
        this.tvCancel = (TextView) bindings[1];
        this.tvDkje = (TextView) bindings[9];
        this.tvDkjf = (TextView) bindings[8];
        this.tvSk = (TextView) bindings[3];
        this.tvYs = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers the whole layout; hasPendingBindings stays true until the next pass
            // clears it.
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
        // There is nothing to apply, but clearing the flags is what makes hasPendingBindings
        // return false after the pass.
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
    public static BottomDialog2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomDialog2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout id and builds this class; root and attachToRoot behave as they do in
        // LayoutInflater.
        return DataBindingUtil.<BottomDialog2Binding>inflate(inflater, R.layout.bottom_dialog2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BottomDialog2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomDialog2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and then checked by bind.
        return bind(inflater.inflate(R.layout.bottom_dialog2, null, false), bindingComponent);
    }

    @NonNull
    public static BottomDialog2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomDialog2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of bottom_dialog2 carries this tag; any other view, including one with a
        // null tag, fails with that tag in the message.
        if (!"layout/bottom_dialog2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomDialog2Binding(bindingComponent, view);
    }
}
