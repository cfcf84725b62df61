/*
 * Obtains a port through NAT traversal and exposes it on the loopback address. getPort makes up to
 * three attempts, each requesting a port id from NatUtils and then a NAT port for that id, and
 * records a NatStatistics into the inherited natBean each time; failed port ids are released
 * before the next try. On success the port id is stored on natBean, the connection's creation time
 * is set and, for connection type 0, a custom analytics event is logged. Attempts stop early when
 * the login token is empty or the app is in the background.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.createConnection;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.common.BaseConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.CreateConnectionCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.NatStatistics;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection.NatUtils;

import org.apache.commons.lang.StringUtils;

public class NatCreationImpl extends CreationImpl {

    public NatCreationImpl(BaseConnection connection, CreateConnectionCallback callback) {
        super(connection, callback);
    }

    @Override
    public int getPort() {
        int port = -1;
        boolean processResult = false;//NAT穿透结果，默认为失败，为后台或无token时，也视为NAT穿透失败

        //NAT穿透尝试次数，最多3次，穿透失败时重试，无token或处于后台时停止
        int nat_try_count = 3;
        // The token and background checks run again before each attempt, so logging out or going
        // to the background mid-sequence stops retries; if they fail at the start, no attempt is
        // made and -1 is returned, which connect treats as failure.
        for (int i = 0; i < nat_try_count && !StringUtils.isEmpty(AppContext.getLoginToken()) && !AppContext.isInBackground(); i++) {
            NatStatistics statistics = new NatStatistics();
            //记录开始NAT服务时间戳
            long startTime = System.currentTimeMillis();
            int portId = NatUtils.requestPortId(connection);
            if (portId < 0) {//NAT尝试失败
                statistics.setFailureReason(-1);
                statistics.setPenetrationTime(-1);
                // natBean must already exist here, which holds because connect creates it before
                // calling getPort.
                natBean.updateStatistics(statistics);
                NatUtils.releasePort(portId, connection.getDeviceModel());
            } else {
                // With no callback the acquired port id is released at once and -1 returned,
                // skipping the NAT port request.
                if (callback == null) {
                    NatUtils.releasePort(portId, connection.getDeviceModel());
                    return -1;
                }
                int connectionType = 0;
                connection.getMacAddress();
                connection.getDeviceModel();
                port = NatUtils.getNatPort(connection, portId, connectionType);

                long endTime = System.currentTimeMillis();

                if (port < 0) {
                    int failureReason = NatUtils.getFailureReason(connection, portId);
                    // A reason of 0 would match the success code in the statistics, so it is
                    // replaced with -1; for example a reported 0 is stored as -1 while 5 stays 5.
                    failureReason = failureReason == 0 ? -1 : failureReason;
                    statistics.setFailureReason(failureReason);
                    statistics.setPenetrationTime(endTime - startTime);
                    natBean.updateStatistics(statistics);
                    NatUtils.releasePort(portId, connection.getDeviceModel());
                } else {
                    connection.setCreateTime(System.currentTimeMillis());
                    natBean.setPortId(portId);
                    statistics.setFailureReason(0);
                    statistics.setPenetrationTime(endTime - startTime);
                    natBean.updateStatistics(statistics);
                    processResult = true;

                    // Keyed on the connection's own type, not the local connectionType, which is
                    // always 0 here, so the attribute value sent is "0_Success".
                    if (connection.getConnectionType() == 0) {
                        Answers.getInstance()
                                .logCustom(new CustomEvent("RelayConnectionCollection")
                                .putCustomAttribute("RelayConnection", String.valueOf(connectionType).concat("_Success")));
                    }
                }
            }
            // Only a successful attempt exits early; otherwise port keeps its last value, so after
            // three failures the last failure's negative port, or the initial -1, is returned.
            if (processResult) {
                break;
            }
        }
        return port;
    }

    @Override
    public String getIp() {
        // The NAT port is always reached on the loopback address.
        return "127.0.0.1";
    }
}
