/*
 * Drives a Bluetooth label printer through MyApplication.binder. connectDevice opens a port and,
 * on success, records the device and starts watching for a dropped link; disConnectDevice checks
 * the link before closing it. handle builds TSC commands per label, initPrinterState (size, gap,
 * clear) then handPrint (rows, barcode, cut, print), and sends them. initPrinterState writes textX
 * and barX, which handPrint reads, so that order is needed for every label. isConnect and
 * bluetoothDevice are written only by changeState, always together.
 */
package cyrezo.apk.utils;

import android.bluetooth.BluetoothDevice;

import cyrezo.apk.base.MyApplication;
import cyrezo.apk.javabean.dianpu.SPGLBean1;
import cyrezo.apk.javabean.wode.SignBean;
import cyrezo.apk.javabean.wode.TmPrinterField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.DataForSendToPrinterPos80;
import net.posprinter.utils.DataForSendToPrinterTSC;

public class TmPrinter {

    private BluetoothDevice bluetoothDevice;
    private boolean isConnect;
    private int textX, barX;

    //打印机状态回调
    public interface OnPrinterStateReturn {
        void onPrinterStateResult(boolean isSuccess);
    }

    //首先连接标签打印机
    public void connectDevice(final BluetoothDevice bluetoothDevice, final OnPrinterStateReturn onPrinterStateReturn) {

        // A request for the stored device is refused with a toast; the new address is matched by
        // contains against the stored address passed through Utils.getContent.
        if (this.bluetoothDevice != null && Utils.getContent(this.bluetoothDevice.getAddress()).contains(bluetoothDevice.getAddress())) {
            Utils.toast("已连接当前打印机");
            return;
        }
        MyApplication.binder.connectBtPort(bluetoothDevice.getAddress(), new UiExecute() {
            @Override
            public void onsucess() {
                Utils.toast("连接成功");
                // The device is recorded only after the port reports success; a failed connect
                // clears any earlier recorded device.
                TmPrinter.this.changeState(bluetoothDevice, true);
                TmPrinter.this.listenerConnectState();

                if (onPrinterStateReturn != null) {
                    onPrinterStateReturn.onPrinterStateResult(true);
                }
            }

            @Override
            public void onfailed() {
                TmPrinter.this.changeState(null, false);

                if (onPrinterStateReturn != null) {
                    onPrinterStateReturn.onPrinterStateResult(false);
                }

            }
        });
    }

    //监听连接状态
    private void listenerConnectState() {
        //发送 启用或禁用自动上报打印状态的指令
        MyApplication.binder.write(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(31), new UiExecute() {
            @Override
            public void onsucess() {
                //接收数据
                MyApplication.binder.acceptdatafromprinter(new UiExecute() {
                    @Override
                    public void onsucess() {
                    }

                    @Override
                    public void onfailed() {
                        // After the status-reporting command is written, a failure while accepting
                        // printer data counts as a lost link and clears the recorded state.
                        Utils.toast("连接已断开");
                        TmPrinter.this.changeState(null, false);
                    }
                });
            }

            @Override
            public void onfailed() {

            }
        });
    }

    //断开连接
    public void disConnectDevice() {
        checkConnectState(new OnPrinterStateReturn() {
            @Override
            public void onPrinterStateResult(boolean isSuccess) {
                // Disconnect is attempted only when checkLinkedState succeeds; otherwise the
                // recorded state stays as it was.
                if (!isSuccess) {
                    return;
                }

                MyApplication.binder.disconnectCurrentPort(new UiExecute() {
                    @Override
                    public void onsucess() {
                        // State is cleared only after the port confirms; a failed disconnect keeps
                        // the device recorded.
                        changeState(null, false);
                    }

                    @Override
                    public void onfailed() {

                    }
                });
            }
        });

    }

    //检查连接状态
    private void checkConnectState(OnPrinterStateReturn onPrinterStateReturn) {

        MyApplication.binder.checkLinkedState(new UiExecute() {
            @Override
            public void onsucess() {
                if (onPrinterStateReturn != null) {
                    onPrinterStateReturn.onPrinterStateResult(true);
                }
            }

            @Override
            public void onfailed() {
                if (onPrinterStateReturn != null) {
                    onPrinterStateReturn.onPrinterStateResult(false);
                }
            }
        });
    }

