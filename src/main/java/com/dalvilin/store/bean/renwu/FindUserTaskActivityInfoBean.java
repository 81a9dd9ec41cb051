/*
 * Describes a task progress view: task flags and text, a page of user entries, remaining and limit
 * place counts, and a list of per-step progress records. The user page comes with nextPage and
 * hasNextPage. FindUserTaskBean reuses UserInfoVos from here for its own paged list.
 */
package com.dalvilin.store.bean.renwu;

import java.util.ArrayList;

/***
 *  用户任务   查看进度
 */

public class FindUserTaskActivityInfoBean {

    public String taskId;
    public int sendStatus;                   //包裹签收状态(0:待签收；1：试用中；2：试用成功(买)；3：使用失败)
    public int type; //1分享任务2包裹门店签收成功使用试用品要求领取任务
    public int quoTa;                        //定量任务（1：是；0：否，长期任务）
    public int progress;                     //任务进度(100:可点击，0:不可点击)
    public String activityTime;              //领取时间
    public String activityName;
    public String activityInstructions;      //任务说明
    public String urlImg;
    public ArrayList<UserInfoVos> userInfoVos;

    /**
     * nextPage and hasNextPage are independent fields; nothing here keeps them consistent.
     */
    public int nextPage;
    public boolean hasNextPage;
    /**
     * Primitive ints, so a missing value for either count reads as 0.
     */
    public int surpluPlaces;                 //剩余名额
    public int limitNumber;                  //限时名额
    public ArrayList<TaskProgres> taskProgres;


    public static class TaskProgres {
        public String taskName;         //任务名称,
        public String taskCompletion;   //任务完成情况（未完成，完成）
        /**
         * taskType is text, so matching its codes 1 to 5 compares strings.
         */
        public String taskType;         //任务类型1 关注商家（N个），2 分享（N次），3 绑定终端（N个）,4 当天推广(N个)当天领取轮播广告，持续推广浏览，5 当日推广退，推荐时间内填写退款单
        /**
         * condition and completedCount are doubles, so 3.0 of 5.0 gives a ratio of 0.6 directly,
         * but showing them as counts needs rounding to whole numbers.
         */
        public double condition;        //任务条件
        public double completedCount;   //任务完成进度
    }

    public static class UserInfoVos {
        public int level;
        public String userName;
        public String phone;
        public String time;
        public String amount;
        public String accountImg;        //默认用户头像
        /**
         * An int even though its comment speaks of true and false, so callers compare numbers.
         */
        public int completeAddres;       //完成地址（true:可点击，false：置灰）
        public String accountId;         //用户ID
        public int count;
        public String levelName;
    }
}
