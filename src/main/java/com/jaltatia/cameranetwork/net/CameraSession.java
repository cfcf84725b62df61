/*
 * Per-camera session that pairs a local or remote client with its account, server context, cookies
 * and repository store. The constructor used fixes the remote flag for the session's life. Only
 * the local constructor hooks the client's expiry callback to markExpired, so a local session
 * turns invalid once its client reports expiry, while a remote session stays valid. The expired
 * flag and the expiry handler are separate: markExpired only sets the flag, and notifyExpired only
 * calls the handler.
 */
package com.jaltatia.cameranetwork.net;

import com.google.gson.JsonObject;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProvider;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryStore;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryStoreOwner;
import com.jaltatia.cameranetwork.business.repo.base.SessionRepositoryFactory;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.impl.local.LocalCameraClient;
import com.jaltatia.cameranetwork.impl.remote.RemoteCameraClient;
import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.cameranetwork.model.CameraServerContext;
import com.jaltatia.cameranetwork.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class CameraSession implements RepositoryStoreOwner {
    private final AbstractCameraClient client;
    private Account account;
    private final CameraServerContext serverContext;
    private boolean expired;
    private OnSessionExpiredHandler expiredHandler;
    private final boolean remote;
    private Map<String, String> cookies = new HashMap<>();
    private RepositoryStore repositoryStore;
    private JsonObject deviceInfoJson;
    private RepositoryProvider.Factory repositoryFactory;

    public CameraSession(LocalCameraClient client, Account account, CameraServerContext serverContext) {
        repositoryStore = new RepositoryStore();
        repositoryFactory = new SessionRepositoryFactory(this);
        client.setExpiredHandler(this::markExpired);
        this.client = client;
        // The caller's user name is dropped: a local session always logs in as admin, keeping the
        // given password and hashed flag.
        this.account = new Account("admin", account.getPassword(), account.getHashed());
        this.serverContext = serverContext;
        this.remote = false;
    }

    public CameraSession(RemoteCameraClient client, Account account, CameraServerContext serverContext) {
        repositoryStore = new RepositoryStore();
        repositoryFactory = new SessionRepositoryFactory(this);
        // No expiry hook is installed on the remote client here; its own TokenExpiryHandler is
        // left for the caller to set.
        this.client = client;
        this.account = account;
        this.serverContext = serverContext;
        this.remote = true;
    }

    public AbstractCameraClient getClient() {
        return client;
    }

    public Account getAccount() {
        return account;
    }

    public CameraServerContext getServerContext() {
        return serverContext;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Returns the live map itself, so changes made by callers are shared with the session.
     */
    public Map<String, String> getCookie() {
        return cookies;
    }

    public boolean isRemote() {
        return remote;
    }

    public boolean isValid() {
        // Remote sessions are always valid; local ones are valid only while not expired.
        return isRemote() || !isRemote() && !isExpired();
    }

    public void setExpiredHandler(OnSessionExpiredHandler handler) {
        this.expiredHandler = handler;
    }

    public void notifyExpired() {
        if (expiredHandler != null) {
            expiredHandler.onExpired(this);
        }
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isLocalFlagged() {
        return client instanceof LocalCameraClient && ((LocalCameraClient) client).isFlagged();
    }

    public void markExpired() {
        expired = true;
    }

    public void clearExpired() {
        expired = false;
    }

    public void setSyncedPsw(boolean b) {
        // true triggers notifyExpired and false does nothing; neither case touches the expired
        // flag.
        if (b) {
            notifyExpired();
        }
    }

    public JsonObject getDeviceInfo() {
        // Built on the first call and cached afterwards; device_id holds a hash of the server id,
        // not the raw id.
        if (deviceInfoJson == null) {
            deviceInfoJson = new JsonObject();
            deviceInfoJson.addProperty("device_type", "SMART.IPCAMERA");
            deviceInfoJson.addProperty("device_model", serverContext.getModel());
            deviceInfoJson.addProperty("device_id", Utils.hashString(serverContext.getId()));
        }
        return deviceInfoJson;
    }

    @Override
    public RepositoryStore getRepositoryStore() {
        return repositoryStore;
    }

    public RepositoryProvider.Factory getRepositoryFactory() {
        return repositoryFactory;
    }

    public interface OnSessionExpiredHandler {
        void onExpired(CameraSession session);
    }
}
