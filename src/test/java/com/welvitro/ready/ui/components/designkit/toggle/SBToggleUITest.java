/*
 * For each toggle size, paired with the label size and gap the test expects, checks the preferred
 * size: the switch's configured size plus its focus ring, the gap and the label text. It then
 * paints the toggle and checks the knob's colour at its left and right positions before and after
 * selection.
 */
package com.welvitro.ready.ui.components.designkit.toggle;

import com.formdev.flatlaf.FlatLaf;
import com.welvitro.looknfeel.ModernLight;
import com.welvitro.ready.ui.components.designkit.labels.LabelSize;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SBToggleUITest {

    @BeforeAll
    static void lookAndFeel() {
        FlatLaf.setup(new ModernLight());
    }

    @ParameterizedTest
    @CsvSource({"EXTRA_SMALL, MEDIUM, 6", "SMALL, H6, 8", "MEDIUM, H5, 8"})
    void sizesSwitchAndLabelAndPaintsTheKnobOnTheSelectedSide(ToggleSize size, LabelSize labelSize, int gap) {
        SBToggle toggle = new SBToggle("Notify", size, null, null);
        ToggleSize.SizeConfig config = size.getSizeStyleConfig();
        FontMetrics fm = toggle.getFontMetrics(labelSize.getSizeStyleConfig().font());
        // The focus ring takes 2 + 1 px on each side of the switch.
        Dimension preferred = toggle.getPreferredSize();
        // For EXTRA_SMALL: switch width + 6 for the ring + a 6 px gap + the width of "Notify" in
        // the MEDIUM label font.
        assertEquals(config.width() + 6 + gap + fm.stringWidth("Notify"), preferred.width);
        // The taller of the ringed switch and one line of label text.
        assertEquals(Math.max(config.height() + 6, fm.getHeight()), preferred.height);

        toggle.setSize(preferred);
        // Knob centre: 3 px of ring, a 2 px inset, then half the circle; the right centre mirrors
        // this from the switch's far edge.
        int knobY = 3 + 2 + config.circleWidth() / 2;
        int leftX = 3 + 2 + config.circleWidth() / 2;
        int rightX = 3 + config.width() - 2 - config.circleWidth() / 2;
        int white = UIManager.getColor("SBToggle.circle.color").getRGB();
        assertEquals(white, paint(toggle).getRGB(leftX, knobY));
        toggle.setSelected(true);
        BufferedImage selected = paint(toggle);
        assertEquals(white, selected.getRGB(rightX, knobY));
        // Once selected, the knob has moved right and its old spot shows the selected track
        // colour.
        assertEquals(UIManager.getColor("SBToggle.selected.color").getRGB(), selected.getRGB(leftX, knobY));
    }

    /**
     * The image takes the component's current size, so the toggle must be sized first.
     */
    private static BufferedImage paint(SBToggle toggle) {
        BufferedImage image = new BufferedImage(toggle.getWidth(), toggle.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        toggle.paint(g);
        g.dispose();
        return image;
    }
}
