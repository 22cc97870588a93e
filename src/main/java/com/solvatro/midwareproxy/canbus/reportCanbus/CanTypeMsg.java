/*
 * Holds the fixed vocabulary for CAN bus boxes: string names for box suppliers, an enum of
 * suppliers, a long enum of per-car protocol types and three enums of media-source codes, one per
 * supplier protocol family. No constant is given an explicit value, so each enum constant's number
 * is its ordinal(), which is set purely by declaration order. The two getStringId methods turn a
 * constant into an Android string resource id by looking up a resource whose name is exactly the
 * constant's name.
 */
package com.solvatro.midwareproxy.canbus.reportCanbus;

import android.content.Context;

public class CanTypeMsg {

    /**
     * Each string's value is spelled exactly like its field name. The set does not line up
     * one-to-one with ENUM_CANBUS_SUPPLIER: BHD has no CAN_SUPP_ counterpart, and CAN_SUPP_ALL has
     * no string here.
     */
    public static final String HIWORLD = "HIWORLD";
    public static final String BHD = "BHD";
    public static final String SIMPLE = "SIMPLE";
    public static final String XINBAS = "XINBAS";
    public static final String RAISE = "RAISE";
    public static final String CYT = "CYT";
    public static final String DOGEN = "DOGEN";
    public static final String XFY = "XFY";
    public static final String OUDI = "OUDI";
    public static final String LUZHENG = "LUZHENG";
    public static final String BINARY = "BINARY";
    public static final String OTHER = "OTHER";




    /**
     * Declaration order fixes each supplier's ordinal, so CAN_SUPP_ALL is 0, CAN_SUPP_SIMPLE is 1
     * and CAN_SUPP_OTHER is 11. Reordering the list or inserting into it changes these numbers.
     */
    public enum ENUM_CANBUS_SUPPLIER {
        /**
         * First, so ordinal 0; no supplier string above carries this name.
         */
        CAN_SUPP_ALL,
        CAN_SUPP_SIMPLE,
        CAN_SUPP_XINBAS,
        CAN_SUPP_RAISE,
        CAN_SUPP_HIWORLD,
        CAN_SUPP_CYT,
        CAN_SUPP_BINARY,
        CAN_SUPP_XFY,
        CAN_SUPP_DOGEN,
        CAN_SUPP_OUDI,
        CAN_SUPP_LUZHENG,
        CAN_SUPP_OTHER;

        // Resolves the string resource named after this constant.
        public int getStringId(Context context) {
            // toString() is not overridden here, so it returns name(). For example, CAN_SUPP_RAISE
            // looks up a string resource named CAN_SUPP_RAISE in the app's own package.
            // getIdentifier returns 0 when no such resource exists, and passing 0 to getString
            // throws Resources.NotFoundException. The lookup goes by name at run time, which
            // Android documents as slower than using a generated R id.
            return context.getResources().getIdentifier(this.toString(), "string", context.getPackageName());
        }

    }

    /**
     * Most constant names end in a supplier suffix that matches one of the string constants above,
     * such as _SIMPLE, _RAISE or _HIWORLD. Constants are grouped loosely by car maker, but later
     * additions are appended near the end rather than placed with their maker. Because ordinals
     * follow declaration order, add new constants just before the lone semicolon so every existing
     * ordinal stays the same.
     */
    public enum CAN_TYPE_ID {
        /**
         * Declared first, so its ordinal is 0.
         */
        NO_CAN,

        VW_SKODA_SIMPLE,
        VW_MQB_SIMPLE,
        VW_MQB_RAISE,
        VW_SKODA_RAISE,
        VW_SKODA_HIWORLD,
        /**
         * The NO_USE constants are placeholders that still occupy positions. Deleting one lowers
         * the ordinal of every constant after it by one, just as inserting a constant here raises
         * them.
         */
        VW_NO_USE4,
        VW_NO_USE5,
        VW_NO_USE6,
        VW_NO_USE7,
        VW_NO_USE8,

