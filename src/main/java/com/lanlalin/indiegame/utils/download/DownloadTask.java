/*
 * AsyncTask that streams the first URL into a .part file beside the archive and publishes a
 * DownloadProgress per chunk. It then checks the md5 and renames the .part file to the archive
 * name. Listener calls come through AsyncTask's main-thread hooks. onPostExecute reports success
 * or failure, and after a cancel onCancelled reports instead.
 */
package com.lanlalin.indiegame.utils.download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanlalin.common.utils.MD5Util;
import com.lanlalin.indiegame.App;
import com.lanlalin.indiegame.entity.DownloadProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the resource update archive (the first url) to getDir("download")/updateRes.tar.gz,
 * where ResCopier unpacks it on the next start, and checks it against the md5 it was given
 * (an empty md5 is not checked). A failed or mismatching download is deleted.
 */
public class DownloadTask extends AsyncTask<String, DownloadProgress, Boolean> {

    private static final String TAG = "DownloadTask";
    static final String ARCHIVE_NAME = "updateRes.tar.gz";

    private final DownloadListener listener;
    private final String md5;
    private final File archive;

    public DownloadTask(DownloadListener listener, String md5) {
        this.listener = listener;
        this.md5 = md5;
        // The path is fixed at construction; getDir creates the private directory if it is absent.
        this.archive = new File(App.getContext().getDir("download", Context.MODE_PRIVATE), ARCHIVE_NAME);
    }

    @Override
    protected void onPreExecute() {
        listener.onDownloadStart();
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        // Writing to .part keeps a half-written file from ever carrying the archive's name.
        File part = new File(archive.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                // Any status other than 200, 206 included, fails without reading the body.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                // getContentLength gives -1 when the length is unknown (or above the int range);
                // DownloadProgress then reports 0 percent.
                long total = connection.getContentLength();
                long current = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // A cancel stops mid-stream. AsyncTask then calls onCancelled, not
                        // onPostExecute.
                        if (isCancelled()) {
                            return false;
                        }
                        out.write(buffer, 0, read);
                        current += read;
                        publishProgress(new DownloadProgress(current, total));
                    }
                }
            } finally {
                connection.disconnect();
            }
            // On a mismatch, return happens before the existing archive is touched.
            if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(MD5Util.getFileMD5String(part))) {
                Log.e(TAG, "md5 mismatch");
                return false;
            }
            // The old archive is removed first, because whether renameTo replaces an existing file
            // depends on the platform.
            archive.delete();
            return part.renameTo(archive);
        } catch (Exception e) {
            Log.e(TAG, "download failed", e);
            return false;
        } finally {
            // After a successful rename part no longer exists, so this only removes partial or
            // rejected downloads.
            part.delete();
        }
    }

    @Override
    protected void onProgressUpdate(DownloadProgress... values) {
        // Several updates can arrive in one batch; only the newest is passed on.
        listener.onDownloadProgress(values[values.length - 1]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            listener.onDownloadSuccess();
        } else {
            listener.onDownloadFailure();
        }
    }

    @Override
    protected void onCancelled(Boolean result) {
        listener.onDownloadCancel();
    }
}
