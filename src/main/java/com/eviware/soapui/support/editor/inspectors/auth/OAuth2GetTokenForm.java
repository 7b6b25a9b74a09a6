/*
 * Builds the Swing form for requesting an OAuth 2 token for one profile and keeps the shown fields
 * in step with the chosen grant flow. populateGetAccessTokenForm appends the fields in layout
 * order and binds most of them by property name to the form's presentation model. It sets each
 * field's first visibility from the selected flow, then registers listeners that recompute
 * visibility and repack the dialog when the flow or a checkbox changes. Subclasses supply the flow
 * combo, scope component, token button, token type and several visibility predicates, and can add
 * fields through addAdditionalFields and changeFieldsVisibility. Additional parameters are edited
 * in a property table whose changes are copied back into the profile's map.
 */
package com.eviware.soapui.support.editor.inspectors.auth;

import com.eviware.soapui.config.AccessTokenStatusConfig;
import com.eviware.soapui.config.OAuth2FlowConfig;
import com.eviware.soapui.config.PropertiesTypeConfig;
import com.eviware.soapui.config.PropertyConfig;
import com.eviware.soapui.impl.AuthRepository.AuthEntries;
import com.eviware.soapui.impl.AuthRepository.DataEntry.ConfigEnumDisplayStrings;
import com.eviware.soapui.impl.rest.actions.oauth.GenerateJwtAction;
import com.eviware.soapui.impl.rest.actions.oauth.OAuth2Parameters;
import com.eviware.soapui.impl.wsdl.panels.teststeps.support.PropertyHolderTable;
import com.eviware.soapui.impl.wsdl.support.XmlBeansPropertiesTestPropertyHolder;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.SBPanel;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.JUndoableTextField;
import com.eviware.soapui.support.components.PropertyComponent;
import com.eviware.soapui.support.components.SimpleBindingForm;
import com.jgoodies.binding.value.AbstractValueModel;
import com.welvitro.ready.ui.components.designkit.buttons.SBButtonBuilder;
import com.welvitro.ready.ui.components.designkit.labels.SBLabelFactory;
import com.welvitro.ready.ui.components.designkit.link.SBLink;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Abstract form shared by the token kinds, and a listener for token status events so the status
 * label can follow them.
 */
public abstract class OAuth2GetTokenForm extends OAuthGetTokenForm implements OAuth2AccessTokenStatusChangeListener {

    /**
     * Localized titles for the nonce, auth header, response type and automation controls are read
     * from this bundle by key.
     */
    protected static final MessageSupport messages = MessageSupport.getMessages(OAuth2GetTokenForm.class);
    static final String OAUTH_2_FLOW_COMBO_BOX_NAME = "OAuth2Flow";

    /**
     * Given to the response type combo through setName, so it can be found by component name.
     */
    private static final String RESPONSE_TYPE_COMBO_BOX_NAME = "ResponseType";
    /**
     * Vertical gaps passed to addSpace: BORDER_SPACING at the top and bottom of the form,
     * NORMAL_SPACING before the token button row and after the heading.
     */
    private static final int BORDER_SPACING = 15;
    private static final int NORMAL_SPACING = 10;
    /**
     * Preferred size of the additional parameters table, 420 by 160.
     */
    private static final int ADDITIONAL_PROPERTIES_TABLE_WIDTH = 420;
    private static final int ADDITIONAL_PROPERTIES_TABLE_HEIGHT = 160;
    static final int GROUP_SPACING = 20;
    /**
     * Row labels for the form fields; they are public, so code outside this class can refer to the
     * same titles.
     */
    public static final String RESOURCE_OWNER_LOGIN = "Resource Owner Name";
    public static final String RESOURCE_OWNER_PASSWORD = "Resource Owner Password";
    public static final String CLIENT_ID_TITLE = "Client Identification";
    public static final String CLIENT_SECRET_TITLE = "Client Secret";
    public static final String ACCESS_TOKEN_URI_TITLE = "Access Token URL";
    public static final String AUTHORIZATION_URI_TITLE = "Authorization URL";
    public static final String REDIRECT_URI_TITLE = "Redirect URL";
    public static final String APPLY_JWT_ASSERTION = "Apply Client JWT Assertion";
    public static final String JWT_ASSERTION_TITLE = "JWT Assertion";
    public static final String AUDIENCE_TITLE = "Audience";
    public static final String ADDITIONAL_PARAMS_TITLE = "Additional Parameters";
    public static final String ENABLE_PKCE = "Enable PKCE";
    public static final String CODE_CHALLENGE_METHOD = "Code Challenge Method";
    private static final String STATE_TITLE = "State";

