/*
 * Pair of code and message set together by one call; both stay null until then, as ApiUtilTest
 * checks after a successful validation.
 */
package com.torvarex.produce.common.api.vo;

/**
 * 接口处理结果：返回码和返回信息
 */
public class ResultVo {
    private String code;
    private String message;

    public void setCodeAndMessage(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
