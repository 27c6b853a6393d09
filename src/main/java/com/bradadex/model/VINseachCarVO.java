/*
 * Holds one vehicle record as eight text fields, each stored and returned unchanged with no
 * validation, so null, empty or malformed values pass straight through to the caller.
 */
package com.bradadex.model;

import java.io.Serializable;

public class VINseachCarVO implements Serializable {
    /**
     * A text flag, not a boolean; nothing here limits which values it may take.
     */
    private String ansFlag;
    private String vehicleName;
    private String drivenType;
    private String engineDesc;
    private String gearboxType;
    private String groupName;
    /**
     * Kept as a String, so a caller that needs a number must parse it and handle null or
     * non-numeric text, which parsing methods such as Double.parseDouble reject by throwing.
     */
    private String purchasePrice;
    private String vehicleId;

    public String getAnsFlag() {
        return ansFlag;
    }
    public void setAnsFlag(String ansFlag) {
        this.ansFlag = ansFlag;
    }
    public String getVehicleName() {
        return vehicleName;
    }
    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }
    public String getDrivenType() {
        return drivenType;
    }
    public void setDrivenType(String drivenType) {
        this.drivenType = drivenType;
    }
    public String getEngineDesc() {
        return engineDesc;
    }
    public void setEngineDesc(String engineDesc) {
        this.engineDesc = engineDesc;
    }
    public String getGearboxType() {
        return gearboxType;
    }
    public void setGearboxType(String gearboxType) {
        this.gearboxType = gearboxType;
    }
    public String getGroupName() {
        return groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public String getPurchasePrice() {
        return purchasePrice;
    }
    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }
    public String getVehicleId() {
        return vehicleId;
    }
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
