package com.lanlalin.clothes;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.lanlalin.common.messenger.Messenger;

/**
 * The dress-up preview: a GL view whose renderer draws the player's avatar. Every change is queued
 * on the GL thread. The view follows the dress changes sent under "token.change.clothes" and
 * announces "token.decoration.init.finish" on the main thread once the preview is initialised.
 */
public class EchoesGLSurfaceView extends GLSurfaceView {

    private final EchoesRenderer mRenderer = new EchoesRenderer();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public EchoesGLSurfaceView(Context context) {
        this(context, null);
    }

    public EchoesGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Requests an OpenGL ES 2.0 context for the renderer.
        setEGLContextClientVersion(2);
        // Asks to keep the EGL context across pauses, though the device may still drop it.
        setPreserveEGLContextOnPause(true);
        setRenderer(mRenderer);
        // onDestroy undoes this registration, so it must be called when the view goes away.
        Messenger.getDefault().register(this, "token.change.clothes", String.class, this::changeClothes);
    }

    public void initGame(String rootPath, String configPath, int width, int height, int densityDpi) {
        queueEvent(InitGameRunnable.create(this, rootPath, configPath, width, height, densityDpi));
    }

    public void changeSex(int sex) {
        queueEvent(ChangeSexRunnable.create(this, sex));
    }

    public void changeParts(String partType, String partName) {
        queueEvent(ChangePartsRunnable.create(this, partType, partName));
    }

    public void changeSkinColor(float red, float green, float blue, float alpha) {
        queueEvent(ChangeSkinColorRunnable.create(this, red, green, blue, alpha));
    }

    public void changeBackgroundImage(String image) {
        queueEvent(() -> mRenderer.handleChangeBackgroundImage(image));
    }

    public void changePosition(float x, float y, float z) {
        queueEvent(() -> mRenderer.handleChangePosition(x, y, z));
    }

    /**
     * A resource id "type.item" dresses the part of that type; other ids name no part and are
     * ignored.
     */
    private void changeClothes(String resourceId) {
        // For example, "hat.red" dresses part "hat" with the name "hat.red" (the full id, not the
        // text after the dot). A null id, an id with no dot and an id starting with a dot are
        // ignored.
        int dot = resourceId == null ? -1 : resourceId.indexOf('.');
        if (dot > 0) {
            changeParts(resourceId.substring(0, dot), resourceId);
        }
    }

    /**
     * Back and Menu are handed to the preview as a press and release; the key still goes on to the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            // Both are queued in order, so the renderer always gets the press before the release.
            queueEvent(KeyDownRunnable.create(this, keyCode));
            queueEvent(KeyUpRunnable.create(this, keyCode));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // The GL thread resumes before the renderer's resume is queued.
        super.onResume();
        queueEvent(ResumeRunnable.create(this));
    }

    @Override
    public void onPause() {
        // Queued ahead of the pause request, so the renderer hears of the pause first.
        queueEvent(() -> mRenderer.handleOnPause());
        super.onPause();
    }

    /**
     * This is not a View lifecycle call; the owner has to call it. Unregistering first stops new
     * dress changes from arriving after the destroy event.
     */
    public void onDestroy() {
        Messenger.getDefault().unregister(this);
        queueEvent(() -> mRenderer.handleOnDestroy());
    }

    void handleOnResume() {
        mRenderer.handleOnResume();
    }

    void handleKeyDown(int keyCode) {
        mRenderer.handleKeyDown(keyCode);
    }

    void handleKeyUp(int keyCode) {
        mRenderer.handleKeyUp(keyCode);
    }

    void handleInitGame(String rootPath, String configPath, int width, int height, int densityDpi) {
        mRenderer.handleInitGame(rootPath, configPath, width, height, densityDpi);
        // handleInitGame runs on the GL thread, so the announcement is posted to the main thread
        // after the renderer has finished initialising.
        mMainHandler.post(() -> Messenger.getDefault().sendNoMsg("token.decoration.init.finish"));
    }

    void handleChangeParts(String partType, String partName) {
        mRenderer.handleChangeParts(partType, partName);
    }

    void handleChangeSex(int sex) {
        mRenderer.handleChangeSex(sex);
    }

    void handleChangeSkinColor(float red, float green, float blue, float alpha) {
        mRenderer.handleChangeSkinColor(red, green, blue, alpha);
    }
}
