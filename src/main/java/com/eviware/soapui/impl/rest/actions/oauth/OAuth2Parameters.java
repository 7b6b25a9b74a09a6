package com.eviware.soapui.impl.rest.actions.oauth;

import com.eviware.soapui.config.OAuth2FlowConfig;
import com.eviware.soapui.impl.AuthRepository.AuthEntries;
import com.eviware.soapui.support.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of an OAuth 2 token request, taken from a profile.
 */
public class OAuth2Parameters {

    static final String JWT_BEARER_GRANT_TYPE = "urn:ietf:params:oauth:grant-type:jwt-bearer";
    static final String JWT_BEARER_CLIENT_ASSERTION_TYPE = "urn:ietf:params:oauth:client-assertion-type:jwt-bearer";

    /**
     * How a PKCE code challenge is made from its verifier; the string form is the protocol's name.
     */
    public enum PKCEChallengeMethod {
        S256("S256"),
        PLAIN("plain");

        private final String protocolName;

        PKCEChallengeMethod(String protocolName) {
            this.protocolName = protocolName;
        }

        @Override
        public String toString() {
            return protocolName;
        }
    }

    private OAuth2Parameters() {
    }

    /**
     * Whether the flow gets its token from the access token URL alone, without a browser.
     */
    public static boolean isDirectTokenRequest(OAuth2FlowConfig.Enum flow) {
        return flow == OAuth2FlowConfig.CLIENT_CREDENTIALS_GRANT || flow == OAuth2FlowConfig.RESOURCE_OWNER_PASSWORD_CREDENTIALS
                || flow == OAuth2FlowConfig.JWT_GRANT;
    }

    /**
     * Whether the client id and secret go into the Authorization header instead of the form.
     */
    public static boolean sendsClientCredentialsInHeader(AuthEntries.OAuth20AuthEntry profile) {
        return profile.isUseAuthHeader() && !profile.isApplyJwtAssertion() && profile.getOAuth2Flow() != OAuth2FlowConfig.JWT_GRANT;
    }

    /**
     * The form parameters of the token request for the profile's flow. The client credentials go
     * into the form unless a client JWT assertion or the Authorization header carries them; the
     * JWT bearer grant sends its assertion and no client credentials. Additional parameters with
     * a blank name are left out.
     */
    public static Map<String, String> forTokenRequest(AuthEntries.OAuth20AuthEntry profile) {
        OAuth2FlowConfig.Enum flow = profile.getOAuth2Flow();
        if (!isDirectTokenRequest(flow)) {
            throw new IllegalArgumentException("The " + profile.getOAuth2FlowDisplayString() + " needs a browser");
        }
        Map<String, String> parameters = new LinkedHashMap<>();
        if (flow == OAuth2FlowConfig.JWT_GRANT) {
            parameters.put("grant_type", JWT_BEARER_GRANT_TYPE);
            parameters.put("assertion", profile.getJwtAssertion());
        } else {
            if (flow == OAuth2FlowConfig.CLIENT_CREDENTIALS_GRANT) {
                parameters.put("grant_type", "client_credentials");
            } else {
                parameters.put("grant_type", "password");
                parameters.put("username", profile.getResourceOwnerName());
                parameters.put("password", profile.getResourceOwnerPassword());
            }
            if (profile.isApplyJwtAssertion()) {
                putIfContent(parameters, "client_id", profile.getClientID());
                parameters.put("client_assertion_type", JWT_BEARER_CLIENT_ASSERTION_TYPE);
                parameters.put("client_assertion", profile.getJwtAssertion());
            } else if (!sendsClientCredentialsInHeader(profile)) {
                putIfContent(parameters, "client_id", profile.getClientID());
                putIfContent(parameters, "client_secret", profile.getClientSecret());
            }
            putIfContent(parameters, "scope", profile.getScope());
            putIfContent(parameters, "audience", profile.getAudience());
        }
        Map<String, String> additionalParameters = profile.getAdditionalParameters();
        if (profile.isApplyAdditionalParameters() && additionalParameters != null) {
            for (Map.Entry<String, String> parameter : additionalParameters.entrySet()) {
                if (StringUtils.hasContent(parameter.getKey())) {
                    parameters.put(parameter.getKey(), parameter.getValue() == null ? "" : parameter.getValue());
                }
            }
        }
        return parameters;
    }

    private static void putIfContent(Map<String, String> parameters, String name, String value) {
        if (StringUtils.hasContent(value)) {
            parameters.put(name, value);
        }
    }
}
