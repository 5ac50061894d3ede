/*
 * Moves images between Base64 text, drawable resources, content or file URIs, views, files and the
 * shared Pictures collection. decodeUri makes two passes over a URI, a bounds-only decode through
 * resolveUri to pick a sample size and a pixel decode through resolveUriForBitmap. The gallery
 * savers use MediaStore on Android 10 and later or a direct file write plus a media scan before
 * that, and both name the file through getFileName. Failures are logged and surface as null or
 * false.
 */
package com.miletro.protect.dhl.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片工具类
 * <p>
 */
public class ImageUtil {
    private static final String TAG = "ImageUtils ";
     private static final String BASE64_PREFIX="data:image/png;base64,";
    /**
     * @param base64Data Base64 图片数据
     * @return 位图对象
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // 确保Base64Data非空
        if (base64Data == null || base64Data.isEmpty()) {
            return null;
        }
        // Only this exact PNG data-URI prefix is stripped; a data URI for another type keeps its
        // header and is handed to the Base64 decoder as is.
        base64Data = base64Data.startsWith(BASE64_PREFIX) ?
                base64Data.substring(BASE64_PREFIX.length()) : base64Data;

        byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);

        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    /**
     * 解析drawable转bytes
     */
    public static byte[] drawableToByteArray(Context context, int drawableId) {
        // 获取 Drawable
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) return null;

        // 转 Bitmap
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        // 转 PNG 格式的字节数组
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 按最大宽高计算采样率后解码图片
     */
    public static Bitmap decodeUri(Context context, Uri selectedImage, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        resolveUri(context, selectedImage, options);
        float scale = 1.0f;
        // scale rises by 1 while either side divided by scale is still more than 1.4 times its
        // limit: a 4000x3000 image with limits 1000x1000 stops at 3, since 4000/3 is about 1333,
        // under 1400, and 3000/3 is 1000. If the bounds pass read nothing, the sizes stay at or
        // below zero and scale stays 1.
        while ((options.outWidth / scale > maxWidth && options.outWidth / scale > maxWidth * 1.4f)
                || (options.outHeight / scale > maxHeight && options.outHeight / scale > maxHeight * 1.4f))
            scale += 1;

        // The decoder may round a sample size that is not a power of two down to one, so 3 can
        // decode at half size.
        options.inSampleSize = (int) scale;
        options.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel and has no alpha channel, so transparent areas do not
        // survive.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return resolveUriForBitmap(context, selectedImage, options);
    }
    private static void resolveUri(Context context, Uri uri, BitmapFactory.Options options) {
        if (uri == null)
            return;

        String scheme = uri.getScheme();
        // Only content and file schemes are opened; any other scheme leaves options untouched.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
            try (InputStream is = context.getContentResolver().openInputStream(uri)) {
                if (is != null) {
                    BitmapFactory.decodeStream(is, null, options);
                } else
                    Log.e(TAG, "resolveUri InputStream is null");
            } catch (IOException e) {
                Log.e(TAG, "resolveUri unable to open " + uri + ", error: " + e.getMessage());
            }
        }
    }

    private static Bitmap resolveUriForBitmap(
            Context context,
            Uri uri,
            BitmapFactory.Options options
    ) {
        if (uri == null || context == null || options == null) {
            return null;
        }

        String scheme = uri.getScheme();
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme) &&
                !ContentResolver.SCHEME_FILE.equals(scheme)) {
            return null;
        }

        // try-with-resources closes the stream on every path; I/O failures are logged and give
        // null rather than an exception.
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            if (is != null) {
                return BitmapFactory.decodeStream(is, null, options);
            } else {
                Log.e(TAG, "resolveUriForBitmap InputStream is null");
                return null;
            }
        } catch (IOException e) {
            Log.e(TAG, "resolveUriForBitmap unable to open " +
                    uri + ", error: " + e.getMessage());
            return null;
        }
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        // 校验：十分进行空值判断并返回错误
        if (file == null || bitmap == null) {
            return false;
        }

        try {
            // java.nio.file is only available from API 26, so older releases write through
            // FileOutputStream; both create the file or overwrite an existing one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 以最高质量存png图片，100代表全部质量
                try (OutputStream os = Files.newOutputStream(file.toPath())) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
            } else {
                try (OutputStream os = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
            }

            return true;
        } catch (IOException e) {
            Log.e(TAG, "saveBitmapToFile error: " + e.getMessage());
            return false;
        }
    }

    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveImageToGalleryAndroidQ(context, bitmap);
        } else {
            return saveImageToGalleryLegacy(context, bitmap);
        }
    }
    /**
     * 保存 Bitmap 到 Pictures 目录
     *
     * @param context 上下文
     * @param bitmap 需要保存的Bitmap对象
     * @return 是否保存成功
     */

    private static boolean saveImageToGalleryAndroidQ(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }

        // getFileName has one-second resolution, so two saves within the same second share a
        // display name.
        final String fileName = getFileName();
        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // RELATIVE_PATH places the entry under Pictures and exists only from Android 10, which is
        // why saveImageToGallery routes here by SDK level.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

        Uri imageUri = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
        );

        // A null URI from insert, a null output stream or an IOException all end in false.
        if (imageUri != null) {
            try (OutputStream fos = context.getContentResolver().openOutputStream(imageUri)) {
                if (fos != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    // 更新 IS_PENDING 状态为0，完成文件写入
                    values.clear();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    context.getContentResolver().update(imageUri, values, null, null);
                    return true;
                }
            } catch (IOException e) {
                Log.e(TAG, "saveImageToGalleryAndroidQ error: " + e.getMessage());
            }
        }
        return false;
    }

    private static boolean saveImageToGalleryLegacy(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }

        // 检查外部存储状态
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Log.e(TAG, "saveImageToGalleryLegacy: External storage not available.");
            return false;
        }

        // This public directory path is used only before Android 10.
        final File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!picturesDir.exists()) {
            if (!picturesDir.mkdirs()) {
                Log.e(TAG, "saveImageToGalleryLegacy: Failed to create directory.");
                return false;
            }
        }

        final String fileName = getFileName();
        // With a same-second name, the write replaces the earlier file in Pictures.
        final File imageFile = new File(picturesDir, fileName);

        // 尝试保存 Bitmap 到文件
        boolean saveResult = saveBitmapToFile(bitmap, imageFile);

        // The scan broadcast is sent only after a successful write, so the gallery indexes a
        // complete file.
        if (saveResult) {
            // 通知媒体库扫描新文件
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(imageFile)
            ));
        }

        return saveResult;
    }

    /**
     * 创建View的Bitmap
     *
     * @param view 目标View
     * @return 空或Bitmap对象
     */
    public static Bitmap createBitmapFromView(View view) {
        if (view == null) {
            return null;
        }

        // Uses the view's current laid-out size; a view not yet measured has width or height 0,
        // and createBitmap throws IllegalArgumentException for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Drawable backgroundDrawable = view.getBackground();
        // Painting the background, or white when there is none, first means areas the view leaves
        // clear are not transparent in the saved PNG.
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);

        return bitmap;
    }

    /**
     * A null view gives a null bitmap, which both savers turn into false.
     */
    public static boolean saveViewAsImage(Context context, View view) {
        Bitmap bitmap = createBitmapFromView(view);

        return saveImageToGallery(context, bitmap);
    }

    public static String getFileName() {
        // 生成文件名（使用时间戳）
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String timeStamp = dateFormat.format(new Date());
        return "image_" + timeStamp + ".png";
    }
}
