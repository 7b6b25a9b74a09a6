/*
 * Wraps XMLBeans config elements of the auth repository as entries: OAuth20AuthEntry over an OAuth
 * 2.0 profile and JwtEntry over that profile's JWT settings. Getters read straight from the
 * config, which is the only store of values; the one thing cached is the JwtEntry. Simple setters
 * hand update the property name, the current value, the new value and the config setter. Setters
 * for lists, maps and display strings write the config themselves and call firePropertyChange with
 * an old value read before the write.
 */
package com.eviware.soapui.impl.AuthRepository;

import com.eviware.soapui.config.AccessTokenStatusConfig;
import com.eviware.soapui.config.JwtSettingsConfig;
import com.eviware.soapui.config.OAuth2AutomationScriptConfig;
import com.eviware.soapui.config.OAuth2FlowConfig;
import com.eviware.soapui.config.OAuth2ProfileConfig;
import com.eviware.soapui.config.OAuth2ResponseTypeConfig;
import com.eviware.soapui.config.PropertiesTypeConfig;
import com.eviware.soapui.config.PropertyConfig;
import com.eviware.soapui.support.editor.inspectors.auth.TokenType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The kinds of entries that the auth repository holds.
 */
public final class AuthEntries {

    /**
     * Only a holder for the nested entry classes; it is never instantiated.
     */
    private AuthEntries() {
    }

    /**
     * An OAuth 2.0 profile: the values a token request is made from, and the tokens it got.
     */
    public static class OAuth20AuthEntry extends DataEntry {

        /**
         * The profile's config element; every getter and setter goes through it, so no values are
         * copied into fields here.
         */
        private final OAuth2ProfileConfig config;
        /**
         * Made on the first getJwtEntry call and reused after, so every caller shares one
         * JwtEntry.
         */
        private JwtEntry jwtEntry;

        public OAuth20AuthEntry(OAuth2ProfileConfig config) {
            this.config = config;
        }

        public String getName() {
            return config.getName();
        }

        /**
         * The entry appears as its profile name wherever it is turned into text.
         */
        @Override
        public String toString() {
            return getName();
        }

        public OAuth2FlowConfig.Enum getOAuth2Flow() {
            return config.getOAuth2Flow();
        }

        public void setOAuth2Flow(OAuth2FlowConfig.Enum flow) {
            // Read before update, since afterwards the display string already reflects the new
            // flow; the second event lets listeners of the display-string property hear the change
            // too.
            String oldDisplayString = getOAuth2FlowDisplayString();
            update("OAuth2Flow", getOAuth2Flow(), flow, config::setOAuth2Flow);
            firePropertyChange("oAuth2FlowDisplayString", oldDisplayString, getOAuth2FlowDisplayString());
        }

        public String getOAuth2FlowDisplayString() {
            return ConfigEnumDisplayStrings.getInstance().oAuth2Flow.toDisplayString(getOAuth2Flow());
        }

        /**
         * Converts to the enum with fromDisplayString, then goes through setOAuth2Flow and with it
         * both of its property names.
         */
        public void setOAuth2FlowDisplayString(String displayString) {
            setOAuth2Flow(ConfigEnumDisplayStrings.getInstance().oAuth2Flow.fromDisplayString(displayString));
        }

        public OAuth2ResponseTypeConfig.Enum getResponseType() {
            return config.getResponseType();
        }

        public String getResponseTypeDisplayString() {
            return ConfigEnumDisplayStrings.getInstance().responseType.toDisplayString(getResponseType());
        }

        public void setResponseTypeDisplayString(String displayString) {
            // The response type is set only through its display string, and the old display string
            // is taken before the write, as for the flow.
            String old = getResponseTypeDisplayString();
            OAuth2ResponseTypeConfig.Enum responseType = ConfigEnumDisplayStrings.getInstance().responseType.fromDisplayString(displayString);
            // Event names are exactly the strings given here, e.g. "responseType"; listeners must
            // match their casing, as with "OAuth2Flow" and "PKCECodeChallengeMethod".
            update("responseType", getResponseType(), responseType, config::setResponseType);
            firePropertyChange("responseTypeDisplayString", old, getResponseTypeDisplayString());
        }

        public String getClientID() {
            return config.getClientID();
        }

        public void setClientID(String clientID) {
            update("clientID", getClientID(), clientID, config::setClientID);
        }

        public String getClientSecret() {
            return config.getClientSecret();
        }

        public void setClientSecret(String clientSecret) {
            update("clientSecret", getClientSecret(), clientSecret, config::setClientSecret);
        }

        public String getResourceOwnerName() {
            return config.getResourceOwnerName();
        }

        public void setResourceOwnerName(String resourceOwnerName) {
            update("resourceOwnerName", getResourceOwnerName(), resourceOwnerName, config::setResourceOwnerName);
        }

        public String getResourceOwnerPassword() {
            return config.getResourceOwnerPassword();
        }

        public void setResourceOwnerPassword(String resourceOwnerPassword) {
            update("resourceOwnerPassword", getResourceOwnerPassword(), resourceOwnerPassword, config::setResourceOwnerPassword);
        }

