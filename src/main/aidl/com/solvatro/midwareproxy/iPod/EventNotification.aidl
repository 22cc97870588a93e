package com.solvatro.midwareproxy.iPod;

parcelable EventNotification;
