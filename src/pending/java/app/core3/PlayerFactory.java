/*
 * Declares the player interface together with a builder that gathers its default configuration.
 * The builder's constructor fills each final field from the given context. It stores component
 * factories as suppliers or functions and takes the looper from the calling thread. It sets fixed
 * values for audio settings, scaling mode, timeouts, error handling, clock and playback flags.
 * Listener lets callers receive update notices without having to implement anything.
 */
package app.core3;

import android.content.Context;
import android.os.Looper;

import java.util.Objects;

import analytics.EventCollector;
import audio.AudioSettings;
import base.ValueFunction;
import base.ValueSupplier;
import selection.StandardTrackChooser;
import selection.TrackChooser;
import source.PlayableSource;
import upstream.BandwidthEstimator;
import util.PlatformUtils;
import util.SystemTimeSource;
import util.TimeSource;

public interface PlayerFactory extends PlayerSession {

    interface Listener {
        /**
         * Empty default, so implementers override it only when they want update notices.
         */
        default void onUpdated() {
        }
    }

    final class Builder {

        public final ValueSupplier<RendererProvider> renderersFactory;
        /**
         * Alone among the component factories this field is not final, so it can be replaced after
         * construction.
         */
        public ValueSupplier<PlayableSource.Factory> mediaSourceFactory;
        public final ValueSupplier<TrackChooser> trackSelectorFactory;
        public final ValueSupplier<BufferPolicy> loadControlFactory;
        public final ValueSupplier<BandwidthEstimator> bandwidthMeterFactory;
        public final ValueFunction<TimeSource, EventCollector> analyticsCollectorFactory;
        public final Looper looper;
        public final AudioSettings audioAttributes;
        public final int scalingMode;
        public final boolean enabled;
        public final SubscriptionRightTransform subscriptionTransform;
        public final long releaseTimeoutMs;
        public final long seekTimeoutMs;
        public final TokenFetchErrorHandler errorHandler;
        public final SystemTimeSource clock;
        public final long minTimeoutMs;
        public final long maxTimeoutMs;
        public final boolean autoPlay;
        public final Context context;
        /**
         * Not assigned in the constructor, so each new builder starts with released false.
         */
        public boolean released;


        public Builder(final Context context) {
            final ContextSupplier renderersSupplier = new ContextSupplier(context, 0);
            final MediaSourceFactorySupplier mediaSourceSupplier = new MediaSourceFactorySupplier(context);
            // The lambda captures the context and constructs a fresh StandardTrackChooser on each
            // get call, not once here.
            final ValueSupplier trackSelectorSupplier = () -> new StandardTrackChooser(context);
            final LoadControlSupplier loadControlSupplier = new LoadControlSupplier();
            final BandwidthMeterSupplier bandwidthMeterSupplier = new BandwidthMeterSupplier(context);
            final AnalyticsCollectorFunction analyticsCollectorFunction = new AnalyticsCollectorFunction();
            Objects.requireNonNull(context);
            this.context = context;
            this.renderersFactory = renderersSupplier;
            this.mediaSourceFactory = mediaSourceSupplier;
            this.trackSelectorFactory = trackSelectorSupplier;
            this.loadControlFactory = loadControlSupplier;
            this.bandwidthMeterFactory = bandwidthMeterSupplier;
            this.analyticsCollectorFactory = analyticsCollectorFunction;
            // Falls back to the main looper when the calling thread has none.
            final Looper currentLooper = Looper.myLooper();
            this.looper = currentLooper == null ? Looper.getMainLooper() : currentLooper;
            this.audioAttributes = AudioSettings.DEFAULT;
            this.scalingMode = 1;
            this.enabled = true;
            this.subscriptionTransform = SubscriptionRightTransform.DEFAULT;
            // Release defaults to 5000 and seek to 15000; minTimeoutMs and maxTimeoutMs below
            // default to 500 and 2000, keeping min under max.
            this.releaseTimeoutMs = 5000L;
            this.seekTimeoutMs = 15000L;
            // The first two arguments pass through msToUs, so the handler receives the 20 and 500
            // millisecond values in converted form, followed by a factor of 0.999.
            this.errorHandler = new TokenFetchErrorHandler(PlatformUtils.msToUs(20L), PlatformUtils.msToUs(500L), 0.999f);
            this.clock = TimeSource.DEFAULT;
            this.minTimeoutMs = 500L;
            this.maxTimeoutMs = 2000L;
            this.autoPlay = true;
        }
    }
}
