/*
 * Starts the main activity with a location fix and waits for the home screen's seeded text. It
 * then taps each bottom tab in turn, lets the screen settle, renders the whole window into a
 * bitmap saved as a PNG, and prints the visible texts. It finishes by checking for a text on the
 * screen the last tab leaves.
 */
package com.app.pheducation;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.pheducation.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the app as a device starts it, with the API server's replacement and a
 * location fix; writes a screenshot of each tab under target/screenshots and prints its texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends AppTest {
    private static final int[] TABS = {R.id.tv_tab_index, R.id.tv_tab_discover, R.id.tv_tab_msg, R.id.tv_tab_me};

    @Test
    public void startsWithTheServersDataOnHome() throws Exception {
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("阳光教育"));
        for (int tab : TABS) {
            main.findViewById(tab).performClick();
            settle();
            // Drops the 7-character prefix of the id's entry name: tv_tab_index gives index.
            String name = main.getResources().getResourceEntryName(tab).substring(7);
            File png = new File("target/screenshots/" + name + ".png");
            png.getParentFile().mkdirs();
            // 720 by 1280 pixels is the configured 360 by 640 dp at xhdpi's density of 2.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== " + name + " tab:\n" + texts(root));
        }
        assertTrue(texts(root).contains("登录"));
    }

    /** The texts a person sees: every shown TextView, one a line. */
    public static String texts(View view) {
        // A hidden or gone view gives nothing, and neither does anything below it.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, so each printed line has content.
            return text.length() == 0 ? "" : text + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
