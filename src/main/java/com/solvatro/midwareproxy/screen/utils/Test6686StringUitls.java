/*
 * Holds public static string fields for radio quality and RDS data and builds fixed text for the
 * debug overlay.
 */
package com.solvatro.midwareproxy.screen.utils;

public class Test6686StringUitls {
    public static  String dev_Radio_Get_Quality_Data = "";
    public static  String dev_Radio_Get_Full_Quality_Data = "";
    public static  String dev_Radio_Get_Quality_Level = "";
    public static    String dev_Radio_Get_RDS_Status_buff = "";
    public static  String dev_Radio_Get_RDS_Data_buff = "";
    public static   void clearString() {
    }
    /**
     * Both makeString overloads return the same fixed label line. The varargs version does not
     * read its arguments.
     */
    public static String makeString() {
        String allstr = "";
        allstr += "dev_Radio_Get_Quality_Data: \n";
        return allstr;
    }
    public static String makeString(String ... strs) {
        String allstr = "";
        allstr += "dev_Radio_Get_Quality_Data: \n";
        return allstr;
    }
    public static String makeString2(){
        String allstr = "";
        allstr += "radiodebgradiodebgradiodebgradiodebgradiodebg";
        return allstr;
    }
}
