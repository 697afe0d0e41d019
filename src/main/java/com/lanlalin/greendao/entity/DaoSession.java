/*
 * Builds, for one session, a private copy of each DAO's config with its own identity cache. It
 * then constructs the five DAOs on those copies and registers each under its entity class. Getters
 * hand out the same DAO instances for the session's life. clear empties every cache at once, so
 * entities loaded earlier are read fresh next time.
 */
package com.lanlalin.greendao.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeObject;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig teamUIMessageDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig tribeMemberDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig friendDaoConfig;

    private final TeamUIMessageDao teamUIMessageDao;
    private final UserDao userDao;
    private final TribeMemberDao tribeMemberDao;
    private final UserInfoDao userInfoDao;
    private final FriendDao friendDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning puts this session's identity scope on its own config copy, so sessions from the
        // same DaoMaster do not share cached entities through the map entry.
        teamUIMessageDaoConfig = daoConfigMap.get(TeamUIMessageDao.class).clone();
        // initIdentityScope gives every numeric key a Long-keyed scope, which this Integer key breaks.
        teamUIMessageDaoConfig.setIdentityScope(type == IdentityScopeType.None ? null : new IdentityScopeObject<Integer, TeamUIMessage>());

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // initIdentityScope picks the cache from type; with None the DAO keeps no cache.
        userDaoConfig.initIdentityScope(type);

        tribeMemberDaoConfig = daoConfigMap.get(TribeMemberDao.class).clone();
        tribeMemberDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        friendDaoConfig = daoConfigMap.get(FriendDao.class).clone();
        friendDaoConfig.initIdentityScope(type);

        // Each DAO takes its identity scope from the config it is given, so every scope must be
        // set before construction.
        teamUIMessageDao = new TeamUIMessageDao(teamUIMessageDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        tribeMemberDao = new TribeMemberDao(tribeMemberDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        friendDao = new FriendDao(friendDaoConfig, this);

        // Registration lets the session's generic insert, load and delete calls find the right DAO
        // from an entity's class.
        registerDao(TeamUIMessage.class, teamUIMessageDao);
        registerDao(User.class, userDao);
        registerDao(TribeMember.class, tribeMemberDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(Friend.class, friendDao);
    }
    
    public void clear() {
        // Only cached objects are dropped; rows in the database are untouched.
        teamUIMessageDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        tribeMemberDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        friendDaoConfig.clearIdentityScope();
    }

    public FriendDao getFriendDao() {
        return friendDao;
    }

    public TeamUIMessageDao getTeamUIMessageDao() {
        return teamUIMessageDao;
    }

    public TribeMemberDao getTribeMemberDao() {
        return tribeMemberDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
