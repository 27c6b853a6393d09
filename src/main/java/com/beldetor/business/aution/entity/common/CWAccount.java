/*
 * Serializable account pairing an int user ID with a nested dealer bean that holds an institution
 * ID. The dealer is read through getDealer, which returns null until setDealer is called.
 */
package com.beldetor.business.aution.entity.common;

import java.io.Serializable;

public class CWAccount implements Serializable {
    private DealerBean dealer;
    private int userID;

    public DealerBean getDealer() {
        return dealer;
    }
    public void setDealer(DealerBean dealer) {
        this.dealer = dealer;
    }
    public int getUserID() {
        return userID;
    }
    public void setUserID(int userID) {
        this.userID = userID;
    }
    /**
     * Must also be Serializable, because the non-transient dealer field is written out whenever an
     * account is serialized.
     */
    public static class DealerBean implements Serializable {
        private int institutionID;

        public int getInstitutionID() {
            return institutionID;
        }
        public void setInstitutionID(int institutionID) {
            this.institutionID = institutionID;
        }
    }
}
