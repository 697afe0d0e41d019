/*
 * Backs the home screen's bindings: it exposes the login and new-mail flags and the button
 * commands, drives the avatar's GL view, and hands network work to MainModel. The constructor gets
 * the GL view, subscribes to Messenger tokens and to a broadcast receiver registered on the
 * activity, then sets up user state; onDestroy undoes the subscriptions and frees the view. The
 * decorationReady flag, set when the decoration-finished message arrives, gates every sex change
 * on the GL view, and userNames is the map the avatar renderer uses when fetching dress items.
 */
package com.lanlalin.indiegame.view.fragment.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableArrayMap;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;

import com.lanlalin.clothes.EchoesGLSurfaceView;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.PermissionUtils;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.AppUtils;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.indiegame.utils.DressResourceUtils;
import com.lanlalin.indiegame.utils.FragmentNavigator;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.view.activity.inbox.MailRequester;
import com.lanlalin.indiegame.view.avatar.AvatarView;
import com.lanlalin.indiegame.view.fragment.topup.TopUpFragment;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MainViewModel extends ViewModel {

	private final AvatarView dressRenderer;
	public ObservableField<Boolean> loggedIn = new ObservableField<>(false);
	public ObservableField<Boolean> hasNewEmail = new ObservableField<>(false);
	public ReplyCommand mailCommand = new ReplyCommand(this::onMailClick);
	public ReplyCommand avatarCommand = new ReplyCommand(this::onAvatarClick);
	public ReplyCommand stopCommand = new ReplyCommand(this::onStopClick);
	public ReplyCommand topUpCommand = new ReplyCommand(this::onTopUpClick);
	public ReplyCommand setupCommand = new ReplyCommand(this::onSetupClick);
	public ReplyCommand moreGameCommand = new ReplyCommand(this::onMoreGameClick);
	public ReplyCommand playCommand = new ReplyCommand(this::onPlayClick);
	public EchoesGLSurfaceView glView;

	private MessageReceiver receiver;
	private MailRequester inboxManager;
	/**
	 * Stays false until onDecorationReady, and while it is false applySex and initUserState skip
	 * changeSex.
	 */
	private boolean decorationReady = false;

	/**
	 * Maps user id to name and is handed to the renderer's fetchDressItems; refreshUserDress
	 * reformats each entry before fetching.
	 */
	private ObservableMap<Long, String> userNames = new ObservableArrayMap<>();
	private Activity activity;
	private MainModel mainModel;

	/**
	 * initUserState needs activity and mainModel set first, and because decorationReady is still
	 * false here, its sex branch does nothing during construction.
	 */
	public MainViewModel(Activity activity) {
		this.activity = activity;
		mainModel = new MainModel();
		dressRenderer = new AvatarView();
		initRenderer();
		registerMessages();
		registerReceiver();
		initUserState();
	}

	private void initUserState() {
		String nickName = activity.getString(R.string.more_fragment_visitor);
		// Visitors are detected by display name: a nick name equal to the visitor string gets the
		// info dialog, no mail or balance request is made, and no MailRequester is created.
		if (AccountViewModel.getInstance().nickName.get().equals(nickName)) {
			DialogManager.getInstance().showInfoDialog(activity);
		} else {
			inboxManager = new MailRequester();
			inboxManager.checkHasNewEmail(activity);
			mainModel.refreshBalance(activity);

			// The sex change is applied only after the decoration-ready message (onDecorationReady
			// applies it then); before that glView is not ready for it.
			if (decorationReady) {
				glView.changeSex(AccountViewModel.getInstance().sex.get());
			}
		}
	}

	/**
	 * A change that arrives before decoration is ready is dropped; onDecorationReady later applies
	 * the sex stored in AccountViewModel.
	 */
	void applySex(int sex) {
		if (decorationReady) {
			glView.changeSex(sex);
		}
	}

	private void setHasNewEmail(Boolean hasNew) {
		hasNewEmail.set(hasNew);
	}


	/**
	 * Reformats the stored name only for an id that is present with a non-null name; otherwise the
	 * map is left unchanged.
	 */
	void updateUserName(Long userId) {
		if (userNames.get(userId) != null) {
			userNames.put(userId, DressResourceUtils.formatUserName(userNames.get(userId)));
		}
	}

	private void initRenderer() {
		glView = dressRenderer.getGLView(activity);
	}

	final void onLoginSuccess(Boolean login) {
		loggedIn.set(true);
	}

	private void registerMessages() {
		// Every registration uses this instance as the recipient, so the single unregister(this)
		// in onDestroy removes them all; the game-return and refresh-money tokens both trigger a
		// balance refresh.
		Messenger.getDefault().register(this, "token.decoration.init.finish", this::onDecorationReady);

		Messenger.getDefault().register(this, "token.game.back.app", this::refreshMoney);

		Messenger.getDefault().register(this, "token.refresh.money", this::refreshMoney);

		Messenger.getDefault().register(this, "token.is.has.new.email", Boolean.class, this::setHasNewEmail);

		Messenger.getDefault().register(this, "token.login.success", this::reload);

		Messenger.getDefault().register(this, "token.register.detail.sex", Integer.class, this::applySex);
	}

	final void onMailClick() {
		AppUtils.openMail(activity);
		TCAgent.onEvent(activity,"home_click_mail");
	}

	final void onAvatarClick() {
		AppUtils.openProfile(activity);
		TCAgent.onEvent(activity,"home_click_avator");
	}

	final void onStopClick() {
		AppUtils.stopGame(activity);
		TCAgent.onEvent(activity,"home_click_stop");
	}

	final void onTopUpClick() {
		FragmentNavigator.openFragment(activity, TopUpFragment.class, null, activity.getString(R.string.top_up_bcube));
		TCAgent.onEvent(activity,"home_click_bcubeadd");
	}

	final void onSetupClick() {
		DialogManager.getInstance().showSettingDialog(activity);
		TCAgent.onEvent(activity,"home_click_setup");
	}

	final void onMoreGameClick() {
		mainModel.loadBannersSimple(activity);
		TCAgent.onEvent(activity,"click_more_game");
	}

	final void onPlayClick() {
		// Returns early if storage permission is not granted; otherwise it opens the loading
		// dialog that MainModel's callbacks or the hide-loading broadcast close.
		if(!PermissionUtils.checkAndApplyfPermissionActivity(activity,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},1001))return;
		DialogManager.getInstance().showLoadingDialog(activity,true);
		mainModel.enterGame(activity,"g1002");
		TCAgent.onEvent(activity,"click_play");
	}

	final void onDecorationReady() {
		glView.changeBackgroundImage("decorate_default_bg3.png");
		glView.changePosition(-0.9f, 0f, -0.7f);

		decorationReady = true;
		// The flag is set first because applySex ignores any call made while it is false.
		applySex(AccountViewModel.getInstance().sex.get());

		//each time ready then refresh
		dressRenderer.fetchDressItems(userNames);

		// set the flag after a short delay, until the activity is destroyed
		Observable.just(true).delay(200, TimeUnit.MILLISECONDS)
				.compose(((ActivityLifecycleProvider) activity).bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(this::onLoginSuccess);
	}

	/**
	 * Setting glView to null makes onResume and onPause skip the released view.
	 */
	private void releaseRenderer() {
		if (glView != null) {
			glView.onDestroy();
			glView = null;
		}
	}

	private void refreshUserDress() {
		// Each name is reformatted in place before the renderer fetches dress items with the
		// updated map.
		Observable.from(userNames.keySet()).subscribe(this::updateUserName);
		dressRenderer.fetchDressItems(userNames);
	}

	private class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The money action refreshes the balance, the dress action reformats names and fetches
			// dress items again, and the hide action closes the loading dialog.
			if ("receiver.money".equals(intent.getAction())) {
				mainModel.refreshBalance(context);
			} else if ("main.receiver.refresh.user.dress".equals(intent.getAction())) {
				refreshUserDress();
			}else if ("main.receiver.hide.loading.dialog".equals(intent.getAction())) {
				DialogManager.getInstance().dismissLoadingDialog();
			}
		}
	}

	private void registerReceiver() {
		receiver = new MessageReceiver();
		IntentFilter mReceiverFilter = new IntentFilter();
		mReceiverFilter.addAction("receiver.money");
		mReceiverFilter.addAction("main.receiver.refresh.user.dress");
		mReceiverFilter.addAction("main.receiver.hide.loading.dialog");
		activity.registerReceiver(receiver, mReceiverFilter);
	}

	/**
	 * Runs on the login-success message: it re-runs the visitor check, which for a logged-in user
	 * creates a new MailRequester and refreshes the balance, then refreshes dresses and checks
	 * mail again.
	 */
	final void reload() {
		initUserState();
		refreshUserDress();

		if (inboxManager != null) {
			inboxManager.checkHasNewEmail(activity);
		}
	}

	final void refreshMoney() {
		mainModel.refreshBalance(activity);
	}

	@Override
	public void onDestroy() {
		// If a teardown step throws, such as unregistering the receiver, the exception is printed
		// instead of propagated.
		try {
			Messenger.getDefault().unregister(this);

			releaseRenderer();

			if (receiver != null) {
				activity.unregisterReceiver(receiver);
				receiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		// The GL view pauses and resumes with the screen, and mail is rechecked only when
		// inboxManager exists, which means a non-visitor user.
		if (glView != null) {
			glView.onResume();
		}
		if (inboxManager != null) {
			inboxManager.checkHasNewEmail(activity);
		}
	}

	@Override
	public void onPause() {
		if (glView != null) {
			glView.onPause();
		}
	}
}
