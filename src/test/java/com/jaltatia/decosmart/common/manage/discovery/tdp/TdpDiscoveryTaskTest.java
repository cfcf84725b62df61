package com.jaltatia.decosmart.common.manage.discovery.tdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.iot.context.DeviceContextImpl;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/**
 * Local discovery as DeviceDiscoveryService runs it: the TDP probe goes over UDP to the camera stand-in on
 * 127.0.0.1 (tdp.broadcast.address), the reply's encrypted part is opened with the probe's RSA key, and the bound
 * camera lands in the device cache.
 */
@RunWith(RobolectricTestRunner.class)
public class TdpDiscoveryTaskTest {

    @Test
    public void aBoundCameraOnThisMachineIsFoundAndCached() throws Exception {
        // another build on this machine may hold the stand-in's fixed TDP port for a while
        for (int i = 0; i < 600 && !isFree(20002); i++) {
            Thread.sleep(500);
        }
        StandIns.start();
        CameraStandIn.Camera camera = StandIns.cameras().cameras().get(0);
        StandIns.appServer().addAccount("user@example.com", "Secret123", "User");
        camera.handle(new JsonParser().parse("{\"method\":\"do\",\"params\":{\"cloud_config\":{\"cloud_bind\":"
                + "{\"username\":\"user@example.com\",\"password\":\"Secret123\"}}}}").getAsJsonObject());

        new TdpDiscoveryTask().run();

        DeviceContextImpl found = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext())
                .getDevice(SystemTools.normalizeMac(camera.mac()));
        assertEquals(camera.deviceId(), found.getDeviceId());
        assertEquals("127.0.0.1", found.getIPAddress());
        assertEquals(String.valueOf(camera.webPort()), found.getWebPort());
        assertEquals("user@example.com", found.getBoundEmail());
        assertTrue(found.isLocal());
    }

    private static boolean isFree(int port) {
        try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", port))) {
            return true;
        } catch (SocketException e) {
            return false;
        }
    }
}