        TOYOTA_SIMPLE,
        TOYOTA_HIWORLD,
        TOYOTA_PRADO_2014_SIMPLE,
        TOYOTA_XINBAS,
        TOYOTA_PRADO_2014_XINBAS,
        TOYOTA_RAISE,
        TOYOTA_PRADO_2014_RAISE,
        NEW_TOYOTA_HIWORLD,
        TOYOTA_NO_USE8,
        TOYOTA_NO_USE9,

        NISSAN_SIMPLE,
        NISSAN_MURANO_SIMPLE,
        NISSAN_HIWORLD,
        NISSAN_TEANA_08_SIMPLE,
        NISSAN_X_TRAIL_HIGHT_SIMPLE,
        NISSAN_NO_USE4,
        NISSAN_NO_USE5,

        MISTRA_HIWORLD,
        KIA_HYUNDAI_HIWORLD, // 现代
        HYUNDAI_KIA_RAISE,

        HYUNDAI_KIA_SIMPLE,
        KIA_K5_MIDDLE_SIMPLE,
        KIA_K5_HIGH_SIMPLE,
        KIA_KX5_MIDDLE_SIMPLE,
        KIA_KX5_HIGH_SIMPLE,
        HYUNDAI_SONATA_MIDDLE_SIMPLE,
        HYUNDAI_SONATA_HIGH_SIMPLE,
        KIA_SORENTO_SIMPLE,

        HYUNDAI_KIA_XINBAS,
        KIA_SORENTO_XINBAS,

        HONDA_DA_SIMPLE,
        HONDA_CRV_CIVIC_2012_SIMPLE,
        HONDA_DA_XINBAS,
        HONDA_CRV_2015_XINBAS,
        HONDA_CRV_2012_XINBAS,
        HONDA_CIVIC_2016_SIMPLE, //for CIVIC
        HONDA_CIVIC_2016_XINBAS,
        HONDA_ACCORD_2_0_MIDDLE_LOW_SIMPLE,
        HONDA_ACCORD_2_4_CH_MIDDLE_LOW_SIMPLE,
        HONDA_ACCORD_2_4_US_LOW_SIMPLE,
        HONDA_ACCORD_2_0_XINBAS,
        HONDA_ACCORD_2_4_XINBAS,
        HONDA_NO_USE3,
        HONDA_NO_USE4,

        HONDA_HIWORLD,
        HONDA_CRV_2017_HIWORLD,
        HONDA_CRV_2015_HIWORLD, // crv
        HONDA_CRV_2012_HIWORLD,
        HONDA_ACCORD_LOW_HIWORLD,

        MAZDA_SIMPLE,

        GM_SIMPLE,
        GM_XINBAS,

        ENCORE_LOW_SIMPLE,
        MALIBU_LOW_SIMPLE,
        OPEL_ASTRA_SIMPLE,
        BUICK_EXCELLE_2015_SIMPLE,
        BUICK_LACROSSE_SIMPLE,
        GM_RAISE,

        ENCORE_LOW_RAISE,

        BUICK_GL8_2017_RAISE,
        BUICK_GL8_2017_XINBAS,

        ENCLAVE_2013_SIMPLE,

        GM_NO_USE13,
        GM_NO_USE14,
        GM_NO_USE15,
        GM_NO_USE16,
        GM_NO_USE17,
        GM_NO_USE18,
        GM_NO_USE19,
        GM_NO_USE20,

        FORD_SIMPLE,
        FORD_ESCAPE_KUGA_SIMPLE,
        FORD_ECOSPORT_SIMPLE,
        FORD_FIESTA_SIMPLE,
        FORD_EDGE_SIMPLE,
        FORD_MONDEO_2011_SIMPLE,

        FORD_XINBAS,
        FORD_ESCAPE_KUGA_XINBAS,
        FORD_ECOSPORT_XINBAS,
        FORD_FIESTA_XINBAS,
        FORD_EDGE_XINBAS,
        FORD_EDGE_2013_XINBAS,
        FORD_MONDEO_2017_XINBAS,
        FORD_ESCAPE_KUGA_2017_RAISE,
        FORD_EDGE_2013_SIMPLE,

