/*
 * Stores an option bundle for later reading, and builds one from a mutable builder that is copied
 * through s1_2.O at build time.
 */
package camera.control;

import app.core2.m0_2;
import app.core2.m1_2;
import app.core2.n1_2;
import app.core2.s1_2;
import app.core2.x1_2;

import y.b0_2;

/**
 * Wraps an immutable option bundle as a readable config.
 */
public class Camera2Config implements x1_2 {

    public final m0_2 config;

    public Camera2Config(m0_2 config) {
        this.config = config;
    }

    @Override
    public final m0_2 getConfig() {
        return config;
    }

    /**
     * Builder for a {@link Camera2Config}.
     */
    public static final class ConfigBuilder implements b0_2<Camera2Config> {

        public final n1_2 configBuilder = n1_2.P();

        /**
         * Seeds a fresh builder by handing the source config's f method a ConfigCallback that
         * holds both objects, then returns the builder.
         */
        public static ConfigBuilder fromConfig(m0_2 config) {
            ConfigBuilder builder = new ConfigBuilder();
            config.f(new ConfigCallback(builder, config));
            return builder;
        }

        @Override
        public final m1_2 b() {
            throw null;
        }

        public final Camera2Config build() {
            return new Camera2Config(s1_2.O(configBuilder));
        }

    }
}
