/*
 * Holds a daily merchant task screen: a tel string, the current user's merchant info, a list of
 * all daily activities and a list of record strings.
 */
package com.dalvilin.store.bean.renwu;

import java.util.ArrayList;

/**
 *   每日商家   任务列表
 */

public class RenwuDaysStoreMissionListBean {
    public String tel;
    public UserMerchantInfoVo userMerchantInfoVo;
    public ArrayList<AllDailyActivityVos> allDailyActivityVos;

    public ArrayList<String> record;

    public static class AllDailyActivityVos {    //全部活动
        public String activityName;              //活动名称
        /**
         * A string even though it is a reward amount, so parse it before any arithmetic.
         */
        public String counts;                    //活动 奖励微点数
        public String activityIcon;              //活动图标
        public String endTime;                   //活动结束时间
        public String activityId;                //活动ID
        /**
         * Primitive int, so a missing value reads as 0, which matches none of the listed codes 1,
         * 2, 3 or 7.
         */
        public int activityType;    //商家日常二级页面标志（1分享商家  2商品讨论  3商家讨论，7分享商品）
        /**
         * Three states, so a plain zero/non-zero test is not enough: -1 must be told apart from 0
         * before the item is shown as blocked.
         */
        public int hasGet;      //是否显示(1可以点，0无法点击,-1领过未审核)商家二级页面
    }

    public static class UserMerchantInfoVo {     //用户信息
        public String levelName;                 //用户等级名字
        public String userNickName;              //用户昵称
        public String userIcon;                  //用户头像
        public String merchantId;                //当前用户扶贫店商家ID
        public String merchantName;              //当前用户扶贫店名字
        public int userLevel;                  //用户等级
    }
}
