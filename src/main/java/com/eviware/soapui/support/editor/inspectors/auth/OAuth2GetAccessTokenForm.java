/*
 * Builds the access token dialog for one OAuth2 profile by filling in the hooks of
 * OAuth2GetTokenForm: the flow combo box, the scope field, the get-token button and the visibility
 * rules for the flow-specific fields. A click on the button either starts a browser sign-in or
 * sends a direct token request on a SwingWorker, and the tokens and statuses are written back into
 * the profile. Each visibility rule compares the selected combo item, a display string, with the
 * display string of one flow.
 */
package com.eviware.soapui.support.editor.inspectors.auth;

import com.eviware.soapui.config.AccessTokenStatusConfig;
import com.eviware.soapui.config.OAuth2FlowConfig;
import com.eviware.soapui.impl.AuthRepository.AuthEntries;
import com.eviware.soapui.impl.rest.actions.oauth.OAuth2BrowserSignIn;
import com.eviware.soapui.impl.rest.actions.oauth.OAuth2Parameters;
import com.eviware.soapui.impl.rest.actions.oauth.OAuth2TokenClient;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.PropertyComponent;
import com.eviware.soapui.support.components.SimpleBindingForm;

import java.util.concurrent.ExecutionException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.SwingWorker;

/**
 * The form that gets an access token for a profile. The flows that need no browser (client
 * credentials, resource owner password, JWT bearer grant) get it from the access token URL; the
 * authorization code and implicit grants sign in through the browser for the form's token type.
 */
public class OAuth2GetAccessTokenForm extends OAuth2GetTokenForm {

    /**
     * Given to the button as its component name, so it can be looked up by that name.
     */
    static final String GET_TOKEN_BUTTON_NAME = "GetToken";

    /**
     * One client per form, used again by every direct request.
     */
    private final OAuth2TokenClient tokenClient = new OAuth2TokenClient();
    private JButton getTokenButton;

    public OAuth2GetAccessTokenForm(AuthEntries.OAuth20AuthEntry profile) {
        super(profile);
    }

    @Override
    protected String getFormDialogName() {
        return "getAccessTokenFormDialog";
    }

    @Override
    protected String getFormDialogDescription() {
        return messages.get("OAuth2GetAccessTokenForm.Description");
    }

    @Override
    protected TokenType getTokenType() {
        return TokenType.ACCESS_TOKEN;
    }

    @Override
    protected JComboBox appendOAuth2ComboBox(SimpleBindingForm accessTokenForm) {
        // The items are the display strings of all flows, and the selection is stored through the
        // flow value model that the superclass supplies.
        JComboBox comboBox = accessTokenForm.appendComboBox(messages.get("OAuth2GetAccessTokenForm.Flow.Title"),
                new DefaultComboBoxModel<>(enumStrings.oAuth2Flow.getStrings()), "", getOAuth2FlowValueModel(accessTokenForm));
        comboBox.setName(OAUTH_2_FLOW_COMBO_BOX_NAME);
        return comboBox;
    }

    @Override
    protected JComponent appendScopeComponent(SimpleBindingForm accessTokenForm) {
        // Bound to the scope property of the form's bean.
        return accessTokenForm.appendTextField("scope", messages.get("OAuth2GetAccessTokenForm.Scope.Title"),
                messages.get("OAuth2GetAccessTokenForm.Scope.Tooltip"));
    }

    @Override
    protected PropertyComponent createGetAccessTokenButton() {
        getTokenButton = new JButton(messages.get("OAuth2GetAccessTokenForm.GetTokenButton.Title"));
        getTokenButton.setName(GET_TOKEN_BUTTON_NAME);
        getTokenButton.addActionListener(e -> getAccessToken());
        return new PropertyComponent(getTokenButton);
    }

