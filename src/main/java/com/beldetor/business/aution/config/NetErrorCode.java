/*
 * Server and client error codes, each with a title and a user message; only code and message have
 * getters. Activities compare codes through getCode and show messages with getMessage.
 */
package com.beldetor.business.aution.config;

public enum NetErrorCode {
	/**{code : 0,title : 正常,message:正常}*/
	CWNetErrorCodeNormal(0,"正常","正常"),
	
	/**{code :-11111,title: android本地错误,message： 请求报错}：client */
    UNKNOWN(-11111, "android本地错误","请求报错"),
    
	/**{code : -10003,title : 数据校验异常,message: 数据校验异常}*/
	CWNetErrorCodeDataCheckException(-10003,"数据校验异常","数据校验异常"), 
	
	CWNetErrorCodeForceHTTPS(-20002,"强制HTTPS","请求失败,请稍后操作"),
	
	/**{code : -10002,title : 程序开小差了,message :程序开小差了}*/
	CWNetErrorCodeServerException(-10002,"程序开小差了","程序开小差了"),
	
	/**
	 * Its code, -10010, is the same number the activities use as the lost-login result they pass
	 * up.
	 */
	CWNetErrorCodeSignatureFailure(-10010,"签名失败或签名不合法","您的登录信息已失效，请重新登录"),
	CWNetErrorCodeSessionExpired(-10011,"会话过期或错误","因您的账号在其他设备上同时登录，点击确认退出竞拍页面后请重新进入【4S店置换二手车拍卖会】");
	
	private int code;
	private String title;
    private String message;

	NetErrorCode(int code, String title, String message) {
        this.code = code;
		this.title = title;
        this.message = message;
    }

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
