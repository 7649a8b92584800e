/*
 * Base for screens that load one server list and show it. initList builds the recycler and a quick
 * adapter that forwards each row to convert. post sends the request with this activity as
 * callback, and onSuccess parses the List array of the reply into type before showing it. initList
 * must run before post or showList, since it creates adapter and sets type.
 */
package cyrezo.apk.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cyrezo.apk.R;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen listing the "List" of one interface code in its recycler, each row drawn by convert.
 */
public abstract class BaseListActivity<T> extends BaseActivity implements NetCallBack {

    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    private Class<T> type;

    /**
     * Shows layout (with a recycler) and the title; columns above 1 make a grid, rows use row.
     */
    protected void initList(int layout, String title, int columns, int row, Class<T> type) {
        setContentView(layout);
        setTitle(title);
        this.type = type;
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        // One column or fewer gives a vertical list.
        recycler.setLayoutManager(columns > 1 ? new GridLayoutManager(this, columns) : new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(row) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                BaseListActivity.this.convert(helper, item);
            }
        };
        recycler.setAdapter(adapter);
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    /**
     * Posts the interface code with the given key, value pairs.
     */
    protected void post(String code, String... pairs) {
        Map<String, String> params = new HashMap<>();
        params.put("InterfaceCode", code);
        // pairs alternate key and value, so post("A", "k", "v") sends InterfaceCode=A and k=v. An
        // odd count fails on the missing value, and a later duplicate key overwrites an earlier
        // one.
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    protected void showList(List<T> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onSuccess(String result, int code) {
        hideProgress();
        HttpBean bean = new HttpBean(HttpBean.FLAGSUCCESS, result);
        // On a failed reply only the message is shown; the list keeps its old rows.
        if (!bean.success) {
            Utils.toast(bean.message);
            return;
        }
        showList(JSON.parseArray(JSON.parseObject(bean.content).getString("List"), type));
    }

    @Override
    public void onFail(Object result, int code) {
        Utils.toast(Utils.getContent(result));
    }
}
