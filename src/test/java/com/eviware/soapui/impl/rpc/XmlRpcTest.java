/*
 * Calls an XML-RPC endpoint through XmlRpc against a local HTTP server and checks both the request
 * it sends and how it reads the reply. Before each test a server on a free port starts answering
 * /RPC2 with whatever answer holds, and it stores each request body in received. The server is
 * stopped after each test. The test thread sets answer before Call, and reads received, which the
 * server thread writes, after Call returns.
 */
package com.eviware.soapui.impl.rpc;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class XmlRpcTest {

    private HttpServer server;
    /**
     * AtomicReference carries values between the test thread and the server's handler thread.
     */
    private final AtomicReference<String> answer = new AtomicReference<>();
    private final AtomicReference<String> received = new AtomicReference<>();

    @BeforeEach
    void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/RPC2", exchange -> {
            received.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // answer must be set before any request reaches the handler.
            byte[] body = answer.get().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/RPC2";
    }

    @Test
    void callReturnsTheResultOfTheServer() throws Exception {
        answer.set("<methodResponse><params><param><value><struct><member><name>sum</name>"
                + "<value><int>5</int></value></member></struct></value></param></params></methodResponse>");
        XmlRpc rpc = new XmlRpc(url());
        rpc.AddParam("int", "2");
        // The less-than sign must arrive escaped in the request body.
        rpc.AddParam("string", "a<b");

        rpc.Call("math.add");

        assertTrue(received.get().contains("<methodName>math.add</methodName>"));
        assertTrue(received.get().contains("<string>a&lt;b</string>"));
        // The path is matched from the returned value downward, so it starts at struct, and the
        // int 5 comes back as text.
        assertEquals("5", rpc.getResult("/struct/member/value/int")[0].newCursor().getTextValue());
    }

    @Test
    void faultBecomesAnExceptionWithTheFaultString() throws Exception {
        answer.set("<methodResponse><fault><value><struct>"
                + "<member><name>faultCode</name><value><int>4</int></value></member>"
                + "<member><name>faultString</name><value><string>Too many parameters</string></value></member>"
                + "</struct></value></fault></methodResponse>");
        XmlRpc rpc = new XmlRpc(url());

        // A fault response makes Call throw with the faultString as its whole message, without the
        // faultCode.
        Exception e = assertThrows(Exception.class, () -> rpc.Call("math.add"));
        assertEquals("Too many parameters", e.getMessage());
    }
}
