/*
 * Holds the state and commands for binding or unbinding an account email. Text changes from the
 * layout reach an EmailBindForm through ReplyCommand actions. Sending a code first validates the
 * email, and on success starts a one-second countdown on the send button. Binding sends the form,
 * and on success stores the email in the shared AccountViewModel, saves it and finishes the host
 * activity. Unbinding sends no form and clears the stored email.
 */
package com.lanlalin.indiegame.view.fragment.bindemail;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.entity.EmailBindForm;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.errorhandler.BindErrorHandler;

import java.util.Timer;
import java.util.TimerTask;

public class BindEmailViewModel extends ViewModel {
    /**
     * Seconds the send button stays blocked after a code is sent, and the starting value of
     * countdown.
     */
    private final int codeTimeout = 60;
    /**
     * Remaining seconds. It is reset at each countdown start and decremented on the timer's
     * thread.
     */
    private int countdown = codeTimeout;
    private Context context;
    /**
     * Non-null only while a countdown runs, because the last tick cancels it and sets it back to
     * null.
     */
    Timer timer = null;
    private EmailBindForm form;

    /**
     * Set once at construction from the shared account's email, and set false again after a
     * successful unbind.
     */
    public ObservableField<Boolean> isEmailBound = new ObservableField<>(false);
    /**
     * Cleared when a code request starts. It is set back on a request failure or when the
     * countdown ends.
     */
    public ObservableField<Boolean> canSendCode = new ObservableField<>(true);
    public ObservableField<String> sendButtonText = new ObservableField<>("");

    /**
     * The context is cast to Activity after a successful bind or unbind, so those paths need an
     * Activity here.
     */
    public BindEmailViewModel(Context context) {
        this.context = context;
        this.form = new EmailBindForm();
        initState();
    }

    private void initState() {
        // The email counts as bound only when it is non-null and non-empty. Calling equals on the
        // literal keeps a null email from throwing.
        if (!"".equals(AccountViewModel.getInstance().email.get()) && AccountViewModel.getInstance().email.get() != null) {
            isEmailBound.set(true);
        } else {
            isEmailBound.set(false);
        }
        sendButtonText.set(context.getString(R.string.send_verification_code));
    }

    // The "重新获取" label marks the end of the countdown and re-enables sending.
    private void updateSendButton(String status) {
        sendButtonText.set(status);
        if (status.equals("重新获取")) {
            canSendCode.set(true);
        }
    }

    /**
     * Stores each email text change in the form. No validation happens until a code is sent.
     */
    public ReplyCommand<String> emailChangedCommand = new ReplyCommand<>(SetEmailAction.create(this));

    final void setEmail(String email) {
        this.form.setEmail(email);
    }

    /**
     * Stores each verification code text change in the form for later use by bindEmail.
     */
    public ReplyCommand<String> verifyCodeChangedCommand = new ReplyCommand<>(SetVerifyCodeAction.create(this));

    final void setVerifyCode(String code) {
        this.form.setVerifyCode(code);
    }

    public ReplyCommand sendCodeCommand = new ReplyCommand<>(SendVerifyCodeAction.create(this));

    /**
     * Null is checked before format, so an email never entered shows the empty-email message. A
     * stored empty string goes to isEmail instead.
     */
    final void sendVerifyCode() {
        String email = this.form.getEmail();
        if (email == null) {
            ToastUtils2.showErrorToast(context, R.string.account_email_is_empty);
        } else if (!CommonHelper.isEmail(email)) {
            ToastUtils2.showErrorToast(context, R.string.bind_email_pattern_error);
        } else {
            // Cleared before the request is made. Both failure callbacks set it back, while
            // success leaves it false until the countdown ends.
            canSendCode.set(false);
            new BindEmailModel().requestVerifyCode(context, this.form.getEmail(), new OnResponseListener() {
                @Override
                public void onError(int code, String errorMsg) {
                    BindErrorHandler.handleBindError(context, code);
                    canSendCode.set(true);
                }

                @Override
                public void onServerError(int status) {
                    ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, status));
                    canSendCode.set(true);
                }

                @Override
                public void onSuccess(Object result) {
                    ToastUtils2.showSuccessToast(context, R.string.bind_phone_code_send_success);
                    startCountdown();
                }
            });
        }
    }

    // Counts down once per second and shows the remaining seconds on the send button.
    private void startCountdown() {
        // The task's run executes on the Timer's own background thread, not on the UI thread.
        timer = new Timer();
        countdown = codeTimeout;
        // The first tick comes one second after scheduling, then one each second. Starting from
        // 60, the button shows 59s down to 1s, and the 60th tick stops the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdown--;
                if (countdown > 0) {
                    updateSendButton(countdown + "s");
                    // Set on every tick, so the button stays blocked for the whole countdown.
                    canSendCode.set(false);
                } else {
                    // Cancelling inside run stops further executions, and nulling the field marks
                    // that no countdown is running.
                    timer.cancel();
                    timer = null;
                    updateSendButton("重新获取");
                }
            }
        }, 1000, 1000);
    }

    public ReplyCommand bindCommand = new ReplyCommand<>(BindEmailAction.create(this));

    final void bindEmail() {
        // Only the code is checked here, and the form's email is sent as it stands.
        if (this.form.getVerifyCode() == null) {
            ToastUtils2.showErrorToast(context, R.string.bind_phone_code_is_empty);
        } else {
            // The action name "email.bind" and the whole form are handed to UserWebApi.
            new BindEmailModel().requestBind(context, "email.bind", this.form, new OnResponseListener() {
                @Override
                public void onError(int code, String errorMsg) {
                    BindErrorHandler.handleBindError(context, code);
                }

                @Override
                public void onServerError(int status) {
                    ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, status));
                }

                @Override
                public void onSuccess(Object result) {
                    ToastUtils2.showSuccessToast(context, R.string.bind_phone_bind_success);
                    // The shared account gets the new email and is saved before the activity is
                    // closed.
                    AccountViewModel.getInstance().email.set(form.getEmail());
                    AccountViewModel.saveAccount();
                    ((Activity) context).finish();
                }
            });
        }
    }

    public ReplyCommand unbindCommand = new ReplyCommand<>(UnbindEmailAction.create(this));

    final void unbindEmail() {
        // The unbind action is sent with a null form, so no email or code has to be entered.
        // Server errors here are formatted through connect_error_code rather than HttpUtils.
        new BindEmailModel().requestBind(context, "unbind.email", null, new OnResponseListener() {
            @Override
            public void onError(int code, String errorMsg) {
                BindErrorHandler.handleBindError(context, code);
            }

            @Override
            public void onServerError(int status) {
                ToastUtils2.showErrorToast(context, context.getString(R.string.connect_error_code, status));
            }

            @Override
            public void onSuccess(Object result) {
                isEmailBound.set(false);
                ToastUtils2.showSuccessToast(context, R.string.bind_phone_unbind_success);
                // The empty string matches the unbound case tested in initState.
                AccountViewModel.getInstance().email.set("");
                AccountViewModel.saveAccount();
                ((Activity) context).finish();
            }
        });
    }
}
