package com.solvatro.midwareproxy.iPod;

parcelable RemoteEvent;
