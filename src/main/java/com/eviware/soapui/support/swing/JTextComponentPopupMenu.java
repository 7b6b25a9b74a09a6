/*
 * Builds a popup menu for one text component and installs it through add. The menu listens to its
 * own popup events. Just before each showing, it enables Cut, Copy and Paste from the component's
 * current selection and editability, while Select All stays enabled.
 */
package com.eviware.soapui.support.swing;

import com.eviware.soapui.support.MessageSupport;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

/**
 * The right-click menu of a text component: Cut, Copy, Paste and Select All, each enabled only
 * where it can act (Cut and Paste need an editable component, Cut and Copy a selection).
 */
public class JTextComponentPopupMenu extends JPopupMenu implements PopupMenuListener {

    private static final MessageSupport messages = MessageSupport.getMessages(JTextComponentPopupMenu.class);

    private final JTextComponent textComponent;
    private final JMenuItem cutItem;
    private final JMenuItem copyItem;
    private final JMenuItem pasteItem;

    /**
     * Private, so a menu is made only through add, which also installs it on the component.
     */
    private JTextComponentPopupMenu(JTextComponent textComponent) {
        this.textComponent = textComponent;
        // Each action calls the component held by this menu directly, not the focused one.
        cutItem = addItem("Cut", () -> textComponent.cut());
        copyItem = addItem("Copy", () -> textComponent.copy());
        pasteItem = addItem("Paste", () -> textComponent.paste());
        addSeparator();
        // Select All is not kept in a field because it is never disabled.
        addItem("SelectAll", () -> textComponent.selectAll());
        addPopupMenuListener(this);
    }

    /**
     * Gives the component this menu as its popup menu.
     */
    public static JTextComponentPopupMenu add(JTextComponent textComponent) {
        JTextComponentPopupMenu menu = new JTextComponentPopupMenu(textComponent);
        textComponent.setComponentPopupMenu(menu);
        return menu;
    }

    private JMenuItem addItem(String key, Runnable action) {
        // The label comes from the messages under the class-prefixed key, for example
        // "JTextComponentPopupMenu.Paste".
        JMenuItem item = add(messages.get("JTextComponentPopupMenu." + key));
        item.addActionListener(e -> action.run());
        return item;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // With no selection, start and end both sit at the caret, for example 5 and 5, so there is
        // nothing to cut or copy.
        boolean selection = textComponent.getSelectionStart() != textComponent.getSelectionEnd();
        cutItem.setEnabled(textComponent.isEditable() && selection);
        copyItem.setEnabled(selection);
        pasteItem.setEnabled(textComponent.isEditable());
    }

    /**
     * Nothing is reset when the menu hides or is cancelled, because enabling is worked out again
     * on the next showing.
     */
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
