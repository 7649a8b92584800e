/*
 * Keeps an in-memory list of address strings in step with one comma-joined entry in a private
 * preferences file. A single instance, built lazily, loads the list from storage once. After that,
 * setDeviceAddressList appends to both the list and the stored entry, while the getter hands out
 * the live list, so edits made through it are not stored.
 */
package cyrezo.apk.javabean.wode;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cyrezo.apk.base.MyApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 设备mac地址
 */

public class DeviceAddress {

  private final String CONFIG_DEVICE_ADDRESS_NAME = "CONFIG_DEVICE_ADDRESS";
  private SharedPreferences deviceAddressPreferences = null;
  private SharedPreferences.Editor deviceAddressEditor = null;

  private List<String> deviceAddressList;

  private DeviceAddress() {
    deviceAddressPreferences = MyApplication.getApp().getSharedPreferences(CONFIG_DEVICE_ADDRESS_NAME, Context.MODE_PRIVATE);
    deviceAddressEditor = deviceAddressPreferences.edit();
    deviceAddressList = new ArrayList<>();
    initData();
  }

  public static DeviceAddress getInstance() {
    return Helper.deviceAddress;
  }

  private static class Helper {
    public static DeviceAddress deviceAddress = new DeviceAddress();
  }

  /**
   * Splitting on commas turns "A,B" into [A, B]; an empty or missing entry keeps the empty list
   * the constructor created.
   */
  private void initData(){
    String address = deviceAddressPreferences.getString("deviceAddress","");
    if (!TextUtils.isEmpty(address)){
      deviceAddressList = new ArrayList<>();
      String[] add = address.split(",");
      for (int i = 0; i < add.length; i++ ) {
        deviceAddressList.add(add[i]);
      }
    }
  }

  public List<String> getDeviceAddressList(){
    return deviceAddressList;
  }

  /**
   * A HashSet copy spots duplicates, and the method then returns without writing. A new address
   * rebuilds the full string, so [A] plus B stores "A,B", and commit writes it before returning.
   */
  public void setDeviceAddressList(String address){
    Set<String> set = new HashSet<>();
    set.addAll(deviceAddressList);
    if (!set.add(address)){
      return;
    }
    StringBuilder builder = new StringBuilder();
    if (deviceAddressList != null){
      for (int i = 0; i < deviceAddressList.size(); i++){
        builder.append(deviceAddressList.get(i)).append(",");
      }
      deviceAddressList.add(address);
    }else{
      deviceAddressList = new ArrayList<>();
      deviceAddressList.add(address);
    }
    builder.append(address);
    deviceAddressEditor.putString("deviceAddress",builder.toString()).commit();
  }
}
