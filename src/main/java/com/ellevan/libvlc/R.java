package com.ellevan.libvlc;

public final class R {

}
