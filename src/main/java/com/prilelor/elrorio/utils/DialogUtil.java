package com.prilelor.elrorio.utils;

/**
 * A bottom popup handed to the view it shows: the view's actions (a game picked, back, an item
 * clicked, a callback) close it.
 */
public class DialogUtil extends BottomPopupWindow {

    public void onAction() {
        dismiss();
    }

    public void onBack() {
        dismiss();
    }

    public void onItemClicked() {
        dismiss();
    }

    public void onCallback() {
        dismiss();
    }
}
