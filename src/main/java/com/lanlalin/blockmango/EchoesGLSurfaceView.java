/*
 * Bridges an Android UI thread to a GL-thread game engine: key, touch, lifecycle and game-control
 * calls are wrapped in queueEvent so the EchoesRenderer only ever handles them on the GL thread.
 * Setup order matters: the constructor configures the EGL context, setEchoesRenderer must run
 * before SetMainHandler, onSizeChanged or any input, and initGame stores paths and default size
 * that resetGameEngine reuses later. While paused, a Timer keeps queuing frames every 100 ms, and
 * onResume stops it. resetGameDispatch asks the server for a new game dispatch. On success it
 * rewrites the session held by the current Controller and restarts the engine. On failure it
 * reports an error code back to the engine.
 */
package com.lanlalin.blockmango;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.lanlalin.blocky.router.Controller;
import com.lanlalin.blocky.router.RealmsController;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.ToastUtils;
import com.lanlalin.game.R;
import com.lanlalin.gameblocky.entity.GameAccountCenter;
import com.lanlalin.gameblocky.entity.GameVisitorCenter;
import com.lanlalin.gameblocky.web.MiniGameDispatcher;
import com.lanlalin.greendao.entity.Dispatch;

import java.util.Timer;
import java.util.TimerTask;

public class EchoesGLSurfaceView extends GLSurfaceView {

	/**
	 * Assigned in initView by every constructor call, so getInstance returns the most recently
	 * built view, or null before any is built.
	 */
	private static EchoesGLSurfaceView mEchoesGLSurfaceView;

	/**
	 * Null until setEchoesRenderer; most queued lambdas dereference it without a check.
	 */
	public EchoesRenderer mEchoesRenderer;
	/**
	 * Receives MSG_GAME_INIT_OK and MSG_GAME_RESET, sent from the GL thread; must be set before
	 * any queued init or reset task runs.
	 */
	private EchoesHandler mMainHandler;

	/**
	 * Kept from initGame so that resetGameEngine can initialise the engine again with the same
	 * paths.
	 */
	private String rootPath;
	private String configPath;
	private String mapPath;

    /**
     * Default size from initGame, reused by resetGameEngine rather than the current surface size.
     */
    private int width;
    private int height;

	/**
	 * Non-null only between onPause and onResume or onDestroy.
	 */
	private Timer mTimer;

	public EchoesGLSurfaceView(Context context) {
		super(context);
		initView();
	}

	public EchoesGLSurfaceView(Context context, AttributeSet set) {
		super(context, set);
		initView();
	}

	/**
	 * Safe to call repeatedly; the null check makes a second call a no-op.
	 */
	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

    public static EchoesGLSurfaceView getInstance() {
        return mEchoesGLSurfaceView;
    }

