/*
 * Boots the tuner by walking a flat table of length-prefixed records and turning each into an I2C
 * write, a delay or a chunked patch upload. Tuner_Boot slices out each record and hands it to
 * Tuner_Table_Write. That method checks the first value after the count against three flag codes.
 * Plain records lose their count and go to the int[] Tuner_WriteBuffer, which converts them and
 * passes them through the byte[] overload to JniTuner_TEF6686Util.i2cWrite. Both Tuner_WriteBuffer
 * overloads return SUCCESS whatever the native call does.
 */
package com.solvatro.midware.radio._6686;

import com.solvatro.midware.jni.JniTuner_TEF6686Util;
import com.solvatro.midware.utility.FgeString;
import com.solvatro.midwareproxy.utils.SolvatroLog;

public class Tuner_Boot_Lithio_c {
   /**
    * Most patch values sent per write; each write is one value longer because of the leading 27.
    */
   static int PATCH_SPLIT_SIZE = 24;
   /**
    * The flags sit where a record's first data value goes, so a write record starting with 253,
    * 254 or 255 would be treated as a command.
    */
   static int INIT_FLAG_PATCH1 = 254;
   static int INIT_FLAG_PATCH2 = 253;
   static int INIT_FLAG_TIMER = 255;
   private static Tuner_Boot_Lithio_c mTuner_Boot_Lithio_c;
   int[] tuner_init_para_6686_V102;
   int Tuner_SlaveAddr;

   /**
    * Locking on the class means threads racing on the first call still share one instance.
    */
   public static Tuner_Boot_Lithio_c getInstance() {
      synchronized(Tuner_Boot_Lithio_c.class) {
         if (mTuner_Boot_Lithio_c == null) {
            mTuner_Boot_Lithio_c = new Tuner_Boot_Lithio_c();
         }

         return mTuner_Boot_Lithio_c;
      }
   }

   public Tuner_Boot_Lithio_c() {
      // Each record is a count n followed by n values: {3, 28, 0, 0} writes three values, {1,
      // INIT_FLAG_PATCH1} uploads a patch, and {2, INIT_FLAG_TIMER, 50} waits 50 ms.
      this.tuner_init_para_6686_V102 = new int[]{3, 28, 0, 0, 3, 28, 0, 116, 1, INIT_FLAG_PATCH1, 3, 28, 0, 0, 3, 28, 0, 117, 1, INIT_FLAG_PATCH2, 3, 28, 0, 0, 3, 20, 0, 1, 2, INIT_FLAG_TIMER, 50, 9, 64, 4, 1, 0, 140, 160, 0, 0, 0, 5, 64, 5, 1, 0, 1, 2, INIT_FLAG_TIMER, 100};
      this.Tuner_SlaveAddr = 100;
   }

   int Tuner_Table_Write(int[] p_Table) {
      if (p_Table[1] == INIT_FLAG_TIMER) {
         Tuner_WaitMs(p_Table[2]);
         return Tuner_Patch_Lithio_V102_new_h.SUCCESS;
      } else if (p_Table[1] == INIT_FLAG_PATCH1) {
         return this.Tuner_Patch_Load(Tuner_Patch_Lithio_V102_new_h.pPatchBytes, Tuner_Patch_Lithio_V102_new_h.pPatchBytes.length);
      } else if (p_Table[1] == INIT_FLAG_PATCH2) {
         return this.Tuner_Patch_Load(Tuner_Patch_Lithio_V102_new_h.pLutBytes, Tuner_Patch_Lithio_V102_new_h.pLutBytes.length);
      } else {
         // Drops the count and passes it as the length, so {3, 28, 0, 116} becomes a 3-value write
         // of {28, 0, 116}.
         int[] int666 = new int[p_Table.length - 1];
         System.arraycopy(p_Table, 1, int666, 0, p_Table.length - 1);
         Utils.toString(int666, "666");
         return this.Tuner_WriteBuffer(int666, p_Table[0]);
      }
   }

   public int Tuner_WriteBuffer(int[] p_Data, int p_Length) {
      Utils.toString(p_Data, "Tuner_WriteBuffer");
      this.Tuner_WriteBuffer(Utils.cenvertIntToByte(p_Data), p_Length);
      return Tuner_Patch_Lithio_V102_new_h.SUCCESS;
   }

