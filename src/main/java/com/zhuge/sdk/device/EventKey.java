/*
 * JSON object whose equality and hash depend only on its "ts", "sid" and "et" values, so it can
 * act as a key in hash collections.
 */
package com.zhuge.sdk.device;

public class EventKey extends org.json.JSONObject
{
  @Override
  public int hashCode()
  {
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
    // XOR of the three hashes; a missing field counts as 0 via optInt or as empty text via
    // optString.
    return i ^ j ^ k;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (!(other instanceof EventKey)) {
      return false;
    }
    EventKey otherKey = (EventKey)other;
    return buildKey(this).equals(buildKey(otherKey));
  }
  
  public String buildKey(EventKey key)
  {
    // Joins ts, et and sid in that order: ts 5, et "open", sid 2 gives "5open2".
    return key.optInt("ts") + key.optString("et") + key.optInt("sid");
  }
}
