/*
 * Nests three Serializable classes, and only the innermost one, PackageListBean, holds data: three
 * description strings and a select flag. The outer GetPayInfoBean and PayInfoBean declare no
 * fields, so their instances carry no state and serve only to scope the type names.
 */
package com.bradadex.model;

import java.io.Serializable;

public class GetPayInfoBean implements Serializable {
    public static class PayInfoBean implements Serializable {
        public static class PackageListBean implements Serializable {
            private String numDes;
            private String originalDes;
            private String priceDes;
            /**
             * Primitive, so it reads false until setSelect is called, unlike the three description
             * strings, which start null.
             */
            private boolean select;

            public String getNumDes() {
                return numDes;
            }
            public void setNumDes(String numDes) {
                this.numDes = numDes;
            }
            public String getOriginalDes() {
                return originalDes;
            }
            public void setOriginalDes(String originalDes) {
                this.originalDes = originalDes;
            }
            public String getPriceDes() {
                return priceDes;
            }
            public void setPriceDes(String priceDes) {
                this.priceDes = priceDes;
            }
            public boolean isSelect() {
                return select;
            }
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
