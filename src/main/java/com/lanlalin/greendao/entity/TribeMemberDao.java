/*
 * Maps TribeMember objects to the TRIBE_MEMBER SQLite table through greenDAO. createTable and
 * dropTable manage the schema. The bindValues pair writes an entity's fields into a statement by
 * parameter position. The readEntity pair and readKey rebuild values from cursor columns starting
 * at an offset. Property ordinals, statement parameter numbers (ordinal + 1) and cursor offsets
 * all follow one column order, so a new column must take the same place in each of them.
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
 * DAO for table "TRIBE_MEMBER".
*/
public class TribeMemberDao extends AbstractDao<TribeMember, Long> {

    public static final String TABLENAME = "TRIBE_MEMBER";

    /**
     * Properties of entity TribeMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The user id is the primary key and is stored in the _id column.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property ClanId = new Property(1, long.class, "clanId", false, "CLAN_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property PicUrl = new Property(3, String.class, "picUrl", false, "PIC_URL");
        public final static Property Role = new Property(4, int.class, "role", false, "ROLE");
    }


    public TribeMemberDao(DaoConfig config) {
        super(config);
    }
    
    public TribeMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRIBE_MEMBER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"CLAN_ID\" INTEGER NOT NULL ," + // 1: clanId
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"PIC_URL\" TEXT," + // 3: picUrl
                "\"ROLE\" INTEGER NOT NULL );"); // 4: role
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIBE_MEMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TribeMember entity) {
        // Clears the previous entity's values first, so that nickName and picUrl, when skipped
        // below as null, stay NULL instead of keeping older text.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getClanId());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(4, picUrl);
        }
        // Role always goes to parameter 5, even when the string parameters before it were skipped,
        // because the positions are fixed.
        stmt.bindLong(5, entity.getRole());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TribeMember entity) {
        // Same binding as above, for the plain Android statement type.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getClanId());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(4, picUrl);
        }
        stmt.bindLong(5, entity.getRole());
    }

    @Override
    protected final Long updateKeyAfterInsert(TribeMember entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite uses as the rowid. The row id returned by
        // the insert is therefore the user id, and it is copied back into the entity.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TribeMember entity) {
        // Returns null only for a null entity; an entity whose id was never set yields 0.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TribeMember entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public TribeMember readEntity(Cursor cursor, int offset) {
        // Reads five columns counted from offset; for example, with offset 3 the nickname comes
        // from column 5. NULL text becomes null, and the NOT NULL integer columns are read
        // directly.
        TribeMember entity = new TribeMember( //
            cursor.getLong(offset + 0), // userId
            cursor.getLong(offset + 1), // clanId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picUrl
            cursor.getInt(offset + 4) // role
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TribeMember entity, int offset) {
        // Overwrites every field of the given entity, id included, in the same column order as the
        // constructor path.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setClanId(cursor.getLong(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPicUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRole(cursor.getInt(offset + 4));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block.
        return cursor.getLong(offset + 0);
    }
    
}
