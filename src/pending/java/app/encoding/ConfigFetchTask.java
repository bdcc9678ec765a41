/*
 * Returns, when called, the version that LibraryVersions reports for the owning logger's
 * lookupKey.
 */
package app.encoding;

import java.util.concurrent.Callable;

public final class ConfigFetchTask implements Callable {
    public final ReportLogger owner;

    public ConfigFetchTask(ReportLogger logger) {
        this.owner = logger;
    }

    @Override
    public final Object call() {
        ReportLogger logger = this.owner;
        // Fails fast with NullPointerException if the task was built with a null logger.
        logger.getClass();
        return base.LibraryVersions.INSTANCE.getVersion(logger.lookupKey);
    }
}
