/*
 * Builds the value for an HTTP Digest Authorization header by sending one request without
 * credentials, reading the server's WWW-Authenticate challenge from its 401 reply, and handing
 * that challenge and the credentials to HTTPDigest. All callers share one instance. Each call
 * clears and refills a list of exceptions, which callers read through getStackElements after the
 * call to learn why no header was returned.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.httpdigest;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpdigest.client.Client;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpdigest.client.HTTPDigest;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpdigest.client.WWWAuthenticate;
import com.jaltatia.decosmart.common.utils.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * HTTP Digest 摘要认证
 * <p>
 * 用来获取摘要认证的 Authorization 头部信息
 */
public class DigestAuthorizationManager {

    /**
     * The JVM loads this holder class on the first getInstance call, so INSTANCE is created
     * lazily, and only once.
     */
    private static class SingletonHolder {
        private static final DigestAuthorizationManager INSTANCE = new DigestAuthorizationManager();
    }

    public static DigestAuthorizationManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private String tag = "DigestAuthorizationManager";

    /**
     * Cleared at the start of every requestAuthorization call, so it holds only the errors of the
     * latest call.
     */
    private List<Exception> stackElements = new ArrayList<>();

    /**
     * Returns null when the reply is not 401, when the WWW-Authenticate header is missing, or when
     * any step throws.
     */
    public String requestAuthorization(String url, String userName, String password, String method, Map<String, String> headers) {
        String result = null;
        stackElements.clear();
        HttpURLConnection connection = null;
        try {
            // 1:与服务器第一次握手时不带认证信息
            URL requestUrl = new URL(url);
            connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod(method);
            // Both values are in milliseconds: 30 s to connect and 15 s to read.
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(15 * 1000);
            // The caller's headers are also sent on this unauthenticated probe; a null or empty
            // map adds none.
            if (headers != null && headers.isEmpty() == false) {
                for (String key : headers.keySet()) {
                    String value = headers.get(key);
                    connection.setRequestProperty(key, value);
                }
            }
            // 2:摘要认证需要请求2次，第一次请求时，服务端会返回401并在响应头部中携带WWW-Authenticate和realm
            int code = connection.getResponseCode();
            // Only a 401 reply carries the challenge, so any other code, even 200, gives a null
            // result.
            if (HttpURLConnection.HTTP_UNAUTHORIZED == code) {
                Log.debug(tag, "Digest 认证：" + url + "得到回复！");
                // 3:解析响应头部数据
                List<String> simpleObjectList = connection.getHeaderFields().get("WWW-Authenticate");
                if (simpleObjectList != null && simpleObjectList.size() > 0) {
                    // If the server sends several challenges, only the first is used.
                    String wwwAuthenticate = simpleObjectList.get(0);
                    // The digest is bound to this url and method, so the authorized request must
                    // use the same ones.
                    Client client = new Client(userName, password, url, method);
                    WWWAuthenticate challenge = WWWAuthenticate.parse(wwwAuthenticate);
                    HTTPDigest httpDigest = new HTTPDigest(client, challenge);
                    result = httpDigest.getAuthHeader();
                } else {
                    Log.debug(tag, "wwwAuthenticate " + simpleObjectList);
                    stackElements.add(new Exception("WWW-Authenticate Info Null"));
                }
            } else {
                Log.debug(tag, "code " + code);
                stackElements.add(new Exception("Digest First Handshake Error"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            stackElements.add(e);
            Log.debug(tag, "" + e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    public List<Exception> getStackElements() {
        return stackElements;
    }
}
