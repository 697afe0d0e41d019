/*
 * Maps Friend objects to rows of the FRIEND table for greenDAO, keyed by userId stored in the _id
 * column. Properties fixes each field's ordinal and column name. That ordinal is the column's
 * position in createTable, its cursor offset in readEntity, and one less than its statement index
 * in bindValues, so all four must stay aligned when a column is added or moved. Writes go through
 * bindValues and updateKeyAfterInsert; reads go through the two readEntity forms and readKey.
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
 * DAO for table "FRIEND".
*/
public class FriendDao extends AbstractDao<Friend, Long> {

    public static final String TABLENAME = "FRIEND";

    /**
     * Properties of entity Friend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary key; its column is _id rather than USER_ID, and queries built from this
         * property pick that up automatically.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property Alias = new Property(1, String.class, "alias", false, "ALIAS");
        public final static Property Details = new Property(2, String.class, "details", false, "DETAILS");
        public final static Property GameId = new Property(3, String.class, "gameId", false, "GAME_ID");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property PicUrl = new Property(5, String.class, "picUrl", false, "PIC_URL");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property ExpireDate = new Property(7, String.class, "expireDate", false, "EXPIRE_DATE");
        public final static Property Vip = new Property(8, int.class, "vip", false, "VIP");
        public final static Property Sex = new Property(9, int.class, "sex", false, "SEX");
        /**
         * Declared boolean but held in an INTEGER column as 1 or 0.
         */
        public final static Property Friend = new Property(10, boolean.class, "friend", false, "FRIEND");
        public final static Property ClanId = new Property(11, long.class, "clanId", false, "CLAN_ID");
        public final static Property ClanName = new Property(12, String.class, "clanName", false, "CLAN_NAME");
        public final static Property Role = new Property(13, int.class, "role", false, "ROLE");
    }


    public FriendDao(DaoConfig config) {
        super(config);
    }
    
    public FriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The flag decides whether a second call fails on an existing table; DaoMaster's onCreate
        // passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the rowid itself. Primitive fields get NOT
        // NULL, while String fields allow NULL so absent text round-trips as null.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"ALIAS\" TEXT," + // 1: alias
                "\"DETAILS\" TEXT," + // 2: details
                "\"GAME_ID\" TEXT," + // 3: gameId
                "\"NICK_NAME\" TEXT," + // 4: nickName
                "\"PIC_URL\" TEXT," + // 5: picUrl
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"EXPIRE_DATE\" TEXT," + // 7: expireDate
                "\"VIP\" INTEGER NOT NULL ," + // 8: vip
                "\"SEX\" INTEGER NOT NULL ," + // 9: sex
                "\"FRIEND\" INTEGER NOT NULL ," + // 10: friend
                "\"CLAN_ID\" INTEGER NOT NULL ," + // 11: clanId
                "\"CLAN_NAME\" TEXT," + // 12: clanName
                "\"ROLE\" INTEGER NOT NULL );"); // 13: role
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Friend entity) {
        // Statements are reused across rows, so clearing first ensures a null String left unbound
        // is written as NULL instead of the previous row's value.
        stmt.clearBindings();
        // The index is the property ordinal plus one, since statement parameters start at 1:
        // userId with ordinal 0 binds at 1, and role with ordinal 13 binds at 14.
        stmt.bindLong(1, entity.getUserId());
 
        String alias = entity.getAlias();
        // Null Strings are skipped rather than bound, relying on the cleared binding to store
        // NULL.
        if (alias != null) {
            stmt.bindString(2, alias);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(3, details);
        }
 
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(4, gameId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(6, picUrl);
        }
        stmt.bindLong(7, entity.getStatus());
 
        String expireDate = entity.getExpireDate();
        if (expireDate != null) {
            stmt.bindString(8, expireDate);
        }
        stmt.bindLong(9, entity.getVip());
        stmt.bindLong(10, entity.getSex());
        // true binds 1 and false binds 0, which readEntity turns back with a nonzero test.
        stmt.bindLong(11, entity.getFriend() ? 1L: 0L);
        stmt.bindLong(12, entity.getClanId());
 
        String clanName = entity.getClanName();
        if (clanName != null) {
            stmt.bindString(13, clanName);
        }
        stmt.bindLong(14, entity.getRole());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Friend entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type; a
        // column change must be made in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(2, alias);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(3, details);
        }
 
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(4, gameId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(6, picUrl);
        }
        stmt.bindLong(7, entity.getStatus());
 
        String expireDate = entity.getExpireDate();
        if (expireDate != null) {
            stmt.bindString(8, expireDate);
        }
        stmt.bindLong(9, entity.getVip());
        stmt.bindLong(10, entity.getSex());
        stmt.bindLong(11, entity.getFriend() ? 1L: 0L);
        stmt.bindLong(12, entity.getClanId());
 
        String clanName = entity.getClanName();
        if (clanName != null) {
            stmt.bindString(13, clanName);
        }
        stmt.bindLong(14, entity.getRole());
    }

    @Override
    protected final Long updateKeyAfterInsert(Friend entity, long rowId) {
        // Because _id is the rowid, the row id SQLite returns equals the userId that was bound, so
        // writing it back leaves an explicit id unchanged.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Friend entity) {
        // A null entity gives a null key instead of an exception; otherwise the primitive userId
        // is boxed.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Friend entity) {
        // Every Friend has a primitive userId, so there is no missing-key state to test and any
        // call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public Friend readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so each column is read at
        // offset plus its ordinal: with offset 0 role is column 13, and with offset 5 it is column
        // 18. isNull guards each text column so NULL comes back as null, while the NOT NULL
        // numeric columns are read directly.
        Friend entity = new Friend( //
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // alias
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // details
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gameId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // picUrl
            cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // expireDate
            cursor.getInt(offset + 8), // vip
            cursor.getInt(offset + 9), // sex
            cursor.getShort(offset + 10) != 0, // friend
            cursor.getLong(offset + 11), // clanId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // clanName
            cursor.getInt(offset + 13) // role
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Friend entity, int offset) {
        // Overwrites every field of an existing Friend from the same offsets, so the object is
        // refreshed in place rather than replaced.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setAlias(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDetails(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGameId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPicUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setExpireDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVip(cursor.getInt(offset + 8));
        entity.setSex(cursor.getInt(offset + 9));
        // Any nonzero stored value reads as true, matching the 1 written for true.
        entity.setFriend(cursor.getShort(offset + 10) != 0);
        entity.setClanId(cursor.getLong(offset + 11));
        entity.setClanName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRole(cursor.getInt(offset + 13));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the entity's offset, without building a Friend.
        return cursor.getLong(offset + 0);
    }
    
}
