package com.welvitro.looknfeel;

import com.welvitro.ready.core.ReadyApiPaths;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the UI scaling value as the only text of a small file in the program's home folder, so
 * that it still applies on later starts.
 */
public final class UiScalingConfigFile {

    private static final Logger logger = LoggerFactory.getLogger(UiScalingConfigFile.class);

    private static final String FILE_NAME = "ui-scaling.cfg";

    private static final String DEFAULT_SCALING_VALUE = "1.0";

    private UiScalingConfigFile() {
    }

    public static boolean configFileExists() {
        return Files.isRegularFile(getConfigFile());
    }

    /**
     * Returns the stored text, trimmed and unchecked, or 1.0 when there is no file or it cannot be
     * read.
     */
    public static String readScaling() {
        Path file = getConfigFile();
        if (!Files.isRegularFile(file)) {
            return DEFAULT_SCALING_VALUE;
        }
        try {
            return Files.readString(file, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            logger.warn("Unable to read UI scaling from {}", file, e);
            return DEFAULT_SCALING_VALUE;
        }
    }

    /**
     * Creates the home folder when it is missing. A failure is only logged, so the value then
     * applies to this run alone.
     */
    public static void writeScaling(String scaling) {
        Path file = getConfigFile();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, scaling, StandardCharsets.UTF_8);
        } catch (IOException e) {
            logger.warn("Unable to save UI scaling to {}", file, e);
        }
    }

    private static Path getConfigFile() {
        return ReadyApiPaths.relativeToReadyApiHomeDir(FILE_NAME);
    }
}
