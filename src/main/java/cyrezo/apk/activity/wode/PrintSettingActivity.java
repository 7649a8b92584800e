/*
 * Edits the receipt printing settings held in the shared ConfigurablePrinterField and runs a test
 * print. The layout is data-bound to that object and to this activity as click listener, so every
 * clickable view and the EditSignDialog confirm button land in onClick. Field checkboxes are saved
 * through each field's own DB manager; auto print, title and footnote are saved with savaData.
 * Sticky EventBus messages, received from onCreate until onDestroy, update the connection label,
 * the test-print row and the printer name. A test print rebuilds a sample receipt from the current
 * settings and hands it to MyApplication.binder, which turns it into bytes when sending.
 */
package cyrezo.apk.activity.wode;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.WriterException;

import cyrezo.apk.R;
import cyrezo.apk.adapter.wode.PrinterSettingAdapter;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.base.MyApplication;
import cyrezo.apk.databinding.ActivityPrintSettingBinding;
import cyrezo.apk.dialog.EditSignDialog;
import cyrezo.apk.javabean.EventBusMessage;
import cyrezo.apk.javabean.baobiao.NotesConfigurationBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.ConfigurableBean;
import cyrezo.apk.javabean.wode.ConfigurablePrinterField;
import cyrezo.apk.javabean.wode.PrinterField;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.utils.BitmapTool;
import cyrezo.apk.utils.OnItemClickListener;
import cyrezo.apk.utils.PrintUtils;
import cyrezo.apk.utils.SingletonPattern;
import cyrezo.apk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.ex.DbException;

public class PrintSettingActivity extends BaseActivity {

    /**
     * Obtained from SingletonPattern, so changes made on this screen are seen by other users of
     * the same object.
     */
    private ConfigurablePrinterField configurablePrinterField;

    private ActivityPrintSettingBinding dataBinding;

    /**
     * Holds the most recently opened edit dialog; its type tells the confirm handler whether it
     * edits the footnote (1) or the title.
     */
    private EditSignDialog dialog;

    private boolean isConnect;

    /**
     * Handles only message 444, posted 3000 ms after a test print, to re-enable the test-print
     * button.
     */
    private Handler testPrintHandler;

    private PrinterSettingAdapter adapter;

    private PopupWindow tipsPop;

    private Bitmap bitmap;

