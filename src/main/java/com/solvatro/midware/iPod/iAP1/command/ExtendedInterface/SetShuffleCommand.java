/*
 * Sets the player's shuffle mode from a single byte and hands the device's ACK status back to the
 * caller. handleResult queues one status per response in a one-slot queue: the ACK status, or -1
 * for any other lingo. getResult blocks for up to 6000 ms to take it, so the caller sends the
 * command and then calls getResult.
 */
package com.solvatro.midware.iPod.iAP1.command.ExtendedInterface;

import com.solvatro.midware.iPod.Accessory;
import com.solvatro.midware.iPod.exception.AccessoryParamException;
import com.solvatro.midware.iPod.iAP1.command.ExtendedInterfaceCommand;
import com.solvatro.midware.iPod.iAP1.lingo.AccessoryLingoes;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.ExtendedInterfaceACK;
import com.solvatro.midware.iPod.iAP1.lingo.ExtendedInterface.SetShuffle;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
         * 该命令用来设置iPod播放器当前随机播放模式
         */
        public class SetShuffleCommand extends ExtendedInterfaceCommand {

            private static final String TAG = "SetShuffleCommand";
            /**
             * Capacity one: a second put before getResult takes the first blocks the delivering
             * thread.
             */
            private BlockingQueue<Byte> mBlockingQueue = new LinkedBlockingQueue<Byte>(1);

            public SetShuffleCommand(Accessory accessory, byte index) throws UnsupportedEncodingException, AccessoryParamException {
                super(accessory);
                // The index byte is passed unchanged into the outgoing lingo.
                mAccLingo = new SetShuffle(index);
            }

            /**
             * 线程安全 阻塞的  线程会在这里等待最长6000ms
             * 获取命令执行的结果
             *
             * @return 命令返回的状态码或者-1,若命令已经成功返回了，就返回命令执行的状态码，若超时了都没反应，则返回-1
             * @throws InterruptedException
             */
            public byte getResult() throws InterruptedException {
                Byte resultStatus = mBlockingQueue.poll(6000, TimeUnit.MILLISECONDS);
                // Example: an ACK with status 0 within 6000 ms returns 0; no response returns -1,
                // and so does a non-ACK response.
                return resultStatus == null ? -1 : resultStatus;
            }

            /**
             * 处理命令执行的返回结果
             *
             * @param lingoes 命令执行后返回的lingo
             */
            @Override
            public void handleResult(AccessoryLingoes lingoes) {
                byte resultStatus;
                // A non-ACK lingo still queues -1, so getResult returns at once rather than
                // waiting out the timeout.
                if (lingoes instanceof ExtendedInterfaceACK) {
                    ExtendedInterfaceACK extendedInterfaceACK = (ExtendedInterfaceACK) lingoes;
                    resultStatus = extendedInterfaceACK.getACKStatus();
                } else {
                    resultStatus = -1;
                }
                try {
                    mBlockingQueue.put(resultStatus);
                } catch (InterruptedException e) {
                    // If interrupted, the status is not queued and getResult returns -1 after its
                    // wait.
                    e.printStackTrace();
                }
            }

            @Override
            public boolean matchSpecialRespCmdID(byte commandId) {
                // Returns false for every ID, so no special response command ID is matched.
                return false;
            }

        }
