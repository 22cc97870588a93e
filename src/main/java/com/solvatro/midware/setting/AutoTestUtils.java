/*
 * Parses sub-test protocol frames given as int arrays. Elements 1 and 2 form the command code, and
 * everything from element 3 onward is the parameter payload; element 0 is never read.
 */
package com.solvatro.midware.setting;

public final class AutoTestUtils {
    
    private AutoTestUtils() {
        
    }
    
    /**
     * @param aSubTestProtocol  子项测试指令数据
     * @return    指令码
     * @throws Exception 数据为空或长度不足
     */
    public static int getSubCommand(int[] aSubTestProtocol) throws Exception
    {
        if (aSubTestProtocol == null || aSubTestProtocol.length < 3)
        {
            throw new Exception("The aSubTestProtocol is null or error!");
        }
        
        // Example: {x, 0x12, 0x34} gives (0x12 << 8) | 0x34 = 0x1234.
        return (aSubTestProtocol[1] << 8) | aSubTestProtocol[2];
    }
    
    /**
     * @param aSubTestProtocol 子项测试指令数据
     * @return 子项参数数据
     * @throws Exception 数据为空或长度不足
     */
    public static int[] getSubPara(int[] aSubTestProtocol) throws Exception
    {
        if (aSubTestProtocol == null || aSubTestProtocol.length < 3)
        {
            throw new Exception("The aSubTestProtocol is null or error!");
        }
        
        if (aSubTestProtocol.length > 3)
        {
            int[] param = new int[aSubTestProtocol.length - 3];
            System.arraycopy(aSubTestProtocol, 3, param, 0, param.length);
            return param;
        }
        
        // A frame of exactly three elements has no parameters and returns null rather than an
        // empty array, so callers must check for null.
        return null;
    }
}
