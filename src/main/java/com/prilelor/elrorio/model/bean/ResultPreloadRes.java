/*
 * Carries the list of resource strings to preload.
 */
package com.prilelor.elrorio.model.bean;

import java.util.List;

public class ResultPreloadRes {
  public List<String> preloadResource;
}
