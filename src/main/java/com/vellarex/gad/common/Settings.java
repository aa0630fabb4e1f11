/*
 * Stores the app's login, user, location and vehicle values as strings in one private
 * SharedPreferences file, each value read and written through its own static getter and setter
 * pair that share a key.
 */
package com.vellarex.gad.common;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
    /**
     * Changing this name points every getter at a new, empty file.
     */
    private static final String PREFS_NAME = "gad_settings";

    /**
     * Depends on MyApplication.getInstance(), so a call before the application's onCreate hits a
     * null instance and throws NullPointerException.
     */
    public static SharedPreferences getPrefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // A key that was never written reads as the empty string, never null, so callers test with
        // isEmpty rather than a null check.
        return getPrefs().getString(key, "");
    }

    private static void set(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after a set already sees the new value.
        getPrefs().edit().putString(key, value).apply();
    }

    /**
     * Each getter and setter must use the same key text; a mismatch would make the setter write a
     * value the getter never reads.
     */
    public static String getAccountid() { return get("accountid"); }
    public static void setAccountid(String value) { set("accountid", value); }

    public static String getAgentid() { return get("agentid"); }
    public static void setAgentid(String value) { set("agentid", value); }

    public static String getArename() { return get("arename"); }
    public static void setArename(String value) { set("arename", value); }

    public static String getBankno() { return get("bankno"); }
    public static void setBankno(String value) { set("bankno", value); }

    public static String getBoid() { return get("boid"); }
    public static void setBoid(String value) { set("boid", value); }

    public static String getCarid() { return get("carid"); }
    public static void setCarid(String value) { set("carid", value); }

    public static String getCarname() { return get("carname"); }
    public static void setCarname(String value) { set("carname", value); }

    public static String getCartype() { return get("cartype"); }
    public static void setCartype(String value) { set("cartype", value); }

    public static String getCid() { return get("cid"); }
    public static void setCid(String value) { set("cid", value); }

    public static String getCityid() { return get("cityid"); }
    public static void setCityid(String value) { set("cityid", value); }

    public static String getCityname() { return get("cityname"); }
    public static void setCityname(String value) { set("cityname", value); }

    /**
     * The login flag is text, not a boolean, so callers compare strings; when unset it is the
     * empty string.
     */
    public static String getIslogin() { return get("islogin"); }
    public static void setIslogin(String value) { set("islogin", value); }

    public static String getLatitude() { return get("latitude"); }
    public static void setLatitude(String value) { set("latitude", value); }

    public static String getLongitude() { return get("longitude"); }
    public static void setLongitude(String value) { set("longitude", value); }

    public static String getLoginUser() { return get("loginUser"); }
    public static void setLoginUser(String value) { set("loginUser", value); }

    public static String getPwd() { return get("pwd"); }
    public static void setPwd(String value) { set("pwd", value); }

    public static String getState() { return get("state"); }
    public static void setState(String value) { set("state", value); }

    public static String getUserid() { return get("userid"); }
    public static void setUserid(String value) { set("userid", value); }

    public static String getUsertype() { return get("usertype"); }
    public static void setUsertype(String value) { set("usertype", value); }
}
