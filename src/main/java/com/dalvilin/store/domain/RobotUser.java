/*
 * EaseUser subclass whose constructor lowercases the username before passing it on; a null
 * username throws NullPointerException.
 */
package com.dalvilin.store.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    /**
     * 保证输入用户id不能含有大写字母 RobotUser(String username)
     */
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
