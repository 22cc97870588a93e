package com.solvatro.midware.accessiblility;

/**
 * Runnable that passes the captured messages array, by reference, to
 * DebugService.showOverlay when run.
 */
public final class ShowOverlayRunnable implements Runnable
{
    public final DebugService service;
    public final String[] messages;
    
    public ShowOverlayRunnable(final DebugService service, final String[] messages) {
        this.service = service;
        this.messages = messages;
    }
    
    @Override
    public final void run() {
        this.service.showOverlay(this.messages);
    }
}
