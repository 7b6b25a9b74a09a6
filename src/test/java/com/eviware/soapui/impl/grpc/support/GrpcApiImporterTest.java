/*
 * Checks that GrpcApiImporter turns a .proto file into GrpcService interfaces of a WsdlProject,
 * whether the file is read from disk, found through search folders or fetched over HTTP. It also
 * checks that the project's import action drives the importer through dialogs. Before each test a
 * recording XDialogs replaces user interaction: error messages go into errors, confirmations are
 * always accepted, and prompts are answered from the answers queue in order. Each test writes its
 * .proto files into a fresh temporary folder and imports them into the test's own project. It then
 * inspects the services, their method configs and the collected errors.
 */
package com.eviware.soapui.impl.grpc.support;

import com.eviware.soapui.config.GrpcMethodConfig;
import com.eviware.soapui.impl.actions.DuplicatedApiException;
import com.eviware.soapui.impl.grpc.GrpcMethod;
import com.eviware.soapui.impl.grpc.GrpcService;
import com.eviware.soapui.impl.grpc.GrpcServiceDefinition;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.soapui.model.ModelItem;
import com.eviware.x.dialogs.XDialogs;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GrpcApiImporterTest {

    /**
     * Two services share one package: Rooms has a bidirectional streaming Talk and a unary Send,
     * and Feed has a server-streaming Watch. Between them they cover every stream-flag combination
     * the tests check.
     */
    private static final String CHAT = """
            syntax = "proto3";
            package chat;
            message Msg { string text = 1; }
            message Ack { bool ok = 1; }
            service Rooms { rpc Talk (stream Msg) returns (stream Ack); rpc Send (Msg) returns (Ack); }
            service Feed { rpc Watch (Ack) returns (stream Msg); }
            """;

    @TempDir
    Path dir;
    /**
     * Every message passed to showErrorMessage, in arrival order, so tests can assert both the
     * text and the number of errors.
     */
    private final List<String> errors = new ArrayList<>();
    /**
     * Prompt answers are consumed front to back, and poll returns null once the queue is empty.
     */
    private final Deque<String> answers = new ArrayDeque<>();
    /**
     * The project has no file path, so nothing is saved until a test sets one.
     */
    private final WsdlProject project = new WsdlProject(null, null, null);

    @BeforeEach
    void recordDialogs() {
        UISupport.setDialogs(new XDialogs() {
            public void showErrorMessage(String message) {
                errors.add(message);
            }

            public boolean confirm(String question, String title) {
                return true;
            }

            public String prompt(String question, String title, String value) {
                return answers.poll();
            }
        });
    }

    /**
     * Writes the content under the temporary folder, first creating parent folders such as lib or
     * api, and returns the file's path as a string ready for the importer.
     */
    private String write(String name, String content) throws Exception {
        Path file = dir.resolve(name);
        Files.createDirectories(file.getParent());
        return Files.writeString(file, content).toString();
    }

    /**
     * Imports with the given folders as the only extra places to resolve imports; with no folders
     * the list is empty.
     */
    private GrpcService[] importProto(String path, String... searchFolders) throws Exception {
        return new GrpcApiImporter(project).importDefinition(path, params -> params.withSearchFolders(List.of(searchFolders)));
    }

    @Test
    void importsEveryServiceWithTypesAndStreamFlags() throws Exception {
        GrpcService[] services = importProto(write("chat.proto", CHAT));

        assertEquals(2, services.length);
        // Imported services are added to the project in the order the file declares them.
        assertEquals(List.of(services[0], services[1]), project.getChildren());
        GrpcService rooms = services[0];
        assertEquals("Rooms", rooms.getName());
        assertEquals("grpcservice", rooms.getType());
        assertEquals(List.of("Talk", "Send"), rooms.getChildren().stream().map(ModelItem::getName).toList());
        GrpcMethodConfig talk = rooms.getOperationByName("Talk").getConfig();
        // Message types are fully qualified, with a leading dot and the package name.
        assertEquals(".chat.Msg", talk.getInputType().getStringValue());
        assertTrue(talk.getInputType().getStream());
        assertEquals(".chat.Ack", talk.getOutputType().getStringValue());
        assertTrue(talk.getOutputType().getStream());
        GrpcMethodConfig watch = services[1].getOperationAt(0).getConfig();
        assertFalse(watch.getInputType().getStream());
        assertTrue(watch.getOutputType().getStream());
        // The parsed definition stays cached after the import.
        assertTrue(rooms.getDefinitionContext().isCached());
        assertTrue(errors.isEmpty());
    }

    @Test
    void importsThroughSearchFolderAndReloadsTheSameWayFromTheSavedProject() throws Exception {
        // The imported file's name ends the asked-for path, but not at a folder boundary.
        String lib = new File(write("lib/shop.proto", "syntax = \"proto3\"; package common; message Id { int64 v = 1; }"))
                .getParent();
        String proto = write("api/petshop.proto", """
                syntax = "proto3";
                import "shop.proto";
                service Users { rpc Get (common.Id) returns (common.Id); }
                """);

        // shop.proto sits in lib rather than beside petshop.proto, so the import can only resolve
        // through the search folder.
        GrpcService users = importProto(proto, lib)[0];
        assertEquals(".common.Id", users.getOperationAt(0).getConfig().getInputType().getStringValue());

        project.setPath(dir.resolve("project.xml").toString());
        project.save();
        // Loading the saved file into a second project checks that the method type and the
        // definition survive a save and reload.
        GrpcService reopened = (GrpcService) new WsdlProject(project.getPath(), null, null).getInterfaceAt(0);
        assertInstanceOf(GrpcMethod.class, reopened.getOperationByName("Get"));
        GrpcServiceDefinition definition = reopened.getDefinitionContext().getInterfaceDefinition();
        // The descriptor set keeps both petshop.proto and the imported shop.proto.
        assertEquals(2, definition.getDescriptorSet().getFileCount());
    }

    @Test
    void duplicatesAreSkippedAndOnlyDuplicatesRaise() throws Exception {
        String chat = write("chat.proto", CHAT);
        // Feed exists before the import, so only Rooms is new.
        project.addNewInterface("Feed", "grpcservice");

        GrpcService[] services = importProto(chat);
        assertEquals(1, services.length);
        assertEquals("Rooms", services[0].getName());
        // Skipped services are reported in one error that names them, while the remaining services
        // are still imported.
        assertEquals("These services already exist in the project: Feed. They will be skipped.", errors.get(0));

        // Once every service in the file already exists, the import throws instead of returning an
        // empty array, and it still shows the error first.
        assertThrows(DuplicatedApiException.class, () -> importProto(chat));
        assertEquals("These services already exist in the project: Rooms,Feed. They will be skipped.", errors.get(1));
        assertEquals(2, project.getInterfaceCount());
    }

    @Test
    void protoWithoutServiceShowsErrorAndImportsNothing() throws Exception {
        // A file with only messages returns an empty array rather than throwing.
        assertEquals(0, importProto(write("types.proto", "syntax = \"proto3\"; message A { int32 x = 1; }")).length);
        assertEquals(List.of("No service found"), errors);
        assertEquals(0, project.getInterfaceCount());
    }

    @Test
    void invalidProtoRaisesTheCompilerMessage() throws Exception {
        // A syntax error surfaces as an exception whose message names the failing file.
        Exception e = assertThrows(Exception.class, () -> importProto(write("bad.proto", "syntax = \"proto3\"; service {")));
        assertTrue(e.getMessage().contains("bad.proto"), e.getMessage());
    }

    @Test
    void importsProtoServedOverHttp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/chat.proto", exchange -> {
            byte[] body = CHAT.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/chat.proto";
            // No parameter customizer is passed here, so this call uses the overload that takes
            // only the location.
            GrpcService[] services = new GrpcApiImporter(project).importDefinition(url);
            assertEquals(2, services.length);
            // The service keeps the URL itself as its definition.
            assertEquals(url, services[0].getDefinition());
            assertTrue(services[0].getDefinitionContext().isCached());
        } finally {
            server.stop(0);
        }
    }

    @Test
    void importActionOnProjectNodeImportsTheChosenFile() throws Exception {
        AbstractSoapUIAction<ModelItem> action = SoapUIActionRegistry.getActions(project).stream()
                .filter(a -> a.getName().equals("Import gRPC Service")).findFirst().orElseThrow();
        // The action prompts for the file first and then asks a second question, which is answered
        // with an empty string.
        answers.add(write("chat.proto", CHAT));
        answers.add("");

        action.perform(project, null);

        assertEquals(2, project.getInterfaceCount());
        // The second run asks for a file that was never written, which must produce an error
        // dialog rather than an exception.
        answers.add(dir.resolve("missing.proto").toString());
        answers.add("");
        action.perform(project, null);
        // The first run reported no errors, so this is the first message in the list.
        assertTrue(errors.get(0).startsWith("No such .proto file"), errors.get(0));
    }
}
