/*
 * Abstract contract for two RDS interrupt hooks, plus two methods that always return true.
 */
package com.solvatro.midware.radio._6686;

public abstract class drv_rds_h {
    public boolean define___STM8S_RDS_H(){return true;}

    abstract void Drv_RdsInt(int U8IntStatus);
    abstract void Drv_RdsFastSetInt(int Freq);
    public boolean define__GLOBALS_Drv_rds(){return true;}
}
