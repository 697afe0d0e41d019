/*
 * Binds up to three text-change commands to an EditText through one TextWatcher, each getting the
 * text as a String. The watcher is kept on the view under the data-binding textWatcher id, so a
 * later bind can find and remove it.
 */
package com.lanlalin.common.binding.adapter;

import android.databinding.adapters.ListenerUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanlalin.common.command.ReplyCommand;

/**
 * Binding adapters for EditText.
 */
public class EditTextBindingAdapters {

    /**
     * Each command (any may be null) gets the text as it stands before a change, during it and
     * after it. A rebind replaces the watcher set before.
     */
    public static void editTextCommand(EditText editText, final ReplyCommand beforeTextChangedCommand,
                                       final ReplyCommand onTextChangedCommand,
                                       final ReplyCommand<String> afterTextChangedCommand) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A null command just skips that phase.
                if (beforeTextChangedCommand != null) {
                    beforeTextChangedCommand.execute(s.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangedCommand != null) {
                    onTextChangedCommand.execute(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (afterTextChangedCommand != null) {
                    afterTextChangedCommand.execute(s.toString());
                }
            }
        };
        // trackListener stores the new watcher under this id and returns the one stored by the
        // previous bind, or null on the first bind.
        TextWatcher old = ListenerUtil.trackListener(editText, watcher,
                com.android.databinding.library.baseAdapters.R.id.textWatcher);
        // Removing the old watcher first keeps a rebind from firing every command twice.
        if (old != null) {
            editText.removeTextChangedListener(old);
        }
        editText.addTextChangedListener(watcher);
    }
}
