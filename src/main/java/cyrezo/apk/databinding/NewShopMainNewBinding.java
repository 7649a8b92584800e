/*
 * Binds the new_shop_main_new layout and carries one variable, a View.OnClickListener, which it
 * applies to two views that have no id and are reachable only through this binding. The
 * constructor maps 22 slots (the root, those two views and 19 views by id) and marks everything
 * dirty. setListener, directly or through setVariable, stores a listener, sets a dirty bit and
 * asks for a rebind; executeBindings later puts that listener on both views. The dirty-flag word
 * and mListener are the shared state, with the flags guarded by this object's lock.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyrezo.apk.BR;
import cyrezo.apk.R;

/**
 * Binding for new_shop_main_new, the shop tab: shop name, the day's figures and the function
 * tiles. The listener variable is the click listener of "add member" and "settings" (0x1; 0x2
 * all); the fragment wires the other views itself.
 */
public class NewShopMainNewBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView expandMoney;
    @NonNull
    public final TextView imgCircle;
    @NonNull
    public final TextView incomeMoney;
    @NonNull
    public final LinearLayout llAccounts;
    @NonNull
    public final LinearLayout llConsume;
    @NonNull
    public final LinearLayout llDd;
    @NonNull
    public final LinearLayout llDingdan;
    @NonNull
    public final LinearLayout llGoods;
    @NonNull
    public final LinearLayout llHy;
    @NonNull
    public final LinearLayout llJz;
    @NonNull
    public final LinearLayout llPay;
    @NonNull
    public final LinearLayout llTrunOver;
    @NonNull
    public final LinearLayout llYx;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final TextView rechargeMoney;
    @NonNull
    public final RelativeLayout rlExpend;
    @NonNull
    public final RelativeLayout rlRecharge;
    @NonNull
    public final TextView turnoverMoney;
    @NonNull
    public final TextView tvShopName;
    @NonNull
    public final TextView vipConsume;
    /**
     * Null until set; a pass that runs while it is null removes any click listener from both
     * views.
     */
    @Nullable
    private View.OnClickListener mListener;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are absent from this table because those views have no id; mapBindings
        // finds them by tag instead.
        sViewsWithIds.put(R.id.tv_shopName, 3);
        sViewsWithIds.put(R.id.llTrunOver, 4);
        sViewsWithIds.put(R.id.turnover_money, 5);
        sViewsWithIds.put(R.id.img_circle, 6);
        sViewsWithIds.put(R.id.llConsume, 7);
        sViewsWithIds.put(R.id.vip_consume, 8);
        sViewsWithIds.put(R.id.rlRecharge, 9);
        sViewsWithIds.put(R.id.recharge_money, 10);
        sViewsWithIds.put(R.id.rlExpend, 11);
        sViewsWithIds.put(R.id.expand_money, 12);
        sViewsWithIds.put(R.id.income_money, 13);
        sViewsWithIds.put(R.id.ll_dd, 14);
        sViewsWithIds.put(R.id.ll_jz, 15);
        sViewsWithIds.put(R.id.ll_goods, 16);
        sViewsWithIds.put(R.id.ll_hy, 17);
        sViewsWithIds.put(R.id.ll_yx, 18);
        sViewsWithIds.put(R.id.ll_pay, 19);
        sViewsWithIds.put(R.id.ll_accounts, 20);
        sViewsWithIds.put(R.id.ll_dingdan, 21);
    }

    public NewShopMainNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty-two slots: 0 the root, 1 and 2 the listener targets, 3 to 21 the ids above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.expandMoney = (TextView) bindings[12];
        this.imgCircle = (TextView) bindings[6];
        this.incomeMoney = (TextView) bindings[13];
        this.llAccounts = (LinearLayout) bindings[20];
        this.llConsume = (LinearLayout) bindings[7];
        this.llDd = (LinearLayout) bindings[14];
        this.llDingdan = (LinearLayout) bindings[21];
        this.llGoods = (LinearLayout) bindings[16];
        this.llHy = (LinearLayout) bindings[17];
        this.llJz = (LinearLayout) bindings[15];
        this.llPay = (LinearLayout) bindings[19];
        this.llTrunOver = (LinearLayout) bindings[4];
        this.llYx = (LinearLayout) bindings[18];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // The listener targets' tags are cleared after mapping, as with the root.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rechargeMoney = (TextView) bindings[10];
        this.rlExpend = (RelativeLayout) bindings[11];
        this.rlRecharge = (RelativeLayout) bindings[9];
        this.turnoverMoney = (TextView) bindings[5];
        this.tvShopName = (TextView) bindings[3];
        this.vipConsume = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting the flags with 0x2 still makes the next pass apply the current listener,
            // because executeBindings tests the mask 0x3.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Returns false for any other id, telling a generic caller the layout has no such
        // variable; passing a non-listener under BR.listener throws ClassCastException at the
        // cast.
        if (BR.listener == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable View.OnClickListener Listener) {
        // The field is written before the lock is taken; the dirty bit set next is what makes the
        // next pass apply it.
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered for BR.listener that the value changed, then schedules a
        // rebind so the views pick up the new listener.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a listener set between the two steps is applied in
        // this pass and its bit causes one more pass that sets the same listener again.
        View.OnClickListener listener = mListener;

        // Example: after the constructor the flags are 0x2; setListener(l) makes them 0x3; here
        // 0x3 & 0x3 is non-zero, so l goes on both views and the flags end at 0. With flags 0 both
        // views keep their current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(listener);
            this.mboundView2.setOnClickListener(listener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @NonNull
    public static NewShopMainNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewShopMainNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NewShopMainNewBinding>inflate(inflater, R.layout.new_shop_main_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NewShopMainNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewShopMainNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the tag before the 22-slot mapping runs.
        return bind(inflater.inflate(R.layout.new_shop_main_new, null, false), bindingComponent);
    }

    @NonNull
    public static NewShopMainNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewShopMainNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from new_shop_main_new carries this tag; any other view throws
        // here.
        if (!"layout/new_shop_main_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewShopMainNewBinding(bindingComponent, view);
    }
}
