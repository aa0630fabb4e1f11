// Stand-in for the WeChat open SDK factory (com.tencent.mm.opensdk.openapi.WXAPIFactory); see IWXAPI.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    /**
     * Context and appId are ignored; the WeChat SDK binds the API to that appId.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI();
    }
}
