/*
 * Holds a list of time-limited task entries plus a QR code string and a url.
 */
package com.dalvilin.store.bean.renwu;

import java.util.ArrayList;

/**
 * 限时任务
 */

public class FindLimitTaskBean {
    public ArrayList<UserTaskActivityInfoVo> userTaskActivityInfoVos;
    public String qRCode;
    public String url;

    public static class UserTaskActivityInfoVo {
        public String taskId;
        public int whetherPlaces;
        public int places;
        /**
         * Only 100 and 0 have a stated meaning, so taskProgress == 100 is a stricter clickable
         * test than taskProgress > 0.
         */
        public int    taskProgress;         //任务进度(100:可点击，0:不可点击)
        public int whetherComplete;
        public String taskInstructions;
        public String activityName;
        public String activityEndTime;
        public String activityStartTime;
        public String posterImg;
    }
}
