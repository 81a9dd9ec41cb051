package com.dalvilin.store.model;

/**
 * One login, read by LoginManager.loginWithUserInfo once the session is saved.
 */
public class LoginRequest {
    private String username;
    private String password;
    /**
     * 0 password, 1 phone code.
     */
    private int loginType;
    private String loginMode;
    /**
     * "QQ", "WX" or null.
     */
    private String platform;
    private boolean jumpToHome = true;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Only a password login (0) keeps the password.
     */
    public int getSaveType() {
        return loginType;
    }

    public void setLoginMode(String loginMode) {
        this.loginMode = loginMode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * The push alias is the account name.
     */
    public String getPushAlias() {
        return username;
    }

    public void setJumpToHome(boolean jumpToHome) {
        this.jumpToHome = jumpToHome;
    }

    public boolean isJumpToHome() {
        return jumpToHome;
    }
}
