package com.eviware.soapui.impl.support.actions;

import com.eviware.soapui.support.SoapUITools;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens a help page in the browser.
 */
public class ShowOnlineHelpAction extends AbstractAction {

    private final String url;

    public ShowOnlineHelpAction(String url) {
        this.url = url;
        putValue(SMALL_ICON, UISupport.createImageIcon(SVGCollectionManager.ONLINE_HELP_ICON_PATH));
        putValue(SHORT_DESCRIPTION, "Opens the online help of this view");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SoapUITools.openURL(url);
    }
}
