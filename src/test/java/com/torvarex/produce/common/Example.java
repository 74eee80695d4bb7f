/*
 * Runs the checks that need no server first, then the network calls in order, which reuse the one
 * token fetched for u1001.
 */
package com.torvarex.produce.common;

import com.alibaba.fastjson.JSONObject;
import com.torvarex.produce.common.api.utils.ApiConstant;
import com.torvarex.produce.common.api.utils.ApiUtil;
import com.torvarex.produce.common.api.utils.ParameterColumn;
import com.torvarex.produce.common.api.vo.ResultVo;
import com.torvarex.produce.common.constants.ProgramStatusEnum;
import com.torvarex.produce.common.mpc.util.TransCodeSendMessage;
import com.torvarex.produce.common.network.NetworkService;

/**
 * Calls each job of the library once and prints what comes back. Arguments: the network centre's
 * base URL and the MPC's URL; by default the stand-ins started as the README shows.
 */
public class Example {

    public static void main(String[] args) {
        String center = args.length > 0 ? args[0] : "http://127.0.0.1:8089";
        String mpc = args.length > 1 ? args[1] : "http://127.0.0.1:8090/mpc";
        // All NetworkService calls except validateToken post to center/network; validateToken goes
        // to center/validateToken, the two contexts NetworkCenterStub serves.
        String url = center + "/network";
        // Key and secret must equal NetworkCenterStub.APP_KEY and APP_SECRET, or the stub rejects
        // every network call.
        String appKey = "produce-app";
        String appSecret = "produce-secret";

        ParameterColumn[] columns = {
                new ParameterColumn("id", ApiConstant.ParameterType_LONG, true),
                new ParameterColumn("title", ApiConstant.ParameterType_STRING, true)
        };
        ResultVo result = new ResultVo();
        // "abc" is not a whole number, so as ApiUtilTest shows this prints false with the
        // parameter-error code and the message 参数[id]值不是整型.
        boolean valid = ApiUtil.checkParameters(columns, JSONObject.parseObject("{\"id\":\"abc\",\"title\":\"新闻\"}"), result);
        print("checkParameters", valid + " " + result.getCode() + " " + result.getMessage());
        print("getCallBackResponse", ApiUtil.getCallBackResponse("cb", "{\"code\":\"0000\"}"));
        print("getNameByIndex(2)", ProgramStatusEnum.getNameByIndex(2));

        // If this call fails the token is "", and getPermission and validateToken below then fail
        // as well.
        String token = NetworkService.getTokenFromNetwork("u1001", appKey, appSecret, url, "t01");
        print("getTokenFromNetwork", token);
        print("getUserInfo", NetworkService.getUserInfo("t01", "u1001", appKey, appSecret, url));
        print("getUserInfoByUsername", NetworkService.getUserInfoByUsername("t01", "张伟", appKey, appSecret, url));
        // getPermission and getUserWorkGroup return ResultDTO objects, so they are turned into
        // JSON text before printing.
        print("getPermission", JSONObject.toJSONString(NetworkService.getPermission("u1001", token, appKey, appSecret, url, "t01")));
        print("validateToken", NetworkService.validateToken(token, center + "/validateToken"));
        print("getUserWorkGroup", JSONObject.toJSONString(NetworkService.getUserWorkGroup("u1001", "t01", appKey, appSecret, url)));
        print("sendMessage", TransCodeSendMessage.sendMessage("<task><title>新闻联播</title><format>mp4</format></task>", mpc));
    }

    private static void print(String job, String value) {
        System.out.println(job + " => " + value);
    }
}
