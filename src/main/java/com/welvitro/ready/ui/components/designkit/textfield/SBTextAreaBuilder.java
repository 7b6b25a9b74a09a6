package com.welvitro.ready.ui.components.designkit.textfield;

import com.welvitro.ready.ui.components.designkit.labels.SBLabelFactory;

import java.util.function.Predicate;

/**
 * Unset fields stay null: no hint line, no placeholder, no validation.
 */
public class SBTextAreaBuilder {
    private String hint;
    private String placeholder;
    private Predicate<String> validator;

    /**
     * The line shown below the text, with the state's icon before it.
     */
    public SBTextAreaBuilder hint(String hint) {
        this.hint = hint;
        return this;
    }

    /**
     * Shown while the area is empty and unfocused.
     */
    public SBTextAreaBuilder placeholder(String placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /**
     * Tests the text on every edit: true shows the success state, false the error state.
     */
    public SBTextAreaBuilder validator(Predicate<String> validator) {
        this.validator = validator;
        return this;
    }

    public SBTextArea build() {
        String hintText = hint;
        return new SBTextArea(TextAreaSize.MEDIUM,
                hintText != null ? () -> hintText : null,
                hintText != null ? SBLabelFactory.createBodyTextNeutral2Label(hintText).build() : null,
                null, validator, placeholder, null);
    }
}
