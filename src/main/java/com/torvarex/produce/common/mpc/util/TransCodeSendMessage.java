/*
 * Sends one transcoding request string to a SOAP endpoint through an Axis RPC call and hands back
 * the string reply.
 */
package com.torvarex.produce.common.mpc.util;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransCodeSendMessage {

	private static final Logger log = LoggerFactory.getLogger(TransCodeSendMessage.class);

	/**
	 * 发送转码请求到MPC
	 * 
	 * @param message
	 * @param url
	 * @return
	 */
	public static String sendMessage(String message, String url) {
		try {
			Service service = new Service();
			// A new Service and Call are built on every send. The call targets operation mpccommit
			// in namespace urn:mpc, with one SOAP-encoded string parameter strInput, sent as
			// UTF-8.
			Call call = (Call) service.createCall();
			call.setTargetEndpointAddress(url);
			QName opName = new QName("urn:mpc", "mpccommit");
			call.setOperationName(opName);
			call.setEncodingStyle("http://schemas.xmlsoap.org/soap/encoding/");
			call.setProperty("javax.xml.soap.character-set-encoding", "UTF-8");
			call.setReturnType(XMLType.XSD_STRING);
			call.addParameter(new QName("urn:mpc", "strInput"), Constants.XSD_STRING,
					ParameterMode.IN);
			// The timeout is in milliseconds, so 60000 waits up to one minute.
			call.setTimeout(60000);
			log.info("调用MPC转码请求报文:{}", message);
			String result = (String) call.invoke(new Object[] { message });
			log.info("收到MPC转码响应报文:{}", result);
			return result;
		} catch (Exception e) {
			// Any failure, including a timeout or a SOAP fault, is logged and turned into "", so
			// callers cannot tell an error from an empty reply.
			log.error("调用MPC遇到异常", e);
			return "";
		}
	}

}
