/*
 * Carries title, id, letter and mobileLogo as an Android Parcelable, so it can be passed through a
 * Parcel. writeToParcel writes the four strings in a fixed order and the Parcel constructor reads
 * them back in that same order, so the two must change together.
 */
package com.bradadex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarSerialDuoxuan implements Parcelable {
    private String title;
    private String id;
    private String letter;
    private String mobileLogo;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    /**
     * Converts an int id to text, so setId(7) stores "7"; the id field is held only as a String.
     */
    public void setId(int id) {
        this.id = String.valueOf(id);
    }
    public String getLetter() {
        return letter;
    }
    public void setLetter(String letter) {
        this.letter = letter;
    }
    public String getMobileLogo() {
        return mobileLogo;
    }
    public void setMobileLogo(String mobileLogo) {
        this.mobileLogo = mobileLogo;
    }
    public CarSerialDuoxuan() {
    }
    protected CarSerialDuoxuan(Parcel in) {
        title = in.readString();
        id = in.readString();
        letter = in.readString();
        mobileLogo = in.readString();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(id);
        dest.writeString(letter);
        dest.writeString(mobileLogo);
    }
    
    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }
    
    /**
     * Android locates this field by its name CREATOR to rebuild instances. newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<CarSerialDuoxuan> CREATOR = new Creator<CarSerialDuoxuan>() {
        @Override
        public CarSerialDuoxuan createFromParcel(Parcel in) {
            return new CarSerialDuoxuan(in);
        }
    
        @Override
        public CarSerialDuoxuan[] newArray(int size) {
            return new CarSerialDuoxuan[size];
        }
    };
}
