/*
 * Starts DiscViewExample with native graphics, draws its window once and waits for the status line
 * to report the ids it loaded. The image URL is passed through a system property built from the
 * address Backend.startShared returns. tearDown clears that property so later tests do not inherit
 * it.
 */
package com.evlalio.android.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ellevan.dangcaphd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;

/** Started as the host starts it: native graphics, the image URL from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscViewExampleTest {
    @After
    public void tearDown() {
        System.clearProperty("evlalio.example.url");
    }

    @Test
    public void drawsTheDiscAndLoadsEveryTextureAndTheProgram() throws Exception {
        System.setProperty("evlalio.example.url", Backend.startShared().replace("api/", "poster/101.png"));

        DiscViewExample a = Robolectric.buildActivity(DiscViewExample.class).setup().get();
        View root = a.getWindow().getDecorView();
        // Drawing the decor view into a full-size ARGB_8888 bitmap runs the same view drawing a
        // screen would.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));

        TextView status = a.findViewById(R.id.evlalio_status);
        Pattern ids = Pattern.compile("ảnh (\\d+), bitmap (\\d+), chữ (\\d+), URL (\\d+); chương trình shader (\\d+)");
        Matcher m = null;
        boolean loaded = false;
        // Each round advances the main looper 50 ms and, until loaded, sleeps 50 ms of real time,
        // so the wait stays near 10 s at most. Loaded means the pattern matched and group 4, the
        // URL texture id, is nonzero.
        for (int i = 0; i < 100 && !loaded; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            m = ids.matcher(status.getText());
            loaded = m.find() && !m.group(4).equals("0");
            Thread.sleep(loaded ? 0 : 50);
        }
        assertTrue(status.getText().toString(), loaded);
        // All five captured ids must be positive, group 5 being the shader program.
        for (int g = 1; g <= 5; g++) assertTrue(status.getText().toString(), Integer.parseInt(m.group(g)) > 0);
        // The URL texture is its own, not the resource placeholder.
        assertTrue(!m.group(4).equals(m.group(1)));
    }
}
