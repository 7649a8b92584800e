/*
 * Turns a layout id and its inflated root view into the matching binding object, and translates
 * between layout tags, layout ids and binding variable names. getDataBinder checks the root view's
 * tag against the one string accepted for that layout before building the binding. getLayoutId
 * runs the same tag-to-id table in the other direction, and convertBrIdToString reads names from a
 * fixed array indexed by variable id. The class keeps no state, so the lookups can be called in
 * any order on any instance. A new binding layout needs a case in both switches, with the same tag
 * string in each.
 */
package android.databinding;

import android.view.View;

import cyrezo.apk.R;
import cyrezo.apk.databinding.ActivityBillDetailBinding;
import cyrezo.apk.databinding.ActivityConsumeDetailBinding;
import cyrezo.apk.databinding.ActivityNewAddGoodsFileBinding;
import cyrezo.apk.databinding.ActivityPaySuccessBinding;
import cyrezo.apk.databinding.ActivityPrintSettingBinding;
import cyrezo.apk.databinding.ActivityPrinterTypeSelectBinding;
import cyrezo.apk.databinding.ActivityPurchDetailBinding;
import cyrezo.apk.databinding.ActivityPurchDetailsBinding;
import cyrezo.apk.databinding.ActivityPwdSetBinding;
import cyrezo.apk.databinding.ActivityReportFormsDetailBinding;
import cyrezo.apk.databinding.ActivitySellBinding;
import cyrezo.apk.databinding.BottomDialog2Binding;
import cyrezo.apk.databinding.FragmentInfoDetailsBinding;
import cyrezo.apk.databinding.FragmentPayAnalyzeBinding;
import cyrezo.apk.databinding.FragmentReprotFormsRechargeBinding;
import cyrezo.apk.databinding.FragmentSalesAnalysisBinding;
import cyrezo.apk.databinding.FragmentSummmaryOfOperationsBinding;
import cyrezo.apk.databinding.FragmentVipAdjustBinding;
import cyrezo.apk.databinding.GoodTypeItemBinding;
import cyrezo.apk.databinding.LayoutOrderMsgBinding;
import cyrezo.apk.databinding.MyToolbarBinding;
import cyrezo.apk.databinding.NewActivityJzBinding;
import cyrezo.apk.databinding.NewActivityPersonalEnterBinding;
import cyrezo.apk.databinding.NewShopMainNewBinding;
import cyrezo.apk.databinding.NewToolbarBinding;

/**
 * Maps each data-binding layout of the app to its binding class, as the data binding compiler
 * would generate it for data binding 1.3.1.
 */
public class DataBinderMapper {

    /**
     * The app's minSdkVersion; 14 or more makes ViewDataBinding keep bindings in a tag id.
     */
    public final static int TARGET_MIN_SDK = 19;

    /**
     * There are no instance fields; every method answers from constants, so separate instances
     * behave identically.
     */
    public DataBinderMapper() {
    }

