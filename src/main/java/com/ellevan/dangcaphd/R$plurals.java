package com.ellevan.dangcaphd;

/**
 * Plural IDs carry type 0x0B, for example 2131427328 = 0x7F0B0000. Pass them to getQuantityString
 * together with a count; Android chooses the grammatical form from that count.
 */
public final class R$plurals {
    public static final int albums_quantity = 2131427330;
    public static final int mediafiles_quantity = 2131427332;
    public static final int search_found_results_quantity = 2131427328;
    public static final int songs_quantity = 2131427329;
    public static final int subfolders_quantity = 2131427331;
    public static final int track_channels_info_quantity = 2131427334;
    public static final int videos_quantity = 2131427333;

    public R$plurals() {
    }
}
