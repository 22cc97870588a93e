/*
 * Builds a multi-line text dump of the radio tuner and RDS state, one "name: value" line per item.
 * The values are read from the tuner, radio, RDS application and sync singletons at call time. The
 * five static string fields are snapshots set by callers, which makeString copies in as they are.
 * Nothing is read unless the tuner's isBoot flag equals SUCCESS; otherwise the result is an empty
 * string.
 */
package com.solvatro.midware.test;

import com.solvatro.midware.radio._6686.Tuner_Api_c;
import com.solvatro.midware.radio._6686.Tuner_Patch_Lithio_V102_new_h;
import com.solvatro.midware.radio._6686.app_rds_c;
import com.solvatro.midware.radio._6686.radio_c;
import com.solvatro.midware.radio._6686.radio_h;
import com.solvatro.midware.radio._6686.sync_c;
import com.solvatro.midware.utility.FgeString;

public class Test6686StringUitls {
    /**
     * These fields are public and mutable and start empty; makeString prints whatever text was
     * last assigned to them.
     */
    public static String dev_Radio_Get_Quality_Data = "";
    public static String dev_Radio_Get_Full_Quality_Data = "";
    public static String dev_Radio_Get_Quality_Level = "";
    public static String dev_Radio_Get_RDS_Status_buff = "";
    public static String dev_Radio_Get_RDS_Data_buff = "";

    public static String makeString() {
    	String str = "";
    	// Returns before touching any tuner or RDS state, so callers get an empty string, not a
    	// partial dump, until boot status is SUCCESS.
    	if(Tuner_Api_c.getInstance().isBoot != Tuner_Patch_Lithio_V102_new_h.SUCCESS)
    		return"";
    	str += "dev_Radio_Get_Quality_Data: " + dev_Radio_Get_Quality_Data + "\n";
        str += "dev_Radio_Get_Full_Quality_Data: " + dev_Radio_Get_Full_Quality_Data + "\n";
        // The AF, path and PS lines all index stationRds with the current app_rds_c index and
        // print the whole array in hex.
        str += "AF: " + FgeString.bytes2HexString(radio_h.stationRds[app_rds_c.getInstance().index].AF, radio_h.stationRds[app_rds_c.getInstance().index].AF.length) + "\n";
        str += "dev_Radio_Get_RDS_Data_buff: " + dev_Radio_Get_RDS_Data_buff + "\n";
        str += "dev_Radio_Get_RDS_Status_buff: " + dev_Radio_Get_RDS_Status_buff + "\n";
        str += "dev_Radio_Get_Quality_Level: " + dev_Radio_Get_Quality_Level + "\n";
        str += "drv_frequency: " + Tuner_Api_c.drv_frequency + "\n";
        str += "op_freq: " + radio_c.getInstance().OP_GetFrequency() + "\n";
        str += "level: " + Tuner_Api_c.getInstance().level + "\n";
        str += "offset: " + Tuner_Api_c.getInstance().offset + "\n";
        str += "IFC: " + Tuner_Api_c.getInstance().IFC + "\n";
        str += "bandwidth: " + Tuner_Api_c.getInstance().bandwidth + "\n";
        str += "AFS_state: " + app_rds_c.getInstance().AFS_state + "\n";
        str += "AFS_Pi: " + app_rds_c.getInstance().AFS_Pi + "\n";
        str += "loc: " + Tuner_Api_c.getInstance().DRV_GetLOC() + "\n";
        str += "GetAFDisableIcon: " + app_rds_c.getInstance().GetAFDisableIcon() + "\n";
        // Combines the first two entries of rdsFrameStruct through WORD and prints the result
        // under the PI label.
        str += "WORD_Pi: " + sync_c.getInstance().WORD(sync_c.getInstance().rdsFrameStruct[0], sync_c.getInstance().rdsFrameStruct[1]) + "\n";
        str +="pty: " + sync_c.getInstance().ExtractPty()+" ,  GetSelectPty= "+app_rds_c.getInstance().GetSelectPty()+"\n";
        // Prints the ptyTp of the first SK_Memory entry, or null when SK_Memory is empty, so an
        // empty memory does not throw here.
        str +="tp: " + sync_c.getInstance().ExtractTp()+" ,  ptyTp= "+( (radio_h.getInstance().SK_Memory.length>0)? radio_h.getInstance().SK_Memory[0].ptyTp:null) + "\n";

        str +="GetAFS_Enable: " + app_rds_c.getInstance().GetAFS_Enable()+"\n";
        
    	// Status is printed in binary so single bits can be read off; leading zero bits are not
    	// shown.
    	str += "Radio_CheckStereo: " + Integer.toBinaryString(Tuner_Api_c.getInstance().Status)+ "\n";
    	str += "PoweredUp: " + Tuner_Api_c.getInstance().PoweredUp + "\n";
        
        str += "path: " + FgeString.Int2HexString(radio_h.stationRds[app_rds_c.getInstance().index].path, radio_h.stationRds[app_rds_c.getInstance().index].path.length) + "\n";
        str += "PS: " + FgeString.bytes2HexString(radio_h.stationRds[app_rds_c.getInstance().index].PS, radio_h.stationRds[app_rds_c.getInstance().index].PS.length) + "\n";
        str += "q_AFS: " + FgeString.Int2HexString(app_rds_c.getInstance().q_AFS, app_rds_c.getInstance().q_AFS.length) + "\n";
        str += "index: " + app_rds_c.getInstance().index + "\n";
        // isBoot is printed here even though the check at the top ensures it equals SUCCESS by
        // this point.
        str += "isBoot : " + Tuner_Api_c.getInstance().isBoot + " , "
        		+ "device: "+Tuner_Api_c.getInstance().device+"\n";
        str += "hw_version: " + Tuner_Api_c.getInstance().hw_version + "\n";
        str += "sw_version: " + Tuner_Api_c.getInstance().sw_version + "\n";
    	
        return str;
    }
    public static void clearString()
    {
    }
}
