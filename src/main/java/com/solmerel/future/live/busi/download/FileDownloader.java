/*
 * Downloads a URL asynchronously over one shared OkHttpClient into a directory on external
 * storage, naming the file after the URL's last path segment. Results return through
 * DownloadListener: onProgress during the copy when the size is known, then onComplete or onError.
 * All callbacks run on OkHttp's background thread, so listeners that update views must switch
 * threads themselves.
 */
package com.solmerel.future.live.busi.download;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    public interface DownloadListener {
        void onError();

        void onProgress(int progress);

        void onComplete(File file);
    }

    /**
     * One client is reused by every download, so connections and threads are shared.
     */
    private final OkHttpClient client;

    private static FileDownloader instance;

    /**
     * Created on the first call and returned by every later one.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    private FileDownloader() {
        client = new OkHttpClient();
    }

    /**
     * Returns the absolute path of dirName under the external storage root. mkdirs returns false
     * when the directory already exists, and the path is returned either way.
     */
    private String ensureDirectory(String dirName) throws IOException {
        final File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.mkdirs()) {
            dir.createNewFile();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Takes the text after the last '/': ".../files/a.pdf" gives "a.pdf". A URL ending in '/'
     * gives an empty name, and a query string stays in the name.
     */
    private String fileNameOf(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public void download(final String url, final String dirName, final DownloadListener listener) {

        // Request.Builder throws IllegalArgumentException for a malformed URL, in the caller's
        // thread, before anything is queued.
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        // 异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached when no response arrives, such as on connection, DNS or timeout errors.
                listener.onError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // 储存下载文件的目录
                    String savePath = ensureDirectory(dirName);
                    long total = response.body().contentLength();
                    File file = new File(savePath, fileNameOf(url));
                    // An existing file of the same name is overwritten from the start.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // e.g. sum 512 of total 2048 gives 25. contentLength is -1 when the length
                        // is unknown, and then no progress is reported.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        Log.e("cbc", "progress=" + progress);
                        if (total > 0) {
                            listener.onProgress(progress);
                        }
                    }
                    fos.flush();
                    // 下载完成
                    listener.onComplete(file);
                } catch (Exception e) {
                    // Directory, read, write and listener exceptions all end here; a partly
                    // written file stays on disk.
                    listener.onError();
                } finally {
                    // Each close has its own try, so a failing input close still lets the output
                    // close. Close errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
}
