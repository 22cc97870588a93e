/*
 * Gathers inner CAN bus frames reported by the MCU as text lines and later writes them to a file.
 * HandleInnerCanbus passes raw bytes to a new thread, which splits them into four 16-byte rows,
 * turns each row into a hex string and reformats it with addDatasToList into the shared
 * ServiceUtils.transList. sendEnd reads a target directory from system settings and, after 20 ms,
 * starts a thread that writes every list entry to inner_can_data.can there. It then broadcasts the
 * readyRebootInnerCanData action.
 */
package com.solvatro.midware.procotol.dispatcher;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.solvatro.midware.service.RunService;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midware.utility.ServiceUtils;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class InnerCanbusDataTransfer {
    public static ArrayList<String> list = new ArrayList<>();
    static InnerCanbusDataTransfer mInnerCanbusDataTransfer;

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls still
     * share one object.
     */
    public static InnerCanbusDataTransfer getInstance() {
        InnerCanbusDataTransfer innerCanbusDataTransfer;
        synchronized (InnerCanbusDataTransfer.class) {
            if (mInnerCanbusDataTransfer == null) {
                mInnerCanbusDataTransfer = new InnerCanbusDataTransfer();
            }
            innerCanbusDataTransfer = mInnerCanbusDataTransfer;
        }
        return innerCanbusDataTransfer;
    }

    private void GenerateCanData(String curStoragePath, ArrayList<String> innerCanDataList) {
        if (innerCanDataList == null) {
            Log.i("END_TO_RECORD_INNER_CAN_DATA", "GenerateCanData  ServiceUtils.transList==null");
            return;
        }
        FileOutputStream out = null;
        try {
            // The file name is appended directly, so curStoragePath needs a trailing separator:
            // "/sdcard/log/" gives "/sdcard/log/inner_can_data.can". Opening the stream replaces
            // any existing file.
            String inner_can_data_path = curStoragePath + "inner_can_data.can";
            out = new FileOutputStream(inner_can_data_path);
            Log.i("END_TO_RECORD_INNER_CAN_DATA", "GenerateCanData innerCanDataList.size()=" + innerCanDataList.size());
            for (int i = 0; i < innerCanDataList.size(); i++) {
                // A failed write is logged and the loop continues, so one bad entry does not stop
                // the rest.
                try {
                    Log.i("END_TO_RECORD_INNER_CAN_DATA", "innerCanDataList=" + innerCanDataList.get(i));
                    StringBuilder sb = new StringBuilder();
                    sb.append(innerCanDataList.get(i));
                    sb.append("\n");
                    out.write(sb.toString().getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("END_TO_RECORD_INNER_CAN_DATA", "GenerateCanData  IOException!!!");
                }
            }
        } catch (FileNotFoundException e3) {
            e3.printStackTrace();
            Log.i("END_TO_RECORD_INNER_CAN_DATA", "GenerateCanData  FileNotFoundException!!!");
        } finally {
            // The broadcast is sent only when the file was opened; on FileNotFoundException out
            // stays null and nothing is sent.
            if (out != null) {
                try {
                    out.close();
                    Log.i("END_TO_RECORD_INNER_CAN_DATA", "GenerateCanData  out.close!!!");
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                Log.i("END_TO_RECORD_INNER_CAN_DATA", "GenerateCanData  out.close toast!!!");
                showRebootToast(RunService.getGlobalContext());
            }
        }
    }

    private void showRebootToast(Context context) {
        Intent iStart = new Intent();
        iStart.setAction("com.solvatro.action.readyRebootInnerCanData");
        context.sendBroadcast(iStart);
    }

    public void HandleInnerCanbus(byte[] mcuIntArrayNoByte2) {
        startPrintInnerCanboxData(mcuIntArrayNoByte2);
    }

    public void addDatasToList(String data) {
        String repdmsg;
        // Reads the character at index 22 as a one-digit count n. For n > 0 it keeps chars 24 to
        // (n-1)*3+26, so n=2 gives substring(24, 29), five chars. A non-digit there throws
        // NumberFormatException, and a short string throws StringIndexOutOfBoundsException.
        int n = Integer.parseInt(data.substring(22, 23));
        if (n == 0) {
            repdmsg = "";
        } else {
            repdmsg = data.substring(24, ((n - 1) * 3) + 26);
        }
        ArrayList<String> arrayList = ServiceUtils.transList;
        StringBuilder sb = new StringBuilder();
        // Each entry becomes "000.000.000,0,0,<chars 13-16 without spaces>,<payload> \r", followed
        // later by the newline that GenerateCanData adds.
        sb.append("000.000.000,0,0,");
        sb.append(data.substring(13, 17).replaceAll(" ", ""));
        sb.append(",");
        sb.append(repdmsg);
        sb.append(" \r");
        arrayList.add(sb.toString());
    }

    public void cleanTransList() {
        // Clears the shared list in place, so anyone holding the reference from getTransList sees
        // it empty.
        if (ServiceUtils.transList != null) {
            ServiceUtils.transList.clear();
        }
    }

    public ArrayList<String> getTransList() {
        return ServiceUtils.transList;
    }

    // Splits the raw bytes into four rows of 16 and logs/records each row as hex.
    public synchronized void printInnerCanbusMcuArray(byte[] mcuIntArrayNoByte2) {
        // For byte i, row is i/16. index resets to 0 when a new row starts and otherwise
        // increments, so byte i lands at data[i/16][i%16]; for example, i=17 goes to data[1][1].
        int perline = 0;
        int index = 0;
        // Holds at most 64 bytes; a longer input reaches data[4] and throws, while a shorter one
        // leaves trailing zeros in the rows.
        byte[][] data = new byte[4][16];
        for (int i = 0; i < mcuIntArrayNoByte2.length; i++) {
            int line = i / 16;
            if (i >= line * 16 && i < (line + 1) * 16) {
                if (perline == line && i != 0) {
                    index++;
                    if (index >= 16) {
                        index = 0;
                    }
                } else {
                    index = 0;
                }
                data[line][index] = mcuIntArrayNoByte2[i];
            }
            perline = line;
        }
        // All four rows are always recorded, including rows that input shorter than 64 bytes left
        // partly or wholly zero.
        for (int perline2 = 0; perline2 < 4; perline2++) {
            String msg = FgeString.bytes2HexString(data[perline2], data[perline2].length);
            SolvatroLog.i("INNER_CANBOX_DATA", "get :" + msg);
            addDatasToList(msg);
        }
    }

    public void sendEnd(Context context) {
        String path = Settings.System.getString(context.getContentResolver(), "CAN_PARSE_LOG_PATH");
        if (path == null || path.equals("")) {
            Log.e("GenerateCanData", "PATH EMPTY!!!");
            return;
        }
        // One-shot timer: it fires once after 20 ms and then cancels itself, which ends its
        // thread.
        final Timer mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            public void run() {
                // ServiceUtils.transList is read when the timer fires, not when sendEnd is called.
                InnerCanbusDataTransfer.getInstance().startGenerateCanData(path, ServiceUtils.transList);
                mTimer.cancel();
            }
        }, 20);
    }

    public void startGenerateCanData(final String curStoragePath, final ArrayList<String> arrayList) {
        // Each call starts its own thread, so file writing runs off the caller's thread.
        new Thread() {
            public void run() {
                InnerCanbusDataTransfer.this.GenerateCanData(curStoragePath, arrayList);
            }
        }.start();
    }

    public void startPrintInnerCanboxData(final byte[] mcuIntArrayNoByte2) {
        // Each frame gets its own thread; the method being synchronized keeps one frame's four
        // rows together in the list, but frames can arrive in any order.
        new Thread() {
            public void run() {
                InnerCanbusDataTransfer.this.printInnerCanbusMcuArray(mcuIntArrayNoByte2);
            }
        }.start();
    }
}
