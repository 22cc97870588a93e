/*
 * Plain holder that pairs a ThreadHandler with an int code.
 */
package com.solvatro.midware.procotol;

public class MsgNotifier {
    public ThreadHandler mHandler;
    public int mWhat;
}
