/*
 * Builder that prepares a mutable config for stream sharing and turns it into a
 * StreamSharingConfig. The constructor checks and fixes the target-class option and fills in a
 * target name when none exists, so build can be called right away.
 */
package app.camera.streamsharing;

import app.core2.Config;
import app.core2.ConfigKey;
import app.core2.MutableConfig;
import app.core2.MutableOptions;
import app.core2.ReadableConfig;
import options.OptionKeys;

import java.util.UUID;

public final class ConfigProvider implements Config.ConfigFactory {

    public final MutableConfig config;


    public ConfigProvider(MutableConfig config) {

        this.config = config;

        ConfigKey targetClassKey = OptionKeys.TARGET_CLASS;

        Class cls = null;

        // An IllegalArgumentException from the lookup leaves cls null, which is treated like an
        // unset option.
        try {
            cls = (Class) config.retrieveOption(targetClassKey);
        } catch (IllegalArgumentException e) { }

        // Only a different class counts as a mismatch; an absent value or StreamSharing itself
        // passes.
        boolean mismatch = cls != null && !cls.equals(StreamSharing.class);

        if (mismatch) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
        }

        MutableConfig mutableConfig = this.config;

        mutableConfig.insertOption(OptionKeys.TARGET_CLASS, StreamSharing.class);

        Object targetName = null;

        ConfigKey targetNameKey = OptionKeys.TARGET_NAME;

        try {
            targetName = mutableConfig.retrieveOption(targetNameKey);
        } catch (IllegalArgumentException e) { }

        // An existing name is kept; a generated one has the form canonical class name, a dash,
        // then a random UUID, so two providers get different names.
        if (targetName == null) {

            String canonicalName = StreamSharing.class.getCanonicalName();

            UUID uuid = UUID.randomUUID();

            String name = canonicalName + "-" + uuid;

            this.config.insertOption(OptionKeys.TARGET_NAME, name);
        }
    }


    @Override
    public final ReadableConfig getMutableConfig() {
        return this.config;
    }

    @Override
    public final Config build() {
        // Each call wraps options produced from the current mutable config in a new
        // StreamSharingConfig.
        return new StreamSharingConfig(MutableOptions.from(this.config));
    }
}
