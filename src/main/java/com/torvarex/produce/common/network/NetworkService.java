/*
 * Calls a remote user and permission service over HTTP POST. Each lookup builds a JSON params
 * object and hands it to postNetworkByAction. That method signs the params with an MD5 over the
 * sorted key/value pairs and the app secret, adds action, appKey, tenantid, sign and timestamp,
 * and posts them form-encoded. Most lookups then parse the JSON reply, treat returnCode 0 as
 * success and read returnData. validateToken takes a separate path: it sends the token and relies
 * on the HTTP status alone.
 */
package com.torvarex.produce.common.network;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvarex.produce.common.api.vo.HttpSendResult;
import com.torvarex.produce.common.api.vo.ResultDTO;
import com.torvarex.produce.common.constants.ResultConstants;
import com.torvarex.produce.common.utils.DateUtil;
import com.torvarex.produce.common.utils.StringUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.net.URLCodec;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkService {
    private static final Logger log = LoggerFactory.getLogger(NetworkService.class);

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex characters. Returns "" if MD5 is
     * unavailable.
     */
    public static String generateMD5(String source) {
        try
        {
            // Only NoSuchAlgorithmException is caught; a null source throws NullPointerException
            // to the caller.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(source.getBytes(StandardCharsets.UTF_8));
            return new String(new Hex().encode(digest));
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The uid is sent as a one-element JSON array under "userid", and the first returnData entry
     * is returned as a string. An empty reply, a returnCode other than "0", an empty or absent
     * returnData, or any exception all give "".
     */
    public static String getUserInfo(String tenantid, String uid, String appkey, String appsecret, String url){
        log.info("请求网管中心获取用户信息...");
        JSONArray uids = new JSONArray();
        uids.add(uid);
        JSONObject params=new JSONObject();
        params.put("userid",uids);
        String action="getUserInfo";
        try {
            String resultJson = postNetworkByAction(params, url, action, appkey, appsecret, tenantid);
            if(StringUtil.isNotEmpty(resultJson)){
                JSONObject resultJO = JSONObject.parseObject(resultJson);
                if("0".equals(resultJO.getString("returnCode"))){
                    JSONArray returnData = resultJO.getJSONArray("returnData");
                    if(returnData.size()>0){
                        return returnData.getString(0);
                    }else{
                        log.error("请求网管中心获取用户信息为空!");
                    }
                }else{
                    log.error("请求网管中心获取用户信息失败!");
                }
            }else{
                log.error("调用网管中心失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
    /**
     * Same flow as getUserInfo, but the username goes in as a plain string rather than an array.
     */
    public static String getUserInfoByUsername(String tenantid, String username, String appkey, String appsecret, String url){
        log.info("请求网管中心获取用户信息...");
        JSONObject params=new JSONObject();
        params.put("username",username);
        String action="getUserInfo";
        try {
            String resultJson = postNetworkByAction(params, url, action, appkey, appsecret, tenantid);
            if(StringUtil.isNotEmpty(resultJson)){
                JSONObject resultJO = JSONObject.parseObject(resultJson);
                if("0".equals(resultJO.getString("returnCode"))){
                    JSONArray returnData = resultJO.getJSONArray("returnData");
                    if(returnData.size()>0){
                        return returnData.getString(0);
                    }else{
                        log.error("请求网管中心获取用户信息为空!");
                    }
                }else{
                    log.error("请求网管中心获取用户信息失败!");
                }
            }else{
                log.error("调用网管中心失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getTokenFromNetwork(String uid, String appkey, String appsecret, String url, String tenantid) {
        String token = "";
        try {
            log.info("请求获取网管中心TOKEN");
            JSONObject params=new JSONObject();
            params.put("uid",uid);
            String action="getAppToken";
            String resultJson = postNetworkByAction(params, url, action, appkey, appsecret, tenantid);
            JSONObject tokenJson = JSONObject.parseObject(resultJson);
            // getInteger gives null when returnCode is absent, and comparing that with an int
            // unboxes it and throws. That case, like an unparsable reply, lands in the catch, and
            // the token stays "".
            if(ResultConstants.SUCCESS==tokenJson.getInteger("returnCode")){
                token = tokenJson.getJSONObject("returnData").getString("token");
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.error("getTokenFromNetwork Exception:"+e.getMessage());
        }
        return token;
    }
    public static ResultDTO<JSONObject> getPermission(String uid,String token, String appkey, String appsecret, String url, String tenantid) {
        log.info("请求获取网管中心Permission");
        String type = "1";
        JSONObject params=new JSONObject();
        params.put("token",token);
        params.put("uid",uid);
        params.put("type",type);
        String action="getPermission";
        try {
            String resultJson = postNetworkByAction(params,url, action, appkey, appsecret, tenantid);
            if(StringUtil.isNotEmpty(resultJson)){
                JSONObject item = JSONObject.parseObject(resultJson);
                if("0".equals(item.getString("returnCode"))){
                    JSONObject resultItem = item.getJSONObject("returnData");
                    try {
                        // Rewrites every "del" in the columnPermission arrays to "delete"; for
                        // example, {"c1":["add","del"]} becomes {"c1":["add","delete"]}. If
                        // columnPermission is absent or not of this shape, the exception is
                        // swallowed. returnData is then returned as received, since the new object
                        // is put in only at the end.
                        JSONObject columnPermission = resultItem.getJSONObject("columnPermission");
                        JSONObject newColumnPermission  = new JSONObject();
                        for (String key : columnPermission.keySet()) {
                            JSONArray itemJa = columnPermission.getJSONArray(key);
                            JSONArray newItemJa = new JSONArray();
                            for(int i=0;i<itemJa.size();i++){
                                String jaValue = itemJa.getString(i);
                                if("del".equals(jaValue)) jaValue = "delete";
                                newItemJa.add(jaValue);
                            }
                            newColumnPermission.put(key, newItemJa);
                        }
                        resultItem.put("columnPermission",newColumnPermission);
                    }catch (Exception e){

                    }
                    return ResultDTO.successfy(resultItem,"获取成功");
                }else{
                    // The reply's returnDesc becomes the failure message; an empty reply or a
                    // parse failure falls through to the generic failure below.
                    return ResultDTO.fail(item.getString("returnDesc"));
                }
            }
        } catch (Exception e) {
            log.error("解析网管返回参数错误:"+e.getMessage());
        }
        return ResultDTO.fail("请求权限中心失败!");

    }

    public static String postNetworkByAction(JSONObject params,String url,String action, String appKey, String appSecret, String tenantId){
        // Keys are sorted as strings so the signed text does not depend on map order. The
        // signature covers only the caller's params plus the secret: for example, {uid:"u1"} with
        // secret "s" signs "uidu1s". A JSONArray value enters as its JSON text, so getUserInfo
        // signs userid["u1"] followed by the secret.
        List list = Arrays.asList(params.keySet().toArray());
        Collections.sort(list);
        StringBuilder sb=new StringBuilder();
        for(Object obj:list){
            sb.append(obj).append(params.get(obj));
        }
        sb.append(appSecret);
        String sign = NetworkService.generateMD5(sb.toString());
        // These fields are added after signing, so they stay outside the signature; moving them
        // above the sign step would change every sign. They are also put into the caller's params
        // object, which is changed in place.
        params.put("action",action);
        params.put("appKey",appKey);
        params.put("tenantid",tenantId);
        params.put("sign",sign);
        params.put("timestamp",DateUtil.getCurrentDateTime());
        // The whole JSON is sent, form-encoded, as the value of the form field "parameter".
        byte[] parameter = URLCodec.encodeUrl(null, params.toString().getBytes(StandardCharsets.UTF_8));
        // The URL-encoded bytes are all ASCII, so US_ASCII decodes them without loss; the reply
        // string is returned exactly as HttpClientService gives it.
        String result = HttpClientService.sendPostByURLConnection(url, "parameter=" + new String(parameter, StandardCharsets.US_ASCII));
        return result;
    }

    public static String validateToken(String token, String url){
        // Passes null as the first argument along with the token. The reply body is returned only
        // for status 200; any other status gives null rather than the "" the other lookups use.
        HttpSendResult httpSendResult = HttpClientService.sendMessageByJson_POST_FORM_AUTHORIZATION(null, url, token);
        log.debug("验证token请求结果：{}", httpSendResult);
        if (httpSendResult.isSuccess()) {
            return httpSendResult.getResult();
        } else {
            return null;
        }
    }
    public static ResultDTO getUserWorkGroup(String uid, String tenantId, String appKey, String secret, String url) {
        String action = "getWorkgroupByUser";
        JSONObject paramsJson = new JSONObject();
        paramsJson.put("uid",uid);
        String result = NetworkService.postNetworkByAction(paramsJson, url, action, appKey, secret, tenantId);
        // Unlike the other lookups, this one does not check returnCode. A non-empty reply is
        // mapped as a whole onto ResultDTO and returned, while an empty one gives a failure.
        if(StringUtil.isEmpty(result)){
            return ResultDTO.fail("获取工作组调用接口失败!");
        }
        return JSONObject.parseObject(result, ResultDTO.class);


    }
}