    /**
     * Requests the token in the background, or signs in through the browser for the flows that
     * need one; the status label follows the profile's status. A failure also shows the reason.
     */
    private void getAccessToken() {
        AuthEntries.OAuth20AuthEntry profile = getProfile();
        // The button stays disabled until the request or sign-in ends, so a second click cannot
        // start another one in parallel.
        getTokenButton.setEnabled(false);
        // Flows that isDirectTokenRequest rejects sign in through the browser for this form's
        // token type; a subclass changes that type, not this path.
        if (!OAuth2Parameters.isDirectTokenRequest(profile.getOAuth2Flow())) {
            new OAuth2BrowserSignIn(profile, getTokenType()).start(accessTokenPopupDialog)
                    .thenRun(() -> getTokenButton.setEnabled(true));
            return;
        }
        // PENDING is set on the dispatch thread before the worker starts, so status listeners see
        // it before any result.
        profile.setAccessTokenStatus(AccessTokenStatusConfig.PENDING);
        new SwingWorker<OAuth2TokenClient.Tokens, Void>() {
            @Override
            protected OAuth2TokenClient.Tokens doInBackground() throws Exception {
                // Runs off the dispatch thread; an exception thrown here reaches done wrapped in
                // an ExecutionException.
                return tokenClient.requestTokens(profile);
            }

            @Override
            protected void done() {
                // SwingWorker runs done on the dispatch thread, so the button and the profile are
                // updated there.
                getTokenButton.setEnabled(true);
                try {
                    OAuth2TokenClient.Tokens tokens = get();
                    profile.setAccessToken(tokens.accessToken());
                    profile.setAccessTokenStatus(AccessTokenStatusConfig.RETRIEVED_FROM_SERVER);
                    // An ID token is stored only when the server returned one; otherwise the ID
                    // token status is left as it was.
                    if (tokens.idToken() != null) {
                        profile.setIdToken(tokens.idToken());
                        profile.setIdTokenStatus(AccessTokenStatusConfig.RETRIEVED_FROM_SERVER);
                    }
                } catch (ExecutionException e) {
                    profile.setAccessTokenStatus(AccessTokenStatusConfig.FAILED);
                    // The cause carries the actual failure; the wrapper only says that the
                    // background task failed.
                    UISupport.showErrorMessage(e.getCause());
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that get cleared when it threw.
                    Thread.currentThread().interrupt();
                }
            }
        }.execute();
    }

    @Override
    protected boolean isRedirectUriVisible(Object selectedFlowItem) {
        return isBrowserFlow(selectedFlowItem);
    }

    @Override
    protected boolean isAuthUriVisible(Object selectedFlowItem) {
        return isBrowserFlow(selectedFlowItem);
    }

    @Override
    protected boolean isResOwnerPassVisible(Object selectedFlowItem) {
        return isFlow(selectedFlowItem, OAuth2FlowConfig.RESOURCE_OWNER_PASSWORD_CREDENTIALS);
    }

    @Override
    protected boolean isResOwnerNameVisible(Object selectedFlowItem) {
        return isFlow(selectedFlowItem, OAuth2FlowConfig.RESOURCE_OWNER_PASSWORD_CREDENTIALS);
    }

    /**
     * Only the implicit flow chooses what the authorization endpoint answers with.
     */
    @Override
    protected boolean isResponseTypeVisible(Object selectedFlowItem) {
        return isFlow(selectedFlowItem, OAuth2FlowConfig.IMPLICIT_GRANT);
    }

    @Override
    protected boolean isNonceVisible(Object selectedFlowItem) {
        return isFlow(selectedFlowItem, OAuth2FlowConfig.IMPLICIT_GRANT);
    }

    /**
     * A client JWT assertion can stand in for the client secret in the flows that send one.
     */
    @Override
    protected boolean isApplyJwtAssertionVisible(Object selectedFlowItem) {
        // Example: client credentials shows the option to apply an assertion, while implicit and
        // the JWT grant do not.
        return isFlow(selectedFlowItem, OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT)
                || isFlow(selectedFlowItem, OAuth2FlowConfig.CLIENT_CREDENTIALS_GRANT)
                || isFlow(selectedFlowItem, OAuth2FlowConfig.RESOURCE_OWNER_PASSWORD_CREDENTIALS);
    }

    /**
     * The JWT bearer grant always sends its assertion; elsewhere it shows when it is applied.
     */
    @Override
    protected boolean isJwtAssertionVisible(Object selectedFlowItem, boolean isJwtAssertionApplied) {
        // Example: with the JWT grant the field shows whether or not an assertion is applied; with
        // client credentials only when it is applied; with implicit never.
        return isFlow(selectedFlowItem, OAuth2FlowConfig.JWT_GRANT)
                || (isJwtAssertionApplied && isApplyJwtAssertionVisible(selectedFlowItem));
    }

    private boolean isBrowserFlow(Object selectedFlowItem) {
        return isFlow(selectedFlowItem, OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT) || isFlow(selectedFlowItem, OAuth2FlowConfig.IMPLICIT_GRANT);
    }

    private boolean isFlow(Object selectedFlowItem, OAuth2FlowConfig.Enum flow) {
        // The combo box holds display strings, so the flow is turned into one before comparing; a
        // null selection matches no flow.
        return enumStrings.oAuth2Flow.toDisplayString(flow).equals(selectedFlowItem);
    }
}
