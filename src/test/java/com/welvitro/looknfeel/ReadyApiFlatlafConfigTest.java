package com.welvitro.looknfeel;

import com.welvitro.ready.core.ReadyApiPaths;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * The scaling option is read once when ReadyApiFlatlafConfig loads, so it is set here before any
 * test touches that class; this class runs in a JVM of its own.
 */
class ReadyApiFlatlafConfigTest {

    @TempDir
    static Path home;

    private static String userHome;

    @BeforeAll
    static void setScalingOptionAndHome() {
        userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        System.setProperty("readyapi.ui.scaling", "3.0");
    }

    @AfterAll
    static void restoreHome() {
        System.setProperty("user.home", userHome);
    }

    @Test
    void configFileWinsOverTheOptionAndTheOptionIsSavedWithoutOne() throws Exception {
        // A stored value that is not numeric is not applied, and the option does not replace it.
        UiScalingConfigFile.writeScaling("large");
        assertNull(ReadyApiFlatlafConfig.getUiScaling());
        assertEquals("large", UiScalingConfigFile.readScaling());

        // Nothing was applied, so the next call tries again; without a file the option's closest
        // value is applied and saved.
        Files.delete(ReadyApiPaths.relativeToReadyApiHomeDir("ui-scaling.cfg"));
        assertEquals("1.75", ReadyApiFlatlafConfig.getUiScaling());
        assertEquals("1.75", UiScalingConfigFile.readScaling());
        assertEquals("1.75", System.getProperty("flatlaf.uiScale"));
        assertEquals("true", System.getProperty("flatlaf.uiScale.allowScaleDown"));
    }

    @ParameterizedTest
    @CsvSource({"3.0, 1.75", "0.1, 0.5", "1.1, 1.0", "1.125, 1.25", "large, 1.0"})
    void picksTheClosestScalingValueInAnyLocale(String option, String expected) throws Exception {
        Method findClosest = ReadyApiFlatlafConfig.class.getDeclaredMethod("findClosestScalingValue", String.class);
        findClosest.setAccessible(true);
        Locale locale = Locale.getDefault();
        // A locale with a decimal comma must still give a value that parses back.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(expected, findClosest.invoke(null, option));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
