package com.eviware.soapui.ui.common.theme.detector;

import com.welvitro.ready.util.ReadyTools;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads whether the operating system is set to a dark appearance, without native code: through
 * the "defaults" tool on macOS, the registry tool on Windows and "gsettings" (GNOME) elsewhere.
 * Whatever cannot be read counts as light.
 */
public class ThemeDetector {

    private static final Logger logger = LoggerFactory.getLogger(ThemeDetector.class);

    private static final ThemeDetector INSTANCE = new ThemeDetector();

    private static final long COMMAND_TIMEOUT_SECONDS = 2;

    private static final String WINDOWS_PERSONALIZE_KEY =
            "HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Themes\\Personalize";

    private static final String GNOME_INTERFACE_SCHEMA = "org.gnome.desktop.interface";

    private ThemeDetector() {
    }

    public static ThemeDetector getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the system on every call, so a change of the setting is seen at once.
     */
    public boolean isDark() {
        if (ReadyTools.isMac()) {
            // The key exists only while the dark appearance is on.
            return "dark".equals(run("defaults", "read", "-g", "AppleInterfaceStyle"));
        }
        if (ReadyTools.isWindows()) {
            // Prints a line like "AppsUseLightTheme    REG_DWORD    0x0"; 0 means dark apps.
            String output = run("reg", "query", WINDOWS_PERSONALIZE_KEY, "/v", "AppsUseLightTheme");
            return output != null && output.matches("(?s).*appsuselighttheme\\s+reg_dword\\s+0x0+");
        }
        // Newer GNOME has a colour scheme ('prefer-dark'); older versions only a dark GTK theme name.
        String colorScheme = run("gsettings", "get", GNOME_INTERFACE_SCHEMA, "color-scheme");
        if (colorScheme != null && colorScheme.contains("dark")) {
            return true;
        }
        String gtkTheme = run("gsettings", "get", GNOME_INTERFACE_SCHEMA, "gtk-theme");
        return gtkTheme != null && gtkTheme.contains("dark");
    }

    /**
     * Returns the command's output in lower case and trimmed, or null when the command is missing,
     * fails or takes too long.
     */
    private static String run(String... command) {
        try {
            Process process = new ProcessBuilder(command)
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            // The outputs are a line or two, so the process never blocks on a full pipe.
            if (!process.waitFor(COMMAND_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                process.destroy();
                return null;
            }
            if (process.exitValue() != 0) {
                return null;
            }
            return new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
                    .trim().toLowerCase(Locale.ROOT);
        } catch (IOException e) {
            logger.debug("Unable to run {}", command[0], e);
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
