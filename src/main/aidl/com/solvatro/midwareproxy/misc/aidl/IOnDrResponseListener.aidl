package com.solvatro.midwareproxy.misc.aidl;

interface IOnDrResponseListener {
}
