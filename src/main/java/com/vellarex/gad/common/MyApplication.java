/*
 * Keeps the running Application reachable from static code, creates the shared EncryptManager and
 * NOSUpload when the process starts, and tracks opened activities so they can be finished together
 * or by class.
 */
package com.vellarex.gad.common;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import com.vellarex.gad.utils.EncryptManager;
import com.vellarex.gad.vcloudnosupload.NOSUpload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the platform has created the
     * application.
     */
    private static MyApplication instance;

    public String sdCard;
    public NOSUpload nosUpload;

    /**
     * Activities enter only through addAcitivty; clearActivity finishes and drops all of them.
     */
    private final List<Activity> activities = new ArrayList<>();
    private EncryptManager encryptManager;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sdCard = Environment.getExternalStorageDirectory().getAbsolutePath();
        encryptManager = new EncryptManager();
        nosUpload = new NOSUpload();
    }

    public void addAcitivty(Activity activity) {
        activities.add(activity);
    }

    public void clearActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    public void finishSingleActivityByClass(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Exact class match, so subclasses of cls are kept; every instance of cls is finished
            // and removed through the iterator, which avoids a ConcurrentModificationException
            // during the loop.
            if (activity.getClass() == cls) {
                activity.finish();
                it.remove();
            }
        }
    }

    public <T> T getAdapter(Class<T> cls) {
        // Returns the EncryptManager itself; a cls it cannot be cast to throws ClassCastException.
        return cls.cast(encryptManager);
    }

    /**
     * NOSUpload uploads straight to the server, so there is no accelerator to configure.
     */
    public void loadDefaultAcceleratorConf() {
    }
}
