/*
 * Carries one bridge message as five optional string fields. toJson writes them out and toObject
 * and toArrayList read them back, so both directions share the same key names.
 */
package com.bradadex.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页与 Java 之间传递的一条消息（JSON 形式）。
 * 调用：handlerName + data (+ callbackId 等待回复)；回复：responseId + responseData。
 */
public class Message {

    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so unset fields are left out of the JSON
            // rather than written as null.
            json.put(CALLBACK_ID, callbackId);
            json.put(RESPONSE_ID, responseId);
            json.put(RESPONSE_DATA, responseData);
            json.put(DATA, data);
            json.put(HANDLER_NAME, handlerName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * A missing key and a JSON null both give null; numbers and booleans come back as text, e.g. 5
     * becomes "5".
     */
    private static String opt(JSONObject json, String key) {
        // 网页传来的 data 可以是对象，这里统一取它的 JSON 文本
        return json.isNull(key) ? null : json.opt(key).toString();
    }

    /**
     * Each field is read through opt, so {"handlerName":"a","data":{"x":1}} gives handlerName "a"
     * and data the text {"x":1}.
     */
    public static Message toObject(JSONObject json) {
        Message m = new Message();
        m.setCallbackId(opt(json, CALLBACK_ID));
        m.setResponseId(opt(json, RESPONSE_ID));
        m.setResponseData(opt(json, RESPONSE_DATA));
        m.setData(opt(json, DATA));
        m.setHandlerName(opt(json, HANDLER_NAME));
        return m;
    }

    /** 解析网页消息队列（JSON 数组） */
    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<>();
        // A malformed string or a non-object element stops parsing at that point. Messages read
        // before it are still returned, and an unparseable string gives an empty list.
        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                list.add(toObject(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
