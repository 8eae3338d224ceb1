/*
 * Starts the camera or the gallery picker for a result, with request codes 5001 and 5002. Either
 * an Activity or a Fragment can start it, and the result goes back to whichever one asked. It also
 * turns a returned Uri into a file path. The camera route first creates a file Uri and stores it
 * in the static imageUriFromCamera. The capture intent passes that Uri as its output, and the
 * caller reads it when the result arrives. Each new camera start overwrites it.
 */
package com.hx.bj.vi.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照、相册选图，以及由 Uri 得到图片文件路径。
 */
public class RxPhotoTool {
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    /** 拍照时照片写入的文件 Uri，结果 5001 到达后从这里读 */
    public static Uri imageUriFromCamera;
    /** 普通裁剪（5003）的结果 Uri */
    public static Uri cropImageUri;

    public static void openCameraImage(final Activity activity) {
        // This is assigned before cameraIntent runs, because cameraIntent reads this field for
        // EXTRA_OUTPUT.
        imageUriFromCamera = createImagePathUri(activity);
        activity.startActivityForResult(cameraIntent(), GET_IMAGE_BY_CAMERA);
    }

    public static void openCameraImage(final Fragment fragment) {
        imageUriFromCamera = createImagePathUri(fragment.getContext());
        fragment.startActivityForResult(cameraIntent(), GET_IMAGE_BY_CAMERA);
    }

    public static void openLocalImage(final Activity activity) {
        activity.startActivityForResult(localImageIntent(), GET_IMAGE_FROM_PHONE);
    }

    public static void openLocalImage(final Fragment fragment) {
        fragment.startActivityForResult(localImageIntent(), GET_IMAGE_FROM_PHONE);
    }

    private static Intent cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        return intent;
    }

    private static Intent localImageIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** 新照片文件：应用自己的图片目录（没有外部存储时用缓存目录），以拍照时间命名 */
    private static Uri createImagePathUri(Context context) {
        // getExternalFilesDir returns null when external storage is not available, so the cache
        // directory is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        // The name is taken to the second, as IMG_yyyyMMdd_HHmmss.jpg filled in, so two photos
        // taken in the same second get the same file name.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return Uri.fromFile(new File(dir, "IMG_" + name + ".jpg"));
    }

    /**
     * 图片的绝对路径：file: 取路径；content: 取媒体库的 DATA 列（外部存储和媒体的文档 Uri 也可）；
     * uri 为 null 或查不到时返回 null
     */
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        if (context == null || imageUri == null) {
            return null;
        }
        String scheme = imageUri.getScheme();
        // A Uri with no scheme is treated as a plain path, like file:. Any scheme other than
        // content gives null.
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return imageUri.getPath();
        }
        if (!"content".equalsIgnoreCase(scheme)) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, imageUri)) {
            // Document ids have the form type:rest, for example primary:DCIM/a.jpg or image:42.
            String[] split = DocumentsContract.getDocumentId(imageUri).split(":");
            String authority = imageUri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority) && split.length > 1
                    && "primary".equalsIgnoreCase(split[0])) {
                // For example, primary:DCIM/a.jpg becomes the external storage directory plus
                // /DCIM/a.jpg. Other volumes and other document providers fall through to null.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(authority) && split.length > 1
                    && "image".equals(split[0])) {
                // A media document id such as image:42 is looked up in the external images table
                // by _ID 42.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        // Any other content Uri is queried directly for its DATA column.
        return getDataColumn(context, imageUri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read. No cursor, or a cursor with no rows, gives null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in every case, including after the return inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
