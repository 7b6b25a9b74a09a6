/*
 * Imports GraphQL schemas into projects through GraphQLImporter and checks the service it builds:
 * operation groups, one operation per root field, and a sample request for each. Schemas come from
 * temporary files or, in one test, from introspection of a local HTTP server that answers with
 * graphql-java. The save test reopens the project file to check that groups, definition and
 * request text persist. Empty, unparsable or definition-less schemas give no service or no
 * operations.
 */
package com.eviware.soapui.impl.graphql.support;

import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.graphql.GraphQLRequest;
import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.project.ProjectListener;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import graphql.GraphQL;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.UnExecutableSchemaGenerator;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GraphQLImporterTest {

    /**
     * The schema has two root types, query and mutation, three root fields, an enum, and a Book
     * field of the object type Author, which the sample queries leave out.
     */
    static final String SDL = """
            schema { query: Query mutation: Mutation }
            type Query { book(id: ID!): Book  books: [Book] }
            type Mutation { addBook(title: String!, kind: Kind): Book }
            type Book { id: ID  title: String  kind: Kind  author: Author }
            type Author { name: String }
            enum Kind { NOVEL POEM }
            """;

    @TempDir
    Path folder;

    @Test
    void schemaGivesGroupsOperationsAndSampleRequestsThatAreSavedWithTheProject() throws Exception {
        WsdlProject project = new WsdlProject(folder.resolve("p.xml").toString(), null, null);
        List<Object> groupEvents = new CopyOnWriteArrayList<>();
        // Registered before the import so that interfaceAdded can attach a listener to the new
        // service in time to see the operation group change made during the import.
        project.addProjectListener(new ProjectListener() {
            public void interfaceAdded(Interface iface) {
                iface.addPropertyChangeListener(e -> {
                    if (e.getPropertyName().equals(GraphQLService.OPERATION_GROUPS_PROPERTY)) {
                        groupEvents.add(e.getNewValue());
                    }
                });
            }

            public void interfaceRemoved(Interface iface) {
            }
        });

        GraphQLService service = new GraphQLImporter(project).importDefinition(write("s.graphql", SDL));
        assertRequests(service, 3);

        // One of the recorded group lists holds both groups, query and mutation.
        assertTrue(groupEvents.stream().anyMatch(groups -> ((List<?>) groups).size() == 2));
        assertEquals(List.of("mutation", "query"), service.getChildren().stream().map(g -> g.getName()).sorted().toList());
        GraphQLRequest book = service.getOperationByName("book").getRequestAt(0);
        // The sample selects the scalar and enum fields id, title and kind but not author, whose
        // type is an object; the ID! argument becomes the variable $id.
        assertEquals("""
                query book($id: ID!) {
                  book(id: $id) {
                    id
                    title
                    kind
                  }
                }""", book.getQuery());
        assertTrue(service.getOperationByName("addBook").getRequestAt(0).getQuery()
                .startsWith("mutation addBook($title: String!, $kind: Kind) {\n  addBook(title: $title, kind: $kind) {"));
        assertTrue(project.save());

        GraphQLService reloaded = (GraphQLService) new WsdlProject(project.getPath(), null, null).getInterfaceAt(0);
        assertEquals(service.getDefinition(), reloaded.getDefinition());
        GraphQLOperation reloadedBook = reloaded.getOperationByName("book");
        assertEquals("query", reloadedBook.getOperationGroup().getName());
        assertEquals(book.getQuery(), reloadedBook.getRequestAt(0).getQuery());
        // createRequest(true) on the reloaded operation builds the same text as the saved request.
        assertEquals(book.getQuery(), reloadedBook.createRequest(true));
    }

    @Test
    void schemaWithoutSchemaDefinitionImportsNoOperations() throws Exception {
        WsdlProject project = new WsdlProject(null, null, null);

        // Without a schema block naming root types, the service is still added but gets no
        // operation groups.
        GraphQLService service = new GraphQLImporter(project)
                .importDefinition(write("s.graphql", "type Query { a: String }"));

        assertEquals(1, project.getInterfaceCount());
        assertTrue(service.getChildren().isEmpty());
    }

    @Test
    void emptyOrUnparsableSchemaLeavesNoService() throws Exception {
        WsdlProject project = new WsdlProject(null, null, null);

        // A blank schema and an unclosed type both fail with InvalidDefinitionException; each is
        // written to the same file.
        for (String schema : new String[]{" ", "type Query {"}) {
            String url = write("bad.graphql", schema);
            assertThrows(InvalidDefinitionException.class, () -> new GraphQLImporter(project).importDefinition(url));
        }
        assertEquals(0, project.getInterfaceCount());
    }

    @Test
    void introspectionOfLiveEndpointAddsItAsEndpoint() throws Exception {
        // The schema has no data fetchers, but graphql-java still answers introspection queries
        // against it.
        GraphQL graphQL = GraphQL.newGraphQL(UnExecutableSchemaGenerator
                .makeUnExecutableSchema(new SchemaParser().parse(SDL))).build();
        ObjectMapper mapper = new ObjectMapper();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/graphql", exchange -> {
            Map<?, ?> request = mapper.readValue(exchange.getRequestBody(), Map.class);
            // Executes the request's "query" field and returns the standard result map as JSON.
            byte[] body = mapper.writeValueAsBytes(graphQL.execute((String) request.get("query")).toSpecification());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/graphql";
            WsdlProject project = new WsdlProject(null, null, null);

            GraphQLService service = new GraphQLImporter(project)
                    .importDefinition(url, params -> params.withEndpoint("http://example.org/api"));

            // The introspected URL becomes the first endpoint, and the one passed through params
            // follows it.
            assertArrayEquals(new String[]{url, "http://example.org/api"}, service.getEndpoints());
            assertRequests(service, 3);
            // The SDL kept for the service, built from introspection, still holds the mutation
            // field.
            assertTrue(service.getDefinitionContext().getInterfaceDefinition().getSdl().contains("addBook"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * The import has made every operation and its request by the time it returns.
     */
    static void assertRequests(GraphQLService service, int count) {
        // Counts the operations whose first request has a query; a match with the total size means
        // every operation has one.
        assertEquals(count, service.getOperationList().stream()
                .filter(operation -> operation.getRequestCount() > 0 && operation.getRequestAt(0).getQuery() != null)
                .count());
        assertEquals(count, service.getOperationList().size());
    }

    /**
     * Returns the written file's path, which importDefinition takes as its location.
     */
    private String write(String name, String content) throws Exception {
        return Files.writeString(folder.resolve(name), content).toString();
    }
}
