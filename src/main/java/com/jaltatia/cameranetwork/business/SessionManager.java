/*
 * Keeps one process-wide registry of camera sessions, caching local and remote sessions in
 * separate maps keyed by the camera's MAC address. getSession looks in the map that matches the
 * context's online state, local first, and reuses an entry only when its URL still matches.
 * Otherwise createSession builds a client from the local or the remote factory, stores the new
 * session and makes it current. The account, environment query parameters and remote token-expiry
 * handler are held here and handed to clients when they are built, so they should be set before
 * sessions are created.
 */
package com.jaltatia.cameranetwork.business;

import android.text.TextUtils;

import com.jaltatia.cameranetwork.business.model.AppEnvironmentInfo;
import com.jaltatia.cameranetwork.business.repo.base.BaseRepository;
import com.jaltatia.cameranetwork.impl.Interceptor.IQueryParamFetcher;
import com.jaltatia.cameranetwork.impl.RetrofitClientFactory;
import com.jaltatia.cameranetwork.impl.local.LocalCameraClient;
import com.jaltatia.cameranetwork.impl.remote.RemoteCameraClient;
import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.cameranetwork.model.CameraServerContext;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.net.ClientFactory;

import io.reactivex.Observable;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class SessionManager extends BaseRepository {
    /**
     * Created eagerly with a private constructor, so every caller shares these maps and this
     * state.
     */
    public static SessionManager instance = new SessionManager();

    /**
     * Both maps are keyed by context.getMac(), and a new session for the same MAC replaces the old
     * entry.
     */
    private Map<String, CameraSession> localSessions = new HashMap<>();
    private Map<String, CameraSession> remoteSessions = new HashMap<>();
    /**
     * Null until initEnvironment runs; the fetcher returns this same map on each call, so a
     * netType added later is visible through it.
     */
    private Map<String, String> envParams;

    private AppEnvironmentInfo environmentInfo;

    private IQueryParamFetcher queryParamFetcher = new IQueryParamFetcher() {
        @Override
        public Map<String, String> getQueryParams(String url) {
            if (envParams != null) {
                return envParams;
            }
            return null;
        }

        @Override
        public Map<String, String> getExtraParams(String url) {
            return null;
        }
    };

    /**
     * Local clients are built without a certificate; remote ones use the root certificate loaded
     * from the classpath in the constructor.
     */
    private ClientFactory localClientFactory = new RetrofitClientFactory(null);
    private ClientFactory remoteClientFactory;

    /**
     * Read only when a remote client is built, so setting it later doesn't reach clients that
     * already exist.
     */
    private RemoteCameraClient.TokenExpiryHandler remoteExpiredHandler;

    private Account currentAccount;
    private CameraSession currentSession;

    private SessionManager() {
        InputStream tpCer = SessionManager.class.getClassLoader().getResourceAsStream("tp-link-root-CA.cer");
        remoteClientFactory = new RetrofitClientFactory(tpCer);
    }


    /**
     * Creates a local session for the camera and makes it current, without caching it.
     */
    public CameraSession createLocalSession(CameraServerContext context) {
        // Unlike createSession, this attaches no expired handler and leaves the maps untouched, so
        // getSession won't find this session later.
        LocalCameraClient client = localClientFactory.createLocalClient(context.getUrl(), null, null, context.getMac(), currentAccount);
        currentSession = new CameraSession(client, currentAccount, context);
        return currentSession;
    }

    public Observable<CameraSession> getSession(CameraServerContext context) {
        return getSessionCached(context, true);
    }

    public Observable<CameraSession> getSessionCached(CameraServerContext context, boolean cached) {
        // With cached false the maps are skipped, and a new session is built that, when the camera
        // is online, replaces any stored one for this MAC.
        if (cached) {
            CameraSession session = null;
            // Local takes precedence: a camera online both ways is looked up only in
            // localSessions.
            if (context.isLocalOnline()) {
                session = localSessions.get(context.getMac());
            } else if (context.isRemoteOnline()) {
                session = remoteSessions.get(context.getMac());
            }
            // A cached session is reused only for the same URL. For example, a camera that moved
            // from one local address to another gets a fresh session that overwrites the old
            // entry. TextUtils.equals also treats two null URLs as equal.
            if (session != null && TextUtils.equals(context.getUrl(), session.getServerContext().getUrl())) {
                currentSession = session;
                return Observable.just(session);
            }
        }
        return createSession(context);
    }

    /**
     * Find cached camera session. If not exist then return null.
     *
     * @param context {@link CameraServerContext}
     * @return {@link CameraSession}
     */
    public CameraSession findCachedSession(CameraServerContext context) {
        // Same lookup as getSessionCached, but without the URL check and without changing the
        // current session.
        CameraSession session = null;
        if (context.isLocalOnline()) {
            session = localSessions.get(context.getMac());
        } else if (context.isRemoteOnline()) {
            session = remoteSessions.get(context.getMac());
        }
        return session;
    }

    private Observable<CameraSession> createSession(CameraServerContext context) {
        if (context.isLocalOnline()) {
            LocalCameraClient client = localClientFactory.createLocalClient(context.getUrl(), null, null, context.getMac(), currentAccount);
            CameraSession session = new CameraSession(client, currentAccount, context);
            // When the local session expires it removes itself from localSessions, so the next
            // getSession builds a new one.
            session.setExpiredHandler(SessionManager.this::removeLocalSession);
            localSessions.put(context.getMac(), session);
            currentSession = session;
            return Observable.just(session);
        } else if (context.isRemoteOnline()) {
            // Remote clients are identified by the context's id and token rather than the account,
            // and they get the environment parameters through queryParamFetcher.
            RemoteCameraClient client = remoteClientFactory.createRemoteClient(context.getUrl(), null, queryParamFetcher, context.getId(), context.getToken());
            client.setExpiredHandler(remoteExpiredHandler);
            CameraSession session = new CameraSession(client, currentAccount, context);
            remoteSessions.put(context.getMac(), session);
            currentSession = session;
            return Observable.just(session);
        }
        // Reached when the context is neither local nor remote online; nothing is stored and the
        // current session is kept.
        return Observable.error(new CameraException(-1, "setupSession", "Camera offline"));
    }

    /**
     * get current session
     */
    public CameraSession getCurrentSession() {
        return currentSession;
    }

    /**
     * The key must be the MAC the session was stored under.
     */
    public CameraSession getLocalSession(String deviceId) {
        return localSessions.get(deviceId);
    }

    public CameraSession getRemoteSession(String deviceId) {
        return remoteSessions.get(deviceId);
    }

    /**
     * Get current account.
     *
     * @return Account or null.
     */
    public Account getCurrentAccount() {
        return currentAccount;
    }

    /**
     * Set current account.
     *
     * @param account an account object.
     */
    public void setCurrentAccount(Account account) {
        currentAccount = account;
    }

    public void initEnvironment(String appName, String termId, String ospf,
                                String appVer, String locale) {
        // The locale goes into the query parameters only, not into environmentInfo.
        environmentInfo = new AppEnvironmentInfo(appName, termId, ospf, appVer);
        envParams = new HashMap<>(5);
        envParams.put("appName", appName);
        envParams.put("termID", termId);
        envParams.put("ospf", ospf);
        envParams.put("appVer", appVer);
        envParams.put("locale", locale);
    }

    /**
     * 设置当账号Token过期的时候回调
     */
    public void setRemoteExpiredHandler(RemoteCameraClient.TokenExpiryHandler remoteExpiredHandler) {
        this.remoteExpiredHandler = remoteExpiredHandler;
    }

    /**
     * Set current network type.
     *
     * @param netType network type.
     */
    public void setNetworkType(String netType) {
        // Requires initEnvironment first, because environmentInfo and envParams are both null
        // before it runs.
        environmentInfo.setNetworkType(netType);
        envParams.put("netType", netType);
    }

    /**
     * The current session is not reset, so getCurrentSession may still return a session that is no
     * longer in either map.
     */
    public void clearSessions() {
        localSessions.clear();
        remoteSessions.clear();
    }

    public void clearRemoteSessions() {
        remoteSessions.clear();
    }

    public void clearLocalSessions() {
        localSessions.clear();
    }

    private void removeLocalSession(CameraSession session) {
        // Removes by the session's own MAC only while the session is still among the stored
        // values, so an expiry from a session already dropped by a clear leaves the maps alone.
        if (localSessions.containsValue(session)) {
            CameraServerContext context = session.getServerContext();
            localSessions.remove(context.getMac());
        }
    }
}
