package com.ellevan.libvlc;

/**
 * Menu IDs use type byte 0x0f, and main is entry 0.
 */
public final class R$menu {
        public static final int main=0x7f0f0000;
    }
