/*
 * Binds the printer-type selection screen: it locates the screen's views, holds the included
 * toolbar binding and installs one click listener on two text views. A caller supplies the
 * listener through setListener or setVariable, which sets a dirty bit and asks for a rebind.
 * executeBindings later pushes the listener onto both views and then rebinds the toolbar. The
 * static inflate and bind helpers build the object, and bind refuses any root whose tag does not
 * name this layout.
 */
package cyrezo.apk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrezo.apk.BR;
import cyrezo.apk.R;

public class ActivityPrinterTypeSelectBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout layout;
    @Nullable
    private final MyToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final TextView tvBqName;
    @NonNull
    public final TextView tvBqPrint;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvXpPrint;
    @Nullable
    private View.OnClickListener mListener;
    /**
     * Bit 0x1 marks a changed listener and bit 0x2 a full invalidation. Starting at -1 sets every
     * bit, but the constructor's call to invalidateAll replaces that with 0x2 right away.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(7);
        // Slot 0 is the root, and the my_toolbar include is stored at slot 3 of the seven-slot
        // array that mapBindings fills.
        sIncludes.setIncludes(0,
                new String[]{"my_toolbar"},
                new int[]{3},
                new int[]{R.layout.my_toolbar});
        // Views found by id go to slots 4 to 6, which leaves slots 1 and 2 for the two print views
        // that executeBindings writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_bq_name, 6);
    }

    public ActivityPrinterTypeSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layout = (LinearLayout) bindings[4];
        this.mboundView0 = (MyToolbarBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clearing the tag after mapBindings has located the view gives the tag back to the app;
        // the two bound text views below get the same treatment.
        this.mboundView01.setTag(null);
        this.tvBqName = (TextView) bindings[6];
        this.tvBqPrint = (TextView) bindings[2];
        this.tvBqPrint.setTag(null);
        this.tvName = (TextView) bindings[5];
        this.tvXpPrint = (TextView) bindings[1];
        this.tvXpPrint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending 0x1. Nothing is lost, because
            // executeBindings tests both bits with the 0x3 mask.
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        // The views change only after the requested rebind runs executeBindings. Until then,
        // getListener already returns the new value.
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets its bit again and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        if ((dirtyFlags & 0x3L) != 0) {

            // Both print views share one listener, so the listener has to tell them apart itself,
            // for example by the clicked view's id.
            this.tvBqPrint.setOnClickListener(listener);
            this.tvXpPrint.setOnClickListener(listener);
        }
        executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given a count of 0 observed fields, so no field change ever
        // triggers a rebind here.
        return false;
    }
    @NonNull
    public static ActivityPrinterTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPrinterTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPrinterTypeSelectBinding>inflate(inflater, R.layout.activity_printer_type_select, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPrinterTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPrinterTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_printer_type_select, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPrinterTypeSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPrinterTypeSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout makes bind throw a
        // RuntimeException whose message includes the tag it found.
        if (!"layout/activity_printer_type_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPrinterTypeSelectBinding(bindingComponent, view);
    }
}
