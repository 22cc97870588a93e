package com.solvatro.midware.accessiblility;

/**
 * Runnable that passes the captured messages array, by reference, to
 * DebugService._lambda$handleAsyncMsg$1$DebugService when run.
 */
public final class _$$Lambda$DebugService$B2DgFo6Hq0Rc_OqN0cvCu9LLiJI implements Runnable
{
    public final DebugService service;
    public final String[] messages;
    
    public _$$Lambda$DebugService$B2DgFo6Hq0Rc_OqN0cvCu9LLiJI(final DebugService service, final String[] messages) {
        this.service = service;
        this.messages = messages;
    }
    
    @Override
    public final void run() {
        this.service._lambda$handleAsyncMsg$1$DebugService(this.messages);
    }
}
