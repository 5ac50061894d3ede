// Stand-in for the app's backend server (the real one can't be had): health data. POST /data/pb stores the
// points of a DataProto.DataMessages upload per user (a resent point replaces the earlier one) and GET /data/pb
// answers one DataMessage of the asked type with the points in range, as the app sent them. The JSON routes
// (/data/heartRate, /data/sleep, /data/spo) read the same store, and POST /analysis writes a markdown summary of
// it. A user reads another's data only while that user shares it with them (FriendApi).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.miletro.protect.dhl.javatoproto.DataProto;
import com.miletro.protect.dhl.javatoproto.DataProto.DataType;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IntSummaryStatistics;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class HealthApi {
    private static final Map<String, DataType> TYPES = Map.of("heart", DataType.HEART_RATE,
            "spo", DataType.BLOOD_OXYGEN, "sleep", DataType.SLEEP, "activity", DataType.ACTIVITY, "ecg", DataType.ECG);
    private static final String[] SLEEP_LABELS = {"", "deep", "light", "rem", "wake"};

    /** One stored point as the app sent it; start/end are its time (or span) for range queries. */
    private static final class Rec {
        final long id;
        final String device;
        final LocalDateTime start;
        final LocalDateTime end;
        final MessageLite msg;

        Rec(long id, String device, LocalDateTime start, LocalDateTime end, MessageLite msg) {
            this.id = id;
            this.device = device;
            this.start = start;
            this.end = end;
            this.msg = msg;
        }
    }

    /** A markdown section and a short phrase for a summary line. */
    static final class Section {
        final String markdown;
        final String phrase;

        Section(String markdown, String phrase) {
            this.markdown = markdown;
            this.phrase = phrase;
        }
    }

    private final BackendServer server;
    /** user → type → dedupe key → point. */
    private final Map<Long, Map<DataType, Map<String, Rec>>> store = new HashMap<>();
    private long nextId = 1;

    HealthApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/data/pb", true, this::upload);
        server.route("GET", "/data/pb", true, this::query);
        server.route("GET", "/data/heartRate", true, this::heartRateJson);
        server.route("GET", "/data/spo", true, this::spoJson);
        server.route("GET", "/data/sleep", true, this::sleepJson);
        server.route("POST", "/data/sleep", true, this::submitSleepJson);
        server.route("POST", "/analysis", true, this::analysis);
    }

    void forget(long uid) {
        store.remove(uid);
    }

    // ---- protobuf ----

    private Object upload(Call c) throws Exception {
        DataProto.DataMessages all;
        try {
            all = DataProto.DataMessages.parseFrom(c.body());
        } catch (InvalidProtocolBufferException e) {
            throw new Call.ApiError(400, "数据格式错误");
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (DataProto.DataMessage m : all.getDataMessagesList()) {
            String dev = m.getDeviceId();
            int n = 0;
            switch (m.getType()) {
                case HEART_RATE:
                    for (DataProto.DataPoint p : m.getHeartRateData().getDataPointsList()) {
                        n += put(c.caller, DataType.HEART_RATE, dev, p.getTime(), null, p.getTime(), p);
                    }
                    break;
                case BLOOD_OXYGEN:
                    for (DataProto.DataPoint p : m.getBloodOxygenData().getDataPointsList()) {
                        n += put(c.caller, DataType.BLOOD_OXYGEN, dev, p.getTime(), null, p.getTime(), p);
                    }
                    break;
                case SLEEP:
                    for (DataProto.SleepDataPoint p : m.getSleepData().getDataPointsList()) {
                        n += put(c.caller, DataType.SLEEP, dev, p.getStartTime(), p.getEndTime(),
                                p.getStartTime() + "|" + p.getEndTime(), p);
                    }
                    break;
                case ACTIVITY:
                    for (DataProto.ActivityDataPoint p : m.getActivityData().getDataPointsList()) {
                        n += put(c.caller, DataType.ACTIVITY, dev, p.getSportStartTime(), p.getSportEndTime(),
                                p.getSportStartTime(), p);
                    }
                    break;
                case ECG:
                    for (DataProto.ECGDataPoint p : m.getEcgData().getDataPointsList()) {
                        n += put(c.caller, DataType.ECG, dev, p.getTime(), null, p.getTime(), p);
                    }
                    break;
                default:
                    continue;
            }
            counts.merge(m.getType().name(), n, Integer::sum);
        }
        return counts;
    }

    /** Stores one point under (device, key); a point without a readable time is skipped. */
    private int put(long uid, DataType type, String dev, String start, String end, String key, MessageLite msg) {
        LocalDateTime s = Call.parseTime(start, false);
        if (s == null) {
            return 0;
        }
        LocalDateTime e = Call.parseTime(end, true);
        Map<String, Rec> points = store.computeIfAbsent(uid, u -> new HashMap<>()).computeIfAbsent(type, t -> new HashMap<>());
        Rec old = points.get(dev + "|" + key);
        points.put(dev + "|" + key, new Rec(old != null ? old.id : nextId++, dev, s, e != null ? e : s, msg));
        return 1;
    }

    /** Points in [from, to] (null = open), oldest first; sleep nights count when they overlap the range. */
    private List<Rec> select(long uid, DataType type, LocalDateTime from, LocalDateTime to) {
        List<Rec> list = new ArrayList<>();
        for (Rec r : store.getOrDefault(uid, Map.of()).getOrDefault(type, Map.of()).values()) {
            LocalDateTime last = type == DataType.SLEEP ? r.end : r.start;
            if ((to == null || !r.start.isAfter(to)) && (from == null || !last.isBefore(from))) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparing((Rec r) -> r.start).thenComparingLong(r -> r.id));
        return list;
    }

    /** The caller's own points, or those of the user asked for while that user shares data with the caller. */
    private List<Rec> readable(Call c, DataType type) {
        Long asked = c.qLong("userId");
        long target = asked != null ? asked : c.caller;
        if (!server.friends.canReadData(c.caller, target)) {
            return List.of();
        }
        return select(target, type, Call.parseTime(c.q("startTime"), false), Call.parseTime(c.q("endTime"), true));
    }

    private Object query(Call c) {
        DataType type = type(c.q("type"));
        List<Rec> recs = readable(c, type);
        String dev = c.q("deviceId") != null ? c.q("deviceId") : recs.isEmpty() ? "" : recs.get(recs.size() - 1).device;
        DataProto.DataMessage.Builder m = DataProto.DataMessage.newBuilder().setType(type).setDeviceId(dev);
        switch (type) {
            case HEART_RATE: {
                DataProto.HeartRateData.Builder b = DataProto.HeartRateData.newBuilder();
                recs.forEach(r -> b.addDataPoints((DataProto.DataPoint) r.msg));
                m.setHeartRateData(b.build());
                break;
            }
            case BLOOD_OXYGEN: {
                DataProto.BloodOxygenData.Builder b = DataProto.BloodOxygenData.newBuilder();
                recs.forEach(r -> b.addDataPoints((DataProto.DataPoint) r.msg));
                m.setBloodOxygenData(b.build());
                break;
            }
            case SLEEP: {
                DataProto.SleepData.Builder b = DataProto.SleepData.newBuilder();
                recs.forEach(r -> b.addDataPoints((DataProto.SleepDataPoint) r.msg));
                m.setSleepData(b.build());
                break;
            }
            case ACTIVITY: {
                DataProto.ActivityData.Builder b = DataProto.ActivityData.newBuilder();
                recs.forEach(r -> b.addDataPoints((DataProto.ActivityDataPoint) r.msg));
                m.setActivityData(b.build());
                break;
            }
            default: {
                DataProto.ECGData.Builder b = DataProto.ECGData.newBuilder();
                recs.forEach(r -> b.addDataPoints((DataProto.ECGDataPoint) r.msg));
                m.setEcgData(b.build());
            }
        }
        byte[] bytes = DataProto.DataMessages.newBuilder().addDataMessages(m.build()).build().toByteArray();
        return new Call.Raw("application/x-protobuf", bytes);
    }

    private static DataType type(String name) {
        DataType type = name == null ? null : TYPES.get(name);
        if (type == null) {
            throw new Call.ApiError(400, "未知的数据类型：" + name);
        }
        return type;
    }

    // ---- JSON views of the same store ----

    private Object heartRateJson(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Rec r : readable(c, DataType.HEART_RATE)) {
            DataProto.DataPoint p = (DataProto.DataPoint) r.msg;
            Map<String, Object> m = row(r, c);
            m.put("time", p.getTime());
            m.put("value", p.getValue());
            list.add(m);
        }
        return Map.of("dataList", list);
    }

    private Object spoJson(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Rec r : readable(c, DataType.BLOOD_OXYGEN)) {
            Map<String, Object> m = row(r, c);
            m.put("time", r.start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            m.put("value", ((DataProto.DataPoint) r.msg).getValue());
            list.add(m);
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("deviceId", c.q("deviceId"));
        resp.put("type", "spo");
        resp.put("dataList", list);
        return resp;
    }

    private Object sleepJson(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Rec r : readable(c, DataType.SLEEP)) {
            DataProto.SleepDataPoint p = (DataProto.SleepDataPoint) r.msg;
            Map<String, Object> m = row(r, c);
            m.put("startTime", p.getStartTime());
            m.put("endTime", p.getEndTime());
            m.put("deepSleepCount", p.getDeepSleepCount());
            m.put("deepSleepTotal", p.getDeepSleepTotal());
            m.put("lightSleepCount", p.getLightSleepCount());
            m.put("lightSleepTotal", p.getLightSleepTotal());
            m.put("rapidEyeMovementTotal", p.getRapidEyeMovementTotal());
            m.put("wakeDuration", p.getWakeDuration());
            List<Map<String, Object>> items = new ArrayList<>();
            for (DataProto.SleepPeriod sp : p.getSleepPeriodsList()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("sleepId", r.id);
                item.put("sleepType", SLEEP_LABELS[Math.min(sp.getSleepTypeValue(), 4)]);
                item.put("sleepStartTime", sp.getStartTime());
                item.put("sleepLen", sp.getSleepLen());
                items.add(item);
            }
            m.put("wakeCount", items.stream().filter(i -> "wake".equals(i.get("sleepType"))).count());
            m.put("sleepData", items);
            list.add(m);
        }
        return Map.of("dataList", list);
    }

    private static Map<String, Object> row(Rec r, Call c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        Long asked = c.qLong("userId");
        m.put("userId", asked != null ? asked : c.caller);
        m.put("deviceId", r.device);
        m.put("syncStatus", 1);
        return m;
    }

    /** SleepReq: {deviceId, dataList: [Sleep]} stored like uploaded sleep nights. */
    private Object submitSleepJson(Call c) throws Exception {
        JsonObject body = c.json();
        JsonElement list = body.get("dataList");
        int n = 0;
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                DataProto.SleepDataPoint.Builder p = DataProto.SleepDataPoint.newBuilder()
                        .setStartTime(orEmpty(Call.str(s, "startTime")))
                        .setEndTime(orEmpty(Call.str(s, "endTime")))
                        .setLightSleepCount(num(s, "lightSleepCount"))
                        .setLightSleepTotal(num(s, "lightSleepTotal"))
                        .setDeepSleepCount(num(s, "deepSleepCount"))
                        .setDeepSleepTotal(num(s, "deepSleepTotal"))
                        .setWakeDuration(num(s, "wakeDuration"))
                        .setRapidEyeMovementTotal(num(s, "rapidEyeMovementTotal"));
                JsonElement items = s.get("sleepData");
                if (items != null && items.isJsonArray()) {
                    for (JsonElement ie : items.getAsJsonArray()) {
                        JsonObject i = ie.getAsJsonObject();
                        int label = java.util.Arrays.asList(SLEEP_LABELS).indexOf(orEmpty(Call.str(i, "sleepType")));
                        p.addSleepPeriods(DataProto.SleepPeriod.newBuilder()
                                .setStartTime(orEmpty(Call.str(i, "sleepStartTime")))
                                .setSleepLen(num(i, "sleepLen"))
                                .setSleepTypeValue(Math.max(label, 0)));
                    }
                }
                String dev = Call.str(s, "deviceId") != null ? Call.str(s, "deviceId") : orEmpty(Call.str(body, "deviceId"));
                n += put(c.caller, DataType.SLEEP, dev, p.getStartTime(), p.getEndTime(),
                        p.getStartTime() + "|" + p.getEndTime(), p.build());
            }
        }
        return Map.of("SLEEP", n);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static int num(JsonObject o, String key) {
        Integer v = Call.integer(o, key);
        return v == null ? 0 : v;
    }

    // ---- summaries (AI analysis and weekly reports) ----

    /** HealthReq {type, startTime, endTime}: markdown over the caller's own data; the last 7 days by default. */
    private Object analysis(Call c) throws Exception {
        JsonObject body = c.json();
        DataType type = type(Call.str(body, "type"));
        LocalDateTime from = Call.parseTime(Call.str(body, "startTime"), false);
        LocalDateTime to = Call.parseTime(Call.str(body, "endTime"), true);
        if (from == null || to == null || from.isAfter(to)) {
            to = LocalDateTime.now();
            from = to.minusDays(7);
        }
        Section s = section(c.caller, type, from, to);
        if (s == null) {
            return null;
        }
        return "## AI 健康分析\n\n时间范围：" + Call.format(from) + " 至 " + Call.format(to) + "\n\n" + s.markdown;
    }

    /** The Mondays of the weeks in which uid has heart, SpO2, sleep or activity data, oldest first. */
    TreeSet<LocalDate> weeks(long uid) {
        TreeSet<LocalDate> weeks = new TreeSet<>();
        store.getOrDefault(uid, Map.of()).forEach((type, points) -> {
            if (type != DataType.ECG) {
                points.values().forEach(r -> weeks.add(r.start.toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))));
            }
        });
        return weeks;
    }

    /** A markdown section about uid's data of one type in [from, to]; null when there is none. */
    Section section(long uid, DataType type, LocalDateTime from, LocalDateTime to) {
        List<Rec> recs = select(uid, type, from, to);
        if (recs.isEmpty()) {
            return null;
        }
        StringBuilder md = new StringBuilder();
        String phrase;
        switch (type) {
            case HEART_RATE: {
                IntSummaryStatistics st = recs.stream().mapToInt(r -> ((DataProto.DataPoint) r.msg).getValue()).summaryStatistics();
                long high = recs.stream().filter(r -> ((DataProto.DataPoint) r.msg).getValue() > 100).count();
                long low = recs.stream().filter(r -> ((DataProto.DataPoint) r.msg).getValue() < 50).count();
                int avg = (int) Math.round(st.getAverage());
                table(md, "心率", "测量次数", st.getCount() + " 次", "平均心率", avg + " 次/分",
                        "最低 / 最高", st.getMin() + " / " + st.getMax() + " 次/分", "偏快（>100）", high + " 次", "偏慢（<50）", low + " 次");
                md.append(avg > 100 ? "建议：平均心率偏快，注意休息，持续偏快请及时就医。"
                        : avg < 50 ? "建议：平均心率偏慢，如伴有头晕乏力请及时就医。"
                        : high + low > 0 ? "建议：有 " + (high + low) + " 次读数超出 50–100 次/分，留意测量时的身体状态。"
                        : "建议：心率处于正常范围，继续保持。");
                phrase = "平均心率" + avg + "次/分";
                break;
            }
            case BLOOD_OXYGEN: {
                IntSummaryStatistics st = recs.stream().mapToInt(r -> ((DataProto.DataPoint) r.msg).getValue()).summaryStatistics();
                long below = recs.stream().filter(r -> ((DataProto.DataPoint) r.msg).getValue() < 90).count();
                int avg = (int) Math.round(st.getAverage());
                table(md, "血氧", "测量次数", st.getCount() + " 次", "平均血氧", avg + "%", "最低血氧", st.getMin() + "%",
                        "低于 90%", below + " 次");
                md.append(below > 0 ? "建议：出现血氧低于 90% 的读数，如反复出现请及时就医。" : "建议：血氧饱和度正常。");
                phrase = "平均血氧" + avg + "%";
                break;
            }
            case SLEEP: {
                int n = recs.size();
                double deep = 0, light = 0, rem = 0, wake = 0;
                for (Rec r : recs) {
                    DataProto.SleepDataPoint p = (DataProto.SleepDataPoint) r.msg;
                    deep += p.getDeepSleepTotal();
                    light += p.getLightSleepTotal();
                    rem += p.getRapidEyeMovementTotal();
                    wake += p.getWakeDuration();
                }
                double total = (deep + light + rem) / n;
                table(md, "睡眠", "记录晚数", n + " 晚", "平均睡眠", hours(total), "平均深睡", hours(deep / n),
                        "平均浅睡", hours(light / n), "平均快速眼动", hours(rem / n), "平均清醒", hours(wake / n));
                md.append(total < 6 * 3600 ? "建议：平均睡眠不足 6 小时，建议规律作息、早点休息。"
                        : total > 9 * 3600 ? "建议：睡眠时间偏长，注意白天适量活动。"
                        : deep < (deep + light + rem) * 0.15 ? "建议：深睡比例偏低，睡前少用手机、避免咖啡因。"
                        : "建议：睡眠时长和结构良好，继续保持。");
                phrase = "平均睡眠" + String.format("%.1f", total / 3600) + "小时";
                break;
            }
            case ACTIVITY: {
                long steps = 0, distance = 0, calories = 0;
                for (Rec r : recs) {
                    DataProto.ActivityDataPoint p = (DataProto.ActivityDataPoint) r.msg;
                    steps += p.getSportStep();
                    distance += p.getSportDistance();
                    calories += p.getSportCalorie();
                }
                long days = recs.stream().map(r -> r.start.toLocalDate()).distinct().count();
                long daily = steps / days;
                table(md, "运动", "活动天数", days + " 天", "总步数", steps + " 步", "日均步数", daily + " 步",
                        "总距离", distance + " 米", "总消耗", calories + " 千卡");
                md.append(daily < 6000 ? "建议：日均步数偏少，建议每天步行 6000 步以上。" : "建议：活动量充足，继续保持。");
                phrase = "日均步数" + daily + "步";
                break;
            }
            default:
                return null;
        }
        return new Section(md.append("\n\n").toString(), phrase);
    }

    private static void table(StringBuilder md, String title, String... rows) {
        md.append("### ").append(title).append("\n\n| 项目 | 数值 |\n| --- | --- |\n");
        for (int i = 0; i < rows.length; i += 2) {
            md.append("| ").append(rows[i]).append(" | ").append(rows[i + 1]).append(" |\n");
        }
        md.append('\n');
    }

    private static String hours(double seconds) {
        return String.format("%.1f 小时", seconds / 3600);
    }
}
