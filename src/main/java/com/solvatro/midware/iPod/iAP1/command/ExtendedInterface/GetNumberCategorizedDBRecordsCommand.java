/*
 * Asks the device how many database records exist in one category and returns the count to a
 * blocking caller. The category byte passed to the constructor is stored in the request lingo and
 * read back from it by both handleResult and waitingIfNeed. Each of the seven known categories has
 * its own class-wide reply timestamp. This lets requests for different categories run back to
 * back, while a repeat request for the same category within a second sleeps 1.5 seconds. Replies
 * go through a one-slot queue that getResult polls for up to six seconds. It returns -1 when
 * nothing arrives.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.GetNumberCategorizedDBRecords;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ReturnNumberCategorizedDBRecords;
import com.solvatro.midwareproxy.iPod.utils.Trace;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * @Description get number of categorized DB records
 */
public class GetNumberCategorizedDBRecordsCommand extends ExtendedInterfaceCommand{
    private static final String TAG = "GetNumberCategorizedDBRecordsCommand";
    /**
     * Per-category last-reply and current times, shared by all instances and touched only under
     * the class lock.
     */
    private static long mLastTimeCategoryPlaylist,mCurrTimeCategoryPlaylist;
    private static long mLastTimeCategoryArtist,mCurrTimeCategoryArtist;
    private static long mLastTimeCategoryAlbum,mCurrTimeCategoryAlbum;
    private static long mLastTimeCategoryGenre,mCurrTimeCategoryGenre;
    private static long mLastTimeCategoryTrack,mCurrTimeCategoryTrack;
    private static long mLastTimeCategoryComposer,mCurrTimeCategoryComposer;
    private static long mLastTimeCategoryAudiobook,mCurrTimeCategoryAudiobook;
    /**
     * One slot, so a second put waits until getResult drains the first count.
     */
    private BlockingQueue<Integer> mBlockingQueue = new LinkedBlockingQueue<Integer>(1);

    public GetNumberCategorizedDBRecordsCommand(Accessory accessory, byte category) throws UnsupportedEncodingException, AccessoryParamException {
        super(accessory);
        mAccLingo = new GetNumberCategorizedDBRecords(category);
    }

    /**
     * Stamps the reply time for the given category; a category outside 1 to 7 matches no case and
     * records nothing.
     */
    private void updateLastTime(byte category){
        synchronized (GetNumberCategorizedDBRecordsCommand.class){
            // category: 1 playlist, 2 artist, 3 album, 4 genre, 5 track, 6 composer, 7 audiobook
            switch (category){
                case 1:
                    mLastTimeCategoryPlaylist = System.nanoTime();
                    break;
                case 2:
                    mLastTimeCategoryArtist = System.nanoTime();
                    break;
                case 3:
                    mLastTimeCategoryAlbum = System.nanoTime();
                    break;
                case 4:
                    mLastTimeCategoryGenre = System.nanoTime();
                    break;
                case 5:
                    mLastTimeCategoryTrack = System.nanoTime();
                    break;
                case 6:
                    mLastTimeCategoryComposer = System.nanoTime();
                    break;
                case 7:
                    mLastTimeCategoryAudiobook = System.nanoTime();
                    break;
            }
        }
    }

    public int getResult() throws InterruptedException {
        Integer result = mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
        if (result == null) {
            // -1 signals that no count arrived within six seconds.
            return -1;
        } else {
            return result;
        }
    }

    @Override
    public void handleResult(AccessoryLingoes accessoryLingoes) {
        // The category comes from the request lingo, so the timestamp belongs to the category this
        // command asked for.
        byte category = ((GetNumberCategorizedDBRecords) mAccLingo).getDBCategoryType();
        updateLastTime(category);
        // The cast requires a ReturnNumberCategorizedDBRecords; any other lingo throws
        // ClassCastException before anything is queued, and getResult then times out with -1.
        ReturnNumberCategorizedDBRecords retCategorizedDBRecords = (ReturnNumberCategorizedDBRecords) accessoryLingoes;
        try {
            mBlockingQueue.put(retCategorizedDBRecords.getDBRecordCount());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean matchSpecialRespCmdID(byte commandID) {
        // return true means specialCmdID is right!
        if (commandID != 25) {
            // Any other command ID, such as an ACK, is logged and rejected.
            Trace.i(TAG,"commandID is not CMD_RETURN_NUM_CATEGORY_DB_RECORDS,maybe ACK!");
            return false;
        }else {
            return true;
        }
    }

    @Override
    public void waitingIfNeed(){
        byte category;
        long difTime;
        synchronized (GetNumberCategorizedDBRecordsCommand.class){
            category = ((GetNumberCategorizedDBRecords) mAccLingo).getDBCategoryType();
            // difTime starts at zero, so a category outside 1 to 7 leaves it at 0, which is under
            // one second and always leads to the 1.5 s sleep.
            difTime = 0;
            // Example: category 2 (artist) whose last reply came 0.4 s ago gives difTime
            // 400_000_000, below the one-second threshold, so this request sleeps.
            switch (category){
                case 1:
                    mCurrTimeCategoryPlaylist = System.nanoTime();
                    difTime = mCurrTimeCategoryPlaylist - mLastTimeCategoryPlaylist;
                    break;
                case 2:
                    mCurrTimeCategoryArtist = System.nanoTime();
                    difTime = mCurrTimeCategoryArtist - mLastTimeCategoryArtist;
                    break;
                case 3:
                    mCurrTimeCategoryAlbum = System.nanoTime();
                    difTime = mCurrTimeCategoryAlbum - mLastTimeCategoryAlbum;
                    break;
                case 4:
                    mCurrTimeCategoryGenre = System.nanoTime();
                    difTime = mCurrTimeCategoryGenre - mLastTimeCategoryGenre;
                    break;
                case 5:
                    mCurrTimeCategoryTrack = System.nanoTime();
                    difTime = mCurrTimeCategoryTrack - mLastTimeCategoryTrack;
                    break;
                case 6:
                    mCurrTimeCategoryComposer = System.nanoTime();
                    difTime = mCurrTimeCategoryComposer - mLastTimeCategoryComposer;
                    break;
                case 7:
                    mCurrTimeCategoryAudiobook = System.nanoTime();
                    difTime = mCurrTimeCategoryAudiobook - mLastTimeCategoryAudiobook;
                    break;
            }
        }
        // One second in nanoseconds; a category last answered more than a second ago proceeds
        // without delay.
        if (difTime < 1_000_000_000){
            try {
                // The sleep runs after the class lock is released, so reply handling does not
                // wait behind it.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
            }
        }
    }
}
