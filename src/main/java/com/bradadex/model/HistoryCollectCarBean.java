/*
 * Stores a car picture, id and price as three strings, each null until set. Price is kept as text,
 * so any arithmetic on it requires parsing by the caller.
 */
package com.bradadex.model;

import java.io.Serializable;

public class HistoryCollectCarBean implements Serializable {
    private String carPic;
    private String id;
    private String price;

    public String getCarPic() {
        return carPic;
    }
    public void setCarPic(String carPic) {
        this.carPic = carPic;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
}
