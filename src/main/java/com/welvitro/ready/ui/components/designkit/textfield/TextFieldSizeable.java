package com.welvitro.ready.ui.components.designkit.textfield;

/**
 * A size of a text field or text area.
 */
public interface TextFieldSizeable {

    SizeConfig getSizeStyleConfig();
}
