package com.solvatro.midware.bluetooth;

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

    public void run(long ms) throws Exception {
        rig.run(ms);
    }

    public void stop() throws Exception {
        if (rig != null) {
            rig.stop();
        }
    }
}
