// Stand-in for the laojiang image picker's screen (com.laojiang.imagepickers.ImagePickerActivity).
// It opens the system picker (Intent.ACTION_GET_CONTENT; image/*, or image/* and video/* when video is
// allowed), copies the picked content:// or file:// item into the app's cache dir (keeping its name and
// extension) and finishes with the caller's result code and an ArrayList<MediaDataBean> under the extra
// "ImageBeans" (INTENT_RESULT_DATA). A cancelled or failed pick finishes with RESULT_CANCELED and no data.
package com.laojiang.imagepickers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.laojiang.imagepickers.data.MediaDataBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {
    public static final String INTENT_RESULT_DATA = "ImageBeans";
    static final String EXTRA_NEED_VIDEO = "needVideo";
    static final String EXTRA_RESULT_CODE = "resultCode";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            if (getIntent().getBooleanExtra(EXTRA_NEED_VIDEO, false)) {
                pick.setType("*/*");
                pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                pick.setType("image/*");
            }
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                ArrayList<MediaDataBean> beans = new ArrayList<MediaDataBean>();
                beans.add(new MediaDataBean(copy(data.getData()).getAbsolutePath()));
                Intent result = new Intent();
                result.putParcelableArrayListExtra(INTENT_RESULT_DATA, beans);
                setResult(getIntent().getIntExtra(EXTRA_RESULT_CODE, RESULT_OK), result);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    private File copy(Uri uri) throws IOException {
        ContentResolver resolver = getContentResolver();
        String name = uri.getLastPathSegment();
        Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        if (name == null) {
            name = "media";
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        if (!name.contains(".") && extension != null) {
            name = name + "." + extension;
        }
        // The path handed back is a new copy in the cache dir, prefixed with the current millis,
        // as in 12345-photo.jpg. It is not the path of the picked media itself, which the
        // library's own picker returns.
        File file = new File(getCacheDir(), System.currentTimeMillis() + "-" + name);
        InputStream in = resolver.openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
