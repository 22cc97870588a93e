package com.solvatro.midware.utility;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Log capture: started by ServiceUtils.StartPrintFork when a mounted volume holds a
 * hzbhda_switch_debug* file (extras PrintComing = the action, ExternalPath = the volume,
 * FileName = that file). Each log command runs in its own thread and its output is written, line
 * by line, to a file in ExternalPath until the service stops or the volume goes; an overlay tells
 * the user where the logs go.
 */
public class PrintService extends Service {
    private static final String TAG = "PrintService";
    static final String[] LOG_COMMANDS = {"logcat -v threadtime", "logcat -b kernel -v threadtime"};
    static final String[] LOG_NAMES = {"logcat", "kernel"};
    private final HashMap<Integer, Process> mProcesses = new HashMap<>();
    private String mLogPath;
    private String mLogTime;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String coming = intent.getStringExtra("PrintComing");
        String path = intent.getStringExtra("ExternalPath");
        String fileName = intent.getStringExtra("FileName");
        SolvatroLog.d(TAG, "onStartCommand " + coming + " " + path + " " + fileName);
        if (TextUtils.isEmpty(path) || !new File(path).isDirectory()) {
            return START_NOT_STICKY;
        }
        synchronized (mProcesses) {
            if (path.equals(mLogPath) && !mProcesses.isEmpty()) {
                return START_NOT_STICKY;
            }
            stopThreads();
            mLogPath = path;
            mLogTime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            startThreads(mProcesses);
        }
        OpenDebugMode(path);
        return START_NOT_STICKY;
    }

    private void startThreads(HashMap<Integer, Process> processes) {
        for (int i = 0; i < LOG_COMMANDS.length; i++) {
            new Thread(new LogCommandRunnable(this, LOG_COMMANDS[i], i, processes),
                    TAG + i).start();
        }
    }

    /** The log file of command i: ExternalPath/<name>_<start time>.txt. */
    File getLogFile(int index) {
        return new File(mLogPath, LOG_NAMES[index] + "_" + mLogTime + ".txt");
    }

    /** Runs one log command and copies its output (and errors) into its file. */
    public void runLogCommand(String command, int index, HashMap processes) {
        File file = getLogFile(index);
        Process process;
        try {
            process = new ProcessBuilder(command.split(" ")).redirectErrorStream(true).start();
        } catch (IOException e) {
            SolvatroLog.e(TAG, "can't run " + command + ": " + e.getMessage());
            writeLine(file, command + ": " + e.getMessage());
            return;
        }
        synchronized (processes) {
            processes.put(index, process);
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
             FileWriter writer = new FileWriter(file, true)) {
            String line;
            while ((line = reader.readLine()) != null) {
                writer.write(line);
                writer.write('\n');
                writer.flush();
            }
        } catch (IOException e) {
            SolvatroLog.e(TAG, "log to " + file + " ends: " + e.getMessage());
        } finally {
            process.destroy();
            synchronized (processes) {
                processes.remove(index);
            }
        }
    }

    private static void writeLine(File file, String line) {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line);
            writer.write('\n');
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopThreads() {
        synchronized (mProcesses) {
            for (Process process : mProcesses.values()) {
                process.destroy();
            }
            mProcesses.clear();
        }
    }

    /** An overlay naming the log folder, closed with its button. */
    private void OpenDebugMode(String path) {
        try {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setBackgroundColor(Color.parseColor("#000000"));
            TextView textView = new TextView(this);
            textView.setTextColor(Color.WHITE);
            textView.setText("log -> " + path);
            linearLayout.addView(textView);
            Button button = new Button(this);
            button.setText(android.R.string.ok);
            button.setOnClickListener(new CloseOverlayClickListener(windowManager, linearLayout));
            linearLayout.addView(button);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.format = PixelFormat.TRANSLUCENT;
            windowManager.addView(linearLayout, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void closeOverlay(WindowManager windowManager, LinearLayout linearLayout, View view) {
        try {
            windowManager.removeView(linearLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        stopThreads();
        super.onDestroy();
    }
}
