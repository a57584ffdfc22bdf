/*
 * Mutable record of string fields with getters and setters only. There is no explicit constructor,
 * so every field reads null until its setter runs. No value is parsed or checked here; dates, the
 * flag and the ids are passed through as given.
 */
package com.app.ssgovindafoundation.model;

public class Product {

    /**
     * The status, both dates and the flag stay raw strings, and nothing here converts them to
     * numbers or dates.
     */
    String Status, CreateDate, UpdateDate, Flag;

    /**
     * These fields also have no defaults, unlike Inquiry's empty strings.
     */
    String vTitle, vCode, Std_Id, V_Id, liveHour;

    public String getV_Id() {
        return V_Id;
    }

    public void setV_Id(String v_Id) {
        V_Id = v_Id;
    }

    public String getStd_Id() {
        return Std_Id;
    }

    public void setStd_Id(String std_Id) {
        Std_Id = std_Id;
    }

    public String getvTitle() {
        return vTitle;
    }

    public void setvTitle(String vTitle) {
        this.vTitle = vTitle;
    }

    public String getvCode() {
        return vCode;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public String getLiveHour() {
        return liveHour;
    }

    public void setLiveHour(String liveHour) {
        this.liveHour = liveHour;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }
}
