/*
 * Stand-in for the WeChat SDK: WeChat's reply, read from the intent that comes back.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * Concrete here, with the type passed in, unlike the real BaseResp, which is abstract and gets its
 * type from each subclass.
 */
public class BaseResp {
    public int errCode;
    private final int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
