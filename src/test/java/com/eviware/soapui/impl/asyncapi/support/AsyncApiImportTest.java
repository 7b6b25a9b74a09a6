/*
 * Imports AsyncAPI definitions into a project and checks the message-driven service built from
 * them. A 2.x JSON file goes through the import action with a stubbed dialog set. The project is
 * then saved, the file deleted and the project reloaded to check channels, operations, shared
 * schemas and the definition tree view. A 3.0 YAML document is served from a local HTTP server and
 * imported from its URL with an API key, checking endpoint templating, channel addresses and
 * operations. A last test checks that an unsupported version or a high-rated validation problem
 * leaves no service.
 */
package com.eviware.soapui.impl.asyncapi.support;

import com.eviware.soapui.impl.asyncapi.actions.ImportAsyncApiAction;
import com.eviware.soapui.impl.messagedrivenservice.BaseMessageDrivenOperation;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenChannel;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.ui.desktop.DesktopPanelRegistry;
import com.eviware.x.dialogs.XDialogs;
import com.sun.net.httpserver.HttpServer;

import io.apitomy.datamodels.validation.IValidationSeverityRegistry;
import io.apitomy.datamodels.validation.ValidationProblemSeverity;

import java.awt.Component;
import java.awt.Container;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AsyncApiImportTest {

    /**
     * V2 reaches its "test" server and "audit" channel only through $ref into components;
     * "orders/created" has a publish with an operationId and a subscribe without one whose message
     * is a oneOf of two refs, while the audit subscribe has an inline string payload.
     */
    private static final String V2 = """
            {"asyncapi": "2.6.0", "info": {"title": "Orders", "version": "1.2", "description": "Order events"},
             "servers": {"prod": {"url": "kafka.example.com:9092", "protocol": "kafka"},
                         "test": {"$ref": "#/components/servers/test"}},
             "channels": {
               "orders/created": {"description": "New orders",
                 "publish": {"operationId": "createOrder", "message": {"$ref": "#/components/messages/Order"}},
                 "subscribe": {"message": {"oneOf": [{"$ref": "#/components/messages/Note"}, {"$ref": "#/components/messages/Order"}]}}},
               "audit": {"$ref": "#/components/channels/audit"}},
             "components": {
               "servers": {"test": {"url": "test.example.com:9092", "protocol": "kafka"}},
               "channels": {"audit": {"subscribe": {"operationId": "onAudit", "message": {"payload": {"type": "string"}}}}},
               "messages": {
                 "Order": {"schemaFormat": "application/vnd.apache.avro;version=1.9.0",
                           "payload": {"type": "record", "name": "Order", "fields": [{"name": "id", "type": "string"}]}},
                 "Note": {"payload": {"type": "string"}}}}}
            """;

    /**
     * In V3_YAML the server host has {env} and {port} variables with defaults, "users/signedUp"
     * has both an address and a kafka topic binding, and the operations point at channels by JSON
     * Pointer, where "~1" stands for "/" and "~0" for "~".
     */
    private static final String V3_YAML = """
            asyncapi: 3.0.0
            info: {title: Users, version: '2.0'}
            servers:
              dev:
                host: '{env}.example.com:{port}'
                pathname: /kafka
                protocol: kafka
                variables: {env: {default: dev}, port: {default: '9092'}}
            channels:
              users/signedUp:
                address: users.signedup
                bindings: {kafka: {topic: user-signups}}
                messages: {SignedUp: {$ref: '#/components/messages/SignedUp'}}
              a~b:
                address: a.b
                messages: {Ping: {payload: {type: string}}}
            operations:
              sendSignUp:
                action: send
                channel: {$ref: '#/channels/users~1signedUp'}
                messages: [{$ref: '#/channels/users~1signedUp/messages/SignedUp'}]
              onPing:
                action: receive
                channel: {$ref: '#/channels/a~0b'}
            components:
              messages:
                SignedUp:
                  payload:
                    schemaFormat: application/vnd.apache.avro;version=1.9.0
                    schema: {type: record, name: SignedUp, fields: [{name: id, type: string}]}
            """;

    @TempDir
    Path dir;

    /**
     * Collects the messages the stubbed dialogs receive through showErrorMessage; JUnit makes a
     * new test instance per method, so each test starts with an empty list.
     */
    private final List<String> errors = new ArrayList<>();

    @Test
    void importsAsyncApi2DocumentAndReloadsItFromTheSavedProject() throws Exception {
        WsdlProject project = new WsdlProject(dir.resolve("project.xml").toString(), null, null);
        Path definition = dir.resolve("orders.json");
        MessageDrivenService service = importThroughAction(project, definition, V2);

        assertEquals(List.of(), errors);
        assertEquals("Orders", service.getName());
        assertEquals("Message-driven service Orders:1.2", service.getTechnicalId());
        assertEquals("Order events", service.getDescription());
        assertFalse(service.isAsyncApi3());
        // The referenced "test" server is resolved, so both server URLs appear as endpoints in
        // declaration order.
        assertEquals(List.of("kafka.example.com:9092", "test.example.com:9092"), List.of(service.getEndpoints()));
        assertEquals(List.of("orders/created", "audit"), names(service.getOperationList()));

        MessageDrivenChannel created = service.getOperationAt(0);
        assertEquals("New orders", created.getDescription());
        // The subscribe has no operationId and takes the name "subscribe"; it is listed before
        // createOrder although publish comes first in the JSON.
        assertEquals(List.of("subscribe", "createOrder"), names(created.getOperationList()));
        assertEquals(List.of("#/components/messages/Order"), created.getMessageRefs());
        BaseMessageDrivenOperation<?> publish = created.getOperationByName("createOrder");
        BaseMessageDrivenOperation<?> subscribe = created.getOperationByName("subscribe");
        assertEquals("publish", publish.getOperationType().toString());
        assertEquals(List.of("#/components/messages/Order"), publish.getMessageRefs());
        assertTrue(publish.getSchemaConfig().getContent().contains("\"name\":\"Order\""));
        // Publish and subscribe point at one shared schema entry, and the project holds exactly
        // one schema.
        assertEquals(publish.getSchemaId(), subscribe.getSchemaId());
        assertEquals(1, project.getConfig().sizeOfSchemaArray());
        assertEquals(List.of("onAudit"), names(service.getOperationAt(1).getOperationList()));
        // The audit operation's inline string payload yields no schema id.
        assertNull(service.getOperationAt(1).getOperationAt(0).getSchemaId());

        assertTrue(project.save());
        // With the source file deleted, every check below must be served from the saved project
        // alone.
        Files.delete(definition);
        MessageDrivenService reloaded = (MessageDrivenService) new WsdlProject(project.getPath(), null, null).getInterfaceAt(0);
        assertEquals(List.of("orders/created", "audit"), names(reloaded.getOperationList()));
        BaseMessageDrivenOperation<?> reloadedPublish = reloaded.getOperationAt(0).getOperationByName("createOrder");
        assertEquals(publish.getSchemaId(), reloadedPublish.getSchemaConfig().getId());
        // The reloaded channel still has both its publish and subscribe operations, which makes it
        // bidirectional.
        assertTrue(reloaded.getOperationAt(0).isBidirectional());

        // The definition view reads the definition kept in the project, since its file is gone.
        Container view = (Container) DesktopPanelRegistry.buildDesktopPanel(reloaded).getComponent();
        TreeNode root = (TreeNode) find(view, JTree.class).getModel().getRoot();
        // The tree root lists the top-level keys in document order, and child 3, channels, lists
        // the channel names.
        assertEquals("asyncapi info servers channels components", childNames(root));
        assertEquals("orders/created audit", childNames(root.getChildAt(3)));
    }

    @Test
    void importsAsyncApi3YamlFromUrlWithApiKey() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> authorization = new ArrayList<>();
        server.createContext("/users.yaml", exchange -> {
            // Records the Authorization header of each request so the API key can be checked.
            authorization.add(exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = V3_YAML.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        WsdlProject project = new WsdlProject(null, null, null);
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/users.yaml";
            new AsyncApiDispatchingImporter(project).importDefinition(url, params -> params.withApiKey("secret"));
        } finally {
            // Stopping in finally frees the port even when the import throws.
            server.stop(0);
        }

        // Two requests reached the server, each carrying the key unchanged as the Authorization
        // header.
        assertEquals(List.of("secret", "secret"), authorization);
        MessageDrivenService service = (MessageDrivenService) project.getInterfaceAt(0);
        assertEquals("Users", service.getName());
        assertTrue(service.isAsyncApi3());
        // Variable defaults fill the host template and the pathname is appended:
        // '{env}.example.com:{port}' plus "/kafka" gives "dev.example.com:9092/kafka".
        assertEquals(List.of("dev.example.com:9092/kafka"), List.of(service.getEndpoints()));
        assertEquals(List.of("users/signedUp", "a~b"), names(service.getOperationList()));

        MessageDrivenChannel signedUp = service.getOperationAt(0);
        // Here the channel address is the kafka binding topic "user-signups", not the address
        // field "users.signedup"; the "a~b" channel has no binding and keeps "a.b".
        assertEquals("user-signups", signedUp.getChannelAddress());
        assertEquals(List.of("#/channels/users~1signedUp/messages/SignedUp"), signedUp.getMessageRefs());
        BaseMessageDrivenOperation<?> send = signedUp.getOperationAt(0);
        assertEquals("sendSignUp", send.getName());
        assertEquals("send", send.getOperationType().toString());
        // The payload is a multi-format schema object, and the Avro schema inside it becomes the
        // operation's schema content.
        assertTrue(send.getSchemaConfig().getContent().contains("\"name\":\"SignedUp\""));

        MessageDrivenChannel ping = service.getOperationAt(1);
        assertEquals("a.b", ping.getChannelAddress());
        assertEquals("onPing", ping.getOperationAt(0).getName());
        assertEquals("receive", ping.getOperationAt(0).getOperationType().toString());
    }

    @Test
    void invalidDefinitionLeavesNoService() throws Exception {
        WsdlProject project = new WsdlProject(null, null, null);
        // Version 1.2.0 is rejected through the error dialog, and the action adds no service.
        assertNull(importThroughAction(project, dir.resolve("old.json"), "{\"asyncapi\": \"1.2.0\", \"info\": {}}"));
        assertTrue(errors.get(0).contains("Unknown/unsupported AsyncAPI version: 1.2.0"), errors.get(0));

        // The importers' own registries rate no rule of the validator high; this one rates its
        // "missing title" problem so.
        Path untitled = dir.resolve("untitled.json");
        Files.writeString(untitled, "{\"asyncapi\": \"2.6.0\", \"info\": {\"version\": \"1\"}, \"channels\": {}}");
        IValidationSeverityRegistry allHigh = meta -> ValidationProblemSeverity.high;
        // The anonymous subclass swaps in a registry that rates every problem high, so the missing
        // title aborts the import with that problem's message.
        Exception e = assertThrows(Exception.class, () -> new AsyncApi2Importer(project) {
            @Override
            protected IValidationSeverityRegistry severityRegistry() {
                return allHigh;
            }
        }.importDefinition(untitled.toString()));
        assertEquals("API is missing a title.", e.getMessage());
        assertEquals(0, project.getInterfaceCount());
    }

    /**
     * Writes the content to the file and stubs the dialogs so the prompt answers with the file's
     * URI and errors go to errors. Then runs the import action and returns the first interface, or
     * null when none was added.
     */
    private MessageDrivenService importThroughAction(WsdlProject project, Path file, String content) throws Exception {
        Files.writeString(file, content);
        UISupport.setDialogs(new XDialogs() {
            public void showErrorMessage(String message) {
                errors.add(message);
            }

            public boolean confirm(String question, String title) {
                return true;
            }

            public String prompt(String question, String title, String value) {
                return file.toUri().toString();
            }
        });
        new ImportAsyncApiAction().perform(project, null);
        return project.getInterfaceCount() == 0 ? null : (MessageDrivenService) project.getInterfaceAt(0);
    }

    private static List<String> names(List<? extends ModelItem> items) {
        return items.stream().map(ModelItem::getName).toList();
    }

    /**
     * Joins each child's toString with single spaces, which for the definition tree gives the node
     * labels.
     */
    private static String childNames(TreeNode node) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < node.getChildCount(); i++) {
            names.add(node.getChildAt(i).toString());
        }
        return String.join(" ", names);
    }

    /**
     * Searches depth-first through nested containers in component order and returns the first
     * component of the type, or null.
     */
    private static <C extends Component> C find(Container container, Class<C> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
            if (component instanceof Container child && find(child, type) != null) {
                return find(child, type);
            }
        }
        return null;
    }
}
