package com.zhuge.sdk.device;

public class EventKey extends org.b.i_2
{
  @Override
  public int hashCode()
  {
    // Each part defaults to 1, and the three hashes are combined with XOR.
    int i = 1;
    if (Integer.valueOf(o("ts")) != null) {
      i = Integer.valueOf(o("ts")).hashCode();
    }
    int j = 1;
    if (Integer.valueOf(o("sid")) != null) {
      j = Integer.valueOf(o("sid")).hashCode();
    }
    int k = 1;
    if (s("et") != null) {
      k = s("et").hashCode();
    }
    return i ^ j ^ k;
  }
  
  /**
   * Two keys are equal when the ts, et and sid text joined in that order is equal.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    EventKey localEventKey = (EventKey)paramObject;
    return buildKey(this).equals(buildKey(localEventKey));
  }
  
  public String buildKey(EventKey paramEventKey)
  {
    return paramEventKey.o("ts") + paramEventKey.s("et") + paramEventKey.o("sid");
  }
}
