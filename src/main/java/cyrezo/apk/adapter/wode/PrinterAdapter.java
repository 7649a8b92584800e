/*
 * Lists Bluetooth devices for choosing a printer, with every row of one adapter labelled paired or
 * unpaired according to type.
 */
package cyrezo.apk.adapter.wode;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cyrezo.apk.R;

import java.util.List;

/**
 * 蓝牙设备列表，type 0 已配对，1 未配对
 */
public class PrinterAdapter extends BaseAdapter {

    private Context context;
    private List<BluetoothDevice> devices;
    /**
     * 0 labels every row as paired; any other value labels it unpaired.
     */
    private int type;

    public PrinterAdapter(Context context, List<BluetoothDevice> devices, int type) {
        this.context = context;
        // The list is stored as passed, not copied, so changes to it show once
        // notifyDataSetChanged runs.
        this.devices = devices;
        this.type = type;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public BluetoothDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and every text is reset below, so no stale values remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_printer, parent, false);
        }
        BluetoothDevice device = devices.get(position);
        // A device whose name is null or empty shows the unknown-device text instead.
        String name = device.getName();
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(name) ? "未知设备" : name);
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(device.getAddress());
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(type == 0 ? "已配对" : "未配对");
        return convertView;
    }
}
