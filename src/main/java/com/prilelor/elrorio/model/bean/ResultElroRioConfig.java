package com.prilelor.elrorio.model.bean;

/**
 * The app's common config (inside Gson_JsonData); no caller reads its content.
 */
public class ResultElroRioConfig {
}
