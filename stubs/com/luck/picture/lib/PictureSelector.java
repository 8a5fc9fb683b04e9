// Stand-in for PictureSelector 2.x (com.luck.picture.lib), a camera/gallery picker; not the real library.
// It hands on to the platform's image capture and pick intents.
package com.luck.picture.lib;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static Context applicationContext;
    private static File captureFile;
    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        applicationContext = fragment.requireContext().getApplicationContext();
        return new PictureSelector(fragment);
    }

    /**
     * Takes a photo with the camera app, which writes it to a new file in the cache folder
     * (handed over through the app's FileProvider, authority {@code <package>.fileProvider}).
     */
    public PictureSelectionModel openCamera(String mimeType) {
        Context context = fragment.requireContext();
        File folder = new File(context.getCacheDir(), "picture");
        folder.mkdirs();
        captureFile = new File(folder, "capture_" + System.currentTimeMillis() + ".jpg");
        Uri output;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            output = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", captureFile);
        } else {
            output = Uri.fromFile(captureFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return new PictureSelectionModel(fragment, intent);
    }

    /**
     * Picks one item of the given type from the gallery.
     */
    public PictureSelectionModel openGallery(String mimeType) {
        captureFile = null;
        // The platform picker gives one item at most, while PictureSelector 2.x opens its own
        // gallery screen, which can select several.
        Intent intent = new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeType);
        return new PictureSelectionModel(fragment, intent);
    }

    /**
     * Reads the picked file from a gallery result (a file:// Uri, or a content Uri copied to the
     * cache folder), or else the camera's output file.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Reads the result Uri or the file from the last openCamera, while the library reads its
        // list of selected items from the Intent's extras.
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            if (captureFile != null && captureFile.exists()) {
                result.add(new LocalMedia(captureFile.getPath()));
            }
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            result.add(new LocalMedia(uri.getPath()));
        } else {
            result.add(new LocalMedia(copyToCache(uri)));
        }
        return result;
    }

    private static String copyToCache(Uri uri) {
        ContentResolver resolver = applicationContext.getContentResolver();
        File folder = new File(applicationContext.getCacheDir(), "picture");
        folder.mkdirs();
        File copy = new File(folder, "picked_" + System.currentTimeMillis());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + uri, e);
        }
        return copy.getPath();
    }
}
