/*
 * Runs a two-step video upload against one server: fileUploadInit fetches a token, bucket and
 * object name on its own thread, then the caller passes them to putFileByHttp on a worker thread
 * and calls join() on the returned UploadExecutor to get the result on the main thread. Every
 * callback goes through one main-looper Handler. Upload contexts are kept per absolute file path
 * for callers to save and read back.
 */
package com.vellarex.gad.vcloudnosupload;

import android.os.Handler;
import android.os.Looper;

import com.netease.cloud.nos.android.core.CallRet;
import com.vellarex.gad.https.HttpClient;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Video uploads to the NOS storage service: fileUploadInit asks the server for a token, bucket
 * and object name, putFileByHttp sends the file's bytes to that object.
 */
public class NOSUpload {
    /**
     * Every request goes through open(), so HttpClient.url can replace this scheme and host with
     * the gad.server property.
     */
    private static final String SERVER = "https://vod.example";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * ConcurrentHashMap rejects null values, which is why setUploadContext removes the entry
     * instead of storing null.
     */
    private final Map<String, String> uploadContexts = new ConcurrentHashMap<>();

    /**
     * Runs the request on a background thread; the callback runs on the main thread.
     */
    public void fileUploadInit(final String originFileName, String userFileName, int typeId, int presetId,
                               String uploadCallbackUrl, String description, int watermarkId, String userDefInfo,
                               final NOSUploadHandler.UploadInitCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when the request fails before a response code is read, for example on a
                // connection error.
                int code = -1;
                try {
                    HttpURLConnection conn = open(SERVER + "/nos/init?name=" + URLEncoder.encode(originFileName, "UTF-8"));
                    code = conn.getResponseCode();
                    // Any status other than 200 falls through to onFail with that status.
                    if (code == HttpURLConnection.HTTP_OK) {
                        // A 200 body missing token, bucket or object throws JSONException, caught
                        // below, so onFail then receives 200.
                        JSONObject json = new JSONObject(read(conn.getInputStream()));
                        final String token = json.getString("token");
                        final String bucket = json.getString("bucket");
                        final String object = json.getString("object");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(token, bucket, object);
                            }
                        });
                        // Returning here keeps the failure post below from also running.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Final copy of code for the anonymous Runnable.
                final int failCode = code;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(failCode, "上传初始化失败");
                    }
                });
            }
        }).start();
    }

    public String getUploadContext(File file) {
        // Null when no context is stored for that path.
        return uploadContexts.get(file.getAbsolutePath());
    }

    /**
     * An empty context clears the stored one.
     */
    public void setUploadContext(File file, String context) {
        if (context == null || context.equals("")) {
            uploadContexts.remove(file.getAbsolutePath());
        } else {
            uploadContexts.put(file.getAbsolutePath(), context);
        }
    }

    /**
     * Uploads the file on the calling (worker) thread. The callback runs on the main thread once
     * the caller has entered UploadExecutor.join().
     */
    public UploadExecutor putFileByHttp(File file, String uploadContext, String bucket, String object,
                                        String token, NOSUploadHandler.UploadCallback callback) throws IOException {
        // URLEncoder turns spaces into '+', which a path would read as a literal plus, so "my
        // clip.mp4" becomes "my%20clip.mp4"; the bucket is inserted unencoded and the token
        // encoded in the query.
        String url = SERVER + "/nos/" + bucket + "/" + URLEncoder.encode(object, "UTF-8").replace("+", "%20")
                + "?token=" + URLEncoder.encode(token, "UTF-8");
        boolean success;
        try {
            HttpURLConnection conn = open(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Fixed-length streaming sends file.length() as the body size without buffering the
            // whole file in memory.
            conn.setFixedLengthStreamingMode(file.length());
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = conn.getOutputStream();
            InputStream in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
            // Only status 200 counts as success; any other code, even another 2xx, reports
            // failure.
            success = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }
        // Nothing reaches the callback until join() is called on this executor.
        return new UploadExecutor(mainHandler, callback, success, file.length());
    }

    private static HttpURLConnection open(String url) throws IOException {
        // Routes every URL through HttpClient.url before opening.
        return (HttpURLConnection) new URL(HttpClient.url(url)).openConnection();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            bytes.write(buf, 0, n);
        }
        in.close();
        // Reads to the end, closes the stream and decodes the bytes as UTF-8.
        return bytes.toString("UTF-8");
    }

    /**
     * Holds an upload's finished outcome and file size for delivery to the main thread.
     */
    public static class UploadExecutor {
        private final Handler handler;
        private final NOSUploadHandler.UploadCallback callback;
        private final boolean success;
        private final long size;

        UploadExecutor(Handler handler, NOSUploadHandler.UploadCallback callback, boolean success, long size) {
            this.handler = handler;
            this.callback = callback;
            this.success = success;
            this.size = size;
        }

        /**
         * The upload has already finished on this thread; hands its outcome to the main thread.
         */
        public void join() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Each join() posts once, so calling it twice delivers the outcome twice;
                    // success reports full progress (size of size) before onSuccess, and both
                    // outcomes pass an empty CallRet.
                    if (success) {
                        callback.onProcess(size, size);
                        callback.onSuccess(new CallRet());
                    } else {
                        callback.onFailure(new CallRet());
                    }
                }
            });
        }
    }
}
