/*
 * An industry picker. setData keeps the bean list and shows each bean's name as a ListView row.
 * Tapping a row sends the bean at that position to the HyDialogBack given to the constructor and
 * closes the dialog.
 */
package cyrezo.apk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cyrezo.apk.R;
import cyrezo.apk.javabean.wode.HyBean;
import cyrezo.apk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择所在行业
 */
public class HyChooseDialog extends Dialog {

    public interface HyDialogBack {
        void backData(HyBean bean);
    }

    private ListView listView;
    private List<HyBean> datas = new ArrayList<>();

    public HyChooseDialog(Context context, int theme, final HyDialogBack back) {
        super(context, theme);
        setContentView(R.layout.dialog_hy_choose);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the bean up by row position, so datas must be the same list, in the same
                // order, that built the adapter; setData keeps the two in step.
                back.backData(datas.get(position));
                dismiss();
            }
        });
    }

    public void setData(List<HyBean> list) {
        // Keeps the caller's list itself, so later changes to that list change what a tap returns.
        datas = list;
        List<String> names = new ArrayList<>();
        for (HyBean bean : list) {
            // Names are added in list order, so row i always matches datas.get(i).
            names.add(Utils.getContent(bean.getNAME()));
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}
