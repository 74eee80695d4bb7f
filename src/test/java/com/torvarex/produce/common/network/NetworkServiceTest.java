package com.torvarex.produce.common.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NetworkServiceTest {

    @Test
    public void generateMD5GivesLowercaseHexDigest() {
        // printf 'type1uid7s' | md5sum
        assertEquals("23946fb17f39870c01f3d9f4f9337c04", NetworkService.generateMD5("type1uid7s"));
    }
}
