/*
 * Formats API responses and validates request parameters. getCallBackResponse wraps a response in
 * a JSONP call when a usable callback name is given, and logs what it returns. checkParameters
 * walks an array of ParameterColumn rules over a request JSONObject. At the first rule that fails,
 * it writes an error code and message into the given ResultVo. It fills absent optional keys with
 * "" so that later reads find them.
 */
package com.torvarex.produce.common.api.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvarex.produce.common.api.vo.ResultVo;
import com.torvarex.produce.common.utils.StringUtil;

import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Api工具类
 *
 */
public class ApiUtil {

    private static final Logger log = LoggerFactory.getLogger(ApiUtil.class);

    /**
     * Callback names may hold only letters, digits, underscore, dollar and dot; anything else,
     * such as parentheses, fails the full match.
     */
    private static final Pattern CALLBACK_PATTERN = Pattern.compile("[0-9A-Za-z_$.]+");

    /**
     * 接口返回信息处理
     *
     * @param callback
     * @param message
     * @return
     */
    public static String getCallBackResponse(String callback, String message) {
        String result;

        if (StringUtil.isNotEmpty(callback) && CALLBACK_PATTERN.matcher(callback).matches()) {
            result = "/**/" + callback + "(" + message + ")";
        } else {
            result = message;
        }

        log.info("接口返回信息:{}", result);
        return result;
    }

    /**
     * 对参数合法性进行校验
     *
     * @param parameterColumns
     * @param data
     * @param result
     * @return
     */
    public static boolean checkParameters(ParameterColumn[] parameterColumns, JSONObject data, ResultVo result) {
        boolean flag = true;
        try {



            // The first failing column stops the loop: the failure sets code 0002 and a message on
            // result, then throws so the outer catch returns false. Any other exception, such as
            // from a null array or null data, also returns false but leaves result unchanged.
            for (ParameterColumn parameterColumn : parameterColumns) {
                if (data.containsKey(parameterColumn.getName())) {
                    // A present key whose value StringUtil treats as empty is an error only for
                    // columns with isNullFlag() true; otherwise it passes with no type check.
                    if (StringUtil.isEmpty(data.getString(parameterColumn.getName()))) {
                        if (parameterColumn.isNullFlag()) {
                            result.setCodeAndMessage(ApiConstant.CODE_PARAMETER_ERROR, "参数[" + parameterColumn.getName() + "]值不能为空");
                            throw new RuntimeException();
                        }
                    } else {
                        // Each type is checked by trying the conversion and discarding the value.
                        // ParameterType_STRING has no branch, so a non-empty string column passes.
                        // Example: LONG column "id" with value "abc" makes getLong throw, which
                        // gives "参数[id]值不是整型" and false.
                        if (parameterColumn.getType() == ApiConstant.ParameterType_LONG) {
                            try {
                                data.getLong(parameterColumn.getName());
                            } catch (Exception e) {
                                result.setCodeAndMessage(ApiConstant.CODE_PARAMETER_ERROR, "参数[" + parameterColumn.getName() + "]值不是整型");
                                throw new RuntimeException();
                            }
                        } else if (parameterColumn.getType() == ApiConstant.ParameterType_BOOLEAN) {
                            try {
                                data.getBoolean(parameterColumn.getName());
                            } catch (Exception e) {
                                result.setCodeAndMessage(ApiConstant.CODE_PARAMETER_ERROR, "参数[" + parameterColumn.getName() + "]值不是boolean类型");
                                throw new RuntimeException();
                            }
                        } else if (parameterColumn.getType() == ApiConstant.ParameterType_JSONOBJECT) {
                            try {
                                JSONObject.parse(data.getString(parameterColumn.getName()));
                            } catch (Exception e) {
                                result.setCodeAndMessage(ApiConstant.CODE_PARAMETER_ERROR, "参数[" + parameterColumn.getName() + "]值不是jsonobject类型");
                                throw new RuntimeException();
                            }
                        } else if (parameterColumn.getType() == ApiConstant.ParameterType_JSONARRAY) {
                            try {
                                JSONArray.parse(data.getString(parameterColumn.getName()));
                            } catch (Exception e) {
                                result.setCodeAndMessage(ApiConstant.CODE_PARAMETER_ERROR, "参数[" + parameterColumn.getName() + "]值不是jsonArray类型");
                                throw new RuntimeException();
                            }
                        }
                    }


                } else {
                    if (parameterColumn.isNullFlag()) {
                        result.setCodeAndMessage(ApiConstant.CODE_PARAMETER_ERROR, "参数[" + parameterColumn.getName() + "]不存在");
                        throw new RuntimeException();
                    } else {
                        // An absent optional key is added with "" to the caller's data, so that
                        // object is changed in place, even if a later column then fails.
                        data.put(parameterColumn.getName(), "");
                    }
                }
            }


        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }
}
