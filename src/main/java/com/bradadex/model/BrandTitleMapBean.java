/*
 * Parcelable brand entry with a name, serial id, logo and letter, so it can be passed in an
 * Android Intent or Bundle. Its four fields are written and read back as strings in one fixed
 * order.
 */
package com.bradadex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 品牌下拢列表
 **/
public class BrandTitleMapBean implements Parcelable {
    private String brandname;
    private String serialid;
    private String logo;
    private String letter;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSerialid() {
        return serialid;
    }

    public void setSerialid(String serialid) {
        this.serialid = serialid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public BrandTitleMapBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order is brandname, serialid, logo, letter. The Parcel constructor must read in
        // exactly this order, or values land in the wrong fields.
        dest.writeString(brandname);
        dest.writeString(serialid);
        dest.writeString(logo);

        dest.writeString(letter);


    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<BrandTitleMapBean> CREATOR = new Creator<BrandTitleMapBean>() {

        @Override
        public BrandTitleMapBean createFromParcel(Parcel in) {
            return new BrandTitleMapBean(in);
        }

        @Override
        public BrandTitleMapBean[] newArray(int size) {
            return new BrandTitleMapBean[size];
        }
    };

    protected BrandTitleMapBean(Parcel in) {
        brandname = in.readString();
        serialid = in.readString();
        logo = in.readString();
        letter = in.readString();
    }

}
