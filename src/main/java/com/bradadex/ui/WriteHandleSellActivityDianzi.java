package com.bradadex.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.bradadex.model.SerializableMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 电子合同卖方手写签名：与 WriteHandleActivityDianzi 是同一个签名板和提交流程，
 * 调用方传合同 "id"、对方 "sellhuanxinid" 和 "gouCheModel"，这里换成签名板要的 "map"/"telhuanxinid"。
 */
public class WriteHandleSellActivityDianzi extends WriteHandleActivityDianzi {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (getIntent().getExtras() == null || getIntent().getExtras().get("map") == null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("contractid", "" + getIntent().getStringExtra("id"));
			Serializable gouCheModel = getIntent().getSerializableExtra("gouCheModel");
			if (gouCheModel != null) {
				params.put("memo", new Gson().toJson(gouCheModel));
			}
			SerializableMap map = new SerializableMap();
			map.setMap(params);
			getIntent().putExtra("map", map);
			getIntent().putExtra("telhuanxinid", getIntent().getStringExtra("sellhuanxinid"));
		}
		super.onCreate(savedInstanceState);
	}
}
