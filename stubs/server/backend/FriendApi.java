// Stand-in for the app's backend server (the real one can't be had): following ("关注"). A follow request
// (POST /friend/follow) waits for the other user (GET /friend/follow); accepting it (PATCH action=1) makes the
// two mutual friends, one edge each way, each with the owner's alias for the other and whether the owner shares
// data and reports with them (PATCH /friend/setting). PATCH action=0 declines a request or ends a friendship.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FriendApi {

    private static final class Request {
        final long id;
        final long from;
        final long to;
        final String createTime = Call.now();

        Request(long id, long from, long to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

    /** owner → friend: the owner's alias for the friend and what the owner shares with them. */
    static final class Edge {
        final long owner;
        final long friend;
        String alias;
        Boolean selfDataOnOff = true;
        Boolean selfReportOnOff = true;
        final String createTime = Call.now();
        String updateTime = createTime;

        Edge(long owner, long friend, String alias) {
            this.owner = owner;
            this.friend = friend;
            this.alias = alias;
        }
    }

    private final BackendServer server;
    /** Pending requests only: accepted and declined ones are gone. */
    private final Map<Long, Request> requests = new LinkedHashMap<>();
    /** "owner|friend" → edge. */
    private final Map<String, Edge> edges = new LinkedHashMap<>();
    private long nextRequestId = 1;

    FriendApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/friend/follow", true, this::follow);
        server.route("GET", "/friend/follow", true, this::incoming);
        server.route("PATCH", "/friend/follow", true, this::answer);
        server.route("GET", "/friend/list", true, this::list);
        server.route("PATCH", "/friend/setting", true, this::setting);
    }

    Edge edge(long owner, long friend) {
        return edges.get(owner + "|" + friend);
    }

    /** The edges that others hold towards viewer, i.e. the users who may share with viewer. */
    List<Edge> sharingWith(long viewer) {
        List<Edge> list = new ArrayList<>();
        edges.values().stream().filter(e -> e.friend == viewer).forEach(list::add);
        return list;
    }

    boolean canReadData(long viewer, long target) {
        Edge e = edge(target, viewer);
        return viewer == target || e != null && !Boolean.FALSE.equals(e.selfDataOnOff);
    }

    boolean canReadReports(long viewer, long target) {
        Edge e = edge(target, viewer);
        return viewer == target || e != null && !Boolean.FALSE.equals(e.selfReportOnOff);
    }

    private Request pending(long from, long to) {
        return requests.values().stream().filter(r -> r.from == from && r.to == to).findFirst().orElse(null);
    }

    /** friendId or phoneNum names the user to follow. */
    private Object follow(Call c) {
        AccountApi.User target = null;
        Long friendId = c.qLong("friendId");
        if (friendId != null) {
            target = server.accounts.user(friendId);
        } else if (c.q("phoneNum") != null) {
            target = server.accounts.users.values().stream()
                    .filter(u -> c.q("phoneNum").equals(u.phoneNum)).findFirst().orElse(null);
        }
        if (target == null) {
            throw new Call.ApiError(404, "该用户不存在");
        }
        if (target.id == c.caller) {
            throw new Call.ApiError(400, "不能关注自己");
        }
        if (edge(c.caller, target.id) != null) {
            throw new Call.ApiError(409, "已关注该用户");
        }
        Request theirs = pending(target.id, c.caller);
        if (theirs != null) {
            accept(theirs);
        } else if (pending(c.caller, target.id) == null) {
            long id = nextRequestId++;
            requests.put(id, new Request(id, c.caller, target.id));
        }
        return null;
    }

    private void accept(Request r) {
        requests.remove(r.id);
        edges.put(r.to + "|" + r.from, new Edge(r.to, r.from, name(r.from)));
        edges.put(r.from + "|" + r.to, new Edge(r.from, r.to, name(r.to)));
    }

    private String name(long uid) {
        AccountApi.User u = server.accounts.user(uid);
        return u == null ? null : u.userName;
    }

    /** The requests waiting for the caller, newest first. */
    private Object incoming(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Request r : requests.values()) {
            if (r.to == c.caller) {
                AccountApi.User u = server.accounts.user(r.from);
                Map<String, Object> m = item(u, false, u.userName, r.createTime);
                m.put("requestId", r.id);
                list.add(0, m);
            }
        }
        return list;
    }

    private static Map<String, Object> item(AccountApi.User u, boolean isFriend, String alias, String createTime) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isFriend", isFriend);
        m.put("friendNum", isFriend ? u.phoneNum : null);
        m.put("alias", alias);
        m.put("userId", u.id);
        m.put("userName", u.userName);
        m.put("userFace", u.userFace);
        m.put("createTime", createTime);
        return m;
    }

    /** action=1 accepts friendId's request; action=0 declines it, or else ends the friendship with friendId. */
    private Object answer(Call c) {
        Long friendId = c.qLong("friendId");
        String action = c.q("action");
        if (!"1".equals(action) && !"0".equals(action)) {
            throw new Call.ApiError(400, "未知操作：" + action);
        }
        Request r = friendId == null ? null : pending(friendId, c.caller);
        if (r != null) {
            if ("1".equals(action)) {
                accept(r);
            } else {
                requests.remove(r.id);
            }
        } else if ("0".equals(action) && edge(c.caller, friendId) != null) {
            edges.remove(c.caller + "|" + friendId);
            edges.remove(friendId + "|" + c.caller);
        } else {
            throw new Call.ApiError(404, "没有该关注请求");
        }
        return null;
    }

    /** The caller's friends, then the requests the caller sent that wait for an answer. */
    private Object list(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Edge e : edges.values()) {
            if (e.owner == c.caller) {
                AccountApi.User u = server.accounts.user(e.friend);
                list.add(item(u, true, e.alias != null ? e.alias : u.userName, e.createTime));
            }
        }
        for (Request r : requests.values()) {
            if (r.from == c.caller) {
                AccountApi.User u = server.accounts.user(r.to);
                Map<String, Object> m = item(u, false, u.userName, r.createTime);
                m.put("requestId", r.id);
                list.add(m);
            }
        }
        return list;
    }

    /** FollowSetData: alias and sharing switches of the caller's edge to friendId; answers the edge. */
    private Object setting(Call c) throws Exception {
        JsonObject b = c.json();
        Long friendId = Call.lng(b, "friendId");
        Edge e = friendId == null ? null : edge(c.caller, friendId);
        if (e == null) {
            throw new Call.ApiError(404, "尚未关注");
        }
        if (Call.str(b, "alias") != null) {
            e.alias = Call.str(b, "alias");
        }
        if (Call.bool(b, "selfDataOnOff") != null) {
            e.selfDataOnOff = Call.bool(b, "selfDataOnOff");
        }
        if (Call.bool(b, "selfReportOnOff") != null) {
            e.selfReportOnOff = Call.bool(b, "selfReportOnOff");
        }
        e.updateTime = Call.now();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", e.owner);
        m.put("friendId", e.friend);
        m.put("selfReportOnOff", e.selfReportOnOff);
        m.put("selfDataOnOff", e.selfDataOnOff);
        m.put("alias", e.alias);
        m.put("createTime", e.createTime);
        m.put("updateTime", e.updateTime);
        return m;
    }

    void forget(long uid) {
        requests.values().removeIf(r -> r.from == uid || r.to == uid);
        edges.values().removeIf(e -> e.owner == uid || e.friend == uid);
    }
}
