// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.openapi.IWXAPI), a billing service: nothing is paid
// and no answer comes back. registerApp returns false; sendReq keeps the request and returns false.
// Test hooks (the app never calls them): IWXAPI.answerForTest(true) makes the next sendReq (only that one)
// return true; IWXAPI.lastReqForTest() gives the last request handed to sendReq.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
    private static volatile boolean testSent;
    private static volatile PayReq lastReq;

    public static void answerForTest(boolean sent) {
        testSent = sent;
    }

    public static PayReq lastReqForTest() {
        return lastReq;
    }

    IWXAPI() {
    }

    /**
     * This always returns false here; the WeChat SDK returns true once the app is registered.
     */
    public boolean registerApp(String appId) {
        return false;
    }

    public boolean sendReq(PayReq req) {
        lastReq = req;
        boolean sent = testSent;
        testSent = false;
        return sent;
    }
}
