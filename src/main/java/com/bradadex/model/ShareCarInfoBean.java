/*
 * Holds a car's title, id and photo text for sharing, as a Serializable value that only stores and
 * returns each string.
 */
package com.bradadex.model;

import java.io.Serializable;

public class ShareCarInfoBean implements Serializable {
    private String carTitle;
    private String carId;
    private String carPhoto;
    /**
     * The only constructor, so every instance starts with all three values given at once; no
     * serialVersionUID is declared, so Java derives one from the shape of the class.
     */
    public ShareCarInfoBean(String carTitle, String carId,String carPhoto){
        this.carTitle = carTitle;
        this.carId = carId;
        this.carPhoto = carPhoto;
    }

    public String getCarTitle() {
        return carTitle;
    }

    public void setCarTitle(String carTitle) {
        this.carTitle = carTitle;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarPhoto() {
        return carPhoto;
    }

    public void setCarPhoto(String carPhoto) {
        this.carPhoto = carPhoto;
    }
}
