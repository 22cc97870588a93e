/*
 * Holds five preset records, one per band, alongside a flat int array sized to cover all of them.
 */
package com.solvatro.midware.radio._6686;

import java.io.Serializable;
import java.util.Arrays;

class eeprom_Radio_UnionDef implements Serializable {
    public static int BAND_NUM =5;
    public static int PRESET_NUM =6;
    PRESET_MEMORY_TypeDef[] descriptor_data;
    int[] storage;
    eeprom_Radio_UnionDef(){
        // Only slots 0–4 are filled explicitly, so a BAND_NUM above 5 leaves the extra slots null
        // and one below 5 throws ArrayIndexOutOfBoundsException.
        descriptor_data = new PRESET_MEMORY_TypeDef[BAND_NUM];
        descriptor_data[0] = new PRESET_MEMORY_TypeDef();
        descriptor_data[1] = new PRESET_MEMORY_TypeDef();
        descriptor_data[2] = new PRESET_MEMORY_TypeDef();
        descriptor_data[3] = new PRESET_MEMORY_TypeDef();
        descriptor_data[4] = new PRESET_MEMORY_TypeDef();
        // With the default values this is 16 × 5 = 80 ints.
        storage = new int[PRESET_MEMORY_TypeDef_sizeof()* eeprom_Radio_UnionDef.BAND_NUM];

    }
    static int PRESET_MEMORY_TypeDef_sizeof(){
        return 16;
    }


    @Override
    public String toString() {
        return "eeprom_Radio_UnionDef{" +
                "descriptor_data=" + Arrays.toString(descriptor_data) +
                ", storage=" + Arrays.toString(storage) +
                '}';
    }
}
