/*
 * Sends a reset-database-selection-hierarchy request built from one index byte, then hands the
 * device's ACK status to a waiting caller. The constructor builds the outgoing lingo. When the
 * response arrives, handleResult stores the ACK status in a one-slot queue. getResult blocks on
 * that queue for up to 6000 ms, so a caller that sends the command and then calls getResult gets
 * either the status or -1.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ResetDBSelectionHierarchy;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 该命令可以重置数据库选择层级。
 */
public class ResetDBSelectionHierarchyCommand extends ExtendedInterfaceCommand {
        private static final String TAG = "ResetDBSelectionHierarchyCommand";
        /**
         * One-slot handoff between the thread that delivers the response and the thread waiting in
         * getResult; with capacity one, a second put waits until the first status has been taken.
         */
        private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue<>(1);

        public ResetDBSelectionHierarchyCommand(Accessory accessory,byte index) throws UnsupportedEncodingException, AccessoryParamException {
            super(accessory);
            mAccLingo = new ResetDBSelectionHierarchy(index);
        }

        /**
         * 线程安全 阻塞的  线程会在这里等待最长6000ms
         * 获取命令执行的结果
         *
         * @return 命令返回的状态码或者-1,若命令已经成功返回了，就返回命令执行的状态码，若超时了都没反应，则返回-1
         * @exception InterruptedException
         */
        public byte getResult() throws InterruptedException {
            Byte resultStatus = mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
            // A null poll means nothing arrived within 6000 ms. For example, an ACK with status 0
            // after one second returns 0, while six seconds of silence returns -1.
            return resultStatus == null ? -1 : resultStatus;
        }

        /**
         * 处理命令执行的返回结果
         */
        @Override
        public void handleResult(AccessoryLingoes lingoes) {
            // Responses other than an ACK queue nothing, so getResult then waits out its full
            // timeout and returns -1.
            if (lingoes instanceof ExtendedInterfaceACK) {
                ExtendedInterfaceACK extendedInterfaceACK = (ExtendedInterfaceACK) lingoes;
                try {
                    mBlockingQueue.put(extendedInterfaceACK.getACKStatus());
                } catch (InterruptedException e) {
                    // If the thread is interrupted during put, the status is dropped and getResult
                    // falls back to -1 once its wait ends.
                    e.printStackTrace();

                }
            }
        }

        @Override
        public boolean matchSpecialRespCmdID(byte commandId) {
            return false;//commandID没有需要额外判断的
        }

}
