/*
 * Implements SpamDao over one RoomDatabase, covering the tbl_tracker_history, blockedCalls,
 * tbl_whitelistNumber, tbl_recordings, tbl_announcerlist, tbl_colorcallingcontacts and
 * tbl_savedMaps tables. The constructor builds each insertion adapter, deletion adapter and shared
 * UPDATE or DELETE statement once. Every write method runs one of them inside a transaction on the
 * calling thread. Three existence checks query synchronously and return a boolean. The list
 * readers return LiveData, and each reader re-runs its SELECT whenever the invalidation tracker
 * reports a change to its table. For a row to round-trip, each entity's bind order must stay
 * matched with its reader's column-to-field order.
 */
package app.zenlabex.repository;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.blocker.model.ContactInfo;
import app.blocker.model.BlockRecord;
import app.contacts.model.BlockedNumber;
import app.contacts.model.WhitelistItem;
import app.gps.model.CallRecord;
import app.gps.tracking.model.CallLogEntry;
import app.gps.tracking.model.LocListReadToken;
import app.gps.tracking.model.LocListTypeToken;
import app.model.NumberEntry;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All twelve adapters and five shared statements are final and built in the constructor, so every
 * call on one instance reuses the same objects over the single database. The LiveData readers
 * instead acquire a fresh RoomSQLiteQuery each time the reader method is called.
 */
public final class CallDaoImpl implements SpamDao {

    /**
     * Every method works through this one database. It frames the write transactions, runs the
     * cursor queries and supplies the invalidation tracker that re-runs the LiveData readers after
     * a write to a watched table.
     */
    public final RoomDatabase database;

    /**
     * Writes CallRecord rows for insertCallRecord. With INSERT OR ABORT, a key conflict throws
     * instead of overwriting, which leaves the enclosing transaction unmarked so it rolls back.
     */
    public final EntityInsertionAdapter<CallRecord> trackerHistoryInsertionAdapter;

    /**
     * Writes NumberEntry rows into blockedCalls for insertReport. With INSERT OR REPLACE, a row
     * that clashes with an existing key or unique value replaces the old row instead of failing.
     */
    public final EntityInsertionAdapter<NumberEntry> blockedCallInsertionAdapter;

    /**
     * Same replace-on-conflict insert as blockedCallInsertionAdapter, but into
     * tbl_whitelistNumber, for addWhitelist.
     */
    public final EntityInsertionAdapter<WhitelistItem> whitelistInsertionAdapter;

    /**
     * Writes BlockedNumber entities into tbl_recordings for insertBlockedNumber. Unlike the
     * replace-style adapters, it aborts on a conflict, so a clashing row throws instead of
     * replacing the stored one.
     */
    public final EntityInsertionAdapter<BlockedNumber> recordingInsertionAdapter;

    /**
     * Replace-on-conflict insert of ContactInfo into tbl_announcerlist, used by insertCallHistory.
     */
    public final EntityInsertionAdapter<ContactInfo> announcerInsertionAdapter;

    /**
     * Replace-on-conflict insert of BlockRecord into tbl_colorcallingcontacts, used by
     * insertContact.
     */
    public final EntityInsertionAdapter<BlockRecord> colorContactInsertionAdapter;

    /**
     * Each deletion adapter deletes by one key column and binds only the getter shown in its bind
     * method. handle() reports how many rows were removed, and only deleteRecording passes that
     * count back to its caller.
     */
    public final EntityDeletionOrUpdateAdapter<CallRecord> trackerHistoryDeletionAdapter;

    public final EntityDeletionOrUpdateAdapter<NumberEntry> blockedCallDeletionAdapter;

    public final EntityDeletionOrUpdateAdapter<BlockedNumber> recordingDeletionAdapter;

    public final EntityDeletionOrUpdateAdapter<WhitelistItem> whitelistDeletionAdapter;

    public final EntityDeletionOrUpdateAdapter<ContactInfo> announcerDeletionAdapter;

    public final EntityDeletionOrUpdateAdapter<BlockRecord> colorContactDeletionAdapter;

    /**
     * Shared statements are compiled once and handed out through acquire(). Each method that uses
     * one binds it, runs it in a transaction and returns it with release() in finally, so no
     * statement is held across calls.
     */
    public final SharedSQLiteStatement trackerNameUpdateQuery;

    /**
     * Used only by deleteBlockedByNumber.
     */
    public final SharedSQLiteStatement blockedCallDeleteByNumberQuery;

    public final SharedSQLiteStatement recordingFavouriteUpdateQuery;

