/*
 * Reshapes the caller's extras into the map and telhuanxinid extras that the parent signing page
 * reads, and points submission at the contract-sign URL, all before the parent's onCreate runs.
 */
package com.bradadex.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.SerializableMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 电子合同乙方手写签名：与 WriteHandleActivityDianzi 是同一个签名板，签名像 WriteHandleSellActivity 一样
 * 交给 contractsign.json (合同 id、picUrl)。调用方传合同 "id"、对方 "sellhuanxinid" 和 "gouCheModel"，
 * 这里换成签名板要的 "map"/"telhuanxinid"。
 */
public class WriteHandleSellActivityDianzi extends WriteHandleActivityDianzi {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A map is built only when none was passed, so a caller that already supplies map keeps it
		// and its own telhuanxinid.
		if (getIntent().getExtras() == null || getIntent().getExtras().get("map") == null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", "" + getIntent().getStringExtra("id"));
			Serializable gouCheModel = getIntent().getSerializableExtra("gouCheModel");
			// memo is added only when gouCheModel is present, and holds that model serialized to
			// JSON by Gson.
			if (gouCheModel != null) {
				params.put("memo", new Gson().toJson(gouCheModel));
			}
			SerializableMap map = new SerializableMap();
			map.setMap(params);
			getIntent().putExtra("map", map);
			getIntent().putExtra("telhuanxinid", getIntent().getStringExtra("sellhuanxinid"));
		}
		// submitUrl is assigned before super.onCreate, so anything the parent does during its
		// onCreate already sees the contract-sign URL.
		submitUrl = HxServiceUrl.CONTRACTSIGN;
		super.onCreate(savedInstanceState);
	}
}
