/*
 * Binds a member's bill detail list that mixes four row kinds: a summary header, group titles,
 * goods lines and statistic cells. The constructor maps each item type to its own layout, and
 * convert casts each item to the bean class of its type and fills that layout's views.
 */
package cyrezo.apk.adapter.baobiao;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import cyrezo.apk.R;
import cyrezo.apk.javabean.baobiao.BillDetailBean;
import cyrezo.apk.javabean.baobiao.BillDetailCountBean;
import cyrezo.apk.javabean.baobiao.BillDetailItemTitleBean;
import cyrezo.apk.javabean.baobiao.BillDetailSumInfo;
import cyrezo.apk.utils.Utils;

import java.util.List;

/**
 * 会员详情：1 汇总，2 分组标题，3 商品，4 统计项(半宽)
 */
public class BillDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each item's getItemType picks its layout here, so an item must return 1 to 4 and be the
     * matching bean class, or the cast in convert fails.
     */
    public BillDetailAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_bill_detail_sum);
        addItemType(2, R.layout.item_bill_detail_title);
        addItemType(3, R.layout.item_bill_detail_goods);
        addItemType(4, R.layout.item_bill_detail_count);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Types outside 1 to 4 fall through without binding anything.
        switch (item.getItemType()) {
            case 1:
                BillDetailSumInfo sum = (BillDetailSumInfo) item;
                helper.setText(R.id.tv_name, Utils.getContent(sum.getVIPNAME()))
                        .setText(R.id.tv_code, Utils.getContent(sum.getVIPCODE()))
                        .setText(R.id.tv_sale_count, Utils.getContentZ(sum.getSALECOUNT()))
                        .setText(R.id.tv_sale_money, Utils.getContentZ(sum.getSALEMONEY()))
                        .setText(R.id.tv_money, Utils.getContentZ(sum.getMONEY()))
                        .setText(R.id.tv_integral, Utils.getContentZ(sum.getINTEGRAL()));
                break;
            case 2:
                BillDetailItemTitleBean title = (BillDetailItemTitleBean) item;
                // The flag passed to setGone means visible, so the title shows only when isShow()
                // is true and otherwise takes no space.
                helper.setText(R.id.tv_title, title.getTitle())
                        .setGone(R.id.tv_title, title.isShow());
                break;
            case 3:
                BillDetailBean goods = (BillDetailBean) item;
                // Quantity gets an x prefix and money gets the unit from Utils.getRMBUinit(), each
                // placed before the Utils.getContentZ text.
                helper.setText(R.id.tv_name, Utils.getContent(goods.getGOODSNAME()))
                        .setText(R.id.tv_qty, "x" + Utils.getContentZ(goods.getQTY()))
                        .setText(R.id.tv_money, Utils.getRMBUinit() + Utils.getContentZ(goods.getMONEY()));
                break;
            case 4:
                BillDetailCountBean count = (BillDetailCountBean) item;
                helper.setText(R.id.tv_name, count.getItemName())
                        .setText(R.id.tv_value, count.getItemValue());
                break;
        }
    }
}
