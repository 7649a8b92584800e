/*
 * Shows a ranked list of product sales, where type picks whether the quantity or the amount is
 * highlighted. The order itself comes from the beans' natural ordering through Collections.sort.
 */
package cyrezo.apk.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.javabean.baobiao.SummaryOfOperationsGoodBean;
import cyrezo.apk.utils.Utils;

import java.util.Collections;
import java.util.List;

/**
 * 销售详情的商品行，type 0 突出数量，1 突出金额（排序由 SummaryOfOperationsGoodBean 的 comparableType 决定）
 */
public class SellAdapter extends BaseQuickAdapter<SummaryOfOperationsGoodBean, BaseViewHolder> {

    private static final int HIGHLIGHT = Color.parseColor("#FF6A3C");
    private static final int NORMAL = Color.parseColor("#333333");

    /**
     * 0 highlights the quantity and 1 highlights the amount, while any other value highlights
     * neither.
     */
    private int type;

    public SellAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setType(int type) {
        this.type = type;
        // Redraws every row so the colours follow the new type, but it does not re-sort.
        notifyDataSetChanged();
    }

    /**
     * 追加一页并按当前排序方式重排
     */
    public void add(List<SummaryOfOperationsGoodBean> list) {
        getData().addAll(list);
        // Sorts the whole accumulated list, not just the new page, so earlier rows can move and
        // their ranks change on redraw.
        Collections.sort(getData());
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SummaryOfOperationsGoodBean item) {
        // The rank is the layout position plus one, so the first row shows 1 and ranks follow the
        // sorted order.
        helper.setText(R.id.tv_rank, String.valueOf(helper.getLayoutPosition() + 1))
                .setText(R.id.tv_name, Utils.getContent(item.getGOODSNAME()))
                .setText(R.id.tv_qty, Utils.getContentZ(item.getQTY()))
                .setText(R.id.tv_money, Utils.getContentZ(item.getMONEY()))
                .setTextColor(R.id.tv_qty, type == 0 ? HIGHLIGHT : NORMAL)
                .setTextColor(R.id.tv_money, type == 1 ? HIGHLIGHT : NORMAL);
    }
}
