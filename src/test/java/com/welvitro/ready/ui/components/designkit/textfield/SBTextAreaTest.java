/*
 * Paints text areas into images and counts pixels in the theme's placeholder and hint colours. It
 * also reads the outline colour out of the nested borders. Together these check that the
 * decoration follows the text, the validator and the enabled state, and that an area without a
 * hint has no hint band. The light theme is installed once so the UIManager keys resolve.
 */
package com.welvitro.ready.ui.components.designkit.textfield;

import com.formdev.flatlaf.FlatLaf;
import com.welvitro.looknfeel.ModernLight;
import com.welvitro.soapui.ui.components.border.ReadyApiBorderFactory.RoundedBorder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SBTextAreaTest {

    @BeforeAll
    static void lookAndFeel() {
        FlatLaf.setup(new ModernLight());
    }

    @Test
    void decoratorPaintsPlaceholderAndHintAndFollowsTheValidator() {
        // The validator rejects any text containing a space.
        SBTextArea area = SBTextAreaFactory.createTextArea().hint("No spaces").placeholder("Name")
                .validator(text -> !text.contains(" ")).build();
        Color placeholder = UIManager.getColor("TextField.placeholderForeground");
        Color hint = UIManager.getColor("Label.neutral2Foreground");
        BufferedImage empty = paint(area);
        // Empty and unfocused, the area paints both the placeholder and the hint.
        assertTrue(count(empty, placeholder) > 0);
        assertTrue(count(empty, hint) > 0);
        assertEquals(UIManager.getColor("Component.borderColor"), outlineColor(area));

        // An error shows though the area is unfocused; the placeholder goes with the first character.
        area.setText("two words");
        assertEquals(UIManager.getColor("Component.error.focusedBorderColor"), outlineColor(area));
        assertEquals(0, count(paint(area), placeholder));

        // Success shows only while the area has the focus.
        area.setText("word");
        assertEquals(UIManager.getColor("Component.borderColor"), outlineColor(area));

        // Disabling changes both the outline and the background.
        area.setEnabled(false);
        assertEquals(UIManager.getColor("Component.disabledBorderColor"), outlineColor(area));
        assertEquals(UIManager.getColor("TextField.disabledBackground"), area.getBackground());
    }

    @Test
    void withoutHintThereIsNoHintBand() {
        SBTextArea area = SBTextAreaFactory.createTextArea().build();
        // Without a hint the outermost border is not the band-holding compound border.
        assertFalse(area.getBorder() instanceof FieldCompoundBorder);
        assertEquals(0, count(paint(area), UIManager.getColor("Label.neutral2Foreground")));
    }

    private static Color outlineColor(SBTextArea area) {
        // With a hint: band outside, then outline and padding.
        Border outlineAndPadding = assertInstanceOf(FieldCompoundBorder.class, area.getBorder()).getInsideBorder();
        return ((RoundedBorder) ((CompoundBorder) outlineAndPadding).getOutsideBorder()).getBorderColor();
    }

    private static BufferedImage paint(SBTextArea area) {
        // Sized by hand because it has no parent to lay it out; the size matches the image.
        area.setSize(200, 70);
        // This type has no alpha, so getRGB returns opaque values that compare directly with
        // Color.getRGB.
        BufferedImage image = new BufferedImage(200, 70, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // Plain text, so glyphs keep their exact colour.
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        area.paint(g);
        g.dispose();
        return image;
    }

    /**
     * Only exact colour matches count, so anti-aliased edges in other shades are ignored.
     */
    private static int count(BufferedImage image, Color color) {
        int count = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                count += image.getRGB(x, y) == color.getRGB() ? 1 : 0;
            }
        }
        return count;
    }
}
