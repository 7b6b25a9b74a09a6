package com.eviware.soapui.support.svg;

/**
 * The states an icon is shown in; each state has its own colours. The BLIND_MODE states are the
 * colour-blind variants of DEFAULT, PASSED and FAILED.
 */
public enum SVGIconState {
    DEFAULT,
    HOVERED,
    DISABLED,
    PASSED,
    FAILED,
    BLIND_MODE_DEFAULT,
    BLIND_MODE_PASSED,
    BLIND_MODE_FAILED
}
