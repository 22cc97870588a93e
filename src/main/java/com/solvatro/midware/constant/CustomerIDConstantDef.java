/*
 * Central static lookup for per-customer feature flags, identifiers and fixed strings used by the
 * middleware. The customer ID is read from the customer.id system property through reflection and
 * cached in a static field that lockObject guards; setCustomerId overwrites that cache. Most
 * feature methods switch on the ID that SettingManager supplies, while a few read system
 * properties, shared configuration booleans or the device-info string on every call. The private
 * accessory constants are exposed only through getter methods.
 */
package com.solvatro.midware.constant;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.os.SystemProperties;

import com.solvatro.midware.proxy.R;
import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.setting.SettingManager;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class CustomerIDConstantDef {
    /**
     * Lazily loaded cache; INVALID means the property has not been read yet, so getCustomerID
     * reads it on first use.
     */
    private static CUSTOMER_ID mCustomerId = CUSTOMER_ID.INVALID;
    private static Object lockObject = new Object();
    /**
     * Only instance of this class; it exists because LedName is a non-static inner class and needs
     * an enclosing instance. It must stay declared before mLedName, or the static initializer
     * would dereference null while building mLedName.
     */
    private static CustomerIDConstantDef mCustomerIDConstantDef = new CustomerIDConstantDef();
    /**
     * Shared LedName handed out by getLedLightingName; its fields are public and non-final, so a
     * change by one caller is seen by all later callers.
     */
    private static LedName mLedName = mCustomerIDConstantDef.new LedName();

    public enum CUSTOMER_ID{
        BHD_AWA8001,
        INVALID
    }

    public enum MPEG_TYPE{
        ZORAN,
        SPEH,
    }

    public enum LED_NAME{
        DEFAULT,OPTION
    }

    public enum PROCDUCTION_EXAMPLE{
        EP,PP
    }

    public enum ATV_AREA{
        USA,EUROPE,CHINA,ITALY,OIRT,NEW_ZEALAND,SOUTH_AFRICA,FRENCH
    }

    public enum PRODUCTION_CODE{
        AWA8001, AN6QH7,AVT
    }

    /**
     * Fixed accessory identity values, reachable from outside only through the getAcc* and
     * getSupportLanguages methods below.
     */
    private static class AccessoryInformation{
        public static final String ACC_MANUFACTURER = "SOLVATRO";
        public static final String ACC_MANUFACTURER_LOGIGO = "LOGIGO";
        public static final String ACC_MODEL_NUM = "Car";
        public static final String ACC_SERIAL = "7862115000664";
        public static final String ACC_NAME = "Car Audio";
        public static final String[] ACC_SUPPORT_LAN = new String[]{"en"};
    }

    public class LedName{
        public String mDefault = "Default";
        public String mOption = "Option";
    }

    public static String getHardwareVersion() {
        return "V1.0";
    }

    public static String getSoftwareVersion() {
        String soft = "RN56B9" + "_250A.0.68";
        return soft;
    }

    /**
     * Takes the class monitor and then lockObject, while setCustomerId takes only lockObject, so a
     * set cannot interleave with the check-and-load step. If the property resolves to INVALID, the
     * cache stays unset and the property is read again on the next call.
     */
    public static CUSTOMER_ID getCustomerID() {
        synchronized (CustomerIDConstantDef.class) {
            synchronized (lockObject) {
                if (mCustomerId == CUSTOMER_ID.INVALID) {
                    mCustomerId = getCustomerIDFromProperty();
                }
                return mCustomerId;
            }
        }
    }

    /**
     * Matches the property by exact, case-sensitive enum name, for example "BHD_AWA8001" gives
     * BHD_AWA8001. A null result, which getSystemProperties returns when reflection fails, and any
     * unmatched value are both logged and fall back to BHD_AWA8001.
     */
    private static CUSTOMER_ID getCustomerIDFromProperty() {
        String customerIDProperty = getSystemProperties("customer.id");
        if (null == customerIDProperty) {
            SolvatroLog.e("CustomerIDConstantDef", "getSystemProperties(customer.id) == null");
            return CUSTOMER_ID.BHD_AWA8001;
        }
        CUSTOMER_ID[] customerIDValues = CUSTOMER_ID.values();
        for (int i = 0; i < customerIDValues.length; i++) {
            CUSTOMER_ID id = customerIDValues[i];
            if (customerIDProperty.equals(id.toString())) {
                return id;
            }
        }
        SolvatroLog.e("CustomerIDConstantDef", "no CUSTOMER_ID for " + customerIDProperty);
        return CUSTOMER_ID.BHD_AWA8001;
    }

    /**
     * Uses SettingManager's customer ID rather than the cached one here; both branches give ZORAN.
     */
    public static MPEG_TYPE getMPEGType() {
        switch (SettingManager.getInstance().getCustomerID()) {
            case BHD_AWA8001:
                return MPEG_TYPE.ZORAN;
            default:
                return MPEG_TYPE.ZORAN;
        }
    }

    /**
     * Unlike most methods here, this reads the ID cached by getCustomerID instead of asking
     * SettingManager.
     */
    public static String getAutoTestModelName(){
        switch (CustomerIDConstantDef.getCustomerID()){
            case BHD_AWA8001:
                return "AWA8001";
            default:
                return "AWA8001";
        }
    }

    public static boolean canShowDivxRegcode(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
                return false;
            default:
                return false;
        }
    }

    public static boolean canShowNewVolumePanel(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
                return false;
            default:
                return false;
        }
    }

    public static boolean canShowSettingVirtualKeys(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return false;
        }
    }

    public static boolean canShowPhoneMIC(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return false;
        }
    }

    public static boolean canShowEQFilterPass(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return false;
        }
    }

    public static boolean canShowTVArea(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
                return false;
            default:
                return false;
        }
    }

    public static boolean canSupportAutoTestEQ(){
        return true;
    }

    public static boolean canSupportSetting(){
        return true;
    }

    public static boolean canShowSettingParking(){
        return true;
    }

    public static boolean canShowSettingLighting(){
        return true;
    }

    public static boolean canShowSettingSoundMix(){
        return true;
    }

    public static boolean canSupportUpgrade(){
        return true;
    }

    public static boolean canSupportUpgradeUI(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
                return true;
            default:
                return true;
        }
    }

    /**
     * The BHD_AWA8001 label falls through to default, so every customer ID gets the same string;
     * the following switch-based getters use the same pattern.
     */
    public static String getIPodAccessoryManufaturerName(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return "Bohuida";
        }
    }

    public static String getIPodAccessoryName(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return "Car DVD Player";
        }
    }

    public static String getIPodAuthProductID(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return "AWA8001";
        }
    }

    /**
     * Returns the single shared instance, not a new one per call.
     */
    public static LedName getLedLightingName(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return mLedName;
        }
    }

    public static String getAccManufacturer() {
        return CustomerIDConstantDef.AccessoryInformation.ACC_MANUFACTURER;
    }

    public static String getAccModelNum() {
        return CustomerIDConstantDef.AccessoryInformation.ACC_MODEL_NUM;
    }

    public static String getAccSerial() {
        return CustomerIDConstantDef.AccessoryInformation.ACC_SERIAL;
    }

    public static String getAccName() {
        return CustomerIDConstantDef.AccessoryInformation.ACC_NAME;
    }

    /**
     * Returns the constant array itself, so an element written by a caller changes what later
     * callers see.
     */
    public static final String[] getSupportLanguages() {
        return CustomerIDConstantDef.AccessoryInformation.ACC_SUPPORT_LAN;
    }

    /**
     * Reads the version from the app's string resources, so context must be non-null and able to
     * resolve this package's resources.
     */
    public static String getAppVersion(Context context){
        return context.getString(R.string.midware_version);
    }

    public static String getRadioRegionName(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return "South America";
        }
    }

    public static boolean canMuteRadioWhenMixAudio(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return false;
        }
    }

    public static boolean canShowRadioRDS(){
        SettingManager.getInstance().getCustomerID();
        return true;
    }

    public static boolean canShowRadioPresetName(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return true;
        }
    }

    public static boolean canShowRadioFavouriteList(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return true;
        }
    }

    public static boolean canSupportCanbox(){
        return false;
    }

    public static boolean canSupportVolumeSetting(){
        return true;
    }

    public static boolean canShowVolumeSettingDAB(){
        SettingManager.getInstance().getCustomerID();
        return false;
    }

    public static boolean canShowVolumeSettingSXM(){
        SettingManager.getInstance().getCustomerID();
        return false;
    }

    public static boolean canShowVolumeSettingDTV(){
        SettingManager.getInstance().getCustomerID();
        return true;
    }

    public static boolean canShowVolumeSettingNavigagion(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return false;
        }
    }

    public static boolean canShowVolumeSettingAuxIn2(){
        SettingManager.getInstance().getCustomerID();
        return false;
    }

    public static int getVideoOutMode(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return 0;
        }
    }

    public static boolean showCarBackCameraByAPP(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return true;
        }
    }

    /**
     * Chooses NORMAL_SOURCE when the device-info string contains the given model substring and FM
     * otherwise; the local id and the customer ID lookup do not affect the result.
     */
    public static channelManagerDef.MEDIA_SOURCE_ID getDefaultStartSource(){
        channelManagerDef.MEDIA_SOURCE_ID id = channelManagerDef.MEDIA_SOURCE_ID.FM;
        SettingManager.getInstance().getCustomerID();
        if(Util.getDeviceInfo().contains("KZ1C0409-N50")){
            return channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE;
        }
        return channelManagerDef.MEDIA_SOURCE_ID.FM;
    }

    /**
     * Returns a production code rather than a boolean; callers compare it against PRODUCTION_CODE
     * values.
     */
    public static PRODUCTION_CODE canSetScalerBright(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return PRODUCTION_CODE.AWA8001;
        }
    }

    public static boolean canSupportAux(){
        return true;
    }

    public static int getDefaultInputMethod(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return 0;
        }
    }

    public static String getEQFABName(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return "FAB";
        }
    }

    public static String getEQBaseFreqName(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return "Frequency";
        }
    }

    public static boolean canShowRadarBackCarCamera()
    {
        return true;
    }

    /**
     * Reads an integer system property with default 0, so carplay counts as supported only when
     * the property is exactly 1; an unset or other value gives false.
     */
    public static boolean canSupportCarplay(){
        return SystemProperties.getInt("persist.bhd.support.carplay",0) == 1;
    }

    public static boolean canSupportMPEG()
    {
        // Reads the boolean stored in shared configuration under the DISC key, so the answer
        // follows device configuration rather than the customer ID.
        return DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.DISC.getKey());
    }

    public static boolean canSupportDTV()
    {
        return true;
    }

    public static boolean canSupportRadio(){
        return true;
    }

    public static boolean canMusicSupportAAC(){
        return true;
    }

    public static boolean canSupportSXM(){
        return false;
    }

    public static boolean canSupportBackCar(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return true;
        }
    }

    public static boolean canSupportScanner(){
        return true;
    }

    public static boolean canSupportSourceSwitch(){
        return true;
    }

    public static boolean canSupportUARTTPMSORO(){
        // Same shared-configuration lookup as canSupportMPEG, under the TPMSORO key.
        return DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.TPMSORO.getKey());
    }

    public static boolean canSupportUARTMPEG(){
        return false;
    }

    public static boolean canSupportAppInstallLimit(){
        return false;
    }

    public static boolean canSupportMisc(){
        return true;
    }

    public static int getUartPortDAB(){
        return 4;
    }

    /**
     * Reads the production.example property on every call, since it is not cached; both EP and PP
     * currently map to port 4.
     */
    public static int getUartPortSXM(){
        switch (CustomerIDConstantDef.getProductionExample()){
            case EP:
                return 4;
            case PP:
            default:
                return 4;
        }
    }

    /**
     * Works like getCustomerIDFromProperty: exact enum-name match, with PP as the fallback for a
     * null or unmatched property.
     */
    private static PROCDUCTION_EXAMPLE getProductionExample(){
        String productionExampleProperty = getSystemProperties("production.example");
        if(null == productionExampleProperty){
            SolvatroLog.e("getProductionExample", "getProductionExample() == null");
            return PROCDUCTION_EXAMPLE.PP;
        }
        PROCDUCTION_EXAMPLE[] proEx = PROCDUCTION_EXAMPLE.values();
        for (int i = 0; i < proEx.length; i++) {
            PROCDUCTION_EXAMPLE cur = proEx[i];
            if(productionExampleProperty.equals(cur.toString())){
                return cur;
            }
        }
        SolvatroLog.e("getProductionExample", "no PROCDUCTION_EXAMPLE for " + productionExampleProperty);
        return PROCDUCTION_EXAMPLE.PP;
    }

    public static boolean canShowBTiMode(){
        SettingManager.getInstance().getCustomerID();
        return true;
    }

    public static int isSupportRearUSBForiPod(){
        return 1;
    }

    /**
     * True only when the cached customer ID's enum name starts with "T_"; any exception thrown
     * while getting it is printed and treated as false.
     */
    public static boolean isTProject(){
        try {
            if(CustomerIDConstantDef.getCustomerID().name().startsWith("T_")){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Exact complement of isTProject, including the error path, which returns true here.
     */
    public static boolean isAProject(){
        try {
            if(CustomerIDConstantDef.getCustomerID().name().startsWith("T_")){
                return false;
            }else{
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    public static String getCustomerIDForMixString(){
        CustomerIDConstantDef.getCustomerID();
        return "";
    }

    /**
     * Replaces the cached ID under lockObject; passing INVALID makes the next getCustomerID call
     * read the property again.
     */
    public static void setCustomerId(CUSTOMER_ID cusId) {
        synchronized (CustomerIDConstantDef.lockObject) {
            CustomerIDConstantDef.mCustomerId = cusId;
        }
    }

    /**
     * Calls SystemProperties.get(String) through reflection and returns its string; any reflective
     * failure is printed and turns into null, which callers treat as a missing property.
     */
    private static String getSystemProperties(String key){
        try {
            Object[] values = new Object[1];
            values[0] = key;
            return (String) invokeStaticMethod("android.os.SystemProperties", "get", values);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the parameter-type list from each argument's runtime class, so the lookup succeeds
     * only when those classes exactly match the declared parameter types, such as String for
     * get(String). A null argument throws NullPointerException here, and primitive parameters
     * cannot be matched because boxed arguments give wrapper classes. All errors propagate to the
     * caller.
     */
    private static Object invokeStaticMethod(String listenerClass, String methodName, Object[] params) throws Exception {
        Class<?> cls = Class.forName(listenerClass);
        Class<?>[] classes = new Class[params.length];
        int index = 0;
        for (Object param : params) {
            classes[index] = param.getClass();
            index++;
        }
        return cls.getMethod(methodName, classes).invoke(null, params);
    }

    public static boolean startCustomerDefaultApp(){
        switch (SettingManager.getInstance().getCustomerID()){
            case BHD_AWA8001:
            default:
                return false;
        }
    }

}
