/*
 * Edits the JWT settings of an auth entry in a dialog bound to the entry's properties, then builds
 * and signs a compact JWT. On OK, generate writes the header and claims as JSON, encodes each in
 * unpadded base64url, and signs "header.claims" with an HMAC secret or an RSA key chosen by the
 * algorithm name. It then sets "header.claims.signature" on the value model, and any failure is
 * shown as an error instead.
 */
package com.eviware.soapui.impl.rest.actions.oauth;

import com.eviware.soapui.impl.AuthRepository.AuthEntries;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.SimpleBindingForm;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.SpinnerAdapterFactory;
import com.jgoodies.binding.value.ValueModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;

/**
 * Asks for the settings of the JWT entry, then signs a JWT from them into the value model.
 */
public class GenerateJwtAction extends AbstractAction {

    /**
     * These are the algorithms offered in the dialog; sign only handles names made of HS or RS
     * followed by the digest size.
     */
    public static final String[] SIGNATURE_ALGORITHMS = {"HS256", "HS384", "HS512", "RS256", "RS384", "RS512"};

    private final ValueModel jwtModel;
    private final AuthEntries.JwtEntry jwtEntry;

    public GenerateJwtAction(ValueModel jwtModel, AuthEntries.JwtEntry jwtEntry) {
        super("Generate JWT");
        putValue(SHORT_DESCRIPTION, "Signs a new JWT from the JWT settings of this profile");
        this.jwtModel = jwtModel;
        this.jwtEntry = jwtEntry;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SimpleBindingForm form = new SimpleBindingForm(new PresentationModel<>(jwtEntry));
        form.appendComboBox("signatureAlgorithm", "Algorithm", SIGNATURE_ALGORITHMS, "");
        form.appendTextField("signingKey", "Signing Key", "The shared secret (HS*) or a PKCS#8 private key in PEM (RS*)");
        form.appendTextField("issuer", "Issuer", "");
        form.appendTextField("subject", "Subject", "");
        form.appendTextField("audience", "Audience", "");
        // The spinner edits the entry's lifetime property, bounded to 1 through Integer.MAX_VALUE
        // seconds in steps of 60, with 300 as the adapter's default.
        JSpinner lifetime = new JSpinner(SpinnerAdapterFactory.createNumberAdapter(
                form.getPresentationModel().getModel("lifetime"), 300, 1, Integer.MAX_VALUE, 60));
        form.append("Lifetime (seconds)", lifetime);

        int answer = JOptionPane.showConfirmDialog((Component) e.getSource(), form.getPanel(), "Generate JWT",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Only OK leads to signing; errors from generate, such as a missing key, are shown to the
        // user rather than thrown.
        if (answer == JOptionPane.OK_OPTION) {
            try {
                generate();
            } catch (Exception ex) {
                UISupport.showErrorMessage(ex);
            }
        }
    }

    /**
     * Signs a JWT from the entry, issued now, and sets it as the model's value.
     */
    public void generate() throws Exception {
        // JWT times are whole seconds since the epoch, so the milliseconds are divided down.
        long now = System.currentTimeMillis() / 1000;
        // Insertion order is kept, so the header serializes as alg then typ.
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("alg", jwtEntry.getSignatureAlgorithm());
        header.put("typ", "JWT");
        Map<String, Object> claims = new LinkedHashMap<>();
        putIfContent(claims, "iss", jwtEntry.getIssuer());
        putIfContent(claims, "sub", jwtEntry.getSubject());
        putIfContent(claims, "aud", jwtEntry.getAudience());
        // Issued-at and expiry share one now, so a token with a lifetime of 300 issued at 1000
        // expires at 1300. The random jti makes each token differ.
        claims.put("iat", now);
        claims.put("exp", now + jwtEntry.getLifetime());
        claims.put("jti", UUID.randomUUID().toString());

        ObjectMapper objectMapper = new ObjectMapper();
        String signingInput = base64Url(objectMapper.writeValueAsBytes(header)) + "." + base64Url(objectMapper.writeValueAsBytes(claims));
        // The signature covers the ASCII bytes of the two encoded parts joined by a dot; base64url
        // text is pure ASCII.
        byte[] signature = sign(signingInput.getBytes(StandardCharsets.US_ASCII));
        jwtModel.setValue(signingInput + "." + base64Url(signature));
    }

    private byte[] sign(byte[] data) throws GeneralSecurityException {
        String algorithm = jwtEntry.getSignatureAlgorithm();
        String key = jwtEntry.getSigningKey();
        if (!StringUtils.hasContent(key)) {
            throw new GeneralSecurityException("The JWT settings hold no signing key");
        }
        // The digits after the two-letter prefix give the hash size: HS256 yields 256 and
        // HmacSHA256, and RS512 yields 512 and SHA512withRSA.
        String bits = algorithm.substring(2);
        if (algorithm.startsWith("HS")) {
            Mac mac = Mac.getInstance("HmacSHA" + bits);
            // For HS algorithms the key text itself, as UTF-8 bytes, is the shared secret.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), mac.getAlgorithm()));
            return mac.doFinal(data);
        }
        if (algorithm.startsWith("RS")) {
            Signature signature = Signature.getInstance("SHA" + bits + "withRSA");
            signature.initSign(readPrivateKey(key));
            signature.update(data);
            return signature.sign();
        }
        // Names with any other prefix end here.
        throw new GeneralSecurityException("Unsupported JWT algorithm " + algorithm);
    }

    /**
     * Reads a PKCS#8 key from PEM; the marker lines and all white space are left out.
     */
    private static PrivateKey readPrivateKey(String pem) throws GeneralSecurityException {
        // A key between BEGIN PRIVATE KEY and END PRIVATE KEY marker lines is reduced to its
        // base64 body on one line before decoding.
        String body = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(body)));
        } catch (IllegalArgumentException e) {
            // Bad base64 surfaces as IllegalArgumentException and is rethrown as a
            // GeneralSecurityException, so callers handle one kind of exception.
            throw new GeneralSecurityException("The signing key is not a PEM private key", e);
        }
    }

    private static void putIfContent(Map<String, Object> claims, String name, String value) {
        // Empty or missing values leave the claim out of the token entirely.
        if (StringUtils.hasContent(value)) {
            claims.put(name, value);
        }
    }

    private static String base64Url(byte[] bytes) {
        // JWTs use the URL-safe alphabet with no trailing "=" padding.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
