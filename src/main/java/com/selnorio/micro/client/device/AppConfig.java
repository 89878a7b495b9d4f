/*
 * Holds launch settings in a lazily built singleton. The constructor reads the game id and the
 * screen orientation from a fixed start url. Kernel type and a success flag are set later by
 * callers, and until then they read -1 and false.
 */
package com.selnorio.micro.client.device;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.selnorio.micro.client.utils.Utils;

public class AppConfig {
    private static AppConfig instance;
    private String gameId = "";
    /**
     * Stays SCREEN_ORIENTATION_USER (2) when the url's orientation parameter cannot be parsed.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_USER;
    private String url = "";
    private int kernelType = -1;
    private boolean success = false;

    private AppConfig() {
        String url = "https://games.example/nt/index.html?orientation=0";
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            gameId = Utils.getUrlParam(url, "game_id");
            try {
                // With the fixed url, "orientation=0" parses to 0, which is
                // ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; a missing or non-numeric value
                // throws, is caught and printed, and leaves the default.
                orientation = Integer.valueOf(Utils.getUrlParam(this.url, "orientation"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public String getUrl() {
        return url;
    }

    public String getGameId() {
        return gameId;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setKernelType(int kernelType) {
        this.kernelType = kernelType;
    }

    public int getKernelType() {
        return kernelType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
