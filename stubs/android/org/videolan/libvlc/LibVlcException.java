// Stand-in for org.videolan.libvlc.LibVlcException (LibVLC's native library, not rebuilt here).
package org.videolan.libvlc;

public class LibVlcException extends Exception {
    public LibVlcException(String message) {
        super(message);
    }
}
