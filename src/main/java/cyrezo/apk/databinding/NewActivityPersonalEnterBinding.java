/*
 * Binds the new_activity_personal_enter layout, whose root is a ScrollView, and exposes 15 views
 * found by id as fields that the caller reads and updates directly. The constructor maps the tree
 * into a 16-slot array, copies the slots into fields, clears the root's layout tag and marks the
 * binding dirty. With no variables and no bound expressions, the dirty-flag word is the only
 * state, and executeBindings only drains it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cyrezo.apk.R;
import cyrezo.apk.view.AdViewPager;

/**
 * Binding for new_activity_personal_enter, the personal tab: names, avatar, banner and menu
 * entries. The fragment wires every click itself.
 */
public class NewActivityPersonalEnterBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivImageID;
    @NonNull
    public final LinearLayout llAbout;
    @NonNull
    public final LinearLayout llCancelLogin;
    @NonNull
    public final LinearLayout llChangePwd;
    @NonNull
    public final LinearLayout llDot;
    @NonNull
    public final LinearLayout llPerson;
    @NonNull
    public final LinearLayout llPrint;
    @NonNull
    public final LinearLayout llPurch;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final LinearLayout llYjShare;
    @NonNull
    public final LinearLayout llYysz;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView tvAddr;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvShopName;
    @NonNull
    public final AdViewPager vpAd;
    private long mDirtyFlags = -1L;

    static {
        // The layout has no include, so no slot holds a nested binding.
        sIncludes = null;
        // Ids map to slots 1 to 15; slot 0 is kept for the root, which mapBindings takes from the
        // root argument rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_person, 1);
        sViewsWithIds.put(R.id.iv_imageID, 2);
        sViewsWithIds.put(R.id.tv_shop_name, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_addr, 5);
        sViewsWithIds.put(R.id.vp_ad, 6);
        sViewsWithIds.put(R.id.ll_dot, 7);
        sViewsWithIds.put(R.id.ll_purch, 8);
        sViewsWithIds.put(R.id.ll_yysz, 9);
        sViewsWithIds.put(R.id.ll_print, 10);
        sViewsWithIds.put(R.id.ll_change_pwd, 11);
        sViewsWithIds.put(R.id.ll_yj_share, 12);
        sViewsWithIds.put(R.id.ll_share, 13);
        sViewsWithIds.put(R.id.ll_about, 14);
        sViewsWithIds.put(R.id.ll_cancel_login, 15);
    }

    public NewActivityPersonalEnterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots: the root plus the fifteen ids above; a larger id slot without a larger
        // count would fall outside the array.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Each cast throws ClassCastException if the view at that id in the layout is another
        // type.
        this.ivImageID = (ImageView) bindings[2];
        this.llAbout = (LinearLayout) bindings[14];
        this.llCancelLogin = (LinearLayout) bindings[15];
        this.llChangePwd = (LinearLayout) bindings[11];
        this.llDot = (LinearLayout) bindings[7];
        this.llPerson = (LinearLayout) bindings[1];
        this.llPrint = (LinearLayout) bindings[10];
        this.llPurch = (LinearLayout) bindings[8];
        this.llShare = (LinearLayout) bindings[13];
        this.llYjShare = (LinearLayout) bindings[12];
        this.llYysz = (LinearLayout) bindings[9];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's layout tag after mapping, so calling bind again with this view fails
        // the tag check.
        this.mboundView0.setTag(null);
        this.tvAddr = (TextView) bindings[5];
        this.tvName = (TextView) bindings[4];
        this.tvShopName = (TextView) bindings[3];
        // vp_ad must be an AdViewPager in the layout for this cast to hold.
        this.vpAd = (AdViewPager) bindings[6];
        setRootTag(root);
        // Sets the single dirty bit, so the binding reports pending work until the first
        // executeBindings.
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
    public static NewActivityPersonalEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewActivityPersonalEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NewActivityPersonalEnterBinding>inflate(inflater, R.layout.new_activity_personal_enter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NewActivityPersonalEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewActivityPersonalEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until it is
        // added to a parent.
        return bind(inflater.inflate(R.layout.new_activity_personal_enter, null, false), bindingComponent);
    }

    @NonNull
    public static NewActivityPersonalEnterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewActivityPersonalEnterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from new_activity_personal_enter carries this tag; any other tag,
        // or null, throws.
        if (!"layout/new_activity_personal_enter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewActivityPersonalEnterBinding(bindingComponent, view);
    }
}
