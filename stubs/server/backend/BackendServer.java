// Stand-in for the app's backend server (the real one can't be had): a small HTTP server on the loopback
// address that answers the routes of BizApiService with real in-memory state. Accounts and files are in
// AccountApi, bound watches in DeviceApi, health data in HealthApi, follows in FriendApi, weekly AI reports
// in ReportApi. The caller is the user behind the token that login hands out, sent back by the app as
// "Authorization: Bearer <token>" (or a "token" header). The sign parameters t and sign are accepted as sent.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    private static final class Route {
        final boolean needsLogin;
        final Handler handler;

        Route(boolean needsLogin, Handler handler) {
            this.needsLogin = needsLogin;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    final AccountApi accounts = new AccountApi(this);
    final DeviceApi devices = new DeviceApi(this);
    final HealthApi health = new HealthApi(this);
    final FriendApi friends = new FriendApi(this);
    final ReportApi reports = new ReportApi(this);
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() {
        accounts.register();
        devices.register();
        health.register();
        friends.register();
        reports.register();
    }

    void route(String method, String path, boolean needsLogin, Handler handler) {
        routes.put(method + " " + path, new Route(needsLogin, handler));
    }

    /** Binds 127.0.0.1 on port (0 = a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL the app is pointed at: the loopback address and port, e.g. "http://127.0.0.1:8080/". */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    // ---- hooks for tests and manual runs (there is no SMS gateway, admin console or product catalog) ----

    /** The last SMS code made for phone by GET /user/phoneCode, null if none is pending. */
    public synchronized String lastCode(String phone) {
        return accounts.lastCode(phone);
    }

    /** Serves bytes under GET/HEAD /files/{name} and returns that URL. */
    public synchronized String putFile(String name, String contentType, byte[] bytes) {
        accounts.putFile(name, contentType, bytes, 0);
        return baseUrl() + "files/" + name;
    }

    /** Publishes a release for GET /app/latest; the APK is served under /files/. */
    public synchronized void publishRelease(String version, int versionCode, String packageName,
                                            String description, boolean forceUpdate, byte[] apk) {
        accounts.publishRelease(version, versionCode, packageName, description, forceUpdate, apk);
    }

    /** Adds a watch model to the catalog of GET /user/deviceSetting. */
    public synchronized void addDeviceModel(String model, String description, int deviceType) {
        accounts.addDeviceModel(model, description, deviceType);
    }

    /** Drops everything a deactivated user owned, in every area. */
    void forgetUser(long uid) {
        devices.forget(uid);
        health.forget(uid);
        friends.forget(uid);
        reports.forget(uid);
        accounts.forget(uid);
    }

    private void serve(HttpExchange ex) throws IOException {
        Call c = new Call(ex);
        try {
            Object data;
            synchronized (this) {
                data = dispatch(c);
            }
            if (data instanceof Call.Raw) {
                Call.Raw raw = (Call.Raw) data;
                c.send(200, raw.type, raw.bytes);
            } else if (data != Call.SENT) {
                c.envelope(200, 200, "success", data);
            }
        } catch (Call.ApiError e) {
            c.envelope(e.http, e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            c.envelope(500, 500, "服务器错误：" + e, null);
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Call c) throws Exception {
        String token = c.token();
        Long uid = token == null ? null : accounts.userForToken(token);
        c.caller = uid == null ? 0 : uid;
        if (c.path.startsWith("/files/") && ("GET".equals(c.method) || "HEAD".equals(c.method))) {
            return accounts.serveFile(c);
        }
        Route route = routes.get(c.method + " " + c.path);
        if (route == null) {
            boolean known = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + c.path));
            throw known ? new Call.ApiError(405, 405, "不支持的请求方法")
                    : new Call.ApiError(404, 404, "接口不存在：" + c.path);
        }
        if (route.needsLogin && c.caller == 0) {
            throw new Call.ApiError(401, 401, "登录已过期");
        }
        return route.handler.handle(c);
    }

    /** Runs the server for a manual try: java backend.BackendServer [port] (default 8080, 0 = free). */
    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + s.baseUrl() + " (SMS codes are printed here)");
        new CountDownLatch(1).await();
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }
}
