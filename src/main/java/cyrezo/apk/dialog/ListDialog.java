/*
 * A popup list that shows the name of each ListDialogHelper in a RecyclerView. The constructor
 * builds the adapter, setDatas replaces its rows and setOnItemClickListener attaches the caller's
 * tap handler. show(int) then positions the window vertically before displaying it.
 */
package cyrezo.apk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.utils.ListDialogHelper;

import java.util.List;

/**
 * 弹出列表，显示在指定位置下方
 */
public class ListDialog extends Dialog {

    /**
     * Built in the constructor, so setDatas and setOnItemClickListener can be called before or
     * after showing.
     */
    private BaseQuickAdapter<ListDialogHelper, BaseViewHolder> adapter;

    public ListDialog(Activity activity) {
        super(activity, R.style.dialog_custom);
        setContentView(R.layout.dialog_list);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<ListDialogHelper, BaseViewHolder>(R.layout.item_list_dialog) {
            @Override
            protected void convert(BaseViewHolder helper, ListDialogHelper item) {
                // Each row shows only the item's name field.
                helper.setText(R.id.tv_name, item.name);
            }
        };
        recycler.setAdapter(adapter);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setDatas(List<ListDialogHelper> datas) {
        // Replaces the current rows rather than appending to them.
        adapter.setNewData(datas);
    }

    /**
     * 显示在屏幕纵坐标 y 处
     */
    public void show(int y) {
        Window window = getWindow();
        // With TOP gravity, params.y is an offset from the top; for example, y = 200 places the
        // list 200 pixels below the top edge.
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = y;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Attributes are applied before show so the first layout already uses this position and
        // width.
        window.setAttributes(params);
        show();
    }
}
