/*
 * Fetches the read-receipt details of a team message from the NIM SDK and exposes them to
 * observers as LiveData.
 */
package com.netease.nim.demo.session.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

public class AckModelRepository {

    /**
     * 获取群消息的已读回执详情
     */
    public LiveData<TeamMsgAckInfo> getMsgAckInfo(final IMMessage selectedMsg) {
        // The LiveData is returned at once and empty; it gets a value only later, when the SDK
        // callback succeeds.
        final MutableLiveData<TeamMsgAckInfo> teamMsgAckInfoLiveData = new MutableLiveData<>();

        NIMSDK.getTeamService().fetchTeamMessageReceiptDetail(selectedMsg)
                .setCallback(new RequestCallback<TeamMsgAckInfo>() {
                    @Override
                    public void onSuccess(TeamMsgAckInfo teamMsgAckInfo) {
                        teamMsgAckInfoLiveData.setValue(teamMsgAckInfo);
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }

                });
        return teamMsgAckInfoLiveData;
    }
}
