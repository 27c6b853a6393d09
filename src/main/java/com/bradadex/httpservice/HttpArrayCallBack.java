package com.bradadex.httpservice;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * HttpHelper.get 的回调: 回应是 T 的 JSON 数组，解析成 List&lt;T&gt; 交给 onSuccessed (主线程)。
 */
public abstract class HttpArrayCallBack<T> {

	protected final Context context;

	public HttpArrayCallBack(Context context) {
		this.context = context;
	}

	public abstract void onSuccessed(Object data);

	public abstract void onFailured();

	/** 子类声明的 T */
	Type elementType() {
		Type superType = getClass().getGenericSuperclass();
		if (superType instanceof ParameterizedType) {
			return ((ParameterizedType) superType).getActualTypeArguments()[0];
		}
		return Object.class;
	}
}
