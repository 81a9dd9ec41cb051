/*
 * Static helpers that return device facts. OS release, manufacturer, brand and model come straight
 * from android.os.Build; the screen size is read from the default display's metrics.
 */
package com.zhuge.sdk.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

public class DeviceInfo
{
  public static String getOsVersion()
  {
    return Build.VERSION.RELEASE;
  }
  
  public static String getManufacturer()
  {
    return Build.MANUFACTURER;
  }
  
  public static String getBrand()
  {
    return Build.BRAND;
  }
  
  public static String getModel()
  {
    return Build.MODEL;
  }
  
  public static String getScreenResolution(Context context)
  {
    StringBuilder resolution = new StringBuilder();
    try
    {
      WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
      if (windowManager == null)
      {
        // A missing window service yields the literal text "null" rather than an empty string.
        resolution.append("null");
        return resolution.toString();
      }
      Display display = windowManager.getDefaultDisplay();
      DisplayMetrics metrics = new DisplayMetrics();
      display.getMetrics(metrics);
      // Height comes before width, so a portrait screen 1080 wide and 1920 tall gives "1920x1080".
      resolution.append(metrics.heightPixels);
      resolution.append("x");
      resolution.append(metrics.widthPixels);
    }
    catch (Exception e)
    {
      // On any exception the partly built text is returned, which may be empty.
      Log.e("ZhugeSDK", "没有检测到分辨率");
    }
    return resolution.toString();
  }
}
