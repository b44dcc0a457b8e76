package com.prilelor.elrorio.ui.base.view;

/**
 * The name many screens use for the dialogs of {@link DialogHelper}.
 */
public class CustomDialogHelper extends DialogHelper {
}
