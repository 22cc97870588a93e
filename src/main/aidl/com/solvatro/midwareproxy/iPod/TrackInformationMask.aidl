package com.solvatro.midwareproxy.iPod;

parcelable TrackInformationMask;
