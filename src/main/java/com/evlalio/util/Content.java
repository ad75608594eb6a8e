/*
 * Immutable holder that pairs a result or an error with its request's key and options. The
 * one-argument form leaves both null.
 */
package com.evlalio.util;

/**
 * A loaded (or failed) piece of content with the key and options it was requested with.
 */
public class Content<T, O> {
    public final T content;
    public final String key;
    public final O options;

    public Content(T content) {
        this(content, null, null);
    }

    public Content(T content, String key, O options) {
        this.content = content;
        this.key = key;
        this.options = options;
    }
}
