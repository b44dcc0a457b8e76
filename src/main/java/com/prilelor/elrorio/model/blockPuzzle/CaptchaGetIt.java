package com.prilelor.elrorio.model.blockPuzzle;

/**
 * A slide-puzzle captcha: the background picture and the piece (base64 images), the token to send
 * back, and the key the answer is encrypted with.
 */
public class CaptchaGetIt {

    private String originalImageBase64;
    private String jigsawImageBase64;
    private String token;
    private String secretKey;

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public String getJigsawImageBase64() {
        return jigsawImageBase64;
    }

    public String getToken() {
        return token;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
