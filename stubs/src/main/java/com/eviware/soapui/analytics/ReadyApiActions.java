// Stand-in for the analytics client's action names, which the tracking service defines.
package com.eviware.soapui.analytics;

/**
 * The actions that are tracked.
 */
public enum ReadyApiActions {
    SWAGGER_OAS_IMPORT_VERSION,
    SELECT_SWAGGER_SERVICE_VIEW
}
