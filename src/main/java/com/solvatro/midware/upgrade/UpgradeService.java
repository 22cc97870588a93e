package com.solvatro.midware.upgrade;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.FileUtils;
import android.os.IBinder;

import com.solvatro.midware.constant.UpgradeConstant;
import com.solvatro.midware.procotol.McuCmdManager;
import com.solvatro.midware.procotol.dispatcher.DeviceMCU;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The MCU firmware upgrade. An update file named by the "module" extra of the broadcast
 * UpgradeConstant.UpgradeServiceAction is checked (its last byte is the checksum of the others),
 * then sent to the MCU: start (0x14), the image in data frames (0x15) of a 2-byte block number
 * and DATA_BLOCK_SIZE bytes, the MCU answering each with the number of the block it wants next,
 * then the checksum request (0x16), whose answer must be the file's checksum. While it runs, only
 * upgrade frames go to the MCU (DeviceMCU.setUpgrade). Progress and result are broadcast as
 * UpgradeConstant.UpgradeAction. The service is registered in ServiceManager under its name.
 */
public class UpgradeService extends Binder {
    private static final String TAG = UpgradeConstant.TAG;
    /** the size of a data block, as the CAN box update sends its packages (CanbusUpdatePL1Jeep) */
    private static final int DATA_BLOCK_SIZE = CanbusUpdatePL1Jeep.PACKAGE_SIZE;
    /** data frames without an answer in a row before the upgrade gives up */
    private static final int DATA_RETRY = 3;
    private static final String PATH_DATA_BHD = "/data/bhd";
    private static final String ANDROID_CONFIG_XML = "android_config.xml";

    /** The MCU version of the DGC box: a leading byte, then its text. Null while unknown. */
    public static byte[] dgcMcuVersion = null;
    /** Set when the CAN box asks for its update. */
    public static boolean startUpgrade = false;

    private static UpgradeService mUpgradeService = null;
    private final Context mContext;
    private boolean mUpgrading = false;

