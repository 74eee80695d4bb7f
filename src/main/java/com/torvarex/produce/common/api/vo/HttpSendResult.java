/*
 * Carries the HTTP status code and response body of one request, with isSuccess as the only check
 * on them.
 */
package com.torvarex.produce.common.api.vo;

public class HttpSendResult {
    private int statusCode;
    private String result;

    @Override
    public String toString() {
        return "HttpSendResult{" + "statusCode=" + statusCode
                + ", result='" + result + '\'' + '}';
    }

    /**
     * Only status 200 counts as success; other 2xx codes such as 201 or 204 return false.
     */
    public boolean isSuccess() {
        return statusCode == 200;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResult() {
        return result;
    }

    public HttpSendResult() {
    }

    public HttpSendResult(int statusCode, String result) {
        this.statusCode = statusCode;
        this.result = result;
    }
}
