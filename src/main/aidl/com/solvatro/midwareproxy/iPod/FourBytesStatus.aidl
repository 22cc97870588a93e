package com.solvatro.midwareproxy.iPod;

parcelable FourBytesStatus;
