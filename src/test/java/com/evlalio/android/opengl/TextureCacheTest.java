/*
 * Tests TextureCache with a loader that never fetches: each get for a URL records its
 * BitmapCallback in loads and leaves it pending, and the test completes or fails it by hand. The
 * test class is also the surface. Work that must run on the GL thread waits in queued until
 * runQueued, and each requestRender adds one to renders. Tex and Cb start with id -1, so an id
 * still at -1 proves nothing was delivered.
 */
package com.evlalio.android.opengl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.ellevan.dangcaphd.R;
import com.evlalio.android.Kit;
import com.evlalio.android.util.BitmapCallback;
import com.evlalio.android.util.CachedImageLoader;
import com.evlalio.android.util.ImageCache;
import com.evlalio.android.util.ImageOptions;
import com.evlalio.android.util.ImageSerializer;
import com.evlalio.android.util.TextOptions;
import com.evlalio.util.Content;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextureCacheTest implements SurfaceQueue {
    /**
     * Runnables handed to queueEvent; they run only when runQueued is called.
     */
    private final List<Runnable> queued = new ArrayList<>();
    private final List<BitmapCallback> loads = new ArrayList<>();
    private int renders;
    private ImageCache images;
    private TextureCache tc;

    /** An object, and a callback, that remember the texture they were given. */
    static class Tex implements TextureObject {
        int id = -1;
        public void setTexture(int textureId) { id = textureId; }
    }

    static class Cb extends Tex implements TextureCallback {
        public void onContentLoad(Content<Integer, ImageOptions> content) { id = content.content; }
    }

    @Before
    public void setUp() {
        Kit.init(RuntimeEnvironment.getApplication());
        images = new ImageCache(new File(RuntimeEnvironment.getApplication().getCacheDir(), "t"), 0);
        // Loads stay pending until the test answers them.
        tc = new TextureCache(new CachedImageLoader(images) {
            @Override
            public boolean get(String url, ImageOptions opts, BitmapCallback cb) {
                loads.add(cb);
                return true;
            }
        });
        tc.setSurface(this);
    }

    public void queueEvent(Runnable r) { queued.add(r); }
    public void requestRender() { renders++; }

    private void runQueued() {
        // Iterating over a copy lets a runnable queue more work without a concurrent modification
        // error.
        for (Runnable r : new ArrayList<>(queued)) r.run();
        queued.clear();
    }

    private static Bitmap bitmap() {
        return Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void keysCacheTexturesFromResourceBitmapAndDisk() {
        // An int key is its decimal string; a TextOptions changes the key of the same text.
        assertEquals("5", TextureCache.toHashKey(5, (TextOptions) null));
        assertEquals("61", TextureCache.toHashKey("a", (TextOptions) null));
        assertNotEquals("61", TextureCache.toHashKey("a", new TextOptions(new Paint())));

        // A drawable resource becomes a texture once; a second get returns the same id.
        int res = tc.get(R.drawable.evlalio_icon, null);
        assertTrue(res != 0);
        assertEquals(res, tc.get(R.drawable.evlalio_icon, null));

        Tex obj = new Tex();
        int bmp = tc.get("k", bitmap(), obj);
        assertEquals(bmp, obj.id);
        assertEquals(bmp, tc.get("k", bitmap(), null));
        TextureOptions opts = new TextureOptions();
        opts.glWrapS = android.opengl.GLES20.GL_MIRRORED_REPEAT;
        // A different wrap mode in TextureOptions gives another texture for the same key "k".
        assertNotEquals(bmp, tc.get("k", bitmap(), opts, null, false));

        // An image already in the bitmap cache becomes a texture at once, without a load.
        images.put(ImageCache.toHashKey("http://x/disk.png", null), new BitmapDrawable(null, bitmap()));
        Tex disk = new Tex();
        int id = tc.get("http://x/disk.png", disk);
        assertTrue(id != 0);
        assertEquals(id, disk.id);
        assertTrue(loads.isEmpty());
    }

    @Test
    public void pendingLoadsAreSharedAndCancelled() {
        Tex a = new Tex(), b = new Tex(), late = new Tex();
        // A pending URL returns 0; a second waiter on it is handed the same callback, so one load
        // serves both.
        assertEquals(0, tc.get("http://x/a.png", a));
        tc.get("http://x/a.png", b);
        assertEquals(loads.get(0), loads.get(1));
        tc.cancel(a);
        // Completing the load does not touch the objects yet, since the upload waits in the
        // surface queue.
        loads.get(0).onContentLoad(new Content<Bitmap, ImageOptions>(bitmap(), "k", null));
        assertEquals(-1, b.id);
        // Running the queue gives b the texture, leaves cancelled a at -1 and requests exactly one
        // render.
        runQueued();
        assertTrue(b.id > 0);
        assertEquals(-1, a.id);
        assertEquals(1, renders);
        // The URL is now cached, so a later get returns its id and sets it on the object at once.
        assertEquals(b.id, tc.get("http://x/a.png", late));
        assertEquals(b.id, late.id);

        // Cancelling by url drops every waiter, objects and callbacks alike.
        Tex c = new Tex();
        Cb cb = new Cb();
        tc.get("http://x/c.png", c);
        tc.get("http://x/c.png", (TextureCallback) cb);
        tc.cancel("http://x/c.png");
        tc.get("http://x/d.png", (TextureCallback) cb);
        tc.cancel("http://x/d.png");
        // Loads 2, 3 and 4 came from c, cb on c.png and cb on d.png; completing them after their
        // cancels leaves every waiter at -1.
        loads.get(2).onContentLoad(new Content<Bitmap, ImageOptions>(bitmap(), "k", null));
        loads.get(4).onContentLoad(new Content<Bitmap, ImageOptions>(bitmap(), "k", null));
        runQueued();
        assertEquals(-1, c.id);
        assertEquals(-1, cb.id);

        // A second callback for an object already waiting joins its load; an object that moves on
        // to a cached url keeps that texture when its old load ends.
        Tex e = new Tex(), f = new Tex();
        Cb first = new Cb(), second = new Cb();
        tc.get("http://x/e.png", e, 0, 0, null, first);
        tc.get("http://x/e.png", e, 0, 0, null, second);
        tc.get("http://x/e.png", f);
        tc.cache(ImageCache.toHashKey("http://x/f.png", null), 42);
        // f leaves the pending e.png load for a cached URL and gets 42 at once.
        assertEquals(42, tc.get("http://x/f.png", f));
        // The last recorded load is the one for e.png, since the cached f.png made none.
        // Completing it gives e and its second callback the same id, while f keeps 42.
        loads.get(loads.size() - 1).onContentLoad(new Content<Bitmap, ImageOptions>(bitmap(), "k", null));
        runQueued();
        assertTrue(e.id > 0);
        assertEquals(e.id, second.id);
        assertEquals(42, f.id);
    }

    @Test
    public void failedLoadGivesThePlaceholderOrErrorTexture() {
        int placeholder = tc.get(R.drawable.evlalio_icon, null), error = tc.get(R.drawable.vina, null);
        Tex obj = new Tex();
        Cb cb = new Cb();
        // With 0 as the error resource, a failed load gives both the object and the callback the
        // placeholder texture, after one render request.
        tc.get("http://x/bad.png", obj, R.drawable.evlalio_icon, 0, null, cb);
        loads.get(0).onContentFail(new Content<Throwable, ImageOptions>(new Exception("404"), "k", null));
        runQueued();
        assertEquals(placeholder, obj.id);
        assertEquals(placeholder, cb.id);
        assertEquals(1, renders);

        // The failure is not cached: a new get loads again, and a nonzero error resource replaces empty.
        Tex again = new Tex();
        tc.get("http://x/bad.png", again, R.drawable.evlalio_icon, R.drawable.vina, null, null);
        assertEquals(2, loads.size());
        loads.get(1).onContentFail(new Content<Throwable, ImageOptions>(new Exception("404"), "k", null));
        runQueued();
        assertEquals(error, again.id);
        // An empty URL gives the placeholder at once, without running the queue.
        tc.get("", again, R.drawable.evlalio_icon, R.drawable.vina, null, null);
        assertEquals(placeholder, again.id);
    }

    @Test
    public void textTexturesAreKeyedByTextAndPaint() {
        Paint small = new Paint();
        small.setTextSize(12);
        Paint big = new Paint();
        big.setTextSize(40);
        // Text textures are cached per text and paint: the same pair returns the same id, a bigger
        // text size a new one, and empty text gives 0. removeStr returns the id it removed under
        // the text's key.
        int t = tc.str("Xin chào", small);
        assertTrue(t != 0);
        assertEquals(t, tc.str("Xin chào", small));
        assertNotEquals(t, tc.str("Xin chào", big));
        assertEquals(0, tc.str("", small));
        assertTrue(tc.str(R.string.evlalio_hello, small, 3) != 0);
        assertEquals(t, tc.removeStr(TextureCache.toHashKey("Xin chào", new TextOptions(small))));

        // Text bitmaps are sized in powers of two around the text, whose own size goes to bounds.
        TextOptions opts = new TextOptions(big);
        Bitmap bmp = ImageSerializer.createBitmap("ab\nc", null, opts, true);
        // A bitCount of 1 means each side is a power of two. "ab\nc" has two lines, so bounds must
        // be at least two font spacings tall yet still fit in the bitmap.
        assertEquals(Integer.bitCount(bmp.getWidth()), 1);
        assertEquals(Integer.bitCount(bmp.getHeight()), 1);
        assertTrue(opts.bounds.height() >= 2 * big.getFontSpacing() && opts.bounds.height() <= bmp.getHeight());
    }
}
