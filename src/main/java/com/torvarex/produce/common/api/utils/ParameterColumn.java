/*
 * Holds one parameter's name, type code and flag, set once by the constructor and only read
 * afterwards; the tests pass true for parameters that must be present.
 */
package com.torvarex.produce.common.api.utils;

/**
 * 接口参数定义：参数名、校验类型（ApiConstant.ParameterType_*）、是否必填
 */
public class ParameterColumn {
    private String name;
    private int type;
    private boolean nullFlag;

    public ParameterColumn(String name, int type, boolean nullFlag) {
        this.name = name;
        this.type = type;
        this.nullFlag = nullFlag;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isNullFlag() {
        return nullFlag;
    }
}
