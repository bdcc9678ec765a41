/*
 * Abstract server-side base combining RemoteStub dispatch with the asset module service methods.
 */
package app.oblanex.ipc;

public abstract class AssetModuleServiceStub extends RemoteStub implements AssetModuleService {
    public static final int DEFAULT_FLAGS = 0;

    protected AssetModuleServiceStub() {
        super(null);
    }
}
