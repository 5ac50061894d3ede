// Stand-in for the app's backend server (the real one can't be had): weekly AI health reports. Each user has one
// report per Monday–Sunday week with stored health data, written from that data when a report route is asked
// and rewritten (unread again) when the week's data has changed. Read marks are kept per viewer. Friends see a
// user's reports while that user shares reports with them.
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.miletro.protect.dhl.javatoproto.DataProto.DataType;

final class ReportApi {
    private static final DataType[] SECTIONS = {DataType.HEART_RATE, DataType.BLOOD_OXYGEN, DataType.SLEEP, DataType.ACTIVITY};

    private static final class Report {
        final String id;
        final long uid;
        final LocalDate week;
        String markdown;
        String summary;
        String createTime;

        Report(String id, long uid, LocalDate week) {
            this.id = id;
            this.uid = uid;
            this.week = week;
        }

        LocalDateTime start() {
            return week.atStartOfDay();
        }

        LocalDateTime end() {
            return week.plusDays(6).atTime(23, 59, 59);
        }
    }

    private final BackendServer server;
    private final Map<String, Report> reports = new LinkedHashMap<>();
    /** "viewer|reportId" of the reports a viewer has opened. */
    private final Set<String> reads = new HashSet<>();
    private long nextId = 1;

    ReportApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/report/list", true, this::list);
        server.route("GET", "/report", true, this::details);
        server.route("GET", "/report/unread", true, this::unread);
        server.route("GET", "/report/previews", true, this::previews);
    }

    /** Brings uid's reports up to date with the stored data; answers them newest first. */
    private List<Report> reportsOf(long uid) {
        for (LocalDate week : server.health.weeks(uid)) {
            Report r = reports.values().stream().filter(x -> x.uid == uid && x.week.equals(week)).findFirst().orElse(null);
            if (r == null) {
                r = new Report("r" + nextId++, uid, week);
                reports.put(r.id, r);
            }
            StringBuilder md = new StringBuilder("## 周健康报告\n\n" + week + " 至 " + week.plusDays(6) + "\n\n");
            List<String> phrases = new ArrayList<>();
            for (DataType type : SECTIONS) {
                HealthApi.Section s = server.health.section(uid, type, r.start(), r.end());
                if (s != null) {
                    md.append(s.markdown);
                    phrases.add(s.phrase);
                }
            }
            if (!md.toString().equals(r.markdown)) {
                String id = r.id;
                r.markdown = md.toString();
                String summary = String.join("，", phrases);
                r.summary = summary.length() > 40 ? summary.substring(0, 39) + "…" : summary;
                r.createTime = Call.now();
                reads.removeIf(k -> k.endsWith("|" + id));
            }
        }
        return reports.values().stream().filter(r -> r.uid == uid)
                .sorted(Comparator.comparing((Report r) -> r.week).reversed()).collect(Collectors.toList());
    }

    private long target(Call c) {
        Long asked = c.qLong("userId");
        return asked != null ? asked : c.caller;
    }

    private boolean read(Call c, Report r) {
        return reads.contains(c.caller + "|" + r.id);
    }

    /** AiReportData: the reports of weeks ending at or after startTime, grouped year → month → week, newest first. */
    private Object list(Call c) {
        long target = target(c);
        LocalDateTime from = Call.parseTime(c.q("startTime"), false);
        Map<String, Map<String, List<Map<String, Object>>>> years = new LinkedHashMap<>();
        int total = 0;
        if (server.friends.canReadReports(c.caller, target)) {
            for (Report r : reportsOf(target)) {
                if (from != null && r.end().isBefore(from)) {
                    continue;
                }
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("id", r.id);
                w.put("startTime", Call.format(r.start()));
                w.put("endTime", Call.format(r.end()));
                w.put("readStatus", read(c, r) ? 1 : 0);
                years.computeIfAbsent(String.valueOf(r.week.getYear()), y -> new LinkedHashMap<>())
                        .computeIfAbsent(String.valueOf(r.week.getMonthValue()), m -> new ArrayList<>()).add(w);
                total++;
            }
        }
        List<Map<String, Object>> yearList = new ArrayList<>();
        years.forEach((year, months) -> {
            List<Map<String, Object>> monthList = new ArrayList<>();
            months.forEach((month, weeks) -> monthList.add(Map.of("name", month, "value", weeks)));
            yearList.add(Map.of("name", year, "value", monthList));
        });
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", String.valueOf(target));
        data.put("totalCount", total);
        data.put("reportIds", yearList);
        return data;
    }

    /** AiReportDetails of reportId; opening it marks it read for the caller. */
    private Object details(Call c) {
        Report r = c.q("reportId") == null ? null : reports.get(c.q("reportId"));
        if (r == null) {
            throw new Call.ApiError(404, "报告不存在");
        }
        if (!server.friends.canReadReports(c.caller, r.uid)) {
            throw new Call.ApiError(403, "对方未向你开放报告");
        }
        reportsOf(r.uid);
        reads.add(c.caller + "|" + r.id);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", String.valueOf(r.uid));
        d.put("report", r.markdown);
        d.put("id", r.id);
        d.put("time", r.createTime);
        d.put("startTime", Call.format(r.start()));
        d.put("endTime", Call.format(r.end()));
        return d;
    }

    /** MsgUnreadData: how many of the user's reports the caller has not opened; 0 without permission. */
    private Object unread(Call c) {
        long target = target(c);
        long count = server.friends.canReadReports(c.caller, target)
                ? reportsOf(target).stream().filter(r -> !read(c, r)).count() : 0;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", String.valueOf(target));
        d.put("unreadCount", count);
        return d;
    }

    /** The newest report of every friend who shares reports with the caller, newest first. */
    private Object previews(Call c) {
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM.dd");
        List<Report> newest = new ArrayList<>();
        for (FriendApi.Edge e : server.friends.sharingWith(c.caller)) {
            if (server.friends.canReadReports(c.caller, e.owner)) {
                reportsOf(e.owner).stream().findFirst().ifPresent(newest::add);
            }
        }
        newest.sort(Comparator.comparing((Report r) -> r.week).thenComparing(r -> r.createTime).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Report r : newest) {
            AccountApi.User u = server.accounts.user(r.uid);
            FriendApi.Edge mine = server.friends.edge(c.caller, r.uid);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("reportId", r.id);
            p.put("userId", String.valueOf(r.uid));
            p.put("alias", mine != null && mine.alias != null ? mine.alias : u.userName);
            p.put("summary", r.summary);
            p.put("reportTime", r.createTime);
            p.put("timeRange", r.week.format(day) + "-" + r.week.plusDays(6).format(day));
            p.put("userFace", u.userFace);
            list.add(p);
        }
        return list;
    }

    void forget(long uid) {
        reports.values().removeIf(r -> r.uid == uid);
        reads.removeIf(k -> k.startsWith(uid + "|") || !reports.containsKey(k.substring(k.indexOf('|') + 1)));
    }
}
