// Stand-in for the app's backend server (the real one can't be had): accounts and their side routes —
// SMS code and login (/user/phoneCode, /user/loginOrRegister, /user/wechatLogin), profile (/user/userInfo,
// /user/userFace), logout and deactivation, feedback, the reference lists (/user/commonDiseases,
// /user/deleteDescription, /user/deviceSetting), releases (/app/latest) and the stored files under /files/.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Keeps accounts, login tokens, SMS codes, stored files, feedback, releases and the device-model
 * catalog in in-memory maps and lists, and register() binds each path to its handler on the
 * server. A phone login needs the four-digit code that phoneCode issued and logged: it can't be
 * resent within a minute, must be used within five minutes, and is removed once accepted. The
 * phone number, or the WeChat code, then finds or creates the user, and login() issues a new
 * random token. Profile updates keep every field that isn't sent, and take sex, height and weight
 * only next to a userName, with height and weight only when positive. Uploads and release APKs
 * become stored files, served back under /files/ with support for a single byte range. forget()
 * drops a user's tokens, pending code, files and feedback.
 */
final class AccountApi {
    private static final long CODE_TTL_MS = 5 * 60_000;
    private static final long CODE_RESEND_MS = 60_000;

    /** The app's User JSON; createTime stays on the server. */
    static final class User {
        long id;
        int userId;
        String userName;
        int sex;
        String birthday;
        int height;
        int weight;
        String contactsName;
        String phoneNum;
        String contactsNum;
        List<String> medicalHistory;
        List<String> allergens;
        String wechat;
        String userFace;
        transient String createTime;
    }

    private static final class SmsCode {
        final String code;
        final long sentAt;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private static final class StoredFile {
        final String type;
        final byte[] bytes;
        final long owner;

        StoredFile(String type, byte[] bytes, long owner) {
            this.type = type;
            this.bytes = bytes;
            this.owner = owner;
        }
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, SmsCode> codes = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Map<String, Object>> releases = new ArrayList<>();
    private final List<Map<String, Object>> catalog = new ArrayList<>();
    private final List<String> commonDiseases = List.of("高血压", "糖尿病", "冠心病", "高血脂", "哮喘", "心律失常", "慢性阻塞性肺病");
    String deleteDescription = "注销账号后，您的个人资料、绑定的设备、健康数据、关注关系和健康报告将被永久删除且无法恢复。";
    private long nextUserId = 10001;
    private long nextFeedbackId = 1;

    AccountApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/user/phoneCode", false, this::phoneCode);
        server.route("POST", "/user/loginOrRegister", false, this::loginOrRegister);
        server.route("POST", "/user/wechatLogin", false, this::wechatLogin);
        server.route("GET", "/user/userInfo", true, this::userInfo);
        server.route("POST", "/user/userInfo", true, this::updateUserInfo);
        server.route("POST", "/user/userFace", true, this::userFace);
        server.route("POST", "/user/logout", true, this::logout);
        server.route("POST", "/user/deactivate", true, this::deactivate);
        server.route("GET", "/user/deleteDescription", false, c -> deleteDescription);
        server.route("GET", "/user/commonDiseases", false, c -> commonDiseases());
        server.route("POST", "/user/feedback", true, this::feedback);
        server.route("GET", "/app/latest", false, this::latest);
        server.route("GET", "/user/deviceSetting", false, c -> catalog);
    }

    Long userForToken(String token) {
        return tokens.get(token);
    }

    User user(long uid) {
        return users.get(uid);
    }

    String lastCode(String phone) {
        SmsCode c = codes.get(phone);
        return c == null ? null : c.code;
    }

    private Object phoneCode(Call c) {
        String phone = c.q("phoneNum");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw new Call.ApiError(400, "手机号格式不正确");
        }
        SmsCode old = codes.get(phone);
        long now = System.currentTimeMillis();
        if (old != null && now - old.sentAt < CODE_RESEND_MS) {
            throw new Call.ApiError(429, "请稍后再试");
        }
        String code = String.format("%04d", random.nextInt(10_000));
        codes.put(phone, new SmsCode(code, now));
        BackendServer.log("SMS code for " + phone + ": " + code);
        return null;
    }