    /**
     * Auth profile whose values the form edits; it also owns the additional parameters map written
     * back by commitAdditionalParametersToProfile.
     */
    protected AuthEntries.OAuth20AuthEntry profile;
    /**
     * Created and registered in initStatusChangeManager; release dereferences it, so release must
     * not run before that.
     */
    private OAuth2AccessTokenStatusChangeManager statusChangeManager;
    /**
     * Created on first use of the automation action and reused afterwards.
     */
    private OAuth2AutomationScriptsDesktopPanel scriptEditorPanel;
    /**
     * Stays null until buildAdditionalParametersTable runs; commitAdditionalParametersToProfile
     * returns early while it is null.
     */
    private XmlBeansPropertiesTestPropertyHolder additionalParametersHolder;
    private PropertyHolderTable additionalParametersTable;
    protected JComboBox oauth2FlowComboBox;
    /**
     * Kept as a field because changeFieldsVisibility, which runs outside
     * populateGetAccessTokenForm, sets its visibility.
     */
    private JTextField stateField;

    /**
     * Help links for the access token dialog, one per grant flow; checkContextDependentHelpLinks
     * shows at most the one matching the flow.
     */
    private SBLink helpLinkTokenAuthorizationCodeGrant;
    private SBLink helpLinkTokenImplicitGrant;
    private SBLink helpLinkTokenResourceOwnerPasswordCredentials;
    private SBLink helpLinkTokenClientCredentialsGrant;

    /**
     * Help links for the ID token dialog, for the authorization code and implicit flows only.
     */
    private SBLink helpLinkIDAuthorizationCodeGrant;
    private SBLink helpLinkIDImplicitGrant;

    /**
     * Stores the profile only; no components are built until populateGetAccessTokenForm runs.
     */
    public OAuth2GetTokenForm(AuthEntries.OAuth20AuthEntry profile) {
        super();
        this.profile = profile;
    }

    /**
     * Access token and ID token status changes both go to the same feedback method, so the label
     * does not tell the two token kinds apart.
     */
    @Override
    public void onAccessTokenStatusChanged(@Nonnull AccessTokenStatusConfig.Enum status) {
        setOAuth2StatusFeedback(status);
    }

    @Override
    public void onIdTokenStatusChanged(@Nonnull AccessTokenStatusConfig.Enum status) {
        setOAuth2StatusFeedback(status);
    }

    @Override
    @Nonnull
    public AuthEntries.OAuth20AuthEntry getProfile() {
        return profile;
    }

    /**
     * Registering here and unregistering in release pairs the listener's lifetime with the form's;
     * each call replaces the manager without unregistering the old one.
     */
    @Override
    protected void initStatusChangeManager() {
        statusChangeManager = new OAuth2AccessTokenStatusChangeManager(this);
        statusChangeManager.register();
    }

    @Override
    void release() {
        statusChangeManager.unregister();
    }

    @Override
    protected String getHelpUrl() {
        return null;
    }

