/*
 * Holds the current user id in a lazily created process-wide singleton; getUid reports an unset or
 * empty id as an empty string rather than null.
 */
package com.selnorio.micro.client.device;

import android.text.TextUtils;

import com.selnorio.micro.client.utils.Logger;

public class UserSession {
    private String uid;
    private static UserSession instance;

    private UserSession() {
    }

    /**
     * Synchronized and checked again, so concurrent first calls create one instance.
     */
    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
    }

    public static UserSession getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public String getUid() {
        return TextUtils.isEmpty(uid) ? "" : uid;
    }

    public void setUid(String uid) {
        Logger.logDebug("setmUid", uid);
        this.uid = uid;
    }
}
