/*
 * Static helpers for building and reading URL query strings, checking for installed apps, opening
 * a game center page or a deep link, showing two fixed-width dialogs and converting dp to pixels.
 * The URL helpers append only to http and https URLs and rely on hasQuery to choose between ? and
 * &. The exit dialog reports each user action to EventTracker with the codes declared at the top.
 * Its more-game action calls launchGameCenter and closes the activity a second later.
 */
package com.selnorio.micro.client.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnorio.micro.client.shzh.R;
import com.selnorio.micro.client.device.EventTracker;

import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

public class Utils {

    /**
     * Event codes for the exit dialog, which showExitDialog passes to EventTracker.
     */
    public static final int SHOW_EXIT_DIALOG = 1;
    public static final int CONFIRM_EXIT = 2;
    public static final int MORE_GAME = 3;
    public static final int CLOSE_EXIT_DIALOG = 4;

    /**
     * Returns null for a null or empty url, and returns the url unchanged when it is not http or
     * https or when from is empty. Otherwise it appends from=<from> without encoding: a url whose
     * query is x=1 gains &from=home, and one with no query gains ?from=home.
     */
    public static String appendFromParam(String url, String from) {
        String result = null;
        if (TextUtils.isEmpty(url)) {
            return result;
        }
        result = url;
        if ((url.startsWith("http:") || url.startsWith("https:")) && !TextUtils.isEmpty(from)) {
            if (hasQuery(url)) {
                result = result + "&";
            } else {
                result = result + "?";
            }
            result+="from=" + from;
        }
        Logger.logDebug("getParamsUrl", "url is " + result);
        return result;
    }

    /**
     * Returns an empty string when the map is null or empty, when baseUrl is empty, or when
     * encoding throws, for example on an unknown charset name. Values are URL-encoded with encode,
     * which defaults to UTF-8, while keys are appended as they are. Null or empty values become
     * k=, and pairs follow HashMap iteration order rather than insertion order.
     */
    public static String buildUrlWithParams(String baseUrl, HashMap<String, String> queryMap, String encode) {
        String s = "";
        if (queryMap != null && queryMap.size()!=0 && !TextUtils.isEmpty(baseUrl)) {
            if (TextUtils.isEmpty(encode)) {
                encode = "UTF-8";
            }
            StringBuffer tmp = new StringBuffer();
            int i=0;
            try{
                for (String k : queryMap.keySet()) {
                    if (i>0) {
                        tmp.append("&");
                    }
                    tmp.append(String.format("%s=%s", k, URLEncoder.encode(TextUtils.isEmpty(queryMap.get(k))?"":queryMap.get(k),encode)));
                    i++;
                }
                s = baseUrl + "?" + new String(tmp.toString().getBytes("UTF-8"));
            }catch (Exception ex) {
                Logger.logError("format","format error:"+ex);
            }
        }

        return s;
    }

    /**
     * Works like appendFromParam but for any key and value, both of which must be non-empty. When
     * a condition fails, the input is logged as an error and the url is returned unchanged, and
     * neither key nor value is encoded.
     */
    public static String appendKeyValueParam(String url, String key, String value) {
        String result = null;
        if (TextUtils.isEmpty(url)) {
            return result;
        }
        result = url;
        if ((url.startsWith("http:") || url.startsWith("https:")) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (hasQuery(url)) {
                result = result + "&";
            } else {
                result = result + "?";
            }
            result += key + "=" + value;
        } else {
            Logger.logError("getWithParamUrl", "url = " + url + "\n " +
                    "key = " + key + "\n " +
                    "value = " + value);
        }
        Logger.logDebug("getWithParamUrl", "url is " + result);
        return result;
    }

