/*
 * Wraps the inflated add/edit-goods form. The constructor maps the layout's views into fields, and
 * the binding holds a click listener and a GuiGeBean, which executeBindings writes into the views.
 * Each setter records which variable changed as a bit in mDirtyFlags and schedules a rebind.
 * executeBindings then takes and clears those bits, updates only the matching views, and finally
 * rebinds the included toolbar. All static inflate and bind methods end in the constructor, which
 * calls invalidateAll so the first pass sets everything.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrezo.apk.BR;
import cyrezo.apk.R;
import cyrezo.apk.javabean.dianpu.GuiGeBean;
import cyrezo.apk.view.MoneyEditText;

/**
 * Binding for activity_new_add_goods_file. The listener variable (0x1) is the click listener of
 * the image, category, add-size and save views; the bean variable (0x2) fills the form when a
 * product is edited. 0x4 rebinds all.
 */
public class ActivityNewAddGoodsFileBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox cbJfdh;
    @NonNull
    public final CheckBox cbStatu;
    @NonNull
    public final CheckBox cbWxkc;
    @NonNull
    public final EditText edtGoodDescribe;
    @NonNull
    public final EditText edtGoodOrder;
    @NonNull
    public final EditText edtIntegral;
    @NonNull
    public final EditText edtKcyj;
    @NonNull
    public final MoneyEditText etGoodCost;
    @NonNull
    public final EditText etGoodsname;
    @NonNull
    public final MoneyEditText etSellprice;
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final LinearLayout layoutIntegral;
    @NonNull
    public final LinearLayout layoutKcyj;
    @NonNull
    public final LinearLayout layoutPrice;
    @Nullable
    private final MyToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    public final EditText tvCode;
    @NonNull
    public final TextView tvGoodType;
    @NonNull
    public final ImageView uploadingImg;
    @Nullable
    private View.OnClickListener mListener;
    @Nullable
    private GuiGeBean mBean;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // 23 is the total number of binding slots: tagged views use slots 0 to 13, the included
        // toolbar takes slot 14, and the id-only views take 15 to 22.
        sIncludes = new IncludedLayouts(23);
        // The toolbar include sits directly under the root view (slot 0), and its binding lands in
        // slot 14.
        sIncludes.setIncludes(0,
                new String[]{"my_toolbar"},
                new int[]{14},
                new int[]{R.layout.my_toolbar});
        // These views are found by id rather than by a binding tag, so this class never gives them
        // listeners or text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.uploading_img, 15);
        sViewsWithIds.put(R.id.layout_price, 16);
        sViewsWithIds.put(R.id.layout_container, 17);
        sViewsWithIds.put(R.id.cb_statu, 18);
        sViewsWithIds.put(R.id.cb_jfdh, 19);
        sViewsWithIds.put(R.id.layout_integral, 20);
        sViewsWithIds.put(R.id.cb_wxkc, 21);
        sViewsWithIds.put(R.id.layout_kcyj, 22);
    }

    public ActivityNewAddGoodsFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and fills the array by slot number; the casts below
        // must match the layout's view types or they throw ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.cbJfdh = (CheckBox) bindings[19];
        this.cbStatu = (CheckBox) bindings[18];
        this.cbWxkc = (CheckBox) bindings[21];
        this.edtGoodDescribe = (EditText) bindings[12];
        // Views that carried a binding tag have it cleared once mapped; the id-only views keep
        // their tags.
        this.edtGoodDescribe.setTag(null);
        this.edtGoodOrder = (EditText) bindings[11];
        this.edtGoodOrder.setTag(null);
        this.edtIntegral = (EditText) bindings[9];
        this.edtIntegral.setTag(null);
        this.edtKcyj = (EditText) bindings[10];
        this.edtKcyj.setTag(null);
        this.etGoodCost = (MoneyEditText) bindings[7];
        this.etGoodCost.setTag(null);
        this.etGoodsname = (EditText) bindings[2];
        this.etGoodsname.setTag(null);
        this.etSellprice = (MoneyEditText) bindings[6];
        this.etSellprice.setTag(null);
        this.layoutContainer = (LinearLayout) bindings[17];
        this.layoutIntegral = (LinearLayout) bindings[20];
        this.layoutKcyj = (LinearLayout) bindings[22];
        this.layoutPrice = (LinearLayout) bindings[16];
        this.mboundView0 = (MyToolbarBinding) bindings[14];
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvCode = (EditText) bindings[5];
        this.tvCode.setTag(null);
        this.tvGoodType = (TextView) bindings[4];
        this.tvGoodType.setTag(null);
        this.uploadingImg = (ImageView) bindings[15];
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the listeners and form text
        // even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough here, because 0x4 alone passes both the 0x5
            // and 0x6 masks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own dirty flags, so it has to be invalidated separately.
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
        // Pending work in the toolbar counts too, since every executeBindings pass rebinds it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than listener or bean, so generic callers can tell the
        // variable was not taken; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (BR.bean == variableId) {
            setBean((GuiGeBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so it cannot be lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    public void setBean(@Nullable GuiGeBean Bean) {
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        // requestRebind schedules the update rather than running it, so several setters in a row
        // lead to one executeBindings pass.
        super.requestRebind();
    }

    @Nullable
    public GuiGeBean getBean() {
        return mBean;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together; a setter that runs after this point sets its bit
        // again, and that change is handled on the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mListener;
        String beanNAME = null;
        String beanTYPENAME = null;
        String beanBARCODE = null;
        String beanPRICE = null;
        String beanPURPRICE = null;
        String beanGIFTINTEGRAL = null;
        String beanMINSTOCKNUMBER = null;
        String beanDESCNO = null;
        String beanREMARK = null;
        GuiGeBean bean = mBean;

        // 0x5 means listener changed or rebind all. Example: after only setBean the flags are 0x2,
        // and 0x2 & 0x5 is 0, so the four click listeners are left as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(listener);
            this.mboundView3.setOnClickListener(listener);
            this.mboundView8.setOnClickListener(listener);
            this.mboundView13.setOnClickListener(listener);
        }
        // 0x6 means bean changed or rebind all. With a null bean every string stays null, so each
        // of the nine views is given null text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (bean != null) {
                beanNAME = bean.getNAME();
                beanTYPENAME = bean.getTYPENAME();
                beanBARCODE = bean.getBARCODE();
                beanPRICE = bean.getPRICE();
                beanPURPRICE = bean.getPURPRICE();
                beanGIFTINTEGRAL = bean.getGIFTINTEGRAL();
                beanMINSTOCKNUMBER = bean.getMINSTOCKNUMBER();
                beanDESCNO = bean.getDESCNO();
                beanREMARK = bean.getREMARK();
            }
            TextViewBindingAdapter.setText(this.etGoodsname, beanNAME);
            TextViewBindingAdapter.setText(this.tvGoodType, beanTYPENAME);
            TextViewBindingAdapter.setText(this.tvCode, beanBARCODE);
            TextViewBindingAdapter.setText(this.etSellprice, beanPRICE);
            TextViewBindingAdapter.setText(this.etGoodCost, beanPURPRICE);
            TextViewBindingAdapter.setText(this.edtIntegral, beanGIFTINTEGRAL);
            TextViewBindingAdapter.setText(this.edtKcyj, beanMINSTOCKNUMBER);
            TextViewBindingAdapter.setText(this.edtGoodOrder, beanDESCNO);
            TextViewBindingAdapter.setText(this.edtGoodDescribe, beanREMARK);
        }
        // The toolbar is rebound on every pass, whatever bits were set here.
        executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding was built with zero observed fields, so there is no field
        // change to handle.
        return false;
    }

    @NonNull
    public static ActivityNewAddGoodsFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewAddGoodsFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns the binding for
        // it.
        return DataBindingUtil.<ActivityNewAddGoodsFileBinding>inflate(inflater, R.layout.activity_new_add_goods_file, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewAddGoodsFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewAddGoodsFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks and binds the new root view.
        return bind(inflater.inflate(R.layout.activity_new_add_goods_file, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNewAddGoodsFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewAddGoodsFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag given to this layout's root; any other view, including one
        // with no tag, is rejected with the tag it had.
        if (!"layout/activity_new_add_goods_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewAddGoodsFileBinding(bindingComponent, view);
    }
}
