/*
 * Binds the purchase order screen to a PurchBean. The name, remark and price texts come from
 * Utils.getContent applied to the bean's fields, and the bean's TYPE decides whether the shop row
 * and two other containers are shown. setBean or setVariable stores the bean, sets bit 0x1 and
 * asks for a rebind. executeBindings then reads the four fields, derives one visibility value,
 * writes all six bound views and rebinds the included toolbar. The check boxes, the message field
 * and the remaining text views are only exposed as fields for the screen's own code to use.
 */
package cyrezo.apk.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrezo.apk.BR;
import cyrezo.apk.R;
import cyrezo.apk.javabean.wode.PurchBean;
import cyrezo.apk.utils.Utils;

public class ActivityPurchDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btn;
    @NonNull
    public final CheckBox cbWx;
    @NonNull
    public final CheckBox cbZfb;
    @NonNull
    public final ImageView ivImageID;
    @NonNull
    public final EditText leaveMsgEdt;
    @NonNull
    public final LinearLayout llPerson;
    @NonNull
    public final LinearLayout llShop;
    @NonNull
    public final LinearLayout llWx;
    @NonNull
    public final LinearLayout llZfb;
    @Nullable
    private final MyToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvShop;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvSub;
    @NonNull
    public final TextView tvYfje;
    @NonNull
    public final TextView tvYj;
    @Nullable
    private PurchBean mBean;
    /**
     * Bit 0x1 marks a new bean and bit 0x2 a full invalidation. The constructor's invalidateAll
     * call replaces the starting value of -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(24);
        // The toolbar include sits in slot 7 of 24. Ids map to slots 8 to 23, and slots 1 to 6
        // hold the six views that executeBindings writes.
        sIncludes.setIncludes(0,
                new String[]{"my_toolbar"},
                new int[]{7},
                new int[]{R.layout.my_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_person, 8);
        sViewsWithIds.put(R.id.iv_imageID, 9);
        sViewsWithIds.put(R.id.tv_price, 10);
        sViewsWithIds.put(R.id.tv_yj, 11);
        sViewsWithIds.put(R.id.tv_shop, 12);
        sViewsWithIds.put(R.id.time_tv, 13);
        sViewsWithIds.put(R.id.tv_sub, 14);
        sViewsWithIds.put(R.id.tv_num, 15);
        sViewsWithIds.put(R.id.tv_add, 16);
        sViewsWithIds.put(R.id.leave_msg_edt, 17);
        sViewsWithIds.put(R.id.tv_state, 18);
        sViewsWithIds.put(R.id.ll_wx, 19);
        sViewsWithIds.put(R.id.cb_wx, 20);
        sViewsWithIds.put(R.id.ll_zfb, 21);
        sViewsWithIds.put(R.id.cb_zfb, 22);
        sViewsWithIds.put(R.id.btn, 23);
    }

    public ActivityPurchDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.btn = (Button) bindings[23];
        this.cbWx = (CheckBox) bindings[20];
        this.cbZfb = (CheckBox) bindings[22];
        this.ivImageID = (ImageView) bindings[9];
        this.leaveMsgEdt = (EditText) bindings[17];
        this.llPerson = (LinearLayout) bindings[8];
        this.llShop = (LinearLayout) bindings[3];
        // Clearing the tag after mapBindings has located the view gives the tag back to the app;
        // each of the other views written by executeBindings gets the same step.
        this.llShop.setTag(null);
        this.llWx = (LinearLayout) bindings[19];
        this.llZfb = (LinearLayout) bindings[21];
        this.mboundView0 = (MyToolbarBinding) bindings[7];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // These three views are private, so code outside this class cannot reach them through the
        // binding; the binding alone sets their content or visibility.
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.timeTv = (TextView) bindings[13];
        this.tvAdd = (TextView) bindings[16];
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvNum = (TextView) bindings[15];
        // tvPrice is only exposed as a field. The bean's PRICE is written to tvYfje in
        // executeBindings, not to this view.
        this.tvPrice = (TextView) bindings[10];
        this.tvShop = (TextView) bindings[12];
        this.tvState = (TextView) bindings[18];
        this.tvSub = (TextView) bindings[14];
        this.tvYfje = (TextView) bindings[6];
        this.tvYfje.setTag(null);
        this.tvYj = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // A non-null value of another type passed under BR.bean makes this cast throw
        // ClassCastException.
        if (BR.bean == variableId) {
            setBean((PurchBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable PurchBean Bean) {
        // The bean is kept by reference. Edits made inside it later appear only after another
        // setBean or invalidateAll, because onFieldChange tracks nothing.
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
            // pass keeps its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beanREMARK = null;
        java.lang.String beanTYPEString = null;
        java.lang.String zeroString = null;
        String utilsGetContentBeanREMARK = null;
        java.lang.String beanPRICE = null;
        java.lang.String utilsGetContentBeanPRICE = null;
        java.lang.String beanNAME = null;
        java.lang.String utilsGetContentBeanNAME = null;
        int textUtilsEqualsBeanTYPEStringZeroStringViewVISIBLEViewINVISIBLE = 0;
        java.lang.Integer javaLangIntegerParseIntBeanTYPE = null;
        boolean textUtilsEqualsBeanTYPEStringZeroString = false;
        java.lang.String beanTYPE = null;
        cyrezo.apk.javabean.wode.PurchBean bean = mBean;

        // All derived values are computed only when bit 0x1 or 0x2 is set. Otherwise they keep the
        // defaults declared above and nothing is written to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, all four fields stay null but are still passed to the Utils
                // methods, so TYPE is parsed from getContentZ(null). If getContentZ returns text
                // that is not an integer, such as "abc", Integer.parseInt throws
                // NumberFormatException out of this rebind.
                if (bean != null) {
                    // read bean.REMARK
                    beanREMARK = bean.getREMARK();
                    // read bean.PRICE
                    beanPRICE = bean.getPRICE();
                    // read bean.NAME
                    beanNAME = bean.getNAME();
                    // read bean.TYPE
                    beanTYPE = bean.getTYPE();
                }


                // read @{cyrezo.apk.utils.Utils.getContent(bean.REMARK)}
                utilsGetContentBeanREMARK = Utils.getContent(beanREMARK);
                // read @{cyrezo.apk.utils.Utils.getContent(bean.PRICE)}
                utilsGetContentBeanPRICE = Utils.getContent(beanPRICE);
                // read @{cyrezo.apk.utils.Utils.getContent(bean.NAME)}
                utilsGetContentBeanNAME = Utils.getContent(beanNAME);

                // read Integer.parseInt(cyrezo.apk.utils.Utils.getContentZ(bean.TYPE))
                javaLangIntegerParseIntBeanTYPE = java.lang.Integer.parseInt(Utils.getContentZ(beanTYPE));
                // read String.valueOf((int) Integer.parseInt(bean.TYPE))
                beanTYPEString = java.lang.String.valueOf((int)javaLangIntegerParseIntBeanTYPE);
                // read String.valueOf((int) 0)
                zeroString = java.lang.String.valueOf(0);
                // read android.text.TextUtils.equals(String.valueOf((int) Integer.parseInt(bean.TYPE)), String.valueOf((int) 0))
                textUtilsEqualsBeanTYPEStringZeroString = android.text.TextUtils.equals(beanTYPEString , zeroString);
            // The flag came from parsing TYPE, turning the int back into text and comparing it
            // with "0". So it holds exactly when the parsed value is zero: "00" and "-0" both
            // parse to 0 and pass, as does a missing or empty TYPE, while "1" does not.
            if((dirtyFlags & 0x3L) != 0) {
                if(textUtilsEqualsBeanTYPEStringZeroString) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read android.text.TextUtils.equals(String.valueOf((int) Integer.parseInt(bean.TYPE)), String.valueOf((int) 0)) ? VISIBLE : INVISIBLE
                textUtilsEqualsBeanTYPEStringZeroStringViewVISIBLEViewINVISIBLE = ((textUtilsEqualsBeanTYPEStringZeroString) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // One value drives three containers. Worked example: TYPE "0" gives VISIBLE, and TYPE "3"
        // turns into "3", fails the match and gives INVISIBLE. Unlike GONE, INVISIBLE keeps the
        // hidden rows' space in the layout.
        if ((dirtyFlags & 0x3L) != 0) {

            this.llShop.setVisibility(textUtilsEqualsBeanTYPEStringZeroStringViewVISIBLEViewINVISIBLE);
            // The remark text goes into the unnamed text view in slot 2, after passing through
            // Utils.getContent.
            TextViewBindingAdapter.setText(this.mboundView2, utilsGetContentBeanREMARK);
            this.mboundView4.setVisibility(textUtilsEqualsBeanTYPEStringZeroStringViewVISIBLEViewINVISIBLE);
            this.mboundView5.setVisibility(textUtilsEqualsBeanTYPEStringZeroStringViewVISIBLEViewINVISIBLE);
            TextViewBindingAdapter.setText(this.tvName, utilsGetContentBeanNAME);
            // The bean's price, after Utils.getContent, fills tvYfje. tvPrice and tvYj are not
            // touched by the binding.
            TextViewBindingAdapter.setText(this.tvYfje, utilsGetContentBeanPRICE);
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
    public static ActivityPurchDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPurchDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPurchDetailsBinding>inflate(inflater, R.layout.activity_purch_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPurchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPurchDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_purch_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPurchDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPurchDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout is rejected with a RuntimeException that names the tag it
        // found.
        if (!"layout/activity_purch_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPurchDetailsBinding(bindingComponent, view);
    }
}
