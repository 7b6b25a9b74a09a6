package com.welvitro.swagger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for definitions kept on SwaggerHub.
 */
public class SwaggerUtils {

    private static final Pattern SWAGGER_HUB_PAGE_URL =
            Pattern.compile("https?://app\\.swaggerhub\\.com/apis(?:-docs)?/([^/?#]+)/([^/?#]+)(/[^/?#]+)?/?(?:[?#].*)?");
    private static final String SWAGGER_HUB_REGISTRY_URL = "https://api.swaggerhub.com/apis/";

    /**
     * Turns the SwaggerHub page of an AsyncAPI definition into the registry URL that serves the
     * definition resolved, e.g. "https://app.swaggerhub.com/apis/acme/orders/1.0" into
     * "https://api.swaggerhub.com/apis/acme/orders/1.0?resolved=true". Other URLs are returned as
     * they are. AsyncAPI definitions are served in the version they are written in, so the
     * requested OpenAPI version changes nothing.
     */
    public static String resolveSwaggerHubAsyncApiUrl(String url, String oasVersion) {
        Matcher matcher = url == null ? null : SWAGGER_HUB_PAGE_URL.matcher(url.trim());
        if (matcher == null || !matcher.matches()) {
            return url;
        }
        String version = matcher.group(3) == null ? "" : matcher.group(3);
        return SWAGGER_HUB_REGISTRY_URL + matcher.group(1) + "/" + matcher.group(2) + version + "?resolved=true";
    }
}