	/**
	 * The null guard stops a second onPause from starting a second timer. The timer thread never
	 * draws itself; it queues onDrawFrame onto the GL thread starting at once and then every 100
	 * ms, passing a null GL10 argument.
	 */
	private void startTimer() {
		if (mTimer == null) {
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					queueEvent(() -> {
                        if (mEchoesRenderer != null) {
                            mEchoesRenderer.onDrawFrame(null);
                        }
                    });
				}
			}, 0, 100);
		}
	}

	/**
	 * Throws NullPointerException if setEchoesRenderer has not been called first, since the
	 * handler is also handed to the renderer.
	 */
	public void SetMainHandler(EchoesHandler handler) {
        this.mMainHandler = handler;
        mEchoesRenderer.SetMainHandler(handler);
	}
	
	/**
	 * Called from surfaceChanged after GLSurfaceView has done its own handling, so the engine
	 * learns the new size on the GL thread.
	 */
	public void changeSurface(int width, int height) {
		queueEvent(() -> mEchoesRenderer.handleSurfaceChanged(width, height));
	}

	public void exitGame() {
		queueEvent(() -> mEchoesRenderer.handleOnDestroy());
	}

	public EchoesRenderer getRenderer() {
		return mEchoesRenderer;
	}
	
	/**
	 * Width, height and paths are stored before the init task is queued, so a later
	 * resetGameEngine has them. If there is no current Controller, the host Activity is finished
	 * instead; a context that is not an Activity makes the cast throw, and the exception is
	 * printed and swallowed.
	 */
	public void initGame(String rootPath, String configPath, String mapPath, int defaultWidth, int defaultHeight) {
	    this.rootPath = rootPath;
		this.configPath = configPath;
		this.mapPath = mapPath;

		this.width = defaultWidth;
		this.height = defaultHeight;

		final Controller me = RealmsController.getMe();
		if (me != null) {
			queueEvent(() -> {
                // The map argument depends on the map name: when it is null the literal
                // "hunger_game_1" is sent, otherwise the map id. A null map URL becomes an empty
                // string.
                mEchoesRenderer.handleInitGame(getResources().getDisplayMetrics().density, me.getMeNickName(), me.getMeUserId(), me.getEnterRealmsResult().getUserToken(),
                        me.getEnterRealmsResult().getGameAddr(), me.getEnterRealmsResult().getTimestamp(), CommonHelper.getLanguage(), me.getEnterRealmsResult().getGame().getGameId(), me.getEnterRealmsResult().getMapName() == null ? "hunger_game_1" : me.getEnterRealmsResult().getMapId(),
                        me.getEnterRealmsResult().getMapUrl() == null ? "" : me.getEnterRealmsResult().getMapUrl(), rootPath, configPath, mapPath, defaultWidth, defaultHeight);

                // The ready flag is set before the message is posted, so whatever reacts to
                // MSG_GAME_INIT_OK sees an initialised renderer.
                mEchoesRenderer.setInitOK(true);
                // tell the main handler that the game has been initialised
                Message msg = new Message();
                msg.what = EchoesHandler.MSG_GAME_INIT_OK;
                mMainHandler.sendMessage(msg);
            });
		} else {
			try{
				((Activity)getContext()).finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected void initView() {
		// The client version must be set before setRenderer, which is why it happens in the
		// constructor. The EGL context is kept across pause where the device allows, and focus in
		// touch mode lets key events reach onKeyDown.
		setEGLContextClientVersion(2);
		setPreserveEGLContextOnPause(true);
		setFocusableInTouchMode(true);

        mEchoesGLSurfaceView = this;
	}
	
	/**
	 * Only clears the ready flag and stops the pause timer; tearing down the engine is queued
	 * separately by exitGame.
	 */
	public void onDestroy() {
        if (mEchoesRenderer != null) {
            mEchoesRenderer.setInitOK(false);
        }
        cancelTimer();
	}
	
	public void onFriendOperationForAppHttpResult(final int code, final long friendId) {
		queueEvent(() -> mEchoesRenderer.handleOnFriendOperationForAppHttpResult(code, friendId));
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		// Back and Menu are forwarded to the engine and reported as handled; every other key gets
		// the default GLSurfaceView handling.
		boolean result = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
			queueEvent(() -> mEchoesRenderer.handleKeyDown(keyCode));
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}

	@Override
	public boolean onKeyUp(final int keyCode, KeyEvent event) {
		// Mirrors onKeyDown: only Back and Menu releases reach the engine.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
			queueEvent(() -> mEchoesRenderer.handleKeyUp(keyCode));
			break;
		default:
			result = super.onKeyUp(keyCode, event);
			break;
		}

		return result;
	}

	@Override
	public void onPause() {
		// Sound is paused first. The renderer is told on the GL thread, and then the timer starts.
		// super.onPause() is not called, so the GL thread keeps running and the queued timer
		// frames still execute.
		if (EchoesHelper.sEchoesSound != null) {
			EchoesHelper.sEchoesSound.setPause(true);
		}

        queueEvent(() -> mEchoesRenderer.handleOnPause());
		startTimer();
	}

    public void onResetGameResult(final int errorCode) {
        queueEvent(() -> mEchoesRenderer.handleOnNativeResetGameResult(errorCode));
    }
	
	@Override
	public void onResume() {
		if (EchoesHelper.sEchoesSound != null) {
			EchoesHelper.sEchoesSound.setPause(false);
		}

		// super.onResume() runs before the resume event is queued. The timer is then cancelled
		// because normal rendering has resumed.
		super.onResume();

        queueEvent(() -> mEchoesRenderer.handleOnResume());
		cancelTimer();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The layout editor preview has no renderer, so this returns early to avoid a null
		// dereference. The size is passed directly on the UI thread, not queued.
		if (isInEditMode()) {
			return;
		}
		mEchoesRenderer.setScreenWidthAndHeight(w, h);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int count = event.getPointerCount();
		
		// Arrays are fresh for each event and sized to the pointer count. With two fingers down,
		// count is 2 and indices 0 and 1 are filled. Each queued lambda therefore owns its own
		// copy of the data.
		final int[] pts = new int[count];
		final float[] ptx = new float[count];
		final float[] pty = new float[count];
		
		for (int i = 0; i < count; ++i) {
			pts[i] = event.getPointerId(i);
			ptx[i] = event.getX(i);
			pty[i] = event.getY(i);
		}

        // pointer data is read here, before the event is handed to the GL thread
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // First finger down: the only pointer is at index 0.
            case MotionEvent.ACTION_DOWN: {
                final int pointerId = event.getPointerId(0);
                queueEvent(() -> mEchoesRenderer.handleActionDown(pointerId, ptx[0], pty[0]));
                break;
            }
            // A move event can change any pointer, so all pointers are sent at once.
            case MotionEvent.ACTION_MOVE: {
                queueEvent(() -> mEchoesRenderer.handleActionMove(pts, ptx, pty));
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // The pointer index sits in the action's upper bits. For a second finger, the
                // action is 0x0105; shifting right by ACTION_POINTER_INDEX_SHIFT (8) gives index
                // 1. Extra fingers are then reported through the same handleActionDown as the
                // first one.
                int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);
                queueEvent(() -> mEchoesRenderer.handleActionDown(pointerId, x, y));
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel passes every pointer so the engine can release all of them.
                queueEvent(() -> mEchoesRenderer.handleActionCancel(pts, ptx, pty));
                break;
            }
            case MotionEvent.ACTION_UP: {
                final int pointerId = event.getPointerId(0);
                queueEvent(() -> mEchoesRenderer.handleActionUp(pointerId, ptx[0], pty[0]));
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Same index decoding as ACTION_POINTER_DOWN; a lifted extra finger goes through
                // handleActionUp.
                int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);
                queueEvent(() -> mEchoesRenderer.handleActionUp(pointerId, x, y));
                break;
            }
        }
		// Every touch is consumed, even action types that no case handles.
		return true;
	}

	public void resetGameDispatch(final String gameType, final long targetUserId) {
        // The request is asynchronous, and exactly one callback answers it. Errors are reported to
        // the engine only for game type "g1020"; for other types the failure is just logged.
        MiniGameDispatcher.startDispatch(BaseApplication.getContext(),
                targetUserId,
                gameType,
                new OnResponseListener<Dispatch>() {
                    @Override
                    public void onError(int code, String message) {
                        Log.e("resetGame", "onError code: " + code + " msg: " + message);
                        if (EchoesGLSurfaceView.this.getContext() == null) {
                            return;
                        }

                        // The error code sent is 3 when the logged-in visitor is the target user.
                        // Otherwise it depends on the server code: 3 gives 4, 2009, 2010 or 2011
                        // give 5, and anything else gives 2. For example, code 2011 for another
                        // user gives 5, after a toast.
                        if (code == 3) {
                            if (gameType.equals("g1020")) {
                                int errorCode;
                                if (GameAccountCenter.newInstance().login.get()
                                        && GameVisitorCenter.newInstance().userId.get() == targetUserId) {
                                    errorCode = 3;
                                } else {
                                    errorCode = 4;
                                }
                                EchoesGLSurfaceView.this.onResetGameResult(errorCode);
                            }
                        }
                        else if (code == 2010 || code == 2009) {
                            if (gameType.equals("g1020")) {
                                ToastUtils.showShortToast(EchoesGLSurfaceView.this.getContext(), R.string.game_version_too_low);
                                int errorCode;
                                if (GameAccountCenter.newInstance().login.get()
                                        && GameVisitorCenter.newInstance().userId.get() == targetUserId) {
                                    errorCode = 3;
                                } else {
                                    errorCode = 5;
                                }
                                EchoesGLSurfaceView.this.onResetGameResult(errorCode);
                            }
                        }
                        else if (code == 2011) {
                            if (gameType.equals("g1020")) {
                                ToastUtils.showShortToast(EchoesGLSurfaceView.this.getContext(), R.string.game_version_not_match);
                                int errorCode;
                                if (GameAccountCenter.newInstance().login.get()
                                        && GameVisitorCenter.newInstance().userId.get() == targetUserId) {
                                    errorCode = 3;
                                } else {
                                    errorCode = 5;
                                }
                                EchoesGLSurfaceView.this.onResetGameResult(errorCode);
                            }
                        }
                        else {
                            if (gameType.equals("g1020")) {
                                int errorCode;
                                if (GameAccountCenter.newInstance().login.get()
                                        && GameVisitorCenter.newInstance().userId.get() == targetUserId) {
                                    errorCode = 3;
                                } else {
                                    errorCode = 2;
                                }
                                EchoesGLSurfaceView.this.onResetGameResult(errorCode);
                            }
                        }
                    }

                    @Override
                    public void onServerError(int code) {
                        // Server errors map like an unknown error code: 3 for the logged-in target
                        // user, 2 for anyone else.
                        Log.e("resetGame", "onServerError code: " + code);
                        if (EchoesGLSurfaceView.this.getContext() == null) {
                            return;
                        }
                        if (gameType.equals("g1020")) {
                            int errorCode;
                            if (GameAccountCenter.newInstance().login.get()
                                    && GameVisitorCenter.newInstance().userId.get() == targetUserId) {
                                errorCode = 3;
                            } else {
                                errorCode = 2;
                            }
                            EchoesGLSurfaceView.this.onResetGameResult(errorCode);
                        }
                    }

                    @Override
                    public void onSuccess(Dispatch dispatch) {
                        // The new dispatch values are written into the current session before
                        // resetGameEngine reads them back. Without a Controller, the result is
                        // dropped.
                        final Controller me = RealmsController.getMe();
                        if (me != null) {
                            me.getEnterRealmsResult().setGameAddr(dispatch.gAddr);
                            me.getEnterRealmsResult().setUserToken(dispatch.signature);
                            me.getEnterRealmsResult().setTimestamp(dispatch.timestamp);
                            me.getEnterRealmsResult().setChatRoomId(dispatch.chatRoomId);
                            me.getEnterRealmsResult().setMapName(dispatch.mapName);
                            me.getEnterRealmsResult().setMapUrl(dispatch.mapUrl);
                            me.getEnterRealmsResult().setMapId(dispatch.mapId);

                            resetGameEngine();
                        }
                    }
            });
	}

    /**
     * The whole reset runs as one queued task. The reset message is posted first, then the old
     * game is destroyed and a new one initialised, so no other GL event can run between teardown
     * and init. The size used is the stored initGame default.
     */
    public void resetGameEngine() {
        final Controller me = RealmsController.getMe();
        if (me != null) {
            queueEvent(() -> {
                // tell the main handler that the running game is being destroyed
                Message destroyGamemsg = new Message();
                destroyGamemsg.what = EchoesHandler.MSG_GAME_RESET;
                mMainHandler.sendMessage(destroyGamemsg);

                mEchoesRenderer.handleOnDestroy();
                mEchoesRenderer.handleInitGame(getResources().getDisplayMetrics().density, me.getMeNickName(), me.getMeUserId(), me.getEnterRealmsResult().getUserToken(),
                        me.getEnterRealmsResult().getGameAddr(), me.getEnterRealmsResult().getTimestamp(), CommonHelper.getLanguage(), me.getEnterRealmsResult().getGame().getGameId(), me.getEnterRealmsResult().getMapName() == null ? "hunger_game_1" : me.getEnterRealmsResult().getMapId(),
                        me.getEnterRealmsResult().getMapUrl() == null ? "" : me.getEnterRealmsResult().getMapUrl(), rootPath, configPath, mapPath, width, height);

                // As in initGame, the ready flag is set before MSG_GAME_INIT_OK is posted.
                mEchoesRenderer.setInitOK(true);

                Message msg = new Message();
                msg.what = EchoesHandler.MSG_GAME_INIT_OK;
                mMainHandler.sendMessage(msg);
            });
        }
        else {
            // Same fallback as initGame: with no Controller, the host Activity is finished.
            try{
                ((Activity)getContext()).finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * setRenderer starts the GL thread, and GLSurfaceView throws IllegalStateException if it is
	 * called twice on one instance, so this can run only once per view.
	 */
	public void setEchoesRenderer(EchoesRenderer render) {
        mEchoesRenderer = render;
        setRenderer(mEchoesRenderer);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		super.surfaceChanged(holder, format, w, h);
		changeSurface(w, h);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
	}

	/**
	 * The item name is forwarded unchanged to the engine on the GL thread.
	 */
	public void useProp(final String lackItem) {
		queueEvent(() -> mEchoesRenderer.handleUseProp(lackItem));
	}
}