    private final BroadcastReceiver mUpgradeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String module = intent.getStringExtra("module");
            SolvatroLog.i(TAG, "upgrade request: " + module);
            if (module != null) {
                startUpgradeMcu(new File(module));
            }
        }
    };

    private UpgradeService(Context context) {
        mContext = context;
        // only senders holding the reboot permission (this app, the system's upgrade apps) name a file to flash
        mContext.registerReceiver(mUpgradeReceiver, new IntentFilter(UpgradeConstant.UpgradeServiceAction),
                Manifest.permission.REBOOT, null);
    }

    public static UpgradeService getUpgradeService(Context context) {
        synchronized (UpgradeService.class) {
            if (mUpgradeService == null) {
                mUpgradeService = new UpgradeService(context);
            }
            return mUpgradeService;
        }
    }

    /**
     * Registers through reflection on the hidden android.os.ServiceManager.addService, as the
     * other services do.
     */
    public static void addServiceToServiceManager(String name, Context context) {
        try {
            IBinder service = getUpgradeService(context);
            Method addService = Class.forName("android.os.ServiceManager").getMethod("addService", String.class, IBinder.class);
            addService.invoke(null, name, service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before a factory reset on Rockchip: the factory configuration and the touch configuration
     * are copied from /data/bhd, which the reset wipes, to UpgradeFileUtil.PATH_BHD.
     */
    public static void backUpTORKBHDIMG() {
        File dir = new File(UpgradeFileUtil.PATH_BHD);
        if (!dir.exists() && !dir.mkdirs()) {
            SolvatroLog.e(TAG, "backUpTORKBHDIMG: no " + dir);
            return;
        }
        backUp(new File(PATH_DATA_BHD, ANDROID_CONFIG_XML), new File(dir, UpgradeFileUtil.CONFIG_BACKUP_XML));
        backUp(new File(PATH_DATA_BHD, UpgradeFileUtil.TSCONFIG), new File(dir, UpgradeFileUtil.TSCONFIG_BACKUP));
    }

    private static void backUp(File from, File to) {
        if (from.exists() && !FileUtils.copyFile(from, to)) {
            SolvatroLog.e(TAG, "backup failed: " + from + " -> " + to);
        }
    }

    /**
     * One upgrade at a time, on its own thread.
     */
    public void startUpgradeMcu(final File file) {
        synchronized (this) {
            if (mUpgrading) {
                SolvatroLog.e(TAG, "upgrade already running, " + file + " ignored");
                return;
            }
            mUpgrading = true;
        }
        new Thread("UpgradeMcu") {
            @Override
            public void run() {
                try {
                    upgradeMcu(file);
                } finally {
                    synchronized (UpgradeService.this) {
                        mUpgrading = false;
                    }
                }
            }
        }.start();
    }

    /**
     * The infrared code file goes to the MCU the same way, in IR data frames (0x2A).
     */
    public void startUpgradeIR(File file, boolean z, int i, boolean z2) {
        new Thread(new UpgradeIrRunnable(this, file, z, i, z2)).start();
    }

    public void upgradeIR(File file, boolean z, int i, boolean z2) {
        byte[] data = readFile(file);
        if (data == null) {
            sendFileReadFail();
            return;
        }
        McuCmdManager.UpgradeMcuCmd cmd = McuCmdManager.getInstance(McuCmdManager.UpgradeMcuCmd.class);
        boolean ok = sendBlocks(data, data.length, true, cmd);
        sendResult(ok);
    }

    private void upgradeMcu(File file) {
        byte[] data = readFile(file);
        if (data == null || data.length < 2 || !UpgradeFileUtil.CheckSumMcuFile(file)) {
            SolvatroLog.e(TAG, "MCU update file rejected: " + file);
            sendFileReadFail();
            return;
        }
        int imageLength = data.length - 1;
        int fileCheckSum = data[imageLength] & 0xFF;
        McuCmdManager.UpgradeMcuCmd cmd = McuCmdManager.getInstance(McuCmdManager.UpgradeMcuCmd.class);
        boolean ok = false;
        DeviceMCU.setUpgrade(true);
        try {
            int start = cmd.upgradeStart();
            SolvatroLog.i(TAG, "upgrade start: " + start);
            if (start >= 0 && sendBlocks(data, imageLength, false, cmd)) {
                int checkSum = cmd.upgradeCheckSum();
                SolvatroLog.i(TAG, "upgrade checksum: MCU " + checkSum + ", file " + fileCheckSum);
                ok = (checkSum == fileCheckSum);
            }
        } finally {
            DeviceMCU.setUpgrade(false);
        }
        sendResult(ok);
    }

    /**
     * Sends the blocks the MCU asks for, starting with block 0, until it asks for one past the
     * end. False when it stops answering.
     */
    private boolean sendBlocks(byte[] data, int length, boolean ir, McuCmdManager.UpgradeMcuCmd cmd) {
        int blocks = (length + DATA_BLOCK_SIZE - 1) / DATA_BLOCK_SIZE;
        int block = 0;
        int misses = 0;
        int lastPercent = -1;
        while (block < blocks) {
            byte[] frame = new byte[2 + DATA_BLOCK_SIZE];
            Arrays.fill(frame, (byte) 0xFF);
            System.arraycopy(UpgradeUtil.getIntsFromIAP((short) block), 0, frame, 0, 2);
            int offset = block * DATA_BLOCK_SIZE;
            System.arraycopy(data, offset, frame, 2, Math.min(DATA_BLOCK_SIZE, length - offset));
            int next = ir ? cmd.upgradeIRData(frame) : cmd.upgradeData(frame);
            if (next < 0) {
                if (++misses >= DATA_RETRY) {
                    SolvatroLog.e(TAG, "no answer to block " + block);
                    return false;
                }
                continue;
            }
            misses = 0;
            block = next;
            int percent = Math.min(block, blocks) * 100 / blocks;
            if (percent != lastPercent) {
                lastPercent = percent;
                Intent intent = new Intent(UpgradeConstant.UpgradeAction);
                intent.putExtra(UpgradeConstant.MCU_UpgradeProgress, percent);
                mContext.sendBroadcast(intent);
            }
        }
        return true;
    }

    private static byte[] readFile(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            SolvatroLog.e(TAG, "cannot read " + file + ": " + e);
            return null;
        }
    }

    private void sendFileReadFail() {
        Intent intent = new Intent(UpgradeConstant.UpgradeAction);
        intent.putExtra(UpgradeConstant.MCU_FileReadFailTag, UpgradeConstant.MCU_FileReadFail);
        mContext.sendBroadcast(intent);
    }

    private void sendResult(boolean ok) {
        SolvatroLog.i(TAG, "upgrade " + (ok ? "done" : "failed"));
        Intent intent = new Intent(UpgradeConstant.UpgradeAction);
        intent.putExtra(UpgradeConstant.MCU_UpgradeResultTag, UpgradeConstant.MCU_UpgradeResult);
        intent.putExtra(UpgradeConstant.MCU_UpdateEnd,
                ok ? UpgradeConstant.MCU_UPGRADE_SUCCESS : UpgradeConstant.MCU_UPGRADE_FAIL);
        mContext.sendBroadcast(intent);
    }
}
