/*
 * Drives the OAuth 2 token form in Swing against a project's OAuth 2 profile. The tests check
 * which fields each grant flow shows, that edits reach the profile and survive a save and reload,
 * and that Get Token fetches tokens from loopback HTTP servers for client credentials,
 * authorization code with PKCE, implicit ID token and a refused sign-in. All Swing work goes
 * through onEdt, which runs on the event thread and rethrows the callable's exception in the test
 * thread. Before each test, error dialogs are swapped for a recorder that fills errors. After each
 * test every window is disposed. Components are found by a depth-first search, with labels
 * resolved to their labelFor component.
 */
package com.eviware.soapui.support.editor.inspectors.auth;

import com.eviware.soapui.config.AccessTokenStatusConfig;
import com.eviware.soapui.config.OAuth2FlowConfig;
import com.eviware.soapui.impl.AuthRepository.AuthEntries;
import com.eviware.soapui.impl.rest.actions.oauth.GenerateJwtAction;
import com.eviware.soapui.impl.rest.actions.oauth.GetOAuth2IdTokenAction;
import com.eviware.soapui.impl.rest.actions.oauth.GetOAuth2TokenAction;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.panels.teststeps.support.PropertyHolderTable;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.x.dialogs.XDialogs;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OAuth2GetAccessTokenFormTest {

    @TempDir
    Path folder;

    private final WsdlProject project = new WsdlProject(null, null, null);
    private final List<String> errors = new ArrayList<>();
    /**
     * Each test instance gets its own project, so this profile starts fresh in every test.
     */
    private final AuthEntries.OAuth20AuthEntry profile = project.getAuthRepository().getOrCreateOAuth20Entry();
    /**
     * Set by openForm or by the ID token test; the single-argument find searches from this dialog.
     */
    private JDialog dialog;

    @AfterEach
    void closeDialog() throws Exception {
        // Disposes every window on the event thread, including dialogs opened through project
        // actions, so Window.getWindows searches in later tests do not find them.
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            return null;
        });
    }

    @Test
    void fieldsFollowTheSelectedFlow() throws Exception {
        openForm();
        // The flow combo box is found by its component name, since it has no label text to match.
        JComboBox<?> flows = find(JComboBox.class, c -> OAuth2GetTokenForm.OAUTH_2_FLOW_COMBO_BOX_NAME.equals(c.getName()));
        // With the flow the profile starts with, the authorization URL and redirect fields show,
        // while the password-grant and JWT fields stay hidden.
        assertTrue(field("Authorization URL").isVisible());
        assertTrue(field("Redirect URL").isVisible());
        assertFalse(field("Resource Owner Name").isVisible());
        assertFalse(field(OAuth2GetTokenForm.JWT_ASSERTION_TITLE).isVisible());

        onEdt(() -> {
            // Choosing a flow's display text updates the profile as soon as the event-thread task
            // returns, which the next line asserts.
            flows.setSelectedItem("Resource Owner Password Credentials Grant");
            return null;
        });
        assertEquals(OAuth2FlowConfig.RESOURCE_OWNER_PASSWORD_CREDENTIALS, profile.getOAuth2Flow());
        assertTrue(field("Resource Owner Password").isVisible());
        assertFalse(field("Authorization URL").isVisible());
        assertTrue(field("Client Secret").isVisible());

        onEdt(() -> {
            flows.setSelectedItem("JWT Bearer Grant");
            return null;
        });
        // The JWT Bearer flow hides the client ID, secret and scope, and shows the assertion field
        // and the token URL.
        assertFalse(field("Client Identification").isVisible());
        assertFalse(field("Client Secret").isVisible());
        assertFalse(field("Scope").isVisible());
        assertTrue(field(OAuth2GetTokenForm.JWT_ASSERTION_TITLE).isVisible());
        assertTrue(field("Access Token URL").isVisible());

        onEdt(() -> {
            flows.setSelectedItem("Implicit Grant");
            return null;
        });
        assertFalse(field("Access Token URL").isVisible());
        // Response Type is read through component() because its labelled component is not cast to
        // JTextField.
        assertTrue(component("Response Type").isVisible());
        assertTrue(field("State").isVisible());
    }

    @Test
    void additionalParametersReachTheProfileAndTheSavedProject() throws Exception {
        openForm();
        // Takes the first PropertyHolderTable in the dialog; the form is expected to contain only
        // one.
        PropertyHolderTable table = find(PropertyHolderTable.class, c -> true);
        TableModel model = table.getPropertiesTable().getModel();
        onEdt(() -> {
            // Add starts editing a new row. Cancelling the edit leaves the row unnamed, and the
            // assertion below expects such a row to add nothing to the profile.
            find(JButton.class, b -> "Add".equals(b.getText())).doClick();
            table.getPropertiesTable().getCellEditor().cancelCellEditing();
            return null;
        });
        assertEquals(Map.of(), profile.getAdditionalParameters());

        onEdt(() -> {
            // Naming the row "resource" without a value yields the entry "resource" mapped to an
            // empty string.
            model.setValueAt("resource", 0, 0);
            field("Client Identification").setText("my-client");
            return null;
        });
        assertEquals(Map.of("resource", ""), profile.getAdditionalParameters());

        // Saves the project into the temporary folder and loads it as a new project, so the values
        // asserted below must come from the written file.
        Path file = folder.resolve("p.xml");
        project.setPath(file.toString());
        assertTrue(project.save());
        AuthEntries.OAuth20AuthEntry loaded = new WsdlProject(file.toString(), null, null).getAuthRepository().getOrCreateOAuth20Entry();
        assertEquals("my-client", loaded.getClientID());
        assertEquals(Map.of("resource", ""), loaded.getAdditionalParameters());
    }

    @Test
    void clientCredentialsTokenComesFromTheAccessTokenUrl() throws Exception {
        AtomicReference<String> received = new AtomicReference<>();
        // Port 0 binds a free ephemeral port on loopback only; a backlog of 0 uses the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/token", exchange -> {
            // Records the token request's form body so its exact parameters can be asserted.
            received.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"access_token\":\"abc123\",\"token_type\":\"Bearer\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            profile.setOAuth2Flow(OAuth2FlowConfig.CLIENT_CREDENTIALS_GRANT);
            profile.setAccessTokenURI("http://127.0.0.1:" + server.getAddress().getPort() + "/token");
            profile.setClientID("client");
            profile.setClientSecret("s3cret");
            openForm();
            onEdt(() -> {
                find(JButton.class, b -> OAuth2GetAccessTokenForm.GET_TOKEN_BUTTON_NAME.equals(b.getName())).doClick();
                return null;
            });
            // Polls up to 100 times at 50 ms, about 5 seconds, for the token to arrive. If it
            // never does, the assertions below fail rather than the loop.
            for (int i = 0; i < 100 && profile.getAccessTokenStatus() != AccessTokenStatusConfig.RETRIEVED_FROM_SERVER; i++) {
                Thread.sleep(50);
            }
            // An empty event-thread task waits until UI updates already queued, such as the status
            // label, have run.
            onEdt(() -> null);

            assertEquals("grant_type=client_credentials&client_id=client&client_secret=s3cret", received.get());
            assertEquals("abc123", profile.getAccessToken());
            assertEquals("Token received from the server", find(JLabel.class, l -> "Token received from the server".equals(l.getText())).getText());
        } finally {
            // Stops the server even when an assertion fails, so its port and thread are released.
            server.stop(0);
        }
    }

    @Test
    void authorizationCodeSignInFillsThePageAndExchangesTheCodeWithItsVerifier() throws Exception {
        // Authorization code flow with PKCE using S256 and a fixed state; the automation script
        // signs in as alice, the one user the test server accepts.
        profile.setOAuth2Flow(OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT);
        profile.setEnablePKCE(true);
        profile.setPKCECodeChallengeMethod("S256");
        profile.setState("xyz");
        profile.setClientID("client");
        profile.setClientSecret("s3cret");
        profile.setAutomationScripts(TokenType.ACCESS_TOKEN, List.of(LOGIN_AS.formatted("alice")));
        try (AuthorizationServer server = new AuthorizationServer()) {
            server.configure(profile);
            openForm();
            clickGetToken(() -> profile.getAccessTokenStatus());

            assertEquals("access-alice", profile.getAccessToken());
            assertEquals("id-alice", profile.getIdToken());
            // The code exchange must carry the client secret, and the server checks the PKCE
            // verifier against the challenge sent to /authorize.
            assertTrue(server.tokenRequest.contains("client_secret=s3cret"), server.tokenRequest);
            assertEquals("code", server.authorization.get("response_type"));
            assertEquals("xyz", server.authorization.get("state"));
        }
    }

    @Test
    void implicitSignInOfTheIdTokenFormTakesTheTokensFromTheFragment() throws Exception {
        profile.setOAuth2Flow(OAuth2FlowConfig.IMPLICIT_GRANT);
        profile.setResponseTypeDisplayString("ID Token");
        profile.setScope("profile");
        profile.setUseNonce(true);
        profile.setAutomationScripts(TokenType.ID_TOKEN, List.of(LOGIN_AS.formatted("alice")));
        try (AuthorizationServer server = new AuthorizationServer()) {
            server.configure(profile);
            onEdt(() -> {
                // Opens the ID token form through the action registered for the project instead of
                // through openForm.
                SoapUIActionRegistry.getActions(project).stream().filter(a -> (Object) a instanceof GetOAuth2IdTokenAction).findFirst()
                        .orElseThrow().perform(project, null);
                return null;
            });
            // The ID token form opens in its own dialog, named getIdTokenFormDialog. Storing it in
            // dialog lets find and clickGetToken search it.
            dialog = find(Window.getWindows(), JDialog.class, d -> "getIdTokenFormDialog".equals(d.getName()) && d.isVisible());
            clickGetToken(() -> profile.getIdTokenStatus());

            // The profile's scope was just "profile", so "openid" is expected to be prepended for
            // an ID token request.
            assertEquals("openid profile", server.authorization.get("scope"));
            assertEquals("id_token", server.authorization.get("response_type"));
            // The server answers with "id-" plus the nonce it received, so this equality shows
            // both that a nonce was sent and that the token was read from the redirect fragment.
            assertEquals("id-" + server.authorization.get("nonce"), profile.getIdToken());
            assertEquals(null, profile.getAccessToken());
        }
    }

    @Test
    void refusedSignInFailsWithTheServersReason() throws Exception {
        // Any user except alice makes /login redirect with error=access_denied and a description,
        // whose "+" decodes to a space in the recorded message.
        profile.setAutomationScripts(TokenType.ACCESS_TOKEN, List.of(LOGIN_AS.formatted("mallory")));
        try (AuthorizationServer server = new AuthorizationServer()) {
            server.configure(profile);
            openForm();
            clickGetToken(() -> profile.getAccessTokenStatus());

            assertEquals(AccessTokenStatusConfig.FAILED, profile.getAccessTokenStatus());
            // The failure must reach the user through exactly one error dialog, formatted as
            // error, colon, then description.
            assertEquals(List.of("access_denied: unknown user mallory"), errors);
        }
    }

    @Test
    void generatedJwtIsSignedIntoTheField() throws Exception {
        // JWT grant with HMAC key "key" and issuer "me"; the signature check below recomputes it
        // with the same key.
        profile.setOAuth2Flow(OAuth2FlowConfig.JWT_GRANT);
        profile.getJwtEntry().setSigningKey("key");
        profile.getJwtEntry().setIssuer("me");
        openForm();
        onEdt(() -> {
            ((GenerateJwtAction) find(JButton.class, b -> b.getAction() instanceof GenerateJwtAction).getAction()).generate();
            return null;
        });

        String jwt = field(OAuth2GetTokenForm.JWT_ASSERTION_TITLE).getText();
        assertEquals(jwt, profile.getJwtAssertion());
        // A JWT has three dot-separated parts: header, payload and signature.
        String[] parts = jwt.split("\\.");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("key".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // Recomputes HMAC-SHA256 over "header.payload" as ASCII bytes and compares its unpadded
        // base64url form with the token's third part.
        byte[] signature = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
        assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(signature), parts[2]);
        assertTrue(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8).contains("\"iss\":\"me\""));
    }

    @Test
    void projectActionOpensTheFormForANewProfile() throws Exception {
        // A second project with no OAuth 2 profile. Running the token action on it must create a
        // profile whose name starts with "OAuth 2" and open the access token dialog.
        WsdlProject other = new WsdlProject(null, null, null);
        onEdt(() -> {
            SoapUIActionRegistry.getActions(other).stream().filter(a -> (Object) a instanceof GetOAuth2TokenAction).findFirst()
                    .orElseThrow().perform(other, null);
            return null;
        });
        assertTrue(other.getConfig().getAuthRepository().getOAuth2ProfileArray(0).getName().startsWith("OAuth 2"));
        assertNotNull(find(Window.getWindows(), JDialog.class, d -> "getAccessTokenFormDialog".equals(d.getName()) && d.isVisible()));
    }

    /**
     * A browser script template in which %s becomes the user name. It fills the login page's user
     * field and submits the first form on the page.
     */
    private static final String LOGIN_AS = "document.getElementById('user').value = '%s'; document.forms[0].submit();";

    /**
     * Presses "Get Token" and waits until the sign-in has ended with the given status.
     */
    private void clickGetToken(Callable<AccessTokenStatusConfig.Enum> status) throws Exception {
        onEdt(() -> {
            find(JButton.class, b -> OAuth2GetAccessTokenForm.GET_TOKEN_BUTTON_NAME.equals(b.getName())).doClick();
            return null;
        });
        // Polls up to 600 times at 50 ms, about 30 seconds, while the status is still null or
        // PENDING. The callable is called once or twice per check.
        for (int i = 0; i < 600 && (status.call() == null || status.call() == AccessTokenStatusConfig.PENDING); i++) {
            Thread.sleep(50);
        }
        // Waits for event-thread updates posted by the sign-in before the caller asserts.
        onEdt(() -> null);
    }

    @BeforeEach
    void recordErrors() {
        // Replaces the dialogs for the whole test: errors are collected, confirm answers false and
        // prompt returns null.
        UISupport.setDialogs(new XDialogs() {
            public void showErrorMessage(String message) {
                errors.add(message);
            }

            public boolean confirm(String question, String title) {
                return false;
            }

            public String prompt(String question, String title, String value) {
                return null;
            }
        });
    }

    /**
     * An authorization server on this machine: its login page has a user field that the
     * automation script fills and sends; the login redirects with a code (checked, with its PKCE
     * verifier, by the token URL) or with the implicit grant's tokens, or with an error for any
     * user but alice.
     */
    private static class AuthorizationServer implements AutoCloseable {

        /**
         * Bound to a free loopback port; base is built from that port and prefixes every URL that
         * configure sets.
         */
        private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        private final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        /**
         * Volatile because the server's handler threads write these fields while the test thread
         * reads them.
         */
        volatile Map<String, String> authorization = Map.of();
        volatile String tokenRequest;

        AuthorizationServer() throws Exception {
            server.createContext("/authorize", exchange -> {
                // Keeps the authorization request's query parameters; /login and /token later read
                // redirect_uri, response_type, state, nonce and code_challenge from them.
                authorization = decode(exchange.getRequestURI().getRawQuery());
                respond(exchange, 200, "text/html", "<form method='post' action='/login'><input id='user' name='user'></form>");
            });
            server.createContext("/login", exchange -> {
                String user = decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("user");
                // Builds the redirect suffix. Any user other than alice gives an error query. A
                // "code" response type gives code c-alice with the state echoed back. Otherwise it
                // gives a fragment id_token=id-<nonce>; for example, nonce n1 gives
                // "#id_token=id-n1".
                String answer = !"alice".equals(user) ? "?error=access_denied&error_description=unknown+user+" + user
                        : authorization.get("response_type").equals("code") ? "?code=c-alice&state=" + authorization.get("state")
                        : "#id_token=id-" + authorization.get("nonce");
                // Redirects to the client's redirect_uri with the answer appended.
                exchange.getResponseHeaders().add("Location", authorization.get("redirect_uri") + answer);
                respond(exchange, 302, "text/plain", "");
            });
            server.createContext("/token", exchange -> {
                tokenRequest = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Map<String, String> request = decode(tokenRequest);
                boolean valid;
                try {
                    // S256 check: the SHA-256 of the verifier's ASCII bytes, in unpadded
                    // base64url, must equal the code_challenge sent to /authorize, and the code
                    // must be c-alice.
                    byte[] challenge = MessageDigest.getInstance("SHA-256").digest(request.get("code_verifier").getBytes(StandardCharsets.US_ASCII));
                    valid = "c-alice".equals(request.get("code"))
                            && Base64.getUrlEncoder().withoutPadding().encodeToString(challenge).equals(authorization.get("code_challenge"));
                } catch (NoSuchAlgorithmException e) {
                    // Wrapped because a handler may throw only IOException.
                    throw new IOException(e);
                }
                // A valid exchange returns both tokens with status 200; anything else returns 400
                // with invalid_grant.
                respond(exchange, valid ? 200 : 400, "application/json",
                        valid ? "{\"access_token\":\"access-alice\",\"id_token\":\"id-alice\"}" : "{\"error\":\"invalid_grant\"}");
            });
            server.start();
        }

        void configure(AuthEntries.OAuth20AuthEntry profile) {
            profile.setAuthorizationURI(base + "/authorize");
            profile.setAccessTokenURI(base + "/token");
            // No context serves /callback here; the URL only becomes the Location prefix that
            // /login sends back.
            profile.setRedirectURI(base + "/callback");
        }

        private static void respond(HttpExchange exchange, int status, String type, String body) throws IOException {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", type);
            // For sendResponseHeaders, a length of -1 means no body, while 0 would mean a chunked
            // body, so an empty body is sent as -1.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        }

        /**
         * Splits on "&" and on the first "=" of each pair, and URL-decodes values only, so "+"
         * becomes a space. A pair without "=" throws ArrayIndexOutOfBoundsException, and a null
         * string throws NullPointerException.
         */
        private static Map<String, String> decode(String form) {
            Map<String, String> parameters = new HashMap<>();
            for (String parameter : form.split("&")) {
                String[] nameAndValue = parameter.split("=", 2);
                parameters.put(nameAndValue[0], URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8));
            }
            return parameters;
        }

        @Override
        public void close() {
            // Stops immediately, with no grace period for open exchanges.
            server.stop(0);
        }
    }

    private void openForm() throws Exception {
        // Built on the event thread; the returned dialog becomes the root for find.
        dialog = onEdt(() -> new OAuth2GetAccessTokenForm(profile).createGetAccessTokenDialog(null, false));
    }

    private JTextField field(String label) {
        return (JTextField) component(label);
    }

    private Component component(String label) {
        // Resolves a label's text to the component it labels. If no label has that text, find
        // returns null and this throws NullPointerException.
        return find(JLabel.class, l -> label.equals(l.getText())).getLabelFor();
    }

    private <T extends Component> T find(Class<T> type, Predicate<T> test) {
        return find(new Component[]{dialog}, type, test);
    }

    /**
     * Depth-first and pre-order: each component is tested before its children, and the first match
     * wins. Returns null when nothing matches.
     */
    private static <T extends Component> T find(Component[] components, Class<T> type, Predicate<T> test) {
        for (Component component : components) {
            if (type.isInstance(component) && test.test(type.cast(component))) {
                return type.cast(component);
            }
            if (component instanceof Container container) {
                T found = find(container.getComponents(), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * invokeAndWait blocks until the callable has run. A checked or runtime exception is carried
     * back and rethrown here. invokeAndWait itself throws an Error if called from the event
     * thread, so this must run on a test thread.
     */
    private static <T> T onEdt(Callable<T> callable) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(callable.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }
}