    /**
     * Returns the raw text after key= in the first matching pair after the first ?, or null when
     * the url has no ? or no pair matches. The prefix test includes =, so for a=1&ab=2 the key "a"
     * gives "1" and "ab" gives "2", while a pair written a= gives an empty string. The value is
     * not decoded.
     */
    public static String getUrlParam(String url, String key) {
        Logger.logDebug("getParam", "url is " + url + ";    key is " + key);
        String result = null;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || url.indexOf("?") < 0) {
            return result;
        }
        int index = url.indexOf("?");
        String paramsStr = url.substring(index + 1);
        String[] params = paramsStr.split("&");
        for (String param : params) {
            if (param.startsWith(key + "=")) {
                result = param.substring(key.length() + 1);
                break;
            }
        }
        Logger.logDebug("getParam", "param is " + result);
        return result;
    }

    /**
     * Parses with java.net.URL, so a malformed string, including one with an unknown scheme, is
     * caught and counts as having no query, and so does an empty query.
     */
    public static boolean hasQuery(String url) {
        boolean has = false;
        try {
            URL urlEle = new URL(url);
            if (!TextUtils.isEmpty(urlEle.getQuery())) {
                has = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return has;
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which is caught and
     * printed and leaves the result false.
     */
    public static boolean isWeChatInstalled(Context context) {
        boolean installed = false;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo("com.tencent.mm", 0);
            if (info != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * Does the same lookup as the method above, for a different package name.
     */
    public static boolean isQiyiVideoInstalled(Context context) {
        boolean installed = false;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo("com.velreren.video", 0);
            if (info != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installed;
    }

    public static void openH5GameCenter(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://h5.game.example/?startfrom=h5_client");
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    public static void launchGameCenter(Activity activity) {
        if (!isQiyiVideoInstalled(activity)) {
            openH5GameCenter(activity);
        }
        try {
            String value = "{\"biz_params\":{\"biz_sub_id\":\"3\",\"biz_extend_params\":\"{βh5urlβ:βhttp://h5.game.example/?startfrom=h5_clientβ}\",\"biz_statistics\":\"\"}}";
            // The JSON is percent-encoded twice before it becomes the pluginParams value. An
            // exception from encoding or from startActivity, such as when no app handles the
            // scheme, is only logged.
            value = URLEncoder.encode(value, "UTF-8");
            value = URLEncoder.encode(value, "UTF-8");
            Uri uri = Uri.parse("iqiyi://mobile/register_business/game?pluginParams=" + value);
            Intent it = new Intent("android.intent.action.VIEW", uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(it);
        } catch (Exception e) {
            Logger.logError("lanchGameCenter", "game sdk launch gamecenter H5 game center error:" + e.getMessage());
        }
    }

    public static void launchGameCenterWithUrl(Context context, String url) {
        if (!isQiyiVideoInstalled(context)) {
            openH5GameCenter(context);
        }
        try {
            // Works as launchGameCenter does, except that url is inserted into the JSON as it is,
            // before the two rounds of encoding.
            String value = "{\"biz_params\":{\"biz_sub_id\":\"3\",\"biz_extend_params\":\"{βh5urlβ:β" + url + "β}\",\"biz_statistics\":\"\"}}";
            value = URLEncoder.encode(value, "UTF-8");
            value = URLEncoder.encode(value, "UTF-8");
            Uri uri = Uri.parse("iqiyi://mobile/register_business/game?pluginParams=" + value);
            Intent it = new Intent("android.intent.action.VIEW", uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception e) {
            Logger.logError("lanchGameCenter", "game sdk launch gamecenter H5 game center error:" + e.getMessage());
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, so the confirm button in layout_need_wx is the only
     * way to dismiss it.
     */
    public static void showNeedWxDialog(Activity activity) {
        View inflate = activity.getLayoutInflater().inflate(R.layout.layout_need_wx, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.color_4D000000);
        TextView tvConfirm = inflate.findViewById(R.id.btn_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager m = activity.getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is set on the window after show(), as 325dp through dpToPx, which gives 650 px
        // at density 2.0.
        p.width = Utils.dpToPx(activity, 325);
        dialog.onWindowAttributesChanged(p);
        dialogWindow.setAttributes(p);
    }

    public static void showExitDialog(final Activity activity) {
        View inflate = activity.getLayoutInflater().inflate(R.layout.layout_exit, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);// 返回键不可取消
        dialog.getWindow().setBackgroundDrawableResource(R.color.color_4D000000);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog, and the activity stays open.
                EventTracker.getInstance().postExitDialog(activity, CLOSE_EXIT_DIALOG);
                dialog.dismiss();
            }
        });
        TextView tv_exit = inflate.findViewById(R.id.tv_exit);
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().postExitDialog(activity, CONFIRM_EXIT);
                dialog.dismiss();
                activity.finish();
            }
        });
        TextView tv_more_game = inflate.findViewById(R.id.tv_more_game);
        tv_more_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the event and launches the game center, then delays both dismissal and
                // finish by 1000 ms on the main looper. The dialog stays up in the meantime, so
                // another tap runs this again.
                EventTracker.getInstance().postExitDialog(activity, MORE_GAME);
                launchGameCenter(activity);
                // 1s后 退出应用
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        activity.finish();
                    }
                }, 1000);

            }
        });
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager m = activity.getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = Utils.dpToPx(activity, 325);
        dialog.onWindowAttributesChanged(p);
        dialogWindow.setAttributes(p);

        // SHOW_EXIT_DIALOG is posted only after the dialog has been shown and sized.
        EventTracker.getInstance().postExitDialog(activity, SHOW_EXIT_DIALOG);
    }


    /**
     * Dismisses only a non-null dialog that has a window and is showing, and any exception from
     * these calls is swallowed without being reported.
     */
    public static void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.getWindow() != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            // doNouthing
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Multiplies by the display density and adds 0.5 before truncating, which rounds to the
        // nearest value for positive input: 325dp at density 1.5 is 487.5 + 0.5 = 488 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Receives a broadcast and only writes a debug log, which is dropped while Logger.Debug is
     * false.
     */
    public class ShortCutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Logger.logDebug("ShortCutReceiver", "ShortCutReceiver");
        }
    }
}
