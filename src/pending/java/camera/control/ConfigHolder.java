/*
 * Holds one config value, set at construction and never reassigned.
 */
package camera.control;

import app.camera.m0_2;

public final class ConfigHolder {
    public final m0_2 config;

    public ConfigHolder(m0_2 config) {
        this.config = config;
    }
}
