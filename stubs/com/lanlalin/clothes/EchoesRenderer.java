// Stand-in for the dress-up preview's native renderer (libClothesPreview): loads no library and draws nothing; it keeps the avatar state it is handed.
package com.lanlalin.clothes;

import android.opengl.GLSurfaceView;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EchoesRenderer implements GLSurfaceView.Renderer {

    private final Map<String, String> mParts = new HashMap<>();
    private final float[] mSkinColor = new float[4];
    private final float[] mPosition = new float[3];
    private String mRootPath;
    private String mBackgroundImage;
    private int mSex;
    private int mWidth;
    private int mHeight;
    private boolean mPaused = false;

    public void handleInitGame(String rootPath, String configPath, int width, int height, int densityDpi) {
        this.mRootPath = rootPath;
        this.mWidth = width;
        this.mHeight = height;
    }

    public void handleChangeSex(int sex) {
        this.mSex = sex;
    }

    public void handleChangeParts(String partType, String partName) {
        mParts.put(partType, partName);
    }

    public void handleChangeSkinColor(float red, float green, float blue, float alpha) {
        mSkinColor[0] = red;
        mSkinColor[1] = green;
        mSkinColor[2] = blue;
        mSkinColor[3] = alpha;
    }

    public void handleChangeBackgroundImage(String image) {
        this.mBackgroundImage = image;
    }

    public void handleChangePosition(float x, float y, float z) {
        mPosition[0] = x;
        mPosition[1] = y;
        mPosition[2] = z;
    }

    public void handleKeyDown(int keyCode) {
    }

    public void handleKeyUp(int keyCode) {
    }

    public void handleOnPause() {
        mPaused = true;
    }

    public void handleOnResume() {
        mPaused = false;
    }

    public void handleOnDestroy() {
        mParts.clear();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