    private Object loginOrRegister(Call c) throws Exception {
        JsonObject body = c.json();
        String phone = Call.str(body, "phoneNum");
        SmsCode sent = phone == null ? null : codes.get(phone);
        if (sent == null || System.currentTimeMillis() - sent.sentAt > CODE_TTL_MS
                || !sent.code.equals(Call.str(body, "phoneCode"))) {
            throw new Call.ApiError(400, "验证码错误或已过期");
        }
        codes.remove(phone);
        User user = users.values().stream().filter(u -> phone.equals(u.phoneNum)).findFirst().orElse(null);
        boolean existed = user != null;
        if (user == null) {
            user = newUser();
            user.phoneNum = phone;
        }
        return login(user, existed);
    }

    private Object wechatLogin(Call c) throws Exception {
        String code = Call.str(c.json(), "code");
        if (code == null) {
            throw new Call.ApiError(400, "缺少微信授权码");
        }
        User user = users.values().stream().filter(u -> code.equals(u.wechat)).findFirst().orElse(null);
        boolean existed = user != null;
        if (user == null) {
            user = newUser();
            user.wechat = code;
        }
        return login(user, existed);
    }

    private User newUser() {
        User u = new User();
        u.id = nextUserId;
        u.userId = (int) nextUserId++;
        u.createTime = Call.now();
        users.put(u.id, u);
        return u;
    }

