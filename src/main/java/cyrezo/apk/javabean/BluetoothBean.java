/*
 * A stored Bluetooth printer record, mapped through xUtils annotations to a database table with
 * two string columns.
 */
package cyrezo.apk.javabean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 连接过的蓝牙打印机，按地址保存
 */
@Table(name = "bluetooth_device")
public class BluetoothBean {

  /**
   * The address is the primary key, so the table holds at most one row per address; the name is a
   * plain column.
   */
  @Column(name = "deviceAddress", isId = true)
  private String deviceAddress;

  @Column(name = "deviceName")
  private String deviceName;

  public String getDeviceAddress() {
    return deviceAddress;
  }

  public void setDeviceAddress(String deviceAddress) {
    this.deviceAddress = deviceAddress;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }
}
