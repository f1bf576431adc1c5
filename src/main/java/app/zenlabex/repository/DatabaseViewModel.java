/*
 * Holds a database instance and its DAO, exposes query results as LiveData fields filled once at
 * construction, and does writes through AsyncTask subclasses. Each task gets the DAO as a
 * WeakReference, casts its params array to the expected entity type, and passes the first element
 * to one DAO call on a background thread. insert and addWhitelist start a task and return at once,
 * while deleteRecording blocks until its task finishes. The view model's own dao field keeps the
 * DAO strongly reachable, so the weak references resolve while the view model lives.
 */
package app.zenlabex.repository;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.blocker.model.BlockRecord;
import app.blocker.model.ContactInfo;
import app.contacts.model.BlockedNumber;
import app.contacts.model.WhitelistItem;
import app.gps.model.CallRecord;
import app.model.NumberEntry;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database.RoomDBDatabase_easydevsol;

import java.lang.ref.WeakReference;
import java.util.List;

public class DatabaseViewModel extends AndroidViewModel {
    /**
     * The simple name of the runtime class, used as the log tag in onCleared.
     */
    public final String tag = getClass().getSimpleName();
    public LiveData<List<WhitelistItem>> whitelist;
    public LiveData<List<CallRecord>> callLogs;
    public LiveData<List<BlockedNumber>> recordings;
    public RoomDBDatabase_easydevsol database;
    public LiveData<List<ContactInfo>> callHistory;
    public LiveData<List<BlockRecord>> contacts;
    public LiveData<List<NumberEntry>> numbers;
    public SpamDao dao;
    public LiveData<List<BlockedNumber>> filteredRecords;

    /**
     * Each LiveData is fetched once here, so observers see the same objects for the view model's
     * whole life. getInstance receives the Application passed to the view model.
     */
    public DatabaseViewModel(Application application) {
        super(application);
        database = RoomDBDatabase_easydevsol.getInstance(application);
        dao = database.getDao();
        dao.getCallLogs();
        callLogs = dao.getCallRecords();
        numbers = dao.getReports();
        recordings = dao.getBlockedNumbers();
        whitelist = dao.getWhitelist();
        callHistory = dao.getCallHistory();
        contacts = dao.getAll();

    }

    /**
     * Each call asks the DAO for a new LiveData and replaces filteredRecords, so observers of an
     * earlier result stay on that older query. isWorkNumber is passed straight through as the
     * filter.
     */
    public LiveData<List<BlockedNumber>> loadFilteredRecords(boolean isWorkNumber) {
        filteredRecords = dao.getNumbersFiltered(isWorkNumber);
        return filteredRecords;
    }

