/*
 * Posts statistics events to the statistics url from ApiConfig. Each post method builds a fresh
 * map of common fields: channel id, device id from DeviceInfo, game id from AppConfig and terminal
 * 3. It adds an event code in wd_func plus any fields of that event, then calls
 * HttpRequest.request. The callbacks only log, with one exception: after the confirm-exit or
 * more-games post completes, postExitDialog ends the process. kernel_type is read from AppConfig,
 * so it reports -1 unless setKernelType ran earlier.
 */
package com.selnorio.micro.client.device;

import android.content.Context;

import com.selnorio.micro.client.net.ApiConfig;
import com.selnorio.micro.client.net.HttpRequest;
import com.selnorio.micro.client.net.ResponseCallback;
import com.selnorio.micro.client.utils.Logger;
import com.selnorio.micro.client.utils.Utils;

import java.util.HashMap;

public class EventTracker {
    /**
     * The key constants hold the same strings that the post methods write as literals, so renaming
     * a key means changing both places.
     */
    public static final String qd_source_key = "qd_source";
    public static final String qiyi_id_key = "qiyi_id";
    public static final String game_id_key = "game_id2";
    public static final String terminal_key = "terminal";
    /**
     * Sent as the terminal field of every event, as the string "3".
     */
    public static final int terminal_value = 3;
    public static final String wd_func_key = "wd_func";
    /**
     * START_CLIENT -> app正常启动
     */
    public static final int START_CLIENT = 1;
    /**
     * LOAD_GAME -> 触发加载游戏
     */
    public static final int LOAD_GAME = 2;
    /**
     * LOAD_SUCCESS -> 游戏加载成功
     */
    public static final int LOAD_SUCCESS = 3;
    /**
     * LOAD_FAIL -> 游戏加载失败
     */
    public static final int LOAD_FAIL = 4;
    /**
     * SHOW_EXIT -> 弹出退出引导框
     */
    public static final int SHOW_EXIT = 5;
    /**
     * CONFIRM_EXIT -> 确认退出
     */
    public static final int CONFIRM_EXIT = 6;
    /**
     * MORE_GAME -> 更多游戏
     */
    public static final int MORE_GAME = 7;
    /**
     * CLOSE_EXT -> 取消退出
     */
    public static final int CLOSE_EXT = 8;
    /**
     * SHARE_BTN -> 分享按钮
     */
    public static final int SHARE_BTN = 9;
    /**
     * SHARE_SUCCESS -> 分享成功
     */
    public static final int SHARE_SUCCESS = 10;
    /**
     * SHARE_FAIL -> 分享失败
     */
    public static final int SHARE_FAIL = 11;
    /**
     * SHARE_CANCEL -> 分享取消
     */
    public static final int SHARE_CANCEL = 12;
    /**
     * kernel_type values; this class sends whatever AppConfig.getKernelType returns rather than
     * choosing between them.
     */
    public static final String kernel_type_key = "kernel_type";
    public static final int kernel_type_webview = 1;
    public static final int kernel_type_falcon = 2;
    public static final String fail_type_key = "fail_type";
    /**
     * Every load-failure event carries fail_type "24" alongside the caller's code and message.
     */
    public static final int fail_type_value = 24;
    public static final String fail_code_key = "fail_code";
    public static final String fail_msg_key = "fail_msg";
    public static final String uid_key = "uid";
    public static final String share_qd_key = "share_qd";
    private static EventTracker instance;

    private EventTracker() {

    }

