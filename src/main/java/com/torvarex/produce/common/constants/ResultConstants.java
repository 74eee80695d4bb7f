/*
 * Integer result codes for operations; NetworkService.getTokenFromNetwork compares a reply's
 * returnCode against SUCCESS.
 */
package com.torvarex.produce.common.constants;

public interface ResultConstants
{
    /** 操作成功。 */
    int SUCCESS = 0;

    /** 操作失败。 */
    int FAIL = 1;

    /** 审核中。 */
    int CHECKING = 4;

    /** 验证签名失败 */
    int VERIFY_SIGNATURE_FAIL = 3;

    /** 切库失败 */
    int SWITCH_DATABASE_FAIL = 2;

    /** 服务器内部错误 */
    int SERVER_ERROR = 5;

}