    /**
     * The layout id picks the case, the view's tag must equal that layout's tag string, and the
     * binding constructor receives the component and the view unchanged. For example, a view
     * tagged "layout/activity_sell_0" passed with R.layout.activity_sell yields a new
     * ActivitySellBinding, while the same view passed with R.layout.new_toolbar throws
     * IllegalArgumentException.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The tag is read once, before the switch, so every case compares against the same value
        // and the error messages report exactly what was found.
        final Object tag = view.getTag();
        // A view with no tag cannot be matched to any layout, so this fails before the layout id
        // is examined, and it throws a different exception type than a wrong tag does.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Every case either returns a binding or throws, so none falls through into the next case.
        switch (layoutId) {
            case R.layout.activity_bill_detail:
                // Each layout accepts exactly one tag string. Because equals is called on the
                // literal, a tag of any other type simply fails the match instead of throwing a
                // cast error.
                if ("layout/activity_bill_detail_0".equals(tag)) {
                    return new ActivityBillDetailBinding(bindingComponent, view);
                }
                // Reaching this line means the layout id is known but the view carries some other
                // tag; the message includes the received tag to show which one.
                throw new IllegalArgumentException("The tag for activity_bill_detail is invalid. Received: " + tag);
            case R.layout.activity_consume_detail:
                if ("layout/activity_consume_detail_0".equals(tag)) {
                    return new ActivityConsumeDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_consume_detail is invalid. Received: " + tag);
            case R.layout.activity_new_add_goods_file:
                if ("layout/activity_new_add_goods_file_0".equals(tag)) {
                    return new ActivityNewAddGoodsFileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_add_goods_file is invalid. Received: " + tag);
            case R.layout.activity_pay_success:
                if ("layout/activity_pay_success_0".equals(tag)) {
                    return new ActivityPaySuccessBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_pay_success is invalid. Received: " + tag);
            case R.layout.activity_print_setting:
                if ("layout/activity_print_setting_0".equals(tag)) {
                    return new ActivityPrintSettingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_print_setting is invalid. Received: " + tag);
            case R.layout.activity_printer_type_select:
                if ("layout/activity_printer_type_select_0".equals(tag)) {
                    return new ActivityPrinterTypeSelectBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_printer_type_select is invalid. Received: " + tag);
            case R.layout.activity_purch_detail:
                if ("layout/activity_purch_detail_0".equals(tag)) {
                    return new ActivityPurchDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purch_detail is invalid. Received: " + tag);
            // activity_purch_details is a separate layout from activity_purch_detail above, with
            // its own tag and binding class. The two tag strings differ only by the trailing "s",
            // so keep them apart when editing.
            case R.layout.activity_purch_details:
                if ("layout/activity_purch_details_0".equals(tag)) {
                    return new ActivityPurchDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purch_details is invalid. Received: " + tag);
            case R.layout.activity_pwd_set:
                if ("layout/activity_pwd_set_0".equals(tag)) {
                    return new ActivityPwdSetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_pwd_set is invalid. Received: " + tag);
            case R.layout.activity_report_forms_detail:
                if ("layout/activity_report_forms_detail_0".equals(tag)) {
                    return new ActivityReportFormsDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_report_forms_detail is invalid. Received: " + tag);
            case R.layout.activity_sell:
                if ("layout/activity_sell_0".equals(tag)) {
                    return new ActivitySellBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_sell is invalid. Received: " + tag);
            case R.layout.bottom_dialog2:
                if ("layout/bottom_dialog2_0".equals(tag)) {
                    return new BottomDialog2Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bottom_dialog2 is invalid. Received: " + tag);
            case R.layout.fragment_info_details:
                if ("layout/fragment_info_details_0".equals(tag)) {
                    return new FragmentInfoDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_info_details is invalid. Received: " + tag);
            case R.layout.fragment_pay_analyze:
                if ("layout/fragment_pay_analyze_0".equals(tag)) {
                    return new FragmentPayAnalyzeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pay_analyze is invalid. Received: " + tag);
            case R.layout.fragment_reprot_forms_recharge:
                if ("layout/fragment_reprot_forms_recharge_0".equals(tag)) {
                    return new FragmentReprotFormsRechargeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reprot_forms_recharge is invalid. Received: " + tag);
            case R.layout.fragment_sales_analysis:
                if ("layout/fragment_sales_analysis_0".equals(tag)) {
                    return new FragmentSalesAnalysisBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sales_analysis is invalid. Received: " + tag);
            // The tag must match the layout name letter for letter, spelling included. Renaming
            // the layout file means changing this string, this case and the matching getLayoutId
            // case together. ReportFormsActivity binds an existing view of this layout, so that
            // view needs this tag.
            case R.layout.fragment_summmary_of_operations:
                if ("layout/fragment_summmary_of_operations_0".equals(tag)) {
                    return new FragmentSummmaryOfOperationsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_summmary_of_operations is invalid. Received: " + tag);
            case R.layout.fragment_vip_adjust:
                if ("layout/fragment_vip_adjust_0".equals(tag)) {
                    return new FragmentVipAdjustBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vip_adjust is invalid. Received: " + tag);
            case R.layout.good_type_item:
                if ("layout/good_type_item_0".equals(tag)) {
                    return new GoodTypeItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for good_type_item is invalid. Received: " + tag);
            case R.layout.layout_order_msg:
                if ("layout/layout_order_msg_0".equals(tag)) {
                    return new LayoutOrderMsgBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_order_msg is invalid. Received: " + tag);
            case R.layout.my_toolbar:
                if ("layout/my_toolbar_0".equals(tag)) {
                    return new MyToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for my_toolbar is invalid. Received: " + tag);
            case R.layout.new_activity_jz:
                if ("layout/new_activity_jz_0".equals(tag)) {
                    return new NewActivityJzBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for new_activity_jz is invalid. Received: " + tag);
            case R.layout.new_activity_personal_enter:
                if ("layout/new_activity_personal_enter_0".equals(tag)) {
                    return new NewActivityPersonalEnterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for new_activity_personal_enter is invalid. Received: " + tag);
            case R.layout.new_shop_main_new:
                if ("layout/new_shop_main_new_0".equals(tag)) {
                    return new NewShopMainNewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for new_shop_main_new is invalid. Received: " + tag);
            case R.layout.new_toolbar:
                if ("layout/new_toolbar_0".equals(tag)) {
                    return new NewToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for new_toolbar is invalid. Received: " + tag);
        }
        // A layout id with no case here gets null rather than an exception, so callers must check
        // the result for null.
        return null;
    }

    /**
     * No layout is mapped for several root views: this overload returns null for every layout id.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * This is the reverse of the table in getDataBinder: getLayoutId("layout/activity_sell_0")
     * returns R.layout.activity_sell.
     */
    public int getLayoutId(String tag) {
        // A null tag gives 0 instead of throwing, unlike getDataBinder; 0 is not a valid resource
        // id, so callers can test for it.
        if (tag == null) {
            return 0;
        }
        // A String switch matches with equals, so a tag must match exactly, including case and the
        // "_0" suffix.
        switch (tag) {
            case "layout/activity_bill_detail_0":
                return R.layout.activity_bill_detail;
            case "layout/activity_consume_detail_0":
                return R.layout.activity_consume_detail;
            case "layout/activity_new_add_goods_file_0":
                return R.layout.activity_new_add_goods_file;
            case "layout/activity_pay_success_0":
                return R.layout.activity_pay_success;
            case "layout/activity_print_setting_0":
                return R.layout.activity_print_setting;
            case "layout/activity_printer_type_select_0":
                return R.layout.activity_printer_type_select;
            case "layout/activity_purch_detail_0":
                return R.layout.activity_purch_detail;
            case "layout/activity_purch_details_0":
                return R.layout.activity_purch_details;
            case "layout/activity_pwd_set_0":
                return R.layout.activity_pwd_set;
            case "layout/activity_report_forms_detail_0":
                return R.layout.activity_report_forms_detail;
            case "layout/activity_sell_0":
                return R.layout.activity_sell;
            case "layout/bottom_dialog2_0":
                return R.layout.bottom_dialog2;
            case "layout/fragment_info_details_0":
                return R.layout.fragment_info_details;
            case "layout/fragment_pay_analyze_0":
                return R.layout.fragment_pay_analyze;
            case "layout/fragment_reprot_forms_recharge_0":
                return R.layout.fragment_reprot_forms_recharge;
            case "layout/fragment_sales_analysis_0":
                return R.layout.fragment_sales_analysis;
            case "layout/fragment_summmary_of_operations_0":
                return R.layout.fragment_summmary_of_operations;
            case "layout/fragment_vip_adjust_0":
                return R.layout.fragment_vip_adjust;
            case "layout/good_type_item_0":
                return R.layout.good_type_item;
            case "layout/layout_order_msg_0":
                return R.layout.layout_order_msg;
            case "layout/my_toolbar_0":
                return R.layout.my_toolbar;
            case "layout/new_activity_jz_0":
                return R.layout.new_activity_jz;
            case "layout/new_activity_personal_enter_0":
                return R.layout.new_activity_personal_enter;
            case "layout/new_shop_main_new_0":
                return R.layout.new_shop_main_new;
            case "layout/new_toolbar_0":
                return R.layout.new_toolbar;
        }
        // Any other tag also yields 0, including one that differs only in its suffix number, such
        // as "layout/activity_sell_1".
        return 0;
    }

    /**
     * The id is used directly as an array index, so the position of each name in sKeys is its
     * variable id.
     */
    public String convertBrIdToString(int id) {
        // The bounds check replaces catching an exception. With 21 names, id 0 gives "_all", id 20
        // gives "shopName", and both -1 and 21 give null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Because the array sits in a nested class, it is built only when convertBrIdToString first
     * touches it, not when the mapper class loads.
     */
    private static class InnerBrLookup {
        /**
         * The names are in alphabetical order with "_all" at index 0; inserting a name moves every
         * later name to a new id.
         */
        static String[] sKeys = new String[]{
            "_all",
            "adapter",
            "bean",
            "cardBean",
            "clickListener",
            "field",
            "fragment",
            "horizontalAdapter",
            "horizontalLayoutManager",
            "itemDecoration",
            "layoutManager",
            "listener",
            "loadMoreListener",
            "onLoadListener",
            "onLoadMoreListener",
            "onRefreshListener",
            "onclick",
            "presenter",
            "qTY",
            "refreshListener",
            "shopName"};
    }
}
