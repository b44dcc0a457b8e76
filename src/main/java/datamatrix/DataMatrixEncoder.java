package datamatrix;

import barcode.BarcodeType;
import barcode.BarcodeWriter;
import barcode.EncodeOption;

import bits.BitGrid;

import modules.ModuleGrid;

import symbol.DataEncoder;
import symbol.EccGenerator;
import symbol.ModulePlacement;
import symbol.SymbolShape;
import symbol.SymbolSpec;

import java.util.Map;

/**
 * This object renders a DATA_MATRIX code as a {@link BitGrid}.
 */
public final class DataMatrixEncoder implements BarcodeWriter {

    /**
     * Lays out the placed modules together with the alignment patterns and scales them
     * into the output matrix.
     *
     * @param placement The DataMatrix placement.
     * @param symbolInfo The symbol info to encode.
     * @param width The requested matrix width (horizontal padding is added if output is larger).
     * @param height The requested matrix height (vertical padding is added if output is larger).
     * @return The matrix of bits that have been generated.
     */
    private static BitGrid buildMatrix(ModulePlacement placement,
                                               SymbolSpec symbolInfo,
                                               int width,
                                               int height) {
        int symbolWidth = symbolInfo.getDataWidth();
        int symbolHeight = symbolInfo.getDataHeight();

        ModuleGrid matrix = new ModuleGrid(symbolInfo.getFullWidth(), symbolInfo.getFullHeight());

        int matrixY = 0;

        for (int y = 0; y < symbolHeight; y++) {
            // Fill the top edge with alternate 0 / 1
            int matrixX;
            if ((y % symbolInfo.regionHeight) == 0) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getFullWidth(); x++) {
                    matrix.set(matrixX, matrixY, (x % 2) == 0);
                    matrixX++;
                }
                matrixY++;
            }
            matrixX = 0;
            for (int x = 0; x < symbolWidth; x++) {
                // Fill the left edge with full 1
                if ((x % symbolInfo.regionWidth) == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrix.set(matrixX, matrixY, placement.getModule(x, y));
                matrixX++;
                // Fill the right edge with alternate 0 / 1
                if ((x % symbolInfo.regionWidth) == (symbolInfo.regionWidth - 1)) {
                    matrix.set(matrixX, matrixY, (y % 2) == 0);
                    matrixX++;
                }
            }
            matrixY++;
            // Fill the bottom edge with full 1
            if ((y % symbolInfo.regionHeight) == (symbolInfo.regionHeight - 1)) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getFullWidth(); x++) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrixY++;
            }
        }

        return scale(matrix, width, height);
    }

    private static BitGrid scale(ModuleGrid matrix, int width, int height) {
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int outputWidth = Math.max(width, matrixWidth);
        int outputHeight = Math.max(height, matrixHeight);

        int scale =
                Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
        int leftPadding = (outputWidth - (matrixWidth * scale)) / 2;
        int topPadding = (outputHeight - (matrixHeight * scale)) / 2;

        BitGrid output;

        // remove padding if requested width and height are too small
        if (height < matrixHeight || width < matrixWidth) {
            leftPadding = 0;
            topPadding = 0;
            output = new BitGrid(matrixWidth, matrixHeight);
        } else {
            output = new BitGrid(width, height);
        }

        output.clear();
        for (int matrixY = 0, outputY = topPadding;
             matrixY < matrixHeight;
             matrixY++, outputY += scale) {
            for (int matrixX = 0, outputX = leftPadding;
                 matrixX < matrixWidth;
                 matrixX++, outputX += scale) {
                if (matrix.get(matrixX, matrixY) == 1) {
                    output.fillRegion(outputX, outputY, scale, scale);
                }
            }
        }
        return output;
    }

    @Override
    public BitGrid encode(String contents,
                                             BarcodeType format,
                                             int width,
                                             int height,
                                             Map hints) {

        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeType.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
        }

        // Try to get force shape
        SymbolShape shape = SymbolShape.FORCE_NONE;
        if (hints != null) {
            SymbolShape requestedShape = (SymbolShape) hints.get(EncodeOption.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
        }

        //1. step: Data encodation
        String encoded =
                DataEncoder.encode(contents, shape, null, null);

        SymbolSpec symbolInfo = SymbolSpec.find(encoded.length(),
                shape, null, null, true);

        //2. step: ECC generation
        String codewords = EccGenerator.generate(encoded, symbolInfo);

        //3. step: Module placement in Matrix
        ModulePlacement placement =
                new ModulePlacement(codewords,
                        symbolInfo.getDataWidth(),
                        symbolInfo.getDataHeight());
        placement.place();

        //4. step: low-level encoding
        return buildMatrix(placement, symbolInfo, width, height);
    }

}
