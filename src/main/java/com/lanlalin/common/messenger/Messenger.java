package com.lanlalin.common.messenger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * A process-wide message bus keyed by token. A receiver registers an action for a token, either
 * without a payload (run by sendNoMsg) or with a payload class (run by send with an instance of
 * that class). Delivery is synchronous on the sending thread. Receivers may register or unregister
 * while a message is delivered: a receiver removed during delivery gets nothing more, one added
 * during delivery gets the next message.
 */
public class Messenger {

    /**
     * One bus for the whole process. An instance made with new is a separate bus that shares no
     * receivers.
     */
    private static final Messenger defaultInstance = new Messenger();

    /**
     * Guarded by its own monitor. Actions always run outside it, so an action may register or
     * unregister without deadlock.
     */
    private final List<Registration> registrations = new ArrayList<>();

    public static Messenger getDefault() {
        return defaultInstance;
    }

    /**
     * There is no duplicate check: registering twice runs the action twice per message.
     */
    public void register(Object recipient, Object token, Action0 action) {
        add(new Registration(recipient, token, null, action, null));
    }

    public <T> void register(Object recipient, Object token, Class<T> tClass, Action1<T> action) {
        add(new Registration(recipient, token, tClass, null, action));
    }

    public void sendNoMsg(Object token) {
        // Works on a snapshot, so a receiver added during delivery waits for the next send.
        for (Registration registration : snapshot(token)) {
            // active is read for each call, so a receiver unregistered by an earlier action in
            // this loop is skipped.
            if (registration.active && registration.action0 != null) {
                registration.action0.call();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void send(T message, Object token) {
        for (Registration registration : snapshot(token)) {
            // isInstance lets a subclass instance reach a receiver of its superclass. A null
            // message reaches no receiver.
            if (registration.active && registration.action1 != null
                    && registration.tClass.isInstance(message)) {
                ((Action1<Object>) registration.action1).call(message);
            }
        }
    }

    public void unregister(Object recipient) {
        synchronized (registrations) {
            Iterator<Registration> iterator = registrations.iterator();
            while (iterator.hasNext()) {
                Registration registration = iterator.next();
                // Matched by identity, not equals: pass the same object that was given to
                // register.
                if (registration.recipient == recipient) {
                    // Cleared before removal, so a snapshot already taken by a running send skips
                    // it.
                    registration.active = false;
                    iterator.remove();
                }
            }
        }
    }

    private void add(Registration registration) {
        synchronized (registrations) {
            registrations.add(registration);
        }
    }

    private List<Registration> snapshot(Object token) {
        List<Registration> matching = new ArrayList<>();
        synchronized (registrations) {
            for (Registration registration : registrations) {
                // Tokens compare with equals. A null token matches only registrations made with a
                // null token.
                if (token == null ? registration.token == null : token.equals(registration.token)) {
                    matching.add(registration);
                }
            }
        }
        return matching;
    }

    private static class Registration {
        final Object recipient;
        final Object token;
        final Class<?> tClass;
        final Action0 action0;
        final Action1<?> action1;
        /**
         * volatile because unregister may run on a different thread from the one delivering.
         */
        volatile boolean active = true;

        Registration(Object recipient, Object token, Class<?> tClass, Action0 action0, Action1<?> action1) {
            this.recipient = recipient;
            this.token = token;
            this.tClass = tClass;
            this.action0 = action0;
            this.action1 = action1;
        }
    }
}
