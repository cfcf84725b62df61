/*
 * getAuthHeader takes credentials, method and URL from a Client and realm, nonce, qop, opaque and
 * algorithm from a parsed WWWAuthenticate, and builds the value of one Authorization header. Each
 * call computes the hashes anew and, when qop is used, draws a new cnonce, so two calls for the
 * same challenge give different headers.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.httpdigest.client;

import org.apache.commons.codec.digest.DigestUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;

/**
 * Computes the "Authorization: Digest ..." answer (RFC 2617, MD5) of a client to a challenge.
 */
public class HTTPDigest {
    /**
     * Each header is sent as the first use of its nonce, so the nonce count is always 1, with a
     * fresh cnonce keeping each response distinct.
     */
    private static final String NONCE_COUNT = "00000001";

    private final Client client;
    private final WWWAuthenticate challenge;

    public HTTPDigest(Client client, WWWAuthenticate challenge) {
        this.client = client;
        this.challenge = challenge;
    }

    public String getAuthHeader() throws MalformedURLException {
        URL url = new URL(client.getUrl());
        // getFile keeps the path and query; a URL with no path gives "", and "/" is used instead,
        // the same uri going into HA2 and the header.
        String uri = url.getFile().isEmpty() ? "/" : url.getFile();
        String realm = challenge.getRealm();
        String nonce = challenge.getNonce();
        String qop = challenge.getQop();
        // HA1 = MD5(user:realm:password) and HA2 = MD5(method:uri), both as lowercase hex, as
        // DigestUtils.md5Hex returns.
        String ha1 = DigestUtils.md5Hex(client.getUserName() + ":" + realm + ":" + client.getPassword());
        String ha2 = DigestUtils.md5Hex(client.getMethod() + ":" + uri);
        StringBuilder header = new StringBuilder("Digest username=\"").append(client.getUserName())
                .append("\", realm=\"").append(realm)
                .append("\", nonce=\"").append(nonce)
                .append("\", uri=\"").append(uri).append('"');
        String response;
        // getQop yields only "auth" or null, so this branch always digests with qop=auth: response
        // = MD5(HA1:nonce:nc:cnonce:auth:HA2), with qop and nc sent unquoted and cnonce quoted.
        if (qop != null) {
            String cnonce = Long.toHexString(new SecureRandom().nextLong());
            response = DigestUtils.md5Hex(ha1 + ":" + nonce + ":" + NONCE_COUNT + ":" + cnonce + ":" + qop + ":" + ha2);
            header.append(", qop=").append(qop).append(", nc=").append(NONCE_COUNT)
                    .append(", cnonce=\"").append(cnonce).append('"');
        } else {
            // Without qop the older form MD5(HA1:nonce:HA2) is used, and no nc or cnonce is sent.
            response = DigestUtils.md5Hex(ha1 + ":" + nonce + ":" + ha2);
        }
        header.append(", response=\"").append(response).append('"');
        // opaque and algorithm are echoed back only when the challenge carried them; algorithm
        // goes unquoted.
        if (challenge.getOpaque() != null) {
            header.append(", opaque=\"").append(challenge.getOpaque()).append('"');
        }
        if (challenge.getAlgorithm() != null) {
            header.append(", algorithm=").append(challenge.getAlgorithm());
        }
        return header.toString();
    }
}
