/*
 * Holds the screen size chosen for this device and turns it into landscape and portrait
 * dimensions, system bar heights and camera window strings. On its first call, a static
 * getInstance picks a size from the current DisplayMetrics and stores a single shared instance in
 * mScreen. Every later call of either getInstance returns that same object and ignores its
 * arguments. The Context constructor derives the landscape and portrait fields and reads the bar
 * heights. The position methods then build strings of four space-separated integers from those
 * fields, and subclasses override them with their own block widths.
 */
package com.solvatro.midwareproxy.screen.resolution;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.solvatro.midwareproxy.canbus.reportCanbus.Util;
import com.solvatro.midwareproxy.hardware.HardwareConstant;
import com.solvatro.midwareproxy.screen.displaytype.DefaultDisplay;
import com.solvatro.midwareproxy.utils.SolvatroLog;

/**
 * 保存屏幕分辨率及摄像头显示位置
 */
public class DefaultDisplayResolution {
    static final String TAG = DefaultDisplayResolution.class.getSimpleName();
    /**
     * These defaults stay in effect when an instance is built by either constructor that takes a
     * DefaultDisplay, since only the Context constructor assigns the Land and Port fields.
     */
    protected int width = 1024;
    /**
     * Both bar heights are filled only by the Context constructor; otherwise they stay 0 and
     * getCameraPositionSplit uses them as 0.
     */
    private int navigation_bar_height;
    private int status_bar_height;
    protected int height = 600;
    protected int widthLand = 1024;
    protected int heightLand = 600;
    protected int widthPort = 600;
    protected int heightPort = 1024;
    DefaultDisplay mDefaultDisplay;
    protected Context mContext;
    /**
     * Starts as BOOTLOADER_HD and changes only through setmBOOTLOADER_TYPE.
     */
    protected HardwareConstant.BOOTLOADER_TYPE mBOOTLOADER_TYPE = HardwareConstant.BOOTLOADER_TYPE.BOOTLOADER_HD;
    /**
     * Shared by both getInstance methods, set by whichever runs first and never reset here.
     */
    static DefaultDisplayResolution mScreen;

    /**
     * Branch order matters: a side equal to 768, 600 or 1080 is matched before the exact-pair
     * checks, so a 1280x600 panel gets Display1024x600 and a 1280x768 panel gets Display1024x768.
     * The 1280x720 case further splits on isDZ1E0103_PA6, and any unmatched size falls back to
     * 1024x600. The metrics are read on every call, even when mScreen already exists.
     */
    public static DefaultDisplayResolution getInstance(Context context) {
        DisplayMetrics m_dm = context.getResources().getDisplayMetrics();
        if (mScreen == null) {
            if (m_dm.heightPixels == 768 || m_dm.widthPixels == 768) {
                mScreen = new Display1024x768(context, 1024, 768);
            } else if (m_dm.heightPixels == 600 || m_dm.widthPixels == 600) {
                mScreen = new Display1024x600(context, 1024, 600);
            } else if (m_dm.heightPixels == 1080 || m_dm.widthPixels == 1080) {
                mScreen = new Display1920x1080(context, 1920, 1080);
            }else if ((m_dm.heightPixels == 1280&&m_dm.widthPixels == 480)||(m_dm.widthPixels == 1280&&m_dm.heightPixels == 480)) {
                    mScreen = new Display1280x480(context, 1280, 480);
            } else if ((m_dm.heightPixels == 1280&&m_dm.widthPixels == 720)||(m_dm.widthPixels == 1280&&m_dm.heightPixels == 720)) {
                    if (isDZ1E0103_PA6()) {
                        mScreen = new Display1280x720MIPI(context, 1280, 720);
                    } else {
                        mScreen = new Display1280x720(context, 1280, 720);
                    }
            } else if ((m_dm.heightPixels == 800&&m_dm.widthPixels == 480)||(m_dm.widthPixels == 800&&m_dm.heightPixels == 480)) {
                mScreen = new Display800x480(context, 800, 480);
            } else {
                mScreen = new Display1024x600(context, 1024, 600);
            }
        }
        SolvatroLog.d(TAG, "mScreen " + mScreen);
        return mScreen;
    }

