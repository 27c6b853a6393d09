/*
 * Carries the setup data for publishing a car and packs it into an Android Parcel. writeToParcel
 * writes nine values in a fixed order, and the Parcel constructor reads them back in that same
 * order. The two methods must therefore change together, because a field added, removed or moved
 * in only one of them shifts every later read.
 */
package com.bradadex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SellCarInitBean implements Parcelable{
	private String publishCarId;
	private String longEffectDes;
	private String onsalecount;
	private String fenxiangmiaosu;
	private boolean showtaocan;
	private String showtaocanid;

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	/**
	 * vin is written to the parcel after jineList1.
	 */
	private String vin;
	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	/**
	 * carid is written to the parcel after vin.
	 */
	private String carid;

	public ArrayList<ChongzhinewModel> getJineList1() {
		return jineList1;
	}

	public void setJineList1(ArrayList jineList1) {
		this.jineList1 = jineList1;
	}

	/**
	 * Starts as an empty list, but setJineList1 can replace it with null and a parcel read gives
	 * null when null was written, so getJineList1 may return null.
	 */
	private ArrayList<ChongzhinewModel> jineList1 = new ArrayList<>();

	public SellCarInitBean() {
	}

	public String getPublishCarId() {
		return publishCarId;
	}

	public void setPublishCarId(String publishCarId) {
		this.publishCarId = publishCarId;
	}

	public String getLongEffectDes() {
		return longEffectDes;
	}

	public void setLongEffectDes(String longEffectDes) {
		this.longEffectDes = longEffectDes;
	}

	public String getOnsalecount() {
		return onsalecount;
	}

	public void setOnsalecount(String onsalecount) {
		this.onsalecount = onsalecount;
	}

	public String getFenxiangmiaosu() {
		return fenxiangmiaosu;
	}

	public void setFenxiangmiaosu(String fenxiangmiaosu) {
		this.fenxiangmiaosu = fenxiangmiaosu;
	}

	public boolean isShowtaocan() {
		return showtaocan;
	}

	public void setShowtaocan(boolean showtaocan) {
		this.showtaocan = showtaocan;
	}

	public String getShowtaocanid() {
		return showtaocanid;
	}

	public void setShowtaocanid(String showtaocanid) {
		this.showtaocanid = showtaocanid;
	}

	protected SellCarInitBean(Parcel in) {
		publishCarId = in.readString();
		longEffectDes = in.readString();
		onsalecount = in.readString();
		fenxiangmiaosu = in.readString();
		// The boolean travels as one byte: it is written as 1 or 0, and any non-zero byte reads
		// back as true.
		showtaocan = in.readByte() != 0;
		showtaocanid = in.readString();
		// Elements are rebuilt through ChongzhinewModel.CREATOR, which must read exactly what
		// ChongzhinewModel writes; a null list comes back null, and an empty one comes back empty.
		jineList1 = in.createTypedArrayList(ChongzhinewModel.CREATOR);
		vin = in.readString();
		carid = in.readString();
	}

	/**
	 * Used when a Parcel is read back into this type; newArray only allocates the slots and leaves
	 * each element null.
	 */
	public static final Creator<SellCarInitBean> CREATOR = new Creator<SellCarInitBean>() {
		@Override
		public SellCarInitBean createFromParcel(Parcel in) {
			return new SellCarInitBean(in);
		}

		@Override
		public SellCarInitBean[] newArray(int size) {
			return new SellCarInitBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here is the contract for the Parcel constructor: vin and carid go last, after the
	 * typed list.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(publishCarId);
		dest.writeString(longEffectDes);
		dest.writeString(onsalecount);
		dest.writeString(fenxiangmiaosu);
		dest.writeByte((byte) (showtaocan ? 1 : 0));
		dest.writeString(showtaocanid);
		dest.writeTypedList(jineList1);
		dest.writeString(vin);
		dest.writeString(carid);
	}
}
