package com.ellevan.dangcaphd;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

/**
 * Description: Disc cache without a size limit
 */
public class MyCacheUrl extends UnlimitedDiskCache {

    /**
     * Adds nothing to UnlimitedDiskCache, so cached files under cacheDir are never evicted by
     * size.
     */
    public MyCacheUrl(File cacheDir) {
        super(cacheDir);
    }

}
