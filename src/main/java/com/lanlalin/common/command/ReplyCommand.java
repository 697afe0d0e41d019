package com.lanlalin.common.command;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * A command bound to a view: a click runs execute(), a value change runs execute(param).
 * It wraps the action it was built with; the other form does nothing.
 */
public class ReplyCommand<T> {

    /**
     * Only one of these is set, by whichever constructor was used.
     */
    private Action0 execute0;
    private Action1<T> execute1;

    /**
     * A null action makes the command do nothing.
     */
    public ReplyCommand(Action0 execute) {
        this.execute0 = execute;
    }

    public ReplyCommand(Action1<T> execute) {
        this.execute1 = execute;
    }

    public void execute() {
        if (execute0 != null) {
            execute0.call();
        }
    }

    /**
     * The parameter is passed on as it is, null included.
     */
    public void execute(T parameter) {
        if (execute1 != null) {
            execute1.call(parameter);
        }
    }
}
