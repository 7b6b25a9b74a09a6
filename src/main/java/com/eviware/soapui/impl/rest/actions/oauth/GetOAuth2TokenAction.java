/*
 * Opens a get-token dialog for an open project's OAuth 2.0 profile, owned by the desktop's window
 * when there is one. The form comes from createForm, which a subclass can override to show another
 * kind of token form over the same profile.
 */
package com.eviware.soapui.impl.rest.actions.oauth;

import com.eviware.soapui.impl.AuthRepository.AuthEntries;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.soapui.support.editor.inspectors.auth.OAuth2GetAccessTokenForm;
import com.eviware.soapui.support.editor.inspectors.auth.OAuth2GetTokenForm;
import com.eviware.soapui.ui.desktop.SoapUIDesktop;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Opens the get-token form for the project's OAuth 2.0 profile, which is created on first use.
 */
public class GetOAuth2TokenAction extends AbstractSoapUIAction<WsdlProject> {

    public GetOAuth2TokenAction() {
        this("OAuth 2.0 Token...", "Gets an OAuth 2.0 access token with the project's OAuth 2.0 profile");
    }

    /**
     * Lets subclasses supply their own menu name and description.
     */
    protected GetOAuth2TokenAction(String name, String description) {
        super(name, description);
    }

    @Override
    public boolean applies(WsdlProject project) {
        // Returns false for closed projects, so the action does not apply to them.
        return project.isOpen();
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        SoapUIDesktop desktop = ApplicationEnvironment.getDesktop();
        // Without a desktop or its component, the dialog gets a null owner rather than failing.
        Window owner = desktop == null || desktop.getDesktopComponent() == null ? null
                : SwingUtilities.getWindowAncestor(desktop.getDesktopComponent());
        createForm(project.getAuthRepository().getOrCreateOAuth20Entry()).showGetAccessTokenDialog(owner, false);
    }

    protected OAuth2GetTokenForm createForm(AuthEntries.OAuth20AuthEntry profile) {
        return new OAuth2GetAccessTokenForm(profile);
    }
}
