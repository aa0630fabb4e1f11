// Stands in for NetEase NOS SDK's CallRet (com.netease.cloud.nos.android.core): the result handed to
// the upload callbacks. The app reads nothing from it.
package com.netease.cloud.nos.android.core;

public class CallRet {
}