    /**
     * Rows are added in call order, so the order of these appends is the visual order of the form.
     * Each field's visibility is first taken from the flow selected at build time and later
     * updated by the listeners registered here.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void populateGetAccessTokenForm(SimpleBindingForm accessTokenForm, boolean modalMode) {
        // In modal mode the heading, the help button and the automation button are left out.
        accessTokenForm.addSpace(BORDER_SPACING);
        if (!modalMode) {
            accessTokenForm.appendHeadingAndHelpButton(getFormDialogDescription(), this.getHelpUrl());
            accessTokenForm.addSpace(NORMAL_SPACING);
        }
        // The flow combo must exist before any field, because every visibility predicate below
        // reads its selection.
        oauth2FlowComboBox = appendOAuth2ComboBox(accessTokenForm);

        // A null selection becomes an empty string so that the predicates, which call equals on
        // the item, do not throw.
        Object selectedFlowItem = oauth2FlowComboBox.getSelectedItem();
        if (selectedFlowItem == null) {
            selectedFlowItem = "";
        }

        accessTokenForm.addSpace(GROUP_SPACING);
        // The first argument of appendTextField is the bound property name on the presentation
        // model, and the second is the row label.
        JTextField resOwnerNameTextField = accessTokenForm.appendTextField("resourceOwnerName", RESOURCE_OWNER_LOGIN, "");
        resOwnerNameTextField.setVisible(isResOwnerNameVisible(selectedFlowItem));

        JTextField resOwnerPassTextField = accessTokenForm.appendTextField("resourceOwnerPassword", RESOURCE_OWNER_PASSWORD, "");
        resOwnerPassTextField.setVisible(isResOwnerPassVisible(selectedFlowItem));

        JTextField clientIdField = accessTokenForm.appendTextField("clientID", CLIENT_ID_TITLE, "");
        clientIdField.setVisible(isClientIdVisible(selectedFlowItem));
        // The flow value model is passed so that overrides can react to the flow; the base
        // appendClientSecretField ignores it.
        final JTextField clientSecretField = appendClientSecretField(accessTokenForm, getOAuth2FlowValueModel(accessTokenForm));
        clientSecretField.setVisible(isClientSecretVisible(selectedFlowItem));

        accessTokenForm.addSpace(GROUP_SPACING);
        // Subclass fields land here, between the client credentials group and the URL group.
        addAdditionalFields(accessTokenForm, modalMode);

        JTextField authUriTextField = accessTokenForm.appendTextField("authorizationURI", AUTHORIZATION_URI_TITLE, "");
        authUriTextField.setVisible(isAuthUriVisible(selectedFlowItem));
        JTextField accessTokenUriField = appendAccessTokenUriField(accessTokenForm, getOAuth2FlowValueModel(accessTokenForm));
        accessTokenUriField.setVisible(isAccessTokenUriVisible(selectedFlowItem));
        JTextField redirectUriTextField = accessTokenForm.appendTextField("redirectURI", REDIRECT_URI_TITLE, "");
        redirectUriTextField.setVisible(isRedirectUriVisible(selectedFlowItem));
        JTextField audienceTextField = appendAudienceField(accessTokenForm, getOAuth2FlowValueModel(accessTokenForm));
        audienceTextField.setVisible(isAudienceVisible(selectedFlowItem));
        accessTokenForm.addSpace(GROUP_SPACING);
        // The JWT assertion field starts visible only when the checkbox is already ticked; the
        // listeners below take over after that.
        JCheckBox applyJWT = accessTokenForm.appendCheckBox("applyJwtAssertion", APPLY_JWT_ASSERTION, "");
        JTextField jwtAssertionField = accessTokenForm.appendTextField("jwtAssertion", JWT_ASSERTION_TITLE, "");
        jwtAssertionField.setVisible(applyJWT.isSelected());
        buildAdditionalParametersPanel(accessTokenForm);
        // The generate button is given the presentation model's jwtAssertion value model and the
        // profile's JWT entry.
        JButton generateJWTButton = SBButtonBuilder.createSecondaryButton()
                .setAction(new GenerateJwtAction(accessTokenForm.getPresentationModel().getModel("jwtAssertion"), getProfile().getJwtEntry()))
                .build();
        JPanel generatePanel = new SBPanel();
        generatePanel.setLayout(new BoxLayout(generatePanel, BoxLayout.X_AXIS));
        generatePanel.add(generateJWTButton);
        accessTokenForm.append("", generatePanel);
        // The checkbox's own visibility depends on the flow, while the generate panel at first
        // follows only the tick state.
        applyJWT.setVisible(isApplyJwtAssertionVisible(selectedFlowItem));
        generatePanel.setVisible(applyJWT.isSelected());

        // A ChangeListener fires on any button model change, such as rollover or press, not only
        // on selection, so visibility is recomputed from the current flow and tick state each time
        // and the dialog is repacked afterwards.
        applyJWT.addChangeListener(e -> {
            jwtAssertionField.setVisible(isJwtAssertionVisible(oauth2FlowComboBox.getSelectedItem(), applyJWT.isSelected()));
            generatePanel.setVisible(isJwtAssertionVisible(oauth2FlowComboBox.getSelectedItem(), applyJWT.isSelected()));
            SwingUtilities.invokeLater(() -> accessTokenPopupDialog.pack());
        });
        // When a flow change shows or hides the checkbox itself, the assertion field and the
        // generate panel are recomputed so they do not stay visible after their checkbox is gone.
        applyJWT.addComponentListener(new ComponentAdapter() {
            private void changeVisibility() {
                jwtAssertionField.setVisible(isJwtAssertionVisible(oauth2FlowComboBox.getSelectedItem(), applyJWT.isSelected()));
                generatePanel.setVisible(isJwtAssertionVisible(oauth2FlowComboBox.getSelectedItem(), applyJWT.isSelected()));
            }

            @Override
            public void componentShown(ComponentEvent e) {
                super.componentShown(e);
                changeVisibility();
            }

            @Override
            public void componentHidden(ComponentEvent e) {
                super.componentHidden(e);
                changeVisibility();
            }
        });

        accessTokenForm.addSpace(GROUP_SPACING);
        // Scope and response type widgets come from subclasses; only their visibility is handled
        // here.
        final JComponent scopeTextComponent = appendScopeComponent(accessTokenForm);
        scopeTextComponent.setVisible(isScopeVisible(selectedFlowItem));
        final JComboBox responseTypeComboBox = appendResponseTypeComboBox(accessTokenForm);
        responseTypeComboBox.setName(RESPONSE_TYPE_COMBO_BOX_NAME);
        responseTypeComboBox.setVisible(isResponseTypeVisible(selectedFlowItem));
        final JCheckBox addNonceField = accessTokenForm.appendCheckBox("useNonce",
                messages.get("OAuth2GetTokenForm.UseNonce.Title"), "");
        addNonceField.setVisible(isNonceVisible(selectedFlowItem));
        // Visible only for the authorization code and implicit flows, the same rule
        // changeFieldsVisibility applies when the flow changes.
        stateField = accessTokenForm.appendTextField("state", STATE_TITLE, "");
        stateField.setVisible(selectedFlowItem.equals(enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT))
                || selectedFlowItem.equals(enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.IMPLICIT_GRANT)));

        final JCheckBox addAuthHeader = accessTokenForm.appendCheckBox("useAuthHeader",
                messages.get("OAuth2GetTokenForm.AuthHeader.Title"), "");

        addAuthHeader.setVisible(isAuthHeaderVisible(selectedFlowItem));

        accessTokenForm.addSpace(GROUP_SPACING);
        // The challenge method choices are the PKCEChallengeMethod enum values turned into
        // strings.
        final JCheckBox enablePKCE = accessTokenForm.appendCheckBox("enablePKCE", ENABLE_PKCE, "");
        final JComboBox codeChallengeMethod = accessTokenForm.appendComboBox("PKCECodeChallengeMethod", CODE_CHALLENGE_METHOD,
                StringUtils.toStringArray(OAuth2Parameters.PKCEChallengeMethod.values()), "");
        enablePKCE.setVisible(isEnablePKCEVisible(selectedFlowItem));
        // The method combo starts visible only when PKCE is both ticked and shown, and PKCE is
        // shown only for the authorization code flow.
        codeChallengeMethod.setVisible(enablePKCE.isSelected() && enablePKCE.isVisible());
        // Each item event flips the combo's visibility rather than reading the checkbox, so the
        // combo follows the tick state only while the two start in step, as set just above; a flow
        // change resets it through isPKCECodeChallengeMethodVisible.
        enablePKCE.addItemListener(e -> {
            codeChallengeMethod.setVisible(!codeChallengeMethod.isVisible());
            SwingUtilities.invokeLater(() -> accessTokenPopupDialog.pack());
        });

        // The token button and the status label share one row; the status label is created by
        // createAccessTokenStatusText.
        accessTokenForm.addSpace(NORMAL_SPACING);
        accessTokenForm.appendComponentsInOneRow(createGetAccessTokenButton(), createAccessTokenStatusText());

        // The automation action closes this dialog before opening the script editor.
        if (!modalMode) {
            accessTokenForm.appendButtonWithoutLabel(messages.get("OAuth2GetTokenForm.AutomationButton.Title"),
                    new EditAutomationScriptsAction(profile));
        }
        accessTokenForm.addSpace(GROUP_SPACING);
        // All six help links are appended at once; only the first starts visible, and the deferred
        // check below sets the right one for the current dialog and flow.
        helpLinkTokenAuthorizationCodeGrant = accessTokenForm.appendLabelAsLink(
                "/projects/requests/auth/types/oauth2/grants/auth-code.html", messages.get("OAuth2GetAccessTokenForm.ContextDependentHelpLink"));
        helpLinkTokenImplicitGrant = accessTokenForm
                .appendLabelAsLink("/projects/requests/auth/types/oauth2/grants/implicit.html", messages.get("OAuth2GetAccessTokenForm.ContextDependentHelpLink"));
        helpLinkTokenImplicitGrant.setVisible(false);
        helpLinkTokenResourceOwnerPasswordCredentials = accessTokenForm
                .appendLabelAsLink("/projects/requests/auth/types/oauth2/grants/owner.html", messages.get("OAuth2GetAccessTokenForm.ContextDependentHelpLink"));
        helpLinkTokenResourceOwnerPasswordCredentials.setVisible(false);
        helpLinkTokenClientCredentialsGrant = accessTokenForm
                .appendLabelAsLink("/projects/requests/auth/types/oauth2/grants/client.html", messages.get("OAuth2GetAccessTokenForm.ContextDependentHelpLink"));
        helpLinkTokenClientCredentialsGrant.setVisible(false);
        helpLinkIDAuthorizationCodeGrant = accessTokenForm.appendLabelAsLink(
                "/projects/requests/auth/types/oauth2/openid/auth-code.html", messages.get("OAuth2GetAccessTokenForm.ContextDependentHelpLink"));
        helpLinkIDAuthorizationCodeGrant.setVisible(false);
        helpLinkIDImplicitGrant = accessTokenForm
                .appendLabelAsLink("/projects/requests/auth/types/oauth2/openid/implicit.html", messages.get("OAuth2GetAccessTokenForm.ContextDependentHelpLink"));
        helpLinkIDImplicitGrant.setVisible(false);
        // Deferred to the event queue so the check runs after this method has finished building
        // the form; the cast requires the combo items to be strings.
        SwingUtilities.invokeLater(() -> this.checkContextDependentHelpLinks((String) oauth2FlowComboBox.getSelectedItem()));

        accessTokenForm.addSpace(BORDER_SPACING);

        // A combo selection change fires DESELECTED for the old item and SELECTED for the new one;
        // only SELECTED is handled, so each change is processed once, with the new flow as the
        // item.
        oauth2FlowComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    // The subclass hook runs first and updates the state field and any subclass
                    // fields.
                    changeFieldsVisibility(e);
                    clientIdField.setVisible(isClientIdVisible(e.getItem()));
                    clientSecretField.setVisible(isClientSecretVisible(e.getItem()));
                    accessTokenUriField.setVisible(isAccessTokenUriVisible(e.getItem()));
                    authUriTextField.setVisible(isAuthUriVisible(e.getItem()));
                    redirectUriTextField.setVisible(isRedirectUriVisible(e.getItem()));
                    audienceTextField.setVisible(isAudienceVisible(e.getItem()));
                    resOwnerNameTextField.setVisible(isResOwnerNameVisible(e.getItem()));
                    resOwnerPassTextField.setVisible(isResOwnerPassVisible(e.getItem()));
                    responseTypeComboBox.setVisible(isResponseTypeVisible(e.getItem()));
                    scopeTextComponent.setVisible(isScopeVisible(e.getItem()));
                    addNonceField.setVisible(isNonceVisible(e.getItem()));
                    addAuthHeader.setVisible(isAuthHeaderVisible(e.getItem()));
                    applyJWT.setVisible(isApplyJwtAssertionVisible(e.getItem()));
                    jwtAssertionField.setVisible(isJwtAssertionVisible(e.getItem(), applyJWT.isSelected()));
                    generatePanel.setVisible(isJwtAssertionVisible(e.getItem(), applyJWT.isSelected()));
                    enablePKCE.setVisible(isEnablePKCEVisible(e.getItem()));
                    codeChallengeMethod.setVisible(isPKCECodeChallengeMethodVisible(e.getItem(), enablePKCE.isSelected()));

                    checkContextDependentHelpLinks((String) e.getItem());

                    // Packing later lets the dialog resize to the new set of visible rows.
                    SwingUtilities.invokeLater(() -> accessTokenPopupDialog.pack());
                }

            }
        });
        // The dialog may not exist yet when the form is built, hence the null check before the
        // first pack.
        SwingUtilities.invokeLater(() -> {
            if (accessTokenPopupDialog != null) {
                accessTokenPopupDialog.pack();
            }
        });
    }

    /**
     * Adds the checkbox bound to applyAdditionalParameters, then a panel holding the parameters
     * table that is shown only while the checkbox is ticked.
     */
    private void buildAdditionalParametersPanel(SimpleBindingForm accessTokenForm) {
        JCheckBox addAdditionalParams = accessTokenForm.appendCheckBox("applyAdditionalParameters", ADDITIONAL_PARAMS_TITLE, "");
        accessTokenForm.append("", addAdditionalParams);
        // The tick state is read from the profile, so the panel's first visibility matches the
        // stored setting.
        addAdditionalParams.setSelected(getProfile().isApplyAdditionalParameters());

        JPanel additionalParamsPanel = new JPanel();

        additionalParamsPanel.add(buildAdditionalParametersTable());
        accessTokenForm.append(additionalParamsPanel);
        additionalParamsPanel.setVisible(addAdditionalParams.isSelected());
        // Like the JWT checkbox, this ChangeListener runs on every button model change and reads
        // the current tick state each time.
        addAdditionalParams.addChangeListener(e -> {
            additionalParamsPanel.setVisible(addAdditionalParams.isSelected());
            SwingUtilities.invokeLater(() -> accessTokenPopupDialog.pack());
        });
    }

