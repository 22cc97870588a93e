package com.solvatro.midware.accessiblility;

/**
 * Runnable that passes the captured messages array, by reference, to
 * DebugService.updateOverlay when run.
 */
public final class UpdateOverlayRunnable implements Runnable
{
    public final DebugService service;
    public final String[] messages;
    
    public UpdateOverlayRunnable(final DebugService service, final String[] messages) {
        this.service = service;
        this.messages = messages;
    }
    
    @Override
    public final void run() {
        this.service.updateOverlay(this.messages);
    }
}
