/*
 * Data-access contract for blocked numbers, block records, call history and logs, reports, the
 * whitelist and call records. Reads of whole lists return LiveData, so callers observe them, while
 * single-number checks such as isSpam, isWhitelisted and isBlocked return plain booleans. Several
 * deletes and updates return an int.
 */
package app.zenlabex.repository;

import androidx.lifecycle.LiveData;

import app.blocker.model.BlockRecord;
import app.blocker.model.ContactInfo;
import app.contacts.model.BlockedNumber;
import app.contacts.model.WhitelistItem;
import app.gps.model.CallRecord;
import app.gps.tracking.model.CallLogEntry;
import app.model.NumberEntry;

import java.util.List;

public interface SpamDao {

    void insertBlockedNumber(BlockedNumber numbers);

    int deleteRecording(BlockedNumber recording);

    int deleteWhitelistByNumber(String number);

    void insertContact(BlockRecord contact);

    void deleteContact(BlockRecord contact);

    /**
     * getAll is the LiveData that SpamRepository keeps in its contacts field.
     */
    LiveData<List<BlockRecord>> getAll();

    LiveData<List<BlockedNumber>> getBlockedNumbers();

    void insertCallHistory(ContactInfo contact);

    int updateNumber(String number, String id, String name);

    LiveData<List<CallLogEntry>> getCallLogs();

    LiveData<List<ContactInfo>> getCallHistory();

    int deleteBlockedByNumber(String number);

    void insertReport(NumberEntry number);

    void updateCount(String number, int count);

    void deleteReport(NumberEntry number);

    void deleteWhitelist(WhitelistItem item);

    LiveData<List<WhitelistItem>> getWhitelist();

    void addWhitelist(WhitelistItem number);

    LiveData<List<BlockedNumber>> getNumbersFiltered(boolean isSpam);

    void deleteCallHistory(ContactInfo contact);

    boolean isSpam(String number);

    boolean isWhitelisted(String number);

    boolean isBlocked(String number);

    /**
     * SpamRepository.updateBlockedStatus calls this method on a background task and hands its int
     * back to the caller.
     */
    int updateBlockedStatus(String number, boolean block);

    LiveData<List<CallRecord>> getCallRecords();

    void insertCallRecord(CallRecord record);

    void deleteCallRecord(CallRecord callRecord);

    LiveData<List<NumberEntry>> getReports();

}
