/*
 * Builds MainActivity with Robolectric in native graphics mode, prints its title and whichever of
 * the three time texts are visible, then draws the window's root view into a bitmap and saves it
 * as a PNG.
 */
package com.cytemex.hourglass;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app (see README): prints the texts on its screen and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getTitle());
        for (int id : new int[]{R.id.time_show_tv, R.id.count_down_tv, R.id.jindu_show_tv}) {
            TextView text = activity.findViewById(id);
            // Only visible texts are printed, since the settings decide which of the time texts
            // shows.
            if (text.isShown()) {
                System.out.println(text.getText());
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
