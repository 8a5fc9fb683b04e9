// Stand-in for the file storage behind FileUploader; not the real storage service.
// It copies the file into the upload folder (system property live.upload.dir, else
// <java.io.tmpdir>/live-uploads), which the API server stand-in serves at /live/files/<name>.
package com.solmerel.future.lib.android.util.image;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class FileUploader {
    private static final String FILES_URL = "http://api.company.example/live/files/";

    public FileUploader(Context context) {
    }

    /**
     * Stores the file under a new name and returns the address it can be loaded from.
     */
    public String upload(String path) {
        File folder = new File(System.getProperty("live.upload.dir",
                new File(System.getProperty("java.io.tmpdir"), "live-uploads").getPath()));
        folder.mkdirs();
        String fileName = new File(path).getName();
        int dot = fileName.lastIndexOf('.');
        String name = UUID.randomUUID() + (dot < 0 ? "" : fileName.substring(dot));
        try (InputStream in = new FileInputStream(path);
             OutputStream out = new FileOutputStream(new File(folder, name))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot upload " + path, e);
        }
        return FILES_URL + name;
    }
}
