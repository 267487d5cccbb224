package com.lanrono.blinkandroid.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import server.BlinkServer;

/**
 * The start command (see README): Robolectric is the app's host here. This starts the manifest's
 * launcher activity, prints the screen's view tree and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
    private static String png = "target/start-screen.png";

    public static void main(String[] args) {
        if (args.length > 0) png = args[0];
        // The app's servers stand in on this machine (blink.server points the app's clients there).
        BlinkServer.start();
        org.junit.runner.Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            System.out.println("The manifest names no launcher activity yet: nothing to show.");
            return;
        }
        String name = found.get(0).activityInfo.name;
        launch.setClassName(context, name);
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch)
                .setup().get();
        // The screen may wait on answers from the server stand-in (other threads): let them land.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + name);
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png);
    }

    /** Runs the main looper, for up to 30 seconds (600 waits of 50 ms), while the condition holds. */
    public static void waitWhile(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits for the stand-in server to have answered every request made so far, its answers handed on (and
     * the requests they lead to answered too): quiet on two looks 100 ms apart, for up to 50 looks.
     */
    public static void waitForTheServer() throws InterruptedException {
        for (int quiet = 0, looks = 0; quiet < 2 && looks < 50; looks++) {
            waitWhile(AppHost::serving);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = serving() ? 0 : quiet + 1;
        }
    }

    /** Whether one of the stand-in server's threads is serving a request. */
    private static boolean serving() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (!thread.getKey().getName().equals("blink-server")) continue;
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getMethodName().equals("serve")) return true;
            }
        }
        return false;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                // an id made in code
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
