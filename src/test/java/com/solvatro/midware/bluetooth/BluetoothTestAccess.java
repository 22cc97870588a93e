package com.solvatro.midware.bluetooth;

import java.util.function.BooleanSupplier;

/**
 * BluetoothRig for tests of other packages: the GOC module with a connected phone.
 */
public class BluetoothTestAccess {
    private BluetoothRig rig;

    public void startGocConnected() throws Exception {
        rig = new BluetoothRig().startGoc(6).connected();
    }

    public String phone() {
        return rig.phone();
    }

    public void feed(String line) throws Exception {
        rig.feed(line);
    }

    public boolean until(BooleanSupplier condition) throws Exception {
        return rig.until(condition);
    }

    public void stop() throws Exception {
        if (rig != null) {
            rig.stop();
        }
    }
}
