/*
 * Follows the property changes of one OAuth2 profile and forwards its two token status properties
 * to a listener on the event dispatch thread. register and unregister both ask the listener for
 * its profile, so that profile must stay the same between the two calls.
 */
package com.eviware.soapui.support.editor.inspectors.auth;

import com.eviware.soapui.config.AccessTokenStatusConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/**
 * Passes the token status changes of the listener's profile on to the listener, on the event
 * dispatch thread. A status that is cleared is not passed on.
 */
public class OAuth2AccessTokenStatusChangeManager implements PropertyChangeListener {

    private final OAuth2AccessTokenStatusChangeListener listener;

    public OAuth2AccessTokenStatusChangeManager(OAuth2AccessTokenStatusChangeListener listener) {
        this.listener = listener;
    }

    public void register() {
        listener.getProfile().addPropertyChangeListener(this);
    }

    public void unregister() {
        listener.getProfile().removePropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any new value that is not a status enum, null included, is dropped before the property
        // name is checked.
        if (!(evt.getNewValue() instanceof AccessTokenStatusConfig.Enum status)) {
            return;
        }
        if ("accessTokenStatus".equals(evt.getPropertyName())) {
            onEventDispatchThread(() -> listener.onAccessTokenStatusChanged(status));
        } else if ("idTokenStatus".equals(evt.getPropertyName())) {
            onEventDispatchThread(() -> listener.onIdTokenStatusChanged(status));
        }
    }

    private static void onEventDispatchThread(Runnable runnable) {
        // On the dispatch thread the call runs at once and keeps its order with the event; from
        // any other thread it is queued to run later.
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }
}
