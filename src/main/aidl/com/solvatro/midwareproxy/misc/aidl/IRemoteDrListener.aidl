package com.solvatro.midwareproxy.misc.aidl;

interface IRemoteDrListener {
}
