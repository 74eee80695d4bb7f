/*
 * Exercises NetworkService against one NetworkCenterStub, started on a free port before all tests
 * and stopped after them. Issued tokens live in that stub, so they outlast a single test; each
 * test still fetches the token it uses. The cases cover the MD5 helper, tokens and permissions,
 * user lookup, token validation, work groups and a wrong secret.
 */
package com.torvarex.produce.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.torvarex.produce.common.api.vo.ResultDTO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.NetworkCenterStub;

public class NetworkServiceTest {
    private static final String KEY = NetworkCenterStub.APP_KEY;
    private static final String SECRET = NetworkCenterStub.APP_SECRET;
    private static HttpServer server;
    private static String url;
    private static String validateUrl;

    @BeforeClass
    public static void startCenter() throws Exception {
        server = NetworkCenterStub.start(0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/network";
        validateUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/validateToken";
    }

    @AfterClass
    public static void stopCenter() {
        server.stop(0);
    }

    @Test
    public void generateMD5GivesLowercaseHexDigest() {
        // printf 'type1uid7s' | md5sum
        assertEquals("23946fb17f39870c01f3d9f4f9337c04", NetworkService.generateMD5("type1uid7s"));
    }

    @Test
    public void tokenGivesPermissionsWithDelRenamedAndAnotherTokenFails() {
        String token = NetworkService.getTokenFromNetwork("u1001", KEY, SECRET, url, "t01");
        // The stub issues a UUID with its dashes removed: 32 hex characters.
        assertEquals(32, token.length());

        ResultDTO<JSONObject> permission = NetworkService.getPermission("u1001", token, KEY, SECRET, url, "t01");
        assertEquals(0, permission.getReturnCode());
        JSONObject columns = permission.getReturnData().getJSONObject("columnPermission");
        // The stub stores del, but delete is expected, so getPermission must rename it on the way
        // through.
        assertEquals(JSONArray.parseArray("[\"add\",\"edit\",\"delete\"]"), columns.getJSONArray("program"));
        assertEquals(JSONArray.parseArray("[\"view\",\"delete\"]"), columns.getJSONArray("column"));

        // The token belongs to u1001, so using it for u1002 fails with code 1 and the stub's
        // message.
        ResultDTO<JSONObject> refused = NetworkService.getPermission("u1002", token, KEY, SECRET, url, "t01");
        assertEquals(1, refused.getReturnCode());
        assertEquals("token无效或与用户不符", refused.getReturnDesc());
    }

    @Test
    public void userInfoFoundByIdAndByChineseNameAndEmptyForUnknown() {
        assertEquals("张伟", JSONObject.parseObject(NetworkService.getUserInfo("t01", "u1001", KEY, SECRET, url)).getString("username"));
        assertEquals("u1001", JSONObject.parseObject(NetworkService.getUserInfoByUsername("t01", "张伟", KEY, SECRET, url)).getString("userid"));
        // An unknown user gives "", not null or the empty array the stub returns.
        assertEquals("", NetworkService.getUserInfo("t01", "nobody", KEY, SECRET, url));
        assertEquals("", NetworkService.getUserInfoByUsername("t01", "nobody", KEY, SECRET, url));
    }

    @Test
    public void validateTokenGivesBodyForIssuedTokenAndNullOtherwise() {
        String token = NetworkService.getTokenFromNetwork("u1002", KEY, SECRET, url, "t01");
        assertEquals("editor", JSONObject.parseObject(NetworkService.validateToken(token, validateUrl)).getString("username"));
        // A token never issued gets a 401 from the stub, which validateToken turns into null.
        assertNull(NetworkService.validateToken("not-issued", validateUrl));
    }

    @Test
    public void userWorkGroupIsParsedIntoResultDTO() {
        ResultDTO groups = NetworkService.getUserWorkGroup("u1001", "t01", KEY, SECRET, url);
        assertEquals(0, groups.getReturnCode());
        JSONArray data = (JSONArray) groups.getReturnData();
        assertEquals(2, data.size());
        assertEquals("审核组", data.getJSONObject(1).getString("groupname"));

        // The form body must be URL-encoded, or "+" arrives as a space and the sign fails.
        ResultDTO none = NetworkService.getUserWorkGroup("u+1001", "t01", KEY, SECRET, url);
        // Code 0 with an empty list means the sign held and the stub looked up u+1001 as sent,
        // which has no groups.
        assertEquals(0, none.getReturnCode());
        assertEquals(0, ((JSONArray) none.getReturnData()).size());
    }

    @Test
    public void wrongSecretFailsTheSign() {
        // The stub recomputes the sign with its own secret, so it answers code 1 and
        // getTokenFromNetwork returns "".
        assertEquals("", NetworkService.getTokenFromNetwork("u1001", KEY, "wrong-secret", url, "t01"));
    }
}
