/*
 * Fallback driver for unrecognised tuner types. Every method does nothing: int calls return 0 and
 * both downloads return false.
 */
package com.solvatro.midware.radioasp_device;

public class AspRadioDefaultControl implements I2C_DeviceDriverInterface {
    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public void reset() {
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public void setDigitalAmplifierInit() {
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int getCameraSignal() {
        return 0;
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int setCameraIn(int s) {
        return 0;
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int setTvOut(int tvType) {
        return 0;
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int getRdsReq() {
        return 0;
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int i2cRead(byte[] addressByte, int addressLength, byte[] readByte, int readLength) {
        // Returns 0 without touching readByte, so the caller's buffer keeps whatever it already
        // held.
        return 0;
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int aspWrite(byte[] info, int infoLength) {
        return 0;
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public boolean downloadBootCode() {
        // Returns false, so a boot sequence using this driver sees the download as failed.
        return false;
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public boolean downloadCustomizedCoeffs() {
        return false;
    }

    @Override // com.solvatro.midware.radioasp_device.I2C_DeviceDriverInterface
    public int i2cWrite(byte[] info, int addressLength) {
        return 0;
    }
}