    /**
     * Double-checked lazy singleton; the class holds no other state, so every caller shares an
     * instance that is the same in effect.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 统计app启动事件
     */
    public void postAppStart(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("qd_source", ChannelUtils.getChannelId(context));
        params.put("qiyi_id", DeviceInfo.getDeviceId(context));
        params.put("game_id2", AppConfig.getInstance().getGameId());
        params.put("terminal", String.valueOf(terminal_value));
        params.put("wd_func", String.valueOf(START_CLIENT));

        // Failure is logged and not retried, so a lost start event stays lost.
        HttpRequest.request(ApiConfig.getInstance().getStatisticsUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String error) {
                Logger.logError("postAppStartData", "启动投递失败");
            }

            @Override
            public void onSuccess(String result) {
                Logger.logDebug("postAppStartData", "启动投递成功");
            }
        });
    }

    /**
     * 统计触发加载游戏的事件
     */
    public void postStartLoadUrl(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("qd_source", ChannelUtils.getChannelId(context));
        params.put("qiyi_id", DeviceInfo.getDeviceId(context));
        params.put("game_id2", AppConfig.getInstance().getGameId());
        params.put("terminal", String.valueOf(terminal_value));
        params.put("wd_func", String.valueOf(LOAD_GAME));
        params.put("kernel_type", String.valueOf(AppConfig.getInstance().getKernelType()));

        HttpRequest.request(ApiConfig.getInstance().getStatisticsUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String error) {
                Logger.logError("postStartLoadUrl", "加载url投递失败");
            }

            @Override
            public void onSuccess(String result) {
                Logger.logDebug("postStartLoadUrl", "加载url投递成功");
            }
        });
    }

    /**
     * 统计加载游戏成功事件
     */
    public void postLoadUrlSuccess(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("qd_source", ChannelUtils.getChannelId(context));
        params.put("qiyi_id", DeviceInfo.getDeviceId(context));
        params.put("game_id2", AppConfig.getInstance().getGameId());
        params.put("terminal", String.valueOf(terminal_value));
        params.put("wd_func", String.valueOf(LOAD_SUCCESS));
        params.put("kernel_type", String.valueOf(AppConfig.getInstance().getKernelType()));

        HttpRequest.request(ApiConfig.getInstance().getStatisticsUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String error) {
                Logger.logError("postLoadUrlSuccess", "成功加载url投递失败");
            }

            @Override
            public void onSuccess(String result) {
                Logger.logDebug("postLoadUrlSuccess", "成功加载url投递成功");
            }
        });
    }

    /**
     * 统计加载失败的事件
     *
     * @param failCode 失败代码
     * @param failMsg  失败描述内容
     */
    public void postLoadUrlFail(Context context, int failCode, String failMsg) {
        // failCode is sent as text, for example -2 becomes "-2"; failMsg is put as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("qd_source", ChannelUtils.getChannelId(context));
        params.put("qiyi_id", DeviceInfo.getDeviceId(context));
        params.put("game_id2", AppConfig.getInstance().getGameId());
        params.put("terminal", String.valueOf(terminal_value));
        params.put("wd_func", String.valueOf(LOAD_FAIL));
        params.put("kernel_type", String.valueOf(AppConfig.getInstance().getKernelType()));
        params.put("fail_type", String.valueOf(fail_type_value));
        params.put("fail_code", String.valueOf(failCode));
        params.put("fail_msg", failMsg);

        HttpRequest.request(ApiConfig.getInstance().getStatisticsUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String error) {
                Logger.logError("postLoadUrlFail", "加载url失败，投递失败");
            }

            @Override
            public void onSuccess(String result) {
                Logger.logDebug("postLoadUrlFail", "加载url失败，投递成功");
            }
        });
    }

    /**
     * 统计弹出窗口的事件
     *
     * @param type    弹出窗口类型，1-弹出引导；2-点击退出;3-点击更多;4-点击取消
     */
    public void postExitDialog(Context context, final int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("qd_source", ChannelUtils.getChannelId(context));
        params.put("qiyi_id", DeviceInfo.getDeviceId(context));
        params.put("game_id2", AppConfig.getInstance().getGameId());
        params.put("terminal", String.valueOf(terminal_value));
        // Mapping: SHOW_EXIT_DIALOG sends 5, CONFIRM_EXIT 6, MORE_GAME 7 and CLOSE_EXIT_DIALOG 8.
        // Any other type is logged, and the event is still sent, without a wd_func field.
        switch (type) {
            case Utils.SHOW_EXIT_DIALOG:
                params.put("wd_func", String.valueOf(SHOW_EXIT));
                break;
            case Utils.CONFIRM_EXIT:
                params.put("wd_func", String.valueOf(CONFIRM_EXIT));
                break;
            case Utils.MORE_GAME:
                params.put("wd_func", String.valueOf(MORE_GAME));
                break;
            case Utils.CLOSE_EXIT_DIALOG:
                params.put("wd_func", String.valueOf(CLOSE_EXT));
                break;
            default:
                Logger.logError("postExitDialog", "type is " + type);
                break;
        }
        params.put("kernel_type", String.valueOf(AppConfig.getInstance().getKernelType()));
        // uid comes from UserSession, which JavaScriptBridge.setUid fills after the page logs in;
        // only this event sends it.
        params.put("uid", UserSession.getInstance().getUid());

        HttpRequest.request(ApiConfig.getInstance().getStatisticsUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String error) {
                Logger.logError("postExitDialog", "退出引导框，投递失败 type = " + type);

                // The process exits inside the callbacks, so the post finishes before System.exit
                // runs. Both callbacks do it, so a confirm or more-games choice still closes the
                // app when the post fails.
                if (type == Utils.CONFIRM_EXIT || type == Utils.MORE_GAME) {
                    EventTracker.exitApp();
                }
            }

            @Override
            public void onSuccess(String result) {
                Logger.logDebug("postExitDialog", "退出引导框，投递成功 type = " + type);
                if (type == Utils.CONFIRM_EXIT || type == Utils.MORE_GAME) {
                    EventTracker.exitApp();
                }
            }
        });
    }

    /**
     * 统计分享事件
     *
     * @param vskey   分享渠道
     */
    public void postShare(Context context, String vskey, int type) {
        // type goes straight into wd_func without a check; the share codes 9 to 12 are the values
        // defined for it. vskey is sent as share_qd.
        HashMap<String, String> params = new HashMap<>();
        params.put("qd_source", ChannelUtils.getChannelId(context));
        params.put("qiyi_id", DeviceInfo.getDeviceId(context));
        params.put("game_id2", AppConfig.getInstance().getGameId());
        params.put("terminal", String.valueOf(terminal_value));
        params.put("share_qd", vskey);
        params.put("kernel_type", String.valueOf(AppConfig.getInstance().getKernelType()));
        params.put("wd_func", String.valueOf(type));

        HttpRequest.request(ApiConfig.getInstance().getStatisticsUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String error) {
                Logger.logError("postLoadUrlFail", "分享，投递失败");
            }

            @Override
            public void onSuccess(String result) {
                Logger.logDebug("postLoadUrlFail", "分享，投递成功");
            }
        });
    }

    /**
     * System.exit(0) ends the whole process at once, so activity lifecycle callbacks do not run.
     */
    public static void exitApp() {
        System.exit(0);
    }
}
