package com.eviware.soapui.impl.rest.actions.oauth;

import com.eviware.soapui.support.StringUtils;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The browser of a sign-in: a Swing dialog around JavaFX's WebView. After each page has loaded,
 * the automation script for that page runs in it (the first script on the first page, and so on).
 * Once the browser is sent to a location that the redirect test accepts, the dialog closes and
 * the future completes with that location; closing the dialog before fails it.
 */
public class OAuth2BrowserDialog extends JDialog {

    private static final Logger log = LoggerFactory.getLogger(OAuth2BrowserDialog.class);

    private final CompletableFuture<String> redirect = new CompletableFuture<>();
    private int pagesLoaded;

    private OAuth2BrowserDialog(Window owner, String url, Predicate<String> isRedirect, List<String> scripts) {
        super(owner, "Sign In", ModalityType.MODELESS);
        JFXPanel browserPanel = new JFXPanel();
        // The JavaFX runtime is kept for the next sign-in when this dialog closes.
        Platform.setImplicitExit(false);
        getContentPane().add(browserPanel);
        setSize(900, 700);
        setLocationRelativeTo(owner);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                redirect.completeExceptionally(new IOException("The sign-in window was closed before the sign-in ended"));
            }
        });
        Platform.runLater(() -> {
            WebView browser = new WebView();
            WebEngine engine = browser.getEngine();
            engine.locationProperty().addListener((property, oldLocation, location) -> {
                if (!redirect.isDone() && isRedirect.test(location)) {
                    redirect.complete(location);
                    SwingUtilities.invokeLater(this::dispose);
                }
            });
            engine.getLoadWorker().stateProperty().addListener((property, oldState, state) -> {
                if (state == Worker.State.SUCCEEDED && !redirect.isDone() && pagesLoaded < scripts.size()) {
                    runScript(engine, scripts.get(pagesLoaded));
                }
                if (state == Worker.State.SUCCEEDED) {
                    pagesLoaded++;
                }
            });
            browserPanel.setScene(new Scene(browser));
            engine.load(url);
        });
    }

    /**
     * Opens the browser on the URL over the owner; the future completes with the first location
     * that the redirect test accepts.
     */
    public static CompletableFuture<String> open(Window owner, String url, Predicate<String> isRedirect, List<String> scripts) {
        OAuth2BrowserDialog dialog = new OAuth2BrowserDialog(owner, url, isRedirect, scripts);
        dialog.setVisible(true);
        return dialog.redirect;
    }

    /**
     * A script that fails is logged, and the user can go on by hand.
     */
    private static void runScript(WebEngine engine, String script) {
        if (StringUtils.hasContent(script)) {
            try {
                engine.executeScript(script);
            } catch (RuntimeException e) {
                log.warn("The automation script failed on {}: {}", engine.getLocation(), e.getMessage());
            }
        }
    }
}
