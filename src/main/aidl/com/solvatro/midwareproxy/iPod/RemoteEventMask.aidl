package com.solvatro.midwareproxy.iPod;

parcelable RemoteEventMask;
