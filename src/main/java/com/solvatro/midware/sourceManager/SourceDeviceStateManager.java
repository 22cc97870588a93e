/*
 * Keeps four availability flags for each media source in one process-wide object, and uses them to
 * pick the next source in a fixed rotation. The flags are: app present, remote supported,
 * disable-state check, and device present. The constructor seeds a LinkedHashMap whose insertion
 * order defines the rotation. getNextRMSourceID walks that order and skips candidates whose flags,
 * or AppSwitcher.checkDeviceStatus, reject them. Every public instance method locks on the
 * instance, so reads, updates and the rotation search never interleave.
 */
package com.solvatro.midware.sourceManager;

import com.solvatro.midware.constant.channelManagerDef;
import com.solvatro.midwareproxy.utils.SolvatroLog;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SourceDeviceStateManager {
    /**
     * Counts rejected candidates across the recursive calls of getNextRMSourceID, so the search
     * stops after a bounded number of attempts; it is reset to 0 as each call returns.
     */
    private static int curRMSourceIDNum = 0;
    /**
     * Created lazily by createInstance and then shared by all callers.
     */
    private static SourceDeviceStateManager instance = null;
    private final String TAG = SourceDeviceStateManager.class.getName();
    /**
     * Registered sources in a fixed order. Any id absent from this map is treated as unknown:
     * lookups return false, updates are skipped or report false, and getNextRMSourceID restarts
     * from FM.
     */
    private Map<channelManagerDef.MEDIA_SOURCE_ID, SourceDeviceState> mSourceDeviceStateMap;

    private SourceDeviceStateManager() {
        // LinkedHashMap keeps insertion order, which getValidNextSourceIDBycurSourceID uses as the
        // rotation order; a HashMap would make the sequence unpredictable.
        this.mSourceDeviceStateMap = new LinkedHashMap<>();
        // Most sources start with identical flags; NAVIGATION differs in the second argument, and
        // CARPLAY in the third and fourth.
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.NORMAL_SOURCE, new SourceDeviceState(false, false, true, false));
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.FM, new SourceDeviceState(false, false, true, false));
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.NAVIGATION, new SourceDeviceState(false, true, true, false));
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.MUSIC, new SourceDeviceState(false, false, true, false));
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.ATV, new SourceDeviceState(false, false, true, false));
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.DVBT, new SourceDeviceState(false, false, true, false));
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.DAB, new SourceDeviceState(false, false, true, false));
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.BTUIAUDIO, new SourceDeviceState(false, false, true, false));
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.BTAUDIO, new SourceDeviceState(false, false, true, false));
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.AUX1, new SourceDeviceState(false, false, true, false));
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.AUX2, new SourceDeviceState(false, false, true, false));
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.MPEG, new SourceDeviceState(false, false, true, false));
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.IPOD, new SourceDeviceState(false, false, true, false));
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.VIDEO, new SourceDeviceState(false, false, true, false));
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.DTV, new SourceDeviceState(false, false, true, false));
        // CARPLAY is inserted last, so it is the final entry of the rotation before it wraps back
        // to NORMAL_SOURCE.
        this.mSourceDeviceStateMap.put(channelManagerDef.MEDIA_SOURCE_ID.CARPLAY, new SourceDeviceState(false, false, false, true));
    }

    // Returns the source registered after the given one, wrapping around to the first.
    private channelManagerDef.MEDIA_SOURCE_ID getValidNextSourceIDBycurSourceID(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
        // After the loop, index is the 1-based position of the match, which is also the 0-based
        // position of the entry after it. NORMAL_SOURCE at position 0 gives index 1, so FM is
        // returned. CARPLAY, the 16th entry, gives index 16, which equals size, so nextIndex stays
        // 0 and NORMAL_SOURCE is returned. An unregistered id also leaves index at size and yields
        // the first entry.
        int nextIndex = 0;
        int index = 0;
        for (channelManagerDef.MEDIA_SOURCE_ID key : this.mSourceDeviceStateMap.keySet()) {
            index++;
            if (key == sourceID) {
                break;
            }
        }
        if (index < this.mSourceDeviceStateMap.keySet().size()) {
            nextIndex = index;
        }
        // toArray copies the key set into a fresh array on each call, giving the positional access
        // that a key set lacks.
        channelManagerDef.MEDIA_SOURCE_ID nextSourceID = (channelManagerDef.MEDIA_SOURCE_ID) this.mSourceDeviceStateMap.keySet().toArray()[nextIndex];
        String tag = this.TAG;
        SolvatroLog.logInfo(tag, "getValidNextSourceIDBycurSourceID,sourceID=" + nextSourceID);
        return nextSourceID;
    }

    /**
     * Lazy singleton; the class lock makes concurrent first calls share one instance.
     */
    public static SourceDeviceStateManager createInstance() {
        SourceDeviceStateManager sourceDeviceStateManager;
        synchronized (SourceDeviceStateManager.class) {
            if (instance == null) {
                instance = new SourceDeviceStateManager();
            }
            sourceDeviceStateManager = instance;
        }
        return sourceDeviceStateManager;
    }

    /**
     * Reports whether the given value differs from the stored device flag, without storing it; it
     * returns false for an unregistered id and for an unchanged value.
     */
    public boolean checkDeviceExistState(channelManagerDef.MEDIA_SOURCE_ID sourceID, boolean exist) {
        synchronized (this) {
            if (!this.mSourceDeviceStateMap.containsKey(sourceID)) {
                return false;
            }
            boolean changed = true;
            if (this.mSourceDeviceStateMap.get(sourceID).isDeviceExist() == exist) {
                changed = false;
            }
            return changed;
        }
    }

    /**
     * Linear scan that matches the id by identity; the result equals a direct lookup, and is false
     * for an unregistered or null id.
     */
    public boolean getAPPStateBySourceID(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
        synchronized (this) {
            for (channelManagerDef.MEDIA_SOURCE_ID key : this.mSourceDeviceStateMap.keySet()) {
                if (key == sourceID) {
                    return this.mSourceDeviceStateMap.get(sourceID).isAppExist();
                }
            }
            return false;
        }
    }

    /**
     * Builds a new HashSet under the lock, so the caller gets a snapshot it may change without
     * affecting the map.
     */
    public Set<channelManagerDef.MEDIA_SOURCE_ID> getAllSupportDisableStateCheckSources() {
        HashSet<channelManagerDef.MEDIA_SOURCE_ID> hashSet;
        synchronized (this) {
            hashSet = new HashSet<>();
            for (channelManagerDef.MEDIA_SOURCE_ID sourceID : this.mSourceDeviceStateMap.keySet()) {
                if (this.mSourceDeviceStateMap.get(sourceID).isDisableStateCheck()) {
                    hashSet.add(sourceID);
                }
            }
        }
        return hashSet;
    }

    /**
     * Same scan as getAPPStateBySourceID, but it reads the device flag.
     */
    public boolean getDeviceStateBySourceID(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
        synchronized (this) {
            for (channelManagerDef.MEDIA_SOURCE_ID key : this.mSourceDeviceStateMap.keySet()) {
                if (key == sourceID) {
                    return this.mSourceDeviceStateMap.get(sourceID).isDeviceExist();
                }
            }
            return false;
        }
    }

    /**
     * Same scan again, reading the disable-state-check flag.
     */
    public boolean getDisableStateCheckBySourceID(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
        synchronized (this) {
            for (channelManagerDef.MEDIA_SOURCE_ID key : this.mSourceDeviceStateMap.keySet()) {
                if (key == sourceID) {
                    return this.mSourceDeviceStateMap.get(sourceID).isDisableStateCheck();
                }
            }
            return false;
        }
    }

    public channelManagerDef.MEDIA_SOURCE_ID getNextRMSourceID(channelManagerDef.MEDIA_SOURCE_ID sourceID) {
        channelManagerDef.MEDIA_SOURCE_ID nextSourceID;
        synchronized (this) {
            String curTag = this.TAG;
            SolvatroLog.logInfo(curTag, "getNextRMSourceID,CurSourceID=" + sourceID);
            // An unregistered id, including null (LinkedHashMap.get accepts null), starts the
            // search at FM instead of at the next entry in the rotation.
            if (this.mSourceDeviceStateMap.get(sourceID) == null) {
                nextSourceID = channelManagerDef.MEDIA_SOURCE_ID.FM;
            } else {
                nextSourceID = getValidNextSourceIDBycurSourceID(sourceID);
            }
            SourceDeviceState sourceDeviceState = this.mSourceDeviceStateMap.get(nextSourceID);
            String sourceTag = this.TAG;
            SolvatroLog.logInfo(sourceTag, "getNextRMSourceID,tmpSourceID1=" + nextSourceID);
            String stateTag = this.TAG;
            SolvatroLog.logInfo(stateTag, "getNextRMSourceID,isAppExist=" + sourceDeviceState.isAppExist() + ", isSupportRemote=" + sourceDeviceState.isSupportRemote() + ", isDisableStateCheck=" + sourceDeviceState.isDisableStateCheck() + ", isDeviceExist=" + sourceDeviceState.isDeviceExist());
            // A candidate is rejected if its app is absent, if it does not support remote, if its
            // disable-state-check flag is set while its device flag is clear, or if
            // AppSwitcher.checkDeviceStatus refuses it. The AppSwitcher call runs only when all
            // the flag tests pass.
            if (!sourceDeviceState.isAppExist() || !sourceDeviceState.isSupportRemote() || ((sourceDeviceState.isDisableStateCheck() && !sourceDeviceState.isDeviceExist()) || !AppSwitcher.getAppSwitcher().checkDeviceStatus(nextSourceID))) {
                SolvatroLog.logInfo(this.TAG, "getNextRMSourceID,tmpSourceID2 invalid,get a new one!");
                // Bounded retry: at most one attempt per registered source.
                curRMSourceIDNum++;
                // The search recurses from the rejected candidate, and synchronized is reentrant,
                // so inner calls reuse the lock already held. The counter rises before each
                // recursive call and is reset only as calls unwind, so with 16 sources at most 16
                // candidates are examined. If every candidate is rejected, the last one tried is
                // returned even though it failed the checks.
                if (curRMSourceIDNum < this.mSourceDeviceStateMap.size()) {
                    nextSourceID = getNextRMSourceID(nextSourceID);
                }
            }
            String resultTag = this.TAG;
            SolvatroLog.logInfo(resultTag, "getNextRMSourceID,tmpSourceID3=" + nextSourceID);
            // Resets the counter so the next top-level call starts with a full budget; inner calls
            // reset it too, but only after their own recursion has ended.
            curRMSourceIDNum = 0;
        }
        return nextSourceID;
    }

    /**
     * Returns true for any registered id, whether or not the flag actually changed; it returns
     * false only when the id is unregistered.
     */
    public boolean updateAppExistState(channelManagerDef.MEDIA_SOURCE_ID sourceID, boolean exist) {
        boolean result;
        synchronized (this) {
            result = true;
            if (!this.mSourceDeviceStateMap.containsKey(sourceID)) {
                result = false;
            } else {
                this.mSourceDeviceStateMap.get(sourceID).setAppExist(exist);
            }
        }
        return result;
    }

    /**
     * Ids in set that are not registered are skipped silently; an empty set changes nothing.
     */
    public void updateAppsExistState(Set<channelManagerDef.MEDIA_SOURCE_ID> set, boolean exist) {
        synchronized (this) {
            Set<channelManagerDef.MEDIA_SOURCE_ID> keySet = this.mSourceDeviceStateMap.keySet();
            for (channelManagerDef.MEDIA_SOURCE_ID sourceID : set) {
                if (keySet.contains(sourceID)) {
                    this.mSourceDeviceStateMap.get(sourceID).setAppExist(exist);
                }
            }
        }
    }

    /**
     * Unlike updateAppExistState, returns true only when the stored device flag actually changes,
     * so repeating the current value returns false.
     */
    public boolean updateDeviceExistState(channelManagerDef.MEDIA_SOURCE_ID sourceID, boolean exist) {
        boolean result;
        synchronized (this) {
            result = false;
            if (this.mSourceDeviceStateMap.containsKey(sourceID) && this.mSourceDeviceStateMap.get(sourceID).isDeviceExist() != exist) {
                this.mSourceDeviceStateMap.get(sourceID).setDeviceExist(exist);
                result = true;
            }
        }
        return result;
    }

    /**
     * Writes the device flag for each registered id in set without reporting changes; unregistered
     * ids are skipped.
     */
    public void updateDevicesExistState(Set<channelManagerDef.MEDIA_SOURCE_ID> set, boolean exist) {
        synchronized (this) {
            Set<channelManagerDef.MEDIA_SOURCE_ID> keySet = this.mSourceDeviceStateMap.keySet();
            for (channelManagerDef.MEDIA_SOURCE_ID sourceID : set) {
                if (keySet.contains(sourceID)) {
                    this.mSourceDeviceStateMap.get(sourceID).setDeviceExist(exist);
                }
            }
        }
    }
}