    /**
     * Used only by deleteWhitelistByNumber.
     */
    public final SharedSQLiteStatement whitelistDeleteByNumberQuery;

    public final SharedSQLiteStatement recordingCallerUpdateQuery;

    /**
     * Only creates the adapter and statement objects and runs no SQL itself. Each object's SQL
     * text comes from its createQuery(), so the column list and the bind order inside each
     * anonymous class must be edited together.
     */
    public CallDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.trackerHistoryInsertionAdapter = new EntityInsertionAdapter<CallRecord>(database) {
            @Override
            public String createQuery() {
                // Eleven placeholders are bound in the listed column order, with id last.
                // nullif(?, 0) stores an id of 0 as NULL, so a record built with id 0 is inserted
                // without that value.
                return "INSERT OR ABORT INTO `tbl_tracker_history` (`unit`,`distance`,`name`,`date`,`locList`,`startLat`,`startLong`,`endLat`,`endLong`,`time`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final CallRecord entity) {
                // Every nullable String column follows this pattern: a null getter result is bound
                // with bindNull instead of being passed to bindString.
                if (entity.getUnit() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUnit());
                }
                if (entity.getDistance() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDistance());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDate());
                }
                // The location list is stored as a JSON string
                final List<LatLng> _tmp;
                _tmp = entity.getLocList();
                // A new Gson is created on each bind. A null list serializes to the text null
                // rather than a null reference, so column 5 is always bound with bindString.
                final Gson _gson = new Gson();
                // The writing type comes from LocListTypeToken, while getCallRecords reads with
                // LocListReadToken's type. The JSON written here must stay readable under that
                // second type, or rows will fail to load.
                final Type _type = new LocListTypeToken().getType();
                final String _tmp_1 = _gson.toJson(_tmp, _type);
                statement.bindString(5, _tmp_1);
                if (entity.getStartLat() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getStartLat());
                }
                if (entity.getStartLong() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getStartLong());
                }
                if (entity.getEndLat() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getEndLat());
                }
                if (entity.getEndLong() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getEndLong());
                }
                if (entity.getTime() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getTime());
                }
                statement.bindLong(11, entity.getId());
            }
        };
        new AtomicBoolean(false);
        this.blockedCallInsertionAdapter = new EntityInsertionAdapter<NumberEntry>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 3 (ID, Name, Number) take getName(), getNumber() and
                // getLabel() in that order. getReports reads ID, Name and Number back into the
                // NumberEntry constructor in the same order, so the two sides must change
                // together.
                return "INSERT OR REPLACE INTO `blockedCalls` (`ID`,`Name`,`Number`,`isSelected`,`isEnabled`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final NumberEntry entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                if (entity.getNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getNumber());
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLabel());
                }
                final int _tmp;
                // Booleans are stored as 1 or 0. getSpam() goes to isSelected and getBlocked() to
                // isEnabled, and getReports maps isSelected back to setSpam and isEnabled to
                // setBlocked. For example, spam true and blocked false write 1 and 0.
                _tmp = entity.getSpam() ? 1 : 0;
                statement.bindLong(4, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.getBlocked() ? 1 : 0;
                statement.bindLong(5, _tmp_1);
            }
        };
        this.whitelistInsertionAdapter = new EntityInsertionAdapter<WhitelistItem>(database) {
            @Override
            public String createQuery() {
                // Columns id, Name and Number take getId(), getName() and getNumber().
                // getWhitelist builds WhitelistItem from the same three columns in the same order.
                return "INSERT OR REPLACE INTO `tbl_whitelistNumber` (`id`,`Name`,`Number`,`isSelected`,`isEnabled`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final WhitelistItem entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getNumber());
                }
                final int _tmp;
                // getChecked() goes to isSelected and getSelected() to isEnabled. getWhitelist
                // reverses this pairing through setChecked and setSelected, so changing one side
                // alone would swap the two flags on reload.
                _tmp = entity.getChecked() ? 1 : 0;
                statement.bindLong(4, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.getSelected() ? 1 : 0;
                statement.bindLong(5, _tmp_1);
            }
        };
        this.recordingInsertionAdapter = new EntityInsertionAdapter<BlockedNumber>(database) {
            @Override
            public String createQuery() {
                // Fourteen placeholders are bound in column order. getBlockedNumbers and
                // getNumbersFiltered read the same fourteen columns: the first twelve go to the
                // BlockedNumber constructor, and the last two go through setSelected and
                // setEnabled.
                return "INSERT OR ABORT INTO `tbl_recordings` (`ID`,`RecName`,`CallerName`,`CallerNumber`,`Path`,`Type`,`Date`,`Expiry_Date`,`Time`,`Duration`,`isFavourite`,`isWhiteListed`,`isSelected`,`isEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final BlockedNumber entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getRecName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getRecName());
                }
                if (entity.getCallerName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCallerName());
                }
                if (entity.getCallerNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCallerNumber());
                }
                if (entity.getPath() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPath());
                }
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDate());
                }
                if (entity.getExpiryDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getExpiryDate());
                }
                if (entity.getTime() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getTime());
                }
                if (entity.getDuration() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getDuration());
                }
                // The four flags become 1 or 0 in columns 11 to 14. isFavourite is the column that
                // getNumbersFiltered filters on and updateBlockedStatus rewrites.
                final int _tmp;
                _tmp = entity.getFavourite() ? 1 : 0;
                statement.bindLong(11, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.getWhiteListed() ? 1 : 0;
                statement.bindLong(12, _tmp_1);
                final int _tmp_2;
                _tmp_2 = entity.getSelected() ? 1 : 0;
                statement.bindLong(13, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.getEnabled() ? 1 : 0;
                statement.bindLong(14, _tmp_3);
            }
        };
        this.announcerInsertionAdapter = new EntityInsertionAdapter<ContactInfo>(database) {
            @Override
            public String createQuery() {
                // Columns id, Name and Number are filled from getName(), getNumber() and
                // getCode(). getCallHistory reads id, Name and Number into the three-argument
                // ContactInfo constructor in that order.
                return "INSERT OR REPLACE INTO `tbl_announcerlist` (`id`,`Name`,`Number`,`isSelected`,`isEnabled`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final ContactInfo entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                if (entity.getNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getNumber());
                }
                if (entity.getCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCode());
                }
                final int _tmp;
                // getChecked() goes to isSelected and getSelected() to isEnabled, matching
                // setChecked and setSelected in getCallHistory.
                _tmp = entity.getChecked() ? 1 : 0;
                statement.bindLong(4, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.getSelected() ? 1 : 0;
                statement.bindLong(5, _tmp_1);
            }
        };
        this.colorContactInsertionAdapter = new EntityInsertionAdapter<BlockRecord>(database) {
            @Override
            public String createQuery() {
                // Eight placeholders. getName(), getNumber(), getLabel(), getDescription() and
                // getTimestamp() fill id, userName, contactNumber, gifPath and gifName. getAll
                // passes those five columns to the BlockRecord constructor in the same order.
                return "INSERT OR REPLACE INTO `tbl_colorcallingcontacts` (`id`,`userName`,`contactNumber`,`gifPath`,`gifName`,`isActive`,`isSelected`,`isEnabled`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final BlockRecord entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                if (entity.getNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getNumber());
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLabel());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                if (entity.getTimestamp() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTimestamp());
                }
                final int _tmp;
                // isActive, isSelected and isEnabled hold active, checked and selected in that
                // order. getAll reads them back in the same order.
                _tmp = entity.getActive() ? 1 : 0;
                statement.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.getChecked() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                final int _tmp_2;
                _tmp_2 = entity.getSelected() ? 1 : 0;
                statement.bindLong(8, _tmp_2);
            }
        };
        this.trackerHistoryDeletionAdapter = new EntityDeletionOrUpdateAdapter<CallRecord>(database) {
            @Override
            public String createQuery() {
                // Only getId() is bound, so the other fields of the CallRecord passed to
                // deleteCallRecord do not affect which row is deleted.
                return "DELETE FROM `tbl_tracker_history` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final CallRecord entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        new AtomicBoolean(false);
        this.blockedCallDeletionAdapter = new EntityDeletionOrUpdateAdapter<NumberEntry>(database) {
            @Override
            public String createQuery() {
                // The key bound for ID is getName(), the same getter the insert adapter writes
                // into ID. deleteReport therefore removes the row that insertReport wrote for an
                // entity with the same getName() value.
                return "DELETE FROM `blockedCalls` WHERE `ID` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final NumberEntry entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
            }
        };
        this.recordingDeletionAdapter = new EntityDeletionOrUpdateAdapter<BlockedNumber>(database) {
            @Override
            public String createQuery() {
                // Deletes by ID using getId(), the same value the insert adapter writes into ID. A
                // null id binds NULL, and ID = NULL matches no row, so nothing is deleted.
                return "DELETE FROM `tbl_recordings` WHERE `ID` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final BlockedNumber entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        this.whitelistDeletionAdapter = new EntityDeletionOrUpdateAdapter<WhitelistItem>(database) {
            @Override
            public String createQuery() {
                // Keys on getId(), the value that addWhitelist's adapter writes into id.
                return "DELETE FROM `tbl_whitelistNumber` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final WhitelistItem entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        this.announcerDeletionAdapter = new EntityDeletionOrUpdateAdapter<ContactInfo>(database) {
            @Override
            public String createQuery() {
                // Binds getName() as id, the same getter the announcer insert writes into id.
                return "DELETE FROM `tbl_announcerlist` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final ContactInfo entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
            }
        };
        this.colorContactDeletionAdapter = new EntityDeletionOrUpdateAdapter<BlockRecord>(database) {
            @Override
            public String createQuery() {
                // Binds getName() as id, the same getter insertContact's adapter writes into id.
                return "DELETE FROM `tbl_colorcallingcontacts` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final BlockRecord entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
            }
        };
        this.trackerNameUpdateQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new name and placeholder 2 the row id; updateCount binds
                // them in that order.
                final String _query = "UPDATE tbl_tracker_history SET name =? WHERE id =?";
                return _query;
            }
        };
        this.blockedCallDeleteByNumberQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every blockedCalls row whose Number equals the bound value.
                // blockedCallDeletionAdapter, by contrast, keys on ID.
                final String _query = "DELETE FROM blockedCalls WHERE Number = ?";
                return _query;
            }
        };
        this.recordingFavouriteUpdateQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the flag as 1 or 0 and placeholder 2 the recording id; used by
                // updateBlockedStatus.
                final String _query = "UPDATE tbl_recordings SET isFavourite =?  WHERE id =?";
                return _query;
            }
        };
        this.whitelistDeleteByNumberQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Whitelist counterpart of blockedCallDeleteByNumberQuery: deletes by Number
                // rather than by id.
                final String _query = "DELETE FROM tbl_whitelistNumber WHERE Number = ?";
                return _query;
            }
        };
        this.recordingCallerUpdateQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Three placeholders: CallerName, CallerNumber, then id. updateNumber fills them
                // in that order.
                final String _query = "UPDATE tbl_recordings SET CallerName =?,CallerNumber =?  WHERE id =?";
                return _query;
            }
        };
    }

    @Override
    public void insertCallRecord(final CallRecord recordItem) {
        // endTransaction() sits in finally, so it runs even when the adapter throws.
        // setTransactionSuccessful() is reached only after
        // the write returns normally. Every write method in this class follows the same framing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A conflict under INSERT OR ABORT throws out of insert() and skips
            // setTransactionSuccessful. endTransaction then rolls the write back, and the
            // exception reaches the caller.
            this.trackerHistoryInsertionAdapter.insert( recordItem);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes the tracker row whose id equals recordItem.getId(). The count from handle() is
     * dropped, so callers cannot tell whether a row existed.
     */
    @Override
    public void deleteCallRecord(final CallRecord recordItem) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.trackerHistoryDeletionAdapter.handle( recordItem);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Adds a blockedCalls row or, on a conflict, replaces one. After commit, the invalidation
     * tracker makes active getReports observers re-query.
     */
    @Override
    public void insertReport(final NumberEntry blockedNumber) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.blockedCallInsertionAdapter.insert(blockedNumber);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes the blockedCalls row keyed by the entity's getName() value. A missing row is not an
     * error; the adapter simply deletes nothing.
     */
    @Override
    public void deleteReport(final NumberEntry blockedNumber) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.blockedCallDeletionAdapter.handle(blockedNumber);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes into tbl_recordings with abort-on-conflict semantics, so a clashing row throws
     * instead of replacing the stored one.
     */
    @Override
    public void insertBlockedNumber(final BlockedNumber number) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.recordingInsertionAdapter.insert( number);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes a ContactInfo into tbl_announcerlist, replacing a clashing row. isSpam checks Number
     * values in this table.
     */
    @Override
    public void insertCallHistory(final ContactInfo callHistory) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.announcerInsertionAdapter.insert(callHistory);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes from tbl_announcerlist by the entity's getName() value, which is what the insert
     * stored in id.
     */
    @Override
    public void deleteCallHistory(final ContactInfo callHistory) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.announcerDeletionAdapter.handle(callHistory);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes from tbl_whitelistNumber by getId(). To delete by phone number, use
     * deleteWhitelistByNumber.
     */
    @Override
    public void deleteWhitelist(final WhitelistItem whitelistNumber) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.whitelistDeletionAdapter.handle( whitelistNumber);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes from tbl_colorcallingcontacts by the getName() value bound as id.
     */
    @Override
    public void deleteContact(final BlockRecord colorContacts) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.colorContactDeletionAdapter.handle(colorContacts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces a tbl_colorcallingcontacts row. getAll observers re-query once the
     * transaction commits.
     */
    @Override
    public void insertContact(final BlockRecord colorContacts) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.colorContactInsertionAdapter.insert(colorContacts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the number of tbl_recordings rows whose ID matched, or 0 when none did. The count
     * comes from the single handle() call.
     */
    @Override
    public int deleteRecording(final BlockedNumber number) {
        int _total = 0;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            _total +=this.recordingDeletionAdapter.handle(number);
            this.database.setTransactionSuccessful();
            // The return value is fixed here, and the finally block then ends the transaction
            // before the caller receives it.
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes all blockedCalls rows with this Number and returns how many were removed; two rows
     * holding the same number give 2. A null argument binds NULL, which matches nothing, so the
     * result is 0.
     */
    @Override
    public int deleteBlockedByNumber(final String duplicate) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts; the transaction
        // covers only the execute call.
        final SupportSQLiteStatement _stmt = this.blockedCallDeleteByNumberQuery.acquire();
        int _argIndex = 1;
        if (duplicate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, duplicate);
        }
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            // The statement goes back to its query object in finally, after endTransaction(), whether or not
            // the delete threw.
            this.blockedCallDeleteByNumberQuery.release(_stmt);
        }
    }

    /**
     * Deletes all tbl_whitelistNumber rows with this Number and returns the count. A null argument
     * matches nothing and returns 0.
     */
    @Override
    public int deleteWhitelistByNumber(final String duplicate) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.whitelistDeleteByNumberQuery.acquire();
        int _argIndex = 1;
        if (duplicate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, duplicate);
        }
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.whitelistDeleteByNumberQuery.release(_stmt);
        }
    }

    /**
     * Inserts or replaces a whitelist row. isWhitelisted and the getWhitelist observers see it
     * after commit.
     */
    @Override
    public void addWhitelist(final WhitelistItem whitelistNumber) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.whitelistInsertionAdapter.insert( whitelistNumber);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Asks SQLite whether any blockedCalls row has this Number. EXISTS always yields one row
     * holding 0 or 1. A null number binds NULL, which never compares equal, so the answer is
     * false.
     */
    @Override
    public boolean isBlocked(final String number) {
        final String _sql = "SELECT EXISTS(SELECT * FROM blockedCalls WHERE Number = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, number);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final boolean _result;
            // If the cursor has no first row, the else branch reports false instead of reading an
            // invalid position.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // getInt(0) reads the EXISTS flag; any nonzero value means at least one match.
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes to release(), on both the return path
            // and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same EXISTS check as isBlocked, but against tbl_announcerlist, the table that
     * insertCallHistory fills. A null number gives false.
     */
    @Override
    public boolean isSpam(String number) {
        final String _sql = "SELECT EXISTS(SELECT * FROM tbl_announcerlist WHERE Number = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, number);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * EXISTS check on tbl_whitelistNumber by Number, the same column deleteWhitelistByNumber
     * deletes on.
     */
    @Override
    public boolean isWhitelisted(final String duplicate) {
        final String _sql = "SELECT EXISTS(SELECT * FROM tbl_whitelistNumber WHERE Number = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (duplicate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, duplicate);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData that runs this SELECT when it becomes active and again whenever the
     * invalidation tracker sees tbl_tracker_history change. The false argument means the callable
     * is not wrapped in a transaction.
     */
    @Override
    public LiveData<List<CallRecord>> getCallRecords() {
        final String _sql = "SELECT * FROM tbl_tracker_history";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"tbl_tracker_history"}, false,  new Callable<List<CallRecord>>() {
            @Override
            public List<CallRecord> call() throws Exception {
                // Each run executes the one captured _statement, so every emission reflects the
                // table at the time of that run, not at the time getCallRecords was called.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run. getColumnIndexOrThrow
                    // throws if a column is renamed or missing, which fails that emission.
                    final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfLocList = CursorUtil.getColumnIndexOrThrow(_cursor, "locList");
                    final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "startLat");
                    final int _cursorIndexOfStartLong = CursorUtil.getColumnIndexOrThrow(_cursor, "startLong");
                    final int _cursorIndexOfEndLat = CursorUtil.getColumnIndexOrThrow(_cursor, "endLat");
                    final int _cursorIndexOfEndLong = CursorUtil.getColumnIndexOrThrow(_cursor, "endLong");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The list is sized to the cursor's row count. An empty table yields an empty
                    // list, never null.
                    final List<CallRecord> _result = new ArrayList<CallRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CallRecord _item;
                        final String _tmpUnit;
                        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                        final String _tmpDistance;
                        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final List<LatLng> _tmpLocList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfLocList);

                        // The location list is read back from its JSON string
                        Gson gson = new Gson();
                        // Stored text of null, or a NULL column, comes back as a null list,
                        // because Gson returns null for both.
                        _tmpLocList = gson.fromJson(_tmp, new LocListReadToken().getType());

                        final String _tmpStartLat;
                        _tmpStartLat = _cursor.getString(_cursorIndexOfStartLat);
                        final String _tmpStartLong;
                        _tmpStartLong = _cursor.getString(_cursorIndexOfStartLong);
                        final String _tmpEndLat;
                        _tmpEndLat = _cursor.getString(_cursorIndexOfEndLat);
                        final String _tmpEndLong;
                        _tmpEndLong = _cursor.getString(_cursorIndexOfEndLong);
                        final String _tmpTime;
                        _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // Constructor arguments follow the insert adapter's column order, with id
                        // last.
                        _item = new CallRecord(_tmpUnit,_tmpDistance,_tmpName,_tmpDate,_tmpLocList,_tmpStartLat,_tmpStartLong,_tmpEndLat,_tmpEndLong,_tmpTime,_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement is captured once and reused by every run of call(). It is only passed to
            // release() when this callable is finalized, not after each run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData over all blockedCalls rows. It is re-queried whenever a write such as insertReport,
     * deleteReport or deleteBlockedByNumber invalidates that table.
     */
    @Override
    public LiveData<List<NumberEntry>> getReports() {
        final String _sql = "SELECT * FROM blockedCalls";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"blockedCalls"}, false,  new Callable<List<NumberEntry>>() {
            @Override
            public List<NumberEntry> call() throws Exception {
              final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Number");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
                    final List<NumberEntry> _result = new ArrayList<NumberEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NumberEntry _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        // Only ID, Name and Number go to the constructor; the two flags are
                        // applied afterwards through setters.
                        _item = new NumberEntry(_tmpId,_tmpName,_tmpNumber);
                        final boolean _tmpSpam;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
                        _tmpSpam = _tmp != 0;
                        _item.setSpam(_tmpSpam);
                        final boolean _tmpBlocked;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
                        _tmpBlocked = _tmp_1 != 0;
                        _item.setBlocked(_tmpBlocked);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData over every tbl_whitelistNumber row, refreshed after addWhitelist, deleteWhitelist
     * or deleteWhitelistByNumber commits.
     */
    @Override
    public LiveData<List<WhitelistItem>> getWhitelist() {
        final String _sql = "SELECT * FROM tbl_whitelistNumber";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"tbl_whitelistNumber"}, false,  new Callable<List<WhitelistItem>>() {
            @Override
            public List<WhitelistItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Number");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
                    final List<WhitelistItem> _result = new ArrayList<WhitelistItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final WhitelistItem _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        // The constructor takes id, Name and Number. isSelected then feeds
                        // setChecked and isEnabled feeds setSelected, the reverse of the insert's
                        // pairing.
                        _item = new WhitelistItem(_tmpId,_tmpName,_tmpNumber);
                        final boolean _tmpChecked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
                        _tmpChecked = _tmp != 0;
                        _item.setChecked(_tmpChecked);
                        final boolean _tmpSelected;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
                        _tmpSelected = _tmp_1 != 0;
                        _item.setSelected(_tmpSelected);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData over every tbl_savedMaps row. All seven columns are read as strings, in the order
     * the CallLogEntry constructor takes them. This class reads that table but has no method that
     * writes it.
     */
    @Override
    public LiveData<List<CallLogEntry>> getCallLogs() {
        final String _sql = "SELECT * FROM tbl_savedMaps";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"tbl_savedMaps"}, false,  new Callable<List<CallLogEntry>>() {

            @Override
            public List<CallLogEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
                    final int _cursorIndexOfLongtitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longtitude");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "Time");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "Country");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "Address");
                    final List<CallLogEntry> _result = new ArrayList<CallLogEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CallLogEntry _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpLatitude;
                        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                        final String _tmpLongtitude;
                        _tmpLongtitude = _cursor.getString(_cursorIndexOfLongtitude);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpTime;
                        _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        _item = new CallLogEntry(_tmpId,_tmpLatitude,_tmpLongtitude,_tmpDate,_tmpTime,_tmpCountry,_tmpAddress);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData over all tbl_recordings rows, sorted by SQLite's ordering of the stored Time
     * values, largest first.
     */
    @Override
    public LiveData<List<BlockedNumber>> getBlockedNumbers() {
        final String _sql = "SELECT * FROM tbl_recordings ORDER BY Time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"tbl_recordings"}, false,  new Callable<List<BlockedNumber>>() {
            @Override
            public List<BlockedNumber> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfRecName = CursorUtil.getColumnIndexOrThrow(_cursor, "RecName");
                    final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "CallerName");
                    final int _cursorIndexOfCallerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CallerNumber");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "Path");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
                    final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Expiry_Date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "Time");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "Duration");
                    final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    final int _cursorIndexOfWhiteListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhiteListed");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
                    final List<BlockedNumber> _result = new ArrayList<BlockedNumber>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BlockedNumber _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpRecName;
                        _tmpRecName = _cursor.getString(_cursorIndexOfRecName);
                        final String _tmpCallerName;
                        _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
                        final String _tmpCallerNumber;
                        _tmpCallerNumber = _cursor.getString(_cursorIndexOfCallerNumber);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpExpiryDate;
                        _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                        final String _tmpTime;
                        _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        final String _tmpDuration;
                        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        final boolean _tmpFavourite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavourite);
                        _tmpFavourite = _tmp != 0;
                        final boolean _tmpWhiteListed;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfWhiteListed);
                        _tmpWhiteListed = _tmp_1 != 0;
                        // favourite and whiteListed go through the constructor. selected and
                        // enabled are set afterwards, matching columns 13 and 14 of the insert.
                        _item = new BlockedNumber(_tmpId,_tmpRecName,_tmpCallerName,_tmpCallerNumber,_tmpPath,_tmpType,_tmpDate,_tmpExpiryDate,_tmpTime,_tmpDuration,_tmpFavourite,_tmpWhiteListed);
                        final boolean _tmpSelected;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfSelected);
                        _tmpSelected = _tmp_2 != 0;
                        _item.setSelected(_tmpSelected);
                        final boolean _tmpEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
                        _tmpEnabled = _tmp_3 != 0;
                        _item.setEnabled(_tmpEnabled);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Like getBlockedNumbers, but filtered on isFavourite. starred is bound once, here, so each
     * refresh of the returned LiveData reuses the same filter: true binds 1 and yields only rows
     * with isFavourite = 1, and false binds 0. A different filter needs a new call.
     */
    @Override
    public LiveData<List<BlockedNumber>> getNumbersFiltered(final boolean starred) {
        final String _sql = "SELECT * FROM tbl_recordings WHERE isFavourite=? ORDER BY Time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = starred ? 1 : 0;
        _statement.bindLong(_argIndex,  _tmp);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"tbl_recordings"}, false,  new Callable<List<BlockedNumber>>() {
            @Override
            public List<BlockedNumber> call() throws Exception {
                // Each refresh re-runs this query with the starred value bound when
                // getNumbersFiltered was called, so an updateBlockedStatus write can move a row
                // into or out of the list.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfRecName = CursorUtil.getColumnIndexOrThrow(_cursor, "RecName");
                    final int _cursorIndexOfCallerName = CursorUtil.getColumnIndexOrThrow(_cursor, "CallerName");
                    final int _cursorIndexOfCallerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CallerNumber");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "Path");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
                    final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Expiry_Date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "Time");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "Duration");
                    final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    final int _cursorIndexOfWhiteListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isWhiteListed");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
                    final List<BlockedNumber> _result = new ArrayList<BlockedNumber>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BlockedNumber _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpRecName;
                        _tmpRecName = _cursor.getString(_cursorIndexOfRecName);
                        final String _tmpCallerName;
                        _tmpCallerName = _cursor.getString(_cursorIndexOfCallerName);
                        final String _tmpCallerNumber;
                        _tmpCallerNumber = _cursor.getString(_cursorIndexOfCallerNumber);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpExpiryDate;
                        _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                        final String _tmpTime;
                        _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        final String _tmpDuration;
                        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        final boolean _tmpFavourite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavourite);
                        _tmpFavourite = _tmp != 0;
                        final boolean _tmpWhiteListed;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfWhiteListed);
                        _tmpWhiteListed = _tmp_1 != 0;
                        _item = new BlockedNumber(_tmpId,_tmpRecName,_tmpCallerName,_tmpCallerNumber,_tmpPath,_tmpType,_tmpDate,_tmpExpiryDate,_tmpTime,_tmpDuration,_tmpFavourite,_tmpWhiteListed);
                        final boolean _tmpSelected;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfSelected);
                        _tmpSelected = _tmp_2 != 0;
                        _item.setSelected(_tmpSelected);
                        final boolean _tmpEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
                        _tmpEnabled = _tmp_3 != 0;
                        _item.setEnabled(_tmpEnabled);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData over tbl_announcerlist, the table isSpam checks. It refreshes after
     * insertCallHistory or deleteCallHistory.
     */
    @Override
    public LiveData<List<ContactInfo>> getCallHistory() {
        final String _sql = "SELECT * FROM tbl_announcerlist";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"tbl_announcerlist"}, false,  new Callable<List<ContactInfo>>() {

            @Override
            public List<ContactInfo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Number");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
                    final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ContactInfo _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        // The constructor takes id, Name and Number; isSelected then feeds
                        // setChecked and isEnabled feeds setSelected.
                        _item = new ContactInfo(_tmpId,_tmpName,_tmpNumber);
                        final boolean _tmpChecked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
                        _tmpChecked = _tmp != 0;
                        _item.setChecked(_tmpChecked);
                        final boolean _tmpSelected;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
                        _tmpSelected = _tmp_1 != 0;
                        _item.setSelected(_tmpSelected);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData over tbl_colorcallingcontacts, refreshed after insertContact or deleteContact.
     */
    @Override
    public LiveData<List<BlockRecord>> getAll() {
        final String _sql = "SELECT * FROM tbl_colorcallingcontacts";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"tbl_colorcallingcontacts"}, false,  new Callable<List<BlockRecord>>() {

            @Override
            public List<BlockRecord> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
                    final int _cursorIndexOfGifPath = CursorUtil.getColumnIndexOrThrow(_cursor, "gifPath");
                    final int _cursorIndexOfGifName = CursorUtil.getColumnIndexOrThrow(_cursor, "gifName");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
                    final List<BlockRecord> _result = new ArrayList<BlockRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BlockRecord _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpUserName;
                        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        final String _tmpContactNumber;
                        _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
                        final String _tmpGifPath;
                        _tmpGifPath = _cursor.getString(_cursorIndexOfGifPath);
                        final String _tmpGifName;
                        _tmpGifName = _cursor.getString(_cursorIndexOfGifName);
                        final boolean _tmpActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpActive = _tmp != 0;
                        // isActive is the sixth constructor argument. isSelected and isEnabled
                        // follow through setChecked and setSelected.
                        _item = new BlockRecord(_tmpId,_tmpUserName,_tmpContactNumber,_tmpGifPath,_tmpGifName,_tmpActive);
                        final boolean _tmpChecked;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                        _tmpChecked = _tmp_1 != 0;
                        _item.setChecked(_tmpChecked);
                        final boolean _tmpSelected;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnabled);
                        _tmpSelected = _tmp_2 != 0;
                        _item.setSelected(_tmpSelected);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Sets name on the tbl_tracker_history row with this id. The affected-row count is discarded,
     * so an unknown id changes nothing without any signal. A null task writes NULL.
     */
    @Override
    public void updateCount(final String task, final int id) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.trackerNameUpdateQuery.acquire();
        int _argIndex = 1;
        if (task == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, task);
        }
        // The id goes into placeholder 2, matching the WHERE clause of trackerNameUpdateQuery.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.trackerNameUpdateQuery.release(_stmt);
        }
    }

    /**
     * Writes favourite as 1 or 0 into isFavourite of the recording whose id is objectId and
     * returns the number of rows changed. For example, ("r7", true) binds 1 then "r7" and returns
     * 1 if one row has that id, or 0 if none does.
     */
    @Override
    public int updateBlockedStatus(final String objectId, final boolean favourite) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.recordingFavouriteUpdateQuery.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = favourite ? 1 : 0;
        _stmt.bindLong(_argIndex,  _tmp);
        _argIndex = 2;
        if (objectId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, objectId);
        }
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.recordingFavouriteUpdateQuery.release(_stmt);
        }
    }

    /**
     * Sets CallerName from phoneNumber and CallerNumber from begin on the tbl_recordings row with
     * this id, and returns the count changed. Each null argument binds NULL, and a null id matches
     * no row, giving 0.
     */
    @Override
    public int updateNumber(final String id, final String phoneNumber,
            final String begin) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.recordingCallerUpdateQuery.acquire();
        int _argIndex = 1;
        // The placeholder order is CallerName, CallerNumber, id, so phoneNumber is bound first
        // even though id is the method's first parameter.
        if (phoneNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, phoneNumber);
        }
        _argIndex = 2;
        if (begin == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, begin);
        }
        _argIndex = 3;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.recordingCallerUpdateQuery.release(_stmt);
        }
    }
}
