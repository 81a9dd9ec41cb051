// Stand-in for the Easemob (hyphenate) IM SDK: a chat group (none exists without an IM server).
package com.hyphenate.chat;

public class EMGroup {
    public String getGroupName() { return null; }
}
