/*
 * Installs the light FlatLaf theme once so the "Tag.*" keys resolve, then checks tag building.
 * Text longer than 13 characters is cut while the accessible name keeps it whole. Colours and
 * sizes come from the theme unless given. Blank text is rejected.
 */
package com.welvitro.ready.ui.components.designkit.tags;

import com.formdev.flatlaf.FlatLaf;
import com.welvitro.looknfeel.ModernLight;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SBTagTest {

    @BeforeAll
    static void lookAndFeel() {
        FlatLaf.setup(new ModernLight());
    }

    @Test
    void textOverThirteenCharactersIsCutAndColoursFallBackToTheTheme() {
        SBTag tag = SBTagFactory.createDefaultTag("performance-test").build();
        JLabel label = (JLabel) tag.getComponent(0);
        // 16 characters are cut to the first 10 plus three dots, 13 in all.
        assertEquals("performanc...", label.getText());
        assertEquals("performance-test", label.getAccessibleContext().getAccessibleName());
        assertEquals(UIManager.getColor("Tag.background"), tag.getBackground());
        assertEquals(UIManager.getColor("Tag.textColor"), label.getForeground());
        assertEquals(UIManager.getInt("Tag.height"), tag.getPreferredSize().height);
        assertEquals(UIManager.getInt("Tag.maximumWidth"), tag.getMaximumSize().width);

        // Exactly 13 characters stay whole.
        assertEquals("thirteen-char", ((JLabel) SBTagFactory.createDefaultTag("thirteen-char").build().getComponent(0)).getText());

        // The given background is used, while the null argument leaves the text colour to the
        // theme.
        SBTag colored = SBTagFactory.createColoredTag("red", Color.PINK, null, Color.RED).build();
        assertEquals(Color.PINK, colored.getBackground());
        assertEquals(UIManager.getColor("Tag.textColor"), colored.getComponent(0).getForeground());

        // Rejected on build, not when the factory is called.
        assertThrows(IllegalArgumentException.class, () -> SBTagFactory.createDefaultTag(" ").build());
    }
}
