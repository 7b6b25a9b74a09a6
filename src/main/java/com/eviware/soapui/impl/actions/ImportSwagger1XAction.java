package com.eviware.soapui.impl.actions;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.welvitro.swagger.Swagger1XApiDeclarationImporter;

import java.io.File;

/**
 * Asks for a Swagger 1.x API declaration, as a file or a URL, and creates a REST service of the
 * project from it.
 */
public class ImportSwagger1XAction extends AbstractSoapUIAction<WsdlProject> {

    public ImportSwagger1XAction() {
        super("Import Swagger 1.x", "Creates a REST service from a Swagger 1.x API declaration");
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        String location = UISupport.prompt("Swagger 1.x API declaration file or URL", getName(), "");
        if (!StringUtils.hasContent(location)) {
            return;
        }
        location = location.trim();
        // a plain file path becomes a file: URL
        if (!location.matches("(?i)(https?|file):.*")) {
            location = new File(location).toURI().toString();
        }
        try {
            AbstractRestService[] services = new Swagger1XApiDeclarationImporter(project, "application/json").importDefinition(location);
            UISupport.select(services[0]);
        } catch (Exception e) {
            UISupport.showErrorMessage(e);
        }
    }
}