    /**
     * Uses the same matching order as the Context version but always builds the base class through
     * the five-argument constructor, so the Land and Port fields keep their defaults and the bar
     * heights stay 0. If the other getInstance ran first, this returns that subclass instance
     * unchanged.
     */
    public static DefaultDisplayResolution getInstance(DefaultDisplay mDefaultDisplay, Context mContext, int what) {
        DisplayMetrics m_dm = mContext.getResources().getDisplayMetrics();
        if (mScreen == null) {
            if (m_dm.heightPixels == 768 || m_dm.widthPixels == 768) {
                mScreen = new DefaultDisplayResolution(mDefaultDisplay, mContext, what, 1024, 768);
            } else if (m_dm.heightPixels == 600 || m_dm.widthPixels == 600) {
                mScreen = new DefaultDisplayResolution(mDefaultDisplay, mContext, what, 1024, 600);
            } else if (m_dm.heightPixels == 1080 || m_dm.widthPixels == 1080) {
                mScreen = new DefaultDisplayResolution(mDefaultDisplay, mContext, what, 1920, 1080);
            }else if ((m_dm.heightPixels == 1280&&m_dm.widthPixels == 480)||(m_dm.widthPixels == 1280&&m_dm.heightPixels == 480)) {
                mScreen = new DefaultDisplayResolution(mDefaultDisplay, mContext, what, 1280, 480);
            } else if ((m_dm.heightPixels == 1280&&m_dm.widthPixels == 720)||(m_dm.widthPixels == 1280&&m_dm.heightPixels == 720)) {
                mScreen = new DefaultDisplayResolution(mDefaultDisplay, mContext, what, 1280, 720);
            } else if ((m_dm.heightPixels == 800&&m_dm.widthPixels == 480)||(m_dm.widthPixels == 800&&m_dm.heightPixels == 480)) {
                mScreen = new DefaultDisplayResolution(mDefaultDisplay, mContext, what, 800, 480);
            }else {
                mScreen = new DefaultDisplayResolution(mDefaultDisplay, mContext, what, 1024, 600);
            }
        }
        return mScreen;
    }

    /**
     * True when the device info string contains DZ1E0103-PA6; both the constructor and the
     * 1280x720 branch of getInstance depend on it.
     */
    public static boolean isDZ1E0103_PA6() {
        String wCarTypeInfo = Util.getDeviceInfo();
        return wCarTypeInfo.contains("DZ1E0103-PA6");
    }

    public DefaultDisplayResolution(Context context, int width, int height) {
        SolvatroLog.d(TAG, "DefaultDisplayResolution " + width + " , " + height);
        this.mContext = context;
        this.width = width;
        this.height = height;
        this.widthLand = width;
        this.heightLand = height;
        // Keeps the aspect ratio and rounds down to an even number: for 1024x600, integer division
        // gives 600*600/1024 = 351, and /2*2 makes it 350; for 1024x768 it is exactly 576.
        this.heightPort = this.height * this.height / this.width / 2 * 2;
        this.widthPort = height;
        // On that device the portrait pair copies the landscape pair: for 1280x720, heightPort
        // becomes 720 and widthPort 1280, instead of 404 and 720.
        if (isDZ1E0103_PA6()) {
            this.heightPort = this.height;
            this.widthPort = this.width;
        }
        // Read here so the split positions can subtract the bar sizes from the landscape area.
        status_bar_height = getStatusBarHeight(context);
        navigation_bar_height = getNavigationBarHeight(context);
        SolvatroLog.d(TAG, "DefaultDisplayResolution " + width + " , " + height + " , " + widthPort + " , " + heightPort + " , " + status_bar_height + " , " + navigation_bar_height);
    }

    /**
     * Leaves width, height and every derived field at their defaults; what is not stored.
     */
    public DefaultDisplayResolution(DefaultDisplay mDefaultDisplay, Context mContext, int what) {
        this.mDefaultDisplay = mDefaultDisplay;
        this.mContext = mContext;
    }

    /**
     * Sets only width and height; the Land and Port fields and the bar heights are not derived
     * from them.
     */
    public DefaultDisplayResolution(DefaultDisplay mDefaultDisplay, Context mContext, int what, int width, int height) {
        this.mDefaultDisplay = mDefaultDisplay;
        this.mContext = mContext;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        SolvatroLog.d(TAG, "getWidth " + width);
        return width;
    }

    public int getHeight() {
        SolvatroLog.d(TAG, "getHeight " + height);

        return height;
    }

    public int getWidthLand() {
        SolvatroLog.d(TAG, "getWidthLand " + widthLand);

        return widthLand;
    }

    public int getHeightLand() {
        SolvatroLog.d(TAG, "getHeightLand " + heightLand);

        return heightLand;
    }

    /**
     * Returns heightPort, the aspect-derived value (350 on 1024x600), while getHeightPort returns
     * widthPort (600); the position methods read widthPort directly.
     */
    public int getWidthPort() {
        return heightPort;
    }

    public int getHeightPort() {
        return widthPort;
    }

    public HardwareConstant.BOOTLOADER_TYPE getmBOOTLOADER_TYPE() {
        SolvatroLog.d(TAG, "mBootLOGO0  mBOOTLOADER_TYPE " + mBOOTLOADER_TYPE);
        return mBOOTLOADER_TYPE;
    }

    /**
     * Looks up the platform dimen named status_bar_height by identifier and returns its size in
     * whole pixels.
     */
    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Same lookup as getStatusBarHeight, for the navigation_bar_height dimen.
     */
    public int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public void setLogo(Bitmap bitmap) {
    }

    public void setmBOOTLOADER_TYPE(HardwareConstant.BOOTLOADER_TYPE mBOOTLOADER_TYPE) {
        this.mBOOTLOADER_TYPE = mBOOTLOADER_TYPE;
    }

