/*
 * Binds the purchase detail screen to a PurchBean. Only the money text view is driven by data: it
 * shows Utils.getContentZ applied to the bean's PRICE, and the other views are exposed as plain
 * fields. setBean or setVariable stores the bean, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then reads the price, sets the text and rebinds the included toolbar. The static
 * helpers either inflate the layout or wrap an existing root after checking its tag.
 */
package cyrezo.apk.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyrezo.apk.BR;
import cyrezo.apk.R;
import cyrezo.apk.javabean.wode.PurchBean;
import cyrezo.apk.utils.Utils;

public class ActivityPurchDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btn;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView ivDescribe;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final RelativeLayout llPerson;
    @Nullable
    private final MyToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tvMoney;
    @Nullable
    private PurchBean mBean;
    /**
     * Bit 0x1 means a new bean and bit 0x2 a full invalidation. The 0x3 mask in executeBindings
     * reacts to either one.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(9);
        // Slot 0 is the root and the toolbar include takes slot 2 of nine. Views mapped by id take
        // slots 3 to 8, which leaves slot 1 for the tagged money view.
        sIncludes.setIncludes(0,
                new String[]{"my_toolbar"},
                new int[]{2},
                new int[]{R.layout.my_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.ll_person, 4);
        sViewsWithIds.put(R.id.iv_img, 5);
        sViewsWithIds.put(R.id.tv1, 6);
        sViewsWithIds.put(R.id.iv_describe, 7);
        sViewsWithIds.put(R.id.btn, 8);
    }

    public ActivityPurchDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btn = (Button) bindings[8];
        this.cardView = (CardView) bindings[3];
        this.ivDescribe = (ImageView) bindings[7];
        this.ivImg = (ImageView) bindings[5];
        this.llPerson = (RelativeLayout) bindings[4];
        this.mboundView0 = (MyToolbarBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.tv1 = (TextView) bindings[6];
        this.tvMoney = (TextView) bindings[1];
        // Clearing the tag once mapBindings has found the view gives the tag back to the app.
        this.tvMoney.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced with 0x2, so the next pass recomputes the price whether or
            // not a bean was ever set.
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
        if (BR.bean == variableId) {
            // A non-null value of any other type passed under BR.bean makes this cast throw
            // ClassCastException.
            setBean((PurchBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable PurchBean Bean) {
        // The bean is held by reference. Changes made inside it later are not shown until setBean
        // or invalidateAll triggers another pass, because onFieldChange watches nothing.
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }
    @Nullable
    public PurchBean getBean() {
        return mBean;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setBean call made during this
            // pass leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beanPRICE = null;
        cyrezo.apk.javabean.wode.PurchBean bean = mBean;
        String utilsGetContentZBeanPRICE = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no bean, the price stays null, yet Utils.getContentZ is still called with
                // it, so the text view shows whatever that method returns for null.
                if (bean != null) {
                    // read bean.PRICE
                    beanPRICE = bean.getPRICE();
                }

                // read @{cyrezo.apk.utils.Utils.getContentZ(bean.PRICE)}
                utilsGetContentZBeanPRICE = Utils.getContentZ(beanPRICE);
        }
        // The text is written only on passes where the compute step above ran, since both steps
        // use the same 0x3 test. On a pass with no dirty bits, only the toolbar is rebound.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvMoney, utilsGetContentZBeanPRICE);
        }
        executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field can start a rebind; only setBean and
        // invalidateAll can.
        return false;
    }
    @NonNull
    public static ActivityPurchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPurchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPurchDetailBinding>inflate(inflater, R.layout.activity_purch_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPurchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPurchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_purch_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPurchDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPurchDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout is rejected with a RuntimeException that names the tag it
        // found, before any view lookup happens.
        if (!"layout/activity_purch_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPurchDetailBinding(bindingComponent, view);
    }
}
