// Stand-in for the Easemob (hyphenate) IM SDK: a chat group (none exists here).
package com.hyphenate.chat;

public class EMGroup {
}