    //标签打印主方法
    public void handle(Map<Object, Object> map, int printerNumber) {
        // Each map value is printed printerNumber times, each copy with a fresh command list, so a
        // count of zero or less sends nothing. Keys are ignored, and null values are skipped.
        for (Map.Entry<Object, Object> entry : map.entrySet()) {

            for (int i = 0; i < printerNumber; i++) {
                //先写入纸张尺寸、间隙和清空缓存指令
                List<byte[]> list = new ArrayList<>();
                initPrinterState(list);

                Object bean = entry.getValue();

                if (bean != null) {
                    handPrint(32, list, bean);
                    //发送打印
                    TmPrinter tmPrinter = SingletonPattern.getInstance().getTmPrinter();
                    tmPrinter.print(list);
                }
            }
        }
    }

    //处理打印
    private void handPrint(int responsivePitch, List<byte[]> list, Object object) {
        int forIndex = 0;
        String result = null;

        // Only SPGLBean1 adds rows, cut and print; for other types the list holds just the setup
        // commands and handle still sends it.
        if (object instanceof SPGLBean1) {
            // Field 0 is skipped and the last configured field is the barcode. forIndex counts
            // only checked fields, so rows stack without gaps: with pitch 32 the third checked
            // field sits at y = 10 + 2 * 32 = 74.
            for (int i = 1; i < SingletonPattern.getInstance().getConfigurablePrinterField().getTmPrinterFields().size(); i++) {
                TmPrinterField tmPrinterField = SingletonPattern.getInstance().getConfigurablePrinterField().getTmPrinterFields().get(i);
                if (tmPrinterField.isCheck()) {
                    if (i == SingletonPattern.getInstance().getConfigurablePrinterField().getTmPrinterFields().size() - 1) {//画条形码
                        list.add(DataForSendToPrinterTSC.barCode(barX, 10 + forIndex * responsivePitch, "39", 96, 1, 0, 2, 4, Utils.getContent(((SPGLBean1) object).getBARCODE())));
                    } else {
                        // The row shows the field's label without "商品", a full-width colon, then
                        // the bean's name.
                        String extentStr = tmPrinterField.getValue().replace("商品", "");
                        result = extentStr + "：" + Utils.getContent(((SPGLBean1) object).getNAME());
                        //文字
                        list.add(DataForSendToPrinterTSC.text(textX, 10 + forIndex * responsivePitch, "TSS24.BF2", 0, 1, 1, result));
                    }
                    forIndex++;
                }
            }

            //切纸
            list.add(DataForSendToPrinterTSC.cut());
            //打印一份
            list.add(DataForSendToPrinterTSC.print(1));
        }
    }

    //初始化打印机的参数:纸张 间隙 清空缓存
    private void initPrinterState(List<byte[]> list) {

        //最终尺寸
        SignBean signBean = null;
        List<SignBean> signBeans = SingletonPattern.getInstance().getConfigurablePrinterField().getSignBeans();
        if (signBeans != null) {
            // The first selected SignBean wins; with none selected or a null list, the 40 x 30 mm
            // default applies.
            for (int i = 0; i < signBeans.size(); i++) {
                if (signBeans.get(i).isSelect()) {
                    signBean = signBeans.get(i);
                    break;
                }
            }
        }

        if (signBean != null) {
            // The value reads width*height in mm. The cast applies to the parsed width before
            // integer division, so "60*40" gives textX = 60 / 7 * 8 = 64 and barX = 32; a
            // non-numeric part throws NumberFormatException out of handle.
            String[] tss = signBean.getValue().split("\\*");
            if (tss.length == 2) {
                list.add(DataForSendToPrinterTSC.sizeBymm(Double.parseDouble(tss[0]), Double.parseDouble(tss[1])));

                textX = (int) Double.parseDouble(tss[0]) / 7 * 8;
                barX = textX / 2;

            } else {
                // A value without exactly one '*' gets the same defaults as no selection: 40 x 30
                // mm, textX 40, barX 20.
                textX = 40;
                barX = textX / 2;

                list.add(DataForSendToPrinterTSC.sizeBymm(40, 30));
            }
        } else {
            list.add(DataForSendToPrinterTSC.sizeBymm(40, 30));
            textX = 40;
            barX = textX / 2;
        }


        //设置标签之间的间隙
        list.add(DataForSendToPrinterTSC.gapBymm(0.5, 0));
        //打印之前先清空缓存
        list.add(DataForSendToPrinterTSC.cls());
    }


    //发送给打印机
    private void print(final List<byte[]> list) {
        // The list reaches the binder through processDataBeforeSend; success and failure are both
        // ignored.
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
                return list;
            }
        });
    }

    //设置当前连接的状态
    private void changeState(BluetoothDevice currentBluetoothDevice, boolean isConnect) {
        this.isConnect = isConnect;
        this.bluetoothDevice = currentBluetoothDevice;
    }

    //连接状态
    public boolean isConnect() {
        return isConnect;
    }

    //当前连接的设备
    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }
}
