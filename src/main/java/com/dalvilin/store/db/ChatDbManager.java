/*
 * Stores chat contacts, robots, invite messages and two preference lists in the SQLite database
 * reached through ChatDbHelper, via one shared manager instance. Each method opens the writable or
 * readable database, checks isOpen, and works on the tables "uers", "robots", "new_friends_msgs"
 * and "pref". Most methods are synchronized on the instance, and the preference setters and
 * getters delegate to synchronized private methods, so calls through one manager run one at a
 * time. close() closes the helper's database and clears the shared instance, after which
 * getInstance builds a new manager.
 */
package com.dalvilin.store.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.HanziToPinyin;
import com.dalvilin.store.ChatConstants;
import com.dalvilin.store.application.WYApplication;
import com.dalvilin.store.domain.InviteMessage;
import com.dalvilin.store.domain.RobotUser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * chat操作数据层
 */
public class ChatDbManager
{

    /**
     * Obtained once in the constructor from the application context; every method reaches the
     * database through it.
     */
    private ChatDbHelper dbHelper;
    /**
     * Created eagerly at class load; close() sets it to null, and getInstance then builds a fresh
     * manager.
     */
    private static ChatDbManager instance = new ChatDbManager();

    /**
     * Private, so instances come only through the static field and getInstance; it needs
     * WYApplication.getInstance() to already return the application.
     */
    private ChatDbManager()
    {
        dbHelper = ChatDbHelper.getInstance(WYApplication.getInstance().getApplicationContext());
    }

    /**
     * Static synchronized locks the class, the same lock close() takes when it clears instance, so
     * a reset and a lookup do not interleave.
     */
    public synchronized static ChatDbManager getInstance()
    {
        if (instance == null)
        {
            instance = new ChatDbManager();
        }
        return instance;
    }

