/*
 * Shared string constants: charset name, SSO path, frame type tags and a success literal.
 */
package com.torvarex.produce.common.constants;

public interface CommonConstants {

    String GlobalCharset  = "UTF-8";
    String URL_SSO = "/sso";
    String FRAME_TYPE_UPLOAD = "upload";
    String FRAME_TYPE_SHOT = "shot";

    String SUCCESS = "success";
}