    private NotesConfigurationBean bean;
    /**
     * Rows, extra data and QR bitmap of the sample receipt, rebuilt by buildSampleReceipt before
     * each test print.
     */
    private List<ConfigurableBean> datas;
    private List<BluetoothDevice> bluetoothDevices;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configurablePrinterField = SingletonPattern.getInstance().getConfigurablePrinterField();
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_print_setting);
        initToolBar();
        setTitle("打印设置");

        testPrintHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 444) {
                    dataBinding.tvPrintTest.setEnabled(true);
                }
            }
        };
        dataBinding.setListener(this);
        dataBinding.setField(configurablePrinterField);
        // Sets the starting state from the stored object; later changes arrive through onEvent.
        if (configurablePrinterField.isConnected()) {
            dataBinding.layoutPrintTest.setVisibility(View.VISIBLE);
            dataBinding.tvSelectPrinter.setText(Utils.getContent(configurablePrinterField.getSelectDeviceName()));
        } else {
            dataBinding.layoutPrintTest.setVisibility(View.GONE);
        }
        initSwitchState();
        initView();
        buildSampleReceipt();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        adapter = new PrinterSettingAdapter(configurablePrinterField.getPrinterFields(), this);
        adapter.setOnItemClickListener(new OnItemClickListener<PrinterField>() {
            @Override
            public void onItemClick(PrinterField obj) {
                // For accounts where isTy() is true, the tap only shows a toast and the field
                // keeps its value.
                if (SYSBeanStore.loginInfo.isTy()) {
                    Utils.toast("体验账号不可修改此选项，请注册登录之后体验");
                    return;
                }
                obj.setCheck(!obj.isCheck());

                try {
                    // On DbException only the stack trace is printed and no success toast is
                    // shown.
                    obj.getDbManager().saveOrUpdate(obj);
                    Utils.toast("设置成功");
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }
        });

        dataBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.recycler.setAdapter(adapter);
    }

    private void initSwitchState() {
        dataBinding.switchTv.setSelected(configurablePrinterField.isAutoPrint());
    }

    /**
     * Being sticky, the most recent posted message of this type is delivered as soon as register
     * runs in onCreate, so a state posted before this screen opened is still shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusMessage eventBusMessage) {
        switch (eventBusMessage.getType()) {
            // printer connection state changed
            case 34952:
                // The message must hold a Boolean here; a different type throws
                // ClassCastException.
                isConnect = (Boolean) eventBusMessage.getMessage();
                if (isConnect) {
                    dataBinding.connectPrintTv.setText("打印机已连接");
                    dataBinding.layoutPrintTest.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.connectPrintTv.setText("打印机未连接");
                    dataBinding.layoutPrintTest.setVisibility(View.GONE);
                    dataBinding.tvSelectPrinter.setText("请选择打印机");
                }
                break;

            // printer selected
            case 39321:
                dataBinding.tvSelectPrinter.setText((String) eventBusMessage.getMessage());
                break;
        }
    }

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void requestData1() {

    }

    @Override
    public void responseData1(HttpBean response) {

    }

    /**
     * Builds the sample receipt used by the test print. It needs at least 10 printer fields,
     * indexes 1, 2 and 4 to 9, or get() throws IndexOutOfBoundsException. Each test print builds it
     * anew, so it follows the title, footnote and fields set on this screen.
     */
    private void buildSampleReceipt() {

        List<PrinterField> fields = configurablePrinterField.getPrinterFields();
        datas = new ArrayList<>();
        // Uses the sample merchant name when the saved title is empty or still equals the
        // placeholder text.
        datas.add(new ConfigurableBean("商家名称", TextUtils.isEmpty(configurablePrinterField.getTitle()) || configurablePrinterField.getTitle().equals("默认取商家名称") ? "示例商家" : configurablePrinterField.getTitle(),true));
        datas.add(new ConfigurableBean("小标题", "示例店_充值小票",true));
        datas.add(new ConfigurableBean("充值单号", "20182023S000",true));
        datas.add(new ConfigurableBean("充值日期", "2017-3-25 10:00",true));
        // Rows from the cashier onward show only if their field is checked, reading indexes 4, 6,
        // 7, 8, 9, 1 and 2 in that order; the first four rows and the footnote are always shown.
        datas.add(new ConfigurableBean("收银员", "张三", fields.get(4).isCheck()));
        datas.add(new ConfigurableBean("会员卡号", "000001", fields.get(6).isCheck()));
        datas.add(new ConfigurableBean("会员姓名", "小明明", fields.get(7).isCheck()));
        datas.add(new ConfigurableBean("储值余额", "1200", fields.get(8).isCheck()));
        datas.add(new ConfigurableBean("积分", "100/1000", fields.get(9).isCheck()));
        datas.add(new ConfigurableBean("联系电话", "000-00000000", fields.get(1).isCheck()));
        datas.add(new ConfigurableBean("联系地址", "珠江新城", fields.get(2).isCheck()));
        datas.add(new ConfigurableBean("注脚", configurablePrinterField.getFootnote(), true));
        bean = new NotesConfigurationBean();
        bean.setGOODSNAME("洗剪吹");
        bean.setADDQTY("10");
        bean.setADDSUMMONEY("1000");
        bean.setCURRQTY("10");
        bean.setINVALIDDATE("2017-2-26");
        bean.setPAYTYPENAME("现金");
        bean.setBILLTYPE(2);
        try {
            // Builds a 260 by 260 QR image; on WriterException bitmap keeps its earlier value,
            // which is null on the first build.
            bitmap = BitmapTool.getQrCodeImage(260, 260, "你的名字");
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


    private void printData(final List<ConfigurableBean> datas, final NotesConfigurationBean bean, final int type, final Bitmap bitmap) {
        // Both callbacks are empty, so the screen is not told whether the write succeeded.
        MyApplication.binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {

            }

            @Override
            public void onfailed() {

            }
        }, new ProcessData() {
            @Override
            public List<byte[]> processDataBeforeSend() {
                // Runs when the binder sends, converting the rows, extra data and image into the
                // byte arrays written to the printer.
                return PrintUtils.printDatas(datas, bean, type, bitmap);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_select_print:
                //重新连接
                startActivity(new Intent(this, PrintNewActivity.class));
                break;

            case R.id.iv_Tips:
                showTipsDialog();
                break;

            case R.id.switch_tv:
                if (SYSBeanStore.loginInfo.isTy()) {
                    Utils.toast("体验账号不可修改此选项，请注册登录之后体验");
                    return;
                }
                //自动开始
                configurablePrinterField.setAutoPrint(!configurablePrinterField.isAutoPrint());
                configurablePrinterField.savaData();
                initSwitchState();
                break;

            case R.id.tv_footnote:
                // The trailing 1 marks this dialog as the footnote editor; the title dialog below
                // uses the constructor without it.
                dialog = new EditSignDialog(this, R.style.dialog_custom, this, Utils.getContent(dataBinding.tvFootnote.getText().toString()), 1);
                dialog.show();
                break;

            case R.id.tv_title:
                dialog = new EditSignDialog(this, R.style.dialog_custom, this, Utils.getContent(dataBinding.tvTitle.getText().toString()));
                dialog.show();
                break;

            case R.id.tv_sure_jf:
                // dialog is set only by the footnote or title branch, so this confirm button works
                // only after one of them opened a dialog.
                if (dialog.getType() != 1) {
                    dataBinding.tvTitle.setText(dialog.getResult());
                    configurablePrinterField.setTitle(dialog.getResult());
                    configurablePrinterField.savaData();
                } else {
                    dataBinding.tvFootnote.setText(dialog.getResult());
                    configurablePrinterField.setFootnote(dialog.getResult());
                    configurablePrinterField.savaData();
                }
                dialog.dismiss();
                break;

            case R.id.tv_print_test:
                if (!configurablePrinterField.isConnected()) {
                    Utils.toast("打印机未连接，请先连接打印机再进行尝试");
                    return;
                }
                // The button stays disabled for 3 seconds to block repeat taps, until the handler
                // receives message 444.
                dataBinding.tvPrintTest.setEnabled(false);
                testPrintHandler.sendEmptyMessageDelayed(444, 3000);

                Utils.toast("打印成功");
                // Rebuilt so the print follows title, footnote and field changes made since
                // onCreate.
                buildSampleReceipt();
                // Field index 3 decides whether the QR bitmap is passed; when unchecked, null is
                // passed in its place.
                if (configurablePrinterField.getPrinterFields().get(3).isCheck()) {
                    printData(datas, bean, 2, bitmap);
                } else {
                    printData(datas, bean, 2, null);
                }
                break;
        }
    }

    private void showTipsDialog() {
        tipsPop = new PopupWindow(this);
        // Dims the window to 80% while the tip is shown; the dismiss listener below restores full
        // opacity.
        setBackgroundAlpha(0.8f);
        tipsPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.popupwindow_bg));
        tipsPop.setFocusable(true);
        // Focusable and outside-touchable with a background set, so a tap outside the popup
        // dismisses it and fires the dismiss listener.
        tipsPop.setOutsideTouchable(true);
        View contentView = LayoutInflater.from(this).inflate(R.layout.new_popupwindow_step, null);
        TextView tic = (TextView) contentView.findViewById(R.id.tv1);
        TextView second = (TextView) contentView.findViewById(R.id.tv2);
        second.setVisibility(View.GONE);
        tic.setText("启用之后默认勾选打印小票功能，如果没有蓝牙打印机则不要启用此项");
        tipsPop.setContentView(contentView);
        tipsPop.showAsDropDown(dataBinding.layout, 0, 0);
        tipsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }


    /**
     * Changes the alpha of the whole activity window, from 0 (transparent) to 1 (opaque).
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
