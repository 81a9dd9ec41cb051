/*
 * Finds the current process's name by matching its pid against the running app processes from
 * ActivityManager, which is fetched once in the constructor.
 */
package com.zhuge.sdk.device;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessInfoHelper
{
  private ActivityManager activityManager;
  
  public ProcessInfoHelper(Context context)
  {
    this.activityManager = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE));
  }
  
  public String getProcessName()
  {
    int pid = android.os.Process.myPid();
    try
    {
      List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
      // A null list, no pid match, or an exception (which is logged) all yield an empty string.
      if (null == runningAppProcesses) return "";
      for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
        if (info.pid == pid) {
          return info.processName;
        }
      }
    }catch (Exception e) {
      ZhugeLogger.logError("com.zhuge.AS", "获取进程名称出错。", e);
    }
    return "";
  }
}
