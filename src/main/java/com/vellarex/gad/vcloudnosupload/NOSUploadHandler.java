/*
 * Declares the callbacks NOSUpload reports through, one for upload setup and one for the upload
 * itself.
 */
package com.vellarex.gad.vcloudnosupload;

import com.netease.cloud.nos.android.core.CallRet;

public class NOSUploadHandler {

    /**
     * NOSUpload calls these on the main thread, onFail with -1 when no HTTP status was read.
     */
    public interface UploadInitCallback {
        void onSuccess(String token, String bucket, String object);

        void onFail(int code, String msg);
    }

    public interface UploadCallback {
        void onUploadContextCreate(String oldContext, String newContext);

        void onProcess(long current, long total);

        void onSuccess(CallRet ret);

        void onFailure(CallRet ret);

        void onCanceled(CallRet ret);
    }
}
