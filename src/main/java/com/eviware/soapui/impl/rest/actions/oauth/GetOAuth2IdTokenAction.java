package com.eviware.soapui.impl.rest.actions.oauth;

import com.eviware.soapui.impl.AuthRepository.AuthEntries;
import com.eviware.soapui.support.editor.inspectors.auth.OAuth2GetIdTokenForm;
import com.eviware.soapui.support.editor.inspectors.auth.OAuth2GetTokenForm;

/**
 * Opens the ID-token form for the project's OAuth 2.0 profile, which is created on first use.
 */
public class GetOAuth2IdTokenAction extends GetOAuth2TokenAction {

    public GetOAuth2IdTokenAction() {
        super("OAuth 2.0 ID Token...", "Gets an OpenID Connect ID token with the project's OAuth 2.0 profile");
    }

    @Override
    protected OAuth2GetTokenForm createForm(AuthEntries.OAuth20AuthEntry profile) {
        return new OAuth2GetIdTokenForm(profile);
    }
}
