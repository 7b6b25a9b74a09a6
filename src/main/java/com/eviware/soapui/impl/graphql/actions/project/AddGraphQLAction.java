/*
 * Project action that asks for a GraphQL schema location and an endpoint, then imports the schema
 * as a GraphQL service. The dialog is built on the first call and reused afterwards with its
 * fields cleared. It keeps reappearing after failed or empty attempts until an import succeeds or
 * the user cancels.
 */
package com.eviware.soapui.impl.graphql.actions.project;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.graphql.support.GraphQLImporter;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.support.PathUtils;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.x.form.XFormDialog;
import com.eviware.x.form.support.ADialogBuilder;
import com.eviware.x.form.support.AField;
import com.eviware.x.form.support.AForm;

import java.io.File;

import javax.swing.JDialog;

public class AddGraphQLAction extends AbstractSoapUIAction<WsdlProject> {
    public static final MessageSupport messages = MessageSupport.getMessages(AddGraphQLAction.class);
    /**
     * Built lazily on the first perform call and kept for later calls.
     */
    private XFormDialog dialog;
    /**
     * Parent for the dialog. It only has an effect if set before the first perform call, because
     * the dialog is built once.
     */
    private JDialog owner;

    public AddGraphQLAction() {
        super(messages.get("AddGraphQLAction.title"), messages.get("AddGraphQLAction.description"));
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        if (dialog == null) {
            dialog = ADialogBuilder.buildDialog(Form.class, null, null, owner);
        } else {
            dialog.setValue(Form.GRAPHQL_SCHEMA, "");
            dialog.setValue(Form.ENDPOINT, "");
        }

        // Each confirmation attempts one import. An empty schema field or any exception shows the
        // dialog again, and cancelling ends the loop.
        while (dialog.show()) {
            GraphQLService graphQLService = null;

            try {
                String url = dialog.getValue(Form.GRAPHQL_SCHEMA).trim();

                if (!StringUtils.hasContent(url)) {
                    continue;
                }

                // The path is expanded against the project. If it names an existing local file it
                // becomes a file: URL, otherwise it is passed on as typed, such as a remote URL.
                String expUrl = PathUtils.expandPath(url, project);
                if (new File(expUrl).exists()) {
                    expUrl = new File(expUrl).toURI().toURL().toString();
                }

                String endpoint = dialog.getValue(Form.ENDPOINT).trim();
                // The trimmed endpoint is applied through the import parameters, and may be empty.
                graphQLService = new GraphQLImporter(project)
                        .importDefinition(expUrl, params -> params.withEndpoint(endpoint));
                break;
            } catch (InvalidDefinitionException ex) {
                UISupport.showInvalidDefinitionExceptionMessage(ex);
                removeService(project, graphQLService);
            } catch (Exception ex) {
                UISupport.showErrorMessage(ex);
                removeService(project, graphQLService);
            }
        }
    }

    /**
     * Ignores null, so it can be called when no service was created.
     */
    private void removeService(WsdlProject project, GraphQLService service) {
        if (service != null) {
            project.removeInterface(service);
        }
    }

    public void setOwner(JDialog owner) {
        this.owner = owner;
    }

    /**
     * Each constant holds the localized label text, which is also the key passed to getValue and
     * setValue.
     */
    @AForm(name = "AddGraphQLAction.Form.Title", description = "AddGraphQLAction.Form.Description")
    public interface Form {
        @AField(name = "AddGraphQLAction.Form.GraphQLSchemaName.Label",
                description = "AddGraphQLAction.Form.GraphQLSchemaName.Description",
                type = AField.AFieldType.FILE)
        String GRAPHQL_SCHEMA = messages.get("AddGraphQLAction.Form.GraphQLSchemaName.Label");

        @AField(name = "AddGraphQLAction.Form.GraphQLEndpoint.Label",
                description = "AddGraphQLAction.Form.GraphQLEndpoint.Description",
                type = AField.AFieldType.STRING)
        String ENDPOINT = messages.get("AddGraphQLAction.Form.GraphQLEndpoint.Label");
    }
}
