/*
 * A serializable entry that carries an id, a type string, a first flag and two optional nested
 * payloads. InfoVoBean holds list texts and a button title, and CarInfoVoBean holds an image,
 * title and price. Both payloads sit side by side, and nothing in the class ties which one is set
 * to the type value, so readers null-check the one they use. RecommendContentResultModel holds a
 * list of these entries.
 */
package com.bradadex.model;

import java.io.Serializable;

public class RecommendContentBean implements Serializable {
    /**
     * Null until setInfoVo is called, and set independently of carInfoVo.
     */
    private InfoVoBean infoVo;
    private CarInfoVoBean carInfoVo;
    private String id;
    private String type;
    /**
     * A boolean bean property read through isFirst, so bean and JSON tools map it under the name
     * first; it defaults to false.
     */
    private boolean first;

    public InfoVoBean getInfoVo() {
        return infoVo;
    }
    public void setInfoVo(InfoVoBean infoVo) {
        this.infoVo = infoVo;
    }
    public CarInfoVoBean getCarInfoVo() {
        return carInfoVo;
    }
    public void setCarInfoVo(CarInfoVoBean carInfoVo) {
        this.carInfoVo = carInfoVo;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public boolean isFirst() {
        return first;
    }
    public void setFirst(boolean first) {
        this.first = first;
    }
    /**
     * Static nested payload; price is text, so no numeric checks apply to it.
     */
    public static class CarInfoVoBean implements Serializable {
        private String image;
        private String title;
        private String price;

        public String getImage() {
            return image;
        }
        public void setImage(String image) {
            this.image = image;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Static nested payload of display texts; all four fields start null.
     */
    public static class InfoVoBean implements Serializable {
        private String listImage;
        private String listTitle;
        private String listContent;
        private String buttonTitle;

        public String getListImage() {
            return listImage;
        }
        public void setListImage(String listImage) {
            this.listImage = listImage;
        }
        public String getListTitle() {
            return listTitle;
        }
        public void setListTitle(String listTitle) {
            this.listTitle = listTitle;
        }
        public String getListContent() {
            return listContent;
        }
        public void setListContent(String listContent) {
            this.listContent = listContent;
        }
        public String getButtonTitle() {
            return buttonTitle;
        }
        public void setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
        }
    }
}
