package com.prilelor.elrorio.model.bean;

/**
 * The splash screens to show; no caller reads its content.
 */
public class ResultSplashInfo {
}
