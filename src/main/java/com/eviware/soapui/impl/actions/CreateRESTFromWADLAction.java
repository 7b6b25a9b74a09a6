/*
 * Prompts for a WADL location and hands the trimmed text to the inherited importWadl for the given
 * project.
 */
package com.eviware.soapui.impl.actions;

import com.eviware.soapui.impl.support.definition.support.ReadyApiXmlException;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;

/**
 * Asks for a WADL file or URL and creates a REST service of the project from it.
 */
public class CreateRESTFromWADLAction extends AbstractCreateRESTFromWADLAction<WsdlProject> {

    public CreateRESTFromWADLAction() {
        super("Import WADL", "Creates a REST service from a WADL definition");
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        String url = UISupport.prompt("WADL file or URL", getName(), "");
        // An answer without content returns without importing.
        if (!StringUtils.hasContent(url)) {
            return;
        }
        try {
            importWadl(project, url.trim());
        } catch (ReadyApiXmlException e) {
            UISupport.showErrorMessage(e);
        }
    }
}
