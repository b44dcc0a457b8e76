package com.prilelor.elrorio.model.webJs;

/**
 * A web page's picture: asked with cut (crop it), answered with the picture as a data url in params.
 */
public class PictureParams {
    private boolean cut;
    private String params;

    public boolean isCut() {
        return cut;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
