/*
 * Resolves the launcher activity from the package manager's launch intent, loads its class by name
 * and sets it up with that intent, as a tap on the app icon would. It then pumps the main looper
 * until the kanji list has laid-out rows, prints each row's fields, and draws the window's decor
 * view into a bitmap that is written as a PNG.
 */
package com.garvevik.kanjidictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command of the README: launches the manifest's launcher activity as Android does,
 * lets it load its data, prints the title and the kanji rows it shows and saves a screenshot to
 * target/start-screenshot.png. The normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A package without a launcher activity gives a null intent and fails here, and a launcher
        // class that is not an Activity fails at asSubclass.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Each round sleeps 50 ms of real time for background loading and advances the main looper
        // clock by 50 ms to run what is due. After at most 200 rounds, about 10 s, an empty list
        // simply prints no rows.
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        System.out.println("Screen title: " + activity.getTitle());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(text(row, R.id.textViewKanjiChar) + "  radical " + text(row, R.id.textViewRadical)
                    + ", " + text(row, R.id.textViewStroke) + " strokes, " + text(row, R.id.textViewJLPT)
                    + ", on " + text(row, R.id.textViewOn) + ", kun " + text(row, R.id.textViewKun)
                    + ": " + text(row, R.id.textViewMeaning));
        }
        // getChildCount counts only the rows laid out on screen, while getItemCount counts the
        // whole adapter.
        System.out.println("(" + list.getChildCount() + " rows shown of " + list.getAdapter().getItemCount() + " kanji)");

        View screen = activity.getWindow().getDecorView();
        // The decor view must be laid out, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        File shot = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + shot.getAbsolutePath());
    }

    /**
     * A row without that view gives an empty string instead of failing.
     */
    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
