package com.solvatro.midwareproxy.iPod;

parcelable PlayStatusNotification;
