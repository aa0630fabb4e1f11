/*
 * Base callback for JSON requests that turns a response into a typed object with Gson and reports
 * problems as short toasts. A subclass binds T with a concrete type argument and implements
 * onSuccess(T) and onFailure(), which the overridden library callbacks call after parsing or on
 * error. handleError checks the state code of a parsed BaseResponseParams.
 */
package com.vellarex.gad.https;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.vellarex.gad.bean.BaseResponseParams;
import com.vellarex.gad.utils.ToastUtil;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public abstract class MyJsonHttpResponseHandler<T> extends
		JsonHttpResponseHandler {
	private Gson gson;
	private Context mContext;

	private static final int SUCCESS = 0;
	private static final int FAIL = 1;// 返回false
	private static final int MSG_ERROR = 2;// 其他错误
	private static final int URL_ERROR = 1002;// url地址不存在
	private static final int AC_ERROR = 1003;// AC错误

	public MyJsonHttpResponseHandler(Context context) {
		mContext = context;
		gson = new Gson();
	}

	/**
	 * T is read from the runtime class's generic superclass, so it resolves only for a direct
	 * subclass with a concrete argument, e.g. new
	 * MyJsonHttpResponseHandler<BaseResponseParams>(ctx) { ... }; otherwise the lookup throws, and
	 * onSuccess catches that.
	 */
	public T parsonJson(String content) {
		Type type = ((ParameterizedType) this.getClass()
				.getGenericSuperclass()).getActualTypeArguments()[0];
		return gson.fromJson(content, type);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) { // 访问成功
		super.onSuccess(statusCode, headers, response);
		System.out.println("-------------response-->" + response.toString());
		if (statusCode == 200) {
			T data = null;
			try {
				data = parsonJson(response.toString());
			} catch (Throwable e) {
				ToastUtil.showShort(mContext, "数据解析异常!");
			}
			// After a failed or empty parse, data is still passed on as null, so onSuccess(T)
			// implementations must handle null.
			if (data == null) {
				ToastUtil.showShort(mContext, "数据解析异常!");
			}
			onSuccess(data);

		} else {
			ToastUtil.showShort(mContext, "网络请求" + statusCode + "错误");
		}
	}

	public abstract void onSuccess(T data);

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) { // 访问失败
		super.onFailure(statusCode, headers, responseString, throwable);
		// Both failure overloads show the same toast and call onFailure() without the status or
		// error.
		ToastUtil.showShort(mContext, "网络异常,请检查网络!");
		onFailure();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject response) { // 访问失败
		super.onFailure(statusCode, headers, throwable, response);
		ToastUtil.showShort(mContext, "网络异常,请检查网络!");
		onFailure();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public abstract void onFailure();

	protected boolean handleError(Context context, BaseResponseParams data) {
		if (data == null) {
			ToastUtil.showShort(context, "数据异常，请重试");
			return false;
		}
		boolean success = false;
		// A non-numeric state throws NumberFormatException; state "1", for example, toasts
		// getRetMsg() and returns false, and only 0 returns true.
		switch (Integer.parseInt(data.getState())) {
		case SUCCESS:
			success = true;
			break;
		case FAIL:
			ToastUtil.showShort(context, data.getRetMsg());
			break;
		case MSG_ERROR:
			ToastUtil.showShort(context, data.getRetMsg());
			break;
		case URL_ERROR:
			ToastUtil.showShort(context, "请求地址不存在!");
			break;
		case AC_ERROR:
			ToastUtil.showShort(context, "ac参数不能为空!");
			break;
		default:
			ToastUtil.showShort(context, "未知错误");
			break;
		}
		return success;
	}


}
