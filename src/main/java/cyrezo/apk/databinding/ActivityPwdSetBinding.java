/*
 * Wraps the inflated password-setting screen. The constructor maps its views, and the single
 * listener variable is attached to the switch image and the button when executeBindings runs.
 * setListener sets bit 0x1 and schedules a rebind. invalidateAll sets 0x2, which the 0x3 mask also
 * accepts, so the first pass attaches the listener. Each pass ends by rebinding the included
 * toolbar.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrezo.apk.BR;
import cyrezo.apk.R;

/**
 * Binding for activity_pwd_set. The listener variable is the click listener of the password
 * switch and the save button (0x1; 0x2 all).
 */
public class ActivityPwdSetBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText edt;
    @NonNull
    public final ImageView ivSwitch;
    @Nullable
    private final MyToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final Button mboundView2;
    @NonNull
    public final TextView tvState;
    @Nullable
    private View.OnClickListener mListener;
    private long mDirtyFlags = -1L;

    static {
        // Six slots: tagged views take 0 to 2, the toolbar include takes 3, and the id-only edt
        // and tvState take 4 and 5.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"my_toolbar"},
                new int[]{3},
                new int[]{R.layout.my_toolbar});
        // edt and tvState are found by id only; this class never writes their text or listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt, 4);
        sViewsWithIds.put(R.id.tv_state, 5);
    }

    public ActivityPwdSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.edt = (EditText) bindings[4];
        this.ivSwitch = (ImageView) bindings[1];
        // Binding tags are cleared from tagged views once they are mapped.
        this.ivSwitch.setTag(null);
        this.mboundView0 = (MyToolbarBinding) bindings[3];
        // Registering the toolbar as contained routes its rebind requests through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.tvState = (TextView) bindings[5];
        setRootTag(root);
        // The first pass then runs with the listener still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The toolbar has its own flags, so it is invalidated separately.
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
        // Pending toolbar work also counts, since every pass rebinds it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the listener id is handled; any other id returns false.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable View.OnClickListener Listener) {
        this.mListener = Listener;
        // Set under the lock shared with executeBindings, so the bit is not lost.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        // Reading and clearing together keeps a later setter's bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mListener;

        // 0x3 covers listener changed (0x1) and rebind all (0x2); a null listener removes both
        // click handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivSwitch.setOnClickListener(listener);
            this.mboundView2.setOnClickListener(listener);
        }
        // The toolbar is rebound on every pass.
        executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this always returns false.
        return false;
    }

    @NonNull
    public static ActivityPwdSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPwdSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPwdSetBinding>inflate(inflater, R.layout.activity_pwd_set, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPwdSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPwdSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and bound.
        return bind(inflater.inflate(R.layout.activity_pwd_set, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPwdSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPwdSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's root tag; any other tag, or no tag, throws a
        // RuntimeException.
        if (!"layout/activity_pwd_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPwdSetBinding(bindingComponent, view);
    }
}
