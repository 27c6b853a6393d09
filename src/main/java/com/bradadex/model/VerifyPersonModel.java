/*
 * Holds verification data as twelve text fields: identity values, company values, several fields
 * whose names end in Pic, Pica or Picb, a state and a failDes. Each field is stored and returned
 * as given, and no link between fields is enforced; for example, failDes is not cleared when state
 * changes.
 */
package com.bradadex.model;

import java.io.Serializable;

public class VerifyPersonModel implements Serializable {
    private String idcode;
    private String name;
    private String address;
    private String companyName;
    private String legalPerson;
    private String licenceCode;
    private String companyPic;
    /**
     * Null until set, so display code should check it before use.
     */
    private String failDes;
    /**
     * idcodePica and idcodePicb are two separate fields, each with its own getter and setter, and
     * setting one never touches the other.
     */
    private String idcodePica;
    private String idcodePicb;
    private String licencePic;
    /**
     * Kept as text, so callers comparing it should use equals, since == on Strings compares
     * references.
     */
    private String state;

    public String getIdcode() {
        return idcode;
    }
    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getLegalPerson() {
        return legalPerson;
    }
    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }
    public String getLicenceCode() {
        return licenceCode;
    }
    public void setLicenceCode(String licenceCode) {
        this.licenceCode = licenceCode;
    }
    public String getCompanyPic() {
        return companyPic;
    }
    public void setCompanyPic(String companyPic) {
        this.companyPic = companyPic;
    }
    public String getFailDes() {
        return failDes;
    }
    public void setFailDes(String failDes) {
        this.failDes = failDes;
    }
    public String getIdcodePica() {
        return idcodePica;
    }
    public void setIdcodePica(String idcodePica) {
        this.idcodePica = idcodePica;
    }
    public String getIdcodePicb() {
        return idcodePicb;
    }
    public void setIdcodePicb(String idcodePicb) {
        this.idcodePicb = idcodePicb;
    }
    public String getLicencePic() {
        return licencePic;
    }
    public void setLicencePic(String licencePic) {
        this.licencePic = licencePic;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
}
