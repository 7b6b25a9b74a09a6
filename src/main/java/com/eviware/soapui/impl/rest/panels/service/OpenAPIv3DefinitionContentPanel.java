/*
 * Gives the shared REST definition panel the OpenAPI 3 view name and a help link to the OpenAPI 3
 * specification; parsing, the text view and the inspection tree all come from the base panel.
 */
package com.eviware.soapui.impl.rest.panels.service;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.components.designkit.link.SBLink;

/**
 * The OpenAPI 3 definition of a REST service.
 */
public class OpenAPIv3DefinitionContentPanel extends RestDefinitionContentPanel {

    public OpenAPIv3DefinitionContentPanel(RestServiceEx service) {
        super(service);
    }

    @Override
    protected SBLink getHelpLinkLabel() {
        return UISupport.createExternalSBLink("https://spec.openapis.org/oas/v3.0.3", "Learn about OpenAPI 3");
    }

    @Override
    public String getViewName() {
        return "OpenAPI 3 Definition";
    }
}
