/*
 * Checks that CloudResponseHandler.handle, when called on a worker thread, defers its callbacks to
 * the main looper and chooses one by response status. The recording handler notes each call, and
 * for onSuccess it also notes whether the call ran on the main thread.
 */
package com.jaltatia.androidlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.exceptions.UnauthorizedException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudResponseHandlerTest {

    private final List<String> calls = new ArrayList<>();

    private final CloudResponseHandler handler = new CloudResponseHandler() {
        @Override
        public void onSuccess(IOTResponse response) {
            calls.add("success " + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onFailure(IOTResponse response) {
            calls.add("failure");
        }

        @Override
        public void onError(IOTResponse response) {
            calls.add("error");
        }
    };

    @Test
    public void responsesReachTheMainThreadByStatus() throws Exception {
        // Handling responses off the main thread means the callbacks have to be posted rather than
        // called directly.
        Thread worker = new Thread(() -> {
            handler.handle(new IOTResponse<>(IOTResponseStatus.SUCCESS, (Object) null));
            handler.handle(new IOTResponse<>(new UnauthorizedException("expired")));
            handler.handle(new IOTResponse<>(IOTResponseStatus.TIMEOUT, (Object) null));
            handler.handle(new IOTResponse<>(IOTResponseStatus.PROGRESS, (Object) null));
        });
        worker.start();
        worker.join();
        // Nothing has run until the main looper is idled, so every callback is still waiting in
        // its queue.
        assertEquals(0, calls.size());

        shadowOf(Looper.getMainLooper()).idle();

        // The success, the unauthorised exception and the timeout map to onSuccess, onFailure and
        // onError in that order; the PROGRESS response produces no call.
        assertEquals("[success true, failure, error]", calls.toString());
    }
}
