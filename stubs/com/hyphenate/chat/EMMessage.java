// Stand-in for the Easemob (hyphenate) IM SDK: a chat message (none arrives here).
package com.hyphenate.chat;

public class EMMessage {
}
