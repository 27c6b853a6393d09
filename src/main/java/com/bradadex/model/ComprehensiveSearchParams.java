/*
 * Holds the six text fields of a combined query and passes them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the fields in one fixed order,
 * carPlate, vinCode, engineCode, ownName, brandStr, brandId, so the two must change together.
 */
package com.bradadex.model;

import android.os.Parcel;
import android.os.Parcelable;

//综合查询的参数模型
public class ComprehensiveSearchParams implements Parcelable{

	private String carPlate;//车牌号

	public String getCarPlate() {
		return carPlate;
	}

	public void setCarPlate(String carPlate) {
		this.carPlate = carPlate;
	}

	public String getVinCode() {
		return vinCode;
	}

	public void setVinCode(String vinCode) {
		this.vinCode = vinCode;
	}

	public String getEngineCode() {
		return engineCode;
	}

	public void setEngineCode(String engineCode) {
		this.engineCode = engineCode;
	}

	public String getOwnName() {
		return ownName;
	}

	public void setOwnName(String ownName) {
		this.ownName = ownName;
	}

	public String getBrandStr() {
		return brandStr;
	}

	public void setBrandStr(String brandStr) {
		this.brandStr = brandStr;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	private String vinCode;//车架号
	private String engineCode;//发动机号
	private String ownName;//车主姓名

	/**
	 * brandStr and brandId are set separately, and nothing here keeps the displayed name and the
	 * id in step.
	 */
	private String brandStr;//车辆品牌--显示
	private String brandId;//车辆品牌ID---参数

	public ComprehensiveSearchParams() {
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.carPlate);
		dest.writeString(this.vinCode);
		dest.writeString(this.engineCode);
		dest.writeString(this.ownName);
		dest.writeString(this.brandStr);
		dest.writeString(this.brandId);
	}

	/**
	 * Reads in the write order; reading in any other order would put values into the wrong fields
	 * without raising an error.
	 */
	protected ComprehensiveSearchParams(Parcel in) {
		this.carPlate = in.readString();
		this.vinCode = in.readString();
		this.engineCode = in.readString();
		this.ownName = in.readString();
		this.brandStr = in.readString();
		this.brandId = in.readString();
	}

	public static final Parcelable.Creator<ComprehensiveSearchParams> CREATOR = new Parcelable.Creator<ComprehensiveSearchParams>() {
		@Override
		public ComprehensiveSearchParams createFromParcel(Parcel source) {
			return new ComprehensiveSearchParams(source);
		}

		@Override
		public ComprehensiveSearchParams[] newArray(int size) {
			return new ComprehensiveSearchParams[size];
		}
	};
}
