package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database;

import android.content.Context;

import app.zenlabex.repository.CallDaoImpl;
import app.zenlabex.repository.SpamDao;
import f.u.g_2;
import f.u.i_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDBDatabase_easydevsol_Impl extends RoomDBDatabase_easydevsol {
    public volatile SpamDao _spamDao;

    @Override
    public f.w.a.c f(f.u.a configuration) {
        // The first string passed after this callback is the same hash that a() writes into
        // room_master_table. Keep the two literals identical.
        final i_2 _openCallback = new i_2(configuration, new i_2.a(1) {
            @Override
            public void a(f.w.a.b _db) {
                // Statements run directly on the framework SQLiteDatabase behind the wrapper.
                final f.w.a.f.a _frameworkDb = (f.w.a.f.a) _db;
                // IF NOT EXISTS keeps a() from failing when a table is already in the file. Every
                // column here is NOT NULL, so inserting a null into any of them fails with a
                // constraint error.
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `tbl_tracker_history` (`unit` TEXT NOT NULL, `distance` TEXT NOT NULL, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `locList` TEXT NOT NULL, `startLat` TEXT NOT NULL, `startLong` TEXT NOT NULL, `endLat` TEXT NOT NULL, `endLong` TEXT NOT NULL, `time` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `tbl_savedMaps` (`ID` TEXT NOT NULL, `Latitude` TEXT NOT NULL, `Longtitude` TEXT NOT NULL, `Date` TEXT NOT NULL, `Time` TEXT NOT NULL, `Country` TEXT NOT NULL, `Address` TEXT NOT NULL, PRIMARY KEY(`ID`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `blockedCalls` (`ID` TEXT NOT NULL, `Name` TEXT NOT NULL, `Number` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
                // Because the index is unique, a second row with an already stored Number is
                // rejected even when its ID differs. The whitelist and announcer tables follow the
                // same rule.
                _frameworkDb.c.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_blockedCalls_Number` ON `blockedCalls` (`Number`)");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `tbl_whitelistNumber` (`id` TEXT NOT NULL, `Name` TEXT NOT NULL, `Number` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _frameworkDb.c.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_whitelistNumber_Number` ON `tbl_whitelistNumber` (`Number`)");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `tbl_recordings` (`ID` TEXT NOT NULL, `RecName` TEXT NOT NULL, `CallerName` TEXT NOT NULL, `CallerNumber` TEXT NOT NULL, `Path` TEXT NOT NULL, `Type` TEXT NOT NULL, `Date` TEXT NOT NULL, `Expiry_Date` TEXT NOT NULL, `Time` TEXT NOT NULL, `Duration` TEXT NOT NULL, `isFavourite` INTEGER NOT NULL, `isWhiteListed` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `tbl_announcerlist` (`id` TEXT NOT NULL, `Name` TEXT NOT NULL, `Number` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _frameworkDb.c.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_announcerlist_Number` ON `tbl_announcerlist` (`Number`)");
                // Only userName, contactNumber, gifPath and gifName may be null. SQLite lets a
                // unique index hold many NULLs, so any number of rows may lack a contactNumber.
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `tbl_colorcallingcontacts` (`id` TEXT NOT NULL, `userName` TEXT, `contactNumber` TEXT, `gifPath` TEXT, `gifName` TEXT, `isActive` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _frameworkDb.c.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_colorcallingcontacts_contactNumber` ON `tbl_colorcallingcontacts` (`contactNumber`)");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The id is fixed, so INSERT OR REPLACE keeps a single row. Running a() again
                // overwrites the stored hash instead of adding another row.
                _frameworkDb.c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b791209bf952f7686e4ef9d1bb4389bf')");
            }

            @Override
            public void b(f.w.a.b _db) {
                final f.w.a.f.a _frameworkDb = (f.w.a.f.a) _db;
                // Dropping all seven tables discards every row in them. IF EXISTS keeps this from
                // failing when a table is already gone.
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `tbl_tracker_history`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `tbl_savedMaps`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `blockedCalls`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `tbl_whitelistNumber`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `tbl_recordings`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `tbl_announcerlist`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `tbl_colorcallingcontacts`");
                if (RoomDBDatabase_easydevsol_Impl.this.h != null) {
                    // Each entry of h is only null-checked here. A null entry throws
                    // NullPointerException after the tables have already been dropped.
                    for (int _i = 0, _size = RoomDBDatabase_easydevsol_Impl.this.h.size(); _i < _size; _i++) {
                        Objects.requireNonNull(RoomDBDatabase_easydevsol_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void c(f.w.a.b _db) {
                if (RoomDBDatabase_easydevsol_Impl.this.h != null) {
                    // As in b(), each entry of h is only checked for null, and nothing is called
                    // on it.
                    for (int _i = 0, _size = RoomDBDatabase_easydevsol_Impl.this.h.size(); _i < _size; _i++) {
                        Objects.requireNonNull(RoomDBDatabase_easydevsol_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void d(f.w.a.b _db) {
                // a_4 is assigned before i(_db) runs and before any entry of h receives _db.
                RoomDBDatabase_easydevsol_Impl.this.a_4 = _db;
                RoomDBDatabase_easydevsol_Impl.this.i(_db);
                if (RoomDBDatabase_easydevsol_Impl.this.h != null) {
                    for (int _i = 0, _size = RoomDBDatabase_easydevsol_Impl.this.h.size(); _i < _size; _i++) {
                        RoomDBDatabase_easydevsol_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(f.w.a.b _db) {
            }

            @Override
            public void f(f.w.a.b _db) {
                f.u.p.b.a(_db);
            }

            @Override
            public i_2.b g(f.w.a.b _db) {
                // Each table is compared in turn, and the first mismatch returns false with the
                // expected and found descriptions. Tables after that one are not checked. Each map
                // is sized to its column count, 11 here.
                final HashMap<String, f.u.p.c.a> _columnsTbl_tracker_history = new HashMap<String, f.u.p.c.a>(11);
                _columnsTbl_tracker_history.put("unit", new f.u.p.c.a("unit", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("distance", new f.u.p.c.a("distance", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("name", new f.u.p.c.a("name", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("date", new f.u.p.c.a("date", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("locList", new f.u.p.c.a("locList", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("startLat", new f.u.p.c.a("startLat", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("startLong", new f.u.p.c.a("startLong", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("endLat", new f.u.p.c.a("endLat", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("endLong", new f.u.p.c.a("endLong", "TEXT", true, 0, null, 1));
                _columnsTbl_tracker_history.put("time", new f.u.p.c.a("time", "TEXT", true, 0, null, 1));
                // In each column entry, the third argument is true exactly where a() declares NOT
                // NULL. The fourth is 1 only for the primary key column. This id is the only
                // INTEGER AUTOINCREMENT key. Every other table keys on a TEXT id that the insert
                // must supply, since it has no default.
                _columnsTbl_tracker_history.put("id", new f.u.p.c.a("id", "INTEGER", true, 1, null, 1));
                final HashSet<f.u.p.c.b> _foreignKeysTbl_tracker_history = new HashSet<f.u.p.c.b>(0);
                final HashSet<f.u.p.c.d_2> _indicesTbl_tracker_history = new HashSet<f.u.p.c.d_2>(0);
                final f.u.p.c _infoTbl_tracker_history = new f.u.p.c("tbl_tracker_history", _columnsTbl_tracker_history, _foreignKeysTbl_tracker_history, _indicesTbl_tracker_history);
                final f.u.p.c _existingTbl_tracker_history = f.u.p.c.a(_db, "tbl_tracker_history");
                // The message names the table and its model class, so a failure points to the
                // entity whose shape differs.
                if (! _infoTbl_tracker_history.equals(_existingTbl_tracker_history)) {
                    return new i_2.b(false, "tbl_tracker_history(com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Tracker.Model.TrackerHistory).\n"
                            + " Expected:\n" + _infoTbl_tracker_history + "\n"
                            + " Found:\n" + _existingTbl_tracker_history);
                }
                final HashMap<String, f.u.p.c.a> _columnsTbl_savedMaps = new HashMap<String, f.u.p.c.a>(7);
                _columnsTbl_savedMaps.put("ID", new f.u.p.c.a("ID", "TEXT", true, 1, null, 1));
                _columnsTbl_savedMaps.put("Latitude", new f.u.p.c.a("Latitude", "TEXT", true, 0, null, 1));
                _columnsTbl_savedMaps.put("Longtitude", new f.u.p.c.a("Longtitude", "TEXT", true, 0, null, 1));
                _columnsTbl_savedMaps.put("Date", new f.u.p.c.a("Date", "TEXT", true, 0, null, 1));
                _columnsTbl_savedMaps.put("Time", new f.u.p.c.a("Time", "TEXT", true, 0, null, 1));
                _columnsTbl_savedMaps.put("Country", new f.u.p.c.a("Country", "TEXT", true, 0, null, 1));
                _columnsTbl_savedMaps.put("Address", new f.u.p.c.a("Address", "TEXT", true, 0, null, 1));
                final HashSet<f.u.p.c.b> _foreignKeysTbl_savedMaps = new HashSet<f.u.p.c.b>(0);
                final HashSet<f.u.p.c.d_2> _indicesTbl_savedMaps = new HashSet<f.u.p.c.d_2>(0);
                final f.u.p.c _infoTbl_savedMaps = new f.u.p.c("tbl_savedMaps", _columnsTbl_savedMaps, _foreignKeysTbl_savedMaps, _indicesTbl_savedMaps);
                final f.u.p.c _existingTbl_savedMaps = f.u.p.c.a(_db, "tbl_savedMaps");
                if (! _infoTbl_savedMaps.equals(_existingTbl_savedMaps)) {
                    return new i_2.b(false, "tbl_savedMaps(com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.GPSTools.Locations.Model.ModelSavedMaps).\n"
                            + " Expected:\n" + _infoTbl_savedMaps + "\n"
                            + " Found:\n" + _existingTbl_savedMaps);
                }
                final HashMap<String, f.u.p.c.a> _columnsBlockedCalls = new HashMap<String, f.u.p.c.a>(5);
                _columnsBlockedCalls.put("ID", new f.u.p.c.a("ID", "TEXT", true, 1, null, 1));
                _columnsBlockedCalls.put("Name", new f.u.p.c.a("Name", "TEXT", true, 0, null, 1));
                _columnsBlockedCalls.put("Number", new f.u.p.c.a("Number", "TEXT", true, 0, null, 1));
                _columnsBlockedCalls.put("isSelected", new f.u.p.c.a("isSelected", "INTEGER", true, 0, null, 1));
                _columnsBlockedCalls.put("isEnabled", new f.u.p.c.a("isEnabled", "INTEGER", true, 0, null, 1));
                final HashSet<f.u.p.c.b> _foreignKeysBlockedCalls = new HashSet<f.u.p.c.b>(0);
                final HashSet<f.u.p.c.d_2> _indicesBlockedCalls = new HashSet<f.u.p.c.d_2>(1);
                // The true flag matches the UNIQUE in a(), and the column list holds only Number.
                _indicesBlockedCalls.add(new f.u.p.c.d_2("index_blockedCalls_Number", true, Arrays.asList("Number")));
                final f.u.p.c _infoBlockedCalls = new f.u.p.c("blockedCalls", _columnsBlockedCalls, _foreignKeysBlockedCalls, _indicesBlockedCalls);
                final f.u.p.c _existingBlockedCalls = f.u.p.c.a(_db, "blockedCalls");
                if (! _infoBlockedCalls.equals(_existingBlockedCalls)) {
                    return new i_2.b(false, "blockedCalls(com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Blocker.Model.ModelBlockCall).\n"
                            + " Expected:\n" + _infoBlockedCalls + "\n"
                            + " Found:\n" + _existingBlockedCalls);
                }
                final HashMap<String, f.u.p.c.a> _columnsTblWhitelistNumber = new HashMap<String, f.u.p.c.a>(5);
                _columnsTblWhitelistNumber.put("id", new f.u.p.c.a("id", "TEXT", true, 1, null, 1));
                _columnsTblWhitelistNumber.put("Name", new f.u.p.c.a("Name", "TEXT", true, 0, null, 1));
                _columnsTblWhitelistNumber.put("Number", new f.u.p.c.a("Number", "TEXT", true, 0, null, 1));
                _columnsTblWhitelistNumber.put("isSelected", new f.u.p.c.a("isSelected", "INTEGER", true, 0, null, 1));
                _columnsTblWhitelistNumber.put("isEnabled", new f.u.p.c.a("isEnabled", "INTEGER", true, 0, null, 1));
                final HashSet<f.u.p.c.b> _foreignKeysTblWhitelistNumber = new HashSet<f.u.p.c.b>(0);
                final HashSet<f.u.p.c.d_2> _indicesTblWhitelistNumber = new HashSet<f.u.p.c.d_2>(1);
                _indicesTblWhitelistNumber.add(new f.u.p.c.d_2("index_tbl_whitelistNumber_Number", true, Arrays.asList("Number")));
                final f.u.p.c _infoTblWhitelistNumber = new f.u.p.c("tbl_whitelistNumber", _columnsTblWhitelistNumber, _foreignKeysTblWhitelistNumber, _indicesTblWhitelistNumber);
                final f.u.p.c _existingTblWhitelistNumber = f.u.p.c.a(_db, "tbl_whitelistNumber");
                if (! _infoTblWhitelistNumber.equals(_existingTblWhitelistNumber)) {
                    return new i_2.b(false, "tbl_whitelistNumber(com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.Model.ModelWhitelisted).\n"
                            + " Expected:\n" + _infoTblWhitelistNumber + "\n"
                            + " Found:\n" + _existingTblWhitelistNumber);
                }
                final HashMap<String, f.u.p.c.a> _columnsTblRecordings = new HashMap<String, f.u.p.c.a>(14);
                _columnsTblRecordings.put("ID", new f.u.p.c.a("ID", "TEXT", true, 1, null, 1));
                _columnsTblRecordings.put("RecName", new f.u.p.c.a("RecName", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("CallerName", new f.u.p.c.a("CallerName", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("CallerNumber", new f.u.p.c.a("CallerNumber", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("Path", new f.u.p.c.a("Path", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("Type", new f.u.p.c.a("Type", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("Date", new f.u.p.c.a("Date", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("Expiry_Date", new f.u.p.c.a("Expiry_Date", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("Time", new f.u.p.c.a("Time", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("Duration", new f.u.p.c.a("Duration", "TEXT", true, 0, null, 1));
                _columnsTblRecordings.put("isFavourite", new f.u.p.c.a("isFavourite", "INTEGER", true, 0, null, 1));
                _columnsTblRecordings.put("isWhiteListed", new f.u.p.c.a("isWhiteListed", "INTEGER", true, 0, null, 1));
                _columnsTblRecordings.put("isSelected", new f.u.p.c.a("isSelected", "INTEGER", true, 0, null, 1));
                _columnsTblRecordings.put("isEnabled", new f.u.p.c.a("isEnabled", "INTEGER", true, 0, null, 1));
                final HashSet<f.u.p.c.b> _foreignKeysTblRecordings = new HashSet<f.u.p.c.b>(0);
                final HashSet<f.u.p.c.d_2> _indicesTblRecordings = new HashSet<f.u.p.c.d_2>(0);
                final f.u.p.c _infoTblRecordings = new f.u.p.c("tbl_recordings", _columnsTblRecordings, _foreignKeysTblRecordings, _indicesTblRecordings);
                final f.u.p.c _existingTblRecordings = f.u.p.c.a(_db, "tbl_recordings");
                if (! _infoTblRecordings.equals(_existingTblRecordings)) {
                    return new i_2.b(false, "tbl_recordings(com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder.Model.ModelRecordings).\n"
                            + " Expected:\n" + _infoTblRecordings + "\n"
                            + " Found:\n" + _existingTblRecordings);
                }
                final HashMap<String, f.u.p.c.a> _columnsTblAnnouncerlist = new HashMap<String, f.u.p.c.a>(5);
                _columnsTblAnnouncerlist.put("id", new f.u.p.c.a("id", "TEXT", true, 1, null, 1));
                _columnsTblAnnouncerlist.put("Name", new f.u.p.c.a("Name", "TEXT", true, 0, null, 1));
                _columnsTblAnnouncerlist.put("Number", new f.u.p.c.a("Number", "TEXT", true, 0, null, 1));
                _columnsTblAnnouncerlist.put("isSelected", new f.u.p.c.a("isSelected", "INTEGER", true, 0, null, 1));
                _columnsTblAnnouncerlist.put("isEnabled", new f.u.p.c.a("isEnabled", "INTEGER", true, 0, null, 1));
                final HashSet<f.u.p.c.b> _foreignKeysTblAnnouncerlist = new HashSet<f.u.p.c.b>(0);
                final HashSet<f.u.p.c.d_2> _indicesTblAnnouncerlist = new HashSet<f.u.p.c.d_2>(1);
                _indicesTblAnnouncerlist.add(new f.u.p.c.d_2("index_tbl_announcerlist_Number", true, Arrays.asList("Number")));
                final f.u.p.c _infoTblAnnouncerlist = new f.u.p.c("tbl_announcerlist", _columnsTblAnnouncerlist, _foreignKeysTblAnnouncerlist, _indicesTblAnnouncerlist);
                final f.u.p.c _existingTblAnnouncerlist = f.u.p.c.a(_db, "tbl_announcerlist");
                if (! _infoTblAnnouncerlist.equals(_existingTblAnnouncerlist)) {
                    return new i_2.b(false, "tbl_announcerlist(com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.Model.ModelAnnouncerList).\n"
                            + " Expected:\n" + _infoTblAnnouncerlist + "\n"
                            + " Found:\n" + _existingTblAnnouncerlist);
                }
                final HashMap<String, f.u.p.c.a> _columnsTblColorcallingcontacts = new HashMap<String, f.u.p.c.a>(8);
                _columnsTblColorcallingcontacts.put("id", new f.u.p.c.a("id", "TEXT", true, 1, null, 1));
                // Each false here matches a column that a() leaves nullable. Switching one to NOT
                // NULL in a() without updating it here breaks the comparison for this table.
                _columnsTblColorcallingcontacts.put("userName", new f.u.p.c.a("userName", "TEXT", false, 0, null, 1));
                _columnsTblColorcallingcontacts.put("contactNumber", new f.u.p.c.a("contactNumber", "TEXT", false, 0, null, 1));
                _columnsTblColorcallingcontacts.put("gifPath", new f.u.p.c.a("gifPath", "TEXT", false, 0, null, 1));
                _columnsTblColorcallingcontacts.put("gifName", new f.u.p.c.a("gifName", "TEXT", false, 0, null, 1));
                _columnsTblColorcallingcontacts.put("isActive", new f.u.p.c.a("isActive", "INTEGER", true, 0, null, 1));
                _columnsTblColorcallingcontacts.put("isSelected", new f.u.p.c.a("isSelected", "INTEGER", true, 0, null, 1));
                _columnsTblColorcallingcontacts.put("isEnabled", new f.u.p.c.a("isEnabled", "INTEGER", true, 0, null, 1));
                final HashSet<f.u.p.c.b> _foreignKeysTblColorcallingcontacts = new HashSet<f.u.p.c.b>(0);
                final HashSet<f.u.p.c.d_2> _indicesTblColorcallingcontacts = new HashSet<f.u.p.c.d_2>(1);
                _indicesTblColorcallingcontacts.add(new f.u.p.c.d_2("index_tbl_colorcallingcontacts_contactNumber", true, Arrays.asList("contactNumber")));
                final f.u.p.c _infoTblColorcallingcontacts = new f.u.p.c("tbl_colorcallingcontacts", _columnsTblColorcallingcontacts, _foreignKeysTblColorcallingcontacts, _indicesTblColorcallingcontacts);
                final f.u.p.c _existingTblColorcallingcontacts = f.u.p.c.a(_db, "tbl_colorcallingcontacts");
                if (! _infoTblColorcallingcontacts.equals(_existingTblColorcallingcontacts)) {
                    return new i_2.b(false, "tbl_colorcallingcontacts(com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Announcer.Model.ModelZenlaBex).\n"
                            + " Expected:\n" + _infoTblColorcallingcontacts + "\n"
                            + " Found:\n" + _existingTblColorcallingcontacts);
                }
                // This is reached only when all seven tables matched.
                return new i_2.b(true, null);
            }
        }, "b791209bf952f7686e4ef9d1bb4389bf", "89d3bc3b97a2ad5e0deb803d844275e3");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context stops creation here, before the helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured helper factory must be the framework one.
        final f.w.a.f.d_2 _factory = (f.w.a.f.d_2) configuration.a;
        return new f.w.a.f.c(_context, _name, _openCallback);
    }

    @Override
    public g_2 e() {
        // Both maps are empty, so no shadow tables or views are tracked. The names listed must be
        // the same seven tables that a() creates and b() drops. A new table belongs in all three
        // places.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g_2(this, _shadowTablesMap, _viewTables, "tbl_tracker_history","tbl_savedMaps","blockedCalls","tbl_whitelistNumber","tbl_recordings","tbl_announcerlist","tbl_colorcallingcontacts");
    }

    @Override
    public SpamDao getDao() {
        if (_spamDao != null) {
            return _spamDao;
        } else {
            synchronized(this) {
                if(_spamDao == null) {
                    _spamDao = new CallDaoImpl(this);
                }
                return _spamDao;
            }
        }
    }
}
