package com.welvitro.ready.util;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Tells whether the user's last input was a key press or a mouse press, so that components can
 * show keyboard focus only to keyboard users. Tracking starts when this class is first used.
 */
public final class KeyBoardInputTracker {

    private static volatile boolean lastInputKeyboard;

    static {
        Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
            if (event.getID() == KeyEvent.KEY_PRESSED) {
                lastInputKeyboard = true;
            } else if (event.getID() == MouseEvent.MOUSE_PRESSED) {
                lastInputKeyboard = false;
            }
        }, AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
    }

    private KeyBoardInputTracker() {
    }

    public static boolean wasLastInputKeyboard() {
        return lastInputKeyboard;
    }
}
