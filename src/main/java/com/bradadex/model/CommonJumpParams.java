/*
 * Carries the inputs for one page jump: a Context and a jump type given at construction, plus
 * optional values set afterwards, such as a chat message, a Bundle, a View and a string map. It
 * holds no logic; the code that consumes it reads the fields it needs, and any field never set
 * stays null.
 */
package com.bradadex.model;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.chat.EMMessage;

import java.util.Map;

/**
 * 存储页面跳转所需的参数
 */
public class CommonJumpParams {
    /**
     * Keeps a reference to the Context itself, so an instance kept after the jump also keeps that
     * Context reachable.
     */
    private Context context;
    private String jumpType;//跳转类型
    private String clickType;//点击类型
    private EMMessage message;//聊天消息
    private Bundle bundle;//携带参数
    private String fromType;//来源类型
    /**
     * vip, isVipFree and login are plain strings, and nothing here limits their values.
     */
    private String vip;
    private String isVipFree;

    private View popShowView;

    private String commonId;
    private String login;

    /**
     * Stores the caller's map reference, so later changes to that map are visible through getMaps.
     */
    private Map<String, String> maps;

    public Map<String, String> getMaps() {
        return maps;
    }

    public void setMaps(Map<String, String> maps) {
        this.maps = maps;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    /**
     * The only constructor, so every instance is built with a context and a jumpType argument;
     * neither is checked for null.
     */
    public CommonJumpParams(Context context, String jumpType) {
        this.context = context;
        this.jumpType = jumpType;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public EMMessage getMessage() {
        return message;
    }

    public void setMessage(EMMessage message) {
        this.message = message;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public View getPopShowView() {
        return popShowView;
    }

    public void setPopShowView(View popShowView) {
        this.popShowView = popShowView;
    }

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }
}
