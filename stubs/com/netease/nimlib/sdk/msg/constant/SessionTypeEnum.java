// Stand-in for the NetEase IM (nimlib) SDK: kinds of conversation.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team
}
