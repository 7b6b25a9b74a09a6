// Stand-in for the analytics client, which reports actions to an outside tracking service; this one only logs them.
package com.eviware.soapui.analytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Records what the user does.
 */
public class Analytics {

    private static final Logger log = LoggerFactory.getLogger(Analytics.class);

    /**
     * Logs the action with its parameters, given as name, value, name, value, ...
     */
    public static void trackAction(ReadyApiActions action, String... parameters) {
        log.info("Action {} {}", action, String.join(" ", parameters));
    }
}
