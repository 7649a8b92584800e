/*
 * Renders one bill line item per GoodsObjBean, showing the name with its size, the quantity, the
 * price and the remark.
 */
package cyrezo.apk.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.javabean.baobiao.GoodsObjBean;
import cyrezo.apk.utils.Utils;

/**
 * 账单详情的商品行
 */
public class ProductItemAdapter extends BaseQuickAdapter<GoodsObjBean, BaseViewHolder> {

    /**
     * The context argument is not used, and only the layout id reaches the base adapter.
     */
    public ProductItemAdapter(Context context, int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsObjBean item) {
        String name = Utils.getContent(item.getGOODSNAME());
        // The size is appended in parentheses only when it is non-empty, so a name "Tea" with size
        // "L" shows "Tea(L)".
        if (!TextUtils.isEmpty(item.getSIZENAME())) {
            name = name + "(" + item.getSIZENAME() + ")";
        }
        // setGone takes a visibility flag, so the remark view is shown only when there is a remark
        // and is removed from the layout otherwise.
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_num, "x" + Utils.getContentZ(item.getQTY()))
                .setText(R.id.tv_price, Utils.getRMBUinit() + Utils.getContentZ(item.getGOODSPRICE()))
                .setText(R.id.tv_remark, Utils.getContent(item.getREMARK()))
                .setGone(R.id.tv_remark, !TextUtils.isEmpty(item.getREMARK()));
    }
}
