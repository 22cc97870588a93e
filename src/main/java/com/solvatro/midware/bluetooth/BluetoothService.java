/*
 * Picks and holds one Bluetooth backend for the process, based on the integer BT_MODULE setting
 * read from DefaultSharedUtil. getBluetoothService(Context) builds the backend lazily under the
 * class lock and calls Init on it once, while the no-argument overload only returns what already
 * exists, which may be null. addServiceToServiceManager registers the backend's UI command binder
 * with android.os.ServiceManager through reflection, choosing the IVT or GOC path by the same
 * module numbers. getAudioChannel maps the module number to one of two channel values.
 */
package com.solvatro.midware.bluetooth;

import android.app.DefaultSharedUtil;
import android.content.Context;
import android.os.IBinder;
import android.util.Log;

import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.hardware.Hardware_Platform;
import com.solvatro.midwareproxy.setting.BHDAndroidConfigXML;
import com.solvatro.midwareproxy.utils.DeviceDifferen;
import com.solvatro.midwareproxy.utils.SolvatroLog;
import com.softwinner.SystemMix;

import java.io.File;
import java.lang.reflect.Method;

public class BluetoothService {
    private static final String TAG = "BluetoothService";
    private static final int BT_MODULE_12_GOCRF210 = 12;
    public static final int BT_MODULE_13_GOCSDK_3008 = 13;

    /**
     * Returns null until the Context overload has created a backend. It takes the same lock, so it
     * sees that assignment.
     */
    public static IBluetoothService getBluetoothService() {
        synchronized (BluetoothService.class) {
            return mBluetoothService;
        }
    }

