package com.lanlalin.common.binding.adapter;

import android.view.View;
import android.widget.RadioGroup;

import com.lanlalin.common.command.ReplyCommand;

/**
 * Binding adapters for RadioGroup.
 */
public class RadioGroupBindingAdapters {

    /**
     * Checks the button given by checked, then passes each change the user makes on to the
     * command.
     *
     * @param checked the index of a button in the group, or its view id
     */
    public static void onCheckedChangeListener(RadioGroup radioGroup, final ReplyCommand<CheckedDataWrapper> command, int checked) {
        // Removed first so the check below does not reach the command as a user change.
        radioGroup.setOnCheckedChangeListener(null);
        int checkedId = View.NO_ID;
        // The index is tried before the view id, so a value below the child count is always read
        // as an index.
        if (checked >= 0 && checked < radioGroup.getChildCount()) {
            checkedId = radioGroup.getChildAt(checked).getId();
        } else if (radioGroup.findViewById(checked) != null) {
            checkedId = checked;
        }
        // A value that matches neither leaves the checked button as it is.
        if (checkedId != View.NO_ID && radioGroup.getCheckedRadioButtonId() != checkedId) {
            radioGroup.check(checkedId);
        }
        // A null command leaves the group with no listener.
        if (command != null) {
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    command.execute(new CheckedDataWrapper(checkedId));
                }
            });
        }
    }

    /**
     * The view id of the button now checked.
     */
    public static class CheckedDataWrapper {
        private final int checkedId;

        public CheckedDataWrapper(int checkedId) {
            this.checkedId = checkedId;
        }

        public int getCheckedId() {
            return checkedId;
        }
    }
}
