/*
 * Turns a string into a QR code Bitmap with ZXing. createQrCodeDefault lets BarcodeEncoder draw a
 * 200x200 code. createQrCode and createQrCodePadded encode with UTF-8, high error correction and a
 * one-module quiet zone. They then either crop the scaled matrix to the box around its dark pixels
 * or re-frame that box with 10 white pixels on each side, and paint each bit black or white into
 * an ARGB array. Those two return null on any exception, createQrCodeDefault only on
 * WriterException or IllegalArgumentException.
 */
package com.talmelin.androidapp.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.Hashtable;

public class QrCodeUtils {

    private QrCodeUtils() {
    }

    public static Bitmap createQrCodeDefault( String url ){

        Bitmap qrCodeBitmap = null; //声明一个Bitmap对象

        // Used with no hints, so ZXing's default character set and quiet zone apply, unlike the
        // two methods below.
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        try {
            // 二维码尺寸
            final int QR_WIDTH = 200;
            final int QR_HEIGHT = 200;
            // 将内容转换为QRCode码
            BitMatrix matrix = multiFormatWriter.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT);
            return new BarcodeEncoder().createBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }catch (IllegalArgumentException e){

        }
        // Still null when encoding failed, for example when ZXing rejects an empty string with
        // IllegalArgumentException.
        return qrCodeBitmap;
    }



    public static Bitmap createQrCode(String url, int QR_WIDTH, int QR_HEIGHT) {
        Bitmap qrCodeBitmap = null; //声明一个Bitmap对象
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");  //设置字符编码
            // Level H lets a scanner recover about 30% of damaged codewords.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);  //设置二维码容错率
            hst.put(EncodeHintType.MARGIN, 1);

            // 将内容转换为QRCode码
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);

            //裁剪二维码
            matrix = cropMatrix(matrix);

            // After cropping, the size is smaller than requested: a 25-module code asked for at
            // 300x300 is scaled to 11 pixels per module inside a 27-module frame (297 pixels), so
            // the dark box, and this matrix, are 275x275.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    if (matrix.get(x, y))
                    {
                        // The row-major index y*width+x matches the stride of width passed to
                        // setPixels.
                        pixels[y * width + x] = 0xff000000;//这个是黑色部分可根据需求更改成任意色值
                    }
                    else
                    {
                        pixels[y * width + x] = 0xffffffff;//这里才是扫后白色部分亦可更改成任意色值。
                    }
                }
            }

            //创建bitmap对象
            qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrCodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        } catch (Exception e) {
            // Any failure, including a null rectangle inside cropMatrix, yields null.
            qrCodeBitmap = null;
        }

        return qrCodeBitmap;
    }

    public static Bitmap createQrCodePadded(String url, int QR_WIDTH, int QR_HEIGHT) {
        Bitmap qrCodeBitmap = null; //声明一个Bitmap对象
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");  //设置字符编码
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);  //设置二维码容错率
            hst.put(EncodeHintType.MARGIN, 1);

            // 将内容转换为QRCode码
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);

            //扩展二维码
            matrix = padMatrix(matrix);

            // The cropped box plus 20, e.g. 275 becomes 295.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    if (matrix.get(x, y))
                    {
                        pixels[y * width + x] = 0xff000000;//这个是黑色部分可根据需求更改成任意色值
                    }
                    else
                    {
                        pixels[y * width + x] = 0xffffffff;//这里才是扫后白色部分亦可更改成任意色值。
                    }
                }
            }

            //创建bitmap对象
            qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrCodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        } catch (Exception e) {
            qrCodeBitmap = null;
        }

        return qrCodeBitmap;
    }

    /**
     * 裁剪二维码
     * @param matrix
     * @return
     */
    private static BitMatrix cropMatrix(BitMatrix matrix) {
        // Gives {left, top, width, height} of the set bits, or null when none are set, in which
        // case rec[2] throws and the caller returns null.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Reads the source shifted by the box's left and top, so the box lands at (0, 0).
                if (matrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    /**
     * 扩展二维码
     * @param matrix
     * @return
     */
    private static BitMatrix padMatrix(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        // Ten pixels on each side, hence 20 in total.
        int resWidth = rec[2] + 20;
        int resHeight = rec[3] + 20;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < rec[2]; i++) {
            for (int j = 0; j < rec[3]; j++) {
                if (matrix.get(i + rec[0], j + rec[1])) {
                    // The shift of 10 centres the code so all four borders are equal.
                    resMatrix.set(i + 10, j + 10);
                }
            }
        }
        return resMatrix;
    }

}
