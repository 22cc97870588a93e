package com.solvatro.midwareproxy.iPod;

parcelable PlayStatus;
