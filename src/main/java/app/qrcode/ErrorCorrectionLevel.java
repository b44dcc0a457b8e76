package app.qrcode;

/**
 * The four QR code error correction levels, each with its format bits.
 */
public enum ErrorCorrectionLevel {

    L(0x01),
    M(0x00),
    Q(0x03),
    H(0x02);

    /**
     * Indexed by format bits, so valuesByBits[level.getBits()] == level; for example, index 1 is
     * L.
     */
    private static final ErrorCorrectionLevel[] valuesByBits = {
            M, L, H, Q
    };
    private final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return bits;
    }

}
