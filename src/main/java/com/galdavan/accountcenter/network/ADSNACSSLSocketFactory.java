package com.galdavan.accountcenter.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * An SSLSocketFactory that wraps a delegate factory and enables, on every socket it creates,
 * the delegate's default cipher suites plus those from a compatibility list that the device supports
 * (including "TLS_EMPTY_RENEGOTIATION_INFO_SCSV").
 */
public class ADSNACSSLSocketFactory extends SSLSocketFactory {

    /**
     * These suites are added on top of the delegate's defaults, in this order, and only if the
     * delegate reports them as supported. The last entry is a signalling value, not a real suite.
     */
    private static final String[] COMPAT_CIPHER_SUITES = {
        "TLS_RSA_WITH_AES_128_CBC_SHA",
        "TLS_RSA_WITH_AES_256_CBC_SHA",
        "TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA",
        "TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA",
        "TLS_ECDH_RSA_WITH_AES_128_CBC_SHA",
        "TLS_ECDH_RSA_WITH_AES_256_CBC_SHA",
        "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA",
        "TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA",
        "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
        "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA",
        "TLS_DHE_RSA_WITH_AES_128_CBC_SHA",
        "TLS_DHE_RSA_WITH_AES_256_CBC_SHA",
        "TLS_DHE_DSS_WITH_AES_128_CBC_SHA",
        "TLS_DHE_DSS_WITH_AES_256_CBC_SHA",
        "TLS_EMPTY_RENEGOTIATION_INFO_SCSV"
    };

    private final SSLSocketFactory mDelegate;

    public ADSNACSSLSocketFactory(SSLSocketFactory delegate) {
        mDelegate = delegate;
    }


    // Called every time a socket is created from the factory.
    //========================================================================

    protected void configureSocket(SSLSocket socket) {
        // The list is rebuilt for every socket. setEnabledCipherSuites throws
        // IllegalArgumentException for an unsupported name, which is why the compatibility suites
        // are checked against the supported set first.
        socket.setEnabledCipherSuites(getDefaultCipherSuites());
    }

    /**
     * Returns the delegate's default cipher suites, extended with every suite from
     * {@link #COMPAT_CIPHER_SUITES} that the device supports.
     *
     * @return  cipher suites
     */
    @Override
    public String[] getDefaultCipherSuites() {
        String[] defaultCipherSuites = mDelegate.getDefaultCipherSuites();

        List<String> cipherSuitesToUse = new ArrayList<>(Arrays.asList(defaultCipherSuites));

        String[] supportedCipherSuites = getSupportedCipherSuites();

        // faster lookups.
        Set<String> supportedCipherSuitesSet = new HashSet<>(Arrays.asList(supportedCipherSuites));

        // The result keeps the delegate's defaults first, then the added suites in list order. A
        // suite already in the defaults is skipped, so none appears twice.
        for (String suite : COMPAT_CIPHER_SUITES) {

            // If cipherSuitesToUse doesn't already have the suite, but it is supported by the device,
            // then, add it as an available cipher suite. 
            // Meaning, these cipher suites must be both:
            //        1.) Supported by the specific device
            //        2.) Part of our "white list" set.
            if (!cipherSuitesToUse.contains(suite) && supportedCipherSuitesSet.contains(suite)) {
                cipherSuitesToUse.add(suite);
            }
        }

        // The loop above only adds entries, so an unchanged size means nothing was added and the
        // delegate's own array is returned. For example, 20 defaults plus 3 supported
        // compatibility suites gives a new array of 23.
        if (cipherSuitesToUse.size() != defaultCipherSuites.length) {
            defaultCipherSuites = cipherSuitesToUse.toArray(new String[cipherSuitesToUse.size()]);
        }

        return defaultCipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mDelegate.getSupportedCipherSuites();
    }


    // Socket creation: delegate, then configure the cipher suites.
    //===========================================================================

    @Override
    public SSLSocket createSocket(String host, int port) throws IOException {
        // The cast throws ClassCastException if the delegate returns a plain Socket. Each overload
        // configures the socket before returning it, so every socket leaves this factory with the
        // extended suite list enabled.
        SSLSocket localSocket = (SSLSocket) mDelegate.createSocket(host, port);
        configureSocket(localSocket);
        return localSocket;
    }

    @Override
    public SSLSocket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        SSLSocket localSocket = (SSLSocket) mDelegate.createSocket(host, port, localHost, localPort);
        configureSocket(localSocket);
        return localSocket;
    }

    @Override
    public SSLSocket createSocket(InetAddress host, int port) throws IOException {
        SSLSocket localSocket = (SSLSocket) mDelegate.createSocket(host, port);
        configureSocket(localSocket);
        return localSocket;
    }

    @Override
    public SSLSocket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket localSocket = (SSLSocket) mDelegate.createSocket(address, port, localAddress, localPort);
        configureSocket(localSocket);
        return localSocket;
    }

    @Override
    public SSLSocket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // This layers TLS over an already connected socket. With autoClose true, closing the
        // returned socket also closes the wrapped one.
        SSLSocket localSocket = (SSLSocket) mDelegate.createSocket(socket, host, port, autoClose);
        configureSocket(localSocket);
        return localSocket;
    }
}
