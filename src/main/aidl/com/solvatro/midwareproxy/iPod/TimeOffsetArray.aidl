package com.solvatro.midwareproxy.iPod;

parcelable TimeOffsetArray;
