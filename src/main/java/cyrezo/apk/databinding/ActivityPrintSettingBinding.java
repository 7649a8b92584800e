/*
 * Wraps the inflated print-settings screen. The constructor maps the layout's views, and the
 * binding holds a click listener and a ConfigurablePrinterField, which executeBindings writes into
 * the views. Each setter ORs its bit into mDirtyFlags under a lock and schedules a rebind.
 * executeBindings takes and clears the bits, attaches the listener to six views, sets the
 * connection, title and footnote texts, and then rebinds the included toolbar. The constructor
 * calls invalidateAll, so the first pass does all of this.
 */
package cyrezo.apk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cyrezo.apk.BR;
import cyrezo.apk.R;
import cyrezo.apk.javabean.wode.ConfigurablePrinterField;

/**
 * Binding for activity_print_setting. The listener variable (0x1) is the click listener of the
 * printer row, test print, tip, auto-print switch, title and footnote; the field variable (0x2)
 * shows the stored title, footnote and connection state. 0x4 rebinds all.
 */
public class ActivityPrintSettingBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView connectPrintTv;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final LinearLayout layoutPrintTest;
    @Nullable
    private final MyToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ImageView switchTv;
    @NonNull
    public final TextView tvFootnote;
    @NonNull
    public final TextView tvPrintTest;
    @NonNull
    public final TextView tvSelectPrinter;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private View.OnClickListener mListener;
    @Nullable
    private ConfigurablePrinterField mField;
    private long mDirtyFlags = -1L;

    static {
        // Thirteen slots: tagged views take 0 to 7, the toolbar include takes 8, and the id-only
        // views take 9 to 12.
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(0,
                new String[]{"my_toolbar"},
                new int[]{8},
                new int[]{R.layout.my_toolbar});
        // tvSelectPrinter, layoutPrintTest, layout and recycler are looked up by id only and are
        // never written by this class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_select_printer, 9);
        sViewsWithIds.put(R.id.layout_print_test, 10);
        sViewsWithIds.put(R.id.layout, 11);
        sViewsWithIds.put(R.id.recycler, 12);
    }

    public ActivityPrintSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills the array by slot; each cast below must match the view type in the
        // layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.connectPrintTv = (TextView) bindings[2];
        // Binding tags are cleared from tagged views once mapped; the id-only views are left
        // alone.
        this.connectPrintTv.setTag(null);
        this.layout = (LinearLayout) bindings[11];
        this.layoutPrintTest = (LinearLayout) bindings[10];
        this.mboundView0 = (MyToolbarBinding) bindings[8];
        // Registering the toolbar as contained routes its rebind requests through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.recycler = (RecyclerView) bindings[12];
        this.switchTv = (ImageView) bindings[5];
        this.switchTv.setTag(null);
        this.tvFootnote = (TextView) bindings[7];
        this.tvFootnote.setTag(null);
        this.tvPrintTest = (TextView) bindings[3];
        this.tvPrintTest.setTag(null);
        this.tvSelectPrinter = (TextView) bindings[9];
        this.tvTitle = (TextView) bindings[6];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass applies the listener and the field texts even
        // if neither setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 matches both the 0x5 and 0x6 masks, so it stands for a full rebind.
            mDirtyFlags = 0x4L;
        }
        // The toolbar binding has its own dirty flags and must be invalidated as well.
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
        // Pending toolbar work also counts, because every pass rebinds it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts the listener and field ids; any other id returns false, and a value of the wrong
        // type fails at the cast.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (BR.field == variableId) {
            setField((ConfigurablePrinterField) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    public void setField(@Nullable ConfigurablePrinterField Field) {
        this.mField = Field;
        // Uses the same lock as executeBindings, so the bit cannot be cleared without being seen.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.field);
        // Schedules the rebind rather than running it, so setting the listener and the field back
        // to back gives one pass.
        super.requestRebind();
    }

    @Nullable
    public ConfigurablePrinterField getField() {
        return mField;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear together; bits set after this point are kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mListener;
        String fieldTitle = null;
        String fieldFootnote = null;
        // Defaults to false, so a null field shows the not-connected text.
        boolean fieldConnected = false;
        ConfigurablePrinterField field = mField;

        // 0x5 means listener changed or rebind all. Example: flags of 0x2 after only setField give
        // 0x2 & 0x5 = 0, so the six listeners are left as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(listener);
            this.tvPrintTest.setOnClickListener(listener);
            this.mboundView4.setOnClickListener(listener);
            this.switchTv.setOnClickListener(listener);
            this.tvTitle.setOnClickListener(listener);
            this.tvFootnote.setOnClickListener(listener);
        }
        // 0x6 means field changed or rebind all. With a null field the title and footnote get null
        // text, and the status shows the not-connected string.
        if ((dirtyFlags & 0x6L) != 0) {
            if (field != null) {
                fieldTitle = field.getTitle();
                fieldFootnote = field.getFootnote();
                fieldConnected = field.isConnected();
            }
            // One of two fixed strings is chosen from isConnected; this status view is not among
            // the six that get the listener.
            TextViewBindingAdapter.setText(this.connectPrintTv, fieldConnected ? "打印机已连接" : "打印机未连接");
            TextViewBindingAdapter.setText(this.tvTitle, fieldTitle);
            TextViewBindingAdapter.setText(this.tvFootnote, fieldFootnote);
        }
        // The toolbar is rebound on every pass, whatever bits were set here.
        executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; the binding tracks no observable fields.
        return false;
    }

    @NonNull
    public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPrintSettingBinding>inflate(inflater, R.layout.activity_print_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates and binds the root.
        return bind(inflater.inflate(R.layout.activity_print_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPrintSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPrintSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, with a RuntimeException
        // showing the tag found.
        if (!"layout/activity_print_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPrintSettingBinding(bindingComponent, view);
    }
}
