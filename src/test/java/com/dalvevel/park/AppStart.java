/*
 * Runs MainAty in a Robolectric sandbox with native graphics, so that drawing the window gives
 * real pixels. After setup it waits a fixed time for the server's replies. It then prints each
 * visible, non-empty TextView in tree order and draws the decor view into a bitmap.
 */
package com.dalvevel.park;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvevel.park.module.home.MainAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test: starts the server stand-in, launches MainAty in
 * Robolectric, prints the texts the home screen shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Starts the server once and logs out, so MainAty opens for a logged-out user.
        TestServer.get();
        Activity aty = Robolectric.buildActivity(MainAty.class).setup().get();
        // The wait is a fixed 1.5 s rather than a condition. waitFor keeps idling the main looper
        // until the deadline, so the home screen's requests can return and be handled.
        long answered = System.currentTimeMillis() + 1500;
        TestServer.waitFor(() -> System.currentTimeMillis() > answered);
        // A further second of looper time lets delayed posts run before the snapshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = aty.getWindow().getDecorView();
        System.out.println("== " + aty.getClass().getSimpleName() + " shows:");
        print(root);
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/home.png");
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE ends the walk at that point, so its
     * whole subtree is skipped.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
