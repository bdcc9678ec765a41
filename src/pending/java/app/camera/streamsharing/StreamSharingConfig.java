/*
 * Read-only stream-sharing config that wraps a set of options and exposes them through getConfig.
 */
package app.camera.streamsharing;

import app.core2.Config;
import app.core2.ConfigKey;
import app.core2.MutableOptions;
import app.core2.OptionsBase;
import app.core2.OptionsHolder;
import options.StreamOptions;

import java.util.List;

public final class StreamSharingConfig implements Config<StreamSharing>, OptionsHolder, StreamOptions {

    public final MutableOptions config;

    /**
     * Option key whose value type is List, registered under a fixed string id.
     */
    public static final ConfigKey CAPTURE_TYPES = OptionsBase.OptionBuilder.create(List.class, "camerax.core.streamSharing.captureTypes");


    public StreamSharingConfig(MutableOptions mutableOptions) {
        this.config = mutableOptions;
    }


    @Override
    public final OptionsBase getConfig() {
        return this.config;
    }
}
