/*
 * Bitmap transforms built on Matrix and Bitmap.createBitmap: rotate, scale by factors or to a
 * size, crop, a fixed skew, and a circular mask. The rotate, scale and skew methods recycle the
 * source when createBitmap returns a new object, so callers must use only the returned bitmap
 * afterwards. getInstance returns a new object on every call.
 */
package com.solvatro.midwareproxy.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class BitmapUtils {
    public static BitmapUtils getInstance(){
        synchronized (BitmapUtils.class){
            return new BitmapUtils();
        }
    }
    /**
     * 旋转Bitmap
     */
    public Bitmap rotateBitmap(Bitmap src,float angle){  //angle旋转角度
        if(src==null) return null;
        int w = src.getWidth();
        int h = src.getHeight();
        Matrix m =  new Matrix();
        m.setRotate(angle);
        Bitmap b2 = Bitmap.createBitmap(src, 0, 0, w, h, m, false);
        // createBitmap can return src itself for an identity transform; recycling it then would
        // destroy the result.
        if(b2.equals(src)){
            return b2;
        }
        src.recycle();
        return b2;
    }

    /**
     * 缩放Bitmap
     */
    public Bitmap scaleBitmap(Bitmap src,float sx,float sy){
        if(src==null) return null;
        int w = src.getWidth();
        int h = src.getHeight();
        Matrix m =  new Matrix();
        m.preScale(sx, sy);
        Bitmap b2 = Bitmap.createBitmap(src, 0, 0, w, h, m, false);
        if(b2.equals(src)){
            return b2;
        }
        src.recycle();
        return b2;
    }
    /**
     * Scales to the exact target size. Example: 200x100 scaled to 100x100 gives factors 0.5 and
     * 1.0. src may be recycled or returned, so callers must not use it afterwards.
     */
    public Bitmap scaleBitmap(Bitmap src, int destWidth, int destHeight) {
        if(src==null) return null;
        int srcHeight = src.getHeight();
        int srcWidth = src.getWidth();
        float scaleX = (float) destWidth / srcWidth;
        float scaleY = (float) destHeight/ srcHeight;
        Matrix m =  new Matrix();
        m.postScale(scaleX,scaleY);
        Bitmap b2 = Bitmap.createBitmap(src,0,0,srcWidth,srcHeight,m,false);
        // Recycles only a distinct source that is still alive.
        if(b2 != src && !src.isRecycled()){
            src.recycle();
        }
        return b2;
    }

    /**
     * 裁剪 Bitmap
     */
    public Bitmap cropBitmap(Bitmap src,int x,int y,int w,int h){
        //TODO 需要进行参数检查
        int faultW = src.getWidth();
        int faultH = src.getHeight();
        // The caller must keep x+w within the width and y+h within the height, or createBitmap
        // throws IllegalArgumentException. src is not recycled here.
        Bitmap b2 = Bitmap.createBitmap(src,x,y,w,h,null,false);//从图形中截取部分图像
        return b2;
    }

    /**
     * 倾斜Bitmap
     */
    public Bitmap skewBitmap(Bitmap src){
        if(src==null) return null;

        int w = src.getWidth();
        int h = src.getHeight();
        Matrix m =  new Matrix();
        // Fixed skew factors; the output bitmap grows to fit the sheared bounds.
        m.postSkew(-0.6f, -0.3f);
        Bitmap b2 = Bitmap.createBitmap(src, 0, 0, w, h, m, false);
        if(b2.equals(src)){
            return b2;
        }
        src.recycle();
        return b2;
    }
    /**
     * 圆形图片
     */
    private  Bitmap createCircleBitmap(Bitmap bmp) {
        // The width is used for both sides, so a taller source is clipped at the bottom.
        int target = bmp.getWidth();
        SolvatroLog.d("xxx", "xxx " + target);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);

        Bitmap output = Bitmap.createBitmap(target, target, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Draws an opaque disc inset by 5 pixels, and SRC_IN then keeps the bitmap only inside it.
        // For a width of 100, the centre is 50 and the radius 45.
        canvas.drawCircle(target / 2, target / 2, target / 2 - 5, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, 0, 0, paint);

        paint.setStyle(Paint.Style.FILL );
        paint.setColor(0xFFFFFFFF);
        paint.setXfermode(new
                PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        // DST_OVER paints a white disc of radius target/2-4 behind the existing pixels, leaving a
        // 1-pixel white ring around the image.
        canvas.drawCircle(target / 2, target / 2, target / 2-4 , paint);
        return output;
    }
}
