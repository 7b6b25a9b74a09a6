package com.eviware.soapui.support.editor.inspectors.auth;

import com.eviware.soapui.config.OAuth2FlowConfig;
import com.eviware.soapui.impl.AuthRepository.AuthEntries;
import com.eviware.soapui.support.components.SimpleBindingForm;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * The form that gets an OpenID Connect ID token for a profile. It offers only the flows that sign
 * in through the browser, the authorization code and implicit grants, whose sign-in then asks for
 * the openid scope.
 */
public class OAuth2GetIdTokenForm extends OAuth2GetAccessTokenForm {

    public OAuth2GetIdTokenForm(AuthEntries.OAuth20AuthEntry profile) {
        super(profile);
    }

    @Override
    protected String getFormDialogName() {
        return "getIdTokenFormDialog";
    }

    @Override
    protected String getFormDialogDescription() {
        return messages.get("OAuth2GetIdTokenForm.Description");
    }

    @Override
    protected TokenType getTokenType() {
        return TokenType.ID_TOKEN;
    }

    @Override
    protected JComboBox appendOAuth2ComboBox(SimpleBindingForm accessTokenForm) {
        JComboBox comboBox = accessTokenForm.appendComboBox(messages.get("OAuth2GetAccessTokenForm.Flow.Title"),
                new DefaultComboBoxModel<>(new String[]{enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT),
                        enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.IMPLICIT_GRANT)}),
                "", getOAuth2FlowValueModel(accessTokenForm));
        comboBox.setName(OAUTH_2_FLOW_COMBO_BOX_NAME);
        return comboBox;
    }
}
