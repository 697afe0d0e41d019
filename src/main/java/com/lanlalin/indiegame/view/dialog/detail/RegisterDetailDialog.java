/*
 * Shows a form where a new player picks a nickname and gender before registering, and ignores back
 * presses. Four ReplyCommands wrap this package's action classes, and these call back into the
 * package-private methods here. Typed nicknames and gender choices go into a private User, while
 * the random-name button writes only the observable nickName field. Submitting hands that User to
 * RegisterSubmitter, which validates it, calls the server and cancels the dialog on success.
 */
package com.lanlalin.indiegame.view.dialog.detail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.NameGenerator;
import com.lanlalin.indiegame.databinding.DialogRegisterDetailBinding;
import com.lanlalin.indiegame.view.dialog.base.HideNavigationDialog;
import com.tendcloud.tenddata.TCAgent;

public class RegisterDetailDialog extends HideNavigationDialog {
    public ObservableField<String> nickName = new ObservableField<>("");
    public ObservableField<Integer> sex = new ObservableField<Integer>();
    public ReplyCommand randomNameCommand = new ReplyCommand(RandomNameAction.create(this));
    public ReplyCommand<String> nickNameCommand = new ReplyCommand<String>(NickNameInputAction.create(this));
    public ReplyCommand submitCommand = new ReplyCommand(ConfirmSubmitAction.create(this));

    //性别选择
    public ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> genderCommand =
            new ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper>(GenderSelectAction.create(this));

    /**
     * The registration record built from input; it is created in the constructor and passed whole
     * to RegisterSubmitter on each submit.
     */
    private User user;

    public RegisterDetailDialog(@NonNull Context context) {
        super(context);
        initView();
        // Created after initView, which does not touch user.
        user = new User();
    }

    private void initView() {
        DialogRegisterDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_register_detail, null, false);

        // Hands this dialog to the binding as its view model, which is why the commands and
        // observable fields are public.
        binding.setViewModel(this);

        setContentView(binding.getRoot());
    }

    /**
     * Maps the checked radio button to the user's sex: 1 for rbMale, 2 for rbFemale. Any other id
     * leaves the sex unchanged, but the tap is still reported to TCAgent.
     */
    private void selectGender(int checkedId) {
        switch (checkedId) {
            case R.id.rbMale:
                user.setSex(1);
                break;
            case R.id.rbFemale:
                user.setSex(2);
                break;
        }

        TCAgent.onEvent(context, "buildwin_click_gender");
    }

    void onGenderChecked(RadioGroupBindingAdapters.CheckedDataWrapper genderCheckedDataWrapper) {
        selectGender(genderCheckedDataWrapper.getCheckedId());

    }

    void updateNickName(String nickName) {
        user.setNickName(nickName);
    }

    /**
     * Fills the nickname field with a random name; the user only gets it if
     * the bound view passes it back through nickNameCommand.
     */
    final void fillRandomName() {
        nickName.set(buildRandomName());

        TCAgent.onEvent(context, "buildwin_click_randomname");
    }

    final void submit() {
        new RegisterSubmitter().submitRegistration(context, user, this);
    }


    /**
     * Prefixes a short generated name with a second part. This happens when the full name is under
     * 8 characters, the part has at least 2 characters and their lengths sum to at most 15. For a
     * 7-character name and an 8-character part the sum is 15, so it passes, and the result has 16
     * characters because the underscore is not counted.
     */
    private String buildRandomName() {
        String randomName = NameGenerator.randomFullName();
        if (randomName.length() < 8) {
            String part = pickNamePart();
            if (part.length() > 1) {
                if (part.length() + randomName.length() <= 15) {
                    randomName = part + "_" + randomName;
                }
            }
        }
        return randomName;
    }


    /**
     * Draws name parts until one has at most 8 characters, calling itself again after each longer
     * draw.
     */
    private String pickNamePart() {
        String data = NameGenerator.randomPart();
        if (data.length() > 8)
            return pickNamePart();
        return data;
    }


    /**
     * Left empty so the back key does nothing; the shown code closes this dialog only after a
     * successful registration.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Reports each showing to TCAgent after the base class has shown the dialog.
     */
    @Override
    public void show() {
        super.show();
        TCAgent.onEvent(context, "buildwin_time");
    }
}
