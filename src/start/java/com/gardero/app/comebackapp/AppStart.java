/*
 * Starts the local ServiceStub, points service.url at it and launches the activity the manifest
 * names as launcher. It lets the main looper run for four simulated seconds, then draws the window
 * into a bitmap and walks the view tree for visible text. The stub is stopped in finally, even
 * when a step throws.
 */
package com.gardero.app.comebackapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.ServiceStub;

/**
 * Starts the app in its host, Robolectric, as Android would from the launcher: the service
 * stand-in runs on this machine and the app is pointed at it. Saves a screenshot of the first
 * screen to target/start-screen.png and prints the texts on it. Run it with the README's start
 * command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ServiceStub stub = ServiceStub.start(0);
        // Set before the launch so the first requests already go to the stub, because getBaseUrl
        // reads it per request.
        System.setProperty("service.url", stub.getUrl());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launch intent names the launcher only by class name, so the class is loaded and
            // checked to be an Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup drives the activity through create, start, postCreate, resume and visible.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Runs the main-looper tasks due within four simulated seconds, delayed posts
            // included, so the screen settles.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            View root = activity.getWindow().getDecorView();
            // Sized from the laid-out decor view; the qualifiers give a 360x640 dp screen at
            // xhdpi's 2x scale.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen of " + activity.getClass().getSimpleName() + " (screenshot: " + file.getAbsolutePath() + "):");
            printTexts(root);
        } finally {
            stub.stop();
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            // An empty EditText prints its hint in brackets, e.g. "[Email]".
            if (text.isEmpty() && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            // Children print in layout order, depth first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
