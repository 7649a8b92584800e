/*
 * Binds the views of the fragment_info_details layout to typed fields, so callers can reach the
 * company and connection inputs and the text and container views without lookups. Every static
 * inflate and bind method ends in the constructor. The constructor maps the layout's views into an
 * eleven-slot array and copies each slot into its field. No variables are bound: setVariable
 * stores nothing, and executeBindings only clears the dirty flags, so after the first pass
 * hasPendingBindings reports false.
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

public class FragmentInfoDetailsBinding extends ViewDataBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    
    /**
     * Maps each view id the layout gives to a binding slot. Slots 0 to 2 are taken by the tagged
     * views set up in the constructor, so the ids here fill slots 3 to 10, one below the array
     * size of 11 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pop, 3);
        sViewsWithIds.put(R.id.ed_company, 4);
        sViewsWithIds.put(R.id.tv_hy, 5);
        sViewsWithIds.put(R.id.layout_consume, 6);
        sViewsWithIds.put(R.id.tv_ms, 7);
        sViewsWithIds.put(R.id.tv_consume_mode, 8);
        sViewsWithIds.put(R.id.ed_conn, 9);
        sViewsWithIds.put(R.id.tv_register, 10);
    }
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final EditText edCompany;
    @NonNull
    public final EditText edConn;
    @NonNull
    public final LinearLayout layoutConsume;
    @NonNull
    public final LinearLayout llHyChoose;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final LinearLayout pop;
    @NonNull
    public final TextView tvConsumeMode;
    @NonNull
    public final TextView tvHy;
    @NonNull
    public final TextView tvMs;
    @NonNull
    public final TextView tvRegister;

    public FragmentInfoDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Views reached through tags (slots 0, 1 and 2) have their tag cleared after mapping,
        // while views found by id keep theirs. setRootTag then marks the root as belonging to this
        // binding.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.edCompany = (EditText) bindings[4];
        this.edConn = (EditText) bindings[9];
        this.layoutConsume = (LinearLayout) bindings[6];
        this.llHyChoose = (LinearLayout) bindings[2];
        this.llHyChoose.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.pop = (LinearLayout) bindings[3];
        this.tvConsumeMode = (TextView) bindings[8];
        this.tvHy = (TextView) bindings[5];
        this.tvMs = (TextView) bindings[7];
        this.tvRegister = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentInfoDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInfoDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentInfoDetailsBinding>inflate(inflater, R.layout.fragment_info_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInfoDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates through bind, which rejects the view unless its
        // tag names this layout.
        return bind(inflater.inflate(R.layout.fragment_info_details, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentInfoDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInfoDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this exact layout string. A view inflated from another layout
        // fails here with a RuntimeException naming the tag it had.
        if (!"layout/fragment_info_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInfoDetailsBinding(bindingComponent, view);
    }
}
