package android.location;

// The framework's Location, passed by ISettingInterface.setAutoTestLocationToPC.
parcelable Location;
