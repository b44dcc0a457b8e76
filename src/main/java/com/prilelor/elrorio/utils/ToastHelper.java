package com.prilelor.elrorio.utils;

/**
 * The name some screens use for the toasts of {@link ToastUtils}.
 */
public abstract class ToastHelper extends ToastUtils {
}