    /**
     * Maps display types 1, 2 and 3 to 1, 2 and 4; type 0 and any other value give 0. All results
     * stay below 16, so getCameraAngleAndMirror can add a mirror value without overlap.
     */
    public int getCameraAngle(int displentype) {
        SolvatroLog.d(TAG, "getCameraAngle : " + displentype);
        int rotate = 0;
        switch (displentype) {
            case 1:
                rotate = 1;
                break;
            case 2:
                rotate = 2;
                break;
            case 3:
                rotate = 4;
                break;

        }
        return rotate;
    }

    /**
     * Sums the two codes: type 1 mirrored gives 1 + 32 = 33, and type 3 mirrored gives 4 + 32 =
     * 36.
     */
    public int getCameraAngleAndMirror(int displaytype, boolean IsMirroring) {
        return getCameraAngle(displaytype) + getMirror(displaytype, IsMirroring);
    }

    /**
     * 根据displaytype 返回镜像
     *
     * @param displaytype
     * @param IsMirroring
     * @return
     */
    public int getMirror(int displaytype, boolean IsMirroring) {
        SolvatroLog.d(TAG, "getMirror : " + displaytype + " , " + IsMirroring);
        // Even types 0 and 2 give 16 and odd types 1 and 3 give 32; any other type, or no
        // mirroring, gives 0.
        if (IsMirroring) {
            if (displaytype == 0) {
                return 16;
            } else if (displaytype == 1) {
                return 32;
            } else if (displaytype == 2) {
                return 16;
            } else if (displaytype == 3) {
                return 32;
            }
        }
        return 0;
    }

    /**
     * Types 0 and 2 and unknown types use the full landscape size. Type 1 puts a 450-wide block at
     * widthLand - 450, and type 3 puts it at 0, both widthPort tall. On 1024x600, type 1 gives 574
     * 0 450 600 and type 3 gives 0 0 450 600.
     */
    public String getCameraPosition(int paramDisplayType) {
        SolvatroLog.d(TAG, "getCameraPosition " + paramDisplayType);
        switch (paramDisplayType) {
            case 0:
                return "0 0 " + this.widthLand + " "  + this.heightLand;
            case 1:
                return (this.widthLand - 450) + " 0 " + 450 + " "  + this.widthPort;
            case 2:
                return "0 0 " + this.widthLand + " "  + this.heightLand;
            case 3:
                return "0 0 " + 450 + " "  + this.widthPort;
        }
        return "0 0 " + this.widthLand + " "  + this.heightLand;
    }

    /**
     * IsSplit swaps results between types. Type 0 split equals type 2 unsplit, and type 3 split
     * equals type 1 unsplit. Types 1 and 2 split equal types 0 and 3 unsplit. With a status bar of
     * s pixels on 1024x600, type 0 split gives 0 s 512 600-s.
     */
    public String getCameraPositionSplit(int paramDisplayType, boolean IsSplit) {
        int leftcamera = 0;
        switch (paramDisplayType) {
            case 0:
                if (IsSplit) {
                    return leftcamera + " " + status_bar_height + " " + this.widthLand / 2 + " " + (this.heightLand - status_bar_height);
                }
                return leftcamera + " " + this.widthLand / 2 + " " + this.widthLand / 2 + " " + (this.heightLand - status_bar_height);
            case 1:
                if (IsSplit) {
                    return leftcamera + " " + this.widthLand / 2 + " " + this.widthLand / 2 + " " + (this.heightLand - status_bar_height);
                }
                // Both bar heights are removed before halving; for bars of 48 and 40 on a 1024
                // width this gives (1024-48-40)/2 = 468.
                return navigation_bar_height + " 0 " + (this.widthLand - navigation_bar_height - status_bar_height) / 2 + " " + this.widthPort;
            case 2:
                if (IsSplit) {
                    return leftcamera + " " + this.widthLand / 2 + " " + this.widthLand / 2 + " " + (this.heightLand - status_bar_height);
                }
                return leftcamera + " " + status_bar_height + " " + this.widthLand / 2 + " " + (this.heightLand - status_bar_height);
            case 3:
                if (IsSplit) {
                    return navigation_bar_height + " 0 " + (this.widthLand - navigation_bar_height - status_bar_height) / 2 + " " + this.widthPort;
                }
                return leftcamera + " " + this.widthLand / 2 + " " + this.widthLand / 2 + " " + (this.heightLand - status_bar_height);
        }
        // Unknown types get the full landscape area with no bar offsets.
        return leftcamera + " " + 0 + " " + this.widthLand + " " + this.heightLand;
    }

    /**
     * Centres a 450-wide block on the landscape width. On 1024, 512 - 225 = 287, so types 1 and 3
     * give 287 0 450 600, and every other type gets the full landscape size.
     */
    public String getKernelCameraPosition(int paramDisplayType) {
        int offset = this.widthLand/2;
        int leftOffset = offset - 225;
        switch (paramDisplayType) {
            case 0:
                return "0 0 " + this.widthLand + " " + this.heightLand;
            case 1:
                return leftOffset + " 0 " + 450 + " " + this.widthPort;
            case 2:
                return "0 0 " + this.widthLand + " " + this.heightLand;
            case 3:
                return leftOffset + " 0 " + 450 + " " + this.widthPort;
        }
        return "0 0 " + this.widthLand + " " + this.heightLand;
    }

}
