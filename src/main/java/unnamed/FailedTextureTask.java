/*
 * Runs on the rendering thread when an image for a texture fails. It logs the failure, asks the
 * owner once for the texture of the placeholder resource, and gives that id to every waiting
 * object and callback. Finally it asks the surface for a new frame so the placeholders appear.
 */
package unnamed;

import com.evlalio.android.Kit;
import com.evlalio.android.opengl.SurfaceQueue;
import com.evlalio.android.opengl.TextureCache;
import com.evlalio.android.opengl.TextureCallback;
import com.evlalio.android.opengl.TextureObject;
import com.evlalio.android.util.ImageOptions;
import com.evlalio.util.Content;
import com.evlalio.util.Log;

import java.util.Set;

/**
 * Run on the surface's thread when a texture's image failed to load: every object and callback
 * that waited gets the texture of the placeholder resource instead.
 */
public class FailedTextureTask implements Runnable {
    private final TextureCache owner;
    private final Content<Throwable, ImageOptions> content;
    private final Set<TextureObject> objs;
    private final Set<TextureCallback> tcbs;
    private final int empty;

    public FailedTextureTask(TextureCache owner, Content<Throwable, ImageOptions> content,
                             Set<TextureObject> objs, Set<TextureCallback> tcbs, int empty) {
        this.owner = owner;
        this.content = content;
        this.objs = objs;
        this.tcbs = tcbs;
        this.empty = empty;
    }

    @Override
    public void run() {
        Log.e(Kit.TAG + ":TextureCache", "Image " + content.key + " failed: " + content.content);
        // The texture is asked for once, so every waiter gets the same id.
        int tex = owner.get(empty, null);
        // A null set simply means no objects were waiting.
        if (objs != null) {
            for (TextureObject obj : objs) {
                obj.setTexture(tex);
            }
        }
        if (tcbs != null) {
            // The placeholder keeps the failed request's key and options, so callbacks can match
            // it to their request.
            Content<Integer, ImageOptions> placeholder = new Content<Integer, ImageOptions>(tex, content.key, content.options);
            for (TextureCallback tcb : tcbs) {
                tcb.onContentLoad(placeholder);
            }
        }
        SurfaceQueue surface = TextureCache.surfaceOf(owner);
        // The frame is requested after every waiter is updated, and only when the owner returns a
        // surface.
        if (surface != null) surface.requestRender();
    }
}
