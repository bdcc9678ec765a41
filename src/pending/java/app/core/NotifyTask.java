/*
 * Runnable that, when run, reports a module's completion and its message to the given
 * ModuleManager, using the values fixed at construction.
 */
package app.core;

import errors.ModuleException;

public final class NotifyTask implements Runnable
{
    public final ModuleManager manager;
    public final int         moduleId;
    public final String      message;

    public NotifyTask(ModuleManager manager, int moduleId, String message)
    {
        this.manager = manager;
        this.moduleId = moduleId;
        this.message = message;
    }

    @Override
    public final void run()
    {
        int         moduleId = this.moduleId;
        String      message  = this.message;
        ModuleManager manager  = this.manager;

        try
        {
            manager.notifyModuleCompleted(moduleId, message);
        }
        catch (ModuleException e)
        {
            Object[] args = {e};
            ModuleManager.logger.e("notifyModuleCompleted failed", args);
        }
    }
}
