/*
 * Reads a definition from a local path or a URL: strings starting with http:, https: or file:, in
 * any letter case, go through a URLConnection, and anything else opens as a file. HTTP answers
 * with a status of 400 or more become an IOException, and a body is read whole into memory before
 * it is returned. openConnection is the hook a subclass overrides to change how a connection is
 * opened, for example to add a header or query parameter.
 */
package com.eviware.soapui.impl.wsdl.support.wsdl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Loads a definition from a plain file path, a file: URL or an http(s): URL.
 */
public class UrlClientLoader extends WsdlLoader {

    private final String url;

    public UrlClientLoader(String url) {
        this.url = url;
    }

    public String getBaseURI() {
        return url;
    }

    /**
     * Reads the document at the given path or URL as UTF-8 text.
     */
    public String loadDefinition(String uri) throws IOException {
        try (InputStream in = load(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public InputStream load(String uri) throws IOException {
        if (!isUrl(uri)) {
            return new FileInputStream(new File(uri));
        }
        URLConnection connection = openConnection(uri);
        return read(connection);
    }

    /**
     * Posts the bytes to this loader's URL and returns the answer.
     */
    public InputStream load(byte[] content) throws IOException {
        // Posts to the URL given to the constructor; for HTTP the method is set to POST before
        // getOutputStream, since it must be set before the connection is made.
        URLConnection connection = openConnection(url);
        connection.setDoOutput(true);
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(content);
        }
        return read(connection);
    }

    protected URLConnection openConnection(String uri) throws IOException {
        // URI.create throws IllegalArgumentException for text that is not valid URI syntax, such
        // as one with a space.
        return URI.create(uri).toURL().openConnection();
    }

    private InputStream read(URLConnection connection) throws IOException {
        if (connection instanceof HttpURLConnection) {
            // The status is read before getInputStream, so an error answer gives this message with
            // its status code.
            int status = ((HttpURLConnection) connection).getResponseCode();
            if (status >= 400) {
                throw new IOException("Failed to load [" + connection.getURL() + "]: HTTP " + status);
            }
        }
        // The caller gets an in-memory stream holding the whole body.
        return new ByteArrayInputStream(connection.getInputStream().readAllBytes());
    }

    private static boolean isUrl(String uri) {
        String lower = uri.toLowerCase();
        return lower.startsWith("http:") || lower.startsWith("https:") || lower.startsWith("file:");
    }
}
