/*
 * Selects one database record, given a category type and a record index, and passes the device's
 * ACK status to a caller blocked in getResult. handleResult puts the status into a one-slot queue.
 * getResult polls that queue for up to 6000 ms and returns -1 if nothing arrives.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.SelectDBRecord;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SelectDBRecordCommand extends ExtendedInterfaceCommand {
        private static final String TAG = "SelectDBRecordCommand";
        /**
         * Capacity one: if a second status is put before getResult takes the first, it waits
         * inside handleResult.
         */
        private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue<>(1);

        public SelectDBRecordCommand(Accessory accessory, byte categoryType, int recordIndex) throws UnsupportedEncodingException, AccessoryParamException {
            super(accessory);
            mAccLingo = new SelectDBRecord(categoryType, recordIndex);
        }

        /**
         * 线程安全 阻塞的  线程会在这里等待最长6000ms
         * 获取命令执行的结果
         *
         * @return 命令返回的状态码或者-1,若命令已经成功返回了，就返回命令执行的状态码，若超时了都没反应，则返回-1
         * @exception InterruptedException
         */
        public byte getResult() throws InterruptedException {
            Byte poll ;
            poll= mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
            // Example: an ACK with status 0 inside the timeout returns 0; no ACK within 6000 ms
            // returns -1.
            return poll==null?-1:poll;
        }

        /**
         * 处理命令执行的返回结果
         */
        @Override
        public void handleResult( AccessoryLingoes lingoes) {
            // Non-ACK responses put nothing, which leaves getResult to time out.
            if(lingoes instanceof ExtendedInterfaceACK){
                ExtendedInterfaceACK extendedInterfaceACK = (ExtendedInterfaceACK) lingoes;
                try {
                    mBlockingQueue.put(extendedInterfaceACK.getACKStatus());
                } catch (InterruptedException e) {
                    // An interrupt during put drops the status, so getResult returns -1 after its
                    // wait.
                    e.printStackTrace();

                }
            }
        }

        @Override
        public boolean matchSpecialRespCmdID(byte commandId) {
            // Reports no special response command ID match for any ID passed in.
            return false;
        }

}
