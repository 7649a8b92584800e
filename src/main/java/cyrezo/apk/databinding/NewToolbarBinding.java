/*
 * Binds the new_toolbar layout, whose root is itself the Toolbar, and exposes that Toolbar and one
 * TextView found by id. The constructor maps a two-slot array, clears the root's layout tag and
 * marks the binding dirty. With no variables or bound expressions, executeBindings only clears the
 * dirty flag.
 */
package cyrezo.apk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cyrezo.apk.R;

/**
 * Binding for new_toolbar: the root Toolbar, which a screen sets as its action bar, and its
 * title text.
 */
public class NewToolbarBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Toolbar newToolbar;
    @NonNull
    public final TextView tvTitle;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_title needs an id entry; slot 0 is the root Toolbar, taken from the root
        // argument.
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    public NewToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and tv_title.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.newToolbar = (Toolbar) bindings[0];
        // newToolbar is both a public field and the root, so its layout tag is cleared here and a
        // second bind on it fails the tag check.
        this.newToolbar.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        // Sets the single dirty bit, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Locked so this write cannot interleave with the read-and-clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so there is nothing to store.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear under the lock in one step; with nothing bound, clearing is the whole
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @NonNull
    public static NewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates under the given parent, honouring attachToRoot, and
        // returns the binding built for the result.
        return DataBindingUtil.<NewToolbarBinding>inflate(inflater, R.layout.new_toolbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the Toolbar's layout_ attributes are not applied until it is
        // added to a parent.
        return bind(inflater.inflate(R.layout.new_toolbar, null, false), bindingComponent);
    }

    @NonNull
    public static NewToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from new_toolbar carries this tag; any other tag, or null, throws
        // before a binding is built.
        if (!"layout/new_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewToolbarBinding(bindingComponent, view);
    }
}
