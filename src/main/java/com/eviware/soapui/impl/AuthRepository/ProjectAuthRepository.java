/*
 * Wraps each OAuth 2.0 profile element of a project's config in an entry when constructed, and on
 * first need adds a default profile, creating the auth repository element too if the project lacks
 * it. The entry list and the config's profile list both gain new profiles through
 * getOrCreateOAuth20Entry, so the first entry stays the first profile.
 */
package com.eviware.soapui.impl.AuthRepository;

import com.eviware.soapui.config.AuthRepositoryConfig;
import com.eviware.soapui.config.OAuth2FlowConfig;
import com.eviware.soapui.config.OAuth2ProfileConfig;
import com.eviware.soapui.config.OAuth2ResponseTypeConfig;
import com.eviware.soapui.config.ProjectConfig;
import com.eviware.soapui.impl.rest.actions.oauth.OAuth2Parameters;

import java.util.ArrayList;
import java.util.List;

/**
 * The auth profiles of a project, kept in the auth repository element of its config.
 */
public class ProjectAuthRepository {

    public static final String DEFAULT_OAUTH2_PROFILE_NAME = "OAuth 2.0";

    private final ProjectConfig projectConfig;
    /**
     * Filled from the config once, in its order; profiles added to the config by other code after
     * construction do not appear here.
     */
    private final List<AuthEntries.OAuth20AuthEntry> oAuth2Entries = new ArrayList<>();

    public ProjectAuthRepository(ProjectConfig projectConfig) {
        this.projectConfig = projectConfig;
        if (projectConfig.isSetAuthRepository()) {
            for (OAuth2ProfileConfig profileConfig : projectConfig.getAuthRepository().getOAuth2ProfileList()) {
                oAuth2Entries.add(new AuthEntries.OAuth20AuthEntry(profileConfig));
            }
        }
    }

    /**
     * The project's first OAuth 2.0 profile; a new one, for the authorization code flow, when the
     * project has none yet.
     */
    public AuthEntries.OAuth20AuthEntry getOrCreateOAuth20Entry() {
        if (oAuth2Entries.isEmpty()) {
            // The repository element is added only when missing, so an existing one with no
            // profiles is reused rather than doubled.
            AuthRepositoryConfig repository = projectConfig.isSetAuthRepository() ? projectConfig.getAuthRepository()
                    : projectConfig.addNewAuthRepository();
            OAuth2ProfileConfig profileConfig = repository.addNewOAuth2Profile();
            profileConfig.setName(DEFAULT_OAUTH2_PROFILE_NAME);
            profileConfig.setOAuth2Flow(OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT);
            profileConfig.setResponseType(OAuth2ResponseTypeConfig.TOKEN);
            profileConfig.setPkceCodeChallengeMethod(OAuth2Parameters.PKCEChallengeMethod.S256.toString());
            oAuth2Entries.add(new AuthEntries.OAuth20AuthEntry(profileConfig));
        }
        return oAuth2Entries.get(0);
    }
}
