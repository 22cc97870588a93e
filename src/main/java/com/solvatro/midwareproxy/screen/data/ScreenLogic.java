/*
 * Builds the screen stack once per process. The product type from DefaultLogic selects the
 * ScreenBean's display type, the boot orientation hook runs, and then DefaultLogic is bound to
 * that bean and applies the display orientation. Afterwards, the instance methods forward
 * rotation, response and orientation calls to DefaultLogic, and boot-logo writes to ScreenBean. A
 * static parser reads one integer attribute from a fixed XML configuration file.
 */
package com.solvatro.midwareproxy.screen.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Xml;

import com.solvatro.midwareproxy.screen.customerlogic.DefaultLogic;
import com.solvatro.midwareproxy.screen.displayplatform.DefaultPlayform;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class ScreenLogic {
    static final String TAG = ScreenLogic.class.getSimpleName();

    DefaultLogic mDefaultLogic;
    ScreenBean screenBean;
    /**
     * Single shared instance, created lazily under the class lock in getInstance.
     */
    static ScreenLogic mScreen;

    Context mContext;

    /**
     * Order matters here: DefaultLogic.getInstance receives screenBean, so the bean has to exist
     * first, and setDisplayOrientation runs only after DefaultLogic holds it.
     */
    ScreenLogic(Context cxt) {
        this.mContext = cxt;
        int display_product_type = getDisplayProductType();
        SolvatroLog.d(TAG, "ScreenLogic : " + display_product_type);
        screenBean = new ScreenBean(mContext, display_product_type);
        //bootloader开机显示的方向
        screenBean.setBootDisplayOrientation();


        //旋转时调用的类
        mDefaultLogic = DefaultLogic.getInstance(mContext, screenBean);
        mDefaultLogic.setDisplayOrientation();
    }


    /**
     * The Context from the first call is the one kept; later calls return the same instance and
     * ignore their argument.
     */
    public static ScreenLogic getInstance(Context cxt) {
        synchronized (ScreenLogic.class) {
            SolvatroLog.d(TAG, "ScreenLogic getInstance: ");
            if (mScreen == null) {
                mScreen = new ScreenLogic(cxt);
            }
            return mScreen;
        }

    }

    public static boolean isLandScreen() {
        return DefaultLogic.isLandScreen();
    }

    public static boolean isRotateScreen() {
        return DefaultLogic.isRotateScreen();
    }

    public static boolean isRotateScreenAndRotaScreenByHnad() {
        return DefaultLogic.isRotateScreenAndRotaScreenByHnad();
    }

    public static int getDisplayProductType() {
        return DefaultLogic.getDisplayProductType();
    }

    /**
     * 用本身中的java类来解析 文件，不用第三方的库
     */
    public static int parser(Context context, String key) {
        // Scans start tags in document order and returns the named attribute of the first map
        // element as an int. For example, a map element whose attribute k is "2", looked up with
        // key k, gives 2. It returns 0 when the file cannot be opened, when no map element exists,
        // or when the attribute is absent or not a number, because parseInt then throws and the
        // catch falls through to the final return.
        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        try {
            InputStream in = new FileInputStream(new File("/data/bhd/android_config.xml"));
            parser.setInput(in, "UTF-8");                       //设置输入流 并指明编码方式
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String nodeName = parser.getName();
                    SolvatroLog.d(TAG, "ScreenLogic_display_product_type 22 : " + nodeName);
                    if ("map".equals(nodeName)) {
                        return Integer.parseInt(parser.getAttributeValue(null, key));
                    }
                }
                eventType = parser.next();
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public int getPrimary_display_orientation() {
        return mDefaultLogic.getPrimary_display_orientation();
    }

    public DefaultPlayform getmDefaultPlayform() {
        SolvatroLog.d(TAG, "getmDefaultPlayform " + screenBean.getmDefaultPlayform());
        return screenBean.getmDefaultPlayform();
    }

    public boolean isDisplayOrientation90() {
        return mDefaultLogic.isDisplayOrientation90();
    }

    public void rotateScreen(boolean isOn) {
        mDefaultLogic.rotateScreen(isOn);
    }

    public void screenResponse(int[] mStopStringArray) {
        mDefaultLogic.screenResponse(mStopStringArray);
    }

    public void screenResponseStop() {
        mDefaultLogic.screenResponseStop();
    }

    public boolean setBootLOGO(Bitmap mBootLOGO) {
        SolvatroLog.d(TAG, "setBootLOGO "
                + mContext.getPackageResourcePath());
        SolvatroLog.d(TAG, "setBootLOGO "
                + mContext.getDataDir());
        SolvatroLog.d(TAG, "setBootLOGO "
                + mContext.getFilesDir());
        // Returns false as soon as any of the four angles fails, as decided inside
        // ScreenBean.setBootLOGO.
        return screenBean.setBootLOGO(mBootLOGO);
    }
}
