/*
 * Runs the game's native GL renderer in a full-screen activity, showing a loading overlay while
 * the bundled "resources" assets are copied into private app storage on a background thread.
 * onCreate checks the start info and the intent's controllerType, builds the view tree through
 * init, and registers a receiver that passes friend-operation broadcasts on to the surface view.
 * DoMainInit starts ChildThread, which runs doCopyResAndCheckUpdate; progress and completion reach
 * the UI as EchoesHandler messages. The helper callbacks end the game through finish, which
 * returns isNextGame and isGoPrepaid to the caller, and onDestroy then kills the process.
 */
package com.lanlalin.blockmango;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlalin.blockmango.config.GameConstant;
import com.lanlalin.blocky.entity.EnterRealmsResult;
import com.lanlalin.blocky.router.Controller;
import com.lanlalin.blocky.router.ControllerType;
import com.lanlalin.blocky.router.RealmsController;
import com.lanlalin.blocky.utils.GameSharedUtils;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.game.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EchoesActivity extends Activity implements EchoesHelper.EchoesHelperListener {

	/**
	 * Set in onCreate to the newest instance and never cleared here, so after a restart it points
	 * at the latest activity.
	 */
	public static EchoesActivity s_mainActivity = null;

	private static final String CHILD_TAG = "ChildThread";
	private static final String TAG = "EchoesActivity";
	public static final String ASSETS_NAME = "resources";
	public static final String VERSION_FILE_NAME = "res.version";

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * creates the activity. msg.obj must be a String or null because of the cast in the log line.
	 * For what = 10, only a native result of 1 clears the updating flag and posts
	 * MSG_COPY_COMPLETE; any other result leaves the flag set and sends nothing.
	 */
	public Handler mChildHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!isFinishing()) {
				Log.i(CHILD_TAG, "Got an incoming message from the main thread - " + (String) msg.obj);
				switch (msg.what) {
					case 10:
						mRenderer.setUpdatingFlag(true);
						int result = EchoesRenderer.nativeUpdateFiles();
						if (result == 1) {
							mRenderer.setUpdatingFlag(false);
							Message message = new Message();
							message.what = EchoesHandler.MSG_COPY_COMPLETE;
							message.obj = new EchoesHandler.CopyComplete();
							mHandler.sendMessage(message);
						}
						break;
				}
			}
		}
	};

	/**
	 * Written by the copy methods on ChildThread and passed to the UI as snapshots inside
	 * CopyMessage objects.
	 */
	public int		m_nCopyedFileCount;
	public int		m_nTotalFileCount;
	public String	m_PhoneType;

	private GameFriendChatReceiver gameFriendChatReceiver;

	private EchoesHandler mHandler;
	private EchoesGLSurfaceView mGLSurfaceView;
	EchoesRenderer mRenderer;
	private FrameLayout mFrameLayout;
	private View mBgView;
	private TextView mTextView;
	private TextView mVersionTextView;
	private Timer mTimer;
	private boolean isNextGame;
	private boolean isGoPrepaid = false;
	/**
	 * Reset before each copy run and set by CopySingleFile on any I/O error; it decides whether
	 * res.version is written at the end.
	 */
	private boolean mCopyFailed;

	/**
	 * Appends to newPath/fileName, so the target must not already hold an older copy. The
	 * counter rises only when the copy succeeds, but a progress message (what = 3) is still sent
	 * for every file.
	 */
	private void CopySingleFile(String oldPath, String newPath, String fileName) {
		try {
			File newfile = new File(newPath, fileName);
			String strPath = oldPath + "/" + fileName;
			try (InputStream mInput = getAssets().open(strPath);
				 OutputStream mOutput = new FileOutputStream(newfile, true)) {
				// Copies in 5 KB chunks; the loop ends when read returns 0 or -1.
				byte[] buffer = new byte[5 * 1024];
				int length;
				while ((length = mInput.read(buffer)) > 0) {
					mOutput.write(buffer, 0, length);
				}
			}
			m_nCopyedFileCount++;
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
			mCopyFailed = true;
		}
		catch (IOException e) {
			e.printStackTrace();
			mCopyFailed = true;
		}

		// Progress is reported even when the copy failed
		Message message = new Message();
		message.what = EchoesHandler.MSG_COPY_PROGRESS;
		message.obj = new EchoesHandler.CopyMessage(m_nCopyedFileCount, m_nTotalFileCount);
		mHandler.sendMessage(message);
	}

	/**
	 * Mirrors one asset directory into newPath, recursing into subfolders. newPath must end with
	 * "/" because subfolder targets are built as newPath + filename + "/". If the asset listing
	 * fails, the method returns without touching mCopyFailed.
	 */
	private void CopyToSDCard(String assetsPath, String newPath) {
		String filenames[] = null;
		try {
			filenames = this.getResources().getAssets().list(assetsPath);
		}
		catch (IOException e1) {
			return;
		}

		File file = new File(newPath);
		if (file.exists() == false)
			file.mkdirs();

		for (String filename : filenames) {
			// Skips any name containing ".version" at every level, so res.version is written only
			// by doCopyResAndCheckUpdate, after all other files.
			if (filename.contains(".version"))
				continue;
			// Names without a dot are treated as directories
			if (filename.contains(".") == false)
				CopyToSDCard(assetsPath + "/" + filename, newPath + filename + "/");
			else
				CopySingleFile(assetsPath, newPath, filename);

		}
	}

	/**
	 * Counts asset files with the same dot rule as CopyToSDCard, but does not skip version files.
	 * For example, a root holding a.png, res.version and a folder ui with b.png and c.png gives 2
	 * + 2 = 4. An unreadable listing counts as 0.
	 */
	private int GetTotalFileCount(String pathName) {
		int nCount = 0;

		String filenames[] = null;
		try {
			filenames = this.getResources().getAssets().list(pathName);
		}
		catch (IOException e1) {
			return 0;
		}
		for (String filename : filenames) {
			if (filename.contains(".") == false) {
				nCount += GetTotalFileCount(pathName + "/" + filename);
			}
			else {
				nCount++;
			}
		}
		return nCount;
	}

	/**
	 * Makes sure the config directory exists, then starts the copy thread. Each call starts a new
	 * thread.
	 */
	public void DoMainInit() {
		String path = getConfigPath();

		File file = new File(path);

		if (file.exists() == false)
			file.mkdirs();

		ChildThread thread = new ChildThread();
		thread.start();
	}

	/**
	 * Takes the loading overlay off the frame and leaves only the GL surface.
	 */
	public void RemoveLoadingView() {
		mFrameLayout.removeView(mTextView);
		mFrameLayout.removeView(mBgView);
		mFrameLayout.removeView(mVersionTextView);
	}

	/**
	 * Empties a directory tree but keeps the directory itself. A path that does not exist or is a
	 * plain file is ignored.
	 */
	private void delAllFile(String path) {
		File file = new File(path);
		if(!file.exists()){
			return;
		}
		if(!file.isDirectory()){
			return;
		}
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			// Joins the child name with or without a separator, depending on whether the path
			// already ends in one.
			if(path.endsWith(File.separator)){
				temp = new File(path + tempList[i]);
			}else{
				temp = new File(path+File.separator+tempList[i]);
			}
			if(temp.isFile()){
				temp.delete();
			}
			if(temp.isDirectory()){
				delAllFile(path+"/"+tempList[i]);//先删除文件夹里面的文件
				delFolder(path+"/"+tempList[i]);//再删除空文件夹
			}
		}
	}

	/**
	 * Deletes the folder itself after emptying it. File.delete reports failure by returning false
	 * rather than throwing, so a folder that could not be removed goes unnoticed.
	 */
	private void delFolder(String folderPath) {
		try {
			delAllFile(folderPath);  //删除完里面所有内容
			File myFilePath = new File(folderPath);
			myFilePath.delete(); //删除空文件夹
		} catch (Exception e) {
			System.out.println("can not delete forlder");
			e.printStackTrace();
		}
	}

	/**
	 * Order matters here: the old folder is cleared first because CopySingleFile appends rather
	 * than overwrites, and res.version is copied last and only when every other file copied, so a
	 * copy cut short or failed leaves no version file and checkNeedCopy asks for a full copy again
	 * on the next launch. The completion message (what = 4) is sent whether or not a copy took
	 * place.
	 */
	private void doCopyResAndCheckUpdate() {
		// A true result means a full recopy: the old tree and counters are reset before anything
		// is written.
		if (checkNeedCopy()) {
			delFolder(mResPath);
			m_nCopyedFileCount = 0;
			mCopyFailed = false;
			// This total includes res.version, which CopyToSDCard skips and the lines below copy
			// on their own, so the counter can reach the total.
			m_nTotalFileCount = GetTotalFileCount(ASSETS_NAME);
			CopyToSDCard(ASSETS_NAME, mResPath);
			if (!mCopyFailed)
				CopySingleFile(ASSETS_NAME, mResPath, VERSION_FILE_NAME);
		}
		// The completion message is sent even when no copy was needed, so the UI always moves past
		// the loading stage.
		Message message = new Message();
		message.what = EchoesHandler.MSG_COPY_COMPLETE;
		message.obj = new EchoesHandler.CopyComplete();
		mHandler.sendMessage(message);
	}

	//检查啊是否需要拷贝新文件
	public boolean checkNeedCopy() {
		File updateflag = new File(mResPath, VERSION_FILE_NAME);
		if (updateflag.exists()) {
			try {
				FileInputStream in = new FileInputStream(updateflag);
				// Sizes the buffer from available() and reads the whole file with one read call.
				byte[] byteCount = new byte[in.available()];
				in.read(byteCount);
				in.close();

				InputStream abin = getAssets().open(ASSETS_NAME + "/" + VERSION_FILE_NAME);
				byte[] abbyteCount = new byte[abin.available()];
				abin.read(abbyteCount);
				abin.close();

				String loadVersion = EncodingUtils.getString(byteCount, "UTF-8");
				String assetsVersion = EncodingUtils.getString(abbyteCount, "UTF-8");

				JSONTokener tokenerGet = new JSONTokener(loadVersion);
				JSONTokener tokenerDef = new JSONTokener(assetsVersion);

				JSONObject versionJson;
				try {
					versionJson = (JSONObject) tokenerGet.nextValue();
					String version = versionJson.getString("version");
					String[] loadVersionArr = version.split("\\.");
					versionJson = (JSONObject) tokenerDef.nextValue();
					String defaultVersion = versionJson.getString("version");
					String[] defalutVersionArr = defaultVersion.split("\\.");
					int loadVersion1 = Integer.parseInt(loadVersionArr[0]);
					int defaultVersion1 = Integer.parseInt(defalutVersionArr[0]);
					int loadVersion2 = Integer.parseInt(loadVersionArr[1]);
					int defaultVersion2 = Integer.parseInt(defalutVersionArr[1]);
					return defaultVersion1 > loadVersion1 || (defaultVersion1 == loadVersion1 && defaultVersion2 > loadVersion2);
				}
				catch (JSONException e) {
					return true;
				}
			}
			catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			return true;
		}

		return true;
	}

	/**
	 * Uses a folder on external storage when it is mounted, and otherwise a private app directory.
	 * Map and config paths are built from this path.
	 */
	private String getSDCardPath() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			File file = new File(Environment.getExternalStorageDirectory(), "LanlaLin/BlockMan");
			return file.getPath();
		}
		else {
			File file = getDir("BlockMan", Context.MODE_PRIVATE);
			return file.getPath();
		}
	}


	/**
	 * Shows the local and server versions on two lines, each after its localized label.
	 */
	public void SetVersionText(String version, String newVersion) {
		String versionContent = String.format("%s %s \n%s %s", getString(R.string.local_version_text), version, getString(R.string.server_version_text), newVersion);
		mVersionTextView.setText(versionContent);
	}

	public void addLoadingView() {
		mFrameLayout.addView(mBgView);
	}

	public void SetUpdateTips(String content) {
		mTextView.setText(content);
	}


	/**
	 * Layers the frame from back to front as GL surface, background layout, progress text, then
	 * version text. mHandler must already exist, because onCreateView gives it to the surface
	 * view. The progress text starts at the prepare label followed by ":0%".
	 */
	public void init(String flavor) {
		ViewGroup.LayoutParams flp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		mFrameLayout = new FrameLayout(this);
		mFrameLayout.setLayoutParams(flp);
		mRenderer = new EchoesRenderer(this, flavor);
		onCreateView();
		mFrameLayout.addView(mGLSurfaceView);

		LayoutInflater inflater = LayoutInflater.from(this);
		mBgView = inflater.inflate(R.layout.activity_start_mc, null);
		mFrameLayout.addView(mBgView);

		mTextView = new TextView(this);
		mVersionTextView = new TextView(this);

		String tips = String.format("%s:0%%", getString(R.string.prepare_text));
		mTextView.setText(tips);
		mTextView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		mTextView.setTextColor(getResources().getColor(R.color.localGreen));

		mFrameLayout.addView(mTextView);

		mVersionTextView.setText("");
		mFrameLayout.addView(mVersionTextView);
		setContentView(mFrameLayout);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// mResPath is set last, and the copy thread and getRootPath both depend on it.
		mResPath = getResPath();
	}

	/**
	 * Hands the dialog request to mHandler as a message instead of showing it here, so the UI work
	 * happens on the handler's thread.
	 */
	@Override
	public void showDialog(String pTitle, String pMessage) {
		Message msg = new Message();
		msg.what = EchoesHandler.MSG_SHOW_DIALOG;
		msg.obj = new EchoesHandler.DialogMessage(pTitle, pMessage);
		mHandler.sendMessage(msg);
	}

	@Override
	public void onLoadMapComplete() {
	}

	@Override
	public void showEditTextDialog(String pTitle, String pContent,
								   int pInputMode, int pInputFlag, int pReturnType,
								   int pMaxLength) {
		Message msg = new Message();
		msg.what = EchoesHandler.MSG_SHOW_EDIT_DIALOG;
		msg.obj = new EchoesHandler.EditBoxMessage(pTitle, pContent, pInputMode, pInputFlag,
				pReturnType, pMaxLength);
		mHandler.sendMessage(msg);
	}

	@Override
	public void onNextGame() {
		// Must be set before finish, because finish copies it into the result intent.
		this.isNextGame = true;
		finish();
	}
	
	@Override
	public void onGameExit() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toggleHideBar();
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
					toggleHideBar();
				}
			}
		});

		Intent intent = getIntent();
		String startGameInfo = GameSharedUtils.newInstance().getStartGameInfo();
		ControllerType controllerType = (ControllerType) intent.getSerializableExtra("controllerType");
		// Without start info or a controller type there is nothing to run, so the activity
		// finishes and the whole process is killed.
		if (startGameInfo == null || controllerType == null) {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			return;
		}
		String flavor = intent.getStringExtra("flavor");
		// Only BLOCK_MAN sets up a controller; it stores the start info in the controller only the
		// first time, while the controller is not yet initialized.
		switch (controllerType) {
			case BLOCK_MAN: {
				Controller controller = RealmsController.newInstance(EchoesActivity.this);
				if (!controller.isInit()) {
					controller.setEnterRealmsResult(controllerType,CommonHelper.formatObject(startGameInfo, EnterRealmsResult.class));
				}
				break;
			}
		}
		// These must be assigned before init, which creates views that use mHandler.
		s_mainActivity = this;
		mHandler = new EchoesHandler(this);
		// A missing flavor extra falls back to "google".
		init(flavor == null ? "google" : flavor);
		EchoesHelper.init(this);
		m_PhoneType = Build.MODEL + "|" + Build.BRAND;
		if (gameFriendChatReceiver == null) {
			gameFriendChatReceiver = new GameFriendChatReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.lanlalin.game.enter.game.check.back");
			intentFilter.addAction("com.lanlalin.game.agree.add.friend.back");
			intentFilter.addAction("com.lanlalin.game.agree.add.friend.error.back");
			intentFilter.addAction("com.lanlalin.game.request.add.friend.back");
			intentFilter.addAction("com.lanlalin.game.request.add.friend.error.back");
			// On API 33 and later, registration needs an export flag; RECEIVER_NOT_EXPORTED limits
			// delivery to broadcasts from this app.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(gameFriendChatReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(gameFriendChatReceiver, intentFilter);
			}
		}
	}

	/**
	 * Needs mRenderer and mHandler already set, since both are passed straight to the new surface
	 * view.
	 */
	public void onCreateView() {
		mGLSurfaceView = new EchoesGLSurfaceView(this);
		mGLSurfaceView.setEchoesRenderer(mRenderer);
		mGLSurfaceView.SetMainHandler(mHandler);
	}

	@Override
	protected void onPause() {
		// The following call pauses the rendering thread.
		// If your OpenGL application is memory intensive,
		// you should consider de-allocating objects that
		// consume significant memory here.
		mGLSurfaceView.onPause();
		super.onPause();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Close the game if it stays in the background for 30 seconds
		if (mTimer == null) {
		    mTimer = new Timer();
		    mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
				    finish();
				}
		    }, 30000);
        }
	}

	@Override
	protected void onResume() {
		// The following call resumes a paused rendering thread.
		// If you de-allocated graphic objects for onPause()
		// this is a good place to re-allocate them.
		mGLSurfaceView.onResume();
		super.onResume();
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Returning within the 30 seconds cancels the pending close.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy");
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		super.onDestroy();
		// The receiver is unregistered before the process is killed; an unregister failure is only
		// printed.
		System.gc();
		if (gameFriendChatReceiver != null) {
			try {
				unregisterReceiver(gameFriendChatReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			gameFriendChatReceiver = null;
		}
		// Ending the process here means no static state, including s_mainActivity, carries over to
		// the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public String getMapPath() {
		return getSDCardPath() + "/map/";
	}
	
	public String getConfigPath() {
		return getSDCardPath() + "/config/";
	}
	
	/**
	 * The trailing "/" is required by CopyToSDCard's path building.
	 */
	public String getResPath() {
		return getDir(ASSETS_NAME, Context.MODE_PRIVATE).getPath() + "/";
	}
	
	/**
	 * Returns null until init has run.
	 */
	public String getRootPath() {
		return mResPath;
	}

	@Override
	public void runOnGLThread(final Runnable pRunnable) {
		// Runs the task on the GL rendering thread through the surface view's event queue.
		this.mGLSurfaceView.queueEvent(pRunnable);
	}
	
	private String mResPath;

	/**
	 * Does the asset copy and version check off the UI thread; it only logs which thread owns
	 * mChildHandler.
	 */
	class ChildThread extends Thread {
		@Override
		public void run() {
			setName(CHILD_TAG);
			Log.i(CHILD_TAG, "Child handler is bound to - " + mChildHandler.getLooper().getThread().getName());
			doCopyResAndCheckUpdate();
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public void finish() {
		// Called from the callbacks and from the background timer; it tears down the GL view and
		// always sets GAME_ACTIVITY_RESULT_CODE with both flags.
		if (mGLSurfaceView != null) {
			mGLSurfaceView.onDestroy();
		}
		Intent intent = new Intent();
		intent.putExtra("isNextGame", isNextGame);
		intent.putExtra("isGoPrepaid", isGoPrepaid);
		setResult(GameConstant.GAME_ACTIVITY_RESULT_CODE, intent);
		super.finish();
	}

	public void toggleHideBar() {
		// Uses sticky immersive mode only above API 18. The visibility listener in onCreate and
		// the focus handler both reapply it when the bars come back.
		if (getWindow() != null && getWindow().getDecorView() != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
			getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			toggleHideBar();
		}
	}

	@Override
	public void onCloseGame(int type) {
		// A type of 2 sets isGoPrepaid; any other value clears it before finishing.
		isGoPrepaid = type == 2;
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d(TAG, "onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}


	/**
	 * Turns each friend broadcast into an operation code for the surface view: the check result
	 * gives 2 if already a friend and 1 if not, agree gives 3, agree error 10000, request 4 and
	 * request error 10001. friendId defaults to 0 when the extra is missing. The code relies on
	 * context being an Activity so that it can post to the UI thread.
	 */
	public static class GameFriendChatReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(final Context context, Intent intent) {
			// The intent filter admits only these five actions, so every delivered intent matches
			// a case.
			switch (intent.getAction()) {
				case "com.lanlalin.game.enter.game.check.back": {
					final long friendId = intent.getLongExtra("game.friend.id.back", 0);
					boolean isFriend = intent.getBooleanExtra("game.is.friend.back", false);
					if (isFriend) {
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The surface view instance may already be gone when the posted
								// task runs, so each task checks for null first.
								if (EchoesGLSurfaceView.getInstance() != null) {
                                    EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(2, friendId);
								}
							}
						});
					} else {
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (EchoesGLSurfaceView.getInstance() != null) {
                                    EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(1, friendId);
								}
							}
						});
					}
					Log.e("EchoesGLSurfaceView", "getFriendDetailNotNull");
				}
				break;
				case "com.lanlalin.game.agree.add.friend.back": {
					final long friendId = intent.getLongExtra("game.friend.id.back", 0);
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (EchoesGLSurfaceView.getInstance() != null) {
                                EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(3, friendId);
							}
						}
					});
				}
				break;
				case "com.lanlalin.game.agree.add.friend.error.back": {
					final long friendId = intent.getLongExtra("game.friend.id.back", 0);
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (EchoesGLSurfaceView.getInstance() != null) {
                                EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(10000, friendId);
							}
						}
					});
				}
				break;
				case "com.lanlalin.game.request.add.friend.back": {
					final long friendId = intent.getLongExtra("game.friend.id.back", 0);
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (EchoesGLSurfaceView.getInstance() != null) {
                                EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(4, friendId);
							}
						}
					});
				}
				break;
				case "com.lanlalin.game.request.add.friend.error.back": {
					final long friendId = intent.getLongExtra("game.friend.id.back", 0);
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (EchoesGLSurfaceView.getInstance() != null) {
                                EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(10001, friendId);
							}
						}
					});
				}
				break;
			}
		}
	}
}
