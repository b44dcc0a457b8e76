/*
 * Response with recent visitors and followers as ItemUserVisitor lists, plus a total and display
 * flags.
 */
package com.prilelor.elrorio.model.bean;

import java.util.List;

public class ResultUserVisitor {
  //最近访客
  public List<ItemUserVisitor> result;

  //最近关注者
  public List<ItemUserVisitor> others;

  //访客数量
  public int total;

  //是否显示more按钮
  public boolean more;

  //点击more是否跳到列表页，false-弹窗提示
  public boolean viewAll;

  //通知
  public String action;
}
