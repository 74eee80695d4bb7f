package com.torvarex.produce.common.api.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.torvarex.produce.common.api.vo.ResultVo;

import org.junit.Test;

public class ApiUtilTest {

    @Test
    public void getCallBackResponseWrapsOnlyAValidCallback() {
        assertEquals("/**/jQuery_1.cb$({\"a\":1})", ApiUtil.getCallBackResponse("jQuery_1.cb$", "{\"a\":1}"));
        // A name with parentheses or a semicolon fails, and the JSON comes back unwrapped.
        assertEquals("{\"a\":1}", ApiUtil.getCallBackResponse("alert(1);cb", "{\"a\":1}"));
        assertEquals("{\"a\":1}", ApiUtil.getCallBackResponse("", "{\"a\":1}"));
    }

    /**
     * Two required columns plus one optional column of each other type, so every type check has a
     * field to fail on.
     */
    private static final ParameterColumn[] COLUMNS = {
            new ParameterColumn("id", ApiConstant.ParameterType_LONG, true),
            new ParameterColumn("title", ApiConstant.ParameterType_STRING, true),
            new ParameterColumn("enabled", ApiConstant.ParameterType_BOOLEAN, false),
            new ParameterColumn("extra", ApiConstant.ParameterType_JSONOBJECT, false),
            new ParameterColumn("tags", ApiConstant.ParameterType_JSONARRAY, false)
    };

    @Test
    public void checkParametersPassesGoodInputAndFillsAbsentOptionalKey() {
        // All values arrive as strings, nested JSON included; extra's value is the text {"k":1}.
        JSONObject data = JSONObject.parseObject("{\"id\":\"12\",\"title\":\"节目\",\"enabled\":\"true\",\"extra\":\"{\\\"k\\\":1}\"}");
        ResultVo result = new ResultVo();
        assertTrue(ApiUtil.checkParameters(COLUMNS, data, result));
        // checkParameters writes into the JSONObject it is given: the absent optional tags is set
        // to "".
        assertEquals("", data.get("tags"));
        assertEquals(null, result.getCode());
    }

    @Test
    public void checkParametersRejectsEachBadValueWithItsOwnMessage() {
        // Each pair is an input and its exact message; from the fourth case on id is the number 1,
        // so only the named field is at fault.
        String[][] cases = {
                {"{\"title\":\"t\"}", "参数[id]不存在"},
                {"{\"id\":\"\",\"title\":\"t\"}", "参数[id]值不能为空"},
                {"{\"id\":\"abc\",\"title\":\"t\"}", "参数[id]值不是整型"},
                {"{\"id\":1,\"title\":\"t\",\"enabled\":\"maybe\"}", "参数[enabled]值不是boolean类型"},
                {"{\"id\":1,\"title\":\"t\",\"extra\":\"{bad\"}", "参数[extra]值不是jsonobject类型"},
                {"{\"id\":1,\"title\":\"t\",\"tags\":\"[1,\"}", "参数[tags]值不是jsonArray类型"}
        };
        for (String[] c : cases) {
            ResultVo result = new ResultVo();
            assertFalse(c[0], ApiUtil.checkParameters(COLUMNS, JSONObject.parseObject(c[0]), result));
            assertEquals(ApiConstant.CODE_PARAMETER_ERROR, result.getCode());
            assertEquals(c[1], result.getMessage());
        }
    }
}
