/*
 * Maps keys built from image URLs, resource ids or text to OpenGL texture ids, creating a texture
 * on a miss and reusing the id on a hit. A URL load that misses both textureIds and the bitmap
 * cache goes to CachedImageLoader with an ObjectCallback. Requests for the same key share one
 * ObjectCallback in pendingByKey, and pendingByObject records which load each TextureObject waits
 * on, so a newer request for that object cancels the older one. When the loader reports, the
 * callback queues itself, or a FailedTextureTask, on a SurfaceQueue. Its run method then creates
 * the texture and hands it to the waiting objects and callbacks. Text textures live in a separate
 * map: purge deletes the textures of both maps from GL, while clear only forgets them.
 */
package com.evlalio.android.opengl;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.evlalio.android.Resource;
import com.evlalio.android.util.BitmapCallback;
import com.evlalio.android.util.CachedImageLoader;
import com.evlalio.android.util.ImageCache;
import com.evlalio.android.util.ImageOptions;
import com.evlalio.android.util.ImageSerializer;
import com.evlalio.android.util.TextOptions;
import com.evlalio.util.Cache;
import com.evlalio.util.Content;
import com.evlalio.util.Utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.FailedTextureTask;

public class TextureCache {
    /**
     * Queue used by the get overloads that take no queue. It is null until setSurface is called.
     */
    private SurfaceQueue surface;

    /**
     * One pending image load, shared by every object and callback that asked for the same key. It
     * is completed by onContentLoad or onContentFail and then by run on the queue.
     */
    protected static class ObjectCallback implements BitmapCallback, Runnable {
        TextureCache owner;
        boolean done;
        /**
         * Held by add, remove, release and unregisterObjects while they change objs or tcbs.
         */
        private final Object lock;
        protected String key;
        protected String url;
        /**
         * Resource id handed to FailedTextureTask on failure. get stores the error id here instead
         * whenever a nonzero error id is given.
         */
        protected int empty;
        protected TextureOptions opt;
        protected Set<TextureObject> objs;
        protected Set<TextureCallback> tcbs;
        private SurfaceQueue queue;
        private Bitmap bitmap;

        public ObjectCallback(TextureCache owner, String url, TextureObject obj, int empty, TextureOptions opt, TextureCallback tcb, String key, SurfaceQueue queue) {
            this.lock = new Object();
            this.owner = owner;
            this.url = url;
            this.empty = empty;
            this.opt = opt;
            this.key = key;
            add(obj, tcb);
            this.queue = queue;
        }

        /**
         * Drops each waiting object's entry from the owner's pendingByObject but leaves objs
         * intact. This lets run, which executes later on the queue, still hand the texture to
         * those objects.
         */
        private void unregisterObjects() {
            synchronized (lock) {
                if (objs != null) {
                    for (TextureObject obj : objs) {
                        owner.pendingByObject.remove(obj);
                    }
                }
            }
        }

        /**
         * Used when a URL load is cancelled without a callback. The sets are emptied and nulled,
         * so a later run finds nobody to deliver to.
         */
        final void release() {
            synchronized (lock) {
                unregisterObjects();
                if (objs != null) objs.clear();
                if (tcbs != null) tcbs.clear();
                objs = null;
                tcbs = null;
            }
        }