    /**
     * Edits are committed before the dialog closes so that table changes are already in the
     * profile's map.
     */
    @Override
    protected void closeGetAccessTokenDialog() {
        commitAdditionalParametersToProfile();
        super.closeGetAccessTokenDialog();
    }

    /**
     * Copies the profile's parameter map into a fresh XML properties config, one property per
     * entry, and wraps it in a holder and a table. A null or empty map gives an empty property
     * array, so the table starts with no rows.
     */
    private PropertyHolderTable buildAdditionalParametersTable() {
        PropertiesTypeConfig additionalParamsConfig = PropertiesTypeConfig.Factory.newInstance();
        Map<String, String> additionalParams = profile.getAdditionalParameters();
        if (additionalParams != null && !additionalParams.isEmpty()) {
            List<PropertyConfig> properties = new ArrayList<>();
            for (Map.Entry<String, String> additionalParam : additionalParams.entrySet()) {
                PropertyConfig propertyConfig = PropertyConfig.Factory.newInstance();
                propertyConfig.setName(additionalParam.getKey());
                propertyConfig.setValue(additionalParam.getValue());
                properties.add(propertyConfig);
            }
            additionalParamsConfig.setPropertyArray(properties.toArray(new PropertyConfig[0]));
        } else {
            additionalParamsConfig.setPropertyArray(new PropertyConfig[0]);
        }
        // The holder is stored in a field because commitAdditionalParametersToProfile reads the
        // rows back from it.
        additionalParametersHolder = new XmlBeansPropertiesTestPropertyHolder(profile, additionalParamsConfig);
        additionalParametersTable = new PropertyHolderTable(additionalParametersHolder);
        // String cells are edited with an undoable text field.
        additionalParametersTable.getPropertiesTable().setDefaultEditor(String.class,
                new DefaultCellEditor(new JUndoableTextField(true)));
        additionalParametersTable.setPreferredSize(new Dimension(ADDITIONAL_PROPERTIES_TABLE_WIDTH, ADDITIONAL_PROPERTIES_TABLE_HEIGHT));
        // Every table model change, such as an add, a delete or an edit, rewrites the profile's
        // whole parameter map at once.
        additionalParametersTable.getPropertiesTable().getModel()
                .addTableModelListener(e -> commitAdditionalParametersToProfile());

        return additionalParametersTable;
    }

