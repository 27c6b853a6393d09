/*
 * Parses the auction reply envelope into a result code, a message and data. The data is kept as
 * re-serialized JSON text, so getList can decode it later as a plain array or as the list inside a
 * page object.
 */
package com.beldetor.business.aution.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖接口的返回：{"resultCode":0,"message":"...","data":...}。resultCode 小于 0 表示失败(见 NetErrorCode)。
 */
public class ApiResponse {
    private Integer resultCode;
    private String message;
    /** data 的原始 JSON 文本 */
    private String data;

    /**
     * Fills the given instance instead of creating one, so the net subclass can be parsed in
     * place. A missing resultCode stays null, and a missing or JSON-null data field leaves data
     * null.
     */
    public static ApiResponse parse(String json, ApiResponse into) {
        JSONObject object = JSON.parseObject(json);
        into.resultCode = object.getInteger("resultCode");
        into.message = object.getString("message");
        Object data = object.get("data");
        into.data = data == null ? null : JSON.toJSONString(data);
        return into;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    /**
     * data 为数组，或为带 list 数组的分页对象时，按 clazz 解析成列表；否则为空列表
     */
    public <T> List<T> getList(Class<T> clazz) {
        if (data == null) {
            return new ArrayList<>();
        }
        String text = data.trim();
        // For a page object such as {"total":3,"list":[...]}, only the list value is decoded, and
        // an object without a list key gives an empty list.
        if (text.startsWith("{")) {
            JSONObject page = JSON.parseObject(text);
            if (!page.containsKey("list")) {
                return new ArrayList<>();
            }
            text = JSON.toJSONString(page.get("list"));
        }
        // Anything that is not an array gives an empty list instead of a parse error. This covers
        // a number, a string, or a list value of null, which re-serializes to "null".
        if (!text.startsWith("[")) {
            return new ArrayList<>();
        }
        return JSON.parseArray(text, clazz);
    }
}
