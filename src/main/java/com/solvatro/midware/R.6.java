package com.solvatro.midware;

public final class R {
	
	
	public static final class styleable {
		private styleable() {}
		/*多色图像资源各属性*/
		public static final int[] img_attr = {
			    0x7f020000,0x7f020001,0x7f020009,0x7f02000a
	     }; 
		  public static final int img_attr_click_action = 0;
		  public static final int img_attr_is_color_view = 1;
		  public static final int img_attr_n = 2;
		  public static final int img_attr_p = 3;
		  
		 public static final int[] CommonUI = { 0x7f02000b };               
		 public static final int CommonUI_sourceType = 0;
		 
		/*多色按钮资源对应属性*/
		 public static final int[] MultiColorButton = {
				0x7f020002,0x7f020003,0x7f020006
		    };
		 public static final int MultiColorButton_is_mc_bt_n = 0;
		 public static final int MultiColorButton_is_mc_bt_p = 1;
		 public static final int MultiColorButton_mc_bt_color_mode = 2;
		 
		 
		 /*多色图像按钮资源对应属性*/
		 public static final int[] MultiColorImageButton = {
				0x7f020004,0x7f020005,0x7f020007
		    };
		 public static final int MultiColorImageButton_is_mc_ib_n = 0;
		 public static final int MultiColorImageButton_is_mc_ib_p = 1;
		 public static final int MultiColorImageButton_mc_ib_color_mode = 2;
		 
		 
		 /*多色背景资源对应属性*/
		 public static final int[] MultiColorRelativeLayout = {
				0x7f020008
		    };
		 public static final int MultiColorRelativeLayout_mc_rl_color_mode = 0;
		 
	};
		
	
	public static final class style {
		private style() {}
		
		public static final int anim_textview      		= 0x7f0b0004;
		public static final int MyDialog 				= 0x7f0b0002;
		

		public static final int IcButton   				= 0x7f0b0000;
		public static final int IcButtonList   			= 0x7f0b0001;
		public static final int visibility_gone = 0x7f0b0007;
		public static final int visibility_visible = 0x7f0b0008;
		
		public static final int scrollHeaderColor = 0x7f0b0006;
		
		
		};
	
};