    /**
     * Builds a new map from the holder's rows and replaces the profile's map with it, so rows
     * deleted in the table disappear from the profile. For example, rows a=1, a blank name with
     * value x, and b with a null value give {a=1, b=""}.
     */
    private void commitAdditionalParametersToProfile() {
        // Nothing to commit before the table has been built.
        if (additionalParametersHolder == null) {
            return;
        }

        Map<String, String> newParameters = new HashMap<>();
        for (String name : additionalParametersHolder.getPropertyNames()) {
            // Rows whose name is null, empty or only whitespace are skipped.
            if (name == null || name.trim().isEmpty()) {
                continue;
            }
            String value = additionalParametersHolder.getPropertyValue(name);
            // Null values are stored as empty strings.
            newParameters.put(name, value == null ? "" : value);
        }
        profile.setAdditionalParameters(newParameters);
    }

    /**
     * Hook for subclass fields; the base form adds nothing.
     */
    protected void addAdditionalFields(SimpleBindingForm accessTokenForm, boolean modalMode) { }


    /**
     * Maps the newly selected flow's display string to five flags, one per flow, and passes them
     * to the flag overload; items that match no flow give all false.
     */
    protected void changeFieldsVisibility(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {

            ConfigEnumDisplayStrings enumStrings = ConfigEnumDisplayStrings.getInstance();
            boolean isResourceOwnerPasswordCredentials = e.getItem()
                    .equals(enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.RESOURCE_OWNER_PASSWORD_CREDENTIALS));
            boolean isImplicitGrant = e.getItem().equals(enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.IMPLICIT_GRANT));
            boolean isClientCredentialsGrant = e.getItem()
                    .equals(enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.CLIENT_CREDENTIALS_GRANT));
            boolean isAuthorizationCodeGrant = e.getItem()
                    .equals(enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT));
            boolean isJwtGrant = e.getItem().equals(enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.JWT_GRANT));

            changeFieldsVisibility(isResourceOwnerPasswordCredentials, isImplicitGrant, isClientCredentialsGrant, isAuthorizationCodeGrant,
                    isJwtGrant);
        }
    }

    /**
     * The base rule shows the state field only for the authorization code and implicit flows;
     * overrides can use the other flags for their own fields.
     */
    protected void changeFieldsVisibility(boolean isResourceOwnerPasswordCredentials, boolean isImplicitGrant,
                                          boolean isClientCredentialsGrant, boolean isAuthorizationCodeGrant, boolean isJwtGrant) {
        final boolean visibilityForFlowSpecificFields = isAuthorizationCodeGrant || isImplicitGrant;

        stateField.setVisible(visibilityForFlowSpecificFields);
    }

    /**
     * The four token links can show only in the dialog named getAccessTokenFormDialog, and the two
     * ID links only in getIdTokenFormDialog, each for its matching flow. For example, the implicit
     * flow in getIdTokenFormDialog shows only helpLinkIDImplicitGrant.
     */
    void checkContextDependentHelpLinks(final String oauth2Flow) {
        ConfigEnumDisplayStrings enumStrings = ConfigEnumDisplayStrings.getInstance();
        // A null flow hides all four token links.
        helpLinkTokenAuthorizationCodeGrant
                .setVisible(getFormDialogName().equals("getAccessTokenFormDialog") && oauth2Flow != null && oauth2Flow.equals(enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT)));
        helpLinkTokenImplicitGrant.setVisible(
                getFormDialogName().equals("getAccessTokenFormDialog") && oauth2Flow != null && oauth2Flow.equals(enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.IMPLICIT_GRANT)));
        helpLinkTokenResourceOwnerPasswordCredentials.setVisible(getFormDialogName().equals("getAccessTokenFormDialog")
                && oauth2Flow != null && oauth2Flow.equals(enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.RESOURCE_OWNER_PASSWORD_CREDENTIALS)));
        helpLinkTokenClientCredentialsGrant.setVisible(getFormDialogName().equals("getAccessTokenFormDialog")
                && oauth2Flow != null && oauth2Flow.equals(enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.CLIENT_CREDENTIALS_GRANT)));

        // For a null flow the ID links keep their current visibility.
        if (oauth2Flow != null) {
            helpLinkIDAuthorizationCodeGrant.setVisible(getFormDialogName().equals("getIdTokenFormDialog")
                    && oauth2Flow.equals(enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT)));
            helpLinkIDImplicitGrant.setVisible(getFormDialogName().equals("getIdTokenFormDialog") && oauth2Flow.equals(enumStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.IMPLICIT_GRANT)));
        }

    }

    /**
     * Client ID is hidden only for the JWT grant; like the other predicates that call equals on
     * the item, this one throws on a null item.
     */
    protected boolean isClientIdVisible(Object selectedFlowItem) {
        final ConfigEnumDisplayStrings enumDisplayStrings = ConfigEnumDisplayStrings.getInstance();
        return !selectedFlowItem.equals(enumDisplayStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.JWT_GRANT))
        ;
    }

    /**
     * Client secret is hidden for the implicit and JWT grants and shown for every other item.
     */
    protected boolean isClientSecretVisible(Object selectedFlowItem) {
        final ConfigEnumDisplayStrings enumDisplayStrings = ConfigEnumDisplayStrings.getInstance();
        if (!selectedFlowItem.equals(enumDisplayStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.IMPLICIT_GRANT)) && !selectedFlowItem
                .equals(enumDisplayStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.JWT_GRANT))) {
            return true;
        }
        return false;
    }

    /**
     * Audience is hidden only for the JWT grant in the base form.
     */
    protected boolean isAudienceVisible(Object selectedFlowItem) {
        final ConfigEnumDisplayStrings enumDisplayStrings = ConfigEnumDisplayStrings.getInstance();
        return !selectedFlowItem.equals(enumDisplayStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.JWT_GRANT));
    }

    /**
     * The token URL is hidden only for the implicit grant.
     */
    protected boolean isAccessTokenUriVisible(Object selectedFlowItem) {
        final ConfigEnumDisplayStrings enumDisplayStrings = ConfigEnumDisplayStrings.getInstance();
        return !selectedFlowItem.equals(enumDisplayStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.IMPLICIT_GRANT));
    }

    /**
     * Flow-specific visibility rules that each subclass decides for itself.
     */
    protected abstract boolean isRedirectUriVisible(Object selectedFlowItem);

    protected abstract boolean isAuthUriVisible(Object selectedFlowItem);

    protected abstract boolean isResOwnerPassVisible(Object selectedFlowItem);

    protected abstract boolean isResOwnerNameVisible(Object selectedFlowItem);

    protected abstract boolean isResponseTypeVisible(Object selectedFlowItem);

    protected abstract boolean isNonceVisible(Object selectedFlowItem);

    /**
     * Scope is hidden only for the JWT grant.
     */
    protected boolean isScopeVisible(Object selectedFlowItem) {
        final ConfigEnumDisplayStrings enumDisplayStrings = ConfigEnumDisplayStrings.getInstance();
        return !selectedFlowItem.equals(enumDisplayStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.JWT_GRANT))
        ;
    }

    /**
     * The assertion rule takes both the flow and the tick state, so a hidden or unticked checkbox
     * can hide the assertion field and the generate panel.
     */
    protected abstract boolean isApplyJwtAssertionVisible(Object selectedFlowItem);

    protected abstract boolean isJwtAssertionVisible(Object selectedFlowItem, boolean isJwtAssertionApplied);

    /**
     * PKCE is offered only for the authorization code grant.
     */
    protected boolean isEnablePKCEVisible(Object selectedFlowItem) {
        final ConfigEnumDisplayStrings enumDisplayStrings = ConfigEnumDisplayStrings.getInstance();
        return selectedFlowItem.equals(enumDisplayStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT));
    }
    /**
     * Needs both the authorization code flow and a ticked PKCE box.
     */
    protected boolean isPKCECodeChallengeMethodVisible(Object selectedFlowItem, boolean isPKCEEnabled) {
        final ConfigEnumDisplayStrings enumDisplayStrings = ConfigEnumDisplayStrings.getInstance();
        if (selectedFlowItem.equals(enumDisplayStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT)) && isPKCEEnabled) {
            return true;
        }
        return false;
    }

    /**
     * The auth header option is hidden for the implicit and JWT grants.
     */
    protected boolean isAuthHeaderVisible(Object selectedFlowItem) {
        final ConfigEnumDisplayStrings enumDisplayStrings = ConfigEnumDisplayStrings.getInstance();
        // Unlike the other predicates, this one accepts null and returns false for it.
        if (selectedFlowItem != null) {
            if (!selectedFlowItem.equals(enumDisplayStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.IMPLICIT_GRANT)) && !selectedFlowItem
                    .equals(enumDisplayStrings.oAuth2Flow.toDisplayString(OAuth2FlowConfig.JWT_GRANT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Offers the response type display strings and binds the selection through the response type
     * value model, so the profile holds the chosen display string's value.
     */
    protected JComboBox appendResponseTypeComboBox(SimpleBindingForm tokenForm) {
        final AbstractValueModel valueModel = getResponseTypeValueModel(tokenForm);
        final ComboBoxModel responseTypeModel = new DefaultComboBoxModel<>(
                ConfigEnumDisplayStrings.getInstance().responseType.getStrings());

        return tokenForm.appendComboBox(messages.get("OAuth2GetTokenForm.ResponseType.Title"), responseTypeModel,
                "", valueModel);
    }

    /**
     * Binds the oAuth2FlowDisplayString property through the named getter and setter on the
     * presentation model's bean.
     */
    protected AbstractValueModel getOAuth2FlowValueModel(SimpleBindingForm accessTokenForm) {
        return accessTokenForm.getPresentationModel().getModel("oAuth2FlowDisplayString", "getOAuth2FlowDisplayString",
                "setOAuth2FlowDisplayString");
    }

    /**
     * Same pattern for the response type, going through its display string accessors.
     */
    protected AbstractValueModel getResponseTypeValueModel(SimpleBindingForm accessTokenForm) {
        return accessTokenForm.getPresentationModel().getModel("responseType", "getResponseTypeDisplayString",
                "setResponseTypeDisplayString");
    }

    /**
     * The base versions of these three appenders bind by property name and ignore the value model;
     * overrides can use it to follow the flow.
     */
    protected JTextField appendClientSecretField(SimpleBindingForm accessTokenForm, AbstractValueModel valueModel) {
        return accessTokenForm.appendTextField("clientSecret", CLIENT_SECRET_TITLE, "");
    }

    protected JTextField appendAccessTokenUriField(SimpleBindingForm accessTokenForm, AbstractValueModel valueModel) {
        return accessTokenForm.appendTextField("accessTokenURI", ACCESS_TOKEN_URI_TITLE, "");
    }

    protected JTextField appendAudienceField(SimpleBindingForm accessTokenForm, AbstractValueModel valueModel) {
        return accessTokenForm.appendTextField("audience", AUDIENCE_TITLE, "");
    }

    /**
     * The subclass button that starts the token request for its token kind.
     */
    protected abstract PropertyComponent createGetAccessTokenButton();

    /**
     * The label is stored in the inherited accessTokenStatusText field as well as wrapped, so code
     * holding that field reaches the same label.
     */
    protected PropertyComponent createAccessTokenStatusText() {
        accessTokenStatusText = SBLabelFactory.createDefaultLabel("").build();
        return new PropertyComponent(accessTokenStatusText);
    }

    /**
     * Must return the flow combo with its items as display strings, because the visibility checks
     * compare against those strings.
     */
    protected abstract JComboBox appendOAuth2ComboBox(SimpleBindingForm accessTokenForm);

    protected abstract JComponent appendScopeComponent(SimpleBindingForm accessTokenForm);

    /**
     * The script panel is made for the subclass's token type.
     */
    protected OAuth2AutomationScriptsDesktopPanel createScriptsDesktopPanel(AuthEntries.OAuth20AuthEntry profile) {
        return new OAuth2ScriptsDesktopPanel(profile, getTokenType());
    }

    protected abstract TokenType getTokenType();

    /**
     * Opens the automation script editor for the profile; the panel is built once and then shown
     * again on later uses.
     */
    protected class EditAutomationScriptsAction extends AbstractAction {
        private final AuthEntries.OAuth20AuthEntry profile;

        public EditAutomationScriptsAction(AuthEntries.OAuth20AuthEntry profile) {
            putValue(NAME, messages.get("OAuth2GetTokenForm.AutomationButton.Title"));
            this.profile = profile;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Closing first also commits the additional parameters to the profile.
            closeGetAccessTokenDialog();

            if (scriptEditorPanel == null) {
                scriptEditorPanel = createScriptsDesktopPanel(profile);
            }
            UISupport.showDesktopPanel(scriptEditorPanel);
        }
    }

    /**
     * Realigns the flow combo with the profile each time the form is shown. Selecting the last
     * index and then index 0 makes the final call a real selection change when the list holds two
     * or more items, so the item listener fires and refreshes field visibility and help links.
     */
    @Override
    void updateOnShow() {
        //refresh selected flow form
        String selectedFlow = (String) oauth2FlowComboBox.getSelectedItem();
        if (selectedFlow == null && oauth2FlowComboBox.getModel().getSize() > 0) {
            oauth2FlowComboBox.setSelectedIndex(oauth2FlowComboBox.getItemCount() - 1);
            oauth2FlowComboBox.setSelectedIndex(0);
            return;
        }
        // The profile's flow is turned into a display string so it can be compared with the
        // combo's string items.
        String profileFlow = ConfigEnumDisplayStrings.getInstance().oAuth2Flow.toDisplayString(getProfile().getOAuth2Flow());
        // When the shown flow no longer matches the profile's flow, the same last-then-first
        // reselection refreshes the form. The combo then ends on the profile's flow, or on its
        // first item when the list does not hold that flow.
        if (!selectedFlow.equals(profileFlow)) {
            oauth2FlowComboBox.setSelectedIndex(oauth2FlowComboBox.getItemCount() - 1);
            oauth2FlowComboBox.setSelectedIndex(0);
            oauth2FlowComboBox.setSelectedItem(profileFlow);
        }
    }

}