        FORD_HIWORLD,
        FORD_MONDEO_2013_HIWORLD,

        FORD_NO_USE8,
        FORD_NO_USE9,
        FORD_NO_USE10,

        BENZ_B200_SIMPLE,
        BENZ_VITO_2015_SIMPLE,
        MITSUBISHI_OUTLANDER_2014_SIMPLE,
        BMW_E90_SIMPLE,
        AUDI_A3_SIMPLE,
        SUBARU_XINBAS,
        RENAUL_DACIA_SIMPLE,
        PROJECT_212_XINBAS,
        BENZ_NO_USE9,

        FIAT_AEGEA_DOGE_RAM_1500_SIMPLE,

        JEEP_CHRYSLER_OLD_SIMPLE,
        JEEP_CHEROKEE_2016_SIMPLE,
        JEEP_RENEGADE_2016_SIMPLE,
        JEEP_COMPASS_2017_SIMPLE,

        JEEP_CHEROKEE_2016_XINBAS,
        JEEP_RENEGADE_2016_XINBAS,
        JEEP_COMPASS_2017_XINBAS,

        JEEP_CHEROKEE_2016_RAISE,
        JEEP_RENEGADE_2016_RAISE,
        JEEP_COMPASS_2017_RAISE,

        TUCSON_2016_HIWORLD,
        JEEP_OLD_COMPASS_WRANGLER_HIWORLD,
        JEEP_CHEROKE_RENEGADE_HIWORLD,

        PEUGEOT_NO_USE4,
        PEUGEOT_NO_USE5,
        PEUGEOT_NO_USE6,
        PEUGEOT_NO_USE7,
        PEUGEOT_NO_USE8,
        PEUGEOT_NO_USE9,
        PEUGEOT_NO_USE10,

        MAZDA_6_CX5_2013_SIMPLE,
        MAZDA_6_2017_SIMPLE,

        MAZDA_6_2010_XINBAS,
        MAZDA_3_MAZDA_6_2017_XINBAS,

        MAZDA6_2010_HIWORLD,

        PEUGEOT_NO_USE02,
        PEUGEOT_NO_USE03,
        PEUGEOT_NO_USE04,
        PEUGEOT_NO_USE05,
        PEUGEOT_NO_USE06,


        PSA_SIMPLE,
        PSA_TOUCH_AIR_SIMPLE,
        PSA_HIWORLD,
        PSA_NO_USE04,
        PSA_NO_USE05,
        PSA_NO_USE06,
        PSA_NO_USE07,
        PSA_NO_USE08,
        PSA_NO_USE09,
        PSA_NO_USE10,


        SAIL_3_HIWORLD,
        PROJECT_3163_KZ,
        BENZ_B200_HIWORLD,
        FIAT_DOBLO_VIAGGIO_HIWORLD, //fiat doblo
        FIAT_DOBLO_SIMPLE, //fiat doblo
        RENAULT_MEGANE_3_SIMPLE,
        HONDA_RAISE,

        HONDA_CROSSTOUR_RAISE, //crosstour
        FORD_SMAX_HIWORLD, //SMAX
        HONDA_ACCORD_7_CYT,

        PSA_RAISE,
        PSA_AC_CONTRL_RAISE,
        RENAULT_HIWORLD,//RENAULT

        MAZDA_OLD_RAISE,
        TOYOTA_BINARY,
        PEUGEOT_206_SIMPLE,
        NEW_SAMAND_XS_SIMPLE,
        GM_HIWORLD,
        MALIBU_2016_HIWORLD,
        GL8_2017_HIWORLD,
        GL6_HIWORLD,
        EXCELLE_VERANO_2015_HIWORLD,

        HYUNDAI_SONATA_9_2018_6_PANEL_SIMPLE,
        HYUNDAI_SONATA_9_2018_8_PANEL_SIMPLE,
        HYUNDAI_SONATA_9_2018_10_PANEL_SIMPLE,

