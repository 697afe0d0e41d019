/*
 * Copies the bundled "resources" asset tree into the app's private resources directory on a
 * background thread, then checks and finishes it. The constructor starts CopyThread, which checks
 * free memory and runs copyResAndCheckUpdate. That method compares version files, copies the tree,
 * MD5-checks two native libraries, retries up to three times, stores the engine version, unpacks
 * any downloaded archive and reports completion. Callback events go through the small Runnable
 * task classes on the UI thread when the context is an Activity, and directly on the copy thread
 * otherwise.
 */
package com.lanlalin.gameblocky.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.lanlalin.blocky.entity.ResVersion;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.MD5Util;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.common.utils.TarUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ResCopier
{
  private static String TAG = ResCopier.class.getSimpleName();
  private Context context;
  private String cpuAbi;
  private Callback callback;
  private final String archiveName = "updateRes.tar.gz";
  /**
   * Both counters are reset before each copy attempt. totalCount comes from countAssetFiles, and
   * copiedCount rises once for each file that is fully written.
   */
  private int copiedCount = 0;
  private int totalCount = 0;
  /**
   * retryCount is kept across the recursive attempts of this instance, so one run makes at most
   * four copy attempts.
   */
  private int retryCount = 0;
  /**
   * Any I/O error in copyAssetFile sets this flag; it is checked after the tree copy to decide
   * whether to retry.
   */
  private boolean copyFailed = false;

  public ResCopier(Context context, String cpuAbi, Callback callback)
  {
    this.context = context;
    this.callback = callback;
    this.cpuAbi = cpuAbi;

    // Work begins as soon as the object is built, and there is no separate start call.
    new CopyThread().start();
  }

  @SuppressLint({"WorldWriteableFiles"})
  private String getDownloadDir() {
    return this.context.getDir("download", Context.MODE_PRIVATE).getPath();
  }

  private void deleteDir(String path) {
    try {
      clearDirContents(path);
      File temp = new File(path);
      temp.delete();
    }
    catch (Exception e) {
      System.out.println("can not delete forlder");
      e.printStackTrace();
    }
  }

  private void copyAssetDir(String assetPath, String targetPath)
  {
    String[] fileNames = null;
    try {
      fileNames = this.context.getResources().getAssets().list(assetPath);
    } catch (IOException e) {
      return;
    }

    File root = new File(targetPath);
    // targetPath is expected to end with a slash, because child paths are built by plain
    // concatenation, as in ".../resources/" + "Media" + "/".
    if (!root.exists()) root.mkdirs();
    for (String name : fileNames)
    {
      // res.version is skipped here and written only after the checks pass. An interrupted or bad
      // copy therefore leaves no marker, and the next run sees the resources as outdated.
      if(name.contains(".version"))
        continue;

      // A name without a dot is taken as a subdirectory and copied recursively; countAssetFiles
      // uses the same rule.
      if (!name.contains(".")) copyAssetDir(assetPath + "/" + name, targetPath + name + "/");
      else copyAssetFile(assetPath, targetPath, name);
    }
  }

  private void copyAssetFile(String assetPath, String targetPath, String name) {
    try {
      File outFile = new File(targetPath, name);
      if (outFile.exists())
      {
        outFile.delete();

        Log.e("CopySingleFile", "outFile is exists =============================================================");
      }
      try (InputStream reader = this.context.getAssets().open(assetPath + "/" + name);
           OutputStream writer = new FileOutputStream(outFile, false)) {
        byte[] buff = new byte[5120];
        int readLen;
        while ((readLen = reader.read(buff)) > 0) {
          writer.write(buff, 0, readLen);
        }
      }

      // This is reached only after the whole file was written; an exception sets copyFailed and
      // leaves the count unchanged.
      copiedCount += 1;
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
      this.copyFailed = true;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      this.copyFailed = true;
    }

    // Progress is reported after every file, whether it failed or not. The posted ProgressTask
    // reads the counters when it runs, so it may show a later count.
    if ((this.context instanceof Activity))
      ((Activity)this.context).runOnUiThread(ProgressTask.create(this));
    else
      this.callback.onProgress(this.copiedCount, this.totalCount);
  }

  private String getResourceDir()
  {
    return this.context.getDir("resources", Context.MODE_PRIVATE).getPath() + "/";
  }

  // Deletes all files and subdirectories inside the given directory, keeping the directory itself.
  private void clearDirContents(String path)
  {
    File dir = new File(path);
    if (dir.exists() && dir.isDirectory()) {
      String[] names = dir.list();
      for (int i = 0; i < names.length; i++) {
        File child;
        if (path.endsWith(File.separator))
          child = new File(path + names[i]);
        else
          child = new File(path + File.separator + names[i]);
        if (child.isFile()) child.delete();
        if (child.isDirectory()) {
          // A subdirectory is emptied recursively and then removed through deleteDir.
          clearDirContents(path + "/" + names[i]);
          deleteDir(path + "/" + names[i]);
        }
      }
    }
  }

  private void copyResAndCheckUpdate() {
    // Copying happens only when the bundled version is newer or the extracted one is missing or
    // unreadable; otherwise the existing tree is kept and only the later steps run.
    if (isResOutdated())
    {
      // The old tree is removed first, so no files from an earlier version remain.
      deleteDir(getResourceDir());

      this.copiedCount = 0;
      this.copyFailed = false;
      this.totalCount = countAssetFiles("resources");

      copyAssetDir("resources", getResourceDir());


      // A file that failed to copy or mismatched library hashes mean a bad copy; the whole tree is
      // redone up to 3 more times through recursion.
      if (this.copyFailed || (!checkSoMd5("libBlockMan.so")) || (!checkSoMd5("libClothesPreview.so"))) {
        if (this.retryCount < 3) {
          this.retryCount += 1;
          // The retry notice is sent before the recursive call, which then sends its own complete or
          // failure notification.
          if ((this.context instanceof Activity))
            ((Activity)this.context).runOnUiThread(RetryTask.create(this));
          else this.callback.onRetry();
          copyResAndCheckUpdate();

        }
        else if ((this.context instanceof Activity))
          ((Activity)this.context).runOnUiThread(FailureTask.create(this));
        else {
          this.callback.onFailure();
        }

        // This log and the return also run after a retry that succeeded, so the outer attempt ends
        // without sending a notification of its own.
        Log.e("CopyFile", "doCopyResAndCheckUpdate checkSoMd5 file failure");
        return;
      }

      // Writing res.version last marks the copy as complete, and isResOutdated reads it on the
      // next start.
      copyAssetFile("resources", getResourceDir(), "res.version");
    }

    readEngineVersion();

    // The (1, 1) report shows full progress before the archive step, whether or not a copy took
    // place.
    if ((this.context instanceof Activity))
      ((Activity)this.context).runOnUiThread(() -> this.callback.onProgress(1, 1));
    else
      this.callback.onProgress(1, 1);

    // An archive left in the download directory is unpacked over the resource directory. It is
    // then deleted even when unpacking throws, so a bad archive is not tried again.
    File archiveFile = new File(getDownloadDir(), this.archiveName);
    if (archiveFile.isFile()) {
      try {
        Log.i("GameResCopy", "文件解压中...");
        TarUtils.unCompressArchiveGz(archiveFile.getPath(), getResourceDir());
        if (archiveFile.isFile()) archiveFile.delete();

        Log.i("GameResCopy", "文件解完成...");
      } catch (Exception e) {
        e.printStackTrace();

        if (archiveFile.isFile()) {
          archiveFile.delete();
        }
      }
    }

    // Completion is reported after the archive step, including when no copy was needed.
    if ((this.context instanceof Activity))
      ((Activity)this.context).runOnUiThread(CompleteTask.create(this));
    else
      this.callback.onComplete();
  }

  private boolean checkSoMd5(String name)
  {
    String subPath = "";
    boolean result = false;
    // Any ABI that contains "x86", in any letter case, selects the x86 libraries; every other ABI
    // uses armeabi-v7a.
    if ((this.cpuAbi.toLowerCase().contains("x86")))
      subPath = "libs/x86/" + name;
    else
      subPath = "libs/armeabi-v7a/" + name;
    try
    {
      // The MD5 of the bundled library is compared with that of the extracted copy. A missing file
      // or any other exception leaves result false, which leads to a retry.
      result = MD5Util.getFileMD5String(this.context.getAssets().open("resources/" + subPath)).equals(MD5Util.getFileMD5String(new File(getResourceDir(), subPath)));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * Counts every file under assetPath and recurses into names without a dot; a listing error
   * counts as zero.
   */
  private int countAssetFiles(String assetPath) {
    int totalCount = 0;

    String[] fileNames = null;
    try {
      fileNames = this.context.getResources().getAssets().list(assetPath);
    } catch (IOException e) {
      return totalCount;
    }

    for (String name : fileNames)
    {
      if (!name.contains("."))
        totalCount += countAssetFiles(assetPath + "/" + name);
      else {
        totalCount += 1;
      }
    }
    return totalCount;
  }

  private String getEngineVersionPath() {
    return getResourceDir() + "/Media/engineVersion.json";
  }

  private void readEngineVersion() {
    File file = new File(getEngineVersionPath());
    if (file.exists())
      try {
        FileInputStream fInputStream = new FileInputStream(file);

        // The whole file is read in one call, with the buffer sized by available().
        byte[] buffer = new byte[fInputStream.available()];
        fInputStream.read(buffer);
        fInputStream.close();

        String versionInfo = new String(buffer);

        Log.e(TAG, "version info :" + versionInfo);
        ResVersion resVersion = new com.google.gson.Gson().fromJson(versionInfo, ResVersion.class);
        // Only a ResVersion that parses updates the stored value; a parse error or missing file
        // keeps the previous one.
        if (resVersion != null)
          SharedUtils.putLong(this.context, "blockManEngineVersion", resVersion.getEngineVersion());
      }
      catch (FileNotFoundException e)
      {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
      }
    else
      Log.e(TAG, "version file not exists");
  }

  // Compares major and minor version of the extracted res.version with the bundled one.
  private boolean isResOutdated()
  {
    File extractedResVersion = new File(getResourceDir(), "res.version");
    if (extractedResVersion.exists()) {
      try {
        FileInputStream fis = new FileInputStream(extractedResVersion);
        byte[] buf = new byte[fis.available()];
        fis.read(buf);
        fis.close();

        InputStream ins = this.context.getAssets().open("resources/res.version");
        byte[] bufResVersion = new byte[ins.available()];
        ins.read(bufResVersion);
        ins.close();

        String sdExtractedResVersion = EncodingUtils.getString(buf, "UTF-8");
        String bundledResVersion = EncodingUtils.getString(bufResVersion, "UTF-8");
        JSONTokener extractedToken = new JSONTokener(sdExtractedResVersion);
        JSONTokener bundledToken = new JSONTokener(bundledResVersion);
        JSONObject extractedObject = (JSONObject)extractedToken.nextValue();
        JSONObject bundledObject = (JSONObject)bundledToken.nextValue();
        String[] extractedItems = extractedObject.getString("version").split("\\.");
        String[] bundledItems = bundledObject.getString("version").split("\\.");

        int extractedMainCode = Integer.parseInt(extractedItems[0]);
        int bundledMainCode = Integer.parseInt(bundledItems[0]);
        int extractedSubCode = Integer.parseInt(extractedItems[1]);
        int bundledSubCode = Integer.parseInt(bundledItems[1]);
        // Example: extracted "1.2" against bundled "1.3" gives true, extracted "2.0" against
        // bundled "1.9" gives false, and equal versions give false. Only the first two numbers
        // count, so "1.3.5" equals "1.3".
        if (bundledMainCode > extractedMainCode) return true;
        if (bundledMainCode == extractedMainCode) return bundledSubCode > extractedSubCode;
        return false;
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } catch (JSONException e) {
        // malformed version file: treat resources as outdated
      } catch (ClassCastException e) {
        // malformed version file: treat resources as outdated
      }
    }

    // This is reached when res.version is missing or when reading or parsing it fails, so the tree
    // is copied again.
    return true;
  }

  /**
   * The task Runnables call these on the UI thread, and notifyProgress reads the shared counters
   * at that moment.
   */
  final void notifyProgress()
  {
    this.callback.onProgress(this.copiedCount, this.totalCount);
  }
  final void notifyComplete() {
    this.callback.onComplete(); } 
  final void notifyFailure() { this.callback.onFailure(); } 
  final void notifyRetry() { this.callback.onRetry(); }

  class CopyThread extends Thread
  {
    @Override
    public void run() {
      // When free memory is not above the threshold, nothing is copied and the callback receives
      // only onStart, posted to the UI thread for an Activity context.
      long size = CommonHelper.getLessMemorySize();
      // more than 150 MB required
      if (157286400L < size) ResCopier.this.copyResAndCheckUpdate();
      else if ((ResCopier.this.context instanceof Activity))
        ((Activity)ResCopier.this.context).runOnUiThread(StartTask.create(this));
      else notifyStart();
    }

    final void notifyStart()
    {
      ResCopier.this.callback.onStart();
    }
  }

  /**
   * These methods run on the UI thread when the context is an Activity and on the copy thread
   * otherwise. onProgress receives the files copied and the files counted for the current attempt.
   */
  public interface Callback
  {
    void onStart();

    void onProgress(int copied, int total);

    void onComplete();

    void onFailure();

    void onRetry();
  }
}
