package com.solvatro.midware.accessiblility;

/**
 * Runnable that passes the captured messages array, by reference, to
 * DebugService.removeOverlay when run.
 */
public final class RemoveOverlayRunnable implements Runnable
{
    public final DebugService service;
    public final String[] messages;
    
    public RemoveOverlayRunnable(final DebugService service, final String[] messages) {
        this.service = service;
        this.messages = messages;
    }
    
    @Override
    public final void run() {
        this.service.removeOverlay(this.messages);
    }
}
