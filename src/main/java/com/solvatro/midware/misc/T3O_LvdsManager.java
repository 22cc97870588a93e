/*
 * Maps an integer LVDS drive level to one of four fixed register strings and writes it to the
 * sunxi dump node through DeviceDifferen.echo_string_to_file. Callers get the shared instance from
 * getInstance and call syncLvdsLevelValuetoBsp, which passes the value to the private writer
 * unchanged.
 */
package com.solvatro.midware.misc;

import com.solvatro.midwareproxy.utils.DeviceDifferen;

public class T3O_LvdsManager {
    // Register values written to the sunxi dump node for each LVDS drive level

    private static final String T3O_SUNXI_DUMP_PATH = "/sys/class/sunxi_dump/write";
    private static final String T3O_LVDS_VALUE_LEVEL_1 = "0x1c71220   0xc1f00320";
    private static final String T3O_LVDS_VALUE_LEVEL_2 = "0x1c71220   0xc1f20320";
    private static final String T3O_LVDS_VALUE_LEVEL_3 = "0x1c71220   0xc1f40320";
    private static final String T3O_LVDS_VALUE_LEVEL_4 = "0x1c71220   0xc1f60320";

    public static T3O_LvdsManager mT3O_LvdsManager;

    /**
     * Creates the instance lazily on first call, and every call takes the class lock, including
     * the null check, so concurrent first calls still create only one instance.
     */
    public static T3O_LvdsManager getInstance() {
        synchronized (T3O_LvdsManager.class) {
            if (mT3O_LvdsManager == null) {
                mT3O_LvdsManager = new T3O_LvdsManager();
            }
            return mT3O_LvdsManager;
        }
    }

    /**
     * Levels 1, 2 and 4 select their own string. Level 0, level 3 and any other value (for example
     * 5 or -1) all write the level 3 string, so one string is always written.
     */
    private void sunxi_dump_write(int value) {
        switch (value) {
            case 0:
            case 3:
                DeviceDifferen.echo_string_to_file(T3O_LVDS_VALUE_LEVEL_3,
                        T3O_SUNXI_DUMP_PATH);
                break;
            case 1:
                DeviceDifferen.echo_string_to_file(T3O_LVDS_VALUE_LEVEL_1,
                        T3O_SUNXI_DUMP_PATH);
                break;
            case 2:
                DeviceDifferen.echo_string_to_file(T3O_LVDS_VALUE_LEVEL_2,
                        T3O_SUNXI_DUMP_PATH);
                break;
            case 4:
                DeviceDifferen.echo_string_to_file(T3O_LVDS_VALUE_LEVEL_4,
                        T3O_SUNXI_DUMP_PATH);
                break;
            default:
                DeviceDifferen.echo_string_to_file(T3O_LVDS_VALUE_LEVEL_3,
                        T3O_SUNXI_DUMP_PATH);
                break;
        }
    }

    public void syncLvdsLevelValuetoBsp(int value) {
        sunxi_dump_write(value);
    }
}
