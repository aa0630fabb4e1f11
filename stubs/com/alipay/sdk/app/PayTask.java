// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), a billing service: nothing is paid.
// payV2 answers unpaid, as a user cancel: {resultStatus "6001", memo "用户取消", result ""}.
// Test hook: PayTask.answerForTest(String resultStatus) makes the next payV2 call (only that one)
// answer with that resultStatus (e.g. "9000" = paid, memo and result ""); the app never calls it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String testStatus;

    public static void answerForTest(String resultStatus) {
        testStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo and showPayLoading are ignored and it returns at once, while the real payV2 blocks
     * during payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testStatus;
        testStatus = null;
        Map<String, String> result = new HashMap<String, String>();
        if (status == null) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
        } else {
            result.put("resultStatus", status);
            result.put("memo", "");
        }
        result.put("result", "");
        return result;
    }
}
