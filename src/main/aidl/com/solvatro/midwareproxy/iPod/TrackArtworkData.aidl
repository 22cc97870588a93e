package com.solvatro.midwareproxy.iPod;

parcelable TrackArtworkData;
