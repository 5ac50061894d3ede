// Stand-in for the app's backend server (the real one can't be had): the watches bound to each user —
// POST/DELETE /user/userDevice, GET /user/deviceList and POST /user/deviceConfig. A binding is keyed by
// (user, deviceId), like the app's Room index; at most one binding of a user is the default.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DeviceApi {

    /** The app's BindDevice JSON (DeviceData reads a subset of it); touched orders updates. */
    static final class Binding {
        long id;
        long userId;
        int deviceType;
        String deviceId;
        String deviceName;
        String createTime;
        String updateTime;
        int sleepValue;
        boolean isDefault;
        boolean heartRateOnOff;
        boolean heartRateWarningOnOff;
        int heartRateWarningValue;
        int heartRateValue;
        boolean bloodOxygenOnOff;
        boolean bloodOxygenWarningOnOff;
        int bloodOxygenWarningValue;
        int bloodOxygenValue;
        int status;
        int deviceBatteryValue;
        int connectStatus;
        transient long touched;
    }

    private final BackendServer server;
    /** "uid|deviceId" → binding, in the order of binding. */
    private final Map<String, Binding> bindings = new LinkedHashMap<>();
    private long nextId = 1;
    private long clock;

    DeviceApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/user/userDevice", true, this::bind);
        server.route("DELETE", "/user/userDevice", true, this::unbind);
        server.route("GET", "/user/deviceList", true, this::list);
        server.route("POST", "/user/deviceConfig", true, this::config);
    }

    String defaultDeviceId(long uid) {
        return of(uid).stream().filter(b -> b.isDefault).map(b -> b.deviceId).findFirst().orElse(null);
    }

    private List<Binding> of(long uid) {
        List<Binding> list = new ArrayList<>();
        for (Binding b : bindings.values()) {
            if (b.userId == uid) {
                list.add(b);
            }
        }
        return list;
    }

    private static String deviceId(JsonObject body) {
        String id = Call.str(body, "deviceId");
        if (id == null || id.isEmpty()) {
            throw new Call.ApiError(400, "设备ID不能为空");
        }
        return id;
    }

    /** DeviceReq: inserts or updates the caller's binding of deviceId; answers the deviceId. */
    private Object bind(Call c) throws Exception {
        JsonObject b = c.json();
        String deviceId = deviceId(b);
        Binding d = bindings.get(c.caller + "|" + deviceId);
        if (d == null) {
            d = new Binding();
            d.id = nextId++;
            d.userId = c.caller;
            d.deviceId = deviceId;
            d.createTime = Call.now();
            bindings.put(c.caller + "|" + deviceId, d);
        }
        Integer type = Call.integer(b, "deviceType");
        d.deviceType = type != null ? type : d.deviceType;
        d.deviceName = Call.str(b, "deviceName");
        d.heartRateOnOff = Boolean.TRUE.equals(Call.bool(b, "heartRateOnOff"));
        d.heartRateWarningOnOff = Boolean.TRUE.equals(Call.bool(b, "heartRateWarningOnOff"));
        d.heartRateValue = orZero(Call.integer(b, "heartRateValue"));
        d.heartRateWarningValue = orZero(Call.integer(b, "heartRateWarningValue"));
        d.bloodOxygenOnOff = Boolean.TRUE.equals(Call.bool(b, "bloodOxygenOnOff"));
        d.bloodOxygenWarningOnOff = Boolean.TRUE.equals(Call.bool(b, "bloodOxygenWarningOnOff"));
        d.bloodOxygenValue = orZero(Call.integer(b, "bloodOxygenValue"));
        d.bloodOxygenWarningValue = orZero(Call.integer(b, "bloodOxygenWarningValue"));
        d.sleepValue = orZero(Call.integer(b, "sleepValue"));
        setDefault(d, Boolean.TRUE.equals(Call.bool(b, "isDefault")));
        touch(d);
        return deviceId;
    }

    private static int orZero(Integer v) {
        return v == null ? 0 : v;
    }

    /** Removes the binding and answers it; a removed default passes to the most recently updated one left. */
    private Object unbind(Call c) throws Exception {
        Binding d = bindings.remove(c.caller + "|" + deviceId(c.json()));
        if (d == null) {
            throw new Call.ApiError(404, "设备未绑定");
        }
        if (d.isDefault) {
            of(c.caller).stream().max((x, y) -> Long.compare(x.touched, y.touched)).ifPresent(n -> n.isDefault = true);
        }
        return d;
    }

    private Object list(Call c) {
        Long asked = c.qLong("userId");
        if (asked != null && asked != c.caller) {
            throw new Call.ApiError(403, "无权查看该用户的设备");
        }
        return of(c.caller);
    }

    /** DeviceSettingResp: applies the fields that are sent to a bound device. */
    private Object config(Call c) throws Exception {
        JsonObject b = c.json();
        Binding d = bindings.get(c.caller + "|" + deviceId(b));
        if (d == null) {
            throw new Call.ApiError(404, "设备未绑定");
        }
        d.heartRateOnOff = keep(Call.bool(b, "heartRateOnOff"), d.heartRateOnOff);
        d.heartRateValue = keep(Call.integer(b, "heartRateValue"), d.heartRateValue);
        d.heartRateWarningOnOff = keep(Call.bool(b, "heartRateWarningOnOff"), d.heartRateWarningOnOff);
        d.heartRateWarningValue = keep(Call.integer(b, "heartRateWarningValue"), d.heartRateWarningValue);
        d.bloodOxygenOnOff = keep(Call.bool(b, "bloodOxygenOnOff"), d.bloodOxygenOnOff);
        d.bloodOxygenValue = keep(Call.integer(b, "bloodOxygenValue"), d.bloodOxygenValue);
        d.bloodOxygenWarningOnOff = keep(Call.bool(b, "bloodOxygenWarningOnOff"), d.bloodOxygenWarningOnOff);
        d.bloodOxygenWarningValue = keep(Call.integer(b, "bloodOxygenWarningValue"), d.bloodOxygenWarningValue);
        d.sleepValue = keep(Call.integer(b, "sleepValue"), d.sleepValue);
        Boolean isDefault = Call.bool(b, "isDefault");
        if (isDefault != null) {
            setDefault(d, isDefault);
        }
        touch(d);
        return null;
    }

    private static <T> T keep(T sent, T old) {
        return sent != null ? sent : old;
    }

    private void setDefault(Binding d, boolean isDefault) {
        if (isDefault) {
            of(d.userId).forEach(o -> o.isDefault = false);
        }
        d.isDefault = isDefault;
    }

    private void touch(Binding d) {
        d.updateTime = Call.now();
        d.touched = ++clock;
    }

    void forget(long uid) {
        bindings.values().removeIf(b -> b.userId == uid);
    }
}
