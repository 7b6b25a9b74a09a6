package com.welvitro.ready.ui.components.designkit.textfield;

import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * The border of a field with a hint line: the empty band for the hint outside, the outline and
 * padding inside.
 */
class FieldCompoundBorder extends CompoundBorder {

    FieldCompoundBorder(Border hintBand, Border outlineAndPadding) {
        super(hintBand, outlineAndPadding);
    }
}
