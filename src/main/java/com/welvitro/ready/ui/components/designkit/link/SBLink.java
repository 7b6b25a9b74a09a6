/*
 * A label in the look and feel's link colour with a hand cursor; a click passes its URL to
 * SoapUITools.openURL.
 */
package com.welvitro.ready.ui.components.designkit.link;

import com.eviware.soapui.support.SoapUITools;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * A label drawn as a link; a click opens its URL in the browser.
 */
public class SBLink extends JLabel {

    private final String url;

    public SBLink(String text, String url) {
        super(text);
        this.url = url;
        setForeground(UIManager.getColor("Component.linkColor"));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A disabled link ignores clicks, though it keeps its colour and hand cursor.
                if (isEnabled()) {
                    SoapUITools.openURL(SBLink.this.url);
                }
            }
        });
    }
}
