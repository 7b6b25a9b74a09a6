/*
 * The font and colours come from the look and feel at each call; only height and padding come from
 * the constant.
 */
package com.welvitro.ready.ui.components.designkit.textfield;

public enum TextAreaSize implements TextFieldSizeable {
    /**
     * 80 pixels high, with 6 above and below the text and 8 left and right.
     */
    MEDIUM(80, 6, 8);

    private final int height;
    private final int verticalPadding;
    private final int horizontalPadding;

    TextAreaSize(int height, int verticalPadding, int horizontalPadding) {
        this.height = height;
        this.verticalPadding = verticalPadding;
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public SizeConfig getSizeStyleConfig() {
        return SizeConfig.of(height, verticalPadding, horizontalPadding);
    }
}
