package com.autochips.bluetooth;

/**
 * Stand-in for the platform vendor's Bluetooth phonebook-sync class (com.autochips.bluetooth, part of
 * the head unit's firmware, not of this program). Only its record holder is used here.
 */
public class PbSyncManager {

    /**
     * One phonebook or call-log record: name, number, type and, for a call, its time.
     */
    public static class PBRecord {
        private String name;
        private String number;
        private int type;
        private String calltime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCalltime() {
            return calltime;
        }

        public void setCalltime(String calltime) {
            this.calltime = calltime;
        }
    }
}
