// Stand-in for the NetEase IM (nimlib) SDK: who has read a team message.
package com.netease.nimlib.sdk.msg.model;

public class TeamMsgAckInfo {
}
