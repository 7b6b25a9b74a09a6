/*
 * Prompts for an AsyncAPI location, lets AsyncApiDispatchingImporter import it into the project,
 * and selects the new message-driven service or reports why it failed.
 */
package com.eviware.soapui.impl.asyncapi.actions;

import com.eviware.soapui.impl.asyncapi.support.AsyncApiDispatchingImporter;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

/**
 * Asks for the file or URL of an AsyncAPI 2.x or 3.x definition and imports it into the project as
 * a message-driven service.
 */
public class ImportAsyncApiAction extends AbstractSoapUIAction<WsdlProject> {

    public ImportAsyncApiAction() {
        super("Import AsyncAPI Definition", "Imports a message-driven service from an AsyncAPI definition");
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        String url = UISupport.prompt("File or URL of the AsyncAPI definition", getName(), "");
        if (!StringUtils.hasContent(url)) {
            return;
        }
        try {
            MessageDrivenService service = new AsyncApiDispatchingImporter(project).importDefinition(url.trim());
            // A null service means the importer loaded nothing without throwing, so the failure
            // gets a message naming the trimmed location.
            if (service == null) {
                UISupport.showErrorMessage("Failed to load the AsyncAPI definition from [" + url.trim() + "]");
                return;
            }
            UISupport.select(service);
        } catch (InvalidDefinitionException e) {
            UISupport.showInvalidDefinitionExceptionMessage(e);
        } catch (Exception e) {
            UISupport.showErrorMessage(e);
        }
    }
}
