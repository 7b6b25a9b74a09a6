/*
 * Base for actions that build a REST service from a WADL definition inside a project. Subclasses
 * call importWadl, which either returns the new service or leaves the project with no new
 * interface.
 */
package com.eviware.soapui.impl.actions;

import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.rest.support.WadlImporter;
import com.eviware.soapui.impl.support.definition.support.ReadyApiXmlException;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

public abstract class AbstractCreateRESTFromWADLAction<T extends ModelItem> extends AbstractSoapUIAction<T> {

    public AbstractCreateRESTFromWADLAction(String name, String description) {
        super(name, description);
    }

    /**
     * Adds and selects an empty REST service, then imports the WADL from url into it. The XML
     * exception is rethrown to the caller; any other failure is shown to the user and null is
     * returned, so callers must handle a null result.
     */
    protected RestService importWadl(WsdlProject project, String url) throws ReadyApiXmlException {
        RestService restService = (RestService) project
                .addNewInterface(ModelItemNamer.createName("Service", project.getInterfaceList()), RestService.TYPE);
        UISupport.select(restService);

        try {
            WadlImporter importer = new WadlImporter(restService);
            importer.importDefinition(url);
        } catch (ReadyApiXmlException ex) {
            // Removing the half-built interface before rethrowing keeps a failed import from
            // leaving an empty service in the project.
            project.removeInterface(restService);
            throw ex;
        } catch (Exception e) {
            project.removeInterface(restService);
            UISupport.showErrorMessage(e);
            return null;
        }
        return restService;
    }
}
