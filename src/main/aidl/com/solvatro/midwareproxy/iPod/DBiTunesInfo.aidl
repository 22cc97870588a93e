package com.solvatro.midwareproxy.iPod;

parcelable DBiTunesInfo;
