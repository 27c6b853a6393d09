/*
 * Holds a parameter record of seven strings and moves it between Android components through a
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must always change together.
 */
package com.bradadex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemParamDuoxuan implements Parcelable {
    private String name;
    private String code;
    private String id;
    private String provinceCode;
    private String provinceName;
    private String type;
    private String value;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    /**
     * Overload that stores the number as text, so setId(42) keeps "42" and getId returns a String
     * whichever setter was used.
     */
    public void setId(int id) {
        this.id = String.valueOf(id);
    }
    public String getProvinceCode() {
        return provinceCode;
    }
    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
    public String getProvinceName() {
        return provinceName;
    }
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * one.
     */
    public SystemParamDuoxuan() {
    }
    /**
     * Reads the seven fields in exactly the order writeToParcel writes them; reordering only one
     * side shifts every later value into the wrong field.
     */
    protected SystemParamDuoxuan(Parcel in) {
        name = in.readString();
        code = in.readString();
        id = in.readString();
        provinceCode = in.readString();
        provinceName = in.readString();
        type = in.readString();
        value = in.readString();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString returns it as null, so unset fields
        // survive the round trip.
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(id);
        dest.writeString(provinceCode);
        dest.writeString(provinceName);
        dest.writeString(type);
        dest.writeString(value);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Android finds this public static final CREATOR field to rebuild instances; newArray returns
     * an array of the requested size filled with nulls.
     */
    public static final Creator<SystemParamDuoxuan> CREATOR = new Creator<SystemParamDuoxuan>() {
        @Override
        public SystemParamDuoxuan createFromParcel(Parcel in) {
            return new SystemParamDuoxuan(in);
        }
    
        @Override
        public SystemParamDuoxuan[] newArray(int size) {
            return new SystemParamDuoxuan[size];
        }
    };
}
