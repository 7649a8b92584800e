/*
 * Binds the new_activity_jz layout: a LinearLayout root, one included my_toolbar layout and 32
 * views found by id, all held as fields for the screen's code. The constructor maps the tree into
 * a 34-slot array, copies each slot into its field and attaches the nested MyToolbarBinding as a
 * contained binding. invalidateAll, hasPendingBindings and executeBindings each pass through to
 * that toolbar binding, so dirtying, checking or flushing this binding covers the toolbar too.
 * There are no variables, so the only local state is the dirty-flag word.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrezo.apk.R;

/**
 * Binding for new_activity_jz, the checkout screen. It holds view references only; the screen
 * wires every click itself.
 */
public class NewActivityJzBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btn;
    @NonNull
    public final CheckBox checkMsg;
    @NonNull
    public final EditText dtRemark;
    @NonNull
    public final EditText edAddr;
    @NonNull
    public final EditText edName;
    @NonNull
    public final EditText edPhone;
    @NonNull
    public final TextView imgCd;
    @NonNull
    public final TextView imgHz;
    @NonNull
    public final TextView imgJc;
    @NonNull
    public final TextView imgPrint;
    @NonNull
    public final TextView imgYhqDelete;
    @NonNull
    public final LinearLayout llRs;
    @NonNull
    public final LinearLayout llWm;
    @NonNull
    public final LinearLayout llYhq;
    @Nullable
    private final MyToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final TextView tvDdms;
    @NonNull
    public final TextView tvGetJf;
    @NonNull
    public final TextView tvJe;
    @NonNull
    public final LinearLayout tvJf;
    @NonNull
    public final TextView tvjfbl;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvOther;
    @NonNull
    public final TextView tvOtherFy;
    @NonNull
    public final TextView tvPerson;
    @NonNull
    public final TextView tvPnum;
    @NonNull
    public final TextView tvSpNum;
    @NonNull
    public final TextView tvTempSave;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTotalPrice;
    @NonNull
    public final TextView tvYh;
    @NonNull
    public final TextView tvYhje;
    @NonNull
    public final TextView tvYhq;
    @NonNull
    public final TextView tvZk;
    private long mDirtyFlags = -1L;

    static {
        // The 34 slots are: 0 the root, 1 the included toolbar binding, and 2 to 33 the views
        // keyed below; this count must match the size passed to mapBindings.
        sIncludes = new IncludedLayouts(34);
        // Declares that view slot 0, the root, holds an include of my_toolbar whose binding goes
        // into slot 1, so mapBindings puts a MyToolbarBinding there rather than a plain view.
        sIncludes.setIncludes(0,
                new String[]{"my_toolbar"},
                new int[]{1},
                new int[]{R.layout.my_toolbar});
        // Maps each resource id to its slot; an id missing from the layout leaves its slot null,
        // and so the field copied from it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_number, 2);
        sViewsWithIds.put(R.id.tv_person, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_pnum, 5);
        sViewsWithIds.put(R.id.tv_ddms, 6);
        sViewsWithIds.put(R.id.img_jc, 7);
        sViewsWithIds.put(R.id.img_hz, 8);
        sViewsWithIds.put(R.id.img_cd, 9);
        sViewsWithIds.put(R.id.img_print, 10);
        sViewsWithIds.put(R.id.ll_wm, 11);
        sViewsWithIds.put(R.id.ed_name, 12);
        sViewsWithIds.put(R.id.ed_phone, 13);
        sViewsWithIds.put(R.id.ed_addr, 14);
        sViewsWithIds.put(R.id.tv_sp_num, 15);
        sViewsWithIds.put(R.id.tv_total_price, 16);
        sViewsWithIds.put(R.id.ll_rs, 17);
        sViewsWithIds.put(R.id.tv_zk, 18);
        sViewsWithIds.put(R.id.tv_yhje, 19);
        sViewsWithIds.put(R.id.tv_yh, 20);
        sViewsWithIds.put(R.id.tv_other_fy, 21);
        sViewsWithIds.put(R.id.tv_other, 22);
        sViewsWithIds.put(R.id.ll_yhq, 23);
        sViewsWithIds.put(R.id.tv_yhq, 24);
        sViewsWithIds.put(R.id.img_yhq_delete, 25);
        sViewsWithIds.put(R.id.tv_jf, 26);
        sViewsWithIds.put(R.id.tvjfbl, 27);
        sViewsWithIds.put(R.id.tv_get_jf, 28);
        sViewsWithIds.put(R.id.dt_remark, 29);
        sViewsWithIds.put(R.id.check_msg, 30);
        sViewsWithIds.put(R.id.tv_je, 31);
        sViewsWithIds.put(R.id.tv_temp_save, 32);
        sViewsWithIds.put(R.id.btn, 33);
    }

    public NewActivityJzBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree once and fills the array from both tables; each cast below
        // throws ClassCastException if the view at that id is another widget type, for example if
        // btn were not a Button.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.btn = (Button) bindings[33];
        this.checkMsg = (CheckBox) bindings[30];
        this.dtRemark = (EditText) bindings[29];
        this.edAddr = (EditText) bindings[14];
        this.edName = (EditText) bindings[12];
        this.edPhone = (EditText) bindings[13];
        this.imgCd = (TextView) bindings[9];
        this.imgHz = (TextView) bindings[8];
        this.imgJc = (TextView) bindings[7];
        this.imgPrint = (TextView) bindings[10];
        this.imgYhqDelete = (TextView) bindings[25];
        this.llRs = (LinearLayout) bindings[17];
        this.llWm = (LinearLayout) bindings[11];
        this.llYhq = (LinearLayout) bindings[23];
        // The field named mboundView0 takes slot 1, the toolbar binding; the root is mboundView01,
        // from slot 0.
        this.mboundView0 = (MyToolbarBinding) bindings[1];
        // Registers this binding as the toolbar binding's container, so rebind requests from the
        // toolbar are routed through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so a second bind on this view fails the tag
        // check.
        this.mboundView01.setTag(null);
        this.tvDdms = (TextView) bindings[6];
        this.tvGetJf = (TextView) bindings[28];
        this.tvJe = (TextView) bindings[31];
        this.tvJf = (LinearLayout) bindings[26];
        this.tvjfbl = (TextView) bindings[27];
        this.tvNumber = (TextView) bindings[2];
        this.tvOther = (TextView) bindings[22];
        this.tvOtherFy = (TextView) bindings[21];
        this.tvPerson = (TextView) bindings[3];
        this.tvPnum = (TextView) bindings[5];
        this.tvSpNum = (TextView) bindings[15];
        this.tvTempSave = (TextView) bindings[32];
        this.tvTime = (TextView) bindings[4];
        this.tvTotalPrice = (TextView) bindings[16];
        this.tvYh = (TextView) bindings[20];
        this.tvYhje = (TextView) bindings[19];
        this.tvYhq = (TextView) bindings[24];
        this.tvZk = (TextView) bindings[18];
        setRootTag(root);
        // Dirties both this binding and, through the override below, the included toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Cascades the invalidation so the toolbar also rebinds on the next pass; without it only
        // this binding's own flag would be set.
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
        // Pending work in the toolbar counts as pending here, so a caller that waits on this
        // binding also waits for the toolbar.
        if (mboundView0.hasPendingBindings()) {
            return true;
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
            // Read and clear under the lock in one step, so a flag set from another thread in
            // between is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work inside this pass, so the screen and its toolbar
        // are brought up to date together.
        executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @NonNull
    public static NewActivityJzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewActivityJzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NewActivityJzBinding>inflate(inflater, R.layout.new_activity_jz, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NewActivityJzBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewActivityJzBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then the tag check in bind confirms the result came from
        // new_activity_jz.
        return bind(inflater.inflate(R.layout.new_activity_jz, null, false), bindingComponent);
    }

    @NonNull
    public static NewActivityJzBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewActivityJzBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from new_activity_jz carries this tag; anything else throws before
        // the 34-slot mapping runs.
        if (!"layout/new_activity_jz_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewActivityJzBinding(bindingComponent, view);
    }
}
