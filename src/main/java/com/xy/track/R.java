package com.xy.track;

public final class R {

    private R() {}
}
