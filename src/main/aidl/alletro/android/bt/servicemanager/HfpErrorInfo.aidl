package alletro.android.bt.servicemanager;

parcelable HfpErrorInfo;
