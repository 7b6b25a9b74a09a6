package com.welvitro.ready.ui.components.designkit.combobox;

import com.formdev.flatlaf.ui.FlatComboBoxUI;

import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Combo box of the design kit. Its look comes from FlatStyledComboBoxUI, which the look and feel
 * installs for every combo box.
 */
public class SBComboBox<E> extends JComboBox<E> {

    /**
     * Draws the arrow straight on the field, without a separate button area or separator line,
     * also when the combo box is editable. Selected items in the popup get rounded corners.
     */
    public static class FlatStyledComboBoxUI extends FlatComboBoxUI {

        private static final String BUTTON_STYLE_NONE = "none";

        private static final int SELECTION_ARC = 6;

        private static final int SELECTION_HORIZONTAL_INSET = 3;

        public static ComponentUI createUI(JComponent c) {
            return new FlatStyledComboBoxUI();
        }

        /**
         * The values are set after the theme's, and a "FlatLaf.style" client property still wins
         * over them, since FlatLaf applies it later.
         */
        @Override
        protected void installDefaults() {
            super.installDefaults();
            buttonStyle = BUTTON_STYLE_NONE;
            selectionArc = SELECTION_ARC;
            selectionInsets = new Insets(0, SELECTION_HORIZONTAL_INSET, 0, SELECTION_HORIZONTAL_INSET);
        }
    }
}
