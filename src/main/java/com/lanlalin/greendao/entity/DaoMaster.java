/*
 * Ties the five entity DAOs to one SQLite database at schema version 14 and hands out sessions
 * over them. The constructor registers each DAO class so its config lands in daoConfigMap.
 * newSession then passes that map to DaoSession with a chosen identity scope, Session by default.
 * The nested OpenHelper creates every table on a new database. DevOpenHelper also answers any
 * version change by dropping and recreating all tables, which loses their rows.
 */
package com.lanlalin.greendao.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and every OpenHelper; when a database file's stored version
     * differs, the helper's onUpgrade runs, which in DevOpenHelper wipes all five tables.
     */
    public static final int SCHEMA_VERSION = 14;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Issues one CREATE TABLE per DAO; with ifNotExists false an existing table makes execSQL
        // fail, so false suits only a fresh database as in onCreate.
        TeamUIMessageDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        TribeMemberDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        FriendDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table that was never created is skipped instead of failing the
        // whole drop sequence.
        TeamUIMessageDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        TribeMemberDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        FriendDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening writable through DevOpenHelper runs onCreate or the destructive onUpgrade before
        // any session exists.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that newSession hands to DaoSession; a DAO left
        // out here makes DaoSession fail when it clones that entry.
        registerDaoClass(TeamUIMessageDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(TribeMemberDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(FriendDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop comes before onCreate because onCreate creates without IF NOT EXISTS and would
            // fail on tables that still exist.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
