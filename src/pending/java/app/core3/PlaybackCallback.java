/*
 * Relays playback monitor events to the player: preparation sets its prepared flag, and a stop
 * sends message 2 through its messenger.
 */
package app.core3;

public final class PlaybackCallback implements PlaybackMonitor.Callback {
    public final PlayerImpl owner;

    public PlaybackCallback(final PlayerImpl service) {
        this.owner = service;
    }

    @Override
    public final void onPrepared() {
        this.owner.prepared = true;
    }

    @Override
    public final void onStopped() {
        this.owner.messenger.send(2);
    }
}
