/*
 * Declares the Room database over the ChatItem and ChatMessage tables at schema version 1, with no
 * schema exported. Room supplies the subclass, and each abstract method hands out one DAO.
 */
package com.ai.chat.gpt.aichat.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.chat.store.MsgDao;
import app.chat.store.SessionDao;
import model.ChatItem;
import model.ChatMessage;

/** The chat history database; AppDatabase_Impl is its implementation. */
@Database(entities = {ChatItem.class, ChatMessage.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract SessionDao sessionDao();

    public abstract MsgDao msgDao();
}
