/*
 * Imports a protobuf definition into the project as gRPC services. The path is normalised and
 * compiled by ProtobufLoader into a temporary descriptor set file; an http definition is
 * downloaded first. The set is parsed and the file descriptor for the given proto is chosen. For
 * each of its services with a new name, a config with its methods' input and output types and
 * streaming flags is built, added as an interface, and its definition context is loaded. The
 * temporary file is deleted whatever the outcome, and services whose names already exist are
 * skipped with a message.
 */
package com.eviware.soapui.impl.grpc.support;

import com.eviware.soapui.config.GrpcMethodConfig;
import com.eviware.soapui.config.GrpcServiceConfig;
import com.eviware.soapui.config.GrpcValueTypeConfig;
import com.eviware.soapui.impl.actions.DuplicatedApiException;
import com.eviware.soapui.impl.grpc.GrpcService;
import com.eviware.soapui.impl.support.DefinitionImporter;
import com.eviware.soapui.impl.support.definition.support.GrpcDefinitionLoader;
import com.eviware.soapui.impl.support.params.GrpcImportParams;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.support.PathUtils;
import com.eviware.soapui.impl.wsdl.support.wsdl.UrlClientLoader;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.protobuf.ProtobufLoader;
import com.google.protobuf.DescriptorProtos;
import com.welvitro.ready.core.Logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class GrpcApiImporter implements DefinitionImporter<GrpcService[], GrpcImportParams> {
    /**
     * The placeholder receives the skipped service names joined by commas.
     */
    private static final String SKIP_SERVICE_MESSAGE = "These services already exist in the project: %s. They will be skipped.";
    private final WsdlProject project;

    public GrpcApiImporter(WsdlProject project) {
        this.project = project;
    }

    @Override
    public GrpcImportParams newParams(String url) {
        return GrpcImportParams.defaults(url);
    }

    @Override
    public GrpcService[] importDefinition(GrpcImportParams params) throws Exception {
        return importGrpc(params.getUrl(), params.getSearchFolders());
    }

    private GrpcService[] importGrpc(final String protoFile, final List<String> searchFolders) throws Exception {
        final String formattedPath = formatProtoFilePath(protoFile);
        final File descFile = getDescriptorSetFile(formattedPath, searchFolders);
        // Null means the http download failed or returned no content.
        if (descFile == null) {
            throw new Exception("Invalid definition URL");
        }
        try {
            return buildGrpcService(descFile, formattedPath, searchFolders).toArray(new GrpcService[0]);
        } finally {
            // Runs after success or failure alike, so the compiled descriptor never outlives the
            // import.
            descFile.delete();
        }
    }

    private String formatProtoFilePath(String protoPath) throws URISyntaxException {
        if (PathUtils.isHttpPath(protoPath)) {
            return protoPath;
        }
        if (PathUtils.isFileUrl(protoPath)) {
            URI uri = new URI(protoPath);
            Path path = Paths.get(uri);
            return path.toAbsolutePath().toString();
        }
        return protoPath;
    }

    private File getDescriptorSetFile(final String protoFile, final List<String> searchFolders) throws Exception {
        if (PathUtils.isHttpPath(protoFile)) {
            final UrlClientLoader urlClientLoader = new UrlClientLoader(protoFile);
            final String definitionContent = downloadDefinition(urlClientLoader);
            return StringUtils.hasContent(definitionContent) ? ProtobufLoader.getDescFile(definitionContent) : null;
        }
        // Local protos are compiled with the search folders so that their imports can be resolved.
        return ProtobufLoader.getDescFile(protoFile, searchFolders);
    }

    private List<GrpcService> buildGrpcService(final File descFile, final String protoPath, final List<String> searchFolders) throws Exception {
        final List<GrpcService> result = new ArrayList<>();
        try (final InputStream stream = new FileInputStream(descFile)) {
            final DescriptorProtos.FileDescriptorSet set = DescriptorProtos.FileDescriptorSet.parseFrom(stream);
            final DescriptorProtos.FileDescriptorProto file = getDescriptorWithService(set, protoPath);
            final List<DescriptorProtos.ServiceDescriptorProto> services = file.getServiceList();
            // With no services, an error is shown and an empty list is returned, so the import
            // yields an empty array rather than throwing.
            if (services.isEmpty()) {
                UISupport.showErrorMessage("No service found");
                return Collections.emptyList();
            }

            final List<String> skippedServices = new ArrayList<>();
            for (final DescriptorProtos.ServiceDescriptorProto service : services) {
                final String serviceName = service.getName();
                // A name that clashes with any existing interface is recorded and skipped rather
                // than renamed.
                if (!ModelItemNamer.isUnique(serviceName, project.getInterfaceList())) {
                    skippedServices.add(serviceName);
                    continue;
                }

                // The config is filled in completely, with every method, before addNewInterface
                // builds the service from it.
                final GrpcServiceConfig grpcServiceConfig = (GrpcServiceConfig) project.getConfig()
                        .addNewInterface().changeType(GrpcServiceConfig.type);
                grpcServiceConfig.setType(GrpcService.TYPE);
                grpcServiceConfig.setName(serviceName);
                grpcServiceConfig.setDefinition(protoPath);
                grpcServiceConfig.setPackage(file.getPackage());

                final List<DescriptorProtos.MethodDescriptorProto> methods = service.getMethodList();
                for (final DescriptorProtos.MethodDescriptorProto method : methods) {
                    final GrpcMethodConfig grpcMethodConfig = grpcServiceConfig.addNewMethod();
                    grpcMethodConfig.setName(method.getName());

                    final GrpcValueTypeConfig grpcInputValueTypeConfig = grpcMethodConfig.addNewInputType();
                    grpcInputValueTypeConfig.setStringValue(method.getInputType());
                    // Client streaming is stored on the input type and server streaming on the
                    // output type.
                    grpcInputValueTypeConfig.setStream(method.getClientStreaming());

                    final GrpcValueTypeConfig grpcOutputValueTypeConfig = grpcMethodConfig.addNewOutputType();
                    grpcOutputValueTypeConfig.setStream(method.getServerStreaming());
                    grpcOutputValueTypeConfig.setStringValue(method.getOutputType());

                    // Each method gets exactly one operation entry.
                    grpcMethodConfig.addNewOperation();
                }

                final GrpcService grpcService = (GrpcService) project.addNewInterface(grpcServiceConfig);
                // The definition context is loaded from the proto path and search folders, not
                // from the temporary descriptor file.
                grpcService.getDefinitionContext().load(new GrpcDefinitionLoader(protoPath, searchFolders));
                result.add(grpcService);
            }

            if (!skippedServices.isEmpty()) {
                final String errorMessage = String.format(SKIP_SERVICE_MESSAGE, String.join(",", skippedServices));
                UISupport.showErrorMessage(errorMessage);
                // An exception is thrown only when every service was skipped. For example, with
                // three services and one duplicate, the message is shown and two services are
                // returned.
                if (result.isEmpty()) {
                    throw new DuplicatedApiException(errorMessage);
                }
            }
        }
        return result;
    }

    /**
     * Errors are logged and turned into null, which getDescriptorSetFile treats as no content.
     */
    private String downloadDefinition(UrlClientLoader urlClientLoader) {
        try {
            return urlClientLoader.loadDefinition(urlClientLoader.getBaseURI());
        } catch (Exception e) {
            Logging.logError(e);
            return null;
        }
    }

    private DescriptorProtos.FileDescriptorProto getDescriptorWithService(final DescriptorProtos.FileDescriptorSet set, final String protoPath) {
        // A set with a single file is used whatever its name, so no path matching is needed.
        if (set.getFileCount() == 1) {
            return set.getFile(0);
        }
        // Backslashes are normalised so Windows paths can match descriptor names by suffix at a
        // folder boundary, e.g. C:\p\api\svc.proto matches "api/svc.proto" but not "vc.proto". The
        // first match wins, and no match throws IllegalStateException.
        final String processedPath = "/" + protoPath.replace("\\", "/");
        final Optional<DescriptorProtos.FileDescriptorProto> targetProto = set.getFileList().stream().filter(file -> processedPath.endsWith("/" + file.getName())).findFirst();
        return targetProto.orElseThrow(IllegalStateException::new);
    }

}
