/*
 * Mutable record of user and student fields, all strings. Four constructors each fill a different
 * subset of fields, and the others keep their defaults. Every field has a getter and a setter, so
 * a maintainer adding a field should add both and decide which constructors set it.
 */
package com.app.ssgovindafoundation.model;

public class User {


    /**
     * MobileNo, DeviceId, Password and nDeviceType start as empty strings; every other field
     * starts as null unless a constructor sets it.
     */
    String S_Id,Std_Id,Standard,StudentName,MobileNo="",DeviceId="",Password ="",Status,CreateDate,userId, nDeviceType="",v_id;

    public String getnDeviceType() {
        return nDeviceType;
    }

    public void setnDeviceType(String nDeviceType) {
        this.nDeviceType = nDeviceType;
    }

    /**
     * Sets only S_Id and v_id; MobileNo, for example, stays "".
     */
    public User(String S_Id, String v_id) {
        this.S_Id = S_Id;
        this.v_id = v_id;
    }

    /**
     * Sets only the mobile number; every other field keeps its default.
     */
    public User(String mobileNo) {
        MobileNo = mobileNo;
    }

    /**
     * Sets mobile number, password and device id; nDeviceType stays "" and userId stays null.
     */
    public User(String mobileNo, String password, String deviceId) {
        MobileNo = mobileNo;
        Password = password;
        DeviceId = deviceId;
    }

    /**
     * Takes eight values in field order from S_Id to userId; DeviceId, Password and nDeviceType
     * stay "" and v_id stays null.
     */
    public User(String s_Id, String std_Id, String standard, String studentName, String mobileNo, String status, String createDate, String userId) {
        S_Id = s_Id;
        Std_Id = std_Id;
        Standard = standard;
        StudentName = studentName;
        MobileNo = mobileNo;
        Status = status;
        CreateDate = createDate;
        this.userId = userId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getS_Id() {
        return S_Id;
    }

    public void setS_Id(String s_Id) {
        S_Id = s_Id;
    }

    public String getStd_Id() {
        return Std_Id;
    }

    public void setStd_Id(String std_Id) {
        Std_Id = std_Id;
    }

    public String getStandard() {
        return Standard;
    }

    public void setStandard(String standard) {
        Standard = standard;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getV_id() {
        return v_id;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }
}
