/*
 * Lazily created singleton that reads the statistics url from the app's string resources; it needs
 * MyApp's instance, so it works only after the Application's onCreate has run.
 */
package com.selnorio.micro.client.net;

import com.selnorio.micro.client.MyApp;
import com.selnorio.micro.client.shzh.R;

public class ApiConfig {
    private static ApiConfig instance;

    public static synchronized ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }

    public String getStatisticsUrl() {
        return MyApp.getInstance().getString(R.string.statistics_url);
    }
}