    /**
     * Runs insertReport off the calling thread and returns without waiting, so the row may not
     * exist yet when this returns.
     */
    public void insert(NumberEntry numberEntry) {
        WeakReference<SpamDao> weakReference = new WeakReference<>(dao);
        WeakReference<DatabaseViewModel> databaseViewModelWeakReference = new WeakReference<>(this);
        // The catch covers only errors raised while scheduling. An exception inside doInBackground
        // happens on the worker thread and does not reach it.
        try {
            new InsertRecordTask(weakReference, databaseViewModelWeakReference).execute(new NumberEntry[]{numberEntry});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Follows the same pattern as insert: the DAO's addWhitelist runs on a background task, and
     * this method does not wait for it.
     */
    public void addWhitelist(WhitelistItem number) {
        WeakReference<SpamDao> reference = new WeakReference<>(dao);
        WeakReference<DatabaseViewModel> databaseViewModelRef = new WeakReference<>(this);
        try {
            new AddWhitelistTask(reference, databaseViewModelRef).execute(new WhitelistItem[]{number});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get() blocks the calling thread until the DAO delete returns. The result is then discarded, and
     * any failure, interruption included, is only printed.
     */
    public void deleteRecording(BlockedNumber number) {
        WeakReference<DatabaseViewModel> viewModelWeakReference = new WeakReference<>(this);
        WeakReference<SpamDao> reference = new WeakReference<>(dao);

        // Because get() waits, calling this on the main thread holds that thread until the delete
        // completes. A null result makes the Integer unboxing throw, which the catch also prints.
        try {
            ((Integer) new DeleteRecordingTask(reference).execute(new BlockedNumber[]{number}).get()).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        Log.i(tag, "View Model Destroyed");
    }

    /**
     * Writes the stored count for the stored number through updateCount. Both values come from the
     * constructor, not from the params.
     */
    public static class UpdateFlagTask extends AsyncTask {

        public String number;
        public int count;
        public final WeakReference<SpamDao> dao;

        public UpdateFlagTask(WeakReference<SpamDao> dao, String number, int count) {
            this.dao = dao;
            this.number = number;
            this.count = count;
        }

        @Override
        public Object doInBackground(Object[] voids) {
            // The params must still be a CallRecord[], since this cast throws ClassCastException
            // for any other array type, including the Object[] a bare execute() creates.
            CallRecord[] records = (CallRecord[]) voids;
            // dao.get() is used without a null check, so the referent must still be reachable when
            // the task runs.
            SpamDao spam = dao.get();
            spam.updateCount(number, count);

            return null;
        }
    }

    /**
     * Returns deleteBlockedByNumber for the first string. Execute with a String[] holding at least one
     * element.
     */
    public static class QueryTask extends AsyncTask {

        public final WeakReference<SpamDao> dao;

        public QueryTask(WeakReference<SpamDao> dao) {
            this.dao = dao;
        }

        @Override
        public Object doInBackground(Object[] strings) {
            SpamDao spam = dao.get();
            String[] ins = (String[]) strings;
            return spam.deleteBlockedByNumber(ins[0]);
        }

        /**
         * Assumes deleteBlockedByNumber yields an Integer, or the cast here throws.
         */
        @Override
        public void onPostExecute(Object integer) {
            super.onPostExecute((Integer) integer);
        }
    }

    /**
     * Deletes the first NumberEntry of the params through deleteReport and returns null. Execute
     * it with a NumberEntry[] holding at least one element, or the cast or the index fails.
     */
    public static class SyncTask extends AsyncTask {

        public final WeakReference<SpamDao> dao;

        public SyncTask(WeakReference<SpamDao> dao) {
            this.dao = dao;
        }

        @Override
        public Object doInBackground(Object[] ref) {
            NumberEntry[] reference = (NumberEntry[]) ref;
            SpamDao spam = dao.get();
            spam.deleteReport(reference[0]);

            return null;
        }
    }


    /**
     * Returns the DAO's deleteRecording for the first BlockedNumber; the view model waits for it through
     * get().
     */
    public static class DeleteRecordingTask extends AsyncTask {
        public final WeakReference<SpamDao> dao;

        public DeleteRecordingTask(WeakReference<SpamDao> dao) {
            this.dao = dao;
        }

        @Override
        public Object doInBackground(Object[] voids) {
            BlockedNumber[] viewModelWeakReference = (BlockedNumber[]) voids;
            SpamDao spam = dao.get();
            return spam.deleteRecording(viewModelWeakReference[0]);

        }

        /**
         * Casts the result to Integer before handing it to the base method, so deleteRecording
         * must yield an Integer or null.
         */
        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Integer) o);
        }
    }

    /**
     * Deletes the first CallRecord of the params through deleteCallRecord and returns null.
     */
    public static class RefreshTask extends AsyncTask {

        public final WeakReference<SpamDao> dao;

        public RefreshTask(WeakReference<SpamDao> dao) {
            this.dao = dao;
        }

        @Override
        public Object doInBackground(Object[] voids) {
            CallRecord[] reference = (CallRecord[]) voids;
            SpamDao spam = dao.get();
            spam.deleteCallRecord(reference[0]);
            return null;
        }
    }

    /**
     * The background half of insert: stores the first NumberEntry through insertReport, and also
     * holds a weak reference to the view model.
     */
    public static class InsertRecordTask extends AsyncTask {

        public final WeakReference<SpamDao> dao;
        public final WeakReference<DatabaseViewModel> viewModel;

        public InsertRecordTask(WeakReference<SpamDao> reference, WeakReference<DatabaseViewModel> databaseViewModelWeakReference) {
            dao = reference;
            viewModel = databaseViewModelWeakReference;
        }

        @Override
        public Object doInBackground(Object[] numberEntries) {
            NumberEntry[] items = (NumberEntry[]) numberEntries;


            SpamDao spam = dao.get();

            spam.insertReport(items[0]);

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // doInBackground always returns null, so this Void cast always succeeds.
            Void result = (Void) o;
            DatabaseViewModel model = viewModel.get();
        }
    }

    /**
     * The background half of addWhitelist: stores the first WhitelistItem through the DAO's
     * addWhitelist and returns null.
     */
    public static class AddWhitelistTask extends AsyncTask {

        public final WeakReference<SpamDao> dao;
        public final WeakReference<DatabaseViewModel> viewModel;

        public AddWhitelistTask(WeakReference<SpamDao> reference, WeakReference<DatabaseViewModel> databaseViewModelWeakReference) {
            dao = reference;
            viewModel = databaseViewModelWeakReference;
        }

        @Override
        public Object doInBackground(Object[] whitelistItems) {
            WhitelistItem[] items = (WhitelistItem[]) whitelistItems;
            SpamDao spam = dao.get();
            spam.addWhitelist(items[0]);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            Void result = (Void) o;
            DatabaseViewModel model = viewModel.get();
        }
    }

    /**
     * Deletes the first BlockRecord through deleteContact and returns null. The view-model
     * reference given to the constructor is not stored.
     */
    public static class RemoveTask extends AsyncTask {

        public final WeakReference<SpamDao> dao;

        public RemoveTask(WeakReference<SpamDao> reference, WeakReference<DatabaseViewModel> databaseViewModelWeakReference) {
            dao = reference;
        }

        @Override
        public Object doInBackground(Object[] blockRecords) {
            BlockRecord[] cats = (BlockRecord[]) blockRecords;

            SpamDao spam = dao.get();

            spam.deleteContact(cats[0]);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // doInBackground returns null, so this Integer cast passes null to the base method
            // without throwing.
            super.onPostExecute((Integer) o);
        }
    }

    /**
     * Deletes the first ContactInfo of the params through deleteCallHistory and returns null.
     */
    public static class ClearTask extends AsyncTask {

        public final WeakReference<SpamDao> dao;
        public final WeakReference<DatabaseViewModel> viewModel;

        public ClearTask(WeakReference<SpamDao> dao, WeakReference<DatabaseViewModel> viewModel) {
            this.dao = dao;
            this.viewModel = viewModel;
        }

        @Override
        public Object doInBackground(Object[] voids) {
            ContactInfo[] reference = (ContactInfo[]) voids;
            SpamDao spam = dao.get();
            spam.deleteCallHistory(reference[0]);

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            Void result = (Void) o;
            DatabaseViewModel model = viewModel.get();
        }
    }

    /**
     * Deletes the first WhitelistItem through deleteWhitelist.
     */
    public static class DeleteTask extends AsyncTask {

        public final WeakReference<SpamDao> dao;

        public DeleteTask(WeakReference<SpamDao> reference, WeakReference<DatabaseViewModel> databaseViewModelWeakReference) {
            dao = reference;
        }

        @Override
        public Object doInBackground(Object[] blocks) {
            WhitelistItem[] items = (WhitelistItem[]) blocks;

            SpamDao spam = dao.get();

            spam.deleteWhitelist(items[0]);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // The null from doInBackground passes through this Integer cast unchanged.
            super.onPostExecute((Integer) o);
        }
    }

    /**
     * Inserts the first ContactInfo through insertCallHistory. Execute it with a ContactInfo[],
     * since the params are cast to that type before use.
     */
    public static class InsertTask extends AsyncTask {

        public final WeakReference<SpamDao> dao;

        public InsertTask(WeakReference<SpamDao> reference, WeakReference<DatabaseViewModel> databaseViewModelWeakReference) {
            dao = reference;
        }

        @Override
        public Object doInBackground(Object[] viewModelWeakReference) {
            ContactInfo[] reference = (ContactInfo[]) viewModelWeakReference;
            SpamDao spam = dao.get();

            spam.insertCallHistory(reference[0]);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Integer) o);
        }
    }

