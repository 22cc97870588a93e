package com.solvatro.midwareproxy.binder.service;

parcelable CanTypeAllEntity;
