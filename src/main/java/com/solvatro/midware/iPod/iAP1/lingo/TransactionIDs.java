/*
 * Hands out sequential transaction IDs from one static counter, with both generate and reset
 * locking on the class.
 */
package com.solvatro.midware.iPod.iAP1.lingo;

/**
 * 交易流水号
 */
public class TransactionIDs
{
    //交易流水号
    private static short mTransactionID=0;
    public static short generate()
    {
        synchronized(TransactionIDs.class)
        {
            // Returns the value before incrementing, so the first call gives 0; after 32767 the
            // short wraps to -32768.
            short temp=mTransactionID;
            mTransactionID++;
            return temp;
        }
    }
    
    public static void reset()
    {
        synchronized(TransactionIDs.class)
        {
            mTransactionID=0;
        }
    }
}
