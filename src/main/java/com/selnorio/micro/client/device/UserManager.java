/*
 * Keeps one in-memory user id string, empty until set. ChannelUtils stores the resolved channel id
 * here and treats an empty value as not yet loaded.
 */
package com.selnorio.micro.client.device;

public class UserManager {
    private String userId = "";

    public static UserManager instance = null;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
