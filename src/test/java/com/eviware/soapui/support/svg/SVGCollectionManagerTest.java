/*
 * Checks the static SVG icon cache. Icons are built from color replacement entries registered per
 * path and state, and each built icon is cached per path and state. In colour-blind mode, result
 * states map to their blind-mode variants, while the default state changes only for a path that
 * has a variant. The manager is static, so both tests share its cache; they use different icon
 * paths so their entries do not collide. user.home is pointed at a JUnit temporary folder before
 * any test runs.
 */
package com.eviware.soapui.support.svg;

import com.eviware.soapui.settings.UISettings;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.ui.style.GlobalColors;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class SVGCollectionManagerTest {

    @TempDir
    static Path home;

    @BeforeAll
    static void useTemporaryHome() {
        System.setProperty("user.home", home.toString());
    }

    @Test
    void iconIsBuiltOnceFromTheEntriesRegisteredBeforeItsFirstRequest() {
        // With no entry registered for the path, no image is produced.
        assertNull(SVGCollectionManager.getOrCreateImage("/project.svg", SVGIconState.DEFAULT));
        // Maps the DARK_GREY_PRIMING color to red; the centre pixel check below expects the icon's
        // centre to be drawn in that replaced color.
        SVGCollectionManager.externalDefineColorForIconState("/project.svg", SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, Color.RED));
        ImageIcon icon = SVGCollectionManager.getOrCreateImage("/project.svg", SVGIconState.DEFAULT);
        assertEquals(Color.RED.getRGB(), centrePixel(icon));
        // A repeat request returns the cached instance rather than a new one.
        assertSame(icon, SVGCollectionManager.getOrCreateImage("/project.svg", SVGIconState.DEFAULT));

        SVGCollectionManager.externalDefineColorForIconState("/project.svg", SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, Color.BLUE));
        // An entry for HOVERED registered after the path's first request still yields no HOVERED
        // image.
        assertNull(SVGCollectionManager.getOrCreateImage("/project.svg", SVGIconState.HOVERED));
        // A registered path whose resource does not exist gives no image.
        SVGCollectionManager.defineStandardColorsForIconPath("/no-such-icon.svg");
        assertNull(SVGCollectionManager.getOrCreateImage("/no-such-icon.svg", SVGIconState.DEFAULT));
    }

    @Test
    void colourBlindModeSwapsResultStatesAlwaysAndDefaultOnlyWhereItHasAVariant() {
        // Registers an entry for every state of workspace.svg, so each state, including the
        // blind-mode ones, can be built.
        for (SVGIconState state : SVGIconState.values()) {
            SVGCollectionManager.externalDefineColorForIconState("/workspace.svg", state,
                    new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING));
        }
        // Only the DEFAULT state is registered for the definition icon.
        SVGCollectionManager.externalDefineColorForIconState("/async_api_definition.svg", SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING));
        ImageIcon passed = SVGCollectionManager.getOrCreateImage("/workspace.svg", SVGIconState.PASSED);
        ImageIcon defaultIcon = SVGCollectionManager.getOrCreateImage("/workspace.svg", SVGIconState.DEFAULT);
        ImageIcon definition = SVGCollectionManager.getOrCreateImage("/async_api_definition.svg", SVGIconState.DEFAULT);

        // Turns on colour-blind mode through the application settings; requests from here on use
        // blind-mode lookups.
        ApplicationEnvironment.getSettings().setBoolean(UISettings.COLOR_BLIND_MODE, true);
        ImageIcon blindPassed = SVGCollectionManager.getOrCreateImage("/workspace.svg", SVGIconState.PASSED);
        // PASSED now resolves to the BLIND_MODE_PASSED icon, a different instance from the one
        // cached before the switch.
        assertNotSame(passed, blindPassed);
        assertSame(blindPassed, SVGCollectionManager.getOrCreateImage("/workspace.svg", SVGIconState.BLIND_MODE_PASSED));
        assertSame(SVGCollectionManager.getOrCreateImage("/workspace.svg", SVGIconState.BLIND_MODE_FAILED),
                SVGCollectionManager.getOrCreateImage("/workspace.svg", SVGIconState.FAILED));
        // DEFAULT changes for workspace.svg but stays the same instance for the definition icon,
        // which has no blind-mode variant.
        assertNotSame(defaultIcon, SVGCollectionManager.getOrCreateImage("/workspace.svg", SVGIconState.DEFAULT));
        assertSame(definition, SVGCollectionManager.getOrCreateImage("/async_api_definition.svg", SVGIconState.DEFAULT));
    }

    /**
     * Paints the icon into an ARGB image of its own size and reads the middle pixel; a 16×16 icon,
     * for example, is read at (8, 8).
     */
    private static int centrePixel(ImageIcon icon) {
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        icon.paintIcon(null, image.getGraphics(), 0, 0);
        return image.getRGB(icon.getIconWidth() / 2, icon.getIconHeight() / 2);
    }
}
