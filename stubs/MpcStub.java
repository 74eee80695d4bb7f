/*
 * Stand-in for the MPC, the transcoding server that commands other machines and can't be had here.
 * It is not that server: it takes the SOAP call mpccommit (namespace urn:mpc, one xsd:string part
 * strInput) that TransCodeSendMessage sends and answers with an acknowledgment quoting the message.
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.MpcStub -Dexec.args="8090"
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class MpcStub {
    public static final String ACK = "MPC已受理转码请求: ";

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", MpcStub::mpccommit);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("MPC替身已启动: http://127.0.0.1:" + server.getAddress().getPort() + "/mpc");
    }

    private static void mpccommit(HttpExchange exchange) throws IOException {
        String strInput;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            strInput = envelope.getElementsByTagNameNS("*", "strInput").item(0).getTextContent();
        } catch (Exception e) {
            throw new IOException("无法读取请求中的strInput", e);
        }
        String ack = (ACK + strInput).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        NetworkCenterStub.reply(exchange, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
                + "<soapenv:Body><ns1:mpccommitResponse xmlns:ns1=\"urn:mpc\""
                + " soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<mpccommitReturn xsi:type=\"xsd:string\">" + ack + "</mpccommitReturn>"
                + "</ns1:mpccommitResponse></soapenv:Body></soapenv:Envelope>");
    }
}
