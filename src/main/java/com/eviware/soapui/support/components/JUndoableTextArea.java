/*
 * Adds keyboard undo and redo to a plain text area. An UndoManager records every edit of the
 * area's document, and two key bindings run it through named actions. Both actions do nothing
 * while the area is read-only or when there is no edit left to undo or redo, so an extra key press
 * never throws.
 */
package com.eviware.soapui.support.components;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.undo.UndoManager;

/**
 * A text area that keeps its edits: Ctrl+Z undoes the last one and Ctrl+Y redoes it (Cmd on
 * macOS), while the area is editable.
 */
public class JUndoableTextArea extends JTextArea {

    private final UndoManager undoManager = new UndoManager();

    public JUndoableTextArea() {
        getDocument().addUndoableEditListener(undoManager);
        // The menu shortcut mask is Ctrl on most platforms and Cmd on macOS.
        int modifier = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, modifier), "undo");
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, modifier), "redo");
        getActionMap().put("undo", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (isEditable() && undoManager.canUndo()) {
                    undoManager.undo();
                }
            }
        });
        getActionMap().put("redo", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (isEditable() && undoManager.canRedo()) {
                    undoManager.redo();
                }
            }
        });
    }
}
