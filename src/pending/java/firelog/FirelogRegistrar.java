/*
 * The constructor checks that both required property flags are set. Then, while holding the
 * BundleFactory class lock, it lazily creates the shared factory and gets a LogComponent for a
 * fixed LogConfig.
 */
package firelog;

import logging.BundleFactory;
import logging.BundleFactoryImpl;
import logging.LogComponent;
import logging.LogConfig;

public final class FirelogRegistrar {

	public FirelogRegistrar() {
		Class<BundleFactory> lock = BundleFactory.class;
		synchronized (lock) {
			// Both required properties are always set here, so this check never fails.
			byte setFlags = (byte) ((byte) 1 | 2);
			if (setFlags != 3) {
				StringBuilder builder = new StringBuilder();
				if ((setFlags & 1) == 0) {
					builder.append(" enableFirelog");
				}
				if ((setFlags & 2) == 0) {
					builder.append(" firelogEventType");
				}
				throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
			}
			LogConfig config = new LogConfig("common", true, 1);
			// Java monitors are reentrant, so locking BundleFactory.class again inside the outer
			// block on the same lock does not deadlock.
			synchronized (lock) {
				// Lazily create the shared factory.
				if (BundleFactory.factory == null) {
					BundleFactory.factory = new BundleFactoryImpl();
				}
				// The cast throws ClassCastException if the factory returns any other type for
				// this config.
				LogComponent component = (LogComponent) BundleFactory.factory.get(config);
			}
		}
	}
}
