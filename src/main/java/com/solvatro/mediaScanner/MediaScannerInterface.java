/*
 * Declares the media-type and scan-state enums, a callback that reports file updates for one
 * storage port, and STORAGE_PORT, which turns mounted volume paths into named ports. values() asks
 * StorageManager for the mounted volumes, stores their paths in allPath and their names in allName
 * in the same order, and wraps each path in a port. valueOf relies on that order to find a path by
 * its name. Without a Context, mountPath returns the last stored path list.
 */
package com.solvatro.mediaScanner;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.util.ArrayList;

public interface MediaScannerInterface {

    enum MEDIA_TYPE {
        /**
         * Unique constant values for each type of media
         */
        AUDIO, VIDEO, IMAGE, INVALID
    }

    enum SCANNING_STATE {
        /**
         * not started
         */
        NOT_START,
        /**
         * Scanning in progress
         */
        SCANNING_FILE,
        /**
         * The scan is over
         */
        SCANNED_FINISH
    }

    interface FilesStateChanged {
        void fileSaveUpdateMusic(STORAGE_PORT port);

        void fileSaveUpdateVideo(STORAGE_PORT port);

        void fileSaveUpdateImage(STORAGE_PORT port);
    }

    class STORAGE_PORT {
        public static final STORAGE_PORT STORAGE_ALL = new STORAGE_PORT("STORAGE_ALL");

        private static ArrayList<String> allName;
        private static ArrayList<String> allPath;

        private final String name;
        private final String path;
        private final TYPE type;

        /**
         * Sorts a path by its exact or partial text. "STORAGE_ALL" and "/storage/emulated/0" get
         * fixed names. Any other path is SD if it contains "/storage/extsd", otherwise USB.
         */
        public STORAGE_PORT(final String path) {
            if (path.equals("STORAGE_ALL")) {
                this.name = "STORAGE_ALL";
                this.type = TYPE.OTHER;
                this.path = path;
            } else if (path.equals("/storage/emulated/0")) {
                this.name = "emulated";
                this.type = TYPE.EMULATED;
                this.path = path;
            } else {
                if (path.contains("/storage/extsd")) {
                    this.type = TYPE.SD;
                } else {
                    this.type = TYPE.USB;
                }
                // Removes the first nine characters, the length of "/storage/", so the path is
                // expected to start with that prefix. For example, "/storage/extsd" becomes
                // "extsd" and "/storage/ABCD-1234" becomes "ABCD-1234".
                this.name = path.substring(9, path.length());
                this.path = path;
            }
        }

        public static String[] mountPath(final Context context) {
            if (context == null) {
                return allPath.toArray(new String[0]);
            }
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            android.os.storage.StorageVolume[] volumes = storageManager.getVolumeList();
            ArrayList<String> mountedVolumes = new ArrayList<>();
            for (android.os.storage.StorageVolume volume : volumes) {
                // Keeps only volumes whose state is mounted. Unmounted or removed volumes never
                // become ports.
                if (volume.getState().equals(Environment.MEDIA_MOUNTED)) {
                    mountedVolumes.add(volume.getPath());
                }
            }
            // Replaces the stored path list, so a later call with a null Context returns this
            // snapshot.
            allPath = mountedVolumes;
            return mountedVolumes.toArray(new String[0]);
        }

        public static STORAGE_PORT valueOf(final Context context, final String name) {
            // Holds the class lock while values() rebuilds allName and allPath and the lookup
            // reads them, so both lists come from the same volume query.
            synchronized (STORAGE_PORT.class) {
                values(context);
                // A name that is not mounted, or the name "STORAGE_ALL" itself, falls back to the
                // shared STORAGE_ALL constant instead of a new port.
                if (allName.contains(name) && !name.equals(STORAGE_ALL.name)) {
                    return new STORAGE_PORT(allPath.get(allName.indexOf(name)));
                } else {
                    return STORAGE_ALL;
                }
            }
        }

        public static STORAGE_PORT[] values(final Context context) {
            String[] tempPath = mountPath(context);
            STORAGE_PORT[] ports = new STORAGE_PORT[tempPath.length];
            // Rebuilt on every call, in the same index order as tempPath. The index of a name
            // therefore matches the index of its path in allPath.
            allName = new ArrayList<>();
            for (int i = 0; i < tempPath.length; i++) {
                ports[i] = new STORAGE_PORT(tempPath[i]);
                allName.add(ports[i].name);
            }
            return ports;
        }

        @Override
        public boolean equals(Object obj) {
            // Two ports are equal when their paths match. Name and type are derived from the path,
            // so they add nothing to the comparison.
            return obj instanceof STORAGE_PORT && this.path.equals(((STORAGE_PORT) obj).path);
        }

        public boolean isThisType(TYPE type) {
            return type.equals(this.type);
        }

        public String name() {
            return name;
        }

        public String path() {
            return path;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("name:").append(name).append(" path:").append(path);
            return stringBuilder.toString();
        }

        public enum TYPE {
            /**
             * External USB type
             */
            USB,
            /**
             * Native memory
             */
            EMULATED,
            /**
             * MicroSD card
             */
            SD,
            /**
             * Used by "STORAGE_ALL"
             */
            OTHER
        }
    }
}
