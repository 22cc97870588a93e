/*
 * Drives an audio DSP over a native transfer link, framing each command as a command byte, a
 * big-endian 16-bit address and an optional payload, and checking the echo in the reply. Writes
 * either go straight to DspNativeControl.dspTransfer or are queued for a worker thread started in
 * the constructor, which sends them one at a time in queue order. Setters such as setGain, delay
 * and setVolume pair a prepare step, which loads 24-bit words at an address, with an execute step,
 * both inside synchronized(this) so that other such blocks cannot queue frames between them. init
 * resets the chip, checks its id, then loads register, program and coefficient images from the
 * "dsp" asset folder.
 */
package com.solvatro.midware.audio.dsp;

import android.app.DefaultSharedUtil;
import android.content.Context;

import com.solvatro.midware.audio.dsp.manager.ChannelManager;
import com.solvatro.midware.audio.dsp.nativecontrol.DspNativeControl;
import com.solvatro.midware.audio.dsp.util.Fader;
import com.solvatro.midware.audio.dsp.util.GEQ;
import com.solvatro.midware.audio.dsp.util.General;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midwareproxy.dsp.DspManager;
import com.solvatro.midwareproxy.json.ConfigUtil;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Shared state: txBuf and rxBuf are reused by every helper that builds a single frame in place,
 * and writeDatas is drained only by writeThread.
 */
public class DspDrv implements DspDrvInterface {

    /**
     * AD1L, AD1R, ADM, ADSD and ADSL each have exactly one bit set; ADSD is -128 because it is bit
     * 7 of a signed byte, and it is the one passed to resetControl in init.
     */
    public static final byte AD1L = 8;

    public static final byte AD1R = 4;

    public static final byte ADM = 16;

    public static final byte ADSD = -128;

    public static final byte ADSL = 64;

    public static final int DAC1_ADDR = 41;

    public static final int DAC2_ADDR = 42;

    public static final int DIN1_ADDR = 43;

    public static final int DIN2_ADDR = 44;

    public static final int MIXA1_ADDR = 61;

    public static final int MIXA2_ADDR = 62;

    /**
     * SRC1_ADDR, SRC2_ADDR and SRC3_ADDR receive the low byte of a channel's main-channel code
     * from selectMainChan and initNaviChan.
     */
    public static final int SRC1_ADDR = 55;

    public static final int SRC2_ADDR = 56;

    public static final int SRC3_ADDR = 57;

    private static final String TAG = "DspDrv";

    /**
     * Set only by setTest and never cleared; while true, MCUmuteRca and muteFront always unmute
     * and the VOL_FRONT/BT gain is pinned to Fader.getCRAM(0.0).
     */
    private boolean isTest;

    /**
     * Read only by muteFront, so a change made through unMutePhone takes effect at the next
     * muteFront call.
     */
    private boolean isUnMutePhone;
    private Context mContext;
    private Runnable mWriteRunnable;
    /**
     * Scratch frames of 36 bytes, which fits the largest frame built in them: writeDspData with 11
     * words, 3 + 11 * 3 = 36.
     */
    private byte[] rxBuf;
    private byte[] txBuf;

    /**
     * Frames waiting for the worker thread; filled by write when queued is true and drained in
     * FIFO order.
     */
    private LinkedBlockingQueue<WriteData> writeDatas;


    /**
     * Also serves as the monitor the worker waits on and that write notifies.
     */
    private Thread writeThread;

