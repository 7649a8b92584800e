/*
 * Shows the checkout payment modes as a single-choice grid and reports the chosen one. The adapter
 * keeps its own rows in datas, which addData fills and clean empties, and selected holds the
 * chosen index. A tap handled in getView moves selected and redraws every cell. For modes named in
 * SCAN_MODES it also calls the ScanSaoBei callback, while getResult reads the selection later.
 */
package cyrezo.apk.adapter.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cyrezo.apk.R;
import cyrezo.apk.javabean.baobiao.ChoosePayModeBean;
import cyrezo.apk.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 结账支付方式，单选；扫码类支付方式选中后交给 ScanSaoBei 扫码收款
 */
public class GridAdapter extends BaseAdapter {

    public interface ScanSaoBei {
        void scan(ChoosePayModeBean mode);
    }

    /**
     * 需要扫顾客付款码的支付方式
     */
    private static final List<String> SCAN_MODES = Arrays.asList("微信", "支付宝", "qq钱包", "京东钱包", "口碑", "翼支付", "银联二维码", "扫码支付");

    private Context context;
    private ScanSaoBei scanSaoBei;
    private List<ChoosePayModeBean> datas = new ArrayList<>();
    /**
     * Index into datas, or -1 for none; addData only appends, so a stored index still points at
     * the same row.
     */
    private int selected = -1;

    public GridAdapter(Context context, ScanSaoBei scanSaoBei) {
        this.context = context;
        this.scanSaoBei = scanSaoBei;
    }

    /**
     * Neither this method nor addData calls notifyDataSetChanged, so the grid changes only when
     * something redraws it.
     */
    public void clean() {
        datas.clear();
        selected = -1;
    }

    public void addData(List<ChoosePayModeBean> list) {
        if (list != null) {
            datas.addAll(list);
        }
    }

    /**
     * 选中的支付方式，未选时为 null
     */
    public ChoosePayModeBean getResult() {
        return selected < 0 ? null : datas.get(selected);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ChoosePayModeBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        final ChoosePayModeBean bean = datas.get(position);
        tvName.setText(Utils.getContent(bean.getNAME()));
        boolean isSelected = position == selected;
        tvName.setBackgroundColor(isSelected ? Color.parseColor("#FF6A3C") : Color.parseColor("#F2F2F2"));
        tvName.setTextColor(isSelected ? Color.WHITE : Color.parseColor("#333333"));
        // The listener is set again on every bind, so a recycled cell captures its current
        // position and bean.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                notifyDataSetChanged();
                // A scan mode stays selected as well, and tapping the same scan mode again calls
                // scan again.
                if (SCAN_MODES.contains(Utils.getContent(bean.getNAME())) && scanSaoBei != null) {
                    scanSaoBei.scan(bean);
                }
            }
        });
        return convertView;
    }
}
