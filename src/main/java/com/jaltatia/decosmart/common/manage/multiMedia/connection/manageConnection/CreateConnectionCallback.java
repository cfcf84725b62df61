/*
 * Callback pair that receives the resulting NatBean when a connection attempt succeeds or fails.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection;

public interface CreateConnectionCallback {
    void onConnected(NatBean bean);
    void onFailed(NatBean bean);

}
