/*
 * Gives the shared REST definition panel the Swagger 2.0 view name and a help link to the Swagger
 * 2.0 specification; parsing, the text view and the inspection tree all come from the base panel.
 */
package com.eviware.soapui.impl.rest.panels.service;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.components.designkit.link.SBLink;

/**
 * The Swagger definition of a REST service.
 */
public class Swagger2DefinitionContentPanel extends RestDefinitionContentPanel {

    public Swagger2DefinitionContentPanel(RestServiceEx service) {
        super(service);
    }

    @Override
    protected SBLink getHelpLinkLabel() {
        return UISupport.createExternalSBLink("https://spec.openapis.org/oas/v2.0", "Learn about Swagger 2.0");
    }

    @Override
    public String getViewName() {
        return "Swagger 2.0 Definition";
    }
}
