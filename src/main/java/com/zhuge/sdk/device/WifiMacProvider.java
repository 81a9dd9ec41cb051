package com.zhuge.sdk.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiMacProvider
{
  private WifiManager wifiManager;
  
  public WifiMacProvider(Context paramContext)
  {
    // "wifi" is the WifiManager service name.
    this.wifiManager = ((WifiManager)paramContext.getSystemService("wifi"));
  }
  
  /**
   * Returns null when there is no connection info.
   */
  public String getMacAddress()
  {
    WifiInfo localWifiInfo = this.wifiManager.getConnectionInfo();
    if (localWifiInfo != null) {
      return localWifiInfo.getMacAddress();
    }
    return null;
  }
}
