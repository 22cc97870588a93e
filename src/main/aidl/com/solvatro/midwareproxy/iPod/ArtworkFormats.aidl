package com.solvatro.midwareproxy.iPod;

parcelable ArtworkFormats;
