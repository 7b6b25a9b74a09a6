/*
 * An undoable text area that hands its sizing, placeholder, hint line, validation and state
 * styling to a decorator, forwarding painting, enable changes and hierarchy attachment to it.
 */
package com.welvitro.ready.ui.components.designkit.textfield;

import com.eviware.soapui.support.components.JUndoableTextArea;
import com.welvitro.ready.ui.components.designkit.labels.SBLabel;
import com.welvitro.ready.ui.components.designkit.link.SBLink;

import java.awt.Graphics;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;

public class SBTextArea extends JUndoableTextArea {
    private final SBTextFieldsDecorator decorator;


    public SBTextArea(TextAreaSize textAreaSize,
                      Supplier<String> hintTextSource,
                      SBLabel hintLabel,
                      SBLink link,
                      Predicate<String> validator,
                      String placeholder, String text) {
        // Blank or null text is skipped, which leaves the area empty so the placeholder can show.
        if (StringUtils.isNotBlank(text)) {
            setText(text);
        }
        // The text is set before the decorator exists, so its document listener never treats the
        // initial text as an edit to validate.
        decorator = new SBTextFieldsDecorator(
                textAreaSize, hintTextSource, hintLabel, link, validator, placeholder, this);
    }

    /**
     * Indicates custom width intended by the user.
     *
     * @param width - positive width
     */
    public void setWidth(int width) {
        decorator.setWidth(width);
    }

    @Override
    public void addNotify() { super.addNotify();decorator.moveOutlineToEnclosingScrollPane(); }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // Drawn after the area itself so the placeholder and hint line sit on top of the text
        // area's own painting.
        decorator.paint(g);
    }
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        decorator.setEnabled(enabled);
    }

}
