/*
 * Generic result of a call: an int code, a description and a payload of type T, filled either by
 * the two static factories or field by field through the setters.
 */
package com.torvarex.produce.common.api.vo;

import com.torvarex.produce.common.constants.ResultConstants;

/**
 * 网管中心调用结果，字段名与网管中心返回的 returnCode、returnDesc、returnData 一致
 */
public class ResultDTO<T> {
    private int returnCode;
    private String returnDesc;
    private T returnData;

    /**
     * Sets the code to ResultConstants.SUCCESS and stores data and desc exactly as passed, null
     * included.
     */
    public static <T> ResultDTO<T> successfy(T data, String desc) {
        ResultDTO<T> result = new ResultDTO<>();
        result.setReturnCode(ResultConstants.SUCCESS);
        result.setReturnDesc(desc);
        result.setReturnData(data);
        return result;
    }

    /**
     * returnData is left at null, so a failed result from here never carries a payload.
     */
    public static <T> ResultDTO<T> fail(String desc) {
        ResultDTO<T> result = new ResultDTO<>();
        result.setReturnCode(ResultConstants.FAIL);
        result.setReturnDesc(desc);
        return result;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public T getReturnData() {
        return returnData;
    }

    public void setReturnData(T returnData) {
        this.returnData = returnData;
    }
}
