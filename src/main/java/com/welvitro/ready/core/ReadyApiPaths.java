package com.welvitro.ready.core;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Paths of the program's home folder, ".readyapi" in the user's home.
 */
public final class ReadyApiPaths {

    public static Path getReadyApiHomeDir() {
        return Paths.get(System.getProperty("user.home"), ".readyapi");
    }

    public static Path relativeToReadyApiHomeDir(String first, String... more) {
        return getReadyApiHomeDir().resolve(Paths.get(first, more));
    }

    public static String absolutePath(Path path) {
        return path.toAbsolutePath().toString();
    }
}
