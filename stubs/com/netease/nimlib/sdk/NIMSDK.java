// Stand-in for the NetEase IM (nimlib) SDK: entry to its services.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.team.TeamService;

public class NIMSDK {
    public static TeamService getTeamService() { return new TeamService(); }
}
