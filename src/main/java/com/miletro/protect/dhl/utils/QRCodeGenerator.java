/*
 * Turns a string into a black-and-white QR code bitmap with ZXing, using low error correction and
 * a one-module quiet zone. The encoded BitMatrix is copied pixel by pixel into an ARGB array and
 * wrapped in a Bitmap. A WriterException is printed and yields null, so callers must check the
 * result.
 */
package com.miletro.protect.dhl.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Util class to generate a QR code image from a passed string.
 */
public class QRCodeGenerator {
    public static Bitmap generateQRCode(String data, int width, int height) {
        try {
            QRCodeWriter writer = new QRCodeWriter();

            Map<EncodeHintType, Object> hintMap = new HashMap<EncodeHintType, Object>();
            // Level L gives the least redundancy, so each module can be larger for the same data.
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

            // 将 margin 设置为较小的值
            hintMap.put(EncodeHintType.MARGIN, 1);

            BitMatrix matrix = writer.encode(data, BarcodeFormat.QR_CODE, width, height, hintMap);

            // The bitmap is sized from the matrix rather than the requested width and height,
            // because the pixel array must match the matrix exactly.
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            for (int y = 0; y < matrixHeight; y++) {
                for (int x = 0; x < matrixWidth; x++) {
                    // Row-major index: row y starts at y * matrixWidth; set modules become opaque
                    // black, the rest opaque white.
                    pixels[y * matrixWidth + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF; // 黑色和白色
                }
            }

            return Bitmap.createBitmap(pixels, matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Reached only when encoding fails.
        return null;
    }
}