        /**
         * Each set is created lazily with capacity 1 on first use. A null obj or tcb is skipped,
         * and adding the same one twice keeps a single entry.
         */
        public void add(TextureObject obj, TextureCallback tcb) {
            synchronized (lock) {
                if (obj != null) {
                    if (objs == null) objs = new HashSet<TextureObject>(1);
                    objs.add(obj);
                }

                if (tcb != null) {
                    if (tcbs == null) tcbs = new HashSet<TextureCallback>(1);
                    tcbs.add(tcb);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hashCode use only key, so two callbacks for the same URL and options
            // compare equal whatever their waiters.
            return this == o || !(o == null || getClass() != o.getClass()) && key.equals(((ObjectCallback) o).key);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        public boolean isDone() {
            return done;
        }

        public boolean isEmpty() {
            // True once every object and callback has been removed. cancel relies on this to drop
            // the key from pendingByKey.
            return (objs == null || objs.isEmpty()) && (tcbs == null || tcbs.isEmpty());
        }

        @Override
        public void onContentFail(Content<Throwable, ImageOptions> content) {
            // done is set before anything is queued, so a get arriving in between sees the
            // callback as finished and starts a new one instead of joining it.
            done = true;
            // The task receives the live objs and tcbs sets, not copies.
            queue.queueEvent(new FailedTextureTask(owner, content, objs, tcbs, empty));
            owner.pendingByKey.remove(key);
            unregisterObjects();
        }

        @Override
        public void onContentLoad(Content<Bitmap, ImageOptions> content) {
            done = true;
            // The bitmap is held until run turns it into a texture on the queue.
            bitmap = content.content;
            queue.queueEvent(this);

            owner.pendingByKey.remove(key);
            unregisterObjects();
        }

        public void remove(TextureCallback tcb) {
            synchronized (lock) {
                if (tcbs != null) tcbs.remove(tcb);
            }
        }

        public void remove(TextureObject obj) {
            synchronized (lock) {
                if (objs != null) objs.remove(obj);
            }
        }

        @Override
        public void run() {
            int tex;

            // Create texture
            Integer cached = owner.textureIds.get(key);
            if (cached == null) {
                tex = Textures.loadTexture(bitmap, opt, false);
                if (tex != 0) {
                    owner.textureIds.put(key, tex);
                }
            }
            else {
                tex = cached;
            }

            // Set texture to objects
            if (objs != null) {
                for (TextureObject obj : objs) {
                    obj.setTexture(tex);
                }
            }

            // Notify callbacks
            if (tcbs != null) {
                Content<Integer, ImageOptions> content = new Content<Integer, ImageOptions>(tex, key, opt);
                for (TextureCallback tcb : tcbs) {
                    tcb.onContentLoad(content);
                }
            }

            // Asks the queue for a new frame so the texture just set is drawn.
            queue.requestRender();
        }
    }

    /**
     * Image texture ids keyed by String.valueOf(resId) for resources, by ImageCache.toHashKey(url,
     * opts) for URLs, or by any key passed to cache. It is a plain HashMap written by get and by
     * ObjectCallback.run.
     */
    final Map<String, Integer> textureIds = new HashMap<String, Integer>();
    /**
     * Text texture ids keyed by toHashKey of the text and its options.
     */
    private final Map<String, Integer> textTextureIds = new HashMap<String, Integer>();
    /**
     * Concurrent maps, because both get and the loader callbacks add and remove entries. An object
     * maps to at most one pending callback.
     */
    final Map<String, ObjectCallback> pendingByKey = new ConcurrentHashMap<String, ObjectCallback>();
    final Map<TextureObject, ObjectCallback> pendingByObject = new ConcurrentHashMap<TextureObject, ObjectCallback>();
    private final CachedImageLoader imageLoader;
    private final Cache<String, BitmapDrawable> bitmapCache;

    public TextureCache(int maxImageSize) {
        // maxImageSize is passed to ImageCache.createDiskCache, and the resulting cache also backs
        // the loader.
        this(ImageCache.createDiskCache(maxImageSize));
    }

    public TextureCache(CachedImageLoader cachedImageLoader) {
        imageLoader = cachedImageLoader;
        bitmapCache = cachedImageLoader.cache();
    }

    public TextureCache(Cache<String, BitmapDrawable> bitmapCache) {
        this.bitmapCache = bitmapCache;
        this.imageLoader = new CachedImageLoader(bitmapCache);
    }

    private static void deliver(int tex, TextureObject obj, TextureCallback tcb) {
        if (obj != null) obj.setTexture(tex);
        // Callbacks served from the cache get a Content that carries only the texture id.
        if (tcb != null) tcb.onContentLoad(new Content<Integer, ImageOptions>(tex));
    }
    
    public static SurfaceQueue surfaceOf(TextureCache tc) {
        return tc.surface;
    }

    protected static String toHashKey(int strId, Paint paint) {
        return strId == 0 ? null : toHashKey(strId, new TextOptions(paint));
    }

    /**
     * Combines the id with the options' hash when there are options and formats the result as hex.
     * For example, strId 255 with no options gives "ff", and id 0 gives null. The multiplication
     * may overflow and wrap, which only changes the key.
     */
    public static String toHashKey(int strId, TextOptions opts) {
        if (strId == 0) return null;
        int code = strId;
        if (TextOptions.hasOptions(opts)) code = code*31 + opts.hashCode();
        return Integer.toHexString(code);
    }

    protected static String toHashKey(String str, Paint paint) {
        return str == null || str.length() == 0 ? null : toHashKey(str, new TextOptions(paint));
    }

    public static String toHashKey(String str, TextOptions opts) {
        if (str == null || str.length() == 0) return null;
        // Same scheme on String.hashCode. For example, "a" has hash 97, so with no options the key
        // is "61".
        int code = str.hashCode();
        if (TextOptions.hasOptions(opts)) code = code*31 + opts.hashCode();
        return Integer.toHexString(code);
    }

    /**
     * Caches a texture ID to a given key.  Convenient for when you are loading a texture without this class.
     */
    public void cache(String key, int texID) {
        textureIds.put(key, texID);
    }

    /**
     * Detaches obj from its pending load. When no waiters remain, the key leaves pendingByKey, so
     * the next get for that key starts a fresh callback. The image loader itself is not called
     * here.
     */
    protected void cancel(TextureObject obj) {
        if (obj != null) {
            ObjectCallback oc = pendingByObject.remove(obj);
            if (oc != null) {
                oc.remove(obj);
                if (oc.isEmpty()) {
                    pendingByKey.remove(oc.key);
                }
            }
        }
    }

    public void cancel(String url) {
        cancel(url, null, null);
    }

    public void cancel(String url, TextureOptions opts) {
        cancel(url, opts, null);
    }

    public void cancel(String url, TextureOptions opts, TextureCallback tcb) {
        // The key is built the way get builds it, so url and opts must match the original request.
        // Without tcb the whole pending load is dropped and released. With tcb only that callback
        // is removed, and the key is dropped once the load has no waiters.
        String key = ImageCache.toHashKey(url, opts);
        if ( tcb == null ) {
            ObjectCallback oc = pendingByKey.remove(key);
            if (oc != null) oc.release();
        }
        else {
            ObjectCallback oc = pendingByKey.get(key);
            if (oc != null) {
                oc.remove(tcb);
                if (oc.isEmpty()) {
                    pendingByKey.remove(oc.key);
                }
            }
        }
    }

    public void clear() {
        // Only forgets the ids; the GL textures stay allocated. purge deletes them as well.
        textureIds.clear();
        textTextureIds.clear();
    }

    public void delete(int texture) {
        // Removes the first mapping holding this id from either map, then deletes the texture in
        // GL.
        remove(texture);
        Textures.delete(texture);
    }

    public int get(int resId, TextureObject obj) {
        return get(resId, null, obj);
    }

    public int get(int resId, TextureOptions opts, TextureObject obj) {
        if (resId == 0) return 0;

        int tex;
        // The key is the resource id alone, so a second call with different opts returns the
        // texture created by the first. The load runs synchronously on the calling thread.
        String key = String.valueOf(resId);
        Integer cached = textureIds.get(key);
        if (cached == null) {
            tex = Textures.load(resId, opts);
            if (tex != 0) {
                textureIds.put(key, tex);
            }
        }
        else {
            tex = cached;
        }

        if (obj != null) obj.setTexture(tex);
        return tex;
    }


    public int get(String url, int empty, TextureObject obj) {
        return get(url, obj, empty, 0, null, null, surface);
    }

    public int get(String url, int empty, TextureObject obj, SurfaceQueue queue) {
        return get(url, obj, empty, 0, null, null, queue);
    }

    public int get(String url, int empty, TextureOptions opts, TextureObject obj) {
        return get(url, obj, empty, 0, opts, null, surface);
    }

    public int get(String url, int empty, TextureOptions opts, TextureObject obj, SurfaceQueue queue) {
        return get(url, obj, empty, 0, opts, null, queue);
    }

    public int get(String url, Bitmap bmp, TextureObject obj) {
        return get(url, bmp, null, obj, false);
    }

    public int get(String url, Bitmap bmp, TextureOptions opts, TextureObject obj, boolean cache) {
        if (bmp == null) return 0;

        int tex;
        // An existing id for the key wins and bmp is then ignored. Only when a new texture is made
        // and cache is true is the bitmap also stored in bitmapCache under the same key. A later
        // URL get can then rebuild the texture synchronously.
        String key = ImageCache.toHashKey(url, opts);
        Integer cached = textureIds.get(key);
        if (cached == null) {
            tex = Textures.load(bmp, opts);
            if (tex != 0) {
                textureIds.put(key, tex);
                if (cache) bitmapCache.put(key, new BitmapDrawable(Resource.getResources(), bmp));
            }
        }
        else {
            tex = cached;
        }

        if (obj != null) obj.setTexture(tex);
        return tex;
    }

    public int get(String url, TextureCallback tcb) {
        return get(url, null, 0, 0, null, tcb, surface);
    }

    public int get(String url, TextureCallback tcb, SurfaceQueue queue) {
        return get(url, null, 0, 0, null, tcb, queue);
    }

    public int get(String url, TextureObject obj) {
        return get(url, obj, 0, 0, null, null, surface);
    }

    public int get(String url, TextureObject obj, int empty, int error, TextureOptions opts, TextureCallback tcb) {
        return get(url, obj, empty, error, opts, tcb, surface);
    }

    /**
     * @param empty Place holder resource id to use while loading.
     * @param error Error resource ID to display when loading fails.
     */
    public int get(String url, TextureObject obj, int empty, int error, TextureOptions opts, TextureCallback tcb, SurfaceQueue queue) {
        // Returns a nonzero id only when the texture is ready now. 0 means the load is pending,
        // the url was empty, or it failed. With both obj and tcb null nothing is looked up or
        // loaded.
        int tex = 0;
        if (obj != null || tcb != null) {
            String key = ImageCache.toHashKey(url, opts);
            Integer cached = textureIds.get(key);
            if (cached != null) {
                tex = cached;
                // A load that obj still waits on for another key is cancelled, so it cannot overwrite this.
                cancel(obj);
                deliver(tex, obj, tcb);
            }
            else {
                ObjectCallback oc = obj == null ? null : pendingByObject.get(obj);
                // If obj already waits on this key, only tcb joins that load. Otherwise its old load
                // is cancelled first, so an object never waits on two keys.
                if (oc == null || !Utils.equals(oc.key, key)) {
                    cancel(obj);

                    if (Utils.isEmpty(url)) {
                        // An empty url gives obj the placeholder resource's texture, and tcb gets
                        // no notification. Placeholder 0 yields texture 0.
                        if (obj != null) obj.setTexture(get(empty, null));
                    }
                    else {
                        // Load synchronously
                        if (bitmapCache.loaded(key)) {
                            // A bitmap already in the cache is uploaded on this thread. Any miss,
                            // or a failed upload, falls through to the asynchronous path.
                            BitmapDrawable drawable = bitmapCache.get(key);
                            if (drawable != null) {
                                int loaded = Textures.loadTexture(drawable.getBitmap(), opts, false);
                                if (loaded != 0) {
                                    textureIds.put(key, loaded);
                                    deliver(loaded, obj, tcb);
                                    return loaded;
                                }
                            }
                        }

                        // Load asynchronously
                        oc = pendingByKey.get(key);
                        // From here on, empty only goes to FailedTextureTask, and a nonzero error
                        // takes its place there; the task loads that resource as the texture.
                        if (error != 0) empty = error;
                        // A fresh callback is needed when none is pending or the pending one has
                        // already fired. A fired callback is being removed from pendingByKey and
                        // would not deliver again.
                        boolean immediate = oc == null || oc.done;
                        if (immediate) {
                            oc = new ObjectCallback(this, url, obj, empty, opts, tcb, key, queue);
                        }
                        else {
                            oc.add(obj, tcb);
                        }

                        // The maps are updated only when the loader accepts the request. Only a
                        // new callback is put into pendingByKey, because a shared one is already
                        // there.
                        if (imageLoader.get(url, opts, oc)) {
                            if (immediate) {
                                pendingByKey.put(key, oc);
                            }
                            if (obj != null) {
                                pendingByObject.put(obj, oc);
                            }
                        }
                    }
                }
                else {
                    // obj already waits on this very key, so only tcb joins the existing load.
                    oc.add(null, tcb);
                }
            }
        }
        return tex;
    }

    public void purge() {
        if (!textureIds.isEmpty() || !textTextureIds.isEmpty()) {
            // The array is sized from both maps before either is cleared. All ids are then deleted
            // in one Textures.delete call, and pending loads are left untouched.
            int[] texs = new int[textureIds.size() + textTextureIds.size()];
            int i = 0;
            for ( int tid : textureIds.values() ) {
                texs[i] = tid;
                i++;
            }
            textureIds.clear();

            for ( int tid : textTextureIds.values() ) {
                texs[i] = tid;
                i++;
            }
            textTextureIds.clear();

            Textures.delete(texs);
        }
    }

    /**
     * Removes the texture ID from the cache collection, but does not remove it from OpenGL.
     */
    public int remove(String url) {
        // The argument is looked up as a key, first in the image map and then in the text map. The
        // result is 0 when neither map holds it.
        Integer result = textureIds.remove(url);
        if (result == null) result = textTextureIds.remove(url);
        return result == null ? 0 : result;
    }

    public boolean remove(int textureId) {
        // Linear scan that removes only the first entry holding the id. The method returns right
        // after removing through the map, because continuing this iterator after that removal
        // would throw ConcurrentModificationException.
        for ( Iterator<Map.Entry<String, Integer>> it = textureIds.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Integer> entry = it.next();
            if (entry.getValue() == textureId) {
                textureIds.remove(entry.getKey());
                return true;
            }
        }

        for ( Iterator<Map.Entry<String, Integer>> it = textTextureIds.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Integer> entry = it.next();
            if (entry.getValue() == textureId) {
                textTextureIds.remove(entry.getKey());
                return true;
            }
        }

        return false;
    }

    public int removeStr(String url) {
        Integer result = textTextureIds.remove(url);
        return result == null ? 0 : result;
    }

    public int removeTex(String url) {
        Integer result = textureIds.remove(url);
        return result == null ? 0 : result;
    }

    public void setSurface(SurfaceQueue surfaceQueue) {
        surface = surfaceQueue;
    }

    public int str(int strId, Paint paint, Object... args) {
        String key = toHashKey(strId, paint);
        // The resource key is used only to reject id 0. The texture itself is cached under the key
        // of the formatted string, so different args give different textures.
        return key == null ? 0 : str(Resource.getString(strId, args), paint);
    }

    public int str(int strId, TextOptions opts, Object... args) {
        String key = toHashKey(strId, opts);
        return key == null ? 0 : str(Resource.getString(strId, args), opts);
    }

    public int str(String str, Paint paint) {
        return str(str, paint, null);
    }

    protected int str(String str, Paint cfg, String key) {
        int tex;
        if (Utils.isEmpty(str)) {
            tex = 0;
        }
        else {
            // A caller-supplied key replaces the one derived from the text and paint.
            if (key == null) key = toHashKey(str, cfg);
            Integer cached = textTextureIds.get(key);
            if (cached == null) {
                tex = Textures.load(str, cfg);
                if (tex != 0) {
                    textTextureIds.put(key, tex);
                }
            }
            else {
                tex = cached;
                // Reload layout
                ImageSerializer.calcTextRect(str, cfg, null, true);
            }
        }
        return tex;
    }

    public int str(String str, TextOptions opts) {
        return str(str, opts, null);
    }

    protected int str(String str, TextOptions cfg, String key) {
        int tex;
        if (Utils.isEmpty(str)) {
            tex = 0;
        }
        else {
            // Same flow as the Paint overload, with the options passed as the TextOptions argument
            // of calcTextRect.
            if (key == null) key = toHashKey(str, cfg);
            Integer cached = textTextureIds.get(key);
            if (cached == null) {
                tex = Textures.load(str, cfg);
                if (tex != 0) {
                    textTextureIds.put(key, tex);
                }
            }
            else {
                tex = cached;
                // Reload layout
                ImageSerializer.calcTextRect(str, null, cfg, true);
            }
        }
        return tex;
    }
}
