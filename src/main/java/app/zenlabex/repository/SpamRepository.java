/*
 * Wraps the database's SpamDao so callers get blocking answers to queries and background writes.
 * isSpam, isWhitelisted, isBlocked and updateBlockedStatus each start a one-off AsyncTask and wait
 * on get(), so the caller blocks until the DAO answers; any exception is printed and the default
 * false or 0 is returned. The inserts start a task and return at once. Every task reaches the DAO
 * through a WeakReference, and the DAO stays reachable through the repository's whitelistDao
 * field.
 */
package app.zenlabex.repository;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import app.blocker.model.BlockRecord;
import app.contacts.model.BlockedNumber;
import app.contacts.model.WhitelistItem;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Database.RoomDBDatabase_easydevsol;

import java.lang.ref.WeakReference;
import java.util.List;

public class SpamRepository {
    public SpamDao whitelistDao;
    public LiveData<List<BlockRecord>> contacts;
    public RoomDBDatabase_easydevsol database;
    public Context context;

    /**
     * The constructor gets the shared database instance and its DAO, and keeps the DAO's getAll
     * LiveData as contacts for observers.
     */
    public SpamRepository(Context context) {
        this.context = context;
        this.database = RoomDBDatabase_easydevsol.getInstance(context);
        this.whitelistDao = database.getDao();
        this.contacts = whitelistDao.getAll();
    }

    public boolean isSpam(String number) {
        boolean result = false;
        try {
            // execute(...).get() runs the lookup on AsyncTask's background executor while this
            // thread waits for it; an interruption or a DAO exception lands in the catch and
            // yields false.
            result = new IsSpamTask(new WeakReference<>(whitelistDao), new WeakReference<>(this)).execute(number).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs the same lookup as isSpam, with no separate announcer check.
     */
    public boolean isInAnnouncerList(String number) {
        return isSpam(number);
    }

    public boolean isWhitelisted(String number) {
        boolean result = false;
        try {
            result = new IsWhitelistedTask(new WeakReference<>(whitelistDao), new WeakReference<>(this)).execute(number).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isBlocked(String number) {
        boolean result = false;
        try {
            result = new IsBlockedTask(new WeakReference<>(whitelistDao), new WeakReference<>(this)).execute(number).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The insert runs later on the background executor and this method returns before it finishes,
     * so an immediate read may not see the row yet.
     */
    public void insert(BlockedNumber blockedNumber) {
        try {
            new InsertBlockedTask(new WeakReference<>(whitelistDao), new WeakReference<>(this)).execute(blockedNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also returns before the write ends; when the write completes, AddWhitelistTask shows a toast
     * through the repository's context.
     */
    public void insert(WhitelistItem whitelistItem) {
        try {
            new AddWhitelistTask(new WeakReference<>(whitelistDao), new WeakReference<>(this)).execute(whitelistItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int updateBlockedStatus(String number, boolean status) {
        new WeakReference<>(this);
        int result = 0;
        try {
            // Returns the DAO's int result, or 0 if the wait fails.
            result = new UpdateStatusTask(new WeakReference<>(whitelistDao), number, status).execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs isSpam on the first argument; the Boolean reaches the caller through get(), and
     * onPostExecute only defers to the base class.
     */
    public static class IsSpamTask extends AsyncTask<String, Void, Boolean> {
        public final WeakReference<SpamDao> daoRef;

        public IsSpamTask(WeakReference<SpamDao> dao, WeakReference<SpamRepository> repository) {
            this.daoRef = dao;
        }

        @Override
        protected Boolean doInBackground(String... voids) {
            return daoRef.get().isSpam(voids[0]);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Same pattern as IsSpamTask, calling isWhitelisted.
     */
    public static class IsWhitelistedTask extends AsyncTask<String, Void, Boolean> {
        public final WeakReference<SpamDao> daoRef;

        public IsWhitelistedTask(WeakReference<SpamDao> dao, WeakReference<SpamRepository> repository) {
            this.daoRef = dao;
        }

        @Override
        protected Boolean doInBackground(String... voids) {
            return daoRef.get().isWhitelisted(voids[0]);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Same pattern again, calling isBlocked.
     */
    public static class IsBlockedTask extends AsyncTask<String, Void, Boolean> {
        public final WeakReference<SpamDao> daoRef;

        public IsBlockedTask(WeakReference<SpamDao> dao, WeakReference<SpamRepository> repository) {
            this.daoRef = dao;
        }

        @Override
        protected Boolean doInBackground(String... voids) {
            return daoRef.get().isBlocked(voids[0]);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Unlike the lookups, the number and the new status come in through the constructor, so the
     * task is executed with no arguments.
     */
    public static class UpdateStatusTask extends AsyncTask<Void, Void, Integer> {
        public final WeakReference<SpamDao> daoRef;
        public String number;
        public Boolean flag;

        public UpdateStatusTask(WeakReference<SpamDao> dao, String number, boolean flag) {
            this.daoRef = dao;
            this.number = number;
            this.flag = flag;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            return daoRef.get().updateBlockedStatus(number, flag);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
        }
    }

    /**
     * Deletes the BlockedNumber given as the first execute argument and returns the DAO's int
     * result.
     */
    public static class DeleteRecordingTask extends AsyncTask<BlockedNumber, Void, Integer> {
        public final WeakReference<SpamDao> daoRef;

        public DeleteRecordingTask(WeakReference<SpamDao> dao) {
            this.daoRef = dao;
        }

        @Override
        protected Integer doInBackground(BlockedNumber... records) {
            return daoRef.get().deleteRecording(records[0]);
        }

        @Override
        protected void onPostExecute(Integer aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Takes the number in its constructor and returns the int from deleteWhitelistByNumber.
     */
    public static class RemoveWhitelistTask extends AsyncTask<Void, Void, Integer> {
        public final WeakReference<SpamDao> daoRef;
        public String number;

        public RemoveWhitelistTask(WeakReference dao, String number) {
            this.daoRef = dao;
            this.number = number;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            return daoRef.get().deleteWhitelistByNumber(number);
        }

        @Override
        protected void onPostExecute(Integer aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Writes only the first BlockedNumber passed to execute; any further arguments are ignored.
     */
    public static class InsertBlockedTask extends AsyncTask<BlockedNumber, Void, Void> {
        public final WeakReference<SpamDao> daoRef;
        public final WeakReference<SpamRepository> repoRef;

        public InsertBlockedTask(WeakReference<SpamDao> dao, WeakReference<SpamRepository> repository) {
            this.daoRef = dao;
            this.repoRef = repository;
        }

        @Override
        protected Void doInBackground(BlockedNumber... blockedNumbers) {
            daoRef.get().insertBlockedNumber(blockedNumbers[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            SpamRepository repo = repoRef.get();
        }
    }

    /**
     * Writes the first WhitelistItem, then on the main thread shows a long toast through the
     * repository's context.
     */
    public static class AddWhitelistTask extends AsyncTask<WhitelistItem, Void, Void> {
        public final WeakReference<SpamDao> daoRef;
        public final WeakReference<SpamRepository> repoRef;

        public AddWhitelistTask(WeakReference<SpamDao> dao, WeakReference<SpamRepository> repository) {
            this.daoRef = dao;
            this.repoRef = repository;
        }

        @Override
        protected Void doInBackground(WhitelistItem... whitelistItems) {
            daoRef.get().addWhitelist(whitelistItems[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            SpamRepository repo = repoRef.get();
            Toast.makeText(repo.context, "Added to whitelist sucessfully", Toast.LENGTH_LONG).show();
        }
    }
}
