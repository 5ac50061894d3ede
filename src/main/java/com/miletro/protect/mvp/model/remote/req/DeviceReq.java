/*
 * Request describing one device and its settings. These cover identity (type, id, name and default
 * flag), heart rate and blood oxygen switches with their warning switches and numeric values, and
 * a sleep value. The three constructors fill different subsets of fields. Fields left out keep
 * Java defaults: null for Integer and String, false for booleans and 0 for ints. Every constructor
 * picks up the session user id through BaseReq.
 */
package com.miletro.protect.mvp.model.remote.req;

public class DeviceReq extends BaseReq {
    private Integer deviceType;
    private String deviceId;
    private String deviceName;
    /**
     * The field is named isDefault, so field-based serialization such as Gson writes the key
     * isDefault, while the bean accessors are isDefault and setDefault.
     */
    private boolean isDefault = false;
    // 脉率
    private boolean heartRateOnOff;
    // 脉率警报
    private boolean heartRateWarningOnOff;
    /**
     * Int values default to 0 when not given, and no range is checked here; this one pairs with
     * heartRateWarningValue.
     */
    private int heartRateValue;
    private int heartRateWarningValue;
    // 血氧
    private boolean bloodOxygenOnOff;
    /**
     * Warning switch for blood oxygen, paired with bloodOxygenWarningValue; it is false unless
     * set.
     */
    private boolean bloodOxygenWarningOnOff;
    private int bloodOxygenValue;
    private int bloodOxygenWarningValue;
    // 睡眠
    private int sleepValue;

    /**
     * BaseReq's constructor still runs implicitly here, so userId is taken from the session.
     */
    public DeviceReq() {
    }

    /**
     * Only type and id are set; every setting stays at its default.
     */
    public DeviceReq(Integer deviceType, String deviceId) {
        super();
        this.deviceType = deviceType;
        this.deviceId = deviceId;
    }

    /**
     * Full form. Parameters follow the field order, except isDefault, which comes first.
     */
    public DeviceReq(boolean isDefault, Integer deviceType, String deviceId, String deviceName, boolean heartRateOnOff, boolean heartRateWarningOnOff, int heartRateValue, int heartRateWarningValue, boolean bloodOxygenOnOff, boolean bloodOxygenWarningOnOff, int bloodOxygenValue, int bloodOxygenWarningValue, int sleepValue) {
        super();
        this.isDefault = isDefault;
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.heartRateOnOff = heartRateOnOff;
        this.heartRateWarningOnOff = heartRateWarningOnOff;
        this.heartRateValue = heartRateValue;
        this.heartRateWarningValue = heartRateWarningValue;
        this.bloodOxygenOnOff = bloodOxygenOnOff;
        this.bloodOxygenWarningOnOff = bloodOxygenWarningOnOff;
        this.bloodOxygenValue = bloodOxygenValue;
        this.bloodOxygenWarningValue = bloodOxygenWarningValue;
        this.sleepValue = sleepValue;
    }

    public int getBloodOxygenValue() {
        return bloodOxygenValue;
    }

    public int getBloodOxygenWarningValue() {
        return bloodOxygenWarningValue;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public int getHeartRateValue() {
        return heartRateValue;
    }

    public int getHeartRateWarningValue() {
        return heartRateWarningValue;
    }

    public int getSleepValue() {
        return sleepValue;
    }

    public boolean isBloodOxygenOnOff() {
        return bloodOxygenOnOff;
    }

    public boolean isBloodOxygenWarningOnOff() {
        return bloodOxygenWarningOnOff;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isHeartRateOnOff() {
        return heartRateOnOff;
    }

    public boolean isHeartRateWarningOnOff() {
        return heartRateWarningOnOff;
    }

    public void setBloodOxygenOnOff(boolean bloodOxygenOnOff) {
        this.bloodOxygenOnOff = bloodOxygenOnOff;
    }

    public void setBloodOxygenValue(int bloodOxygenValue) {
        this.bloodOxygenValue = bloodOxygenValue;
    }

    public void setBloodOxygenWarningOnOff(boolean bloodOxygenWarningOnOff) {
        this.bloodOxygenWarningOnOff = bloodOxygenWarningOnOff;
    }

    public void setBloodOxygenWarningValue(int bloodOxygenWarningValue) {
        this.bloodOxygenWarningValue = bloodOxygenWarningValue;
    }

    /**
     * The parameter aDefault is written straight into the isDefault field.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setHeartRateOnOff(boolean heartRateOnOff) {
        this.heartRateOnOff = heartRateOnOff;
    }

    public void setHeartRateValue(int heartRateValue) {
        this.heartRateValue = heartRateValue;
    }

    public void setHeartRateWarningOnOff(boolean heartRateWarningOnOff) {
        this.heartRateWarningOnOff = heartRateWarningOnOff;
    }

    public void setHeartRateWarningValue(int heartRateWarningValue) {
        this.heartRateWarningValue = heartRateWarningValue;
    }

    public void setSleepValue(int sleepValue) {
        this.sleepValue = sleepValue;
    }
}
