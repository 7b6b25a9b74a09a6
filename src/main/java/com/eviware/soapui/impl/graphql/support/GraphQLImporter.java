/*
 * Imports a GraphQL schema into the project as a new service, optionally with one operation group
 * per root operation type. The definition text is loaded through a client loader and parsed into a
 * type registry, which is kept in a field and read by the later steps, so parsing must come before
 * operations are imported. Next a uniquely named service interface is added and loaded from the
 * same URL through a second loader. For each root field, an operation and a request are added, and
 * the request is prefilled with a generated sample query or mutation. When service creation fails,
 * the interface is removed and null flows through, so the later steps are skipped.
 */
package com.eviware.soapui.impl.graphql.support;

import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;
import com.eviware.soapui.impl.graphql.GraphQLOperation;
import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.graphql.GraphQLRequest;
import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.graphql.utils.GraphQLQueryExampleBuilder;
import com.eviware.soapui.impl.graphql.utils.GraphQLUtils;
import com.eviware.soapui.impl.support.DefinitionImporter;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.support.params.GraphQLImportParams;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.ModelItemNamer;

import graphql.language.FieldDefinition;
import graphql.language.ObjectTypeDefinition;
import graphql.language.SchemaDefinition;
import graphql.parser.InvalidSyntaxException;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GraphQLImporter implements DefinitionImporter<GraphQLService, GraphQLImportParams> {

    private static final MessageSupport messages = MessageSupport.getMessages(GraphQLImporter.class);
    private static final Logger logger = LogManager.getLogger(GraphQLImporter.class);

    private WsdlProject project;
    private TypeDefinitionRegistry graphQLTypeDefinition;
    /**
     * Protected and non-final so a subclass can replace how loaders are made; both the parsing
     * load and the service's definition load use it.
     */
    protected GraphQLClientLoader.Factory clientLoaderFactory = new GraphQLClientLoader.Factory();

    public GraphQLImporter(WsdlProject project) {
        this.project = project;
    }

    /**
     * Single thread, so the operation-type tasks run one after another; importOperationTypes shuts
     * it down in its finally block.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public GraphQLImportParams newParams(String url) {
        return GraphQLImportParams.defaults(url);
    }

    @Override
    public GraphQLService importDefinition(GraphQLImportParams params) throws Exception {
        return importGraphQL(params.getUrl(), params.isImportDefaultOperations(), params.getEndpoint());
    }

    private GraphQLService importGraphQL(String url, boolean importDefaultOperations, String endpoint)
            throws Exception {
        // Parse errors throw here, before any interface is added to the project, so a bad
        // definition leaves the project unchanged.
        graphQLTypeDefinition = getTypeDefinitionRegistry(url);
        GraphQLService graphQLService = createGraphQLService(url);
        if (importDefaultOperations) {
            importOperationTypes(graphQLService);
        }
        // The service can be null after a failed creation. A blank endpoint is ignored.
        if (graphQLService != null && StringUtils.isNotBlank(endpoint)) {
            graphQLService.addEndpoint(endpoint);
        }
        return graphQLService;
    }

    private TypeDefinitionRegistry getTypeDefinitionRegistry(String url) throws Exception {
        // A file URL becomes an absolute filesystem path for loading only, e.g.
        // file:/tmp/s.graphql gives /tmp/s.graphql. importGraphQL still passes the original URL to
        // createGraphQLService.
        if (url.startsWith("file:")) {
            url = new File(new URL(url).toURI()).getAbsolutePath();
        }
        logger.info(String.format(messages.get("GraphQLImporter.ImportGraphQL.Log"), url));
        String graphQLDefinition = getGraphQLDefinition(url);
        // Covers both an empty document and a failed load, because getGraphQLDefinition returns
        // null on any error.
        if (StringUtils.isBlank(graphQLDefinition)) {
            throw new InvalidDefinitionException(
                    messages.get("GraphQLImporter.ImportGraphQL.EmptyDefinition.Error"));
        }

        try {
            return GraphQLUtils.getGraphQLDefinition(graphQLDefinition);
        } catch (Throwable e) {
            throw new InvalidDefinitionException(e);
        }
    }

    private String getGraphQLDefinition(String url) {

        try {
            GraphQLClientLoader graphQLClientLoader = clientLoaderFactory.createInstance(url);
            return graphQLClientLoader.loadDefinition(graphQLClientLoader.getBaseURI());
        } catch (Exception e) {
            // The failure is logged and swallowed here. The caller turns the null into the
            // empty-definition error.
            logger.error(String.format(messages.get("GraphQLImporter.LoadDefinition.Error"), url), e);
            return null;
        }
    }

    @Nullable
    private GraphQLService createGraphQLService(String url) {
        // The interface is added before loading, with a name made unique against existing
        // interfaces from "GraphQL Service". Each failure path below removes it again.
        GraphQLService graphQLService = (GraphQLService) project.addNewInterface(
                ModelItemNamer.createName("GraphQL Service", project.getInterfaceList()),
                GraphQLService.TYPE);

        // An existing local path is stored as a file URL. Anything else, such as an http URL, is
        // stored unchanged.
        if (new File(url).exists()) {
            try {
                url = new File(url).toURI().toURL().toString();
            } catch (MalformedURLException e) {
                project.removeInterface(graphQLService);
                logger.error(e);
                return null;
            }
        }

        graphQLService.setDefinitionUrl(url);

        try {
            final GraphQLClientLoader loader = clientLoaderFactory.createInstance(url);
            graphQLService.getDefinitionContext().load(loader);

            // The URL becomes an endpoint only when the loader reports successful introspection,
            // that is, when it was fetched from a live server rather than read as a schema file.
            if (loader.isIntrospectionSuccessful()) {
                graphQLService.addEndpoint(url);
            }

            return graphQLService;

        } catch (Exception e) {
            project.removeInterface(graphQLService);
            logger.error(e);
            return null;
        }
    }

    private void importOperationTypes(GraphQLService graphQLService) {
        // With no explicit schema block the Optional is empty, an error is logged, and the service
        // keeps no groups.
        SchemaDefinition schemaDefinition = graphQLTypeDefinition.schemaDefinition().orElse(null);
        if (graphQLService == null) {
            logger.error(messages.get("GraphQLImporter.LoadDefinition.Schema.Error"));
            return;
        }
        if (schemaDefinition == null) {
            logger.error(messages.get("GraphQLImporter.LoadDefinition.Schema.Error"));
            return;
        }
        try {
            // Each operation type is imported as a task on the executor, one after another. This
            // method waits for all of them, so the groups are there when importDefinition returns,
            // and a failed task fails the import.
            CompletableFuture.allOf(schemaDefinition.getOperationTypeDefinitions().stream()
                    .map(node -> CompletableFuture.runAsync(() -> {
                        // Operation type names are matched against the subscription group's enum
                        // text.
                        if (StringUtils.equals(node.getName(), GraphQLOperationGroupEnumConfig.SUBSCRIPTION.toString())) {
                            // subscriptions are not imported
                            return;
                        }
                        GraphQLOperationGroup operationGroup = graphQLService.addNewOperationGroup(node.getName());
                        // An unknown root type gives null; importOperations then logs and leaves
                        // the group empty.
                        importOperations(operationGroup, graphQLTypeDefinition
                                .getType(node.getTypeName(), ObjectTypeDefinition.class).orElse(null));
                    }, executor))
                    .toArray(CompletableFuture[]::new)).join();
        } catch (InvalidSyntaxException | CompletionException ex) {
            // A task failure reaches here wrapped in CompletionException by join. The whole
            // service is removed before rethrowing, so no partly built groups remain.
            logger.error(ex.getMessage());
            project.removeInterface(graphQLService);
            throw ex;
        } finally {
            executor.shutdown();
        }
    }


    private void importOperations(GraphQLOperationGroup graphQLOperationGroup,
                                  ObjectTypeDefinition rootTypeDefinition) {
        if (rootTypeDefinition == null) {
            logger.error(messages.get("GraphQLImporter.LoadDefinition.Operations.Error"));
            return;
        }
        // Each field of the root type becomes one operation, with the field name used for both
        // arguments, and it gets one request.
        rootTypeDefinition.getFieldDefinitions().stream().forEach(field -> {
            String operationName = field.getName();
            GraphQLOperation operation = graphQLOperationGroup
                    .addNewOperation(operationName, operationName);
            importRequests(operation, field);
        });
    }

    private void importRequests(GraphQLOperation graphQLOperation, FieldDefinition fieldDefinition) {
        if (fieldDefinition == null) {
            logger.error(messages.get("GraphQLImporter.LoadDefinition.Fields.Error"));
            return;
        }
        GraphQLRequest request = graphQLOperation.addNewRequest(fieldDefinition.getName());
        String queryExample;
        // Anything not recognised as a query gets a mutation sample. Subscriptions never reach
        // this point.
        if (GraphQLUtils.isQuery(request)) {
            queryExample = GraphQLQueryExampleBuilder
                    .buildFormattedQuerySample(graphQLTypeDefinition, fieldDefinition.getName());
        } else {
            queryExample = GraphQLQueryExampleBuilder
                    .buildFormattedMutationSample(graphQLTypeDefinition, fieldDefinition.getName());

        }
        request.setQuery(queryExample);
    }
}
