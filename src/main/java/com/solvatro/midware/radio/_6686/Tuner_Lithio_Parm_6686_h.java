/*
 * Holds the FM and AM initialisation tables as flat lists of records, each a count followed by
 * that many values, the layout Tuner_Boot_Lithio_c walks. The AM table splits into records of 7,
 * 7, 7 and 5 values, giving 30 entries.
 */
package com.solvatro.midware.radio._6686;

public class Tuner_Lithio_Parm_6686_h {
   public static int[] fm_init_para_6686 = new int[]{9, 64, 4, 1, 0, 140, 160, 0, 0, 0, 5, 64, 5, 1, 0, 1, 7, 32, 1, 1, 0, 1, 38, 82, 5, 32, 22, 1, 0, 1, 5, 32, 20, 1, 0, 1, 11, 32, 40, 1, 0, 120, 1, 244, 0, 10, 0, 20, 9, 32, 44, 1, 0, 0, 0, 200, 3, 232, 9, 32, 43, 1, 0, 0, 0, 200, 3, 232, 11, 32, 50, 1, 0, 200, 7, 208, 0, 10, 0, 80, 9, 32, 54, 1, 0, 3, 0, 120, 0, 160, 9, 32, 53, 1, 0, 3, 0, 150, 0, 200, 7, 32, 55, 1, 0, 1, 9, 96, 7, 32, 57, 1, 0, 1, 0, 100, 11, 32, 60, 1, 0, 200, 15, 160, 0, 20, 0, 80, 9, 32, 64, 1, 0, 3, 0, 100, 0, 150, 9, 32, 63, 1, 0, 3, 0, 120, 0, 160, 9, 32, 74, 1, 0, 3, 0, 80, 0, 140, 9, 32, 73, 1, 0, 3, 0, 80, 0, 140, 9, 64, 3, 1, 0, 0, 0, 33, 0, 3, 9, 64, 3, 1, 0, 1, 0, 33, 0, 0, 9, 64, 3, 1, 0, 2, 0, 33, 0, 0, 9, 64, 3, 1, 0, 0, 0, 32, 0, 3, 9, 64, 3, 1, 0, 1, 0, 32, 0, 0, 9, 64, 3, 1, 0, 2, 0, 32, 0, 0, 13, 48, 22, 1, 0, 32, 0, 0, 0, 32, 0, 0, 17, 58, 13, 48, 22, 1, 0, 33, 0, 0, 0, 32, 0, 0, 17, 58, 5, 48, 11, 1, 0, 0, 7, 48, 13, 1, 0, 128, 0, 224, 5, 48, 10, 1, 0, 50};
   public static int Fm_6686_Size;
   public static int[] am_init_para_6686;
   public static int Am_6686_Size;

   static {
      // Sizes are taken from the arrays so they follow edits. This block runs after the field
      // initializer above it in textual order, so the FM array already exists here.
      Fm_6686_Size = fm_init_para_6686.length;
      am_init_para_6686 = new int[]{7, 33, 1, 1, 0, 1, 3, 231, 7, 33, 82, 1, 0, 200, 0, 0, 7, 33, 82, 1, 0, 0, 0, 0, 5, 48, 10, 1, 0, 50};
      Am_6686_Size = am_init_para_6686.length;
   }
}
