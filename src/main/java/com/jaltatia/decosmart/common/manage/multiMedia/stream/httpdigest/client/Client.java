/*
 * Holds a user name, password, URL and method, set once in the constructor and only read
 * afterwards: HTTPDigest puts the user name and password into HA1, and the method and the URL's
 * path into HA2.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.httpdigest.client;

/**
 * The credentials and the request that a digest answer is computed for.
 */
public class Client {
    private String userName;
    private String password;
    private String url;
    private String method;

    /**
     * url must be an absolute URL, as HTTPDigest parses it with java.net.URL and throws
     * MalformedURLException otherwise.
     */
    public Client(String userName, String password, String url, String method) {
        this.userName = userName;
        this.password = password;
        this.url = url;
        this.method = method;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }
}
