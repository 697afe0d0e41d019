/*
 * Stores rows in a real SQLite database through a greenDAO session and reads them back with the
 * session cache cleared. It then updates and deletes rows, and checks that the dev helper's
 * upgrade leaves every table it checks empty.
 */
package com.lanlalin.greendao.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    @Test
    public void storesUpdatesAndUpgrades() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "test.db");
        Database db = helper.getWritableDb();
        DaoSession session = new DaoMaster(db).newSession();

        User user = new User();
        user.setUserId(42);
        user.setNickName("neo");
        user.setDiamonds(7);
        user.setHasPassword(true);
        session.getUserDao().insert(user);
        Friend friend = new Friend();
        friend.setUserId(9);
        friend.setNickName("trinity");
        session.getFriendDao().insert(friend);
        session.getTeamUIMessageDao().insert(new TeamUIMessage(3, 1234L));

        // Clearing the session drops its cached entities, so the loads below read from the
        // database instead of returning the objects just inserted.
        session.clear();
        // The key is the user id set above, 42.
        User loaded = session.getUserDao().load(42L);
        assertEquals("neo", loaded.getNickName());
        assertTrue(loaded.getHasPassword());
        assertNull(loaded.getEmail());
        assertEquals(1234L, session.getTeamUIMessageDao().load(3).getSentTime());
        session.getTeamUIMessageDao().deleteByKey(3);
        assertNull(session.getTeamUIMessageDao().load(3));
        // Email was null after the insert; setting it and updating checks that an update writes a
        // column that was empty at first.
        loaded.setEmail("neo@example.com");
        session.getUserDao().update(loaded);
        Friend loadedFriend = session.getFriendDao().load(9L);
        loadedFriend.setAlias("t");
        session.getFriendDao().update(loadedFriend);

        session.clear();
        assertEquals("neo@example.com", session.getUserDao().load(42L).getEmail());
        assertEquals(7, session.getUserDao().load(42L).getDiamonds());
        assertEquals("t", session.getFriendDao().load(9L).getAlias());

        // DevOpenHelper's upgrade drops and recreates all tables, so one step up from the previous
        // schema version empties all five tables checked below.
        helper.onUpgrade(db, DaoMaster.SCHEMA_VERSION - 1, DaoMaster.SCHEMA_VERSION);
        assertEquals(0, session.getUserDao().count());
        assertEquals(0, session.getFriendDao().count());
        assertEquals(0, session.getTribeMemberDao().count());
        assertEquals(0, session.getUserInfoDao().count());
        assertEquals(0, session.getTeamUIMessageDao().count());
        helper.close();
    }
}