    /** LoginEntity: userInfo, token, isRegister (the user existed before), defaultDeviceId. */
    private Object login(User user, boolean existed) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("userInfo", user);
        entity.put("token", token);
        entity.put("isRegister", existed);
        entity.put("defaultDeviceId", server.devices.defaultDeviceId(user.id));
        return entity;
    }

    private Object userInfo(Call c) {
        Long asked = c.qLong("userId");
        if (asked != null && asked != c.caller) {
            throw new Call.ApiError(403, "无权查看该用户");
        }
        return Map.of("userInfo", users.get(c.caller));
    }

    /**
     * Merges the sent fields into the caller's profile. sex, height and weight count only with a userName
     * (the full profile form); the medical-history screen sends them as 0 next to its lists.
     */
    private Object updateUserInfo(Call c) throws Exception {
        JsonObject b = c.json();
        User u = users.get(c.caller);
        u.userName = keep(Call.str(b, "userName"), u.userName);
        u.birthday = keep(Call.str(b, "birthday"), u.birthday);
        u.contactsName = keep(Call.str(b, "contactsName"), u.contactsName);
        u.contactsNum = keep(Call.str(b, "contactsNum"), u.contactsNum);
        u.userFace = keep(Call.str(b, "userFace"), u.userFace);
        u.medicalHistory = keep(Call.strings(b, "medicalHistory"), u.medicalHistory);
        u.allergens = keep(Call.strings(b, "allergens"), u.allergens);
        if (Call.str(b, "userName") != null) {
            u.sex = keep(Call.integer(b, "sex"), u.sex);
            Integer height = Call.integer(b, "height");
            Integer weight = Call.integer(b, "weight");
            u.height = height != null && height > 0 ? height : u.height;
            u.weight = weight != null && weight > 0 ? weight : u.weight;
        }
        return u;
    }

    private static <T> T keep(T sent, T old) {
        return sent != null ? sent : old;
    }

    private Object userFace(Call c) throws Exception {
        Call.Part file = c.parts().stream().filter(p -> p.fileName != null).findFirst()
                .orElseThrow(() -> new Call.ApiError(400, "没有上传文件"));
        String url = c.origin() + "/files/" + store(file, c.caller);
        users.get(c.caller).userFace = url;
        return url;
    }

    private String store(Call.Part file, long owner) {
        int dot = file.fileName.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? file.fileName.substring(dot) : "");
        putFile(name, file.type != null ? file.type : "application/octet-stream", file.bytes, owner);
        return name;
    }

    void putFile(String name, String type, byte[] bytes, long owner) {
        files.put(name, new StoredFile(type, bytes, owner));
    }

    private Object logout(Call c) {
        tokens.remove(c.token());
        return null;
    }

    private Object deactivate(Call c) {
        Long asked = c.qLong("userId");
        if (asked != null && asked != c.caller) {
            throw new Call.ApiError(403, "只能注销自己的账号");
        }
        server.forgetUser(c.caller);
        return "账号已注销";
    }

    void forget(long uid) {
        User u = users.remove(uid);
        tokens.values().removeIf(id -> id == uid);
        if (u != null && u.phoneNum != null) {
            codes.remove(u.phoneNum);
        }
        files.values().removeIf(f -> f.owner == uid);
        feedback.removeIf(f -> f.get("userId").equals(uid));
    }

    /** The base list, then what users entered beyond it, most frequent first. */
    private List<String> commonDiseases() {
        Map<String, Long> counts = users.values().stream()
                .filter(u -> u.medicalHistory != null)
                .flatMap(u -> u.medicalHistory.stream())
                .filter(d -> !d.isBlank() && !commonDiseases.contains(d))
                .collect(Collectors.groupingBy(d -> d, Collectors.counting()));
        List<String> list = new ArrayList<>(commonDiseases);
        counts.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .forEach(e -> list.add(e.getKey()));
        return list;
    }

    /** Parts userId, deviceModel and feedbackContent (text), then any number of files. */
    private Object feedback(Call c) throws Exception {
        Map<String, Object> f = new LinkedHashMap<>();
        List<String> urls = new ArrayList<>();
        for (Call.Part p : c.parts()) {
            if (p.fileName != null) {
                urls.add(c.origin() + "/files/" + store(p, c.caller));
            } else if ("deviceModel".equals(p.name) || "feedbackContent".equals(p.name)) {
                f.put(p.name, p.text());
            }
        }
        String id = String.valueOf(nextFeedbackId++);
        f.put("id", id);
        f.put("userId", c.caller);
        f.put("files", urls);
        f.put("createTime", Call.now());
        feedback.add(f);
        BackendServer.log("feedback " + f);
        return id;
    }

    void publishRelease(String version, int versionCode, String packageName, String description,
                        boolean forceUpdate, byte[] apk) {
        String file = packageName + "-" + versionCode + ".apk";
        putFile(file, "application/vnd.android.package-archive", apk, 0);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(releases.size() + 1));
        r.put("version", version);
        r.put("versionCode", versionCode);
        r.put("packageName", packageName);
        r.put("file", file);
        r.put("updateDescription", description);
        r.put("packageSize", apk.length);
        r.put("forceUpdate", forceUpdate);
        r.put("createTime", Call.now());
        releases.add(r);
    }

    /** The release with the highest versionCode, its APK URL on this server; null when none is published. */
    private Object latest(Call c) {
        return releases.stream().max((a, b) -> (int) a.get("versionCode") - (int) b.get("versionCode")).map(r -> {
            Map<String, Object> info = new LinkedHashMap<>(r);
            info.put("packageUrl", c.origin() + "/files/" + info.remove("file"));
            return info;
        }).orElse(null);
    }

    void addDeviceModel(String model, String description, int deviceType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("model", model);
        m.put("description", description);
        m.put("deviceType", deviceType);
        catalog.add(m);
    }

    /** GET/HEAD /files/{name} with Content-Length and single byte ranges (206 / 416). */
    Object serveFile(Call c) throws Exception {
        StoredFile f = files.get(c.path.substring("/files/".length()));
        if (f == null) {
            throw new Call.ApiError(404, 404, "文件不存在");
        }
        c.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = c.ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=") || range.contains(",")) {
            return new Call.Raw(f.type, f.bytes);
        }
        String[] se = range.substring(6).split("-", 2);
        int len = f.bytes.length;
        int start;
        int end;
        if (se[0].isEmpty()) {
            start = Math.max(0, len - Integer.parseInt(se[1]));
            end = len - 1;
        } else {
            start = Integer.parseInt(se[0]);
            end = se[1].isEmpty() ? len - 1 : Math.min(len - 1, Integer.parseInt(se[1]));
        }
        if (start >= len || start > end) {
            c.ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
            c.send(416, f.type, new byte[0]);
            return Call.SENT;
        }
        c.ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
        c.send(206, f.type, java.util.Arrays.copyOfRange(f.bytes, start, end + 1));
        return Call.SENT;
    }
}
