package com.ellevan.dangcaphd;

/**
 * Raw IDs carry type 0x07, starting at 2131165184 = 0x7F070000. Open them with openRawResource,
 * which returns the bytes as stored.
 */
public final class R$raw {
    public static final int jsonlistfilm = 2131165184;
    public static final int jsonmenu = 2131165185;
    public static final int pull_event = 2131165186;
    public static final int refreshing_sound = 2131165187;
    public static final int reset_sound = 2131165188;

    public R$raw() {
    }
}
