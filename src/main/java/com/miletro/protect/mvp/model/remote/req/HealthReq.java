package com.miletro.protect.mvp.model.remote.req;

/**
 * Query of one kind of health data (heart, spo, sleep, activity) in a time range; also the body of
 * the AI analysis request. The user id comes from the session unless set.
 */
public class HealthReq extends BaseReq {
    private String type;
    private String startTime;
    private String endTime;
    private String deviceId;

    public HealthReq(String type, String startTime, String endTime, String deviceId) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
