/*
 * Hardware-access contract shared by the tuner drivers. It covers register I/O, firmware and
 * coefficient download, reset, amplifier init, camera, TV-out and RDS queries. I2C_DeviceDriver
 * returns one implementation chosen by configured tuner type.
 */
package com.solvatro.midware.radioasp_device;

public interface I2C_DeviceDriverInterface {
    int aspWrite(byte[] info, int infoLength);

    boolean downloadBootCode();

    boolean downloadCustomizedCoeffs();

    int getCameraSignal();

    int getRdsReq();

    int i2cRead(byte[] addressByte, int addressLength, byte[] readByte, int readLength);

    int i2cWrite(byte[] info, int infoLength);

    void reset();

    int setCameraIn(int info);

    void setDigitalAmplifierInit();

    int setTvOut(int info);
}
