package com.eviware.soapui.impl.wsdl.support.wsdl;

import io.swagger.v3.parser.core.models.AuthorizationValue;

import java.io.IOException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Loads a definition from a URL that needs an authorization value: a "header" value is sent as a
 * request header, a "query" value as a query parameter.
 */
public class OpenAPI3UrlClientLoader extends UrlClientLoader {

    private final AuthorizationValue authorization;

    public OpenAPI3UrlClientLoader(String url, AuthorizationValue authorization) {
        super(url);
        this.authorization = authorization;
    }

    @Override
    protected URLConnection openConnection(String uri) throws IOException {
        if ("query".equals(authorization.getType())) {
            uri += (uri.contains("?") ? "&" : "?") + URLEncoder.encode(authorization.getKeyName(), StandardCharsets.UTF_8)
                    + "=" + URLEncoder.encode(authorization.getValue(), StandardCharsets.UTF_8);
        }
        URLConnection connection = super.openConnection(uri);
        if ("header".equals(authorization.getType())) {
            connection.setRequestProperty(authorization.getKeyName(), authorization.getValue());
        }
        return connection;
    }
}
