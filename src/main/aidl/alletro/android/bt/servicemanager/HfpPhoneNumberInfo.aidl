package alletro.android.bt.servicemanager;

parcelable HfpPhoneNumberInfo;
