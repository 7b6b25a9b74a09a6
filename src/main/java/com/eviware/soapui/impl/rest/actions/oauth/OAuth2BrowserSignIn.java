package com.eviware.soapui.impl.rest.actions.oauth;

import com.eviware.soapui.config.AccessTokenStatusConfig;
import com.eviware.soapui.config.OAuth2FlowConfig;
import com.eviware.soapui.impl.AuthRepository.AuthEntries;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.editor.inspectors.auth.TokenType;

import java.awt.Window;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import javax.swing.SwingUtilities;

/**
 * One browser sign-in of a profile with the authorization code or implicit grant, for an access
 * token or an ID token: the browser is opened on the authorization URL, and the tokens that the
 * redirect brings are stored in the profile with their statuses.
 */
public class OAuth2BrowserSignIn {

    private static final SecureRandom random = new SecureRandom();

    private final AuthEntries.OAuth20AuthEntry profile;
    private final TokenType tokenType;
    private final boolean authorizationCode;
    private final String codeVerifier;
    private final OAuth2TokenClient tokenClient = new OAuth2TokenClient();

    public OAuth2BrowserSignIn(AuthEntries.OAuth20AuthEntry profile, TokenType tokenType) {
        this.profile = profile;
        this.tokenType = tokenType;
        authorizationCode = profile.getOAuth2Flow() == OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT;
        codeVerifier = authorizationCode && profile.isEnablePKCE() ? randomString() : null;
    }

    /**
     * Opens the browser over the owner. Once it is sent to the redirect URL, the tokens are stored;
     * a missing URL, an error in the redirect, a closed browser or a failed exchange sets the
     * status to failed and shows the reason. The future completes on the event thread at the end.
     */
    public CompletableFuture<Void> start(Window owner) {
        setStatus(AccessTokenStatusConfig.PENDING);
        String authorizationUri = profile.getAuthorizationURI();
        String redirectUri = profile.getRedirectURI();
        CompletableFuture<String> redirect;
        if (!StringUtils.hasContent(authorizationUri) || !StringUtils.hasContent(redirectUri)) {
            redirect = CompletableFuture.failedFuture(new IOException("The authorization URL and the redirect URL must be given"));
        } else {
            Map<String, String> parameters = OAuth2Parameters.forAuthorization(profile, tokenType == TokenType.ID_TOKEN,
                    profile.isUseNonce() ? randomString() : null, codeVerifier);
            String url = authorizationUri.trim() + (authorizationUri.contains("?") ? "&" : "?") + OAuth2TokenClient.encode(parameters);
            redirect = OAuth2BrowserDialog.open(owner, url, location -> location.startsWith(redirectUri.trim()),
                    profile.getAutomationScripts(tokenType));
        }
        return redirect.thenApplyAsync(this::readRedirect).handleAsync(this::store, SwingUtilities::invokeLater);
    }

    /**
     * The tokens of the redirect: the authorization code's, exchanged at the access token URL, or
     * the implicit grant's from the fragment. An error, or a state other than the one sent, fails.
     */
    private OAuth2TokenClient.Tokens readRedirect(String location) {
        URI uri = URI.create(location);
        Map<String, String> answer = decode(authorizationCode || uri.getRawFragment() == null ? uri.getRawQuery() : uri.getRawFragment());
        try {
            if (answer.containsKey("error")) {
                String description = answer.get("error_description");
                throw new IOException(answer.get("error") + (StringUtils.hasContent(description) ? ": " + description : ""));
            }
            if (StringUtils.hasContent(profile.getState()) && !profile.getState().equals(answer.get("state"))) {
                throw new IOException("The state that came back is not the one that was sent");
            }
            if (authorizationCode) {
                return tokenClient.exchangeCode(profile, answer.get("code"), codeVerifier);
            }
            return new OAuth2TokenClient.Tokens(answer.get("access_token"), answer.get("id_token"));
        } catch (IOException | InterruptedException e) {
            throw new CompletionException(e);
        }
    }

    private Void store(OAuth2TokenClient.Tokens tokens, Throwable failure) {
        if (failure == null && (tokenType == TokenType.ID_TOKEN ? tokens.idToken() : tokens.accessToken()) == null) {
            failure = new IOException("No " + tokenType.getDisplayName() + " came back");
        }
        if (failure != null) {
            setStatus(AccessTokenStatusConfig.FAILED);
            UISupport.showErrorMessage(failure instanceof CompletionException ? failure.getCause() : failure);
            return null;
        }
        if (tokens.accessToken() != null) {
            profile.setAccessToken(tokens.accessToken());
            profile.setAccessTokenStatus(AccessTokenStatusConfig.RETRIEVED_FROM_SERVER);
        }
        if (tokens.idToken() != null) {
            profile.setIdToken(tokens.idToken());
            profile.setIdTokenStatus(AccessTokenStatusConfig.RETRIEVED_FROM_SERVER);
        }
        return null;
    }

    private void setStatus(AccessTokenStatusConfig.Enum status) {
        if (tokenType == TokenType.ID_TOKEN) {
            profile.setIdTokenStatus(status);
        } else {
            profile.setAccessTokenStatus(status);
        }
    }

    private static Map<String, String> decode(String form) {
        Map<String, String> parameters = new HashMap<>();
        for (String parameter : form == null ? new String[0] : form.split("&")) {
            String[] nameAndValue = parameter.split("=", 2);
            parameters.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
                    nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
        }
        return parameters;
    }

    private static String randomString() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
