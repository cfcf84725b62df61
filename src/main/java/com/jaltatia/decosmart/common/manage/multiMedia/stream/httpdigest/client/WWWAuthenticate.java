/*
 * parse scans the header once, left to right, storing each name, lowercased, with its value; the
 * getters read from that map and return null for any name the challenge did not carry. getQop
 * narrows the server's qop list down to "auth" or nothing.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.httpdigest.client;

import java.util.HashMap;
import java.util.Map;

/**
 * A parsed "WWW-Authenticate: Digest ..." challenge: its name="value" (or bare token) pairs.
 */
public class WWWAuthenticate {
    private final Map<String, String> params = new HashMap<>();

    public static WWWAuthenticate parse(String header) {
        WWWAuthenticate challenge = new WWWAuthenticate();
        String rest = header.trim();
        // The "Digest" scheme word is matched ignoring case and cut off; a header without it is
        // parsed as if it were only parameters.
        if (rest.regionMatches(true, 0, "Digest", 0, 6)) {
            rest = rest.substring(6);
        }
        int i = 0;
        while (i < rest.length()) {
            int equals = rest.indexOf('=', i);
            if (equals < 0) {
                break;
            }
            // The name runs from the previous stop to '=': the stop is the comma or closing quote
            // of the last value, so commas and spaces are stripped, e.g. ", qop" becomes "qop".
            String name = rest.substring(i, equals).replace(",", "").trim().toLowerCase();
            String value;
            // A quoted value runs to the next quote, so commas inside it stay: qop="auth,auth-int"
            // stores "auth,auth-int". Without a closing quote the value runs to the end of the
            // header, and the loop then ends.
            if (equals + 1 < rest.length() && rest.charAt(equals + 1) == '"') {
                int close = rest.indexOf('"', equals + 2);
                if (close < 0) {
                    close = rest.length();
                }
                value = rest.substring(equals + 2, close);
                i = close + 1;
            } else {
                // An unquoted token such as algorithm=MD5 runs to the next comma or the end of the
                // header and is trimmed; the scan resumes at that comma.
                int comma = rest.indexOf(',', equals);
                if (comma < 0) {
                    comma = rest.length();
                }
                value = rest.substring(equals + 1, comma).trim();
                i = comma;
            }
            // A name given twice keeps its last value.
            challenge.params.put(name, value);
        }
        return challenge;
    }

    public String getRealm() {
        return params.get("realm");
    }

    public String getNonce() {
        return params.get("nonce");
    }

    public String getOpaque() {
        return params.get("opaque");
    }

    public String getAlgorithm() {
        return params.get("algorithm");
    }

    /**
     * "auth" when the server offers it among its qop options, else null (RFC 2069 style).
     */
    public String getQop() {
        String qop = params.get("qop");
        if (qop == null) {
            return null;
        }
        // Example: "auth-int, auth" splits into "auth-int" and " auth", and the trimmed second one
        // matches.
        for (String option : qop.split(",")) {
            if ("auth".equals(option.trim())) {
                return "auth";
            }
        }
        return null;
    }
}
