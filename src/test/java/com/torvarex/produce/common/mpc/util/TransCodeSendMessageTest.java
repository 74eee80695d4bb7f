/*
 * sendMessage against MpcStub must return the stub's acknowledgment plus the exact message, and
 * against a closed port must return "".
 */
package com.torvarex.produce.common.mpc.util;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;

import org.junit.Test;

import stubs.MpcStub;

public class TransCodeSendMessageTest {

    @Test
    public void sendMessageComesBackAcknowledgedWhole() throws Exception {
        HttpServer server = MpcStub.start(0);
        try {
            // The &, quotes and angle brackets need XML escaping, so only a matching escape and
            // unescape bring the message back intact.
            String message = "<task id=\"7\"><title>新闻联播 & 片头</title></task>";
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/mpc";
            assertEquals(MpcStub.ACK + message, TransCodeSendMessage.sendMessage(message, url));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void sendMessageToNoServerGivesEmpty() throws Exception {
        int port;
        // A port freed by closing this socket most likely has no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertEquals("", TransCodeSendMessage.sendMessage("<task/>", "http://127.0.0.1:" + port + "/mpc"));
    }
}