        public String getAuthorizationURI() {
            return config.getAuthorizationURI();
        }

        public void setAuthorizationURI(String authorizationURI) {
            update("authorizationURI", getAuthorizationURI(), authorizationURI, config::setAuthorizationURI);
        }

        public String getAccessTokenURI() {
            return config.getAccessTokenURI();
        }

        public void setAccessTokenURI(String accessTokenURI) {
            update("accessTokenURI", getAccessTokenURI(), accessTokenURI, config::setAccessTokenURI);
        }

        public String getRedirectURI() {
            return config.getRedirectURI();
        }

        public void setRedirectURI(String redirectURI) {
            update("redirectURI", getRedirectURI(), redirectURI, config::setRedirectURI);
        }

        public String getAudience() {
            return config.getAudience();
        }

        public void setAudience(String audience) {
            update("audience", getAudience(), audience, config::setAudience);
        }

        public String getScope() {
            return config.getScope();
        }

        public void setScope(String scope) {
            update("scope", getScope(), scope, config::setScope);
        }

        public String getState() {
            return config.getState();
        }

        public void setState(String state) {
            update("state", getState(), state, config::setState);
        }

        /**
         * Boolean flags come back as the config's plain value, with no default applied here.
         */
        public boolean isUseNonce() {
            return config.getUseNonce();
        }

        public void setUseNonce(boolean useNonce) {
            update("useNonce", isUseNonce(), useNonce, config::setUseNonce);
        }

        public boolean isUseAuthHeader() {
            return config.getUseAuthHeader();
        }

        public void setUseAuthHeader(boolean useAuthHeader) {
            update("useAuthHeader", isUseAuthHeader(), useAuthHeader, config::setUseAuthHeader);
        }

        public boolean isEnablePKCE() {
            return config.getEnablePKCE();
        }

        public void setEnablePKCE(boolean enablePKCE) {
            update("enablePKCE", isEnablePKCE(), enablePKCE, config::setEnablePKCE);
        }

        public String getPKCECodeChallengeMethod() {
            return config.getPkceCodeChallengeMethod();
        }

        public void setPKCECodeChallengeMethod(String method) {
            update("PKCECodeChallengeMethod", getPKCECodeChallengeMethod(), method, config::setPkceCodeChallengeMethod);
        }

        public boolean isApplyJwtAssertion() {
            return config.getApplyJwtAssertion();
        }

        public void setApplyJwtAssertion(boolean applyJwtAssertion) {
            update("applyJwtAssertion", isApplyJwtAssertion(), applyJwtAssertion, config::setApplyJwtAssertion);
        }

        public String getJwtAssertion() {
            return config.getJwtAssertion();
        }

        public void setJwtAssertion(String jwtAssertion) {
            update("jwtAssertion", getJwtAssertion(), jwtAssertion, config::setJwtAssertion);
        }

        /**
         * The settings that a JWT is generated from for this profile, created on first request.
         */
        public JwtEntry getJwtEntry() {
            // A Jwt element already in the config is wrapped; otherwise addNewJwt adds one, so the
            // first call changes the config even if no JWT value is ever set.
            if (jwtEntry == null) {
                jwtEntry = new JwtEntry(config.isSetJwt() ? config.getJwt() : config.addNewJwt());
            }
            return jwtEntry;
        }

        public boolean isApplyAdditionalParameters() {
            return config.getApplyAdditionalParameters();
        }

        public void setApplyAdditionalParameters(boolean apply) {
            update("applyAdditionalParameters", isApplyAdditionalParameters(), apply, config::setApplyAdditionalParameters);
        }

        /**
         * The extra parameters sent with a token request, in their saved order; null when none
         * were ever set.
         */
        public Map<String, String> getAdditionalParameters() {
            // Null means the element was never set; a map that was set to empty reads back as an
            // empty map, not null.
            if (!config.isSetAdditionalParameters()) {
                return null;
            }
            // A repeated name keeps its first position but takes the later value, e.g. a=1, b=2,
            // a=3 reads as a=3, b=2.
            Map<String, String> parameters = new LinkedHashMap<>();
            for (PropertyConfig property : config.getAdditionalParameters().getPropertyList()) {
                parameters.put(property.getName(), property.getValue());
            }
            // A fresh map on each call; editing it leaves the config unchanged until it is passed
            // to setAdditionalParameters.
            return parameters;
        }

        /**
         * The whole element is rebuilt from the map in its iteration order and replaces the old
         * one; a null map throws NullPointerException at entrySet.
         */
        public void setAdditionalParameters(Map<String, String> parameters) {
            Map<String, String> old = getAdditionalParameters();
            // A fresh element is built, so the old parameters are replaced rather than merged with
            // the new ones.
            PropertiesTypeConfig properties = PropertiesTypeConfig.Factory.newInstance();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                PropertyConfig property = properties.addNewProperty();
                property.setName(parameter.getKey());
                property.setValue(parameter.getValue());
            }
            config.setAdditionalParameters(properties);
            // The new value is read back from the config, so it has the stored shape rather than
            // being the caller's map.
            firePropertyChange("additionalParameters", old, getAdditionalParameters());
        }