   /**
    * Sends the array in slices of at most 24 values, each with 27 in slot 0, so a 50-value array
    * goes out as writes of 25, 25 and 3. A length of 0 sends nothing and returns 0.
    */
   int Tuner_Patch_Load(int[] p_PatchChunk, int p_ChunkLength) {
      int[] p_Data = new int[PATCH_SPLIT_SIZE + 1];
      p_Data[0] = 27;
      int p_Offset = 0;
      int result = 0;

      // p_WrLength stays 24 until the remainder fits, then takes the remainder, which brings
      // p_ChunkLength to exactly 0 and ends the loop.
      for(int p_WrLength = PATCH_SPLIT_SIZE; p_ChunkLength != 0; p_Offset += p_WrLength) {
         if (p_ChunkLength <= PATCH_SPLIT_SIZE) {
            p_WrLength = p_ChunkLength;
         }

         p_ChunkLength -= p_WrLength;
         System.arraycopy(p_PatchChunk, p_Offset, p_Data, 1, p_WrLength);
         Utils.toString(p_Data, "Tuner_Patch_Load");
         result = this.Tuner_WriteBuffer(p_Data, p_WrLength + 1);
      }

      return result;
   }

   /**
    * Works on a copy of the table and steps past each count and its payload. A count that runs
    * past the end makes arraycopy throw. Only the last record's result is returned.
    */
   public int Tuner_Boot() {
      SolvatroLog.d("Tuner_Boot", "11");
      int[] p_temp = new int[this.tuner_init_para_6686_V102.length];
      System.arraycopy(this.tuner_init_para_6686_V102, 0, p_temp, 0, this.tuner_init_para_6686_V102.length);
      int result = 0;
      int i = 0;
      SolvatroLog.d("Tuner_Boot", "22-----" + p_temp.length);

      while(i < this.tuner_init_para_6686_V102.length) {
         SolvatroLog.d("Tuner_Boot", "p_temp-----" + p_temp[i]);
         int[] cc = new int[p_temp[i] + 1];
         System.arraycopy(p_temp, i, cc, 0, p_temp[i] + 1);
         result = this.Tuner_Table_Write(cc);
         i += 1 + p_temp[i];
      }

      SolvatroLog.d("Tuner_Boot", "end");
      return result;
   }

   public int Tuner_WriteBuffer(byte[] bytes, int p_Length) {
      SolvatroLog.d("uouououoTuner_Boot", "" + FgeString.bytes2HexString(bytes, bytes.length));
      Utils.toString(bytes, "Tuner_WriteBuffer");
      JniTuner_TEF6686Util.i2cWrite(bytes, p_Length);
      return Tuner_Patch_Lithio_V102_new_h.SUCCESS;
   }

   public int Tuner_ReadBuffer(int[] bytes8, int len8, byte[] bytes16, int len16) {
      JniTuner_TEF6686Util.i2cRead(Utils.cenvertIntToByte(bytes8), len8, bytes16, len16);
      Utils.toString(bytes8, "Tuner_ReadBuffer888888");
      Utils.toString(bytes16, "Tuner_ReadBuffer999999");
      return Tuner_Patch_Lithio_V102_new_h.SUCCESS;
   }

   void Itf_I2cWritePage(int p_Page, int p_SubAddress, int p_Length, int[] p_Data) {
      JniTuner_TEF6686Util.i2cWrite(Utils.cenvertIntToByte(p_Data), p_Length);
   }

   void Itf_I2cReadPageWoSubAddress(int p_Page, int p_SubAddress, int[] p_Buffer) {
      byte[] readBytes = new byte[p_Buffer.length];
      JniTuner_TEF6686Util.i2cRead((byte[])null, 0, readBytes, p_Buffer.length);
      for (int i = 0; i < p_Buffer.length; i++) {
         // Masking maps signed bytes to 0..255, so a read of -1 is stored as 255.
         p_Buffer[i] = readBytes[i] & 0xFF;
      }
   }

   /**
    * Same payload as the {5, 48, 11, 1, 0, 0} record in the FM init table.
    */
   public void unMute() {
      byte[] Buffer = new byte[]{48, 11, 1, 0, 0};
      this.Tuner_WriteBuffer(Buffer, 5);
   }

   public void Tuner_WaitMs(int p_delaytime_ms) {
      SolvatroLog.d("toString_Tuner_WaitMs", "Tuner_WaitMs " + p_delaytime_ms);
      this.DelayTrueMs(p_delaytime_ms);
   }

   /**
    * An interrupt ends the sleep early; the exception is printed, not rethrown, so the caller
    * carries on.
    */
   public void DelayTrueMs(int p_delaytime_ms) {
      long t = (long)p_delaytime_ms;

      try {
         Thread.sleep(t);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }
}
