/*
 * Boots whichever activity the manifest marks as launcher, with a StubServer running, and saves
 * its first screen as a PNG. It sets the server property the same way ServerTestBase does, but it
 * doesn't extend that class, so it starts and stops the server itself. Native graphics mode lets
 * drawing the view produce real pixels.
 */
package com.priretra.akademikpeternakan.priretra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.priretra.akademikpeternakan.priretra.app.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import server.StubServer;

/**
 * The start, as Android would: `mvn test -Dtest=StartApp` runs the stand-in server, points the
 * server setting at it, launches the manifest's launcher activity and writes its first screen to
 * target/start.png. Surefire's default run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        // The property is set before the activity is built, so the app's first requests go to this
        // server.
        System.setProperty(AppController.SERVER_SETTING, server.address());
        Context context = RuntimeEnvironment.getApplication();
        // The class name comes from the manifest's launch intent and is loaded by reflection, so
        // the test names no activity itself.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs the work queued on the main looper, so the screen is in its settled state before it
        // is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size and is filled by drawing the view onto a
        // canvas over it.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + " against " + server.address() + "; first screen: target/start.png");
        server.stop();
    }
}
