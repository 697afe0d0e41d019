/*
 * Maps UserInfo objects to the USER_INFO SQLite table through greenDAO. createTable and dropTable
 * manage the schema. The bindValues pair writes the five fields into a statement by parameter
 * position. The readEntity pair and readKey rebuild values from cursor columns starting at an
 * offset. Property ordinals, parameter numbers (ordinal + 1) and cursor offsets share one column
 * order, so a change to it must be made in each of these places at once.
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
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The user id is the primary key and is stored in the _id column.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property PicUrl = new Property(2, String.class, "picUrl", false, "PIC_URL");
        public final static Property Sex = new Property(3, int.class, "sex", false, "SEX");
        public final static Property Vip = new Property(4, int.class, "vip", false, "VIP");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"PIC_URL\" TEXT," + // 2: picUrl
                "\"SEX\" INTEGER NOT NULL ," + // 3: sex
                "\"VIP\" INTEGER NOT NULL );"); // 4: vip
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clears the previous entity's values first, so that nickName and picUrl, when skipped
        // below as null, go in as NULL and not as older text.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(3, picUrl);
        }
        // Sex and vip always go to parameters 4 and 5, whether or not the strings before them were
        // bound.
        stmt.bindLong(4, entity.getSex());
        stmt.bindLong(5, entity.getVip());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Same binding as above, for the plain Android statement type.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(3, picUrl);
        }
        stmt.bindLong(4, entity.getSex());
        stmt.bindLong(5, entity.getVip());
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite uses as the rowid. The insert's row id is
        // therefore the user id, and it is copied back into the entity.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfo entity) {
        // Returns null only for a null entity; an entity whose id was never set yields 0.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Reads five columns counted from offset; for example, with offset 2, picUrl comes from
        // column 4 and vip from column 6. NULL text becomes null.
        UserInfo entity = new UserInfo( //
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // picUrl
            cursor.getInt(offset + 3), // sex
            cursor.getInt(offset + 4) // vip
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every field of the given entity, id included, in the same column order as the
        // constructor path.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPicUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.getInt(offset + 3));
        entity.setVip(cursor.getInt(offset + 4));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block.
        return cursor.getLong(offset + 0);
    }
    
}
