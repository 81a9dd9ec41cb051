/*
 * One page of user entries that reuses FindUserTaskActivityInfoBean.UserInfoVos, with nextPage and
 * hasNextPage for fetching more.
 */
package com.dalvilin.store.bean.renwu;

import java.util.ArrayList;

/***
 *   用户任务   当期排行
 */

public class FindUserTaskBean {

    public ArrayList<FindUserTaskActivityInfoBean.UserInfoVos>  userInfoVos;
    public int                               nextPage;
    public boolean                           hasNextPage;

}
