/*
 * Value holder for a major, minor and patch triple that compares and hashes by all three numbers.
 */
package app.core3;

import util.PlatformUtils;

public final class VersionInfo implements BundleConvertible {

    public final int major;
    public final int minor;
    public final int patch;

    static {
        PlatformUtils.keyFor(0);
        PlatformUtils.keyFor(1);
        PlatformUtils.keyFor(2);
    }

    public VersionInfo(
            final int major,
            final int minor,
            final int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so no separate null check is needed.
        if (!(o instanceof VersionInfo)) {
            return false;
        }
        VersionInfo other = (VersionInfo) o;
        return major == other.major && minor == other.minor && patch == other.patch;
    }

    @Override
    public int hashCode() {
        // Starts from 17 * 31 = 527; version 1.2.3 hashes to ((528 * 31) + 2) * 31 + 3 = 507473.
        return ((527 + major) * 31 + minor) * 31 + patch;
    }
}