    /**
     * 获取对应方案模块
     */
    public static IBluetoothService getBluetoothService(Context context) {
        synchronized (BluetoothService.class) {
            // Once a backend exists, the module setting is never read again here. If no branch
            // assigns one, for example because the required binary is absent, the field stays null
            // and the next call runs the whole selection again.
            if (mBluetoothService == null) {
                int bt_module = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey());
                // Modules 1, 5 and 7 need their IVT daemon binary to exist. Modules 9, 11 and 13
                // create the IVT backend with no file check.
                if (1 == bt_module) {
                    File f = new File(IVT_FILE);
                    if (f.exists()) {
                        mBluetoothService = new IVTBluetoothService();
                    }
                } else if (5 == bt_module) {
                    File i35File = new File(IVT_FILE_I35);
                    if (i35File.exists()) {
                        mBluetoothService = new IVTBluetoothService();
                    }
                } else if (7 == bt_module) {
                    File f = new File(IVT_FILE_I159);
                    if (f.exists()) {
                        mBluetoothService = new IVTBluetoothService();
                    }
                } else if (9 == bt_module) {
                    mBluetoothService = new IVTBluetoothService();
                } else if (11 == bt_module) {
                    mBluetoothService = new IVTBluetoothService();
                } else if (BT_MODULE_13_GOCSDK_3008 == bt_module) {
                    mBluetoothService = new IVTBluetoothService();
                } else {
                    // Every other value uses the GOC backend. Modules 2, 4, 8, 10 and 12 each
                    // check their own binary, and any remaining value, 0 included, checks
                    // GOC_FILE.
                    if (2 == bt_module) {
                        File f = new File(SUD_FILE);
                        if (f.exists()) {
                            mBluetoothService = new GOCBluetoothService();
                        }
                    } else if (4 == bt_module) {
                        File f = new File(BLINK_FILE);
                        if (f.exists()) {
                            mBluetoothService = new GOCBluetoothService();
                        }
                    } else if (8 == bt_module) {
                        File f = new File(BLINK_FILE_WLAN);
                        if (f.exists()) {
                            mBluetoothService = new GOCBluetoothService();
                        }
                    } else if (10 == bt_module) {
                        File f = new File(BLINK161_FILE);
                        if (f.exists()) {
                            mBluetoothService = new GOCBluetoothService();
                            // Only module 10 on the ROCK_CHIP upgrade type prepares files under
                            // /data/bhd. It copies factory_hardware_info there if it is absent,
                            // then unpacks btlicense.gz to the root and deletes the archive. The
                            // delete runs whatever the decompress result is, since reseult2 is
                            // only logged.
                            if (Hardware_Platform.getInstance().getOSUpgradeType() ==
                                    HardwareConstant.OS_UPDATE_TPYE.ROCK_CHIP) {
                                String hardwareInfoPath = (new StringBuilder("/data/bhd")).append(File.separator).append(
                                        "factory_hardware_info")
                                        .toString();
                                if (!new File(hardwareInfoPath).exists()) {
                                    SystemMix.cp("/system/etc/factory_hardware_info",
                                            hardwareInfoPath);
                                }

                                // 解压并删除蓝牙授权文件
                                String pathString2 = "/data/bhd" + File.separator + "btlicense.gz";
                                File file2 = new File(pathString2);
                                if (file2.exists()) {
                                    int reseult2 = DeviceDifferen.bhd_decompress(
                                            pathString2, "/");
                                    Log.d(TAG, "DeviceDifferen bhd_pwrite btlicense.gz reseult2 = " + reseult2);
                                    SystemMix.delete(pathString2);
                                }
                            }
                        }
                    } else if (BT_MODULE_12_GOCRF210 == bt_module) {
                        File f = new File(GOC_RF210);
                        if (f.exists()) {
                            mBluetoothService = new GOCBluetoothService();
                        }
                    } else {
                        File f = new File(GOC_FILE);
                        if (f.exists()) {
                            mBluetoothService = new GOCBluetoothService();
                        }
                    }
                }
                // Init runs only for a backend created in this call and inside the lock, so
                // callers racing here cannot initialise it twice.
                if (mBluetoothService != null) {
                    mBluetoothService.Init(context);
                }
            }
            return mBluetoothService;
        }
    }

    /**
     * 添加到ServiceManager
     */
    public static void addServiceToServiceManager(String ServiceName, Context context) {
        int bt_module = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey());
        // This list must match the IVT branches in getBluetoothService. The helpers cast the
        // returned backend to its concrete class outside their try blocks, so a mismatch throws
        // ClassCastException to the caller.
        if (1 == bt_module || 5 == bt_module || 7 == bt_module || 9 == bt_module
                || BT_MODULE_13_GOCSDK_3008 == bt_module || 11 == bt_module) {
            addIVTService(ServiceName, context);
        } else {
            addGOCService(ServiceName, context);
        }
    }

    /**
     * gocsdk
     */
    private static void addGOCService(String ServiceName, Context context) {
        // ServiceManager.addService is static, so Method.invoke ignores this receiver object.
        Object object = new Object();
        IBluetoothService service = getBluetoothService(context);
        if (service == null) {
            Log.e(TAG, "addGOCService bluetoothService is null");
            return;
        }

        GOCBluetoothService bluetoothservice = (GOCBluetoothService) service;
        // The inner-class instance is bound to this backend, so binder calls made on the
        // registered service reach that same backend object.
        GOCBluetoothService.GOCBluetoothUiServiceCommandImpl impl =
                bluetoothservice.new GOCBluetoothUiServiceCommandImpl();
        // Reflection failures are printed and swallowed, and the completion log below runs either
        // way.
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method addService = serviceManager.getMethod("addService", String.class, IBinder.class);
            addService.invoke(object, ServiceName, impl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SolvatroLog.e(TAG, "-----------addGOCService()-----------");
    }

    /**
     * ivt
     */
    private static void addIVTService(String ServiceName, Context context) {
        Object object = new Object();
        IBluetoothService service = getBluetoothService(context);
        if (service == null) {
            Log.e(TAG, "addIVTService bluetoothService is null");
            return;
        }

        IVTBluetoothService bluetoothservice = (IVTBluetoothService) service;
        IVTBluetoothService.IVTBluetoothUiServiceCommandImpl impl = bluetoothservice.new IVTBluetoothUiServiceCommandImpl();
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method addService = serviceManager.getMethod("addService", String.class, IBinder.class);
            addService.invoke(object, ServiceName, impl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SolvatroLog.e(TAG, "-----------addIVTService()-----------");
    }

    public static byte getAudioChannel() {
        int bt_module = DefaultSharedUtil.getInt(BHDAndroidConfigXML.SHARED_KEY.BT_MODULE.getKey());
        // Modules 0, 4, 6, 8, 10 and 12 get 20, and every other value, including all IVT modules
        // and GOC module 2, gets 15.
        if (bt_module == 0 || 4 == bt_module || 6 == bt_module || 8 == bt_module ||
                10 == bt_module || BT_MODULE_12_GOCRF210 == bt_module) {
            return 20;
        }
        return 15;
    }

    /**
     * The process-wide backend. It is read and assigned only inside synchronized blocks on
     * BluetoothService.class.
     */
    private static IBluetoothService mBluetoothService;
    private static final String IVT_FILE = "/system/bin/blueletd";// IVT
    private static final String IVT_FILE_I35 = "/system/bin/bt_bohuida"; // IVT i35
    private static final String IVT_FILE_I159 = "/system/bin/blueletd_i159"; // IVT i159

    private static final String SUD_FILE = "/system/bin/sudsdk";
    private static final String GOC_FILE = "/system/bin/gocsdk";// GOC
    private static final String BLINK_FILE = "/system/bin/blink";
    private static final String BLINK161_FILE = "/system/bin/blink161";
    private static final String GOCSDK_3008 = "/system/bin/gocsdk_3008";
    private static final String BLINK_FILE_WLAN = "/system/bin/blink_network";
    private static final String GOC_RF210 = "/system/bin/goc_rf210";
}
