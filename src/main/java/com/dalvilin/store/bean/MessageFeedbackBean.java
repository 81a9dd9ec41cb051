package com.dalvilin.store.bean;

import java.util.ArrayList;

public class MessageFeedbackBean {

    /**
     * context : 反馈内容
     * title : 反馈
     * suggestInfoVos : 反馈列表
     */

    public String context;
    public String title;
    /**
     * context, title and suggestInfoVos have no defaults, so all three start null.
     */
    public ArrayList<SuggestInfoVo> suggestInfoVos;

    /**
     * Non-static inner class: creating one needs an enclosing MessageFeedbackBean instance.
     */
    public class SuggestInfoVo{
        /**
         * nickName : 用户昵称1
         * headPortraitUrl :
         * yfbAward : 15
         * realAward : 5
         * awardType : 0(是否奖励 1是 0 否)
         * msg : 反馈内容1
         * replayContext :
         * imgUrl :
         * createTime : 2013-4-5
         */
        public String nickName;
        public String headPortraitUrl;
        public String yfbAward;
        public String realAward;
        /**
         * Holds "1" or "0" as text, per the note above, so compare it as a string.
         */
        public String awardType;
        public String msg;
        public String replayContext;
        public String imgUrl;
        public String createTime;

    }


}