    /**
     * Starts the worker thread at once, so queued writes can be issued as soon as construction
     * returns; the thread loops forever and is not stopped anywhere here.
     */
    public DspDrv(Context context) {
        this.txBuf = new byte[36];
        this.rxBuf = new byte[36];
        this.writeDatas = new LinkedBlockingQueue<>();

        this.isUnMutePhone = false;

        this.mWriteRunnable = new Runnable() {

            @Override
            public void run() {
                while (true) {
                    try {
                        // Sends one frame per pass; the writeDelay result is not handed back to
                        // anyone, and writeDelay logs failures itself.
                        if (DspDrv.this.writeDatas.size() > 0) {
                            WriteData wd = (WriteData) DspDrv.this.writeDatas.poll();
                            StringBuilder sb = new StringBuilder();
                            sb.append("run: write size : ");
                            sb.append(DspDrv.this.writeDatas.size());
                            sb.append(" writeDatas: ");
                            sb.append(wd.toString());
                            SolvatroLog.d(DspDrv.TAG, sb.toString());
                            DspDrv.this.writeDelay(wd.getTx(), wd.getRx(), wd.getLength());
                        } else {
                            // Re-checking emptiness under the same monitor that write notifies on
                            // prevents a lost wake-up: a producer that puts after this check can
                            // only notify once wait has released the lock.
                            synchronized (DspDrv.this.writeThread) {
                                if (DspDrv.this.writeDatas.isEmpty()) {
                                    DspDrv.this.writeThread.wait();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, including an interrupt of wait, is printed and the loop
                        // carries on, so the thread does not exit.
                        e.printStackTrace();
                    }
                    try {
                        // Spaces consecutive transfers at least about 1 ms apart.
                        Thread.sleep(1);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        };
        this.mContext = context;
        Thread thread = new Thread(this.mWriteRunnable);
        this.writeThread = thread;
        thread.start();
    }

    /**
     * The execute helpers send a 3-byte frame, command plus address 0 and no payload, through the
     * queue; callers here send them right after a prepareCRAM or prepareOFREG.
     */
    private int executeCRAM1() {
        return writeDsp((byte) -92, 0, true);
    }

    private int executeCRAM2() {
        return writeDsp((byte) -91, 0, true);
    }

    private int executeCRAM3() {
        return writeDsp((byte) -90, 0, true);
    }

    private int executeOFREG1() {
        return writeDsp((byte) -94, 0, true);
    }

    private int executeOFREG2() {
        return writeDsp((byte) -93, 0, true);
    }

    /**
     * Synchronous register read; init requires 56 here, and the error results -1 and -2 can never
     * match it.
     */
    private int getDeviceId() {
        SolvatroLog.i(TAG, "getDeviceId");
        return readRegister(256);
    }

    /**
     * Maps the caller's channel numbering onto DSP CRAM channels with an offset: CH1 to CH3, CH2
     * to CH4, CH3 to CH5, CH4 to CH6, CH5 to CH1, CH6 to CH2, for faders, low-pass and high-pass
     * alike; any other type yields address 0.
     */
    private int getPassFilterAddr(DspManager.VOLUME type) {
        switch (type) {
            case FADER_CH1:
                return DspAddr0.CRAM_ADDR_LEVEL_FADER_CH3;
            case FADER_CH2:
                return DspAddr0.CRAM_ADDR_LEVEL_FADER_CH4;
            case LPF_CH1:
                return DspAddr0.CRAM_ADDR_BAND1_LPF_CH3;
            case LPF_CH2:
                return DspAddr0.CRAM_ADDR_BAND1_LPF_CH4;
            case HPF_CH1:
                return DspAddr0.CRAM_ADDR_BAND1_HPF_CH3;
            case HPF_CH2:
                return DspAddr0.CRAM_ADDR_BAND1_HPF_CH4;
            case FADER_CH3:
                return DspAddr0.CRAM_ADDR_LEVEL_FADER_CH5;
            case FADER_CH4:
                return DspAddr0.CRAM_ADDR_LEVEL_FADER_CH6;
            case LPF_CH3:
                return DspAddr0.CRAM_ADDR_BAND1_LPF_CH5;
            case LPF_CH4:
                return DspAddr0.CRAM_ADDR_BAND1_LPF_CH6;
            case HPF_CH3:
                return DspAddr0.CRAM_ADDR_BAND1_HPF_CH5;
            case HPF_CH4:
                return DspAddr0.CRAM_ADDR_BAND1_HPF_CH6;
            case FADER_CH5:
                return DspAddr0.CRAM_ADDR_LEVEL_FADER_CH1;
            case FADER_CH6:
                return DspAddr0.CRAM_ADDR_LEVEL_FADER_CH2;
            case LPF_CH5:
                return DspAddr0.CRAM_ADDR_BAND1_LPF_CH1;
            case HPF_CH5:
                return DspAddr0.CRAM_ADDR_BAND1_HPF_CH1;
            case LPF_CH6:
                return DspAddr0.CRAM_ADDR_BAND1_LPF_CH2;
            case HPF_CH6:
                return DspAddr0.CRAM_ADDR_BAND1_HPF_CH2;
            default:
                return 0;
        }
    }

    /**
     * Loads three asset images unqueued with 1 ms gaps and stops at the first negative transfer
     * result; a missing or empty file counts as success because writeFile returns 0 then.
     */
    private int initDSP1() {
        StringBuilder sb = new StringBuilder();
        sb.append(getFolderPath());
        sb.append(File.separator);
        sb.append("DspPRAM0.dat");
        if (writeFile((byte) -72, sb.toString()) < 0) {
            return -1;
        }
        sleep(1);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(getFolderPath());
        sb2.append(File.separator);
        sb2.append("DspCRAM0.dat");
        if (writeFile((byte) -76, sb2.toString()) < 0) {
            return -1;
        }
        sleep(1);
        StringBuilder sb3 = new StringBuilder();
        sb3.append(getFolderPath());
        sb3.append(File.separator);
        sb3.append("DspOFREG0.dat");
        if (writeFile((byte) -78, sb3.toString()) < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Same sequence as initDSP1 with the images numbered 1 and their own command bytes.
     */
    private int initDSP2() {
        StringBuilder sb = new StringBuilder();
        sb.append(getFolderPath());
        sb.append(File.separator);
        sb.append("DspPRAM1.dat");
        if (writeFile((byte) -71, sb.toString()) < 0) {
            return -1;
        }
        sleep(1);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(getFolderPath());
        sb2.append(File.separator);
        sb2.append("DspCRAM1.dat");
        if (writeFile((byte) -75, sb2.toString()) < 0) {
            return -1;
        }
        sleep(1);
        StringBuilder sb3 = new StringBuilder();
        sb3.append(getFolderPath());
        sb3.append(File.separator);
        sb3.append("DspOFREG1.dat");
        if (writeFile((byte) -77, sb3.toString()) < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Writes the whole DspRegister.dat image in one unqueued frame starting at register 0; a
     * missing or empty file is logged and treated as success.
     */
    private int initRegisters() {
        StringBuilder sb = new StringBuilder();
        sb.append(getFolderPath());
        sb.append(File.separator);
        sb.append("DspRegister.dat");
        byte[] data = readFile(sb.toString());
        if (data != null) {
            return writeRegisters(0, data, false);
        }
        SolvatroLog.w(TAG, "<initRegisters> DspRegister.dat no file or no data");
        return 0;
    }

    /**
     * Loads the program and coefficient images numbered 2; this sequence sends no OFREG image.
     */
    private int initSubDSP() {
        StringBuilder sb = new StringBuilder();
        sb.append(getFolderPath());
        sb.append(File.separator);
        sb.append("DspPRAM2.dat");
        if (writeFile((byte) -70, sb.toString()) < 0) {
            return -1;
        }
        sleep(1);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(getFolderPath());
        sb2.append(File.separator);
        sb2.append("DspCRAM2.dat");
        if (writeFile((byte) -74, sb2.toString()) < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Only when the client config enables individual RCA gain: the first switch pair is set to 0
     * for IN1 and 0x200000 for IN2, the second pair the other way round.
     */
    private void initSwitch() {
        SolvatroLog.d(TAG, "initSwitch");

        if (isShowRcaCtrl()) {
            synchronized (this) {
                prepareCRAM(DspAddr0.CRAM_ADDR_VOL_IN1_SWITCH_1, 0);
                executeCRAM1();
                prepareCRAM(DspAddr0.CRAM_ADDR_VOL_IN2_SWITCH_1, 2097152);
                executeCRAM1();
            }
            synchronized (this) {
                prepareCRAM(DspAddr0.CRAM_ADDR_VOL_IN1_SWITCH_2, 2097152);
                executeCRAM1();
                prepareCRAM(DspAddr0.CRAM_ADDR_VOL_IN2_SWITCH_2, 0);
                executeCRAM1();
            }
        }
    }

    /**
     * Makes up to three unqueued test writes and succeeds on the first whose echo matches; a
     * transfer failure or echo mismatch just moves on to the next attempt.
     */
    private boolean isReady() {
        SolvatroLog.i(TAG, "isReady");
        for (int i = 0; i < 3; i++) {
            if (write((byte) -34, -21030, (byte) 122, false) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Send a single-byte payload at dst under their own command bytes, queued or not as the caller
     * asks.
     */
    private int operateJX1(int dst, byte src, boolean queued) {
        return write((byte) -12, dst, src, queued);
    }

    private int operateJX2(int dst, byte src, boolean queued) {
        return write((byte) -11, dst, src, queued);
    }

    /**
     * Loads one 24-bit word in a 6-byte frame through the queue; only the low 24 bits of data are
     * sent.
     */
    private int prepareCRAM(int addr, int data) {
        return writeDspData((byte) -128, addr, data, true);
    }

    /**
     * Array form: the command byte is shifted by the word count (see writeDspData), and at most 11
     * words fit the shared frame.
     */
    private int prepareCRAM(int addr, int[] data) {
        return writeDspData((byte) -128, addr, data, true);
    }

    /**
     * OFREG counterparts of prepareCRAM, built the same way under a different command group.
     */
    private int prepareOFREG(int addr, int data) {
        return writeDspData((byte) -112, addr, data, true);
    }

    private int prepareOFREG(int addr, int[] data) {
        return writeDspData((byte) -112, addr, data, true);
    }

    /**
     * Synchronous 4-byte exchange that returns the reply's fourth byte as 0 to 255, -1 if the
     * transfer fails, or -2 if rxBuf[1] does not echo the command byte.
     */
    private int read(byte cmd, int addr) {
        this.txBuf[0] = (byte) cmd;
        this.txBuf[1] = (byte) ((byte) (addr >> 8));
        this.txBuf[2] = (byte) ((byte) (addr & 255));
        if (DspNativeControl.getInstance().dspTransfer(this.txBuf, this.rxBuf, 4) < 0) {
            SolvatroLog.e(TAG, "<read> DspNativeControl.getInstance().dspTransfer failed");
            return -1;
        } else if (this.rxBuf[1] == this.txBuf[0]) {
            return this.rxBuf[3] & 255;
        } else {
            SolvatroLog.e(TAG, "<read> echo back ERROR");
            return -2;
        }
    }

    /**
     * Returns the whole length + 3 reply, header bytes included, rather than just the payload;
     * null on transfer failure or echo mismatch.
     */
    private byte[] read(byte cmd, int addr, int length) {
        byte[] txBuf2 = new byte[(length + 3)];
        byte[] rxBuf2 = new byte[(length + 3)];
        txBuf2[0] = (byte) cmd;
        txBuf2[1] = (byte) ((byte) (addr >> 8));
        txBuf2[2] = (byte) ((byte) (addr & 255));
        if (DspNativeControl.getInstance().dspTransfer(txBuf2, rxBuf2, length + 3) < 0) {
            SolvatroLog.e(TAG, "<read> DspNativeControl.getInstance().dspTransfer failed");
            return null;
        } else if (rxBuf2[1] == txBuf2[0]) {
            return rxBuf2;
        } else {
            SolvatroLog.e(TAG, "<read> echo back ERROR");
            return null;
        }
    }

    /**
     * Opens the path inside the app's assets and reads available() bytes in one call; returns null
     * when the asset is missing, reports zero bytes, or opening fails.
     */
    private byte[] readFile(String path) {
        byte[] rx = null;
        try {
            InputStream is = mContext.getAssets().open(path);
            if (is != null) {
                int len = is.available();
                if (len != 0) {
                    rx = new byte[len];
                    is.read(rx, 0, len);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rx;
    }

    private int readRegister(int addr) {
        return read((byte) 64, addr);
    }

    /**
     * Multi-byte register read; the returned array keeps the three leading header bytes.
     */
    private byte[] readRegisters(int addr, int length) {
        SolvatroLog.i(TAG, "getRegistors");
        return read((byte) 64, addr, length);
    }

    /**
     * Writes the given value unqueued to register 133; init sends ADSD first, then 17 before
     * loading the DSP images and 29 after.
     */
    private int resetControl(byte type) {
        StringBuilder sb = new StringBuilder();
        sb.append("resetControl ");
        sb.append(type);
        SolvatroLog.i(TAG, sb.toString());
        return writeRegister(133, type, false);
    }

    /**
     * Only the low byte of each code is written, and both writes are queued, so they go out after
     * any frames already waiting.
     */
    private void selectMainChan(int ldata, int rdata) {
        StringBuilder sb = new StringBuilder();
        sb.append("selectMainChan: ");
        sb.append(ldata);
        sb.append(",");
        sb.append(rdata);
        SolvatroLog.d(TAG, sb.toString());
        writeRegister(SRC1_ADDR, (byte) (ldata & 255), true);
        writeRegister(SRC2_ADDR, (byte) (rdata & 255), true);
    }

    /**
     * Sets register 103 to 32, rewrites register 102 with its low two bits replaced by src (mask
     * 252 keeps bits 2 to 7), then clears 103 again. The read of 102 is synchronous while the
     * writes are queued, and src is ORed in unmasked, so only values 0 to 3 stay within the two
     * cleared bits; a failed read (-1 or -2) masks to 252.
     */
    private void selectSubChan(int src) {
        writeRegister(103, (byte) 32, true);
        writeRegister(102, (byte) ((readRegister(102) & 252) | src), true);
        writeRegister(103, (byte) 0, true);
    }

    /**
     * Interruption only prints the trace and returns early; the interrupt flag is not restored.
     */
    private void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a 4-byte frame in the shared txBuf: command, address high byte, address low byte, one
     * data byte.
     */
    private int write(byte cmd, int addr, byte src, boolean queued) {
        this.txBuf[0] = (byte) cmd;
        this.txBuf[1] = (byte) ((byte) (addr >> 8));
        this.txBuf[2] = (byte) ((byte) (addr & 255));
        this.txBuf[3] = (byte) src;
        return write(this.txBuf, this.rxBuf, 4, queued);
    }

    /**
     * Allocates fresh buffers and copies length bytes starting at srcPos after the 3-byte header.
     */
    private int write(byte cmd, int addr, byte[] src, int srcPos, int length, boolean queued) {
        int txRxLen = length + 3;
        byte[] txBuf2 = new byte[txRxLen];
        byte[] rxBuf2 = new byte[txRxLen];
        txBuf2[0] = (byte) cmd;
        txBuf2[1] = (byte) ((byte) (addr >> 8));
        txBuf2[2] = (byte) ((byte) (addr & 255));
        System.arraycopy(src, srcPos, txBuf2, 3, length);
        return write(txBuf2, rxBuf2, txRxLen, queued);
    }

    /**
     * Same as the slice form, but sends all of data; used for the file images and DspRegister.dat.
     */
    private int write(byte cmd, int addr, byte[] data, boolean queued) {
        int txRxLen = data.length + 3;
        byte[] txBuf2 = new byte[txRxLen];
        byte[] rxBuf2 = new byte[txRxLen];
        txBuf2[0] = (byte) cmd;
        txBuf2[1] = (byte) ((byte) (addr >> 8));
        txBuf2[2] = (byte) ((byte) (addr & 255));
        System.arraycopy(data, 0, txBuf2, 3, data.length);
        return write(txBuf2, rxBuf2, txRxLen, queued);
    }

    /**
     * Unqueued frames are sent now and their transfer result is returned; an exception during the
     * send falls through to 0. Queued frames always return 0 regardless of what the later transfer
     * does, even if put fails.
     */
    private int write(byte[] txBuf2, byte[] rxBuf2, int txRxLen, boolean queued) {
        if (!queued) {
            try {
                return writeDelay(txBuf2, rxBuf2, txRxLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                this.writeDatas.put(new WriteData(txBuf2, rxBuf2, txRxLen));
                synchronized (this.writeThread) {
                    this.writeThread.notifyAll();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Sends the 16-bit checksum big-endian after command -14 and address 0, as a 5-byte frame.
     */
    private int writeCRC(short checkSum, boolean queued) {
        this.txBuf[0] = (byte) -14;
        this.txBuf[1] = 0;
        this.txBuf[2] = 0;
        this.txBuf[3] = (byte) ((byte) ((checkSum >> 8) & 255));
        this.txBuf[4] = (byte) ((byte) (checkSum & 255));
        return write(this.txBuf, this.rxBuf, 5, queued);
    }

    /**
     * The reply is expected to echo the frame shifted by one byte, checked at three points. For a
     * 6-byte frame this compares rx[1] with tx[0], rx[5] with tx[4], and rx[3] with tx[2]; any
     * mismatch gives -2, a failed transfer -1.
     */
    private int writeDelay(byte[] txBuf2, byte[] rxBuf2, int txRxLen) {
        if (DspNativeControl.getInstance().dspTransfer(txBuf2, rxBuf2, txRxLen) < 0) {
            SolvatroLog.e(TAG, "<write> DspNativeControl.getInstance().dspTransfer failed");
            return -1;
        } else if (rxBuf2[1] == txBuf2[0] && rxBuf2[txRxLen - 1] == txBuf2[txRxLen - 2] && rxBuf2[txRxLen / 2] == txBuf2[(txRxLen / 2) - 1]) {
            return 0;
        } else {
            SolvatroLog.e(TAG, "<write> echo back ERROR");
            return -2;
        }
    }

    /**
     * Header-only frame of 3 bytes, no payload.
     */
    private int writeDsp(byte cmd, int addr, boolean queued) {
        this.txBuf[0] = (byte) cmd;
        this.txBuf[1] = (byte) ((byte) (addr >> 8));
        this.txBuf[2] = (byte) ((byte) (addr & 255));
        return write(this.txBuf, this.rxBuf, 3, queued);
    }

    /**
     * Packs the low 24 bits of data big-endian into bytes 3 to 5; for example 0x200000 (2097152)
     * becomes 0x20, 0x00, 0x00, and a negative value such as -51 becomes 0xFF, 0xFF, 0xCD.
     */
    private int writeDspData(byte cmd, int addr, int data, boolean queued) {
        this.txBuf[0] = (byte) cmd;
        this.txBuf[1] = (byte) ((byte) (addr >> 8));
        this.txBuf[2] = (byte) ((byte) (addr & 255));
        this.txBuf[3] = (byte) ((byte) ((data >> 16) & 255));
        this.txBuf[4] = (byte) ((byte) ((data >> 8) & 255));
        this.txBuf[5] = (byte) ((byte) (data & 255));
        return write(this.txBuf, this.rxBuf, 6, queued);
    }

    /**
     * The command byte carries the word count: with cmdGroup -128 and 5 words it is -124. Each
     * word takes 3 bytes, so the frame is 3 + 3n long, and more than 11 words would overrun the
     * 36-byte txBuf.
     */
    private int writeDspData(byte cmdGroup, int addr, int[] data, boolean queued) {
        int dataLen = data.length;
        this.txBuf[0] = (byte) (cmdGroup + data.length - 1);
        this.txBuf[1] = (byte) ((byte) (addr >> 8));
        this.txBuf[2] = (byte) ((byte) (addr & 255));
        for (int i = 0; i < dataLen; i++) {
            this.txBuf[(i * 3) + 3] = (byte) ((byte) ((data[i] >> 16) & 255));
            this.txBuf[(i * 3) + 4] = (byte) ((byte) ((data[i] >> 8) & 255));
            this.txBuf[(i * 3) + 5] = (byte) ((byte) (data[i] & 255));
        }
        return write(this.txBuf, this.rxBuf, (dataLen * 3) + 3, queued);
    }

    /**
     * Sends the asset's bytes unqueued at address 0; a missing or empty asset is only logged and
     * returns 0, so callers treat it as success.
     */
    private int writeFile(byte cmd, String fileName) {
        byte[] data = readFile(fileName);
        if (data != null) {
            return write(cmd, 0, data, false);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<writeFile> ");
        sb.append(fileName);
        sb.append(" no file or no data");
        SolvatroLog.w(TAG, sb.toString());
        return 0;
    }

    /**
     * Register writes use command -64 and register reads command 64.
     */
    private int writeRegister(int addr, byte data, boolean queued) {
        return write((byte) -64, addr, data, queued);
    }

    /**
     * Writes consecutive registers from addr in a single frame; data must not be null because its
     * length is logged first.
     */
    private int writeRegisters(int addr, byte[] data, boolean queued) {
        StringBuilder sb = new StringBuilder();
        sb.append("setRegistors: ");
        sb.append(addr);
        sb.append(", ");
        sb.append(data.length);
        SolvatroLog.i(TAG, sb.toString());
        return write((byte) -64, addr, data, queued);
    }

    /**
     * In test mode a mute request also unmutes, because the mute branch needs !isTest.
     */
    public void MCUmuteRca(boolean mute) {
        if (mute && !this.isTest) {
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).mcuMuteRca();
        } else {
            McuCmdManager.getInstance(McuCmdManager.McuCmd.class).mcuUnmuteRca();
        }
    }

    @Override
    public void delay(DspManager.VOLUME type, float data) {
        // delay in milliseconds converted to samples at 44.1 kHz
        int sampleRate = 44100;
        // Example: data = 5 ms gives 44100 * 5 / 1000 = 220.5, truncated to 220, so DELAY_FL
        // writes 449 - 220 = 229 and 2699 - 220 = 2479. A delay longer than a base value yields a
        // negative offset, whose low 24 bits are what writeDspData sends.
        int sample;
        switch (type) {
            case DELAY_FL:
                synchronized (this) {
                    sample = (int) ((((float) sampleRate) * data) / 1000.0f);
                    // Each channel updates two OFREG offsets, each in its own prepare/execute
                    // pair; the base values differ per channel and per slot.
                    prepareOFREG(1, 449 - sample);
                    executeOFREG1();
                }
                synchronized (this) {
                    prepareOFREG(11, 2699 - sample);
                    executeOFREG1();
                }
                return;
            case DELAY_FR:
                synchronized (this) {
                    sample = (int) ((((float) sampleRate) * data) / 1000.0f);
                    prepareOFREG(3, 899 - sample);
                    executeOFREG1();
                }
                synchronized (this) {
                    prepareOFREG(17, 4049 - sample);
                    executeOFREG1();
                }
                return;
            case DELAY_RL:
                synchronized (this) {
                    sample = (int) ((((float) sampleRate) * data) / 1000.0f);
                    prepareOFREG(5, 1349 - sample);
                    executeOFREG1();
                }
                synchronized (this) {
                    prepareOFREG(9, 2249 - sample);
                    executeOFREG1();
                }
                return;
            case DELAY_RR:
                synchronized (this) {
                    sample = (int) ((((float) sampleRate) * data) / 1000.0f);
                    prepareOFREG(7, 1799 - sample);
                    executeOFREG1();
                }
                synchronized (this) {
                    prepareOFREG(15, 3599 - sample);
                    executeOFREG1();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Asset subfolder name; the images resolve to paths such as dsp/DspPRAM0.dat.
     */
    public String getFolderPath() {
        return "dsp";
    }

    @Override
    public DspDrvInterface.NAVI_MODE getNaviMode() {
        return NAVI_MODE.NORMAL;
    }

    /**
     * Order matters: RCA is muted through the MCU, the native reset is issued, readiness and
     * device id are checked before anything is written, registers are loaded, then the DSP images
     * between resetControl(17) and resetControl(29), and only then is RCA unmuted and the input
     * switches set. Results of initDSP1 and initDSP2 do not affect the return value; -1 is
     * returned only for not ready, wrong id or a negative initRegisters result.
     */
    @Override
    public int init() {
        MCUmuteRca(true);

        SolvatroLog.e(TAG, "uuuuuuuuuu");
        // Blocks the calling thread for one second after the MCU mute request and before the
        // native reset.
        sleep(1000);
        SolvatroLog.e(TAG, "uuuuuuuuuu 22");

        DspNativeControl.getInstance().dspReset();
        sleep(1);
        if (!isReady()) {
            SolvatroLog.e(TAG, "<init> dsp device is not ready");
            return -1;
        }
        resetControl(ADSD);
        if (56 != getDeviceId()) {
            SolvatroLog.e(TAG, "<init> no device_id");
            return -1;
        } else if (initRegisters() < 0) {
            return -1;
        } else {
            resetControl((byte) 17);
            sleep(10);
            initDSP1();
            sleep(10);
            initDSP2();
            sleep(10);
            resetControl((byte) 29);
            MCUmuteRca(false);
            initSwitch();
            return 0;
        }
    }

    @Override
    public void initNaviChan() {
        // Queued write of the T3_ADC main-channel code to SRC3_ADDR.
        writeRegister(SRC3_ADDR, (byte) (ChannelManager.Channel.T3_ADC.getMainChannel() & 255), true);
    }

    /**
     * Reads the client config twice, once for the log line and once for the result.
     */
    @Override
    public boolean isShowRcaCtrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("isRcaGainIndividualAdjustment: ");
        sb.append(ConfigUtil.getInstance().getClientConfig(this.mContext).isRcaGainIndividualAdjustment());
        SolvatroLog.d(TAG, sb.toString());
        return ConfigUtil.getInstance().getClientConfig(this.mContext).isRcaGainIndividualAdjustment();
    }

    @Override
    public boolean isTest() {
        return this.isTest;
    }

    /**
     * Writes 0 (unmuted) when unmuting, in test mode, or while the phone flag is set; only a mute
     * request with both flags false writes 0x100000.
     */
    @Override
    public void muteFront(boolean mute) {
        if (!mute || this.isTest || this.isUnMutePhone) {
            synchronized (this) {
                prepareCRAM(DspAddr1.CRAM_ADDR_MUTE_SoftMute_FRONT, 0);
                executeCRAM2();
            }
            return;
        }
        synchronized (this) {
            prepareCRAM(DspAddr1.CRAM_ADDR_MUTE_SoftMute_FRONT, 1048576);
            executeCRAM2();
        }
    }

    /**
     * Navi soft mute: 0x100000 mutes, 0 unmutes.
     */
    @Override
    public void muteNavi(boolean mute) {
        if (mute) {
            synchronized (this) {
                prepareCRAM(DspAddr1.CRAM_ADDR_MUTE_SoftMute_NAVI, 1048576);
                executeCRAM2();
            }
            return;
        }
        synchronized (this) {
            prepareCRAM(DspAddr1.CRAM_ADDR_MUTE_SoftMute_NAVI, 0);
            executeCRAM2();
        }
    }

    @Override
    public void muteRca(boolean mute) {
    }

    /**
     * Writes 256 to start the beep and 0 to stop it.
     */
    @Override // com.solvatro.midware.audio.dsp.DspDrvInterface
    public void playBeep(boolean enable) {
        if (enable) {
            synchronized (this) {
                prepareCRAM(DspAddr0.CRAM_ADDR_TRIGGER_BEEP_FL, 256);
                executeCRAM1();
            }
            return;
        }
        synchronized (this) {
            prepareCRAM(DspAddr0.CRAM_ADDR_TRIGGER_BEEP_FL, 0);
            executeCRAM1();
        }
    }

    /**
     * Returns name/value pairs: slot 2i holds a field name and slot 2i + 1 its value, with all
     * DspAddr0 pairs first and DspAddr1 pairs from index 2 * DspAddr0 field count. Only names
     * starting with "CRAM" are read, using the field's static int as a register address, so values
     * are 0 to 255 or -1/-2; other names get "---". If reading a field throws, its value slot
     * stays null.
     */
    @Override // com.solvatro.midware.audio.dsp.DspDrvInterface
    public String[] readRam() {
        Field[] dspAddr0Field = DspAddr0.class.getDeclaredFields();
        Field[] dspAddr1Field = DspAddr1.class.getDeclaredFields();
        String[] pramPreParam = new String[((dspAddr0Field.length * 2) + (dspAddr1Field.length * 2))];
        int i = 0;
        while (true) {
            int preLen = dspAddr0Field.length;
            if (i >= preLen) {
                break;
            }
            try {
                pramPreParam[i * 2] = dspAddr0Field[i].getName();
                if (dspAddr0Field[i].getName().startsWith("CRAM")) {
                    pramPreParam[(i * 2) + 1] = readRegister(dspAddr0Field[i].getInt(null)) + "";
                } else {
                    pramPreParam[(i * 2) + 1] = "---";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
        }
        for (int i2 = 0; i2 < dspAddr1Field.length; i2++) {
            try {
                pramPreParam[(dspAddr0Field.length * 2) + (i2 * 2)] = dspAddr1Field[i2].getName();
                if (dspAddr1Field[i2].getName().startsWith("CRAM")) {
                    pramPreParam[(i2 * 2) + 1 + (dspAddr0Field.length * 2)] = readRegister(dspAddr1Field[i2].getInt(null)) + "";
                } else {
                    pramPreParam[(i2 * 2) + 1 + (dspAddr0Field.length * 2)] = "---";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pramPreParam;
    }

    /**
     * The sub channel is written only when the source defines one; otherwise register 102 is left
     * as it was.
     */
    @Override // com.solvatro.midware.audio.dsp.DspDrvInterface
    public void selectAudioIn(ChannelManager.Channel source, ChannelManager.Channel i2s) {
        selectMainChan(source.getMainChannel(), i2s.getMainChannel());
        if (source.isDefSubChannel()) {
            selectSubChan(source.getSubChannel());
        }
    }

    /**
     * All cases go through the queue. Tests against General.OFF use exact equality, so only that
     * exact value takes an OFF branch; in the SPDIF cases both branches pass the same value either
     * way.
     */
    @Override // com.solvatro.midware.audio.dsp.DspDrvInterface
    public void setGain(DspManager.VOLUME volume, double data) {
        StringBuilder sb = new StringBuilder();
        sb.append("volume:");
        sb.append(volume);
        sb.append(" gain:");
        sb.append(data);
        SolvatroLog.d(TAG, sb.toString());
        switch (volume) {
            case VOL_FRONT:
            case BT:
                // In test mode the requested gain is ignored and Fader.getCRAM(0.0) is written
                // instead.
                if (this.isTest) {
                    synchronized (this) {
                        prepareCRAM(DspAddr1.CRAM_ADDR_LEVEL_VOL_FRONT, Fader.getCRAM(0.0d));
                        executeCRAM2();
                    }
                    return;
                }
                synchronized (this) {
                    prepareCRAM(DspAddr1.CRAM_ADDR_LEVEL_VOL_FRONT, Fader.getCRAM(data));
                    executeCRAM2();
                }
                return;
            case VOL_RCA:
                if (isShowRcaCtrl()) {
                    synchronized (this) {
                        prepareCRAM(DspAddr1.CRAM_ADDR_LEVEL_VOL_RCA_L, Fader.getCRAM(data));
                        executeCRAM2();
                    }
                    synchronized (this) {
                        prepareCRAM(DspAddr1.CRAM_ADDR_LEVEL_VOL_RCA_R, Fader.getCRAM(data));
                        executeCRAM2();
                    }
                    return;
                }
                return;
            case NAVI:
                synchronized (this) {
                    prepareCRAM(DspAddr1.CRAM_ADDR_LEVEL_VOL_NAVI, Fader.getCRAM(data));
                    executeCRAM2();
                }
                return;
            case GAIN_NAVI:
                synchronized (this) {
                    prepareCRAM(DspAddr1.CRAM_ADDR_LEVEL_GAIN_NAVI, Fader.getCRAM(data));
                    executeCRAM2();
                }
                return;
            case GAIN_FRONT:
                synchronized (this) {
                    // The front gain is shifted down by 12 and clamped at General.OFF, while the
                    // RCA gains below get the unshifted value; for example data 10 writes -2 to
                    // the front and 10 to both RCA sides.
                    double newData = data - 12.0d;
                    if (newData < General.OFF) {
                        prepareCRAM(DspAddr1.CRAM_ADDR_LEVEL_GAIN_FRONT, Fader.getCRAM(General.OFF));
                    } else {
                        prepareCRAM(DspAddr1.CRAM_ADDR_LEVEL_GAIN_FRONT, Fader.getCRAM(newData));
                    }
                    executeCRAM2();
                }
                if (isShowRcaCtrl()) {
                    synchronized (this) {
                        prepareCRAM(DspAddr1.CRAM_ADDR_LEVEL_GAIN_RCA_L, Fader.getCRAM(data));
                        executeCRAM2();
                    }
                    synchronized (this) {
                        prepareCRAM(DspAddr1.CRAM_ADDR_LEVEL_GAIN_RCA_R, Fader.getCRAM(data));
                        executeCRAM2();
                    }
                    return;
                }
                return;
            case SPDIF_L:
                synchronized (this) {
                    if (data == General.OFF) {
                        prepareCRAM(DspAddr1.CRAM_ADDR_LEVEL_FADER_SPDIF_L, Fader.getCRAM(General.OFF));
                    } else {
                        prepareCRAM(DspAddr1.CRAM_ADDR_LEVEL_FADER_SPDIF_L, Fader.getCRAM(data));
                    }
                    executeCRAM2();
                }
                return;
            case SPDIF_R:
                synchronized (this) {
                    if (data == General.OFF) {
                        prepareCRAM(DspAddr1.CRAM_ADDR_LEVEL_FADER_SPDIF_R, Fader.getCRAM(General.OFF));
                    } else {
                        prepareCRAM(DspAddr1.CRAM_ADDR_LEVEL_FADER_SPDIF_R, Fader.getCRAM(data));
                    }
                    executeCRAM2();
                }
                return;
            case FADER_FL:
                synchronized (this) {
                    // The per-speaker faders are shifted up by 12 unless exactly OFF; for example
                    // data -3 writes Fader.getCRAM(9.0).
                    if (data == General.OFF) {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_FADER_FL, Fader.getCRAM(General.OFF));
                    } else {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_FADER_FL, Fader.getCRAM(12.0d + data));
                    }
                    executeCRAM1();
                }
                return;
            case FADER_FR:
                synchronized (this) {
                    if (data == General.OFF) {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_FADER_FR, Fader.getCRAM(General.OFF));
                    } else {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_FADER_FR, Fader.getCRAM(12.0d + data));
                    }
                    executeCRAM1();
                }
                return;
            case FADER_RL:
                synchronized (this) {
                    if (data == General.OFF) {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_FADER_RL, Fader.getCRAM(General.OFF));
                    } else {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_FADER_RL, Fader.getCRAM(12.0d + data));
                    }
                    executeCRAM1();
                }
                return;
            case FADER_RR:
                synchronized (this) {
                    if (data == General.OFF) {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_FADER_RR, Fader.getCRAM(General.OFF));
                    } else {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_FADER_RR, Fader.getCRAM(12.0d + data));
                    }
                    executeCRAM1();
                }
                return;
            case FADER_FRONT:
                synchronized (this) {
                    // FADER_FRONT sets both front gains, and FADER_REAL below sets both rear
                    // gains, each side in its own prepare/execute pair.
                    if (data == General.OFF) {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_GAIN_FL, Fader.getCRAM(General.OFF));
                    } else {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_GAIN_FL, Fader.getCRAM(data));
                    }
                    executeCRAM1();
                }
                synchronized (this) {
                    if (data == General.OFF) {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_GAIN_FR, Fader.getCRAM(General.OFF));
                    } else {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_GAIN_FR, Fader.getCRAM(data));
                    }
                    executeCRAM1();
                }
                return;
            case FADER_REAL:
                synchronized (this) {
                    if (data == General.OFF) {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_GAIN_RL, Fader.getCRAM(General.OFF));
                    } else {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_GAIN_RL, Fader.getCRAM(data));
                    }
                    executeCRAM1();
                }
                synchronized (this) {
                    if (data == General.OFF) {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_GAIN_RR, Fader.getCRAM(General.OFF));
                    } else {
                        prepareCRAM(DspAddr0.CRAM_ADDR_LEVEL_GAIN_RR, Fader.getCRAM(data));
                    }
                    executeCRAM1();
                }
                return;
            case FADER_CH1:
            case FADER_CH2:
            case FADER_CH3:
            case FADER_CH4:
            case FADER_CH5:
            case FADER_CH6:
                // Channel faders go through getPassFilterAddr, so FADER_CH1 lands on DSP channel
                // 3, and the client config's RCA gain is added unless the value is exactly OFF.
                synchronized (this) {
                    if (data == General.OFF) {
                        prepareCRAM(getPassFilterAddr(volume), Fader.getCRAM(General.OFF));
                    } else {
                        prepareCRAM(getPassFilterAddr(volume), Fader.getCRAM(data + ConfigUtil.getInstance().getClientConfig(mContext).getRcaGain()));
                    }
                    executeCRAM1();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Low-pass types pass filter kind 1 and high-pass types kind 2 to GEQ.getCRAM, with gain 0.0;
     * the address comes from the same channel mapping as the faders. Other types do nothing.
     */
    @Override // com.solvatro.midware.audio.dsp.DspDrvInterface
    public void setPassFilter(DspManager.VOLUME type, double freq, double q, int sampleRate) {
        switch (type) {
            case LPF_CH1:
            case LPF_CH2:
            case LPF_CH3:
            case LPF_CH4:
            case LPF_CH5:
            case LPF_CH6:
                synchronized (this) {
                    prepareCRAM(getPassFilterAddr(type), GEQ.getCRAM(1, 1, freq, q, 0.0d, 1, sampleRate));
                    executeCRAM1();
                }
                return;
            case HPF_CH1:
            case HPF_CH2:
            case HPF_CH3:
            case HPF_CH4:
            case HPF_CH5:
            case HPF_CH6:
                synchronized (this) {
                    prepareCRAM(getPassFilterAddr(type), GEQ.getCRAM(1, 2, freq, q, 0.0d, 1, sampleRate));
                    executeCRAM1();
                }
                return;
            default:
        }
    }

    /**
     * FADER_CH3 and FADER_CH4 map to DSP channels 5 and 6; enabling writes 0.0 plus the RCA gain
     * offset, disabling writes OFF.
     */
    @Override // com.solvatro.midware.audio.dsp.DspDrvInterface
    public void setSubEnable(boolean enable) {
        if (enable) {
            setGain(DspManager.VOLUME.FADER_CH3, 0.0d);
            setGain(DspManager.VOLUME.FADER_CH4, 0.0d);
            return;
        }
        setGain(DspManager.VOLUME.FADER_CH3, General.OFF);
        setGain(DspManager.VOLUME.FADER_CH4, General.OFF);
    }

    /**
     * One-way switch; nothing here sets isTest back to false.
     */
    @Override
    public void setTest() {
        this.isTest = true;
    }

    @Override // com.solvatro.midware.audio.dsp.DspDrvInterface
    public void setVolume(DspManager.VOLUME type, int id, double freq, double q, double gain, int sampleRate) {
        switch (type) {
            case GEQ_FRONT:
                synchronized (this) {
                    int geqAddr = DspAddr1.CRAM_ADDR_BAND1_GEQs_FRONT_LOW;
                    int band = id;
                    // Bands 0 to 14 use the LOW block and higher ids continue in the HEIGHT block
                    // from band 0, each band 10 addresses apart; for example id 17 becomes band 2
                    // at HEIGHT + 20.
                    if (band > 14) {
                        band -= 15;
                        geqAddr = DspAddr1.CRAM_ADDR_BAND1_GEQs_FRONT_HEIGHT;
                    }
                    prepareCRAM(geqAddr + (band * 10), GEQ.getCRAM(1, 5, freq, q, gain, 1, sampleRate));
                    executeCRAM2();
                }
                // The same band is mirrored into the RCA equaliser only when individual RCA gain
                // is enabled.
                if (isShowRcaCtrl()) {
                    synchronized (this) {
                        int rcaGeqAddr = DspAddr0.CRAM_ADDR_BAND1_GEQs_RCA_LOW;
                        int band = id;
                        if (band > 14) {
                            band -= 15;
                            rcaGeqAddr = DspAddr0.CRAM_ADDR_BAND1_GEQs_RCA_HEIGHT;
                        }
                        prepareCRAM(rcaGeqAddr + (band * 10), GEQ.getCRAM(1, 5, freq, q, gain, 1, sampleRate));
                        executeCRAM1();
                    }
                    return;
                }
                return;
            case SUB:
                synchronized (this) {
                    // Channel 6's low-pass is always updated, channel 5's only when the
                    // IS_FREQ_5_1 shared setting is false; both use the same frequency and Q.
                    if (!DefaultSharedUtil.getBool(BHDAndroidConfigXML.SHARED_KEY.IS_FREQ_5_1.getKey())) {
                        prepareCRAM(DspAddr0.CRAM_ADDR_BAND1_LPF_CH5, GEQ.getCRAM(1, 1, freq, q, 0.0d, 1, sampleRate));
                        executeCRAM1();
                    }
                    prepareCRAM(DspAddr0.CRAM_ADDR_BAND1_LPF_CH6, GEQ.getCRAM(1, 1, freq, q, 0.0d, 1, sampleRate));
                    executeCRAM1();
                }
                return;
            default:
        }
    }

    /**
     * Only stores the flag; nothing is written to the DSP until muteFront runs next.
     */
    @Override
    public void unMutePhone(boolean unmute) {
        this.isUnMutePhone = unmute;
    }
}
