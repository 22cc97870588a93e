/*
 * Drives a packet-by-packet upgrade of a CAN box from a file held in memory. initFile loads and
 * pads the image, then parseprotocol turns incoming byte frames into messages for mHandler, which
 * runs every step on the main looper. An acknowledgement frame sets UPDATE_STEP_MCU_OK and
 * announces the update. Each later data request is answered with one 128-byte slice of
 * canbox_dataBuf, and a 5-second timer restarted on every request ends the session if requests
 * stop. Progress and status text leave the class as broadcasts with one shared action.
 */
package com.solvatro.midware.upgrade;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.solvatro.midware.service.RunService;
import com.solvatro.midwareproxy.setting.SettingManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public class CanbusUpdatePL1Jeep {
    private static CanbusUpdatePL1Jeep mCanbusUpdatePL1Jeep = null;
    private static final String TAG = "CanbusUpdatePL1Jeep";
    /**
     * Padded image from initFile. It stays null when no file, or a file of four bytes or fewer,
     * was given, and message 1 checks this before opening the gate.
     */
    byte[] canbox_dataBuf = null;
    /**
     * Gate for data requests: parseprotocol forwards a request frame only while this is true.
     * Message 1 sets it, and messages 0 and 2 clear it.
     */
    public boolean UPDATE_STEP_MCU_OK = false;
    public static final int MSG_PLJEEP_UPDATE_MPU_QUEST_MCU = 0;
    public static final int MSG_PLJEEP_UPDATE_MPU_QUEST_MCU_IND_OK = 1;
    public static final int MSG_PLJEEP_UPDATE_MPU_QUEST_MCU_IND_ERR = 2;
    public static final int MSG_PLJEEP_UPDATE_MPU_QUEST_BOX_UPDATE = 3;
    public static final int MSG_PLJEEP_UPDATE_BOX_QUEST_MPU_SENDDATA = 4;
    public static final int MSG_PLJEEP_UPDATE_MPU_QUEST_BOX_COMPLETE = 5;
    public static final int MSG_PLJEEP_UPDATE_BOX_WAIT_NEXTQUESTDATA_MSEEAGE_TIMEOUT = 6;
    public static final int PACKAGE_SIZE = 128;
    public static final int TIMEOUT = 5000;
    public static final int SHOWINFO_LINE1 = 1001;
    public static final int SHOWINFO_LINE2 = 1002;
    public static final int SHOWINFO_LINE3 = 1003;
    /**
     * Message codes equal the MSG_PLJEEP constants above, and the result codes passed to
     * updateShowInfo equal the SHOWINFO constants. Running on the main looper handles every step
     * in order on the main thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    CanbusUpdatePL1Jeep.this.UPDATE_STEP_MCU_OK = false;
                    try {
                        SettingManager.getInstance().reportCanbusUpdData(new byte[0]);
                        return;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        return;
                    }
                case 1:
                    if (CanbusUpdatePL1Jeep.this.canbox_dataBuf == null) {
                        CanbusUpdatePL1Jeep.this.updateShowInfo("File Data Error, Update Failed!!!!!! ",
                                1003);
                        return;
                    }
                    // Opening the gate before message 3 is queued lets data requests through as
                    // soon as the box asks.
                    CanbusUpdatePL1Jeep.this.UPDATE_STEP_MCU_OK = true;
                    CanbusUpdatePL1Jeep.this.mHandler.sendEmptyMessage(3);
                    StringBuilder sb = new StringBuilder();
                    sb.append("CanboxUpdate Size: ");
                    sb.append(CanbusUpdatePL1Jeep.this.canbox_dataBuf.length);
                    sb.append("  byte  packageSize: ");
                    // Package count is length / 128, and the division is exact because initFile
                    // pads to whole packages.
                    sb.append(CanbusUpdatePL1Jeep.this.canbox_dataBuf.length / 128);
                    CanbusUpdatePL1Jeep.this.updateShowInfo(sb.toString(),
                            1001);
                    return;
                case 2:
                    CanbusUpdatePL1Jeep.this.UPDATE_STEP_MCU_OK = false;
                    return;
                case 3:
                    try {
                        SettingManager.getInstance().reportCanbusUpdData(new byte[0]);
                    } catch (RemoteException e2) {
                        e2.printStackTrace();
                    }
                    CanbusUpdatePL1Jeep.this.updateShowInfo("MPU_QUEST_BOX_UPDATE, WAITING  BOX REQUEST DATA ",
                            1002);
                    return;
                case 4:
                    try {
                        // arg1 carries the packet length and arg2 the package index, both set by
                        // parseprotocol.
                        int requestSize = msg.arg1;
                        int requestIndex = msg.arg2;
                        byte[] sendBuf = new byte[requestSize];
                        Arrays.fill(sendBuf, (byte) -1);
                        // An index at or past the package count means the box has read the whole
                        // image. Progress is reported, the pending timeout is cancelled so it
                        // cannot report failure, and message 5 finishes the session.
                        if (requestIndex >= CanbusUpdatePL1Jeep.this.canbox_dataBuf.length / 128) {
                            CanbusUpdatePL1Jeep.this.updateShowInfo("Canbusbox request data Complete OK",
                                    1002);
                            // With 3 packages and index 3, this gives 100.
                            CanbusUpdatePL1Jeep.this.updateUpgradeProgress((requestIndex * 100) / (CanbusUpdatePL1Jeep.this.canbox_dataBuf.length / 128));
                            CanbusUpdatePL1Jeep.this.mHandler.removeMessages(6);
                            CanbusUpdatePL1Jeep.this.mHandler.sendEmptyMessage(5);
                            return;
                        }
                        // Index n maps to bytes n*128 up to n*128+requestSize, so index 1 copies
                        // bytes 128 to 255.
                        System.arraycopy(CanbusUpdatePL1Jeep.this.canbox_dataBuf, requestIndex * 128, sendBuf, 0, requestSize);
                        Log.i("MSG_PLJEEP_UPDATE_BOX_QUEST_MPU_SENDDATA", "发送升级数据包 ");
                        // Joining with an empty array yields a new array holding only the slice,
                        // with no prefix.
                        byte[] sendPack = CanbusUpdatePL1Jeep.this.byteMerger(new byte[0], sendBuf);
                        try {
                            SettingManager.getInstance().reportCanbusUpdData(sendPack);
                        } catch (RemoteException e3) {
                            e3.printStackTrace();
                        }
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("Current : ");
                        sb2.append(requestIndex);
                        sb2.append("  /  ");
                        sb2.append(CanbusUpdatePL1Jeep.this.canbox_dataBuf.length / 128);
                        CanbusUpdatePL1Jeep.this.updateShowInfo(sb2.toString(), 1002);
                        // Integer division: with 3 packages, index 1 gives 33 and index 2 gives
                        // 66, so 100 comes only from the completion branch.
                        CanbusUpdatePL1Jeep.this.updateUpgradeProgress((requestIndex * 100) / (CanbusUpdatePL1Jeep.this.canbox_dataBuf.length / 128));
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
                // Completion sends two empty frames back to back.
                case 5:
                    try {
                        SettingManager.getInstance().reportCanbusUpdData(new byte[0]);
                    } catch (RemoteException e6) {
                        e6.printStackTrace();
                    }
                    try {
                        SettingManager.getInstance().reportCanbusUpdData(new byte[0]);
                        return;
                    } catch (RemoteException e7) {
                        e7.printStackTrace();
                        return;
                    }
                // Fires when no data request arrived within 5000 ms of the last one; it reports
                // failure and then runs the completion step.
                case 6:
                    CanbusUpdatePL1Jeep.this.updateShowInfo("CanbusBox No Data Quest  ,Update Failed!!!!!! ",
                            1003);
                    CanbusUpdatePL1Jeep.this.mHandler.sendEmptyMessage(5);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Lazily creates the single shared instance under the class lock, so concurrent first calls
     * get the same object.
     */
    public static CanbusUpdatePL1Jeep getInstance() {
        synchronized (CanbusUpdatePL1Jeep.class) {
            if (mCanbusUpdatePL1Jeep == null) {
                synchronized (CanbusUpdatePL1Jeep.class) {
                    if (mCanbusUpdatePL1Jeep == null) {
                        mCanbusUpdatePL1Jeep = new CanbusUpdatePL1Jeep();
                    }
                }
            }
        }
        return mCanbusUpdatePL1Jeep;
    }

    /**
     * Returns a new array holding bt1 followed by bt2.
     */
    public byte[] byteMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * Clears canbox_dataBuf before loading, so a short or failed read leaves it null rather than
     * keeping an earlier image.
     */
    public void initFile(File updateFile) {
        UpgradeUtil.setUpdateMCUFlag(false);
        this.canbox_dataBuf = null;
        if (updateFile != null) {
            BufferedInputStream mInput = null;
            try {
                mInput = new BufferedInputStream(new FileInputStream(updateFile));
                // The buffer is sized from available() and filled by a single read call.
                int fileLen = mInput.available();
                byte[] buff = new byte[fileLen];
                mInput.read(buff);
                if (fileLen > 4) {
                    // Skip the 4-byte header and pad the payload to whole packages with 0xFF
                    byte[] canbox_dataBufTem = new byte[fileLen - 4];
                    // Worked example: a 300-byte file leaves 296 payload bytes, giving (295 / 128)
                    // + 1 = 3 packages and a 384-byte buffer. Bytes 296 to 383 stay 0xFF.
                    int packageSize = ((canbox_dataBufTem.length - 1) / 128) + 1;
                    this.canbox_dataBuf = new byte[128 * packageSize];
                    Arrays.fill(this.canbox_dataBuf, (byte) -1);
                    System.arraycopy(buff, 4, this.canbox_dataBuf, 0, canbox_dataBufTem.length);
                } else {
                    // With no payload, canbox_dataBuf stays null.
                    Log.d(TAG, "File Data Error!!!!!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mInput != null) {
                    try {
                        mInput.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Classifies a frame by its first two bytes. buff must hold at least two bytes, and four for a
     * data request, or indexing throws.
     */
    public void parseprotocol(byte[] buff) {
        // Frame 0,7 is the acknowledgement and frame 0,0 the error report.
        if (buff[0] == 0 && buff[1] == 7) {
            this.mHandler.sendEmptyMessage(1);
        } else if (buff[0] == 0 && buff[1] == 0) {
            this.mHandler.sendEmptyMessage(2);
        } else if (this.UPDATE_STEP_MCU_OK && buff[0] == 1 && buff[1] == 63) {
            Message msg = getInstance().mHandler.obtainMessage();
            msg.what = 4;
            msg.arg1 = 128;
            // Bytes 2 and 3 form a big-endian unsigned index, so 0x01, 0x02 gives 258.
            msg.arg2 = ((buff[2] & 0xff) << 8) + (buff[3] & 0xff);
            getInstance().mHandler.sendMessage(msg);
            // Each request cancels the previous timeout and arms a new 5000 ms one, so failure is
            // reported only after 5 seconds without a request.
            this.mHandler.removeMessages(6);
            this.mHandler.sendEmptyMessageDelayed(6, 5000L);
        }
    }

    /**
     * result selects the display line: 1001 to 1003, as in the SHOWINFO constants.
     */
    public void updateShowInfo(String info, int result) {
        Intent intent = new Intent();
        intent.setAction("com.solvatro.intent.action.upgrade");
        intent.putExtra("result", result);
        intent.putExtra("updateInfor", info);
        RunService.getGlobalContext().sendBroadcast(intent);
    }

    /**
     * Uses the same action as status broadcasts but carries only the progress extra.
     */
    public void updateUpgradeProgress(int progress) {
        Intent intent = new Intent();
        intent.setAction("com.solvatro.intent.action.upgrade");
        intent.putExtra("progress", progress);
        RunService.getGlobalContext().sendBroadcast(intent);
    }
}
