/*
 * Fills five TextViews of layout_order_msg from one NotesConfigurationBean. setBean stores the
 * bean, raises bit 0x1 and requests a rebind. executeBindings then reads five string getters,
 * passes the three money values through Utils.getContentZ and the bill number and remark through
 * Utils.getContent, and sets the results as text. With a null bean all five strings stay null and
 * are still passed to those helpers, so the views are written with whatever the helpers return for
 * null. The bean itself is not observed, so changes inside the same bean object appear only after
 * setBean or invalidateAll is called again.
 */
package cyrezo.apk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import cyrezo.apk.javabean.baobiao.NotesConfigurationBean;
import cyrezo.apk.utils.Utils;

/**
 * Binding for layout_order_msg, the order summary under a bill's goods: total, discount, other
 * charges, bill number and remark come from the bean variable (0x1; 0x2 all).
 */
public class LayoutOrderMsgBinding extends ViewDataBinding {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvNumber;
    @Nullable
    private NotesConfigurationBean mBean;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 6 and 7 hold the number and address views, which have ids but no expressions and
        // are left to the caller.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_number, 6);
        sViewsWithIds.put(R.id.tv_address, 7);
    }

    public LayoutOrderMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: 0 is the root, 1 to 5 the expression views, and 6 and 7 the views with ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 1 to 5 carry expressions, so their binding tags are cleared once they are found.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvAddress = (TextView) bindings[7];
        this.tvNumber = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; mask 0x3 in executeBindings covers it as well as the
            // bean bit.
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
        // Only the bean id is accepted; any other id returns false. A value that is not a
        // NotesConfigurationBean throws ClassCastException.
        if (BR.bean == variableId) {
            setBean((NotesConfigurationBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null bean is allowed and still raises bit 0x1, which makes the next pass rewrite all five
     * texts.
     */
    public void setBean(@Nullable NotesConfigurationBean Bean) {
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Nullable
    public NotesConfigurationBean getBean() {
        return mBean;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay null when the bean is null.
        String beanTOTALMONEY = null;
        String beanFAVORMONEY = null;
        String beanOTHERMONEY = null;
        String beanBILLNO = null;
        String beanREMARK = null;
        NotesConfigurationBean bean = mBean;

        // Example: after setBean the flags are 0x1, and 0x1 & 0x3 is not zero, so all five texts
        // are recomputed. The first pass after construction sees -1 and does the same.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each getter is read once per pass, under the null check.
            if (bean != null) {
                beanTOTALMONEY = bean.getTOTALMONEY();
                beanFAVORMONEY = bean.getFAVORMONEY();
                beanOTHERMONEY = bean.getOTHERMONEY();
                beanBILLNO = bean.getBILLNO();
                beanREMARK = bean.getREMARK();
            }
            // The three money texts go through getContentZ.
            TextViewBindingAdapter.setText(this.mboundView1, Utils.getContentZ(beanTOTALMONEY));
            TextViewBindingAdapter.setText(this.mboundView2, Utils.getContentZ(beanFAVORMONEY));
            TextViewBindingAdapter.setText(this.mboundView3, Utils.getContentZ(beanOTHERMONEY));
            // The bill number and remark go through getContent instead of getContentZ.
            TextViewBindingAdapter.setText(this.mboundView4, Utils.getContent(beanBILLNO));
            TextViewBindingAdapter.setText(this.mboundView5, Utils.getContent(beanREMARK));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static LayoutOrderMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout id and builds this class; root and attachToRoot behave as they do in
        // LayoutInflater.
        return DataBindingUtil.<LayoutOrderMsgBinding>inflate(inflater, R.layout.layout_order_msg, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutOrderMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind.
        return bind(inflater.inflate(R.layout.layout_order_msg, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutOrderMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOrderMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of layout_order_msg carries this tag; any other view, including an
        // untagged one, fails here.
        if (!"layout/layout_order_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOrderMsgBinding(bindingComponent, view);
    }
}
