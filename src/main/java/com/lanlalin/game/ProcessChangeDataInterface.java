/*
 * Carries heartbeat and event-report calls over a Binder. A caller turns an IBinder into this
 * interface with asInterface. Across processes, Proxy packs each call into a Parcel with the
 * interface token and a transaction code, then sends it with transact. On the service side,
 * Stub.onTransact unpacks the Parcel, runs the service's own doHeartBeat or onDataReport and
 * writes an empty reply. Both sides must agree on the descriptor, the codes and the order of the
 * arguments.
 */
package com.lanlalin.game;

/**
 * The interface the game process calls on McProcessChangeDataService, in the form the AIDL compiler
 * gives it: heartbeats and event reports, with a Stub to implement and a Proxy for calls across
 * processes.
 */
public interface ProcessChangeDataInterface extends android.os.IInterface {

    void doHeartBeat() throws android.os.RemoteException;

    void onDataReport(String mainEvent, String childEvent) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements ProcessChangeDataInterface {
        /**
         * Written at the start of every request and checked by enforceInterface, so a Parcel
         * addressed to a different interface is refused.
         */
        private static final String DESCRIPTOR = "com.lanlalin.game.ProcessChangeDataInterface";
        /**
         * Codes start at FIRST_CALL_TRANSACTION, and Proxy and Stub must use the same numbers for
         * the same method.
         */
        static final int TRANSACTION_doHeartBeat = android.os.IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onDataReport = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under DESCRIPTOR, which is what lets queryLocalInterface in
            // asInterface hand it back directly to a caller in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when obj lives in this process, otherwise a proxy that sends each call
         * through obj.
         */
        public static ProcessChangeDataInterface asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ProcessChangeDataInterface) {
                return (ProcessChangeDataInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // Answers a query for the interface name with the descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_doHeartBeat: {
                    // Throws SecurityException when the token at the head of the Parcel is not
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    this.doHeartBeat();
                    // Marks success, so the caller's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDataReport: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the strings in the order Proxy.onDataReport writes them: mainEvent
                    // first, then childEvent. Changing the order on only one side would swap the
                    // two events.
                    String mainEvent = data.readString();
                    String childEvent = data.readString();
                    this.onDataReport(mainEvent, childEvent);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not handled here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ProcessChangeDataInterface {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void doHeartBeat() throws android.os.RemoteException {
                // Both Parcels come from the pool and are recycled in the finally block, even when
                // transact or readException throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a call that waits for the reply, so a slow service blocks
                    // the calling thread.
                    mRemote.transact(Stub.TRANSACTION_doHeartBeat, data, reply, 0);
                    // Rethrows here any exception that the service side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDataReport(String mainEvent, String childEvent) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(mainEvent);
                    data.writeString(childEvent);
                    mRemote.transact(Stub.TRANSACTION_onDataReport, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
