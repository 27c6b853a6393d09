/*
 * Holds five String values with a getter and setter for each; all start as null and are stored
 * without any checking.
 */
package com.bradadex.model;

public class UpdateModel {
	private String carNum;
	private String updatetime;
	/**
	 * Kept as text rather than a boolean, so callers must compare it against the values they
	 * expect.
	 */
	private String updateSwitch;
	private String carids;
	private String remarks;
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getCarids() {
		return carids;
	}
	public void setCarids(String carids) {
		this.carids = carids;
	}
	public String getUpdateSwitch() {
		return updateSwitch;
	}
	public void setUpdateSwitch(String updateSwitch) {
		this.updateSwitch = updateSwitch;
	}
	public String getCarNum() {
		return carNum;
	}
	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
}
