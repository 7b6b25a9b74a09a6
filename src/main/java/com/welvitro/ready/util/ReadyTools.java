package com.welvitro.ready.util;

import java.util.Locale;

/**
 * Tells which operating system the program runs on, from the "os.name" system property.
 */
public final class ReadyTools {

    private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

    private ReadyTools() {
    }

    public static boolean isMac() {
        return OS_NAME.startsWith("mac");
    }

    public static boolean isWindows() {
        return OS_NAME.startsWith("windows");
    }
}
