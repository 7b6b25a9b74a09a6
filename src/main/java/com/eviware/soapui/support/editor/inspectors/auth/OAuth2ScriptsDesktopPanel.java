/*
 * Edits the automation scripts of one OAuth 2 profile for one token type, both fixed at
 * construction. loadScripts and saveScripts read and write the profile's scripts for that type.
 */
package com.eviware.soapui.support.editor.inspectors.auth;

import com.eviware.soapui.impl.AuthRepository.AuthEntries;

import java.util.List;

/**
 * The automation scripts of a profile for one kind of token.
 */
public class OAuth2ScriptsDesktopPanel extends OAuth2AutomationScriptsDesktopPanel {

    private final AuthEntries.OAuth20AuthEntry profile;
    private final TokenType tokenType;

    public OAuth2ScriptsDesktopPanel(AuthEntries.OAuth20AuthEntry profile, TokenType tokenType) {
        this.profile = profile;
        this.tokenType = tokenType;
    }

    @Override
    public String getTitle() {
        // For a profile named "Dev" and ID_TOKEN, the title reads "Automation Scripts: Dev (ID
        // Token)".
        return "Automation Scripts: " + profile.getName() + " (" + tokenType.getDisplayName() + ")";
    }

    @Override
    protected List<String> loadScripts() {
        return profile.getAutomationScripts(tokenType);
    }

    @Override
    protected void saveScripts(List<String> scripts) {
        profile.setAutomationScripts(tokenType, scripts);
    }
}
