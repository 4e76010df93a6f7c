/*
 * Shows an order's pickup code as text and as a QR image. getBundle stores the order under the key
 * that onCreate reads back. The code is encoded with ZXing into a square bit matrix, which is
 * copied pixel by pixel into a bitmap.
 */
package com.dalvevel.park.module.order;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.BaseActivity;
import com.base.widget.HeaderView;
import com.dalvevel.park.R;
import com.dalvevel.park.model.OrderStatusVo;
import com.dalvevel.park.model.OrderVo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows the order's code as a QR image.
 */
public class QrcodeAty extends BaseActivity {

    public static Bundle getBundle(OrderStatusVo status) {
        Bundle bundle = new Bundle();
        // The key "order" must match the extra read in onCreate.
        bundle.putSerializable("order", status.bean);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_qrcode);
        ((HeaderView) findViewById(R.id.headerView)).setTitle("取车二维码");
        OrderVo order = (OrderVo) getIntent().getSerializableExtra("order");
        ((TextView) findViewById(R.id.tvCode)).setText(order.getCode());
        // If encoding fails, only a toast is shown; the code text is already set and the image
        // stays empty.
        try {
            ((ImageView) findViewById(R.id.imgQrcode)).setImageBitmap(toQrcode(order.getCode(), 480));
        } catch (WriterException e) {
            toast("二维码生成失败");
        }
    }

    private static Bitmap toQrcode(String text, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // One ARGB int per pixel, row by row. At size 480 that is 230400 entries, and pixel (x, y)
        // sits at y * size + x.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Set bits in the matrix become black and clear bits white.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
