package com.lanlalin.blockmango;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.widget.EditText;

import com.lanlalin.game.R;

/**
 * Runs the start-up screen of EchoesActivity on the main thread: copy progress, the engine's
 * dialogs, starting the game once the resources are in place and taking the loading view away once
 * the game is up. Messages that arrive after the activity started finishing are dropped.
 */
public class EchoesHandler extends Handler {

    public static final int MSG_SHOW_DIALOG = 1;
    public static final int MSG_SHOW_EDIT_DIALOG = 2;
    public static final int MSG_COPY_PROGRESS = 3;
    public static final int MSG_COPY_COMPLETE = 4;
    public static final int MSG_GAME_INIT_OK = 5;
    public static final int MSG_GAME_RESET = 15;

    private final EchoesActivity mActivity;

    public EchoesHandler(EchoesActivity activity) {
        // Bound to the main looper, so dialogs and views are made on the UI thread whichever
        // thread posts the message.
        super(Looper.getMainLooper());
        this.mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // This drops every message once the activity is finishing, so no dialog and no game start
        // happen for an activity on its way out.
        if (mActivity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case MSG_SHOW_DIALOG: {
                DialogMessage dialog = (DialogMessage) msg.obj;
                new AlertDialog.Builder(mActivity)
                        .setTitle(dialog.title)
                        .setMessage(dialog.message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                break;
            }
            case MSG_SHOW_EDIT_DIALOG: {
                EditBoxMessage edit = (EditBoxMessage) msg.obj;
                EditText editText = new EditText(mActivity);
                editText.setText(edit.content);
                // A maxLength of 0 or less means no limit, so no filter is set.
                if (edit.maxLength > 0) {
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(edit.maxLength)});
                }
                new AlertDialog.Builder(mActivity)
                        .setTitle(edit.title)
                        .setView(editText)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> EchoesHelper.setEditTextDialogResult(editText.getText().toString()))
                        .show();
                break;
            }
            case MSG_COPY_PROGRESS: {
                CopyMessage copy = (CopyMessage) msg.obj;
                // A total of 0 shows 0 rather than dividing by zero. Integer division rounds down:
                // 3 of 8 copied gives 37.
                int percent = copy.total > 0 ? copy.copied * 100 / copy.total : 0;
                // The %% writes a literal percent sign, so the tip reads like
                // "<prepare_text>:37%".
                mActivity.SetUpdateTips(String.format("%s:%d%%", mActivity.getString(R.string.prepare_text), percent));
                break;
            }
            case MSG_COPY_COMPLETE: {
                EchoesGLSurfaceView view = EchoesGLSurfaceView.getInstance();
                // Before layout the view can report a size of 0, so the screen size is used
                // instead.
                int width = view.getWidth() > 0 ? view.getWidth() : mActivity.getResources().getDisplayMetrics().widthPixels;
                int height = view.getHeight() > 0 ? view.getHeight() : mActivity.getResources().getDisplayMetrics().heightPixels;
                view.initGame(mActivity.getRootPath(), mActivity.getConfigPath(), mActivity.getMapPath(), width, height);
                break;
            }
            case MSG_GAME_INIT_OK:
                mActivity.RemoveLoadingView();
                break;
            // A reset brings the loading view back until the next MSG_GAME_INIT_OK removes it.
            case MSG_GAME_RESET:
                mActivity.addLoadingView();
                break;
            default:
                break;
        }
    }

    /**
     * Copy progress: files copied so far out of all files.
     */
    public static class CopyMessage {
        final int copied;
        final int total;

        public CopyMessage(int copied, int total) {
            this.copied = copied;
            this.total = total;
        }
    }

    /**
     * The resources are in place; the game can start.
     */
    public static class CopyComplete {
    }

    public static class DialogMessage {
        final String title;
        final String message;

        public DialogMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    /**
     * An input box the engine asks for. The engine's input mode, flag and return type have no
     * counterpart here, so only the text and its length limit reach the box.
     */
    public static class EditBoxMessage {
        final String title;
        final String content;
        final int maxLength;

        public EditBoxMessage(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength) {
            this.title = title;
            this.content = content;
            this.maxLength = maxLength;
        }
    }
}
