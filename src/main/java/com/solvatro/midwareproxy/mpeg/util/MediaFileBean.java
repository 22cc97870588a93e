/*
 * Holds one media entry: Id, ParentId, Clips and FileName sit behind getters and setters, while
 * isFile, Song, Aritist and Album are public fields that callers read and write directly with no
 * accessor or check.
 */
package com.solvatro.midwareproxy.mpeg.util;

public class MediaFileBean {

  private int Id;
  private int ParentId;
  private int Clips;

  private String FileName; // 文件名
  public int isFile;

  public String Song; // 歌名
  public String Aritist; // 艺术家名
  public String Album; // 专辑名

  public int getClips() {
    return Clips;
  }

  public String getFileName() {
    return FileName;
  }

  public int getId() {
    return Id;
  }

  public int getParentId() {
    return ParentId;
  }

  public void setClips(int clips) {
    Clips = clips;
  }

  public void setFileName(String fileName) {
    FileName = fileName;
  }

  public void setId(int id) {
    Id = id;
  }

  public void setParentId(int parentId) {
    ParentId = parentId;
  }

}
