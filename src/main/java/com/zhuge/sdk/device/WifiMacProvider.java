/*
 * Reads the MAC address of the current Wi-Fi connection through a WifiManager obtained at
 * construction, and returns null when no connection info is available.
 */
package com.zhuge.sdk.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiMacProvider
{
  private WifiManager wifiManager;
  
  public WifiMacProvider(Context context)
  {
    this.wifiManager = ((WifiManager)context.getSystemService(Context.WIFI_SERVICE));
  }
  
  public String getMacAddress()
  {
    WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();
    if (wifiInfo != null) {
      return wifiInfo.getMacAddress();
    }
    return null;
  }
}
