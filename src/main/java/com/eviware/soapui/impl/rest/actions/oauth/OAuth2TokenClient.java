package com.eviware.soapui.impl.rest.actions.oauth;

import com.eviware.soapui.impl.AuthRepository.AuthEntries;
import com.eviware.soapui.support.StringUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Requests tokens from a profile's access token URL: for the flows that need no browser, and for
 * the authorization code that a browser sign-in brings back.
 */
public class OAuth2TokenClient {

    private static final Duration TIMEOUT = Duration.ofSeconds(30);

    private final HttpClient httpClient = HttpClient.newBuilder().connectTimeout(TIMEOUT).build();
    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * The tokens of a successful answer; idToken is null when the server sent none.
     */
    public record Tokens(String accessToken, String idToken) {
    }

    /**
     * Posts the profile's token request and reads the tokens from the JSON answer. An answer
     * without an access token fails with the server's error and its description.
     */
    public Tokens requestTokens(AuthEntries.OAuth20AuthEntry profile) throws IOException, InterruptedException {
        return post(profile, OAuth2Parameters.forTokenRequest(profile));
    }

    /**
     * Exchanges the authorization code of a browser sign-in for the tokens, in the same way.
     */
    public Tokens exchangeCode(AuthEntries.OAuth20AuthEntry profile, String code, String codeVerifier)
            throws IOException, InterruptedException {
        return post(profile, OAuth2Parameters.forCodeExchange(profile, code, codeVerifier));
    }

    private Tokens post(AuthEntries.OAuth20AuthEntry profile, Map<String, String> parameters) throws IOException, InterruptedException {
        if (!StringUtils.hasContent(profile.getAccessTokenURI())) {
            throw new IOException("No access token URL is given");
        }
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(profile.getAccessTokenURI().trim()))
                .timeout(TIMEOUT)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Accept", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(encode(parameters)));
        if (OAuth2Parameters.sendsClientCredentialsInHeader(profile)) {
            String credentials = encode(profile.getClientID()) + ":" + encode(profile.getClientSecret());
            request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        HttpResponse<String> response = httpClient.send(request.build(), HttpResponse.BodyHandlers.ofString());

        JsonNode answer;
        try {
            answer = objectMapper.readTree(response.body());
        } catch (IOException e) {
            throw new IOException("The token server answered " + response.statusCode() + " without JSON");
        }
        if (response.statusCode() / 100 != 2 || !answer.hasNonNull("access_token")) {
            String error = answer.path("error").asText("HTTP " + response.statusCode());
            String description = answer.path("error_description").asText("");
            throw new IOException(description.isEmpty() ? error : error + ": " + description);
        }
        return new Tokens(answer.get("access_token").asText(), answer.hasNonNull("id_token") ? answer.get("id_token").asText() : null);
    }

    /**
     * The parameters in the form encoding, which the query of a URL takes too.
     */
    static String encode(Map<String, String> parameters) {
        return parameters.entrySet().stream()
                .map(parameter -> encode(parameter.getKey()) + "=" + encode(parameter.getValue()))
                .collect(Collectors.joining("&"));
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }
}
