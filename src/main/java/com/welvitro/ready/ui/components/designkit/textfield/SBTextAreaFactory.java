/*
 * Returns a new builder whose hint, placeholder and validator are unset.
 */
package com.welvitro.ready.ui.components.designkit.textfield;

public class SBTextAreaFactory {

    public static SBTextAreaBuilder createTextArea() {
        return new SBTextAreaBuilder();
    }
}
