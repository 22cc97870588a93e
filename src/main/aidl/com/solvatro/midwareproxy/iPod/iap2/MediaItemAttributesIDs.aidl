package com.solvatro.midwareproxy.iPod.iap2;

parcelable MediaItemAttributesIDs;
