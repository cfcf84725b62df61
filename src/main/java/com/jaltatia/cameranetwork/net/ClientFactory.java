/*
 * Factory for the two client kinds, both given a base URL, cookie persistence, a query-parameter
 * fetcher and a token. A local client also takes an Account, and a remote one takes a pass-through
 * token instead.
 */
package com.jaltatia.cameranetwork.net;

import com.jaltatia.cameranetwork.impl.Interceptor.IQueryParamFetcher;
import com.jaltatia.cameranetwork.impl.cookie.ICookiePersistence;
import com.jaltatia.cameranetwork.impl.local.LocalCameraClient;
import com.jaltatia.cameranetwork.impl.remote.RemoteCameraClient;
import com.jaltatia.cameranetwork.model.Account;

public interface ClientFactory {
    LocalCameraClient createLocalClient(
            String baseUrl,
            ICookiePersistence cookiePersistence,
            IQueryParamFetcher queryParamFetcher,
            String token,
            Account account
    );

    RemoteCameraClient createRemoteClient(
            String baseUrl,
            ICookiePersistence cookiePersistence,
            IQueryParamFetcher queryParamFetcher,
            String token,
            String passThroughToken
    );
}
