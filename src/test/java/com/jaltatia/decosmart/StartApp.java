package com.jaltatia.decosmart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.StandIns;

/**
 * The start (README, "Start"): runs the app in Robolectric as a phone launches it. Robolectric
 * creates AppContext from the manifest; this starts the stand-in servers of stubs/, launches the
 * manifest's launcher activity, follows the screens it hands on to, and draws the screen reached
 * into target/start.png. Run with {@code mvn -B verify -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        writePng(screen.getWindow().getDecorView(), new File("target/start.png"));
        System.out.println("Start: " + screen.getClass().getName() + " shown, target/start.png written");
    }

    /** Launches the launcher activity and each activity it starts while finishing itself. */
    public static Activity launch() throws Exception {
        StandIns.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            intent = screen.isFinishing() ? shadowOf(screen).getNextStartedActivity() : null;
        }
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static void writePng(View view, File file) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
