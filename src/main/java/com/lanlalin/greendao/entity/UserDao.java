/*
 * Maps User objects to the USER SQLite table through greenDAO. createTable and dropTable manage
 * the schema. The bindValues pair writes fourteen fields into a statement by parameter position.
 * readEntity either builds a User from a cursor or overwrites one in place, and readKey reads only
 * the id. Property ordinals, parameter numbers (ordinal + 1) and cursor offsets share one column
 * order, so adding or moving a column means changing Properties, createTable, both bindValues
 * methods and both readEntity methods together.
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
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The user id is the primary key and is stored in the _id column.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property AccessToken = new Property(1, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Sex = new Property(3, int.class, "sex", false, "SEX");
        public final static Property PicUrl = new Property(4, String.class, "picUrl", false, "PIC_URL");
        public final static Property Details = new Property(5, String.class, "details", false, "DETAILS");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Telephone = new Property(7, String.class, "telephone", false, "TELEPHONE");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property Diamonds = new Property(9, long.class, "diamonds", false, "DIAMONDS");
        public final static Property Golds = new Property(10, long.class, "golds", false, "GOLDS");
        public final static Property ExpireDate = new Property(11, String.class, "expireDate", false, "EXPIRE_DATE");
        public final static Property Vip = new Property(12, int.class, "vip", false, "VIP");
        /**
         * The Java boolean is stored as an INTEGER column holding 1 or 0.
         */
        public final static Property HasPassword = new Property(13, boolean.class, "hasPassword", false, "HAS_PASSWORD");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The eight TEXT columns may hold NULL. The six integer columns are NOT NULL, matching
        // primitive Java fields that can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"ACCESS_TOKEN\" TEXT," + // 1: accessToken
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"SEX\" INTEGER NOT NULL ," + // 3: sex
                "\"PIC_URL\" TEXT," + // 4: picUrl
                "\"DETAILS\" TEXT," + // 5: details
                "\"BIRTHDAY\" TEXT," + // 6: birthday
                "\"TELEPHONE\" TEXT," + // 7: telephone
                "\"EMAIL\" TEXT," + // 8: email
                "\"DIAMONDS\" INTEGER NOT NULL ," + // 9: diamonds
                "\"GOLDS\" INTEGER NOT NULL ," + // 10: golds
                "\"EXPIRE_DATE\" TEXT," + // 11: expireDate
                "\"VIP\" INTEGER NOT NULL ," + // 12: vip
                "\"HAS_PASSWORD\" INTEGER NOT NULL );"); // 13: hasPassword
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clears the bindings left by the previous entity, so every string skipped below as null
        // goes in as NULL and not as stale text.
        stmt.clearBindings();
        // Each parameter number is the ordinal + 1: userId (ordinal 0) goes to 1, and expireDate
        // (ordinal 11) goes to 12.
        stmt.bindLong(1, entity.getUserId());
 
        String accessToken = entity.getAccessToken();
        // A null string is left unbound, which the cleared statement writes as NULL.
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        stmt.bindLong(4, entity.getSex());
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(5, picUrl);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(6, details);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(8, telephone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
        // Diamonds and golds are stored as 64-bit integers with no conversion.
        stmt.bindLong(10, entity.getDiamonds());
        stmt.bindLong(11, entity.getGolds());
 
        String expireDate = entity.getExpireDate();
        if (expireDate != null) {
            stmt.bindString(12, expireDate);
        }
        stmt.bindLong(13, entity.getVip());
        // true is written as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(14, entity.getHasPassword() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same binding as above, for the plain Android statement type.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        stmt.bindLong(4, entity.getSex());
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(5, picUrl);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(6, details);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(8, telephone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
        stmt.bindLong(10, entity.getDiamonds());
        stmt.bindLong(11, entity.getGolds());
 
        String expireDate = entity.getExpireDate();
        if (expireDate != null) {
            stmt.bindString(12, expireDate);
        }
        stmt.bindLong(13, entity.getVip());
        stmt.bindLong(14, entity.getHasPassword() ? 1L: 0L);
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite uses as the rowid. The insert's row id is
        // therefore the user id, and it is copied back into the entity.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // Returns null only for a null entity; an entity whose id was never set yields 0.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public User readEntity(Cursor cursor, int offset) {
        // Reads fourteen columns counted from offset; with offset 0, expireDate comes from column
        // 11 and hasPassword from column 13. NULL text becomes null, and the integer columns are
        // read directly.
        User entity = new User( //
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accessToken
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.getInt(offset + 3), // sex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // picUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // details
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // telephone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // email
            cursor.getLong(offset + 9), // diamonds
            cursor.getLong(offset + 10), // golds
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // expireDate
            cursor.getInt(offset + 12), // vip
            cursor.getShort(offset + 13) != 0 // hasPassword
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fills an existing instance field by field, id included, in the same column order as the
        // constructor path above.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setAccessToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.getInt(offset + 3));
        entity.setPicUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetails(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTelephone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDiamonds(cursor.getLong(offset + 9));
        entity.setGolds(cursor.getLong(offset + 10));
        entity.setExpireDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVip(cursor.getInt(offset + 12));
        // Any non-zero value reads as true, so the 1 written by bindValues comes back as true.
        entity.setHasPassword(cursor.getShort(offset + 13) != 0);
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block.
        return cursor.getLong(offset + 0);
    }
    
}
