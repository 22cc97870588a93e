package alletro.android.bt.servicemanager;

parcelable HfpStatusInfo;
