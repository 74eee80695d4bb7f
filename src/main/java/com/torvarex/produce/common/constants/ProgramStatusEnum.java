/*
 * Pairs each program status with an integer index and a display name, for lookup by index.
 */
package com.torvarex.produce.common.constants;

public enum ProgramStatusEnum {

    DELETE(-1, "删除"),
    EDIT(1, "编辑"),
    COMPOUNDING(2,"合成中"),
    COMPOUND_SUCCESS(3,"合成成功"),
    COMPOUND_FAILURE(4,"合成失败");

    private int index;
    private String name;

    ProgramStatusEnum(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }


    /**
     * Scans the values in order; an index with no match, such as 0, returns "" rather than null.
     */
    public static String getNameByIndex(int index) {
        for (ProgramStatusEnum programEnum : ProgramStatusEnum.values()) {
            if (programEnum.getIndex() == index) {
                return programEnum.getName();
            }
        }
        return "";
    }
}
