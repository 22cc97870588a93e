package com.solvatro.util;

public final class R {

    private R(){}

}
