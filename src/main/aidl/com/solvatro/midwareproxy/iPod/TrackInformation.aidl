package com.solvatro.midwareproxy.iPod;

parcelable TrackInformation;
