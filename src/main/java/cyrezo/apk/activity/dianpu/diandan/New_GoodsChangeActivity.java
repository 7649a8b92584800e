/*
 * Edits the quantity, unit price and remark of one order line and returns it. It needs two extras:
 * a "GoodsBean" SPGLBean for the displayed name, and a "SSpGoodsBean" list whose first element is
 * the line being edited. onCreate prefills the fields from that element. The confirm button
 * validates the input, writes the values into the same element and returns the whole list under
 * the same key.
 */
package cyrezo.apk.activity.dianpu.diandan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.javabean.dianpu.SPGLBean;
import cyrezo.apk.javabean.dianpu.SSpGoodsBean;
import cyrezo.apk.utils.Utils;

import java.util.ArrayList;

/**
 * 修改结账单中一行商品的数量、单价和备注，改好的行以 "SSpGoodsBean" 列表返回。
 */
public class New_GoodsChangeActivity extends BaseActivity {

    private ArrayList<SSpGoodsBean> list;
    private EditText etNum, etPrice, etRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goods_change);
        setTitle("修改商品");
        SPGLBean goodsBean = (SPGLBean) getIntent().getSerializableExtra("GoodsBean");
        // The list must hold at least one element, because get(0) is read here and again on
        // confirm; any later elements are passed back untouched.
        list = (ArrayList<SSpGoodsBean>) getIntent().getSerializableExtra("SSpGoodsBean");
        SSpGoodsBean goods = list.get(0);
        ((TextView) findViewById(R.id.tv_name)).setText(Utils.getContent(goodsBean.getNAME()));
        etNum = (EditText) findViewById(R.id.et_num);
        etPrice = (EditText) findViewById(R.id.et_price);
        etRemark = (EditText) findViewById(R.id.et_remark);
        // The price field shows TempPrice, which is also where the edited price is written back.
        etNum.setText(Utils.getNumOfFloat(goods.getSellerNum()));
        etPrice.setText(Utils.getContentZ(goods.getTempPrice()));
        etRemark.setText(Utils.getContent(goods.getRemark()));
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_sure) {
            return;
        }
        String num = Utils.getContent(etNum);
        String price = Utils.getContent(etPrice);
        // The quantity must parse to a value above zero, so "0" is rejected and "1.5" is accepted.
        // The price is only checked for being non-empty.
        if (num.isEmpty() || Float.parseFloat(num) <= 0) {
            Utils.toast("请输入商品数量");
            return;
        }
        if (price.isEmpty()) {
            Utils.toast("请输入商品单价");
            return;
        }
        // The same deserialized element is mutated and the whole list is returned, so the caller
        // gets back as many elements as it sent.
        SSpGoodsBean goods = list.get(0);
        goods.setSellerNum(Float.parseFloat(num));
        goods.setTempPrice(price);
        goods.setRemark(Utils.getContent(etRemark));
        setResult(RESULT_OK, new Intent().putExtra("SSpGoodsBean", list));
        finish();
    }
}
