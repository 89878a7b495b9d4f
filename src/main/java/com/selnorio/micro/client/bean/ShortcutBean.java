/*
 * Response body from the server: on top of ResponseBase, data holds a list of shortcut entries,
 * each with a display name, a target url and an icon url.
 */
package com.selnorio.micro.client.bean;

import com.selnorio.micro.client.net.ResponseBase;

import java.util.List;

/**
 * 描述：服务端返回的快捷列表数据
 */
public class ShortcutBean extends ResponseBase {

    public List<ShortcutItem> data;

    public static class ShortcutItem {
        /**
         * 快捷功能名
         */
        public String name;
        /**
         * 快捷功能地址
         */
        public String url;
        /**
         * 图标地址
         */
        public String icon;
    }
}
