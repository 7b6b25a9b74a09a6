/*
 * Project action that asks for a .proto path or URL and a list of import folders, expands both
 * against the project, and passes them to GrpcApiImporter; the first imported service is then
 * selected. A cancelled or empty first answer ends the action. Cancelling the second prompt also
 * ends it, while an empty answer imports with no search folders.
 */
package com.eviware.soapui.impl.grpc.actions.project;

import com.eviware.soapui.impl.actions.DuplicatedApiException;
import com.eviware.soapui.impl.grpc.GrpcService;
import com.eviware.soapui.impl.grpc.support.GrpcApiImporter;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.support.PathUtils;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Asks for a .proto file or URL and the folders its imports are found in, and imports its
 * services into the project.
 */
@ActionConfiguration(targetType = WsdlProject.class)
public class ImportGrpcServiceAction extends AbstractSoapUIAction<WsdlProject> {
    public static final MessageSupport messages = MessageSupport.getMessages(ImportGrpcServiceAction.class);

    public ImportGrpcServiceAction() {
        super(messages.get("ImportGrpcServiceAction.title"), messages.get("ImportGrpcServiceAction.description"));
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        String url = UISupport.prompt(messages.get("ImportGrpcServiceAction.protoFile"), getName(), "");
        // A cancelled prompt (null) or an empty answer ends the action before the folder prompt.
        if (!StringUtils.hasContent(url)) {
            return;
        }
        String folders = UISupport.prompt(messages.get("ImportGrpcServiceAction.searchFolders", File.pathSeparator), getName(), "");
        // Only a cancel ends here; an empty answer continues with an empty folder list.
        if (folders == null) {
            return;
        }

        // Relative paths are taken from the project's folder.
        List<String> searchFolders = new ArrayList<>();
        // Split on the platform's path separator, quoted so it is taken literally, e.g.
        // "protos:../common" on Unix gives two folders; empty pieces from doubled separators are
        // dropped.
        for (String folder : folders.split(Pattern.quote(File.pathSeparator))) {
            if (StringUtils.hasContent(folder)) {
                searchFolders.add(PathUtils.expandPath(folder.trim(), project));
            }
        }
        try {
            GrpcService[] services = new GrpcApiImporter(project).importDefinition(
                    PathUtils.expandPath(url.trim(), project), params -> params.withSearchFolders(searchFolders));
            if (services.length > 0) {
                // Selects the first service in the navigator when the import produced any.
                UISupport.select(services[0]);
            }
        } catch (DuplicatedApiException e) {
            // The importer has shown which services exist already.
        } catch (Exception e) {
            // Any other failure of the import is shown to the user as an error.
            UISupport.showErrorMessage(e);
        }
    }
}
