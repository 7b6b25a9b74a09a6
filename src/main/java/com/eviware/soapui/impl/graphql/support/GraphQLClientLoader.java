package com.eviware.soapui.impl.graphql.support;

import com.eviware.soapui.impl.wsdl.support.PathUtils;
import com.eviware.soapui.impl.wsdl.support.wsdl.UrlClientLoader;
import com.fasterxml.jackson.databind.ObjectMapper;

import graphql.introspection.IntrospectionQuery;
import graphql.introspection.IntrospectionResultToSchema;
import graphql.language.AstPrinter;
import graphql.language.Definition;
import graphql.language.Document;
import graphql.language.OperationTypeDefinition;
import graphql.language.SchemaDefinition;
import graphql.language.TypeName;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Loads a GraphQL schema as SDL text. A file or a URL that serves SDL is read as it is; a live
 * GraphQL endpoint is sent the introspection query and its answer is turned into SDL.
 */
public class GraphQLClientLoader extends UrlClientLoader {

    private static final Logger logger = LogManager.getLogger(GraphQLClientLoader.class);
    private static final ObjectMapper mapper = new ObjectMapper();

    private boolean introspectionSuccessful;

    public GraphQLClientLoader(String url) {
        super(url);
    }

    /**
     * True when the last load got the schema from a live endpoint through introspection.
     */
    public boolean isIntrospectionSuccessful() {
        return introspectionSuccessful;
    }

    @Override
    public String loadDefinition(String uri) throws IOException {
        introspectionSuccessful = false;
        if (PathUtils.isHttpPath(uri)) {
            String sdl = introspect(uri);
            if (sdl != null) {
                introspectionSuccessful = true;
                return sdl;
            }
        }
        return super.loadDefinition(uri);
    }

    /**
     * The SDL of the endpoint's schema, or null when the URL does not answer the introspection
     * query with a schema.
     */
    @SuppressWarnings("unchecked")
    private String introspect(String uri) {
        try {
            URLConnection connection = openConnection(uri);
            connection.setDoOutput(true);
            ((HttpURLConnection) connection).setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(mapper.writeValueAsBytes(Map.of("query", IntrospectionQuery.INTROSPECTION_QUERY)));
            }
            if (((HttpURLConnection) connection).getResponseCode() >= 400) {
                return null;
            }
            Map<String, Object> answer;
            try (InputStream in = connection.getInputStream()) {
                answer = mapper.readValue(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
            }
            Object data = answer.get("data");
            if (!(data instanceof Map) || !((Map<String, Object>) data).containsKey("__schema")) {
                return null;
            }
            Map<String, Object> schema = (Map<String, Object>) ((Map<String, Object>) data).get("__schema");
            Document document = new IntrospectionResultToSchema().createSchemaDefinition((Map<String, Object>) data);
            return AstPrinter.printAst(withSchemaDefinition(document, schema));
        } catch (Exception e) {
            logger.debug("No introspection answer from [" + uri + "]", e);
            return null;
        }
    }

    /**
     * The document with a schema definition naming the root types of the answer. The converter
     * leaves it out when the root types have their default names, but the import reads the
     * operation types from it.
     */
    @SuppressWarnings("unchecked")
    private static Document withSchemaDefinition(Document document, Map<String, Object> schema) {
        if (document.getFirstDefinitionOfType(SchemaDefinition.class).isPresent()) {
            return document;
        }
        SchemaDefinition.Builder schemaDefinition = SchemaDefinition.newSchemaDefinition();
        for (String operation : new String[]{"query", "mutation", "subscription"}) {
            Object rootType = schema.get(operation + "Type");
            if (rootType instanceof Map) {
                schemaDefinition.operationTypeDefinition(new OperationTypeDefinition(operation,
                        new TypeName((String) ((Map<String, Object>) rootType).get("name"))));
            }
        }
        List<Definition> definitions = new ArrayList<>(document.getDefinitions());
        definitions.add(0, schemaDefinition.build());
        return new Document(definitions);
    }

    /**
     * Makes the loaders of an import.
     */
    public static class Factory {

        public GraphQLClientLoader createInstance(String url) {
            return new GraphQLClientLoader(url);
        }
    }
}