        RENUALT_RAISE,
        KOLEO_2017_RAISE,
        PORSCHE_2009_CAYENNE_SIMPLE,
        BENZ_SMART_SIMPLE, //benz smart car
        LEXUS_QIZHI_SIMPLE, //LEXUS QIZHI

        HAVAL_H3_SIMPLE,
        HONDA_CRV_HIGH_RAISE,
        HONDA_CRV_LOW_RAISE,
        HONDA_ACCORD_8_XINBAS,
        CHERY_HIWORLD,

        NISSAN_TEANA_RAISE,
        NISSAN_KRORAINA_SIMA_RAISE,
        NISSAN_JUN_JUKE_RAISE,

        GEELY_RAISE,

        JEEP_2018_COMMANDER_RAISE,
        JEEP_2017_GRAND_CHEROKEE_RAISE,
        JEEP_2018_WRANGLER_RAISE,

        CHERY_RAISE,//奇瑞盒子
        MG_RAISE,//MG
        ROEWE_RAISE,//荣威

        VOLVO_XFY, // 沃尔沃XFY
        TOYOTA_VERTICAL_XFY,
        YQ_NEW_ENERY_OTHER,
        CHANGAN_BINARY,
        HONDA_ACCORD_7_WITH_AC_CTRL_CYT,
        GETU_ELECTRIC_OTHER,

        OLD_AUDI_A3_HIWORLD,
        KIA_K5_HIGH_RUSSIA_SIMPLE,
        HAVAL_H6_COUPE_HIWORLD,
        GM_MOST_MODUAL_SIMPLE,
        VW_MQB_HIWORLD,

        BMW_E90_E84_F35_F20_HIWORLD,
        BENZ_B200_2015_VITO_HIWORLD,
        HONDA_ACCORD_BINARY,

        FORD_EDGE_2018_HIWORLD,
        FORD_EDGE_2011_2014_EXPOLER_HIWORLD,
        FORD_MONDEO_2013_REMOVE_AC_HIWORLD,
        MAZDA_AXELA_HIWORLD,
        MAZDA_HIWORLD,
        JEEP_COMPASS_2017_HIWORLD,
        BUICK_ENCLAVE_HIWORLD,
        FIAT_LINEA_HIWORLD,
        FORD_FIESTA_OLD_HIWORLD,
        PEUGEOT_307_408_3008_RAISE,
        THRUMPCHI_RAISE,
        HAVAL_H2_HIWORLD,
        BESTUNE_X80_2017_RAISE,
        MAZDA_BT_50_SIMPLE,
        HONDA_ACCORD_8_HIWORLD,
        HONDA_ACCORD_7_DOGEN,
        MAZDA_6_XINBAS,
        AT360_OTHER,

        SENOVA_D60_BEIJING_BJ20_OUDI,
        BEIJING_BJ40_OUDI,
        SENOVA_X25_X55_OUDI,
        SENOVA_X35_CHANGHE_Q35_OUDI,//北京x35,长河q35通用一个协议
        WEIWANG_M50F_OUDI,
        HAVAL_H6_HIWORLD,
        BENZ_B200_LUZHENG,
        MAZDA_6_LUZHENG,

        SHANGQI_DATONG_RAISE, //上汽大通
        HANTENG_RAISE, //汉腾
        HANTENG_X7_RAISE, //汉腾X7
        HAIMA_RAISE, //海马
        HAIMA_S7_S5_FAMILY_RAISE, //海马S7 S5

        BISU_M3_T3_RAISE, //比速M3 T3

        HAIMA_M8_RAISE, //海马M8

        DONGNAN_V5_RAISE, //东南V5

        DONGFENG_JINGYI_X5_RAISE, //东风景逸X5

        FABBRICA_RAISE, //菲比亚

        BMW5_2E_RAISE,

        BAIC_WEIWANG_M20_RAISE,//北汽威旺
        TRUMPCHI_HIWORLD,

        FENGGUANG_RAISE,

