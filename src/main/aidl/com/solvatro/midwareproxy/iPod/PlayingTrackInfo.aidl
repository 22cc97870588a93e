package com.solvatro.midwareproxy.iPod;

parcelable PlayingTrackInfo;
