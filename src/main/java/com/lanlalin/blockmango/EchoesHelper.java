package com.lanlalin.blockmango;

/**
 * The engine's hook into the host: the activity registers itself as the listener the engine calls
 * back, and the engine's sound object lives here so the GL view can pause and resume it.
 */
public class EchoesHelper {

    public static EchoesSound sEchoesSound;
    static EchoesHelperListener sListener;

    /**
     * This must run before setEditTextDialogResult, which uses sListener. Each call also replaces
     * the sound object.
     */
    public static void init(EchoesHelperListener listener) {
        sListener = listener;
        sEchoesSound = new EchoesSound();
    }

    /**
     * Hands the text typed into the engine's input box to the renderer, on the GL thread.
     */
    public static void setEditTextDialogResult(String text) {
        // The renderer is only touched on the GL thread, so the text is handed over through the
        // listener.
        sListener.runOnGLThread(() -> EchoesGLSurfaceView.getInstance().getRenderer().handleEditTextDialogResult(text));
    }

    /**
     * Callbacks from the engine to the activity that hosts it.
     */
    public interface EchoesHelperListener {
        void showDialog(String title, String message);

        void showEditTextDialog(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength);

        void runOnGLThread(Runnable runnable);

        void onLoadMapComplete();

        void onNextGame();

        void onGameExit();

        void onCloseGame(int type);
    }
}
