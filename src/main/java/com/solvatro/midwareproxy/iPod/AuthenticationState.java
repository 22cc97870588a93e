/*
 * Integer codes for iPod authentication state, from -1 for unknown through 5 for not supported;
 * the class holds constants only.
 */
package com.solvatro.midwareproxy.iPod;

public class AuthenticationState
{
    public static final int STATE_UNKNOWN = -1;
    
    public static final int STATE_NO_IPOD = 0;
    
    public static final int STATE_AUTHEN_SUCCESS = 1;
    
    public static final int STATE_AUTHEN_FAILED = 2;
    
    public static final int STATE_AUTHENTICATING = 3;
    
    public static final int STATE_NEED_REBOOT_IPOD = 4;
    public static final int STATE_NOT_SUPPORTED = 5;
}
