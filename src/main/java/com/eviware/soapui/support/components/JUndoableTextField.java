/*
 * Records every edit of the field's document in an UndoManager and, when the constructor is asked
 * to, binds the platform's undo and redo keys to it. The bound actions call the manager directly
 * and swallow its exception when nothing is left, so an extra key press does nothing.
 */
package com.eviware.soapui.support.components;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * A text field that keeps its edits for undo and redo.
 */
public class JUndoableTextField extends JTextField {

    private final UndoManager undoManager = new UndoManager();

    /**
     * With addUndoKeys, Ctrl+Z undoes the last edit and Ctrl+Y redoes it (Cmd on macOS).
     */
    public JUndoableTextField(boolean addUndoKeys) {
        // The listener is added whatever addUndoKeys says, so edits are recorded even when no key
        // reaches the manager.
        getDocument().addUndoableEditListener(undoManager);
        if (addUndoKeys) {
            // Ctrl on most platforms, Cmd on macOS.
            int modifier = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
            getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, modifier), "undo");
            getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, modifier), "redo");
            // The input map entries only name the actions; these action map entries give those
            // names their behaviour.
            getActionMap().put("undo", new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        undoManager.undo();
                    } catch (CannotUndoException ignored) {
                        // nothing left to undo
                    }
                }
            });
            getActionMap().put("redo", new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        undoManager.redo();
                    } catch (CannotRedoException ignored) {
                        // nothing left to redo
                    }
                }
            });
        }
    }
}
