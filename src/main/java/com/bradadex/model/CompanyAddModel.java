/*
 * Holds three strings, day, huabipay and xianjinpay, each starting empty and changed only through
 * its setter; no method converts or checks them.
 */
package com.bradadex.model;

public class CompanyAddModel {

	private String day="";
	private String huabipay="";
	private String xianjinpay="";
	
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getHuabipay() {
		return huabipay;
	}
	public void setHuabipay(String huabipay) {
		this.huabipay = huabipay;
	}
	public String getXianjinpay() {
		return xianjinpay;
	}
	public void setXianjinpay(String xianjinpay) {
		this.xianjinpay = xianjinpay;
	}
	
	
}
