package com.solvatro.midware.accessiblility;

/**
 * Runnable that passes the captured messages array, by reference, to
 * DebugService._lambda$handleAsyncMsg$0$DebugService when run.
 */
public final class _$$Lambda$DebugService$ks2XihMBwA2eHaQfM_M9lPClgB4 implements Runnable
{
    public final DebugService service;
    public final String[] messages;
    
    public _$$Lambda$DebugService$ks2XihMBwA2eHaQfM_M9lPClgB4(final DebugService service, final String[] messages) {
        this.service = service;
        this.messages = messages;
    }
    
    @Override
    public final void run() {
        this.service._lambda$handleAsyncMsg$0$DebugService(this.messages);
    }
}
