package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.wsdl.support.PathUtils;
import com.eviware.soapui.impl.wsdl.support.wsdl.UrlClientLoader;
import com.eviware.soapui.support.protobuf.ProtobufLoader;
import com.google.protobuf.DescriptorProtos;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Loads the descriptor set of a .proto file, or of an http(s) URL that serves one, with its
 * imports.
 */
public class GrpcDefinitionLoader implements DefinitionLoader {
    private final String protoPath;
    private final List<String> searchFolders;

    public GrpcDefinitionLoader(String protoPath, List<String> searchFolders) {
        this.protoPath = protoPath;
        this.searchFolders = searchFolders;
    }

    @Override
    public String getBaseURI() {
        return protoPath;
    }

    /**
     * The folders that imports are looked up in; null when there are none.
     */
    public List<String> getSearchFolders() {
        return searchFolders;
    }

    /**
     * Compiles the definition through protoc. A downloaded definition is compiled without the
     * search folders.
     */
    public DescriptorProtos.FileDescriptorSet loadDescriptorSet() throws Exception {
        final File descFile = PathUtils.isHttpPath(protoPath)
                ? ProtobufLoader.getDescFile(new UrlClientLoader(protoPath).loadDefinition(protoPath))
                : ProtobufLoader.getDescFile(protoPath, searchFolders);
        try (final InputStream stream = new FileInputStream(descFile)) {
            return DescriptorProtos.FileDescriptorSet.parseFrom(stream);
        } finally {
            descFile.delete();
        }
    }
}
