/*
 * Holds a user id, a device type and a device id, set together through the single constructor and
 * changeable later through the setters.
 */
package com.app.ssgovindafoundation.model;

public class Token {

    String userId, nDeviceType, DeviceId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getnDeviceType() {
        return nDeviceType;
    }

    public void setnDeviceType(String nDeviceType) {
        this.nDeviceType = nDeviceType;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    /**
     * This is the only constructor, so every Token must be built with all three values, and a null
     * passed in is stored as null.
     */
    public Token(String userId, String nDeviceType, String deviceId) {
        this.userId = userId;
        this.nDeviceType = nDeviceType;
        DeviceId = deviceId;
    }
}
