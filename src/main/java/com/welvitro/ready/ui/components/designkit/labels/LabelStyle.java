package com.welvitro.ready.ui.components.designkit.labels;

/**
 * How a label is set off from its surroundings; a SIMPLE label is plain text.
 */
public enum LabelStyle {
    SIMPLE
}
