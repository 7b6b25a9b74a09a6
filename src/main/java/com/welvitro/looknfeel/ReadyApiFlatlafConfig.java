/*
 * Sets up the FlatLaf look and feel and its UI scale factor. The scale is taken from a
 * -Dreadyapi.ui.scaling JVM option when no scaling config file exists; that option is snapped to a
 * supported value and saved to the file. Otherwise the value is read from the file. The chosen
 * value is published as FlatLaf system properties before the look and feel is installed. Theme and
 * applied scaling are cached in static fields shared by all methods. flatLafRegisterDefaults must
 * run before UI components are created so that the delegate overrides apply to them.
 */
package com.welvitro.looknfeel;

import com.eviware.soapui.ui.ModernNavigatorTreeUI;
import com.eviware.soapui.ui.common.ThemeUtils;
import com.eviware.soapui.ui.common.theme.detector.ThemeDetector;
import com.formdev.flatlaf.FlatLaf;
import com.welvitro.ready.ui.components.designkit.combobox.SBComboBox;
import com.welvitro.ready.ui.style.RoundedToolTipUI;
import com.welvitro.ready.util.ReadyTools;

import java.util.Locale;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReadyApiFlatlafConfig {

    private static final Logger logger = LoggerFactory.getLogger(ReadyApiFlatlafConfig.class);

    /**
     * Read once at class load, so setting the property later in the run has no effect.
     */
    private static final String UI_SCALING = System.getProperty("readyapi.ui.scaling");

    /**
     * Candidates are in descending order. Because the search only replaces the best value on a
     * strictly smaller difference, a tie keeps the larger one: 1.125 is 0.125 from both 1.25 and
     * 1.0, and 1.25 wins.
     */
    private static final double[] AVAILABLE_SCALING_VALUES = {
            1.75, 1.5, 1.25, 1.0, 0.9, 0.8, 0.7, 0.6, 0.5
    };

    private static final String DEFAULT_SCALING_VALUE = "1.0";

    private static final String FLATLAF_CUSTOM_DEFAULTS_SOURCE = "com.welvitro.looknfeel";

    private static final String FLATLAF_UI_SCALE_PROPERTY = "flatlaf.uiScale";

    private static final String FLATLAF_UI_SCALE_ALLOW_SCALE_DOWN_PROPERTY = "flatlaf.uiScale.allowScaleDown";

    private static final String SCROLLBAR_WIDTH_KEY = "ScrollBar.width";

    private static final int SCROLLBAR_WIDTH_VALUE = 6;

    private static final String DECIMAL_FORMAT = "%.1f";

    private static final String LOG_FLATLAF_INIT_ERROR = "unable to initialize Flatlaf {}: ";

    private static final String LOG_SCALING_APPLIED = "UI scaling applied: {} -> flatlaf.uiScale={}, flatlaf.uiScale.allowScaleDown=true";

    private static final String LOG_SCALING_INVALID = "Invalid value for UI scaling: '{}'. Expected a numeric value.";

    /**
     * Stays null until a numeric value has been applied. It acts as the run-once guard for
     * applyUiScalingProperties.
     */
    private static String appliedScaling = null;

    private static ReadyAPITheme theme;

    /**
     * The cast requires the cached theme, including one given to setTheme, to be a LookAndFeel
     * subclass.
     */
    private static LookAndFeel getLookAndFeel() {
        return (LookAndFeel) getTheme();
    }

    public static ReadyAPITheme getTheme() {
        if (theme == null) {
            // Light or dark is decided only on the first call. After that, only setTheme changes
            // the result.
            theme = ThemeUtils.isLightTheme() ? new ModernLight() : new ModernDark();
        }
        return theme;
    }

    public static void setTheme(ReadyAPITheme theme) {
        ReadyApiFlatlafConfig.theme = theme;
    }

    /**
     * On macOS with the screen menu bar enabled, a new theme is built on each call from the
     * detected system appearance, ignoring the cached theme.
     */
    public static ReadyAPITheme getScreenMenuBarTheme() {
        if (ReadyTools.isMac() && Boolean.parseBoolean(System.getProperty("apple.laf.useScreenMenuBar"))) {
            return ThemeDetector.getInstance().isDark() ? new ModernDark() : new ModernLight();
        }
        return getTheme();
    }

    /**
     * The scaling properties are set before setLookAndFeel so they are in place when the look and
     * feel initializes.
     */
    public static void flatLafRegisterDefaults() {
        applyUiScalingProperties();

        FlatLaf.registerCustomDefaultsSource(FLATLAF_CUSTOM_DEFAULTS_SOURCE);
        LookAndFeel lookAndFeel = getLookAndFeel();
        try {
            UIManager.setLookAndFeel(lookAndFeel);
            // This entry goes into the defaults table of the installed look and feel, which
            // setLookAndFeel replaces. That is why it is written after the look and feel is set.
            UIManager.getDefaults().put("ComboBoxUI", SBComboBox.FlatStyledComboBoxUI.class.getName());
            UIManager.put("TreeUI", ModernNavigatorTreeUI.class.getName());
            UIManager.put("ToolTipUI", RoundedToolTipUI.class.getName());
            if (ReadyTools.isWindows()) {
                // The narrow scrollbar width of 6 is applied on Windows only.
                UIManager.put(SCROLLBAR_WIDTH_KEY, SCROLLBAR_WIDTH_VALUE);
            }
        } catch (final UnsupportedLookAndFeelException e) {
            // On failure the look and feel is not installed and none of the UI overrides above are
            // applied.
            logger.error(LOG_FLATLAF_INIT_ERROR, lookAndFeel, e);
        }
    }

    /**
     * Resolves scaling on first use. Returns null if the resolved value was not numeric; in that
     * case every later call reads and validates it again.
     */
    public static String getUiScaling() {
        applyUiScalingProperties();
        return appliedScaling;
    }

    private static void applyUiScalingProperties() {
        if (appliedScaling == null) {
            String vmOptionScaling = UI_SCALING;
            String uiScaling;

            // The JVM option wins only when no config file exists. Writing the snapped value
            // creates the file, so later starts read the file and ignore the option.
            if (!hasConfigFile() && vmOptionScaling != null && !vmOptionScaling.trim().isEmpty()) {
                uiScaling = findClosestScalingValue(vmOptionScaling);
                UiScalingConfigFile.writeScaling(uiScaling);
            } else {
                uiScaling = UiScalingConfigFile.readScaling();
            }
            setUIScaling(uiScaling);
        }
    }

    private static boolean hasConfigFile() {
        return UiScalingConfigFile.configFileExists();
    }

    /**
     * Parsing only validates the string. The string is stored exactly as given, not reformatted.
     * An invalid value is logged, and it sets neither the properties nor appliedScaling.
     */
    private static void setUIScaling(String uiScaling) {
        try {
            Double.parseDouble(uiScaling);
            System.setProperty(FLATLAF_UI_SCALE_PROPERTY, uiScaling);

            System.setProperty(FLATLAF_UI_SCALE_ALLOW_SCALE_DOWN_PROPERTY, "true");

            appliedScaling = uiScaling;
            logger.info(LOG_SCALING_APPLIED, uiScaling, uiScaling);
        } catch (NumberFormatException e) {
            logger.warn(LOG_SCALING_INVALID, uiScaling);
        }
    }

    /**
     * Examples: "1.3" is nearest 1.25 (difference 0.05) and returns "1.25"; "2" returns "1.75";
     * "-3" returns "0.5"; "abc" returns the default "1.0".
     */
    private static String findClosestScalingValue(String vmOptionScaling) {
        try {
            double vmValue = Double.parseDouble(vmOptionScaling);
            double closest = AVAILABLE_SCALING_VALUES[0];
            double minDiff = Math.abs(vmValue - closest);

            for (double available : AVAILABLE_SCALING_VALUES) {
                double diff = Math.abs(vmValue - available);
                if (diff < minDiff) {
                    minDiff = diff;
                    closest = available;
                }
            }

            // A whole-number result such as 1.0 is formatted with one decimal under Locale.ROOT,
            // so the separator is always a period.
            if (closest == (int) closest) {
                return String.format(Locale.ROOT, DECIMAL_FORMAT, closest);
            }
            return String.valueOf(closest);

        } catch (NumberFormatException e) {
            return DEFAULT_SCALING_VALUE;
        }
    }
}
