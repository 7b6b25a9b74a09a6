package com.eviware.soapui.impl.wsdl.endpoint;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.model.iface.Interface;

/**
 * Helpers of the endpoints views.
 */
final class Utils {

    private static final String OPENAPI_3_SERVERS_URL = "https://spec.openapis.org/oas/v3.0.3#server-object";
    private static final String OPENAPI_2_HOST_URL = "https://spec.openapis.org/oas/v2.0";

    private Utils() {
    }

    /**
     * The part of the specification that tells where an interface's endpoints come from: the
     * servers of an OpenAPI 3 definition, the host and base path of any other.
     */
    static String getEndpointsTabHelpUrl(Interface<?> iface) {
        return iface instanceof RestServiceEx service
                && RestServiceEx.OPENAPI_3_DEFINITION_TYPE.equals(service.getDefinitionType())
                ? OPENAPI_3_SERVERS_URL : OPENAPI_2_HOST_URL;
    }
}