    /**
     * save contact list
     */
    public synchronized void saveContacts(List<EaseUser> contactList)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen())
        {
            // The whole table is emptied before the loop, so the list fully replaces the stored
            // contacts; an empty list leaves the table empty.
            db.delete("uers", null, null);
            for (EaseUser user : contactList)
            {
                ContentValues values = new ContentValues();
                values.put("username", user.getUsername());

                // A null nick or avatar is left out of the row rather than written explicitly.
                if (user.getNick() != null)
                    values.put("nick", user.getNick());
                if (user.getAvatar() != null)
                    values.put("avatar", user.getAvatar());
                db.replace("uers", null, values);
            }
        }
    }

    /**
     * get contact list
     */
    public synchronized Map<String, EaseUser> getContacts()
    {
        // Keys are usernames, so a repeated username overwrites the earlier entry in the map.
        Map<String, EaseUser> users = new Hashtable<String, EaseUser>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen())
        {
            Cursor cursor = db.rawQuery("select * from uers", null);
            while (cursor.moveToNext())
            {
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String nick = cursor.getString(cursor.getColumnIndex("nick"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));

                EaseUser user = new EaseUser(username);
                user.setNick(nick);
                user.setAvatar(avatar);
                // The four fixed list entries (new friends, groups, chat room, robots) get an
                // empty initial letter; every other user gets one computed from their name.
                if (username.equals(ChatConstants.ITEM_NEW_FRIENDS) || username.equals(ChatConstants.ITEM_GROUPS)
                        || username.equals(ChatConstants.ITEM_CHATROOM) || username.equals(ChatConstants.ITEM_ROBOTS))
                {
                    user.setInitialLetter("");
                } else
                {
                    EaseCommonUtils.setUserInitialLetter(user);
                }
                users.put(username, user);
            }
            cursor.close();
        }
        return users;
    }

    /**
     * delete a contact
     */
    public synchronized void deleteContact(String username)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen())
        {
            // Removes every row with that username; no match leaves the table unchanged.
            db.delete("uers", "username = ?", new String[]{username});
        }
    }

    /**
     * save a contact
     */
    public synchronized void saveContact(EaseUser user)
    {
        // Single-row counterpart of saveContacts; it neither clears the table nor touches other
        // rows.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        if (user.getNick() != null)
            values.put("nick", user.getNick());
        if (user.getAvatar() != null)
            values.put("avatar", user.getAvatar());


        // Values are built before the open check, so when the database is not open the write is
        // simply skipped.
        if (db.isOpen())
        {
            db.replace("uers", null, values);
        }
    }

    /**
     * set disabled groups
     */
    public void setDisabledGroups(List<String> groups)
    {
        // Stored as one '$'-joined string in the disabled_groups column of pref; see
        // savePreference.
        savePreference("disabled_groups", groups);

    }

    /**
     * get disabled groups
     */
    public List<String> getDisabledGroups()
    {
        // Returns null, not an empty list, when nothing has been stored.
        return loadPreference("disabled_groups");
    }

    /**
     * set disabled ids
     */
    public void setDisabledIds(List<String> ids)
    {
        savePreference("disabled_ids", ids);
    }

    /**
     * get disabled id list
     */
    public List<String> getDisabledIds()
    {
        return loadPreference("disabled_ids");
    }

    /**
     * Each value is followed by '$', so ["a","b"] becomes "a$b$" and an empty list becomes the
     * empty string. Values must not contain '$', since loadPreference splits on it.
     */
    private synchronized void savePreference(String column, List<String> valueList)
    {
        StringBuilder strBuilder = new StringBuilder();

        for (String value : valueList)
        {
            strBuilder.append(value).append("$");
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen())
        {
            ContentValues values = new ContentValues();
            values.put(column, strBuilder.toString());
            // With no where clause, every existing row of pref gets the new value, and no row is
            // inserted if the table is empty.
            db.update("pref", values, null, null);
        }
    }

    /**
     * Reads the column from the first pref row. The column name is placed into the SQL text, so
     * callers pass only the fixed names used above; no row, or a null or empty value, yields null.
     */
    private synchronized List<String> loadPreference(String column)
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("select " + column + " from pref", null);
        if (!cursor.moveToFirst())
        {
            cursor.close();
            return null;
        }

        String strVal = cursor.getString(0);
        if (strVal == null || strVal.equals(""))
        {
            cursor.close();
            return null;
        }
        cursor.close();
        // Example: "a$b$" splits into ["a","b"] because String.split drops trailing empty strings.
        String[] array = strVal.split("\\$");
        // A stored value made only of '$', such as "$", splits into zero elements and so also
        // yields null.
        if (array.length > 0)
        {
            List<String> list = new ArrayList<String>();

            for (String str : array)
            {
                list.add(str);
            }

            return list;
        }

        return null;
    }

    /**
     * save invite message
     */
    public synchronized Integer saveInviteMessage(InviteMessage message)
    {
        // Returns the new row id, or -1 when the database is not open.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int id = -1;
        if (db.isOpen())
        {
            ContentValues values = new ContentValues();
            // Fields go into differently named columns (reason into groupid, group id into
            // groupname, recipient into reason, group name into groupinviter); getInviteMessages
            // reads them back with the same pairing, so the two methods must change together.
            values.put("username", message.getFrom());
            values.put("groupid", message.getReason());
            values.put("groupname", message.getGroupId());
            values.put("reason", message.getTo());
            values.put("time", message.getTime());
            // Status is stored as its enum ordinal and mapped back through values() on read, so
            // reordering the enum changes the meaning of stored rows.
            values.put("status", message.getStatus().ordinal());
            values.put("groupinviter", message.getGroupName());
            db.insert("new_friends_msgs", null, values);

            // last_insert_rowid() reports the id of the insert just made on this connection; the
            // query returns one row per table row, and only the first is read.
            Cursor cursor = db.rawQuery("select last_insert_rowid() from new_friends_msgs", null);
            if (cursor.moveToFirst())
            {
                id = cursor.getInt(0);
            }
            cursor.close();
        }
        return id;
    }

    /**
     * update invite message status
     */
    public synchronized void updateInviteMessage(int msgId, ContentValues values)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen())
        {
            // msgId is the value saveInviteMessage returned; the caller chooses which columns
            // values changes.
            db.update("new_friends_msgs", values, "id = ?", new String[]{String.valueOf(msgId)});
        }
    }

    /**
     * get invite messages
     */
    public synchronized List<InviteMessage> getInviteMessages()
    {
        List<InviteMessage> msgs = new ArrayList<InviteMessage>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen())
        {
            Cursor cursor = db.rawQuery("select * from new_friends_msgs desc", null);
            while (cursor.moveToNext())
            {
                InviteMessage msg = new InviteMessage();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String from = cursor.getString(cursor.getColumnIndex("username"));
                String groupid = cursor.getString(cursor.getColumnIndex("groupid"));
                String groupName = cursor.getString(cursor.getColumnIndex("groupname"));
                String reason = cursor.getString(cursor.getColumnIndex("reason"));
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String groupinviter = cursor.getString(cursor.getColumnIndex("groupinviter"));
                // The row id is carried on the message through setUnreadCount.
                msg.setUnreadCount(id);
                msg.setFrom(from);
                msg.setReason(groupid);
                msg.setGroupId(groupName);
                msg.setTo(reason);
                msg.setTime(time);
                msg.setGroupName(groupinviter);

                // An ordinal outside the enum's current range throws
                // ArrayIndexOutOfBoundsException here.
                msg.setStatus(InviteMessage.InviteMessageStatus.values()[status]);
                msgs.add(msg);
            }

            cursor.close();
        }
        return msgs;
    }

    /**
     * delete invite messages by username
     */
    public synchronized void deleteInviteMessagesByUsername(String username)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen())
        {
            db.delete("new_friends_msgs", "username = ?", new String[]{username});
        }
    }

    /**
     * delete invite message by groupid
     */
    public synchronized void deleteInviteMessagesByGroupId(String groupId)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen())
        {
            db.delete("new_friends_msgs", "groupid = ?", new String[]{groupId});
        }
    }

    public synchronized void deleteInviteMessagesByGroupAndUser(String groupId, String username)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen())
        {
            // Deletes only rows matching both the group id and the username.
            db.delete("new_friends_msgs", "groupid = ? AND username = ? ", new String[]{groupId, username});
        }
    }

    /**
     * Returns the unreadMsgCount of the first row returned, or 0 when the table has no rows or the
     * database is not open.
     */
    synchronized int getUnreadInviteCount()
    {
        int ret = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen())
        {
            Cursor cursor = db.rawQuery("select unreadMsgCount from new_friends_msgs", null);
            if (cursor.moveToFirst())
            {
                ret = cursor.getInt(0);
            }
            cursor.close();
        }
        return ret;
    }

    synchronized void setUnreadInviteCount(int count)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen())
        {
            ContentValues values = new ContentValues();
            values.put("unreadMsgCount", count);
            // Writes the count into every row, which keeps the first-row read above consistent;
            // with no rows nothing is stored, and the count reads back as 0.
            db.update("new_friends_msgs", values, null, null);
        }
    }

    /**
     * Closes the database through the helper, then clears the shared instance under the class lock
     * so the next getInstance creates a new manager. A reference a caller still holds keeps
     * pointing at the old object and its helper.
     */
    public synchronized void close()
    {
        if (dbHelper != null)
        {
            dbHelper.closeDatabase();
        }
        synchronized (ChatDbManager.class)
        {
            instance = null;
        }
    }

    /**
     * save robot list
     */
    synchronized public void saveRobots(List<RobotUser> robotList)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen())
        {
            // As in saveContacts, the table is emptied first, so the list fully replaces the
            // stored robots.
            db.delete("robots", null, null);
            for (RobotUser user : robotList)
            {
                ContentValues values = new ContentValues();
                values.put("username", user.getUsername());
                if (user.getNick() != null)
                    values.put("nick", user.getNick());
                if (user.getAvatar() != null)
                    values.put("avatar", user.getAvatar());
                db.replace("robots", null, values);
            }
        }
    }

    /**
     * get robot list
     */
    synchronized public Map<String, RobotUser> getRobots()
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Stays null when the query has no rows or the database is not open, so callers get null
        // rather than an empty map.
        Map<String, RobotUser> users = null;
        if (db.isOpen())
        {
            Cursor cursor = db.rawQuery("select * from robots", null);
            if (cursor.getCount() > 0)
            {
                users = new Hashtable<String, RobotUser>();
            }
            while (cursor.moveToNext())
            {
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String nick = cursor.getString(cursor.getColumnIndex("nick"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));

                RobotUser user = new RobotUser(username);
                user.setNick(nick);
                user.setAvatar(avatar);

                // The initial letter comes from the nick, or from the username when the nick is
                // empty.
                String headerName = null;
                if (!TextUtils.isEmpty(user.getNick()))
                {
                    headerName = user.getNick();
                } else
                {
                    headerName = user.getUsername();
                }
                // Example: a name starting with '7' gets '#'. Otherwise the first character's
                // pinyin target is uppercased, and a result outside a–z, such as a symbol, also
                // becomes '#'.
                if (Character.isDigit(headerName.charAt(0)))
                {
                    user.setInitialLetter("#");
                } else
                {
                    user.setInitialLetter(HanziToPinyin.getInstance().get(headerName.substring(0, 1))
                            .get(0).target.substring(0, 1).toUpperCase());
                    char header = user.getInitialLetter().toLowerCase().charAt(0);
                    if (header < 'a' || header > 'z')
                    {
                        user.setInitialLetter("#");
                    }
                }
                // users is non-null here because the loop runs only when the cursor has rows. An
                // exception from put, such as Hashtable rejecting a null username, is printed and
                // that row is skipped.
                try
                {
                    users.put(username, user);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return users;
    }

}
