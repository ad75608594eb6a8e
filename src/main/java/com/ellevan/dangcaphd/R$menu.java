package com.ellevan.dangcaphd;

/**
 * 2131689472 = 0x7F0F0000: menu type 0x0F, entry 0. This is the value passed to
 * MenuInflater.inflate.
 */
public final class R$menu {
    public static final int main = 2131689472;

    public R$menu() {
    }
}
