// Stand-in for the game engine's native renderer (libBlockMan): loads no library and draws nothing; it keeps the state it is handed and answers the calls the Java side makes.
package com.lanlalin.blockmango;

import android.opengl.GLSurfaceView;
import android.view.KeyEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EchoesRenderer implements GLSurfaceView.Renderer {

    /** Whether a game is running; there is a ping only then. */
    private static volatile boolean sGameRunning = false;

    private final EchoesActivity mActivity;
    private final String mFlavor;
    private EchoesHandler mMainHandler;
    private boolean mSurfaceCreated = false;
    private volatile boolean mUpdating = false;
    private int mScreenWidth;
    private int mScreenHeight;
    private String mGameAddr;
    private String mGameId;
    private String mMapId;
    private volatile String mEditText;

    public EchoesRenderer(EchoesActivity activity, String flavor) {
        this.mActivity = activity;
        this.mFlavor = flavor;
    }

    /**
     * The engine's file update; the stand-in has nothing to update and reports it done (1).
     */
    public static int nativeUpdateFiles() {
        return 1;
    }

    /**
     * The round trip to the game server in ms, or -1 with no game running. The stand-in has no
     * connection to time, so a running game reports 0.
     */
    public static int getPing() {
        return sGameRunning ? 0 : -1;
    }

    public void SetMainHandler(EchoesHandler handler) {
        this.mMainHandler = handler;
    }

    public void setUpdatingFlag(boolean updating) {
        this.mUpdating = updating;
    }

    public void setInitOK(boolean initOK) {
        sGameRunning = initOK;
    }

    public void handleInitGame(float density, String nickName, long userId, String userToken, String gameAddr,
                               long timestamp, String language, String gameId, String mapId, String mapUrl,
                               String rootPath, String configPath, String mapPath, int width, int height) {
        this.mGameAddr = gameAddr;
        this.mGameId = gameId;
        this.mMapId = mapId;
        this.mScreenWidth = width;
        this.mScreenHeight = height;
    }

    public void handleSurfaceChanged(int width, int height) {
        setScreenWidthAndHeight(width, height);
    }

    public void setScreenWidthAndHeight(int width, int height) {
        this.mScreenWidth = width;
        this.mScreenHeight = height;
    }

    public void handleOnDestroy() {
        sGameRunning = false;
    }

    public void handleOnPause() {
    }

    public void handleOnResume() {
    }

    /**
     * Back leaves the game, as the engine's exit does.
     */
    public void handleKeyDown(int keyCode) {
        final EchoesHelper.EchoesHelperListener listener = EchoesHelper.sListener;
        if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            mActivity.runOnUiThread(listener::onGameExit);
        }
    }

    public void handleKeyUp(int keyCode) {
    }

    public void handleActionDown(int id, float x, float y) {
    }

    public void handleActionUp(int id, float x, float y) {
    }

    public void handleActionMove(int[] ids, float[] xs, float[] ys) {
    }

    public void handleActionCancel(int[] ids, float[] xs, float[] ys) {
    }

    public void handleOnFriendOperationForAppHttpResult(int code, long friendId) {
    }

    public void handleOnNativeResetGameResult(int result) {
    }

    public void handleUseProp(String lackItem) {
    }

    /**
     * The text the player typed into the engine's input box.
     */
    public void handleEditTextDialogResult(String text) {
        this.mEditText = text;
    }

    public String getEditText() {
        return mEditText;
    }

    /**
     * The first surface is where the engine starts the host's resource check and copy.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (!mSurfaceCreated) {
            mSurfaceCreated = true;
            mActivity.runOnUiThread(mActivity::DoMainInit);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        setScreenWidthAndHeight(width, height);
    }

    /**
     * Called with a null gl while the view is paused; nothing is drawn either way.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
