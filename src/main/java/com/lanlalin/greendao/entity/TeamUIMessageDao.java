/*
 * Maps TeamUIMessage objects to the TEAM_UIMESSAGE table, keyed by the int messageId boxed as
 * Integer. It writes both columns through bindValues and rebuilds objects from cursor columns at a
 * caller-given offset. The key is left to the entity, since the id is supplied rather than
 * generated.
 */
package com.lanlalin.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEAM_UIMESSAGE".
*/
public class TeamUIMessageDao extends AbstractDao<TeamUIMessage, Integer> {

    public static final String TABLENAME = "TEAM_UIMESSAGE";

    /**
     * Properties of entity TeamUIMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key column; ordinal 0 is also its cursor offset and, plus one, its binding
         * index.
         */
        public final static Property MessageId = new Property(0, int.class, "messageId", true, "MESSAGE_ID");
        public final static Property SentTime = new Property(1, long.class, "sentTime", false, "SENT_TIME");
    }


    public TeamUIMessageDao(DaoConfig config) {
        super(config);
    }
    
    public TeamUIMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring MESSAGE_ID as INTEGER PRIMARY KEY makes it the rowid itself, so one id cannot
        // appear in two rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_UIMESSAGE\" (" + //
                "\"MESSAGE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: messageId
                "\"SENT_TIME\" INTEGER NOT NULL );"); // 1: sentTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_UIMESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamUIMessage entity) {
        // Clears earlier bindings on the reused statement; both columns are always bound, with the
        // int id widened to long.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMessageId());
        stmt.bindLong(2, entity.getSentTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamUIMessage entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMessageId());
        stmt.bindLong(2, entity.getSentTime());
    }

    @Override
    protected final Integer updateKeyAfterInsert(TeamUIMessage entity, long rowId) {
        // rowId is ignored because the bound messageId is the rowid: inserting messageId 42 yields
        // row id 42, so the entity's own value already serves as the key.
        return entity.getMessageId();
    }
    
    @Override
    public Integer getKey(TeamUIMessage entity) {
        if(entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeamUIMessage entity) {
        // messageId is a primitive and always present, so any call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public TeamUIMessage readEntity(Cursor cursor, int offset) {
        // Reads messageId at offset and sentTime at offset plus one; with offset 2, those are
        // columns 2 and 3.
        TeamUIMessage entity = new TeamUIMessage( //
            cursor.getInt(offset + 0), // messageId
            cursor.getLong(offset + 1) // sentTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TeamUIMessage entity, int offset) {
        entity.setMessageId(cursor.getInt(offset + 0));
        entity.setSentTime(cursor.getLong(offset + 1));
     }
    
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // getInt keeps the key an Integer, the type the session's identity cache for this DAO is
        // keyed by.
        return cursor.getInt(offset + 0);
    }
    
}
