package com.ellevan.dangcaphd;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;

import java.io.File;

/**
 * Description: Disc cache without a size limit
 */
public class MyCacheUrl extends UnlimitedDiscCache {

    /**
     * Adds nothing to UnlimitedDiscCache, so cached files under cacheDir are never evicted by
     * size.
     */
    public MyCacheUrl(File cacheDir) {
        super(cacheDir);
    }

}
