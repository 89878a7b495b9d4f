/*
 * Shows share messages as long toasts on the application instance, so no activity is needed.
 */
package com.selnorio.micro.client.share;

import android.widget.Toast;

import com.selnorio.micro.client.MyApp;

public class ShareToaster implements com.velreren.share.interfaces.ShareToast {
    public ShareToaster(){

    }

    @Override
    public void show(String message) {
        Toast.makeText(MyApp.getInstance(), message, Toast.LENGTH_LONG).show();
    }
}
