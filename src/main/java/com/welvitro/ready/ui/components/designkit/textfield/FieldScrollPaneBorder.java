/*
 * FlatLaf scroll-pane border whose corner arc is fixed to the decorator's shared radius and whose
 * line color comes from a supplier.
 */
package com.welvitro.ready.ui.components.designkit.textfield;

import com.formdev.flatlaf.ui.FlatScrollPaneBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Paint;
import java.util.function.Supplier;

/**
 * Line + arc only border
 */
class FieldScrollPaneBorder extends FlatScrollPaneBorder {
    private final Supplier<Color> lineColor;

    FieldScrollPaneBorder(Supplier<Color> lineColor) {
        this.lineColor = lineColor;
    }

    @Override
    protected int getArc(Component c) {
        return SBTextFieldsDecorator.BORDER_ARC;
    }

    @Override
    protected Paint getBorderColor(Component c) {
        // The supplier is read on each call, so a changed field state shows on the next repaint
        // without swapping borders.
        return lineColor.get();
    }
}
