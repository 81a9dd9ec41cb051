// Stand-in for the Umeng share SDK: its log switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG;
}
