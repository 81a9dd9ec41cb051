package com.zhuge.sdk.device;

public class EventKey extends org.json.JSONObject
{
  @Override
  public int hashCode()
  {
    // Each part defaults to 1, and the three hashes are combined with XOR.
    int i = 1;
    if (Integer.valueOf(optInt("ts")) != null) {
      i = Integer.valueOf(optInt("ts")).hashCode();
    }
    int j = 1;
    if (Integer.valueOf(optInt("sid")) != null) {
      j = Integer.valueOf(optInt("sid")).hashCode();
    }
    int k = 1;
    if (optString("et") != null) {
      k = optString("et").hashCode();
    }
    return i ^ j ^ k;
  }
  
  /**
   * Two keys are equal when the ts, et and sid text joined in that order is equal.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if (!(paramObject instanceof EventKey)) {
      return false;
    }
    EventKey localEventKey = (EventKey)paramObject;
    return buildKey(this).equals(buildKey(localEventKey));
  }
  
  public String buildKey(EventKey paramEventKey)
  {
    return paramEventKey.optInt("ts") + paramEventKey.optString("et") + paramEventKey.optInt("sid");
  }
}
