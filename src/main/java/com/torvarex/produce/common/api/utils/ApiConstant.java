/*
 * Holds the API layer's shared constants: integer type codes that ApiUtil.checkParameters compares
 * against a column's type, integer task statuses from -1 to 5, and default paging values. It also
 * holds four-digit string result codes with their messages: "0000" for success, "0001" for
 * failure, "0002" for a bad parameter and "0404" for a missing resource.
 */
package com.torvarex.produce.common.api.utils;

import java.util.HashMap;
import java.util.Map;

public class ApiConstant {



    /**
     * 参数合法性校验类型 long
     */
    public static final int ParameterType_LONG = 1;
    /**
     * 参数合法性校验类型 String
     */
    public static final int ParameterType_STRING = 2;

    /**
     * 参数合法性校验类型 boolean
     */
    public static final int ParameterType_BOOLEAN = 3;

    /**
     * 参数合法性校验类型 JSONObject
     */
    public static final int ParameterType_JSONOBJECT = 4;

    /**
     * 参数合法性校验类型 JSONArray
     */
    public static final int ParameterType_JSONARRAY = 5;

    /**
     * 任务状态： 回收站/删除
     */
    public static final int STATUS_recycle = -1;

    /**
     * 任务状态：未发布
     */
    public static final int STATUS_unpublish = 0;

    /**
     * 任务状态：发布
     */
    public static final int STATUS_publish = 1;

    /**
     * 任务状态：待审核
     */
    public static final int STATUS_shenghe_wait = 2;

    /**
     * 任务状态：审核打回
     */
    public static final int STATUS_shenghedahui_back = 3;

    /**
     * 任务状态：转码中
     */
    public static final int STATUS_transcoding = 4;

    /**
     * 任务状态：流程异常
     */
    public static final int STATUS_workFlow_expection = 5;

    /**
     * 当前页
     */
    public static final int CURRENTPAGE = 1;

    /**
     * 每页大小
     */
    public static final int ROWNUM = 10;


    /*    API返回处理结果
     *
     */




    /**
     * 调用成功
     */
    public static final String CODE_SUCCESS = "0000";



    /**
     * 调用成功 message
     */
    public static final String CODE_SUCCESS_MESSAGE = "处理成功";

    /**
     * 失败调用
     */
    public static final String CODE_FAILUR = "0001";

    /**
     * 参数有误
     */
    public static final String CODE_PARAMETER_ERROR = "0002";

    /**
     * 404
     */
    public static final String CODE_404_ERROR = "0404";



    /**
     * 404 message
     */
    public static final String CODE_404_ERROR_MESSAGE = "资源不存在";



    /**
     * 失败调用 message
     */
    public static final String CODE_FAILUR_MESSAGE = "你调用的接口出现服务器异常啦!!!";
 
    /**
     * Starts empty and is static and mutable, so any entries a caller puts here are seen by every
     * other user of the class in the same class loader.
     */
    public static Map<String, String> codeMap = new HashMap<>();



}
