/*
 * String constants for talking to the Android Auto sink: its package name, a service action,
 * bundle keys and page-type values, plus the message-type enum.
 */
package com.solvatro.midware.constant;

public class AndroidAutoConstantsDef {
    public static final String ANDROIDAUTO_PACKAGE_NAME = "com.google.android.projection.sink";
    public static final String ANDROIDAUTO_SERVER_ACTION = "com.solvatro.androidauto.service";
    public static final String DeviceState = "DeviceState";
    public static final String NAVIState = "NAVIState";
    public static final String PageTypeTAG = "PageType";
    public static final String PageType_MUSIC = "music";
    public static final String PageType_PHONE = "phone";
    public static final String SOURCEID = "SourceID";
    public static final String TTSState = "TTSState";

    /**
     * Entries alternate request and reply, so each reply's ordinal is its request's ordinal plus
     * one; reordering them changes the ordinal() values.
     */
    public enum MESSENGER_MESSAGE_TYPE {
        LINK_REQ,     //请求跳转到对应应用
        LINK_RESP,    //请求回复
        STATUS_IND,   //状态指示
        STATUS_CFM,   //状态指示回复
        TTS_IND,      //抢占状态
        TTS_CFM,      //抢占状态回复
        NAVI_IND,     //导航信息
        NAVI_CFM,     //导航信息回复
        SOURCE_REQ,   //源切换请求
        SOURCE_RESP   //源切换请求回复
    }

}
