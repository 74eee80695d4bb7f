/*
 * Stand-in for the network-management centre (the sign-in, token and permission server), which
 * can't be had here. It is not that server: it keeps a few users in memory and answers the calls
 * that NetworkService makes, checking each request's sign, for the tests and the example.
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.NetworkCenterStub -Dexec.args="8089"
 */
package stubs;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.codec.digest.DigestUtils;

public class NetworkCenterStub {
    public static final String APP_KEY = "produce-app";
    public static final String APP_SECRET = "produce-secret";

    private static final JSONArray USERS = JSONArray.parseArray("["
            + "{'userid':'u1001','username':'张伟','tenantid':'t01'},"
            + "{'userid':'u1002','username':'editor','tenantid':'t01'}]");
    private static final JSONObject WORK_GROUPS = JSONObject.parseObject("{"
            + "'u1001':[{'groupid':'g1','groupname':'新闻编辑组'},{'groupid':'g2','groupname':'审核组'}],"
            + "'u1002':[{'groupid':'g1','groupname':'新闻编辑组'}]}");
    private static final JSONObject PERMISSIONS = JSONObject.parseObject("{"
            + "'u1001':{'program':['add','edit','del'],'column':['view','del']},"
            + "'u1002':{'program':['add','edit']}}");
    /** Params that the sign does not cover. */
    private static final List<String> UNSIGNED = Arrays.asList("action", "appKey", "tenantid", "sign", "timestamp");

    /** token -> uid of the tokens issued. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws IOException {
        NetworkCenterStub stub = new NetworkCenterStub();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/network", stub::network);
        server.createContext("/validateToken", stub::validateToken);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        int port = server.getAddress().getPort();
        System.out.println("网管中心替身已启动: http://127.0.0.1:" + port + "/network , http://127.0.0.1:" + port + "/validateToken");
    }

    private void network(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String prefix = "parameter=";
        JSONObject params = JSONObject.parseObject(URLDecoder.decode(body.substring(body.indexOf(prefix) + prefix.length()), "UTF-8"));
        reply(exchange, 200, "application/json", answer(params).toJSONString());
    }

    private JSONObject answer(JSONObject params) {
        if (!APP_KEY.equals(params.getString("appKey"))) {
            return result(1, "appKey不存在", null);
        }
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> param : new TreeMap<>(params).entrySet()) {
            if (!UNSIGNED.contains(param.getKey())) {
                signed.append(param.getKey()).append(param.getValue());
            }
        }
        signed.append(APP_SECRET);
        if (!DigestUtils.md5Hex(signed.toString().getBytes(StandardCharsets.UTF_8)).equals(params.getString("sign"))) {
            return result(1, "签名验证失败", null);
        }
        String uid = params.getString("uid");
        switch (params.getString("action")) {
            case "getAppToken":
                if (findUsers("userid", Arrays.asList(uid)).isEmpty()) {
                    return result(1, "用户不存在", null);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, uid);
                JSONObject data = new JSONObject();
                data.put("token", token);
                return result(0, "成功", data);
            case "getUserInfo":
                JSONArray userids = params.getJSONArray("userid");
                return result(0, "成功", userids != null ? findUsers("userid", userids)
                        : findUsers("username", Arrays.asList(params.getString("username"))));
            case "getPermission":
                if (uid == null || !uid.equals(tokens.get(params.getString("token")))) {
                    return result(1, "token无效或与用户不符", null);
                }
                JSONObject permission = new JSONObject();
                permission.put("columnPermission", PERMISSIONS.getJSONObject(uid));
                return result(0, "成功", permission);
            case "getWorkgroupByUser":
                JSONArray groups = WORK_GROUPS.getJSONArray(uid);
                return result(0, "成功", groups != null ? groups : new JSONArray());
            default:
                return result(1, "不支持的action", null);
        }
    }

    private void validateToken(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        String uid = token == null ? null : tokens.get(token);
        if (uid == null) {
            reply(exchange, 401, "application/json", result(1, "token无效", null).toJSONString());
        } else {
            reply(exchange, 200, "application/json", findUsers("userid", Arrays.asList(uid)).getString(0));
        }
    }

    private static JSONArray findUsers(String key, List<Object> values) {
        JSONArray found = new JSONArray();
        for (int i = 0; i < USERS.size(); i++) {
            if (values.contains(USERS.getJSONObject(i).getString(key))) {
                found.add(USERS.getJSONObject(i));
            }
        }
        return found;
    }

    private static JSONObject result(int code, String desc, Object data) {
        JSONObject result = new JSONObject();
        result.put("returnCode", code);
        result.put("returnDesc", desc);
        result.put("returnData", data);
        return result;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    static void reply(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + ";charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
