package com.eviware.soapui.support.editor.inspectors.auth;

import com.eviware.soapui.config.AccessTokenStatusConfig;
import com.eviware.soapui.config.OAuth2FlowConfig;
import com.eviware.soapui.impl.AuthRepository.AuthEntries;
import com.eviware.soapui.impl.rest.actions.oauth.GenerateJwtAction;
import com.eviware.soapui.impl.rest.actions.oauth.GetOAuth2TokenAction;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.panels.teststeps.support.PropertyHolderTable;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Base64;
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
    private final AuthEntries.OAuth20AuthEntry profile = project.getAuthRepository().getOrCreateOAuth20Entry();
    private JDialog dialog;

    @AfterEach
    void closeDialog() throws Exception {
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
        JComboBox<?> flows = find(JComboBox.class, c -> OAuth2GetTokenForm.OAUTH_2_FLOW_COMBO_BOX_NAME.equals(c.getName()));
        assertTrue(field("Authorization URL").isVisible());
        assertTrue(field("Redirect URL").isVisible());
        assertFalse(field("Resource Owner Name").isVisible());
        assertFalse(field(OAuth2GetTokenForm.JWT_ASSERTION_TITLE).isVisible());

        onEdt(() -> {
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
        assertTrue(component("Response Type").isVisible());
        assertTrue(field("State").isVisible());
    }

    @Test
    void additionalParametersReachTheProfileAndTheSavedProject() throws Exception {
        openForm();
        PropertyHolderTable table = find(PropertyHolderTable.class, c -> true);
        TableModel model = table.getPropertiesTable().getModel();
        onEdt(() -> {
            find(JButton.class, b -> "Add".equals(b.getText())).doClick();
            table.getPropertiesTable().getCellEditor().cancelCellEditing();
            return null;
        });
        assertEquals(Map.of(), profile.getAdditionalParameters());

        onEdt(() -> {
            model.setValueAt("resource", 0, 0);
            field("Client Identification").setText("my-client");
            return null;
        });
        assertEquals(Map.of("resource", ""), profile.getAdditionalParameters());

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
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/token", exchange -> {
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
            for (int i = 0; i < 100 && profile.getAccessTokenStatus() != AccessTokenStatusConfig.RETRIEVED_FROM_SERVER; i++) {
                Thread.sleep(50);
            }
            onEdt(() -> null);

            assertEquals("grant_type=client_credentials&client_id=client&client_secret=s3cret", received.get());
            assertEquals("abc123", profile.getAccessToken());
            assertEquals("Token received from the server", find(JLabel.class, l -> "Token received from the server".equals(l.getText())).getText());
        } finally {
            server.stop(0);
        }
    }

    @Test
    void browserFlowSaysItNeedsABrowser() throws Exception {
        openForm();
        onEdt(() -> {
            find(JButton.class, b -> OAuth2GetAccessTokenForm.GET_TOKEN_BUTTON_NAME.equals(b.getName())).doClick();
            return null;
        });
        assertTrue(find(JLabel.class, l -> l.getText() != null && l.getText().contains("needs a browser")).isVisible());
        assertEquals(null, profile.getAccessTokenStatus());
    }

    @Test
    void generatedJwtIsSignedIntoTheField() throws Exception {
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
        String[] parts = jwt.split("\\.");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("key".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] signature = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
        assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString(signature), parts[2]);
        assertTrue(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8).contains("\"iss\":\"me\""));
    }

    @Test
    void projectActionOpensTheFormForANewProfile() throws Exception {
        WsdlProject other = new WsdlProject(null, null, null);
        onEdt(() -> {
            SoapUIActionRegistry.getActions(other).stream().filter(a -> (Object) a instanceof GetOAuth2TokenAction).findFirst()
                    .orElseThrow().perform(other, null);
            return null;
        });
        assertTrue(other.getConfig().getAuthRepository().getOAuth2ProfileArray(0).getName().startsWith("OAuth 2"));
        assertNotNull(find(Window.getWindows(), JDialog.class, d -> "getAccessTokenFormDialog".equals(d.getName()) && d.isVisible()));
    }

    private void openForm() throws Exception {
        dialog = onEdt(() -> new OAuth2GetAccessTokenForm(profile).createGetAccessTokenDialog(null, false));
    }

    private JTextField field(String label) {
        return (JTextField) component(label);
    }

    private Component component(String label) {
        return find(JLabel.class, l -> label.equals(l.getText())).getLabelFor();
    }

    private <T extends Component> T find(Class<T> type, Predicate<T> test) {
        return find(new Component[]{dialog}, type, test);
    }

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
