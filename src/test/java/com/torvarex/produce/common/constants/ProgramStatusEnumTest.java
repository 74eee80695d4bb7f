/*
 * Index 3 maps to its name, and an unmatched index such as 0 gives "" rather than null.
 */
package com.torvarex.produce.common.constants;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProgramStatusEnumTest {

    @Test
    public void getNameByIndexFindsKnownIndexAndGivesEmptyForUnknown() {
        assertEquals("合成成功", ProgramStatusEnum.getNameByIndex(3));
        assertEquals("", ProgramStatusEnum.getNameByIndex(0));
    }
}
