package com.solvatro.midwareproxy.iPod.aidl;

interface GeneralLingoRetListener {
}
