/*
 * Holds share text, a link, an image URL and a short-link flag.
 */
package com.prilelor.elrorio.model.bean;

/**
 * whatsapp 分享
 */
public class ResultShareWhatsapp {
  public String content;
  public String link;
  public String imgUrl;
  public boolean isShortLink;

}
