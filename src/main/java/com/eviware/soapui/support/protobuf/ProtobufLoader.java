package com.eviware.soapui.support.protobuf;

import com.eviware.soapui.support.StringUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Compiles .proto files with protoc (a host program, from Debian's protobuf-compiler) into a
 * descriptor set that holds the file and everything it imports.
 */
public class ProtobufLoader {
    public static final String PROTOC = "protoc";

    /**
     * Compiles the file into a new temporary descriptor set file, which the caller deletes. Imports
     * are looked up in the search folders, in their order, and then in the file's own folder.
     */
    public static File getDescFile(final String protoPath, final List<String> searchFolders) throws Exception {
        final File protoFile = new File(protoPath).getAbsoluteFile();
        if (!protoFile.isFile()) {
            throw new IOException("No such .proto file: " + protoPath);
        }
        final List<String> command = new ArrayList<>(List.of(PROTOC, "--include_imports"));
        final File descFile = File.createTempFile("grpc", ".desc");
        command.add("--descriptor_set_out=" + descFile.getAbsolutePath());
        if (searchFolders != null) {
            for (final String folder : searchFolders) {
                if (StringUtils.hasContent(folder)) {
                    command.add("--proto_path=" + new File(folder.trim()).getAbsolutePath());
                }
            }
        }
        command.add("--proto_path=" + protoFile.getParent());
        command.add(protoFile.getPath());
        try {
            runProtoc(command);
        } catch (Exception e) {
            descFile.delete();
            throw e;
        }
        return descFile;
    }

    /**
     * Compiles the content of a .proto file, such as one that was downloaded, without search
     * folders.
     */
    public static File getDescFile(final String content) throws Exception {
        final Path folder = Files.createTempDirectory("grpc");
        final Path protoFile = folder.resolve("definition.proto");
        try {
            Files.writeString(protoFile, content, StandardCharsets.UTF_8);
            return getDescFile(protoFile.toString(), null);
        } finally {
            Files.deleteIfExists(protoFile);
            Files.deleteIfExists(folder);
        }
    }

    private static void runProtoc(final List<String> command) throws Exception {
        final Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new IOException("Cannot run " + PROTOC + ", which compiles .proto files: install it (Debian package protobuf-compiler)", e);
        }
        final String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (process.waitFor() != 0) {
            throw new Exception(StringUtils.hasContent(output) ? output : PROTOC + " failed with exit code " + process.exitValue());
        }
    }
}
