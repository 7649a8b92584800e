/*
 * Wraps the inflated activity_report_forms_detail view tree and binds one variable, a click
 * listener, to two of its text views. mapBindings fills an 18-slot array in a single walk: slot 0
 * is the root, slots 1 and 2 are the views that carry expressions, slot 3 is the included
 * toolbar's binding, and slots 4 to 17 are the views that have ids. setListener stores the
 * listener, raises dirty bit 0x1 and asks for a rebind. executeBindings later takes and clears the
 * flags under the lock and applies the listener only when bit 0x1 or the full-refresh bit 0x2 is
 * set. The toolbar binding is invalidated, polled and executed together with this one, and bind
 * refuses any view whose tag is not this layout's tag.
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
import android.widget.TextView;

import cyrezo.apk.BR;
import cyrezo.apk.R;

/**
 * Binding for activity_report_forms_detail (a recharge or an expense). The listener variable is
 * the click listener of the void and print actions (0x1; 0x2 all).
 */
public class ActivityReportFormsDetailBinding extends ViewDataBinding {

    /**
     * Holds the one include under the root (slot 0): the my_toolbar layout, whose binding is
     * placed in slot 3 of the bindings array.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots for the views that have an id but no expression (slots 4 to
     * 17); these become public fields for the caller to fill.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView ivPrint;
    @NonNull
    public final LinearLayout layoutPayWay;
    /**
     * Binding of the included toolbar; it keeps its own dirty flags, so every invalidate, pending
     * check and execute here is forwarded to it.
     */
    @Nullable
    private final MyToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv5;
    @NonNull
    public final TextView tv6;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvGiftMoney;
    @NonNull
    public final TextView tvPayMoney;
    @NonNull
    public final TextView tvPayWay;
    @NonNull
    public final TextView tvRemark;
    @NonNull
    public final TextView tvSalesman;
    @NonNull
    public final TextView tvShopName;
    @NonNull
    public final TextView tvSumMoney;
    /**
     * The only bound value; written by setListener and read once per executeBindings pass.
     */
    @Nullable
    private View.OnClickListener mListener;
    /**
     * Bit set of pending work: 0x1 means the listener changed and 0x2 means redo everything.
     * Starting at -1 sets every bit, so the first pass applies all of it.
     */
    private long mDirtyFlags = -1L;

    static {
        // 18 is the slot count and must match the count passed to mapBindings below.
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(0,
                new String[]{"my_toolbar"},
                new int[]{3},
                new int[]{R.layout.my_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_shop_name, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.tv1, 6);
        sViewsWithIds.put(R.id.tv_pay_money, 7);
        sViewsWithIds.put(R.id.tv2, 8);
        sViewsWithIds.put(R.id.tv_gift_money, 9);
        sViewsWithIds.put(R.id.tv3, 10);
        sViewsWithIds.put(R.id.tv_sum_money, 11);
        sViewsWithIds.put(R.id.layout_pay_way, 12);
        sViewsWithIds.put(R.id.tv_pay_way, 13);
        sViewsWithIds.put(R.id.tv5, 14);
        sViewsWithIds.put(R.id.tv_salesman, 15);
        sViewsWithIds.put(R.id.tv6, 16);
        sViewsWithIds.put(R.id.tv_remark, 17);
    }

    public ActivityReportFormsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each field below casts its slot directly, so the layout must contain a view of the
        // matching type at each of these slots.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.ivPrint = (TextView) bindings[2];
        // Drops the tag that marked this view for binding, leaving the view's tag free once
        // binding is set up.
        this.ivPrint.setTag(null);
        this.layoutPayWay = (LinearLayout) bindings[12];
        this.mboundView0 = (MyToolbarBinding) bindings[3];
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tv1 = (TextView) bindings[6];
        this.tv2 = (TextView) bindings[8];
        this.tv3 = (TextView) bindings[10];
        this.tv5 = (TextView) bindings[14];
        this.tv6 = (TextView) bindings[16];
        this.tvDate = (TextView) bindings[5];
        this.tvGiftMoney = (TextView) bindings[9];
        this.tvPayMoney = (TextView) bindings[7];
        this.tvPayWay = (TextView) bindings[13];
        this.tvRemark = (TextView) bindings[17];
        this.tvSalesman = (TextView) bindings[15];
        this.tvShopName = (TextView) bindings[4];
        this.tvSumMoney = (TextView) bindings[11];
        // Stores this binding on the root view so that it can later be looked up from the view.
        setRootTag(root);
        // Schedules the first pass with every bit set. The listener is still null at this point,
        // so that pass sets null click listeners until setListener is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because executeBindings tests mask 0x3, which covers
            // both the listener bit and this one.
            mDirtyFlags = 0x2L;
        }
        // The include must be invalidated too, since its flags are kept separately.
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
        // Checked outside the lock because the child guards its own flags.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any variable id this layout does not declare, so a caller can see whether
     * the value was taken. The cast throws ClassCastException if the value is not an
     * OnClickListener.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        synchronized (this) {
            // OR keeps any other pending bit, such as 0x2 from an earlier invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // requestRebind only schedules executeBindings, so several setter calls before the next
        // frame collapse into a single pass.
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
            // Snapshot and clear are done under one lock, so a setter that runs during this pass
            // raises a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mListener;

        // Example: after setListener only, dirtyFlags is 0x1, and 0x1 & 0x3 is not zero, so both
        // views get the listener. With flags of 0 their listeners are left unchanged. Both views
        // share the same listener object.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(listener);
            this.ivPrint.setOnClickListener(listener);
        }
        // Runs the toolbar's pending bindings after this layout's own.
        executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityReportFormsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReportFormsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout id and builds this class through its
        // constructor; root and attachToRoot behave as they do in LayoutInflater.
        return DataBindingUtil.<ActivityReportFormsDetailBinding>inflate(inflater, R.layout.activity_report_forms_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityReportFormsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReportFormsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and leaves the tag check to bind.
        return bind(inflater.inflate(R.layout.activity_report_forms_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityReportFormsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReportFormsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, including one with a null
        // tag, fails here, and its tag is shown in the message.
        if (!"layout/activity_report_forms_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReportFormsDetailBinding(bindingComponent, view);
    }
}
