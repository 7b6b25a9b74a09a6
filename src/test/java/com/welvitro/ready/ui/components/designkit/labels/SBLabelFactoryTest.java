/*
 * Checks the label factory's defaults: upper-cased text matched by tool tip and accessible name, a
 * medium size when none is set, and semibold weight and H5 size where asked for. It also checks
 * that a truncating label is an ellipsis label, then tests the middle-ellipsis routine at widths
 * taken from the same font metrics.
 */
package com.welvitro.ready.ui.components.designkit.labels;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.util.Locale;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

class SBLabelFactoryTest {

    @Test
    void factoryLabelsTakeTheirDefaultsFromTheText() {
        // Pins the locale so the upper-cased text checked below does not vary by machine;
        // "Endpoints" contains an i, which some locales upper-case differently.
        Locale.setDefault(Locale.ROOT);
        SBLabel label = SBLabelFactory.createDefaultLabel("Endpoints").build();
        assertEquals("ENDPOINTS", label.getText());
        assertEquals("ENDPOINTS", label.getToolTipText());
        assertEquals("ENDPOINTS", label.getAccessibleContext().getAccessibleName());
        assertEquals(LabelSize.MEDIUM.getSizeStyleConfig().font().getSize2D(), label.getFont().getSize2D());

        // No size set: SBLabel falls back to MEDIUM; the weight is layered on that font.
        SBLabel semibold = SBLabelFactory.createSemiboldLabel(" ").build();
        // A blank text comes out as an empty one.
        assertEquals("", semibold.getText());
        assertEquals(LabelSize.MEDIUM.getSizeStyleConfig().font().getSize2D(), semibold.getFont().getSize2D());
        assertEquals(TextAttribute.WEIGHT_SEMIBOLD, semibold.getFont().getAttributes().get(TextAttribute.WEIGHT));

        // This factory keeps the text's case.
        SBLabel heading = SBLabelFactory.createSemiboldH5BodyTextNeutral1Label("Keep case").build();
        assertEquals("Keep case", heading.getText());
        assertEquals(LabelSize.H5.getSizeStyleConfig().font().getSize2D(), heading.getFont().getSize2D());

        // A truncating label gets the raw tool tip: none while its text fits.
        SBLabel truncating = SBLabelFactory.createDefaultLabelNoUppercase("Short").shouldTruncate(true).build();
        assertInstanceOf(SBEllipsisLabel.class, truncating);
        assertNull(truncating.getToolTipText());
    }

    @Test
    void middleEllipsisKeepsTheMostCharactersThatFit() {
        // Every width below comes from these same metrics, so the results do not depend on which
        // fonts the machine has.
        FontMetrics metrics = new JLabel().getFontMetrics(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
        // Room for five letters plus the ellipsis: the front keeps the odd one, 3 before and 2
        // after.
        assertEquals("abc\u2026gh", SBEllipsisLabel.middleEllipsis("abcdefgh", metrics.stringWidth("abc\u2026gh"), metrics));
        assertEquals("abcdefgh", SBEllipsisLabel.middleEllipsis("abcdefgh", metrics.stringWidth("abcdefgh"), metrics));
        // HTML text is returned unchanged even at 1 px.
        assertEquals("<html>abcdefgh</html>", SBEllipsisLabel.middleEllipsis("<html>abcdefgh</html>", 1, metrics));
        // A width of 0 leaves the text whole, while 1 px leaves only the ellipsis.
        assertEquals("abcdefgh", SBEllipsisLabel.middleEllipsis("abcdefgh", 0, metrics));
        assertEquals("\u2026", SBEllipsisLabel.middleEllipsis("abcdefgh", 1, metrics));
    }
}
