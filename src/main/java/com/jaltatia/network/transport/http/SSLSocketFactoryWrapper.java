/*
 * Wraps another SSLSocketFactory so that every socket it creates gets the same SSLParameters, such
 * as a fixed set of protocols or cipher suites. Each createSocket overload passes its arguments to
 * the delegate unchanged, casts the result to SSLSocket and applies the parameters before
 * returning it, so callers such as an HttpsURLConnection only ever see adjusted sockets. The
 * cipher-suite queries go straight to the delegate and do not reflect the stored parameters.
 */
package com.jaltatia.network.transport.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SSLSocketFactoryWrapper extends SSLSocketFactory {

    /**
     * Both fields are set once in the constructor and shared by every socket this factory hands
     * out.
     */
    private SSLSocketFactory delegate;
    private SSLParameters sslParameters;

    public SSLSocketFactoryWrapper(final SSLSocketFactory delegate, final SSLParameters sslParameters) {
        this.delegate = delegate;
        this.sslParameters = sslParameters;
    }

    @Override
    public Socket createSocket(final String host,
                               final int port)
            throws IOException
    {
        final SSLSocket sslSocket = (SSLSocket) delegate.createSocket(host, port);
        applySslParameters(sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket(final String host,
                               final int port,
                               final InetAddress localAddress,
                               final int localPort)
            throws IOException
    {
        final SSLSocket sslSocket = (SSLSocket) delegate.createSocket(host, port, localAddress, localPort);
        applySslParameters(sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port) throws IOException {
        final SSLSocket sslSocket = (SSLSocket) delegate.createSocket(host, port);
        applySslParameters(sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket(final InetAddress address,
                               final int port,
                               final InetAddress localAddress,
                               final int localPort)
            throws IOException
    {
        final SSLSocket sslSocket = (SSLSocket) delegate.createSocket(address, port, localAddress, localPort);
        applySslParameters(sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        final SSLSocket sslSocket = (SSLSocket) delegate.createSocket();
        applySslParameters(sslSocket);
        return sslSocket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an existing socket, such as one opened through a proxy; autoClose is passed
     * through, so when true, closing the TLS socket also closes the underlying one.
     */
    @Override
    public Socket createSocket(final Socket socket,
                               final String host,
                               final int port,
                               final boolean autoClose)
            throws IOException
    {
        final SSLSocket sslSocket = (SSLSocket) delegate.createSocket(socket, host, port, autoClose);
        applySslParameters(sslSocket);
        return sslSocket;
    }

    // Applies the configured SSL parameters to each created socket
    private void applySslParameters(SSLSocket socket)  {
        socket.setSSLParameters(sslParameters);
    }
}
