/*
 * Sends HTTP POST requests through HttpURLConnection; both public methods delegate to post, which
 * writes the optional body and reads the reply, both in CommonConstants.GlobalCharset. They differ
 * in content type, the optional Authorization header and what an IOException becomes: "" for the
 * form call, an HttpSendResult from its no-argument constructor for the JSON call.
 */
package com.torvarex.produce.common.network;

import com.torvarex.produce.common.api.vo.HttpSendResult;
import com.torvarex.produce.common.constants.CommonConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基于 HttpURLConnection 的 HTTP 调用
 */
public class HttpClientService {
    private static final Logger log = LoggerFactory.getLogger(HttpClientService.class);

    /**
     * 以表单方式 POST param，返回响应内容；调用失败返回 ""
     */
    public static String sendPostByURLConnection(String url, String param) {
        try {
            // Only the body is returned, so a 4xx or 5xx reply yields its error body rather than
            // "".
            return post(url, param, "application/x-www-form-urlencoded", null).getResult();
        } catch (IOException e) {
            log.error("POST请求失败:{}", url, e);
            return "";
        }
    }

    /**
     * POST json（为 null 时不带请求体），token 放在 Authorization 请求头，返回状态码和响应内容
     */
    public static HttpSendResult sendMessageByJson_POST_FORM_AUTHORIZATION(String json, String url, String token) {
        try {
            return post(url, json, "application/json", token);
        } catch (IOException e) {
            log.error("POST请求失败:{}", url, e);
            return new HttpSendResult();
        }
    }

    private static HttpSendResult post(String url, String body, String contentType, String token) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", contentType + ";charset=" + CommonConstants.GlobalCharset);
            // A null token sends no Authorization header at all.
            if (token != null) {
                conn.setRequestProperty("Authorization", token);
            }
            // A null body leaves doOutput off, so no request body is written.
            if (body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(CommonConstants.GlobalCharset));
                }
            }
            int statusCode = conn.getResponseCode();
            // getInputStream throws for codes of 400 and above, so those replies are read from the
            // error stream instead, which can be null when the server sent no body.
            InputStream in = statusCode < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream input = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = input.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            return new HttpSendResult(statusCode, bytes.toString(CommonConstants.GlobalCharset));
        } finally {
            conn.disconnect();
        }
    }
}
