package com.lanlalin.common.binding.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanlalin.common.command.ReplyCommand;

/**
 * Binding adapters for any View.
 */
public class ViewBindingAdapters {

    /**
     * A click runs the command; a null command leaves the view without a click listener.
     */
    public static void clickCommand(View view, final ReplyCommand clickCommand) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only the Action0 form, so a command built with an Action1 does nothing on
                // click.
                clickCommand.execute();
            }
        });
    }

    /**
     * Plays the animation after delayMs when run is true.
     */
    public static void onAnimate(View view, int animRes, int delayMs, boolean run) {
        // false does nothing; an animation already running is not stopped.
        if (run) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
            // Delay in milliseconds before the animation starts.
            animation.setStartOffset(delayMs);
            view.startAnimation(animation);
        }
    }

    /**
     * Plays the animation when run is true.
     */
    public static void onIsAnimate(View view, int animRes, boolean run) {
        if (run) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animRes));
        }
    }

    public static void onSelect(View view, boolean selected) {
        view.setSelected(selected);
    }
}