        DONGFENG_FENGSHEN_RAISE,//东风风神
        DONGFENG_FENGGUANG_50_RAISE,//风光50
        DONGFENG_FENGGUANG_580_18_RAISE,//风光580 2018款

        BAIC_SHENBAO_RAISE,//北汽绅宝

        MAZDA_BINARY,

        BAOJ_RAISE,//宝俊

        MAZDA_RAISE,//马自达

        GEELY_GC7_HIWORLD,
        GEELY_VISION_HIWORLD,
        GEELY_GL_GS_HIWORLD,

        RENAULT_KOLEOS2_AIR_AUTO_SIMPLE,
        RENAULT_KOLEOS2_AIR_MANUAL_SIMPLE,

        FIAT_VIAGGIO_SIMPLE,

        NEW_PEUGEOT_206_SIMPLE,

        AUDI_Q3_RAISE,//Q3

        BENZ_RAISE,

        CMC_H3_V3_HIWORLD,

        ACCORD_8_OUDI,

        JEEP_OTHER,

        KIA_SORENTO_RAISE,
        /**
         * The trailing comma on the line above is legal Java. This semicolon ends the constant
         * list, and only the method below follows it.
         */
        ;

        // Resolves the string resource named after this constant.
        public int getStringId(Context context){
            // This uses the same name-based lookup as the supplier enum. For example,
            // TOYOTA_SIMPLE resolves only if a string resource called TOYOTA_SIMPLE exists, and
            // the call yields 0 otherwise. A new CAN_TYPE_ID constant therefore needs a string
            // resource with the same name, or this call returns 0.
            return context.getResources().getIdentifier(this.toString(), "string", context.getPackageName());
        }
    }

    /**
     * Ordinals run from OFF as 0 through XM as 18. Tracing the list, ATV is 3, DTV is 10, A2DP is
     * 11 and CDC is 13. Moving or inserting a constant shifts the number of every constant after
     * it.
     */
    public enum ENUM_CANSBUS_SIMPLE_MEDIA_TYPE {
        OFF,
        RADIO,
        DISC,
        ATV,
        NAVI,
        PHONE,
        IPOD,
        AUX,
        USB,
        SD,
        DTV,
        A2DP,
        OTHER,
        CDC,
        CD,
        DVD,
        USB_VIDEO,
        MY_MUSIC,
        XM,
    }
    /**
     * Ordinals run from OFF as 0 to USB_VID as 21. FM1 to FM3 are 1 to 3, AM1 and AM2 are 4 and 5,
     * CD is 6, MCARD is 14 and CAMERA is 16.
     */
    public enum ENUM_CANSBUS_HIWORLD_MEDIA_TYPE {
        OFF,
        FM1,
        FM2,
        FM3,
        AM1,
        AM2,
        CD,
        DVD,
        TV,
        NAVI,
        PHONE,
        IPOD,
        AUX,
        USB,
        MCARD,
        DVDC, /** dvd通道 */
        CAMERA,
        /**
         * NO_USE1 to NO_USE3 fill ordinals 17 to 19, which is what puts A2DP at 20 and USB_VID at
         * 21. Removing any of them would move those two down.
         */
        NO_USE1,
        NO_USE2,
        NO_USE3,
        A2DP,
        USB_VID;
    }

    /**
     * Ordinals run from MID_OFF as 0 to MID_OTHER as 14. For example, MID_A2DP is 10, MID_DVR is
     * 11 and MID_VOL is 13. The order here differs from the other two media enums, so the same
     * source maps to a different number in each; A2DP, for instance, is 11 in the simple enum and
     * 20 in the hiworld one.
     */
    public enum ENUM_CANSBUS_XINBAS_MEDIA_TYPE {
        MID_OFF,
        MID_RADIO,
        MID_DISC,
        MID_TV,
        MID_NAVI,
        MID_PHONE,
        MID_IPOD,
        MID_AUX,
        MID_USB,
        MID_SD,
        MID_A2DP,
        MID_DVR,
        MID_CDC,
        MID_VOL,
        MID_OTHER;
    }




}
