/*
 * Describes one button on a relation entry: its label, a numeric type, an action string, and
 * whether it needs confirmation. It is plain getters and setters with no checks on any value.
 */
package com.norterix.amo.model.relation;

public class RelationButton {

    private String buttonText;
    private int buttonType;
    private String buttonAction;
    /**
     * A primitive boolean, so it is false unless set, and a button needs no confirmation by
     * default.
     */
    private boolean needConfirm;



    public String getButtonAction() {
        return buttonAction;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getButtonType() {
        return buttonType;
    }

    public boolean isNeedConfirm() {
        return needConfirm;
    }

    public void setButtonAction(String buttonAction) {
        this.buttonAction = buttonAction;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
    }
}
