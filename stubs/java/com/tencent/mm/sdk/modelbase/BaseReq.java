/*
 * Stand-in for the WeChat SDK: a request to WeChat; it writes its fields into the intent that carries it.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {

    public abstract void toBundle(Bundle bundle);
}