    /**
     * Expects a BlockRecord[] as params, inserts its first element through insertContact, and
     * returns null.
     */
    public static class UpdateTask extends AsyncTask {

        public final WeakReference<SpamDao> dao;
        public final WeakReference<DatabaseViewModel> viewModel;

        public UpdateTask(WeakReference<SpamDao> reference, WeakReference<DatabaseViewModel> databaseViewModelWeakReference) {
            dao = reference;
            viewModel = databaseViewModelWeakReference;
        }

        @Override
        public Object doInBackground(Object[] contactInfos) {
            BlockRecord[] record = (BlockRecord[]) contactInfos;

            SpamDao spam = dao.get();

            spam.insertContact(record[0]);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            Void result = (Void) o;
            DatabaseViewModel model = viewModel.get();
        }
    }

    /**
     * Inserts a CallRecord through insertCallRecord. Only the first element is cast, not the
     * array, so any params array whose first element is a CallRecord works, such as the Object[]
     * from execute(record).
     */
    public static class FlagTask extends AsyncTask {

        public final WeakReference<SpamDao> dao;

        public FlagTask(WeakReference<SpamDao> dao) {
            this.dao = dao;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            SpamDao spam = dao.get();
            spam.insertCallRecord((CallRecord) objects[0]);

            return null;
        }
    }

    /**
     * Runs updateNumber with the stored strings and returns its result. The params are not read.
     */
    public static class AddContactTask extends AsyncTask {
        public final WeakReference<SpamDao> dao;
        public String number;
        public String category;
        public String name;


        /**
         * The parameter order is category, name, number, the same order updateNumber receives in
         * doInBackground.
         */
        public AddContactTask(WeakReference<SpamDao> dao, String category, String name, String number) {
            this.dao = dao;
            this.category = category;
            this.name = name;
            this.number = number;
        }

        @Override
        public Object doInBackground(Object[] voids) {
            SpamDao spam = dao.get();
            return spam.updateNumber(category, name, number);

        }

        /**
         * The Integer cast passes updateNumber's result on, so that result must be an Integer or
         * null.
         */
        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Integer) o);
        }
    }

}
