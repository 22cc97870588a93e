package com.solvatro.midware.mpeg;

/**
 * Callbacks for disc playback events. Most carry raw int arrays whose slots are listed on each
 * method.
 */
public interface DiscManager {
    /**
     * @param state index 0 为播放状态
     * 	index=0: 1：pause  0：playing
     * 		  2：when change folder ,some mpeg4 files index2 = 1
     */
    public void onPlayState(int[] state);
    
    /**
     * 文件总数及当前索引值
     * @param list index 0 为总文件数   index 1为索引值
     */
    public void onPlayListIndex(int[] list);
    
    /**
     * 当前歌曲的播放属性
     * @param list  index0为总时间   index1为当前时间
     */
    public void onPlayInfo(int[] list);
    
    /**
     * 刷新ID3信息
     */
   public void onId3Info(int[] clips);
   
   /**获取到的列表名**/
	public void onPlayListNameReq(String name,int index);
	/**异常清楚名字的列表**/
	public void getListName();

}
