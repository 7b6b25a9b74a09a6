package com.eviware.soapui.impl.rest.actions.oauth;

import com.eviware.soapui.config.OAuth2FlowConfig;
import com.eviware.soapui.config.OAuth2ResponseTypeConfig;
import com.eviware.soapui.impl.AuthRepository.AuthEntries;
import com.eviware.soapui.support.StringUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of an OAuth 2 token request, and of the authorization URL of a browser sign-in,
 * taken from a profile.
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
            putClientCredentials(parameters, profile);
            putIfContent(parameters, "scope", profile.getScope());
            putIfContent(parameters, "audience", profile.getAudience());
        }
        putAdditionalParameters(parameters, profile);
        return parameters;
    }

    /**
     * The form parameters that exchange the authorization code of a browser sign-in at the access
     * token URL: the client credentials go as in the other flows, and the PKCE verifier where
     * there is one.
     */
    public static Map<String, String> forCodeExchange(AuthEntries.OAuth20AuthEntry profile, String code, String codeVerifier) {
        Map<String, String> parameters = new LinkedHashMap<>();
        parameters.put("grant_type", "authorization_code");
        parameters.put("code", code);
        putIfContent(parameters, "redirect_uri", profile.getRedirectURI());
        putClientCredentials(parameters, profile);
        putIfContent(parameters, "code_verifier", codeVerifier);
        return parameters;
    }

    /**
     * The query parameters of the authorization URL of a browser flow: the response type (code
     * for the authorization code grant, the profile's for the implicit grant), the client, the
     * redirect URL, the scope (with openid first when an ID token is asked for), the profile's
     * state, the nonce and the PKCE challenge of the verifier where they are given, and the
     * additional parameters.
     */
    public static Map<String, String> forAuthorization(AuthEntries.OAuth20AuthEntry profile, boolean openId, String nonce,
                                                       String codeVerifier) {
        Map<String, String> parameters = new LinkedHashMap<>();
        OAuth2ResponseTypeConfig.Enum responseType = profile.getResponseType();
        parameters.put("response_type", profile.getOAuth2Flow() == OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT ? "code"
                : responseType == null ? OAuth2ResponseTypeConfig.TOKEN.toString() : responseType.toString());
        putIfContent(parameters, "client_id", profile.getClientID());
        putIfContent(parameters, "redirect_uri", profile.getRedirectURI());
        String scope = profile.getScope() == null ? "" : profile.getScope().trim();
        if (openId && !List.of(scope.split("\\s+")).contains("openid")) {
            scope = ("openid " + scope).trim();
        }
        putIfContent(parameters, "scope", scope);
        putIfContent(parameters, "state", profile.getState());
        putIfContent(parameters, "nonce", nonce);
        if (codeVerifier != null) {
            boolean plain = PKCEChallengeMethod.PLAIN.toString().equals(profile.getPKCECodeChallengeMethod());
            parameters.put("code_challenge", plain ? codeVerifier : s256(codeVerifier));
            parameters.put("code_challenge_method", plain ? PKCEChallengeMethod.PLAIN.toString() : PKCEChallengeMethod.S256.toString());
        }
        putAdditionalParameters(parameters, profile);
        return parameters;
    }

    private static String s256(String codeVerifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The client credentials go into the form unless a client JWT assertion or the Authorization
     * header carries them.
     */
    private static void putClientCredentials(Map<String, String> parameters, AuthEntries.OAuth20AuthEntry profile) {
        if (profile.isApplyJwtAssertion()) {
            putIfContent(parameters, "client_id", profile.getClientID());
            parameters.put("client_assertion_type", JWT_BEARER_CLIENT_ASSERTION_TYPE);
            parameters.put("client_assertion", profile.getJwtAssertion());
        } else if (!sendsClientCredentialsInHeader(profile)) {
            putIfContent(parameters, "client_id", profile.getClientID());
            putIfContent(parameters, "client_secret", profile.getClientSecret());
        }
    }

    private static void putAdditionalParameters(Map<String, String> parameters, AuthEntries.OAuth20AuthEntry profile) {
        Map<String, String> additionalParameters = profile.getAdditionalParameters();
        if (profile.isApplyAdditionalParameters() && additionalParameters != null) {
            for (Map.Entry<String, String> parameter : additionalParameters.entrySet()) {
                if (StringUtils.hasContent(parameter.getKey())) {
                    parameters.put(parameter.getKey(), parameter.getValue() == null ? "" : parameter.getValue());
                }
            }
        }
    }

    private static void putIfContent(Map<String, String> parameters, String name, String value) {
        if (StringUtils.hasContent(value)) {
            parameters.put(name, value);
        }
    }
}
