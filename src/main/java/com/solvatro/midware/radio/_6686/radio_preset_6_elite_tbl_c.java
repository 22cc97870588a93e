/*
 * Static tables of default tuning data, one per region. Each regional_* table is a flat int[][] of
 * ten rows. Six-value band rows alternate with six-entry preset arrays, so band i is at index 2*i
 * and its presets at 2*i+1, for i from 0 to 4. A band row holds a radio_h band id, a change
 * constant, two values that are equal in every row, and a lower and upper limit. Every preset lies
 * within its row's limits. There are no methods, and the package-private fields can be read only
 * from this package.
 */
package com.solvatro.midware.radio._6686;

public class radio_preset_6_elite_tbl_c {
    /**
     * Both FM arrays start at the common lower limit 8750 and differ only in their last entry,
     * 10790 versus 10800, matching the upper limits of the rows that use each.
     */
    static int[] USAFM_Preset_6_Default ={8750,9010,9610,9810,10610,10790};static int[] FM_Preset_6_Default = {8750,9010,9610,9810,10610,10800};
    /**
     * In every AM preset array the sixth entry repeats the first, and that first entry is the
     * lower limit of each row using it; for example, UASAM runs 520 to 1720 and ends on 520 again.
     */
    static int[] UASAM_Preset_6_Default ={520, 600,1000,1400,1720,520};static int[] S_American1_AM_Preset_6_Default ={530, 600,1000,1400,1710,530};static int[] S_American2_AM_Preset_6_Default ={520, 600,900,1400,1600,520};
    /**
     * Shared by the EUROPE, OIRT and China AM rows, whose limits are 522 to 1620.
     */
    static int[] AM_Preset_6_Default={522,603,999,1404,1620,522};
    static int[] Skypine_China_AM_Preset_6_Default={531,603,999,1404,1629,531};
    static int[] SkypineKorea_AM_Preset_6_Default={531,603,999,1404,1611,531}; static int[] SkypineEurope_AM_Preset_6_Default={522,603,999,1404,1611,522};
    static int[] JAPAN_AM_Preset_6_Default={522,603,999,1404,1629,522};
    static int[] Arabia_AM_Preset_6_Default={531,603,999,1404,1620,531};  static int[] Australia_AM_Preset_6_Default={522,603,999,1404,1710,522};
    /**
     * Starts at 8810 rather than 8750 because the Korea FM rows' lower limit is 8810.
     */
    static int[] KoreaFM_Preset_6_Default={8810,9010,9610,9810,10610,10790};
    /**
     * Spans exactly the Japan FM limits, 7600 to 9000, and repeats 7600 as the sixth entry.
     */
    static int[] JapanFM_Preset_6_Default ={7600,8000,8300,8800,9000,7600};
    /**
     * Used only by the OIRT FM3 row, whose limits are 6500 to 7400.
     */
    static int[] OritFM_Preset_6_Default={6500,6710,7040,7250,7400,6500};
    // Each regional table lists a band entry followed by its six default presets.
    static int[][] regional_USA ={
            {radio_h.BAND_FM1, radio_h.CHANGE_FM, 20, 20, 8750, 10790}, USAFM_Preset_6_Default,
            {radio_h.BAND_FM2, radio_h.CHANGE_FM, 20, 20, 8750, 10790}, USAFM_Preset_6_Default,
            {radio_h.BAND_FM3, radio_h.CHANGE_FM, 20, 20, 8750, 10790}, USAFM_Preset_6_Default,
            {radio_h.BAND_AM1, radio_h.CHANGE_AM,10, 10, 520, 1720},UASAM_Preset_6_Default,
            {radio_h.BAND_AM2, radio_h.CHANGE_AM,10, 10, 520, 1720},UASAM_Preset_6_Default,
    };
    /**
     * The fields are not final and rows hold references to shared preset arrays, so writing into
     * FM_Preset_6_Default through any table changes all seven tables that include it.
     */
    static int[][] regional_S_American1 ={
            {radio_h.BAND_FM1, radio_h.CHANGE_FM, 10, 10, 8750, 10800}, FM_Preset_6_Default,
            {radio_h.BAND_FM2, radio_h.CHANGE_FM, 10, 10, 8750, 10800}, FM_Preset_6_Default,
            {radio_h.BAND_FM3, radio_h.CHANGE_FM, 10, 10, 8750, 10800}, FM_Preset_6_Default,
            {radio_h.BAND_AM1, radio_h.CHANGE_AM,10, 10, 530, 1710},S_American1_AM_Preset_6_Default,
            {radio_h.BAND_AM2, radio_h.CHANGE_AM,10, 10, 530, 1710},S_American1_AM_Preset_6_Default,
    };
    /**
     * FM rows match S_American1, but the AM rows use 5 and limits 520 to 1600 instead of 10 and
     * 530 to 1710.
     */
    static int[][] regional_S_American2 ={
            {radio_h.BAND_FM1, radio_h.CHANGE_FM, 10, 10, 8750, 10800}, FM_Preset_6_Default,
            {radio_h.BAND_FM2, radio_h.CHANGE_FM, 10, 10, 8750, 10800}, FM_Preset_6_Default,
            {radio_h.BAND_FM3, radio_h.CHANGE_FM, 10, 10, 8750, 10800}, FM_Preset_6_Default,
            {radio_h.BAND_AM1, radio_h.CHANGE_AM, 5, 5, 520, 1600}, S_American2_AM_Preset_6_Default,
            {radio_h.BAND_AM2, radio_h.CHANGE_AM, 5, 5, 520, 1600}, S_American2_AM_Preset_6_Default,
    };
    /**
     * AM rows use 9 and limits 531 to 1620.
     */
    static int[][] regional_Arabia ={
            {radio_h.BAND_FM1, radio_h.CHANGE_FM, 10, 10, 8750, 10800}, FM_Preset_6_Default,
            {radio_h.BAND_FM2, radio_h.CHANGE_FM, 10, 10, 8750, 10800}, FM_Preset_6_Default,
            {radio_h.BAND_FM3, radio_h.CHANGE_FM, 10, 10, 8750, 10800}, FM_Preset_6_Default,
            {radio_h.BAND_AM1, radio_h.CHANGE_AM, 9, 9, 531, 1620}, Arabia_AM_Preset_6_Default,
            {radio_h.BAND_AM2, radio_h.CHANGE_AM, 9, 9, 531, 1620}, Arabia_AM_Preset_6_Default,
    };
    /**
     * The AM rows reuse Arabia's values and preset array, so changing Arabia_AM_Preset_6_Default
     * also changes Korea.
     */
    static int[][] regional_Korea ={
            {radio_h.BAND_FM1, radio_h.CHANGE_FM, 20, 20, 8810, 10790}, KoreaFM_Preset_6_Default,
            {radio_h.BAND_FM2, radio_h.CHANGE_FM, 20, 20, 8810, 10790}, KoreaFM_Preset_6_Default,
            {radio_h.BAND_FM3, radio_h.CHANGE_FM,20, 20, 8810, 10790},KoreaFM_Preset_6_Default,
            {radio_h.BAND_AM1, radio_h.CHANGE_AM, 9, 9, 531, 1620}, Arabia_AM_Preset_6_Default,
            {radio_h.BAND_AM2, radio_h.CHANGE_AM, 9, 9, 531, 1620}, Arabia_AM_Preset_6_Default,
    };
    /**
     * Same as Arabia except the AM limits are 522 to 1710.
     */
    static int[][] regional_AUS ={
            {radio_h.BAND_FM1, radio_h.CHANGE_FM, 10, 10, 8750, 10800}, FM_Preset_6_Default,
            {radio_h.BAND_FM2, radio_h.CHANGE_FM, 10, 10, 8750, 10800}, FM_Preset_6_Default,
            {radio_h.BAND_FM3, radio_h.CHANGE_FM, 10, 10, 8750, 10800}, FM_Preset_6_Default,
            {radio_h.BAND_AM1, radio_h.CHANGE_AM,  9, 9, 522, 1710}, Australia_AM_Preset_6_Default,
            {radio_h.BAND_AM2, radio_h.CHANGE_AM,  9, 9, 522, 1710}, Australia_AM_Preset_6_Default,
    };
    /**
     * From this table on, the first column takes radio_h.FM1 to AM2 instead of the BAND_
     * constants. The EUROPE FM rows use 5 for the paired values.
     */
    static int[][] regional_EUROPE ={
            {radio_h.FM1,radio_h.CHANGE_FM,5,5,8750,10800},FM_Preset_6_Default,
            {radio_h.FM2,radio_h.CHANGE_FM,5,5,8750,10800},FM_Preset_6_Default,
            {radio_h.FM3,radio_h.CHANGE_FM,5,5,8750,10800},FM_Preset_6_Default,
            {radio_h.AM1,radio_h.CHANGE_AM,9,9,522,1620},AM_Preset_6_Default,
            {radio_h.AM2,radio_h.CHANGE_AM,9,9,522,1620},AM_Preset_6_Default};
    /**
     * Both FM and AM limits here are narrower or shifted: FM runs 7600 to 9000 and AM runs 522 to
     * 1629.
     */
    static int[][] regional_JAPAN ={
            {radio_h.FM1,radio_h.CHANGE_FM,10,10,7600,9000},JapanFM_Preset_6_Default,
            {radio_h.FM2,radio_h.CHANGE_FM,10,10,7600,9000},JapanFM_Preset_6_Default,
            {radio_h.FM3,radio_h.CHANGE_FM,10,10,7600,9000},JapanFM_Preset_6_Default,
            {radio_h.AM1,radio_h.CHANGE_AM,9,9,522,1629},JAPAN_AM_Preset_6_Default,
            {radio_h.AM2,radio_h.CHANGE_AM,9,9,522,1629},JAPAN_AM_Preset_6_Default};
    /**
     * This is the only table whose FM rows differ: FM3 uses 3 and limits 6500 to 7400, while FM1
     * and FM2 use 8750 to 10800.
     */
    static int[][] regional_OIRT ={
            {radio_h.FM1,radio_h.CHANGE_FM,10,10,8750,10800},FM_Preset_6_Default,
            {radio_h.FM2,radio_h.CHANGE_FM,10,10,8750,10800},FM_Preset_6_Default,
            {radio_h.FM3,radio_h.CHANGE_FM,3,3,6500,7400},OritFM_Preset_6_Default,
            {radio_h.AM1,radio_h.CHANGE_AM,9,9,522,1620},AM_Preset_6_Default,
            {radio_h.AM2,radio_h.CHANGE_AM,9,9,522,1620},AM_Preset_6_Default};
    /**
     * Matches EUROPE except that the FM rows use 10 instead of 5.
     */
    static int[][] regional_China={
            {radio_h.FM1,radio_h.CHANGE_FM,10,10,8750,10800},FM_Preset_6_Default,
            {radio_h.FM2,radio_h.CHANGE_FM,10,10,8750,10800},FM_Preset_6_Default,
            {radio_h.FM3,radio_h.CHANGE_FM,10,10,8750,10800},FM_Preset_6_Default,
            {radio_h.AM1,radio_h.CHANGE_AM,9,9,522,1620},AM_Preset_6_Default,
            {radio_h.AM2,radio_h.CHANGE_AM,9,9,522,1620},AM_Preset_6_Default};
}
