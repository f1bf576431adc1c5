/*
 * Implements RoomDBDatabase_easydevsol for seven tables, and Room's builder instantiates this
 * class when getInstance() calls build(). createOpenHelper() wraps a RoomOpenHelper delegate whose
 * callbacks create, drop and check the schema and pass create and open events on to the entries of
 * mCallbacks. The open path stores the live database in mDatabase and starts the invalidation
 * tracker, which watches the same seven tables. clearAllTables() empties every table in one
 * transaction. getDao() hands out one lazily built CallDaoImpl bound to this database.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.zenlabex.repository.CallDaoImpl;
import app.zenlabex.repository.SpamDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDBDatabase_easydevsol_Impl extends RoomDBDatabase_easydevsol {
    // Holds the DAO once getDao() has built it. It is volatile so the unlocked read in getDao()
    // sees an instance published by another thread.
    public volatile SpamDao _spamDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first string passed after this delegate is the same hash that createAllTables() writes into
        // room_master_table. Keep the two literals identical.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // RoomOpenHelper runs this on a new database file before onCreate() below, so the
            // tables already exist by the time the callbacks see the database.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS keeps createAllTables() from failing when a table is already in the file. Every
                // column here is NOT NULL, so inserting a null into any of them fails with a
                // constraint error.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_tracker_history` (`unit` TEXT NOT NULL, `distance` TEXT NOT NULL, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `locList` TEXT NOT NULL, `startLat` TEXT NOT NULL, `startLong` TEXT NOT NULL, `endLat` TEXT NOT NULL, `endLong` TEXT NOT NULL, `time` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // This table and the ones after it use a TEXT primary key without AUTOINCREMENT. A
                // second row with the same key fails the primary key constraint unless the insert
                // statement sets a conflict policy.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_savedMaps` (`ID` TEXT NOT NULL, `Latitude` TEXT NOT NULL, `Longtitude` TEXT NOT NULL, `Date` TEXT NOT NULL, `Time` TEXT NOT NULL, `Country` TEXT NOT NULL, `Address` TEXT NOT NULL, PRIMARY KEY(`ID`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `blockedCalls` (`ID` TEXT NOT NULL, `Name` TEXT NOT NULL, `Number` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
                // The unique index also stops two blockedCalls rows from sharing a Number when
                // their IDs differ. For example, inserting ID a with Number 123 and then ID b with
                // Number 123 fails on the second insert.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_blockedCalls_Number` ON `blockedCalls` (`Number`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_whitelistNumber` (`id` TEXT NOT NULL, `Name` TEXT NOT NULL, `Number` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_whitelistNumber_Number` ON `tbl_whitelistNumber` (`Number`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_recordings` (`ID` TEXT NOT NULL, `RecName` TEXT NOT NULL, `CallerName` TEXT NOT NULL, `CallerNumber` TEXT NOT NULL, `Path` TEXT NOT NULL, `Type` TEXT NOT NULL, `Date` TEXT NOT NULL, `Expiry_Date` TEXT NOT NULL, `Time` TEXT NOT NULL, `Duration` TEXT NOT NULL, `isFavourite` INTEGER NOT NULL, `isWhiteListed` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_announcerlist` (`id` TEXT NOT NULL, `Name` TEXT NOT NULL, `Number` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_announcerlist_Number` ON `tbl_announcerlist` (`Number`)");
                // Unlike every other table, four TEXT columns here allow NULL: userName,
                // contactNumber, gifPath and gifName.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_colorcallingcontacts` (`id` TEXT NOT NULL, `userName` TEXT, `contactNumber` TEXT, `gifPath` TEXT, `gifName` TEXT, `isActive` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // SQLite treats NULLs as distinct in a unique index, so several rows may have a
                // NULL contactNumber even though non-null numbers must be unique.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_colorcallingcontacts_contactNumber` ON `tbl_colorcallingcontacts` (`contactNumber`)");
                // room_master_table is not an entity table. It is left out of dropAllTables(),
                // clearAllTables() and the invalidation tracker, and it holds only the identity
                // row written next.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The id is fixed, so INSERT OR REPLACE keeps a single row. Running createAllTables() again
                // overwrites the stored hash instead of adding another row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b791209bf952f7686e4ef9d1bb4389bf')");
            }

            // Dropping a table in SQLite also drops its indices, so the four unique indices go
            // with their tables. room_master_table is left in place.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `tbl_tracker_history`");
                _db.execSQL("DROP TABLE IF EXISTS `tbl_savedMaps`");
                _db.execSQL("DROP TABLE IF EXISTS `blockedCalls`");
                _db.execSQL("DROP TABLE IF EXISTS `tbl_whitelistNumber`");
                _db.execSQL("DROP TABLE IF EXISTS `tbl_recordings`");
                _db.execSQL("DROP TABLE IF EXISTS `tbl_announcerlist`");
                _db.execSQL("DROP TABLE IF EXISTS `tbl_colorcallingcontacts`");
                if (RoomDBDatabase_easydevsol_Impl.this.mCallbacks != null) {
                    // Each entry of mCallbacks is only null-checked here. A null entry throws
                    // NullPointerException after the tables have already been dropped.
                    for (int _i = 0, _size = RoomDBDatabase_easydevsol_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(RoomDBDatabase_easydevsol_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            // RoomOpenHelper calls this once for a newly created file, after createAllTables().
            // Each callback receives the database in list order, and a null mCallbacks skips the
            // loop.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (RoomDBDatabase_easydevsol_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = RoomDBDatabase_easydevsol_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        RoomDBDatabase_easydevsol_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before internalInitInvalidationTracker(_db) runs and before any entry of mCallbacks receives _db.
                RoomDBDatabase_easydevsol_Impl.this.mDatabase = _db;
                // This runs before the callbacks' onOpen, so the tracker returned by
                // createInvalidationTracker() is set up on this connection by the time they run.
                RoomDBDatabase_easydevsol_Impl.this.internalInitInvalidationTracker(_db);
                if (RoomDBDatabase_easydevsol_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = RoomDBDatabase_easydevsol_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        RoomDBDatabase_easydevsol_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Left empty: no step follows a migration here.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS content-sync triggers before migration steps run. None of the
                // tables created above is an FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the seven tables one at a time, in the order createAllTables() creates them.
            // The first mismatch returns a failed result, and the tables after it are not read.
            // The valid result at the end is reached only when all seven match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each map's initial capacity is that table's column count. Here it is 11: ten
                // TEXT columns plus id.
                final HashMap<String, TableInfo.Column> _columnsTbl_tracker_history = new HashMap<String, TableInfo.Column>(11);
                // The Column arguments are the name, the declared type, the NOT NULL flag, the
                // primary key position, the default value and the origin. The null default matches
                // the absence of any DEFAULT clause in createAllTables().
                _columnsTbl_tracker_history.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("distance", new TableInfo.Column("distance", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("locList", new TableInfo.Column("locList", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("startLat", new TableInfo.Column("startLat", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("startLong", new TableInfo.Column("startLong", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("endLat", new TableInfo.Column("endLat", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("endLong", new TableInfo.Column("endLong", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
                // In each column entry, the third argument is true exactly where createAllTables() declares NOT
                // NULL. The fourth is 1 only for the primary key column. This id is the only
                // INTEGER AUTOINCREMENT key. Every other table keys on a TEXT id that the insert
                // must supply, since it has no default.
                _columnsTbl_tracker_history.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // This table expects neither foreign keys nor indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbl_tracker_history = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbl_tracker_history = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbl_tracker_history = new TableInfo("tbl_tracker_history", _columnsTbl_tracker_history, _foreignKeysTbl_tracker_history, _indicesTbl_tracker_history);
                // TableInfo.read builds the layout from what SQLite reports for the open file, so
                // the comparison checks the real table rather than the SQL strings in
                // createAllTables().
                final TableInfo _existingTbl_tracker_history = TableInfo.read(_db, "tbl_tracker_history");
                // A table missing from the file reads back with no columns, so it also fails this
                // comparison.
                if (! _infoTbl_tracker_history.equals(_existingTbl_tracker_history)) {
                    // RoomOpenHelper turns a false result into an exception carrying this text.
                    // That text includes the table name, the model class and both layouts, which
                    // lets the differing column be found.
                    return new RoomOpenHelper.ValidationResult(false, "tbl_tracker_history(com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Tracker.Model.TrackerHistory).\n"
                            + " Expected:\n" + _infoTbl_tracker_history + "\n"
                            + " Found:\n" + _existingTbl_tracker_history);
                }
                // tbl_savedMaps has seven TEXT columns, keyed on ID at position 1, with no
                // indices. Column names must match createAllTables() letter for letter, Longtitude
                // included, or the check fails for this table.
                final HashMap<String, TableInfo.Column> _columnsTbl_savedMaps = new HashMap<String, TableInfo.Column>(7);
                _columnsTbl_savedMaps.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, 1));
                _columnsTbl_savedMaps.put("Latitude", new TableInfo.Column("Latitude", "TEXT", true, 0, null, 1));
                _columnsTbl_savedMaps.put("Longtitude", new TableInfo.Column("Longtitude", "TEXT", true, 0, null, 1));
                _columnsTbl_savedMaps.put("Date", new TableInfo.Column("Date", "TEXT", true, 0, null, 1));
                _columnsTbl_savedMaps.put("Time", new TableInfo.Column("Time", "TEXT", true, 0, null, 1));
                _columnsTbl_savedMaps.put("Country", new TableInfo.Column("Country", "TEXT", true, 0, null, 1));
                _columnsTbl_savedMaps.put("Address", new TableInfo.Column("Address", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbl_savedMaps = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbl_savedMaps = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbl_savedMaps = new TableInfo("tbl_savedMaps", _columnsTbl_savedMaps, _foreignKeysTbl_savedMaps, _indicesTbl_savedMaps);
                final TableInfo _existingTbl_savedMaps = TableInfo.read(_db, "tbl_savedMaps");
                if (! _infoTbl_savedMaps.equals(_existingTbl_savedMaps)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_savedMaps(com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Locations.Model.ModelSavedMaps).\n"
                            + " Expected:\n" + _infoTbl_savedMaps + "\n"
                            + " Found:\n" + _existingTbl_savedMaps);
                }
                // blockedCalls is the only table whose name lacks the tbl_ prefix. The name used
                // here must agree with the ones in createAllTables(), dropAllTables(),
                // clearAllTables() and the tracker list.
                final HashMap<String, TableInfo.Column> _columnsBlockedCalls = new HashMap<String, TableInfo.Column>(5);
                _columnsBlockedCalls.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, 1));
                _columnsBlockedCalls.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, 1));
                _columnsBlockedCalls.put("Number", new TableInfo.Column("Number", "TEXT", true, 0, null, 1));
                _columnsBlockedCalls.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsBlockedCalls.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedCalls = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBlockedCalls = new HashSet<TableInfo.Index>(1);
                // The true flag matches the UNIQUE in createAllTables(), and the column list holds only Number.
                _indicesBlockedCalls.add(new TableInfo.Index("index_blockedCalls_Number", true, Arrays.asList("Number")));
                final TableInfo _infoBlockedCalls = new TableInfo("blockedCalls", _columnsBlockedCalls, _foreignKeysBlockedCalls, _indicesBlockedCalls);
                final TableInfo _existingBlockedCalls = TableInfo.read(_db, "blockedCalls");
                if (! _infoBlockedCalls.equals(_existingBlockedCalls)) {
                    return new RoomOpenHelper.ValidationResult(false, "blockedCalls(com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Blocker.Model.ModelBlockCall).\n"
                            + " Expected:\n" + _infoBlockedCalls + "\n"
                            + " Found:\n" + _existingBlockedCalls);
                }
                // tbl_whitelistNumber keys on lowercase id where blockedCalls uses ID. Column
                // names are compared as Java strings, so the case must match createAllTables().
                final HashMap<String, TableInfo.Column> _columnsTblWhitelistNumber = new HashMap<String, TableInfo.Column>(5);
                _columnsTblWhitelistNumber.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTblWhitelistNumber.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, 1));
                _columnsTblWhitelistNumber.put("Number", new TableInfo.Column("Number", "TEXT", true, 0, null, 1));
                _columnsTblWhitelistNumber.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsTblWhitelistNumber.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTblWhitelistNumber = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTblWhitelistNumber = new HashSet<TableInfo.Index>(1);
                _indicesTblWhitelistNumber.add(new TableInfo.Index("index_tbl_whitelistNumber_Number", true, Arrays.asList("Number")));
                final TableInfo _infoTblWhitelistNumber = new TableInfo("tbl_whitelistNumber", _columnsTblWhitelistNumber, _foreignKeysTblWhitelistNumber, _indicesTblWhitelistNumber);
                final TableInfo _existingTblWhitelistNumber = TableInfo.read(_db, "tbl_whitelistNumber");
                if (! _infoTblWhitelistNumber.equals(_existingTblWhitelistNumber)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_whitelistNumber(com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.Model.ModelWhitelisted).\n"
                            + " Expected:\n" + _infoTblWhitelistNumber + "\n"
                            + " Found:\n" + _existingTblWhitelistNumber);
                }
                // tbl_recordings has 14 columns and no unique index, unlike the number lists. Two
                // recordings may therefore share a CallerNumber or any other value except ID.
                final HashMap<String, TableInfo.Column> _columnsTblRecordings = new HashMap<String, TableInfo.Column>(14);
                _columnsTblRecordings.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, 1));
                _columnsTblRecordings.put("RecName", new TableInfo.Column("RecName", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("CallerName", new TableInfo.Column("CallerName", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("CallerNumber", new TableInfo.Column("CallerNumber", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("Path", new TableInfo.Column("Path", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("Type", new TableInfo.Column("Type", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("Date", new TableInfo.Column("Date", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("Expiry_Date", new TableInfo.Column("Expiry_Date", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("Time", new TableInfo.Column("Time", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("Duration", new TableInfo.Column("Duration", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, 1));
                _columnsTblRecordings.put("isWhiteListed", new TableInfo.Column("isWhiteListed", "INTEGER", true, 0, null, 1));
                _columnsTblRecordings.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsTblRecordings.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTblRecordings = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTblRecordings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTblRecordings = new TableInfo("tbl_recordings", _columnsTblRecordings, _foreignKeysTblRecordings, _indicesTblRecordings);
                final TableInfo _existingTblRecordings = TableInfo.read(_db, "tbl_recordings");
                if (! _infoTblRecordings.equals(_existingTblRecordings)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_recordings(com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.Model.ModelRecordings).\n"
                            + " Expected:\n" + _infoTblRecordings + "\n"
                            + " Found:\n" + _existingTblRecordings);
                }
                // tbl_announcerlist has the same five columns as tbl_whitelistNumber and its own
                // unique index on Number. A number can appear at most once in each list, but it
                // can still appear in several lists at once.
                final HashMap<String, TableInfo.Column> _columnsTblAnnouncerlist = new HashMap<String, TableInfo.Column>(5);
                _columnsTblAnnouncerlist.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTblAnnouncerlist.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, 1));
                _columnsTblAnnouncerlist.put("Number", new TableInfo.Column("Number", "TEXT", true, 0, null, 1));
                _columnsTblAnnouncerlist.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsTblAnnouncerlist.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTblAnnouncerlist = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTblAnnouncerlist = new HashSet<TableInfo.Index>(1);
                _indicesTblAnnouncerlist.add(new TableInfo.Index("index_tbl_announcerlist_Number", true, Arrays.asList("Number")));
                final TableInfo _infoTblAnnouncerlist = new TableInfo("tbl_announcerlist", _columnsTblAnnouncerlist, _foreignKeysTblAnnouncerlist, _indicesTblAnnouncerlist);
                final TableInfo _existingTblAnnouncerlist = TableInfo.read(_db, "tbl_announcerlist");
                if (! _infoTblAnnouncerlist.equals(_existingTblAnnouncerlist)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_announcerlist(com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.Model.ModelAnnouncerList).\n"
                            + " Expected:\n" + _infoTblAnnouncerlist + "\n"
                            + " Found:\n" + _existingTblAnnouncerlist);
                }
                final HashMap<String, TableInfo.Column> _columnsTblColorcallingcontacts = new HashMap<String, TableInfo.Column>(8);
                _columnsTblColorcallingcontacts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // Each false here matches a column that createAllTables() leaves nullable. Switching one to NOT
                // NULL in createAllTables() without updating it here breaks the comparison for this table.
                _columnsTblColorcallingcontacts.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                _columnsTblColorcallingcontacts.put("contactNumber", new TableInfo.Column("contactNumber", "TEXT", false, 0, null, 1));
                _columnsTblColorcallingcontacts.put("gifPath", new TableInfo.Column("gifPath", "TEXT", false, 0, null, 1));
                _columnsTblColorcallingcontacts.put("gifName", new TableInfo.Column("gifName", "TEXT", false, 0, null, 1));
                // isActive is NOT NULL like the other two flags, so only the four text columns
                // above may hold null.
                _columnsTblColorcallingcontacts.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                _columnsTblColorcallingcontacts.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsTblColorcallingcontacts.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTblColorcallingcontacts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTblColorcallingcontacts = new HashSet<TableInfo.Index>(1);
                _indicesTblColorcallingcontacts.add(new TableInfo.Index("index_tbl_colorcallingcontacts_contactNumber", true, Arrays.asList("contactNumber")));
                final TableInfo _infoTblColorcallingcontacts = new TableInfo("tbl_colorcallingcontacts", _columnsTblColorcallingcontacts, _foreignKeysTblColorcallingcontacts, _indicesTblColorcallingcontacts);
                final TableInfo _existingTblColorcallingcontacts = TableInfo.read(_db, "tbl_colorcallingcontacts");
                if (! _infoTblColorcallingcontacts.equals(_existingTblColorcallingcontacts)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_colorcallingcontacts(com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.Model.ModelZenlaBex).\n"
                            + " Expected:\n" + _infoTblColorcallingcontacts + "\n"
                            + " Found:\n" + _existingTblColorcallingcontacts);
                }
                // Reached only after all seven comparisons pass. The message is null because there
                // is nothing to report.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b791209bf952f7686e4ef9d1bb4389bf", "89d3bc3b97a2ad5e0deb803d844275e3");
        // A null context stops here with IllegalArgumentException before any helper is created.
        final Context _context = configuration.context;
        // When the database is built through getInstance(), _name is room_database, and it is
        // passed on unchanged.
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(_name)
                .callback(_openCallback)
                .build();
        // The helper comes from the factory in the configuration, so whichever factory the builder
        // holds is used, and it delivers lifecycle events to _openCallback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Room throws here when this is called on the main thread unless main-thread queries were
        // allowed on the builder, and getInstance() does not allow them.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven DELETEs share one transaction. If any of them throws,
            // setTransactionSuccessful() is skipped and endTransaction() rolls every delete back.
            super.beginTransaction();
            // The order of the deletes does not matter, because every table above expects an empty
            // set of foreign keys.
            _db.execSQL("DELETE FROM `tbl_tracker_history`");
            _db.execSQL("DELETE FROM `tbl_savedMaps`");
            _db.execSQL("DELETE FROM `blockedCalls`");
            _db.execSQL("DELETE FROM `tbl_whitelistNumber`");
            _db.execSQL("DELETE FROM `tbl_recordings`");
            _db.execSQL("DELETE FROM `tbl_announcerlist`");
            _db.execSQL("DELETE FROM `tbl_colorcallingcontacts`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs whether the deletes succeeded or not, so the checkpoint and
            // VACUUM below also run after a rollback.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main file. The cursor is
            // closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction. It is skipped when the caller still
            // holds an outer transaction and endTransaction() above only closed a nested one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are tracked. The names listed must be
        // the same seven tables that createAllTables() creates and dropAllTables() drops. A new table belongs in all three
        // places.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_tracker_history","tbl_savedMaps","blockedCalls","tbl_whitelistNumber","tbl_recordings","tbl_announcerlist","tbl_colorcallingcontacts");
    }

    @Override
    public SpamDao getDao() {
        // Once _spamDao is set, every call returns here without taking the lock.
        if (_spamDao != null) {
            return _spamDao;
        } else {
            // This locks on the database object itself. The second check stops two threads that
            // both saw null from building two CallDaoImpl objects, so every caller gets the same
            // instance.
            synchronized(this) {
                if(_spamDao == null) {
                    _spamDao = new CallDaoImpl(this);
                }
                return _spamDao;
            }
        }
    }
}