        public String getAccessToken() {
            return config.getAccessToken();
        }

        public void setAccessToken(String accessToken) {
            update("accessToken", getAccessToken(), accessToken, config::setAccessToken);
        }

        public AccessTokenStatusConfig.Enum getAccessTokenStatus() {
            return config.getAccessTokenStatus();
        }

        public void setAccessTokenStatus(AccessTokenStatusConfig.Enum status) {
            update("accessTokenStatus", getAccessTokenStatus(), status, config::setAccessTokenStatus);
        }

        public String getIdToken() {
            return config.getIdToken();
        }

        public void setIdToken(String idToken) {
            update("idToken", getIdToken(), idToken, config::setIdToken);
        }

        public AccessTokenStatusConfig.Enum getIdTokenStatus() {
            return config.getIdTokenStatus();
        }

        public void setIdTokenStatus(AccessTokenStatusConfig.Enum status) {
            update("idTokenStatus", getIdTokenStatus(), status, config::setIdTokenStatus);
        }

        /**
         * The scripts that fill in the pages of a browser flow for the token type, page by page.
         */
        public List<String> getAutomationScripts(TokenType tokenType) {
            // Only scripts whose token type equals tokenType.name() are kept, in config order; a
            // type with no scripts gives an empty list.
            List<String> scripts = new ArrayList<>();
            for (OAuth2AutomationScriptConfig script : config.getAutomationScriptList()) {
                if (tokenType.name().equals(script.getTokenType())) {
                    scripts.add(script.getStringValue());
                }
            }
            // A fresh list on each call; changing it does not touch the config.
            return scripts;
        }

        public void setAutomationScripts(TokenType tokenType, List<String> scripts) {
            // Read before the removal below, so the event can carry the scripts that were there.
            List<String> old = getAutomationScripts(tokenType);
            // Removal runs from the end so the indices still to check stay valid; a forward loop
            // would skip the entry after each one removed.
            for (int i = config.sizeOfAutomationScriptArray() - 1; i >= 0; i--) {
                if (tokenType.name().equals(config.getAutomationScriptArray(i).getTokenType())) {
                    config.removeAutomationScript(i);
                }
            }
            // New scripts go to the end of the array, after any kept scripts of other token types,
            // and keep the list's order among themselves.
            for (String script : scripts) {
                OAuth2AutomationScriptConfig scriptConfig = config.addNewAutomationScript();
                // Stored as the enum constant's name, which is what getAutomationScripts compares
                // against.
                scriptConfig.setTokenType(tokenType.name());
                scriptConfig.setStringValue(script);
            }
            // The caller's list is reported as the new value, not a fresh read from the config.
            firePropertyChange("automationScripts", old, scripts);
        }
    }

    /**
     * What a JWT is made of: the signature algorithm and its key, the claims and how long the
     * token lasts.
     */
    public static class JwtEntry extends DataEntry {

        /**
         * Five minutes, used when the config holds no lifetime.
         */
        private static final int DEFAULT_LIFETIME_SECONDS = 300;

        /**
         * When this entry comes from getJwtEntry, this is the element inside the profile's own
         * config.
         */
        private final JwtSettingsConfig config;

        public JwtEntry(JwtSettingsConfig config) {
            this.config = config;
        }

        /**
         * HS256 unless another algorithm was chosen.
         */
        public String getSignatureAlgorithm() {
            // Unset reads as HS256, so a first setSignatureAlgorithm hands update HS256 as the old
            // value.
            return config.isSetSignatureAlgorithm() ? config.getSignatureAlgorithm() : "HS256";
        }

        public void setSignatureAlgorithm(String algorithm) {
            update("signatureAlgorithm", getSignatureAlgorithm(), algorithm, config::setSignatureAlgorithm);
        }

        /**
         * The shared secret for the HMAC algorithms, a PKCS#8 private key in PEM for the RSA ones.
         */
        public String getSigningKey() {
            return config.getSigningKey();
        }

        public void setSigningKey(String signingKey) {
            update("signingKey", getSigningKey(), signingKey, config::setSigningKey);
        }

        public String getIssuer() {
            return config.getIssuer();
        }

        public void setIssuer(String issuer) {
            update("issuer", getIssuer(), issuer, config::setIssuer);
        }

        public String getSubject() {
            return config.getSubject();
        }

        public void setSubject(String subject) {
            update("subject", getSubject(), subject, config::setSubject);
        }

        public String getAudience() {
            return config.getAudience();
        }

        public void setAudience(String audience) {
            update("audience", getAudience(), audience, config::setAudience);
        }

        /**
         * Seconds from issue to expiry.
         */
        public int getLifetime() {
            // Only an unset lifetime falls back to 300; a stored 0 or negative value is returned
            // as it is.
            return config.isSetLifetime() ? config.getLifetime() : DEFAULT_LIFETIME_SECONDS;
        }

        public void setLifetime(int lifetime) {
            update("lifetime", getLifetime(), lifetime, config::setLifetime);
        }
    }
}
